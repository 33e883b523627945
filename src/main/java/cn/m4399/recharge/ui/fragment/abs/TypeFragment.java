/*
 * Base for a payment page. The page's data is read through initData during onCreate, and
 * subclasses wire their views with the bar helpers, where the pay button calls submitCaptcha.
 */
package cn.m4399.recharge.ui.fragment.abs;

import android.os.Bundle;
import android.view.View;

import cn.m4399.recharge.model.RechargeOrder;
import sdk.pay.core.data.PayInfoFactory;

public abstract class TypeFragment extends BaseFragment {
	protected int payType;
	protected PayInfoFactory.PayInfo payInfo;
	protected Object presenterObject;
	protected String orderId;
	protected RechargeOrder order;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	protected int getPayType() {
		// Throws a NullPointerException when the page has no arguments bundle; a missing key gives
		// 0.
		return getArguments().getInt("pay_type");
	}

	protected abstract void initData();

	protected abstract void initViewsAndListeners();

	protected abstract void submitCaptcha();

	protected void initTitleBar() {
		findView("back_text").setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Pops a page when the back stack has one; otherwise it ends the activity, so back
				// on the first page closes the whole flow.
				if (!getFragmentManager().popBackStackImmediate())
					getActivity().finish();
			}
		});
	}

	// This page has no content or common views beyond its own fields and bars.
	protected void initContentViews() {
	}

	protected void initCommonViews() {
	}

	protected void initBottomBar() {
		findView("goto_pay").setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				submitCaptcha();
			}
		});
	}
}
