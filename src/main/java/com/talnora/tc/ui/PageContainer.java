/*
 * Hosts the SDK's pages full screen: onCreate installs a ChildContent layout and adds a
 * StackFragment under tag STACK, and addFragment then swaps pages into that fragment's child
 * manager with animations and back-stack entries. At startup a command checks the login ways; on
 * code 1000 it applies them and notifies a LOGIN page the user has not touched. Back presses,
 * results from third-party login activities and permission results are routed by tag to child
 * pages or to the SdkManager. A StatusObserver closes the container after a login or register
 * status and steps back one page for most others.
 */
package com.talnora.tc.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.tc.command.EfunCheckThirdLoginCmd;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.control.SdkListener;
import com.talnora.tc.control.SdkManager;
import com.talnora.tc.entrance.EfunUIFunction;
import com.talnora.tc.google.GoogleSignIn;
import com.talnora.tc.ui.fragment.LoginFragment;
import com.talnora.tc.ui.fragment.StackFragment;
import com.talnora.tc.ui.view.ChildContent;
import com.talnora.tc.util.res.drawable.EfunCheckLoginHelper;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 容纳 efun的各种页面 ，作为Activity 和 Fragment之间的过渡协调类部分功能在
 * ChildContent中实现
 * 
 */
@SuppressLint("NewApi")
public class PageContainer extends FragmentActivity {
	private static final String TAG = "efun_PageContainer";

	/**
	 * Set to a new SdkListener by initSdkListner when still null, or replaced through
	 * setSdkManager; back, destroy and permission-retry requests all go through it.
	 */
	protected SdkManager mManager;

	/**
	 * Root fragment committed under tag STACK; pages added by addFragment live in its child
	 * fragment manager and replace its child layout.
	 */
	private StackFragment stack;
	private FragmentManager manager;
	private GoogleSignIn googleSignIn;

	//权限请求标志，0 为初始态
	public static int request_permission_function = 0;
	
	/**
	 * Arguments for bindSignIn when permission flag 37 is granted; while null the bind step does
	 * nothing.
	 */
	public static  String [] googleBindValues = null;
	public interface LoginWaysResponse{
		void onLoginWaysResponse();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, so all window setup runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// PageContainer necessary content
		ChildContent tabContent = new ChildContent(this, 789456);
		setGoogleSignIn(new GoogleSignIn(this));
		setContentView(tabContent);
		EfunUIFunction.bindConnection(PageContainer.this);

		initSdkListner();

		stack = new StackFragment();

		manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		// The STACK tag is how getCurrentStackFragment, addFragment, onBackPressed and
		// StatusObserver find this fragment again.
		ft.replace(tabContent.getLayoutId(), stack, "STACK");
		ft.commit();
		
		//检查登陆类型
		String preGameUrl = EfunDynamicHelper.getEfunGamePreferredUrl(this);
		String spaGameUrl = EfunDynamicHelper.getEfunGameSpareUrl(this);
		EfunCheckThirdLoginCmd cmd = new EfunCheckThirdLoginCmd(this);
		cmd.setPreferedUrl(preGameUrl);
		cmd.setSpareUrl(spaGameUrl);
		cmd.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				if(command != null){
					String result = command.getResponse();
					EfunLogUtil.logI("check thirdlogin type: "+ result);
				
					try {
						JSONObject json = new JSONObject(result);
						EfunLogUtil.logI("check thirdlogin message : "+ json.opt("message"));
						
						// The code is compared as a string: a JSON number 1000 comes back from opt
						// as an Integer and would not match.
						if("1000".equals(json.opt("code"))){
							String loginWays = json.optString("loginWays");
							//检查开关 
							EfunCheckLoginHelper.checkLoginWays(loginWays);
							//登录页存在且未被操作时，通知登录页
							if(getCurrentStackFragment() != null && getCurrentStackFragment().getChildFragmentManager() != null
									&& getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("LOGIN")  != null
									&& !getCurrentStackFragment().isLoginFragmentClick()){
								// Reached only when a LOGIN page is in the stack's child manager
								// and isLoginFragmentClick is false, so a page the user already
								// worked with is not refreshed under them.
								EfunLogUtil.logD("FragmentTags.LOGIN 没有任何操作");
								
								((LoginFragment)getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("LOGIN")).onLoginWaysResponse();
							}else{
								EfunLogUtil.logD("(FragmentTags.LOGIN 已被操作或对象不存在");
								
							}
						}
					} catch (Exception e) {
						// Malformed JSON, or a LOGIN fragment that is not a LoginFragment, ends
						// here with only a stack trace.
						e.printStackTrace();
					}
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute(this, cmd);
	}

	/**
	 * Looks the fragment up by tag each time, so it returns null until the STACK transaction from
	 * onCreate has actually executed.
	 */
	public StackFragment getCurrentStackFragment() {
		return (StackFragment) manager.findFragmentByTag("STACK");
	}

