/*
 * Runs the captcha and verify steps for one confirm page. The result goes to the callback or the
 * view, or the activity is ended with a result code. captchaToken and firstTry are shared by the
 * posted tasks, and attachView must be called before a verification can fail.
 */
package sdk.pay.core.mvp.presenter.confirm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.m4399.recharge.model.RechargeOrder;
import cn.m4399.recharge.model.callback.CaptchaCallback;
import cn.m4399.recharge.ui.fragment.concrete.confirm.ConfirmView;
import sdk.pay.core.data.PhoneManager;
import sdk.pay.core.server.PayServer;

// Answers come back on the main thread after the call has returned.
public class ConfirmPresenter {
	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ConfirmView view;
	private String captchaToken;
	private boolean firstTry = true;

	public ConfirmPresenter(Activity activity) {
		this.activity = activity;
	}

	public void attachView(ConfirmView view) {
		this.view = view;
	}

	public String getCaptchaToken() {
		return captchaToken;
	}

	public void requestCaptcha(RechargeOrder order, final CaptchaCallback callback) {
		// The phone is read at call time, so a phone set after this call but before the task runs
		// is not used.
		final String phone = PhoneManager.getInstance().getPhone();
		handler.post(new Runnable() {
			public void run() {
				try {
					// On failure the field keeps its earlier value, which is null if no request
					// has ever succeeded.
					captchaToken = PayServer.requestCaptcha(phone);
				} catch (IllegalArgumentException e) {
					callback.onCaptchaSendFailed(firstTry, e.getMessage());
				}
			}
		});
	}

	public void verifyCaptcha(final String code) {
		handler.post(new Runnable() {
			public void run() {
				PayServer.Answer answer = PayServer.verify(captchaToken, code);
				// The flag is read before it is cleared, so the first verification reports true
				// and every later one reports false. requestCaptcha passes the flag but never
				// resets it.
				boolean first = firstTry;
				firstTry = false;
				if (answer.code == PayServer.OK)
					end(Activity.RESULT_OK);
				else
					view.onVerifyFailed(first, answer.code, answer.message);
			}
		});
	}

	// The order stays unpaid, and the page's activity ends.
	public void handleVerifyFailed(boolean firstTry, int code, String message) {
		end(Activity.RESULT_CANCELED);
	}

	private void end(int result) {
		// The result is set before finish so that this code is the one returned to the caller.
		activity.setResult(result);
		activity.finish();
	}
}
