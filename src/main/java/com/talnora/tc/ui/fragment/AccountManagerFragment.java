/*
 * Account management menu: the back icon closes it, and three buttons open separate fragments for
 * password reset, identity verification and account binding. initViews must run before
 * initListeners, because the listeners are attached through the cast view that initViews stores.
 */
package com.talnora.tc.ui.fragment;

import android.view.View;

import com.talnora.tc.ui.view.AccountManagerView;

/** 账户管理Fragment */
public class AccountManagerFragment extends BaseFragment

{

    private AccountManagerView mAccountManangerView;

    @Override
    protected View getContentView()
    {
        return new AccountManagerView(mContext);
    }

    @Override
    protected void initViews()
    {
        mAccountManangerView = (AccountManagerView)mView;
    }

    @Override
    protected void initDatas()
    {
    }

    @Override
    protected void initListeners()
    {
        mAccountManangerView.getBackIV().setOnClickListener(this);
        mAccountManangerView.getResetBtn().setOnClickListener(this);
        mAccountManangerView.getAuthBtn().setOnClickListener(this);
        mAccountManangerView.getBindBtn().setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {

        // Matches by reference against the view's getters, so a click on any other view does
        // nothing. Each opened fragment gets its own tag string.
        if(mAccountManangerView.getBackIV() == v)
        {
            finishFragment();
        }
        else if(mAccountManangerView.getResetBtn() == v)
        {
            startFragment(new ResetPasswordFragment(), "RESET_PASSWORD");
        }
        else if(mAccountManangerView.getAuthBtn() == v)
        {
            startFragment(new AuthFragment(), "AUTH");
        }
        else if(mAccountManangerView.getBindBtn() == v)
        {
            startFragment(new BindFragment(), "BIND");
        }
    }

}
