/*
 * Runs a Facebook SDK Session login when the activity is created and reports the result to
 * subclasses through onFbLoginStateChange with a success or fail code. onCreate resets the login
 * flags and calls checkFbLogin. checkFbLogin reuses the active session, restores one from saved
 * state or creates a new one, and then either opens it for read with three permissions or reports
 * success at once if it is already open. The SDK reports progress to the StatusCallback, which
 * passes opened and closed states to onSessionStateChange. onActivityResult must hand results to
 * the active session so the login can finish.
 */
package com.talnora.invite.activity.base;

import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.tools.EfunLogUtil;
import com.facebook.Session;
import com.facebook.SessionState;

import java.util.Arrays;

public abstract  class BaseFacebookLoginActivity extends BaseFragmentActivity {
	private static String TAG = "BaseFacebookLoginActivity";
	
	/**
	 * These codes go to onFbLoginStateChange to tell a subclass whether login succeeded or failed.
	 */
	public static  int RESPONSE_CODE_FB_LOGIN_SUCCESS 	= 10000;
	public static  int RESPONSE_CODE_FB_LOGIN_FAIL 		= 10001;
	public static  int RESPONSE_CODE_FB_LOGOUT 			= 10002;
	public static  int REQUEST_CODE_FB_LOGIN			= 20000;
	
	/**
	 * This field is static, so every instance of every subclass shares it. checkFbLogin sets it to
	 * true, and this class never sets it back to false.
	 */
	private static boolean needLoadFragment = false;
	protected boolean isFbLogin = false;
	protected boolean hasLogin = false;
	/**
	 * It starts true so that a closed state reached before any open counts as a failure.
	 */
	protected boolean isLoginFail = true;
	
	/**
	 * Only opened or closed states are forwarded, so states in between, such as opening, produce
	 * no callback.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
	    @Override
	    public void call(Session session, SessionState state, Exception exception) {
	        EfunLogUtil.logI(TAG , "[session callback] session: " + session);
	    	if(state.isClosed() || state.isOpened()){
	    		onSessionStateChange(session, state, exception);
	      }
	    }
	};
	
	/**
	 * An opened state clears isLoginFail and reports success. A closed state reports failure only
	 * while isLoginFail is still true. Once a session has opened in this instance, a later close
	 * reports nothing.
	 */
	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
	    EfunLogUtil.logI(TAG, "[onSessionStateChange]  ======= session: " + session);
	    
	    if (state.isOpened()) {
	    	isLoginFail = false;
	    	if(needLoadFragment == true){
	    		
	    		EfunLogUtil.logI(TAG, "[onSessionStateChange] ====== state.isOpened() ======");
	    		EfunLogUtil.logI(TAG, "[session state change] Logged in...");
	    		isFbLogin = true;
	    		hasLogin = true;			
	    		onFbLoginStateChange(RESPONSE_CODE_FB_LOGIN_SUCCESS);
	    	}
	    }else if(isLoginFail == true){		      
		    EfunLogUtil.logI(TAG, "[onSessionStateChange] ==== error in login =============");
		    EfunLogUtil.logI(TAG, "[session state change] error in login...");
		    isFbLogin = false;
		    hasLogin = false;
		    onFbLoginStateChange(RESPONSE_CODE_FB_LOGIN_FAIL);
    	}
	}
	
	/**
	 * super.onCreate has already run _setContentView, so the subclass layout exists when
	 * checkFbLogin reports a success during this call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		EfunLogUtil.logI(TAG , "[InviteActivity]============ onCreate =============");
		isFbLogin = false;
		hasLogin = false;		
		EfunLogUtil.logI(TAG , "on Create");
		checkFbLogin(savedInstanceState);
	}
	
	/**
	 * Sets needLoadFragment first so that an open state from the callback reports success. It can
	 * be called again to retry login.
	 */
	public void checkFbLogin(Bundle savedInstanceState){
		needLoadFragment = true;
		Session session = Session.getActiveSession();
		EfunLogUtil.logI(TAG , "[checkFbLogin] session1: " + session);
	    if (session == null) { 
	      EfunLogUtil.logI(TAG , "[checkFbLogin] session is null!"); 
	      if (savedInstanceState != null) {       
	    	  EfunLogUtil.logI(TAG , "[checkFbLogin] savedInstanceState is not null!");        
	    	  // Rebuilds the session saved in the bundle and attaches the callback, so its later
	    	  // state changes reach onSessionStateChange.
	    	  session = Session.restoreSession(this, null, callback, savedInstanceState);      
	      } 
	      if (session == null) {       
	    	  session = new Session(this);   
	    	  EfunLogUtil.logI(TAG , "[checkFbLogin] new session!, session: " + session);       
	      }     
	      Session.setActiveSession(session);
	      EfunLogUtil.logI(TAG , "[checkFbLogin] session2: " + session);
	      // A session created with a cached token is opened for read here, and its result arrives
	      // later through the callback.
	      if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) { 
	        session.openForRead(new Session.OpenRequest(this)
	          .setPermissions(Arrays.asList("user_friends", "email", "public_profile"))
	          .setCallback(callback)); 
	        return;
	      } 
	    }
	    EfunLogUtil.logI(TAG , "[checkFbLogin] session: " + session);
	    // A session that is neither opened nor closed, such as a new one, is opened for read. A
	    // closed session is replaced by openActiveSession with the login UI allowed. An already
	    // open session reports success before this method returns.
	    if (!session.isOpened() && !session.isClosed()) { 
	      EfunLogUtil.logI(TAG , "[checkFbLogin] open for read!");   
	      session.openForRead(new Session.OpenRequest(this)
	        .setPermissions(Arrays.asList("user_friends", "email", "public_profile"))
	        .setCallback(callback)); 
	    } else if(session.isClosed()) {       
	      EfunLogUtil.logI(TAG , "[checkFbLogin] open active session for read!");     
	      session =Session.openActiveSession(this, true,  Arrays.asList("user_friends", "email", "public_profile"), callback);
	      Session.setActiveSession(session);
	    } 
	    else { 
	      isFbLogin = true;
	      hasLogin = true;
	      onFbLoginStateChange(RESPONSE_CODE_FB_LOGIN_SUCCESS);
	    } 
		EfunLogUtil.logI(TAG , "[checkFbLogin] session: " + session);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	  super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
      super.onResume();	  
      EfunLogUtil.logI(TAG , "[on resume] isFbLogin: " + isFbLogin); 
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // The login flow returns through this method, so the result must go to the active session
	    // that checkFbLogin set during onCreate.
	    Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
    public void onPause() {
	    super.onPause();
	    EfunLogUtil.logI(TAG , "[on pause] isFbLogin: " + isFbLogin);
    }
	
	@Override
    protected void onStop() {
	    super.onStop();
	    EfunLogUtil.logI(TAG , "[on stop] isFbLogin: " + isFbLogin);
    }
	
	public void onDestroy() {
		super.onDestroy();
		EfunLogUtil.logI(TAG , "[on destroy] isFbLogin: " + isFbLogin);
	}
    
    public void onSaveInstanceState(Bundle outState) {
	  super.onSaveInstanceState(outState);
	}
    
    public void onBackPressed() {
        super.onBackPressed();
    }
	
	/**
	 * It receives one of the response codes, either during onCreate or later from the SDK
	 * callback.
	 */
	protected abstract void onFbLoginStateChange(int responseCode);
}
