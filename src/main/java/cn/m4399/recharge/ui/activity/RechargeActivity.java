/*
 * Starts the recharge flow. Phone storage is opened before any page runs, the first page is added
 * only on a fresh start, and later pages replace it on a back stack.
 */
package cn.m4399.recharge.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.fragment.concrete.confirm.WoCfmFragment;
import sdk.pay.core.data.PhoneStorage;

// Hosts the recharge pages: the SMS captcha confirm page with the intent extras as its arguments.
public class RechargeActivity extends Activity implements BaseFragment.FragmentStarter {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// PhoneStorage methods use a field set only here, so this must run before any page loads
		// or saves a phone.
		PhoneStorage.init(this);
		// On recreation the fragment manager restores the pages itself, so adding here again would
		// stack a second copy.
		if (savedInstanceState == null) {
			WoCfmFragment page = new WoCfmFragment();
			page.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
		}
	}

	/**
	 * Records the replacement on the back stack, so popping it shows the earlier page again.
	 */
	public void start(BaseFragment fragment, int requestCode) {
		getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
	}
}
