/*
 * Told when a captcha request fails, with its message and the first-try flag.
 */
package cn.m4399.recharge.model.callback;

public interface CaptchaCallback {
	void onCaptchaSendFailed(boolean firstTry, String message);
}
