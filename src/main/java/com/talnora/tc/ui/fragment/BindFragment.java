/*
 * Lets a player bind their account to a new account name and password, using a route chosen in the
 * view: Facebook, Google, a Baha request or a device-based request. Inputs are validated in order,
 * and the first failure shows a toast. The Facebook route goes through a separate activity, so the
 * validated inputs are kept in a field and reused when the result comes back in onActivityResult.
 * The Google route hands them to the container's sign-in helper instead.
 */
package com.talnora.tc.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.platform.login.comm.utils.Area;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.control.SdkManager;
import com.talnora.tc.google.GoogleSignIn;
import com.talnora.tc.ui.FacebookActivity;
import com.talnora.tc.ui.PageContainer;
import com.talnora.tc.ui.view.BindView;

public class BindFragment extends BaseFragment
{

    private BindView mBindView;
    /**
     * Last inputs read by the confirm button: 0 account, 1 password, 2 confirm password, 3 bind
     * type as a number string. Stays null until confirm is first pressed.
     */
    private String[] values;
    /**
     * Private and never reassigned, so the view is always built with false.
     */
    private boolean isInGame = false;

    @Override
    protected View getContentView()
    {
        return new BindView(mContext, isInGame);
    }

    @Override
    protected void initViews()
    {
        mBindView = (BindView)mView;
    }

    @Override
    protected void initDatas()
    {
    }

    @Override
    protected void initListeners()
    {
        if(mBindView != null)
        {
            if(mBindView.getBackIV() != null)
            {
                mBindView.getBackIV().setOnClickListener(this);
            }
            if(mBindView.getConfirmBtn() != null)
            {
                mBindView.getConfirmBtn().setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v)
    {

        if(mBindView.getBackIV() == v)
        {
            finishFragment();
        }
        else if(mBindView.getConfirmBtn() == v)
        {
            values = mBindView.getTextContent();

            if(TextUtils.isEmpty(values[0]))
            {
                toast("toast_empty_account");
            }
            else if(!values[0].matches("^[a-zA-Z]\\w{5,17}$"))
            {
                toast("toast_length_not_match_account");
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
            {
                toast("toast_length_not_match_password");
            }
            else if(TextUtils.isEmpty(values[2]))
            {
                toast("toast_empty_confirm_password");
            }
            else if(!values[1].equals(values[2]))
            {
                toast("toast_frond_behind_password_different");
            }
            else
            {
                SdkManager.Request request = new SdkManager.Request();
                // Position 3 holds the selected bind type as text; -1 shows the toast asking the
                // user to pick a type.
                int type = Integer.parseInt(values[3]);

                EfunLogUtil.logI("bind type---> " + type);

                switch(type)
                {
                    case -1:
                        toast("toast_select_bind_type");
                        break;
                    case BindView.RB_FB:
                        // If the phone and storage permissions are not granted, code 35 is stored
                        // in the container's static field and the click ends without opening
                        // Facebook.
                        if(!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity)mContext, 21))
                        {
                            PageContainer.request_permission_function = 35;
                            return;
                        }
                        Intent it = new Intent(mContext, FacebookActivity.class);
                        it.putExtra("bind", true);
                        startActivityForResult(it, 4033);
                        break;
                    case BindView.RB_GOOGLE:
                    	// Saved on the container before the permission check, so the inputs are
                    	// stored even when the click stops to ask for permissions.
                    	PageContainer.googleBindValues = values;

                        if(!PermissionUtil.requestPermissions_PHONE_STORAGE_CONTACTS((Activity)mContext, 21))
                        {
                            PageContainer.request_permission_function = 37;
                            return;
                        }

                        GoogleSignIn googleSignIn = ((PageContainer)mContext).getGoogleSignIn();
                        if(googleSignIn != null)
                        {
                            googleSignIn.bindSignIn(values);
                        }
                        break;

                    case BindView.RB_BAHA:
                        request.setRequestType(SdkManager.Request.REQUEST_BIND_BAHA);
                        request.setContentValues(values);
                        mManager.sdkRequest(mContext, request);
                        break;
                    case BindView.RB_FREE:
                        request.setRequestType(SdkManager.Request.REQUEST_BIND_MAC);
                        request.setContentValues(values);
                        mManager.sdkRequest(mContext, request);
                        break;
                }

            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch uses the result code, not the request code 4033. A non-empty id becomes
        // position 3 of a fresh four-entry array in place of the bind type. For example, {name,
        // pw, pw, "12345"} goes out as a Facebook bind request.
        if(resultCode == Constant.ActivityResult.BIND_FACEBOOK_LOGIN)
        {
            String facebookId = data.getStringExtra("data");

            if(facebookId != null && !"".equals(facebookId))
            {
                String[] values = new String[4];
                values[0] = this.values[0];
                values[1] = this.values[1];
                values[2] = this.values[2];
                values[3] = facebookId;
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_BIND_FACEBOOK);
                request.setContentValues(values);
                mManager.sdkRequest(mContext, request);
            }
        }
    }

}
