/*
 * Base for pages that look up resources by name instead of generated ids. onAttach stores the
 * application context in a static field shared by every page and casts the host to
 * FragmentStarter. The static lookups therefore work only after some page has attached, and a host
 * that does not implement FragmentStarter fails in onAttach with a ClassCastException.
 */
package cn.m4399.recharge.ui.fragment.abs;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	private static Context context;
	protected View rootView;
	protected FragmentStarter fragmentStarter;

	// The host activity shows the given page in place of the current one.
	public interface FragmentStarter {
		void start(BaseFragment fragment, int requestCode);
	}

	@Override
	public void onAttach(Context host) {
		super.onAttach(host);
		context = host.getApplicationContext();
		fragmentStarter = (FragmentStarter) host;
	}

	private static int getId(String name, String type) {
		// getIdentifier gives 0 when no resource has that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String getString(String name) {
		return context.getString(getId(name, "string"));
	}

	public static int getLayoutId(String name) {
		return getId(name, "layout");
	}

	protected View findView(String name) {
		return rootView.findViewById(getId(name, "id"));
	}

	protected boolean isViewInflated() {
		return rootView != null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return rootView;
	}
}
