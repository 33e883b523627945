/*
 * Gives a ConfirmPresenter for every pay type, typed as Object, so callers must cast it.
 */
package sdk.pay.core.mvp.presenter.factory;

import android.app.Activity;

import sdk.pay.core.mvp.presenter.confirm.ConfirmPresenter;

public class PresenterFactory {
	public static Object create(Activity activity, int payType) {
		return new ConfirmPresenter(activity);
	}
}
