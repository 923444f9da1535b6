/*
 * Collects account, password, phone or email and a verification code, and hands them to the shared
 * SDK manager either to request a code or to verify the account. The inputs are checked in a fixed
 * order, and the first failing check shows a toast and stops. The view returns the fields as one
 * string array whose positions this class relies on: 0 account, 1 password, 2 phone, 3 email, 4
 * code, 5 the chosen verification flag.
 */
package com.talnora.tc.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.tc.control.SdkManager;
import com.talnora.tc.ui.view.AuthView;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

public class AuthFragment extends BaseFragment
{

    private AuthView mAuthView;

    @Override
    protected View getContentView()
    {
        return new AuthView(mContext);
    }

    @Override
    protected void initViews()
    {
        mAuthView = (AuthView)mView;
    }

    @Override
    protected void initDatas()
    {
        // Pre-fills the account field with the first entry of the saved account info.
        String userName = EfunUiHelper.getAccountInfo(mContext)[0];

        if(mAuthView != null)
        {
            mAuthView.setAccount(userName);
        }
    }

    @Override
    protected void initListeners()
    {
        if(mAuthView != null)
        {
            if(mAuthView.getBackIV() != null)
            {
                mAuthView.getBackIV().setOnClickListener(this);
            }
            if(mAuthView.getConfirmBtn() != null)
            {
                mAuthView.getConfirmBtn().setOnClickListener(this);
            }
            if(mAuthView.getAuthBtn() != null)
            {
                mAuthView.getAuthBtn().setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v)
    {

        if(v == mAuthView.getBackIV())
        {
            finishFragment();
        }
        else if(v == mAuthView.getConfirmBtn())
        {
            // Read again on every click, so the values reflect what the inputs hold at that
            // moment.
            String[] values = mAuthView.getTextContent();

            if(TextUtils.isEmpty(values[0]))
            {
                toast("toast_empty_account");
            }
            else if(TextUtils.isEmpty(values[1]))
            {
                toast("toast_empty_password");
            }
            else if(TextUtils.isEmpty(values[2]) && TextUtils.isEmpty(values[3]))
            {
                toast("toast_empty_phone_email");
            }
            else if( (!TextUtils.isEmpty(values[2])) && (TextUtils.isEmpty(values[4])) )
            {
                toast("toast_empty_auth_code");
            }
            else
            {
                String flag = values[5];
                SdkManager.Request request = new SdkManager.Request();
                // The flag in position 5 picks phone-plus-code verification or email verification;
                // the same full array is sent either way.
                if(flag.equals(AuthView.FLAG_PHONE))
                {
                	EfunLogUtil.logI("使用手机及验证码验证");
                    request.setRequestType(SdkManager.Request.REQUEST_AUTH);
                }
                else if(flag.equals(AuthView.FLAG_EMAIL))
                {
                	EfunLogUtil.logI("使用邮箱验证");
                    request.setRequestType(SdkManager.Request.REQUEST_GET_EMAIL_AUTH);
                }
                request.setContentValues(values);
                mManager.sdkRequest(mContext, request);
            }
        }
        else if(v == mAuthView.getAuthBtn())
        {
            String[] values = mAuthView.getTextContent();
            if(TextUtils.isEmpty(values[0]))
            {
                toast("toast_empty_account");
            }
            else if(TextUtils.isEmpty(values[1]))
            {
                toast("toast_empty_password");
            }
            else if( (TextUtils.isEmpty(values[2]) && TextUtils.isEmpty(values[3])) && (values[2].length() <= 8))
            {
                toast("toast_empty_phone_email");
            }
            else
            {
            	EfunLogUtil.logI("completephoneNumber--->" + values[2]);
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_GET_AUTHCODE);
                request.setContentValues(values);
                mManager.sdkRequest(mContext, request);
            }
        }
    }

}
