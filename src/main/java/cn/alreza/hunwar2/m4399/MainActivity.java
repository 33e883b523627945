/*
 * Bridges a Unity game to the 4399 operate SDK: onCreate configures and initialises the shared
 * OperateCenter, and Unity calls doLogin, checkIsLogin and doRechang on this activity. Login and
 * recharge results go back to Unity through UnitySendMessage to the "Canvas" and "HomeManager"
 * objects, and failures are also shown as toasts. Every public method assumes onCreate has already
 * set mOpeCenter.
 */
package cn.alreza.hunwar2.m4399;

import android.os.Bundle;
import android.widget.Toast;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	public OperateCenter mOpeCenter;
	public OperateCenterConfig mOpeConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mOpeCenter = OperateCenter.getInstance();
		mOpeConfig = new OperateCenterConfig.Builder(this)
				.setGameKey("YOUR_GAME_KEY")
				.setDebugEnabled(false)
				.setOrientation(0)
				.setSupportExcess(false)
				.setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
				.setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
				.build();
		// The config must be set before init below.
		mOpeCenter.setConfig(mOpeConfig);

		mOpeCenter.init(this, new OperateCenter.OnInitGloabListener() {
			// 初始化完成
			@Override
			public void onInitFinished(boolean isLogin, User userInfo) {
				assert isLogin == mOpeCenter.isLogin();
			}
			// 切换账号完成
			@Override
			public void onSwitchUserAccountFinished(boolean fromUserCenter, User userInfo) {
			}
			// 登出
			@Override
			public void onUserAccountLogout(boolean fromUserCenter) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Release the SDK before the Unity player is torn down.
		mOpeCenter.destroy();//释放SDK资源
		super.onDestroy();
	}
	
	private void showInToast(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	public void doLogin(){
		mOpeCenter.login(MainActivity.this, new OperateCenter.OnLoginFinishedListener() {
			// 单次登录流程完成
			@Override
			public void onLoginFinished(boolean success, int resultCode, User userInfo) {
				String msg = OperateCenter.getResultMsg(resultCode);
				if(success){
					// Only the uid goes to Unity; a failed login stays on the Java side as a
					// toast.
					UnityPlayer.UnitySendMessage("Canvas", "doLoginSuccess",userInfo.getUid());
				}else{
					showInToast(msg);
				}
			}
		});
	}
	
	public String checkIsLogin(){
		String iUid = "";
    	// Returns an empty string when nobody is logged in, so Unity can test for that rather than
    	// for null.
    	if(mOpeCenter.isLogin()){
			User user = mOpeCenter.getCurrentAccount();
			iUid=user.getUid();
			
    	}
    	return iUid;
    }
    
    /**
	 * 充值接口；未登录时先进行登录
	 */
    public void doRechang(int iMoney,String order,String name){
    	// When not logged in this only starts the login; the recharge is not queued, so Unity must
    	// call again after doLoginSuccess.
    	if(!mOpeCenter.isLogin()){
    		doLogin();
    	}else{
    		mOpeCenter.recharge(this, iMoney, order,name,new OperateCenter.OnRechargeFinishedListener() {
    			// 充值过程完成
    			@Override
    			public void onRechargeFinished(boolean success, int resultCode, String msg) {
    				if(success){
    					// Only result code 9000 is reported as doPaySuccess; any other code, even
    					// with success true, is sent as doPayError and shown as "code: msg".
    					if(resultCode == 9000){
    						UnityPlayer.UnitySendMessage("HomeManager", "doPaySuccess",msg);
    					}else{
    						UnityPlayer.UnitySendMessage("HomeManager", "doPayError",msg);
    						showInToast(resultCode + ": "+msg);
    					}
    				}else{
    					UnityPlayer.UnitySendMessage("HomeManager", "doPayError",msg);
    					showInToast(resultCode + ": "+msg);
    				}

    			}
    		});
    	}
    }


}
