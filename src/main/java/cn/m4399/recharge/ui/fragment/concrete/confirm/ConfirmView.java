/*
 * The page side of the confirm flow: it receives verification failures and starts other pages,
 * with or without a result.
 */
package cn.m4399.recharge.ui.fragment.concrete.confirm;

import cn.m4399.recharge.ui.fragment.abs.BaseFragment;

public interface ConfirmView {
	void onVerifyFailed(boolean firstTry, int code, String message);

	void startFragment(BaseFragment fragment, int requestCode);

	void startFragmentForResult(BaseFragment fragment, int requestCode);
}
