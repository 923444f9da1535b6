/*
 * Main login screen with a login page and a register page. Clicks on the login page send an
 * account, device or Baha login request to the SDK manager, start a Facebook activity or a Google
 * sign-in, or open the password recovery or account manager fragments. The register page validates
 * a new account and password before sending a register request, and shows the terms in a
 * full-screen dialog. Third-party buttons get listeners only while ThirdPlatformControl reports
 * them visible, and onLoginWaysResponse reruns that setup. Facebook and Yahoo ids come back
 * through onActivityResult.
 */
package com.talnora.tc.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.platform.login.comm.utils.Area;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.control.SdkManager;
import com.talnora.tc.control.ThirdPlatformControl;
import com.talnora.tc.google.GoogleSignIn;
import com.talnora.tc.ui.FacebookActivity;
import com.talnora.tc.ui.PageContainer;
import com.talnora.tc.ui.view.ClauseView;
import com.talnora.tc.ui.view.LoginPager;
import com.talnora.tc.ui.view.LoginView;
import com.talnora.tc.ui.view.RegisterPager;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

public class LoginFragment extends BaseFragment
{

    /**
     * Cast of the inflated view, set in initViews and used by the listener, click and refresh
     * code.
     */
    private LoginView mLoginView;


    @Override
    protected View getContentView()
    {
    	EfunLogUtil.logI("LoginFragment getContentView");
        // Built with the hosting activity rather than mContext.
        return new LoginView(getActivity());
    }

    @Override
    protected void initViews()
    {
        mLoginView = (LoginView)mView;
    }

    @Override
    protected void initDatas()
    {
    	/**第一步：登陆前先重置facebook登陆标记*/
    	EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "IS_FACEBOOK_LOGIN", false);
    	
