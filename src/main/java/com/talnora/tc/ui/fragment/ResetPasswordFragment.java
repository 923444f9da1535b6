/*
 * Change-password page. It builds a ResetPasswordView and pre-fills the stored account. On confirm
 * it checks the four fields, then passes them to SdkManager as a reset password request.
 */
package com.talnora.tc.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.tc.control.SdkManager;
import com.talnora.tc.ui.view.ResetPasswordView;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

/** 修改密码 */
public class ResetPasswordFragment extends BaseFragment
{

    private ResetPasswordView mResetPasswordView;

    @Override
    protected View getContentView()
    {
        // A new view is built on each onCreateView; the base class stores it in mView for
        // initViews to cast.
        return new ResetPasswordView(mContext);
    }

    @Override
    protected void initViews()
    {
        mResetPasswordView = (ResetPasswordView)mView;
    }

    @Override
    protected void initDatas()
    {
        // Element 0 of the stored account info fills the account field.
        mResetPasswordView.setAccount(EfunUiHelper.getAccountInfo(mContext)[0]);
    }

    @Override
    protected void initListeners()
    {
        mResetPasswordView.getBackIV().setOnClickListener(this);
        mResetPasswordView.getConfirmBtn().setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if(v == mResetPasswordView.getBackIV())
        {
            finishFragment();
        }
        else if(v == mResetPasswordView.getConfirmBtn())
        {
            // 0 账号, 1 原密码, 2 新密码, 3 确认密码
            String[] values = mResetPasswordView.getTextContent();
            // The checks run in order, and the first failure shows its toast and stops. The order
            // is: account present, old and new password present, new length from 6 to 18, confirm
            // equal to new.
            if(TextUtils.isEmpty(values[0]))
            {
                toast("toast_empty_account");
            }
            else if(TextUtils.isEmpty(values[1]) || TextUtils.isEmpty(values[2]))
            {
                toast("toast_empty_password");
            }
            else if(values[2].length() < 6 || values[2].length() > 18)
            {
                // Reached for a new password shorter than 6 or longer than 18 characters; five
                // characters, for example, lands here.
                toast("toast_match_password");
            }
            else if(!values[2].equals(values[3]))
            {
                // Also reached when the confirm field is empty, since the new password is known to
                // be non-empty by this point.
                toast("toast_frond_behind_password_different");
            }
            else
            {
                // All four values are sent together, in the view's order, once every check has
                // passed.
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_RESET_PASSWORD);
                request.setContentValues(values);
                mManager.sdkRequest(mContext, request);
            }
        }
    }

}
