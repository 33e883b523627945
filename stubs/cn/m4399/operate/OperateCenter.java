package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the 4399 sign-in and billing SDK, not rebuilt: one local account; a recharge answers unpaid. */
public class OperateCenter {
	private static final OperateCenter instance = new OperateCenter();
	private static boolean rechargeSuccess;
	private static int rechargeCode = 2;
	private OperateCenterConfig config;
	private boolean inited;
	private User user;

	public interface OnInitGloabListener {
		void onInitFinished(boolean isLogin, User userInfo);

		void onSwitchUserAccountFinished(boolean fromUserCenter, User userInfo);

		void onUserAccountLogout(boolean fromUserCenter);
	}

	public interface OnLoginFinishedListener {
		void onLoginFinished(boolean success, int resultCode, User userInfo);
	}

	public interface OnRechargeFinishedListener {
		void onRechargeFinished(boolean success, int resultCode, String msg);
	}

	public static OperateCenter getInstance() {
		return instance;
	}

	// For tests only: how the next recharge answers.
	public static void answerRecharge(boolean success, int resultCode) {
		rechargeSuccess = success;
		rechargeCode = resultCode;
	}

	public static String getResultMsg(int code) {
		switch (code) {
			case 1: return "SDK未初始化";
			case 2: return "订单未支付";
			case 9000: return "充值成功";
			default: return "结果码 " + code;
		}
	}

	public void setConfig(OperateCenterConfig config) {
		this.config = config;
	}

	public void init(Context context, OnInitGloabListener listener) {
		inited = config != null;
		listener.onInitFinished(isLogin(), user);
	}

	public boolean isLogin() {
		return user != null;
	}

	public User getCurrentAccount() {
		return user;
	}

	public void login(Activity activity, OnLoginFinishedListener listener) {
		if (inited)
			user = new User("10001");
		listener.onLoginFinished(inited, inited ? 0 : 1, user);
	}

	public void recharge(Activity activity, int money, String order, String name, OnRechargeFinishedListener listener) {
		listener.onRechargeFinished(rechargeSuccess, rechargeCode, getResultMsg(rechargeCode));
		answerRecharge(false, 2);
	}

	public void destroy() {
		inited = false;
		user = null;
	}
}