		/**第二步：获取之前保存的帐号信息*/
        String[] accountInfo = EfunUiHelper.getAccountInfo(mContext);
        // Pre-fills the login inputs with the saved account info, in the array layout the input
        // view expects.
        mLoginView.getLoginPager().getBaseLoginInputView().setContentValues(accountInfo);
    }

    @Override
    protected void initListeners()
    {
        // The settings icon always gets a listener; each other view is checked for null first,
        // because a pager may not provide it.
        mLoginView.getSetIV().setOnClickListener(this);

		/* 登陆页 */
        LoginPager loginPager = mLoginView.getLoginPager();
		/* 注册页 */
        RegisterPager registerPager = mLoginView.getRegisterPager();

        if(loginPager != null && loginPager.getRetrieve() != null)
        {
            loginPager.getRetrieve().setOnClickListener(this);
        }
        if(loginPager != null && loginPager.getLoginConfirm() != null)
        {
            loginPager.getLoginConfirm().setOnClickListener(this);
        }
        if(registerPager != null && registerPager.getRegisterConfirm() != null)
        {
            registerPager.getRegisterConfirm().setOnClickListener(this);
        }
        if(registerPager != null && registerPager.getProtocal() != null)
        {
            registerPager.getProtocal().setOnClickListener(this);
        }

        /**只有当MAC地址可见的时候才设置监听器*/
        if(ThirdPlatformControl.instance().getIsMacBtnVisible() == View.VISIBLE)
        {
            // A third-party button gets a listener from this call only when its visibility flag is
            // VISIBLE; otherwise this call leaves it alone.
            if(loginPager != null && loginPager.getFree() != null)
            {
                loginPager.getFree().setOnClickListener(this);
            }
        }
        
        /**只有当FACEBOOK按钮可见的时候才设置监听器*/
        if(ThirdPlatformControl.instance().getIsFacebookBtnVisible() == View.VISIBLE)
        {
            if(loginPager != null && loginPager.getFb() != null)
            {
                loginPager.getFb().setOnClickListener(this);
            }
        }
        
        /**只有当GOOGLE按钮可见的时候才设置监听器*/
        if(ThirdPlatformControl.instance().getIsGoogleBtnVisible() == View.VISIBLE)
        {
            if(loginPager != null && loginPager.getGoogle() != null)
            {
                loginPager.getGoogle().setOnClickListener(this);
            }
        }
        
        /**只有当BAHA按钮可见的时候才设置监听器*/
        if(ThirdPlatformControl.instance().getIsBahaBtnVisible() == View.VISIBLE)
        {
            if(loginPager != null && loginPager.getBaha() != null)
            {
                loginPager.getBaha().setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v)
    {

    	// Inherited flag, set on every click before dispatch, whichever branch runs.
    	isLoginFragmentClick = true;
		/* 登陆页 */
        LoginPager loginPager = mLoginView.getLoginPager();
		/* 注册页 */
        RegisterPager registerPager = mLoginView.getRegisterPager();

        // Each branch matches the clicked view by reference and also guards its pager and getter
        // against null, so a missing page or button cannot match.
        if(loginPager != null && loginPager.getLoginConfirm() != null && v == loginPager.getLoginConfirm())
        {
            // Positions 0 and 1 are account and password; only emptiness is checked before the
            // login request.
            String[] values = loginPager.getBaseLoginInputView().getContentValues();
            EfunLogUtil.logI("登陆账号 --》 " + values[0]);
            if(TextUtils.isEmpty(values[0]))
            {
                toast("toast_empty_account");
            }
            else if(TextUtils.isEmpty(values[1]))
            {
                toast("toast_empty_password");
            }
            else
            {
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_LOGIN_EFUN);
                request.setContentValues(values);
                mManager.sdkRequest(mContext, request);
            }

        }
        else if(loginPager != null && loginPager.getFb() != null && v == loginPager.getFb())
        {


                //请求SD卡权限(FaceBook)
                if(!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, 21))
                {
                    // Without phone and storage permissions, code 32 goes into the container's
                    // static field and the Facebook activity is not started on this click.
                    PageContainer.request_permission_function= 32;
                    return;
                }
                // Request code 4031; onActivityResult handles the result by result code.
                startActivityForResult(new Intent(mContext, FacebookActivity.class), 4031);

        }
        else if(loginPager != null && loginPager.getFree() != null && v == loginPager.getFree())
        {
            // Device login sends no content values.
            SdkManager.Request request = new SdkManager.Request();
            request.setRequestType(SdkManager.Request.REQUEST_LOGIN_MAC);
            mManager.sdkRequest(mContext, request);
        }
        else if(v == mLoginView.getSetIV())
        {
            startFragment(new AccountManagerFragment(), "MANAGER");
        }
        else if(loginPager != null && loginPager.getBaha() != null && v == loginPager.getBaha())
        {
            SdkManager.Request request = new SdkManager.Request();
            request.setRequestType(SdkManager.Request.REQUEST_LOGIN_BAHA);
            mManager.sdkRequest(mContext, request);

        }
        else if(loginPager != null && loginPager.getGoogle() != null && v == loginPager.getGoogle())
        {
                //请求权限(google)
                if(!PermissionUtil.requestPermissions_PHONE_STORAGE_CONTACTS((Activity) mContext, 21))
                {
                    // Same pattern as Facebook, with contacts added to the permission set and code
                    // 34.
                    PageContainer.request_permission_function= 34;
                    return;
                }
                // The hosting context must be the PageContainer activity; sign-in is skipped if
                // the container has no helper.
                GoogleSignIn googleSignIn= ((PageContainer)mContext).getGoogleSignIn();
                if(googleSignIn!=null)
                {
                    googleSignIn.startSignIn();
                }
        }
        else if(loginPager != null && loginPager.getRetrieve() != null && v == loginPager.getRetrieve())
        {
            startFragment(new RetrievePasswordFragment(), "FORGET_PASSWORD");
        }
        else if(registerPager != null && registerPager.getRegisterConfirm() != null && v == registerPager.getRegisterConfirm())
        {
            // Register inputs are 0 account, 1 password, 2 confirm password. The checks run in
            // order and the first failure shows its toast: empty account, account pattern, area
            // format, empty password, length, empty confirm, mismatch, unticked terms box.
            String[] values = registerPager.getBaseRegisterInputView().getContentValues();
            CheckBox checkBox = registerPager.getCheckBox();
            
            if(TextUtils.isEmpty(values[0]))
            {
                toast("toast_empty_account");
            }
            else if(!values[0].matches("^[a-zA-Z]\\w{5,17}$"))
            {// 前台注册，用户名限英文和数字及底线，6-18码
                // For example, "user_01" passes the pattern, "9user" fails on the leading digit
                // and "ab12" is too short.
                toast("toast_match_account");
            }
            else if(!EfunLoginHelper.verifyAccount(values[0], Area.HK_TW))
            {
                toast("toast_login_format_error");
            }
            else if(TextUtils.isEmpty(values[1]))
            {
                toast("toast_empty_password");
            }
            else if(values[1].length() < 6 || values[1].length() > 18)
            {// 登陆密码长度 6-18 码
                toast("toast_match_password");
            }
            else if(TextUtils.isEmpty(values[2]))
            {
                toast("toast_empty_confirm_password");
            }
            else if(!values[1].equals(values[2]))
            {
                toast("toast_frond_behind_password_different");
            }
            else if(!checkBox.isChecked())
            {
                // The terms box is checked only after every field passes, so its toast appears
                // only for otherwise valid input.
                toast("toast_empty_clause");
            }
            else
            {
            	SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_REGISTER);
                request.setContentValues(values);
                mManager.sdkRequest(mContext, request);
            }
        }
        else if(registerPager != null && registerPager.getProtocal() != null && v == registerPager.getProtocal())
        {
        	// A full-screen translucent dialog shows the terms; its back icon dismisses it only
        	// while it is still showing.
        	final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        	ClauseView clauseView = new ClauseView(getActivity()); 
        	clauseView.getBackIV().setOnClickListener(new View.OnClickListener()
            {
            	
                @Override
                public void onClick(View v)
                {
                    if(dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                }
            });
        	dialog.setContentView(clauseView);
        	dialog.show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        //FaceBook登录
        if(resultCode == Constant.ActivityResult.COMMON_FACEBOOK_LOGIN)
        {
            // Dispatch uses the result code alone. A null or empty id sends nothing; otherwise the
            // id goes out as the single content value of a Facebook login request.
            String facebookId = data.getStringExtra("data");

            if(facebookId != null && !"".equals(facebookId))
            {
                String[] values = new String[1];
                values[0] = facebookId;
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_LOGIN_FACEBOOK);
                request.setContentValues(values);
                mManager.sdkRequest(mContext, request);
            }

        }
        else if(resultCode == Constant.ActivityResult.COMMON_YAHOO_LOGIN)
        {
            // Same handling for a Yahoo id, sent as a Yahoo login request.
            String yahooId = data.getStringExtra("data");
            if(yahooId != null && !"".equals(yahooId))
            {
                String[] values = new String[1];
                values[0] = yahooId;
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_LOGIN_YAHOO);
                request.setContentValues(values);
                mManager.sdkRequest(mContext, request);
            }
        }
    }

    @Override
    public void onLoginWaysResponse()
    {
        // Running initListeners again attaches listeners to third-party buttons that became
        // visible once the login ways arrived. Buttons that already had one just get the same
        // listener again, because setOnClickListener replaces the old one.
        initListeners();
        // Then the login page is refreshed and the whole view redrawn.
        mLoginView.getLoginPager().refreshLogin();
        mLoginView.invalidate();
    }

}
