/*
 * Password recovery screen: sends the account with a phone number or email as a recovery request
 * through the SDK manager. A second link opens a support web page in whichever app handles the
 * address, through a view intent.
 */
package com.talnora.tc.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.tc.control.SdkManager;
import com.talnora.tc.ui.view.RetrievePasswordView;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

public class RetrievePasswordFragment extends BaseFragment
{

    private RetrievePasswordView mRetrievePasswordView;

    @Override
    protected View getContentView()
    {
        return new RetrievePasswordView(mContext);
    }

    @Override
    protected void initViews()
    {
        mRetrievePasswordView = (RetrievePasswordView)mView;
    }

    @Override
    protected void initDatas()
    {
        // Pre-fills the account from the first entry of the saved account info.
        String userName = EfunUiHelper.getAccountInfo(mContext)[0];
        mRetrievePasswordView.setAccount(userName);
    }

    @Override
    protected void initListeners()
    {
        mRetrievePasswordView.getBackIV().setOnClickListener(this);
        // The retrieve button and the second notice view share this class as listener; onClick
        // tells them apart by reference.
        mRetrievePasswordView.getRetrieveBtn().setOnClickListener(this);
        mRetrievePasswordView.getNotiv2().setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {

        if(v == mRetrievePasswordView.getBackIV())
        {
            finishFragment();
        }
        else if(v == mRetrievePasswordView.getRetrieveBtn())
        {
            // Positions are 0 account, 1 phone, 2 email. An account plus either contact is enough;
            // if both contacts are empty, a toast is shown.
            String[] values = mRetrievePasswordView.getTextContent();

            if(TextUtils.isEmpty(values[0]))
            {
                toast("toast_empty_account");
            }
            else if(TextUtils.isEmpty(values[1]) && TextUtils.isEmpty(values[2]))
            {
                toast("toast_empty_phone_email");
            }
            else
            {
            	EfunLogUtil.logI("completephoneNumber--->"+ values[1]);
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_RETRIEVE_PASSWORD);
                request.setContentValues(values);
                mManager.sdkRequest(mContext, request);
            }
        }
        else if(v == mRetrievePasswordView.getNotiv2())
        {
        	// Opens a fixed support address; this link sends no request through the SDK manager.
        	Intent intent = new Intent();
        	intent.setAction(Intent.ACTION_VIEW); // show web page
			final Uri content_url = Uri.parse("http://m.support.example/service.html");
			intent.setData(content_url);
			startActivity(intent);
        }
    }

}