	/**
	 * 添加一页fragment
	 * 
	 * @param fragment
	 * @param tag
	 */
	public void addFragment(Fragment fragment, String tag) {

		FragmentManager fm = ((StackFragment) manager
				.findFragmentByTag("STACK")).getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The first two animations play when pages move forward, the last two when the back stack
		// is popped.
		ft.setCustomAnimations(
				EfunResourceUtil.findAnimIdByName(this, "fragment_enter_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_enter_back"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_back"));	
		ft.addToBackStack(null);
		ft.replace(stack.getChildFragment().getLayoutId(), fragment, tag);
		// Allowing state loss lets a page be added after the activity state was saved, but such a
		// change is not kept across a restore.
		ft.commitAllowingStateLoss();
	}

	/**
	 * Same as the two-argument form, except the string is first stored under key data in the
	 * fragment's arguments, which has to happen before the fragment is added.
	 */
	public void addFragment(Fragment fragment, String tag, String values) {

		FragmentManager fm = ((StackFragment) manager
				.findFragmentByTag("STACK")).getChildFragmentManager();
		Bundle bundle = new Bundle();
		bundle.putString("data", values);
		fragment.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(
				EfunResourceUtil.findAnimIdByName(this, "fragment_enter_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_enter_back"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_back"));	
		ft.addToBackStack(null);
		ft.replace(stack.getChildFragment().getLayoutId(), fragment, tag);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Away from the login page, back steps the stack back one page; while LOGIN is visible,
	 * REQUEST_BACK is sent to the manager and the whole container closes.
	 */
	@Override
	public void onBackPressed() {
		// 从登录页退出需要调用返回动作
		if (!((StackFragment) manager
				.findFragmentByTag("STACK")).getChildFragmentManager()
				.findFragmentByTag("LOGIN").isVisible()) {
			getCurrentStackFragment().goBack();
		} else {
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(SdkManager.Request.REQUEST_BACK);
			mManager.sdkRequest(this, request);
			finish();
		}
	}

	/**
	 * 对于其他三方登录相关的activity创建并回回调进行的处理，需要通过这个方法反馈到请求的地方，其中1002标记表示登录处所发出的请求，
	 * 1003标记表示获取绑定处所发出的请求
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// GoogleSignIn sees every result first; the branches below then dispatch on resultCode,
		// never on requestCode.
		if (googleSignIn != null) {
			googleSignIn.handleActivityResult(this, requestCode, resultCode,
					data);
		}
		
		// Login results go to the page tagged LOGIN and bind results to BIND or BIND_YAHOO, each
		// found in the stack's child manager; LOGIN_BY_EVENTER just closes the container.
		if (resultCode == Constant.ActivityResult.COMMON_FACEBOOK_LOGIN) {
			// 登录页
			getCurrentStackFragment().getChildFragmentManager()
					.findFragmentByTag("LOGIN").onActivityResult(
					requestCode, resultCode, data);
			return;
		} else if (resultCode == Constant.ActivityResult.BIND_FACEBOOK_LOGIN) {
			// 绑定页
			getCurrentStackFragment()
					.getChildFragmentManager().findFragmentByTag(
							"BIND").onActivityResult(requestCode,
					resultCode, data);
			return;
		} else if (resultCode == Constant.ActivityResult.LOGIN_BY_EVENTER) {
			finish();
		}else if(resultCode == Constant.ActivityResult.COMMON_YAHOO_LOGIN){
			//yahoo 登录
			getCurrentStackFragment().getChildFragmentManager()
					.findFragmentByTag("LOGIN").onActivityResult(
					requestCode, resultCode, data);
		}else if(resultCode == Constant.ActivityResult.BIND_YAHOO_LOGIN){
			//绑定 yahoo 
			getCurrentStackFragment()
					.getChildFragmentManager().findFragmentByTag(
							"BIND_YAHOO").onActivityResult(requestCode,
					resultCode, data);
		}
	}

	/**
	 * Undoes the connection bound in onCreate, lets GoogleSignIn clean up, and reports
	 * REQUEST_ACTIVITY_DESTROY only when a manager exists.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EfunUIFunction.unBindConnection(this);
		if (googleSignIn != null) {
			googleSignIn.handleActivityDestroy(this);
		}
		SdkManager.Request request;
		if (mManager != null) {
			request = new SdkManager.Request();
			request.setRequestType(SdkManager.Request.REQUEST_ACTIVITY_DESTROY);
			mManager.sdkRequest(this, request);
		}
	}

	/**
	 * 处理动态权限请求的结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionsResult:requestCode:"+requestCode);
		Log.i(TAG, "onRequestPermissionsResult:permissions:"+permissions);
		// Only request code 21 triggers an action; request_permission_function says which action
		// asked for the permission, and it is reset to 0 on every exit except the denied 30 or 31
		// path.
		switch (requestCode) {
		case 21:
			// A denial shows the toast but stops only flags 30 and 31; for example, a denied
			// request under flag 32 still opens FacebookActivity with request code 4031.
			if (!PermissionUtil.verifyPermissions(grantResults)) {
				Toast.makeText(PageContainer.this, "您已经拒绝了相应权限请求，运行缺少相應權限，請轉到應用設置裡面開啟權限", Toast.LENGTH_SHORT).show();
				if(request_permission_function == 30
						||request_permission_function == 31){
					return;
				}
			}
			
			// Flags 32 and 35 open FacebookActivity for login or, with extra bind true, for
			// binding; 34 and 37 start Google sign-in or binding; any other flag, including a
			// granted 30 or 31, calls repeatSdkRequest.
			if (request_permission_function == 32) {
				Intent intent = new Intent(PageContainer.this,FacebookActivity.class);
				startActivityForResult(intent, 4031);
			}else if (request_permission_function == 34) {
				GoogleSignIn googleSignIn2 = getGoogleSignIn();
				if(googleSignIn2 != null){
					googleSignIn2.startSignIn();
				}
				
			}else if (request_permission_function == 35) {
				Intent intent = new Intent(PageContainer.this,FacebookActivity.class);
				intent.putExtra("bind", true);
				startActivityForResult(intent, 4033);
			}else if (request_permission_function == 37) {
				GoogleSignIn googleSignIn2 = getGoogleSignIn();
				if(googleSignIn2 != null){
					if (googleBindValues != null) {
						googleSignIn2.bindSignIn(googleBindValues);
					}
				}
			}else {
				mManager.repeatSdkRequest();
			}
			request_permission_function = 0;
			return;
		default:
			request_permission_function = 0;
			return;
		}
	}
	

	/**
	 * Builds a SdkListener and a status-0 Response carrying a StatusObserver only when mManager is
	 * null, so a manager set earlier through setSdkManager skips all of this.
	 */
	private void initSdkListner() {
		if (mManager == null) {
			mManager = new SdkListener();
			SdkManager.Response response = new SdkManager.Response();
			response.setStatus(0);
			response.addObserver(new StatusObserver());
		}
	}

	/**
	 * 监听sdk登录状态
	 * 
	 */
	private class StatusObserver implements Observer {

		@Override
		public void update(Observable observable, Object data) {
			int status = ((SdkManager.Response) observable).getStatus();

			// 这些状态下关闭页面
			if (status == SdkManager.Request.REQUEST_LOGIN_EFUN
					|| status == SdkManager.Request.REQUEST_LOGIN_MAC
					|| status == SdkManager.Request.REQUEST_LOGIN_FACEBOOK
					|| status == SdkManager.Request.REQUEST_LOGIN_BIG_PLAYER
					|| status == SdkManager.Request.REQUEST_REGISTER
					|| status == SdkManager.Request.REQUEST_LOGIN_YAHOO
					|| status == SdkManager.Request.REQUEST_LOGIN_GOOGLE
					|| status == SdkManager.Request.REQUEST_LOGIN_BAHA) {
				
				// Only the Facebook status also stores IS_FACEBOOK_LOGIN true in Efun.db before
				// the container closes.
				if (status == SdkManager.Request.REQUEST_LOGIN_FACEBOOK) {
					//保存 facebook 登陆状态
					EfunDatabase.saveSimpleInfo(PageContainer.this, "Efun.db", "IS_FACEBOOK_LOGIN", true);
				}
				finishActivity();
			}
			else if (status == SdkManager.Request.REQUEST_GET_AUTHCODE) {
				EfunLogUtil.logI("獲取手機驗證碼，不回退");
			}
			else {
				// Any other status steps the stack back one page, after tearing down GoogleSignIn
				// for REQUEST_BIND_GOOGLE; if anything here throws, the container is closed
				// instead.
				try {
					if(status == SdkManager.Request.REQUEST_BIND_GOOGLE){
						googleSignIn.handleActivityDestroy(PageContainer.this);
					}
					
					if (getSupportFragmentManager() != null
							&& getSupportFragmentManager().findFragmentByTag(
									"STACK") != null) {
						((StackFragment) getSupportFragmentManager()
								.findFragmentByTag("STACK")).goBack();
					}
				} catch (Exception e) {
					finishActivity();
					e.printStackTrace();
				}
			}
		}
	}

	public void finishActivity() {
		finish();
	}

	public SdkManager getSdkManager() {
		return mManager;
	}
	
	public void setSdkManager(SdkManager sdkManager){
		this.mManager = sdkManager;
	}

	public GoogleSignIn getGoogleSignIn() {
		return googleSignIn;
	}
	
	public void setGoogleSignIn(GoogleSignIn googleSignIn){
		this.googleSignIn = googleSignIn;
	}
}
