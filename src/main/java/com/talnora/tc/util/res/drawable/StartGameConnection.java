/*
 * Acts as the ServiceConnection for the platform's StartGame service. Once bound, it reads the
 * platform account, password and login type through that interface. When both credentials are
 * present and no login type is stored yet, it AES-decrypts them with the class key and saves them
 * through EfunUiHelper.saveAccountInfo, where selectLoginActivity later finds them.
 */
package com.talnora.tc.util.res.drawable;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.talnora.core.cipher.AESCipher;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.aidl.StartGame;

public class StartGameConnection implements ServiceConnection{
	private final static String AES_ENCRYPT_KEY = "YOUR_PF_TO_GAME_KEY";	
	
	private StartGame mStartGame;
	private Context context;
	public StartGameConnection(Context con){
		context = con;
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		
		EfunLogUtil.logI("pt login onServiceConnected");
		// The proxy stays in mStartGame until onServiceDisconnected clears it.
		mStartGame = StartGame.Stub.asInterface(service);
		String account=null,pw=null;
		String type = null;
		try {
			account = mStartGame.getPfAName();
			pw = mStartGame.getPfPCode();
			type = mStartGame.getPfLType();

			EfunLogUtil.logI("登陆类型 ---》 " + type + " ///用户名：" + account);
			String loginType = EfunUiHelper.getLoginType(context);

			// A stored login type means the game has already logged in, so platform credentials do
			// not overwrite the saved account.
			if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pw)
					&& TextUtils.isEmpty(loginType)) {
				EfunUiHelper.saveAccountInfo(
						context,
						AESCipher.decrypt(account, AES_ENCRYPT_KEY),
						AESCipher.decrypt(pw,AES_ENCRYPT_KEY));
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		}
		EfunLogUtil.logI("登陆类型 ---》 " + type + " ///用户名：" + account);
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		EfunLogUtil.logI("pt login onServiceDisconnected");
		mStartGame = null;
	}
	
}
