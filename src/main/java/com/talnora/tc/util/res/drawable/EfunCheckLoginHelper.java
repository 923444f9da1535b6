/*
 * Turns a comma-separated list of login-method keys into visibility settings for paired login and
 * bind buttons held by the ThirdPlatformControl singleton. checkLoginWays is the one entry point.
 * Each known key shows its pair of buttons when present and hides them with View.GONE when absent.
 */
package com.talnora.tc.util.res.drawable;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.tc.control.ThirdPlatformControl;

import java.util.Arrays;
import java.util.List;

/**
 * 登陸方式
 */

public class EfunCheckLoginHelper {

    /**
     * A null or empty list only logs an error, so every button keeps whatever visibility
     * ThirdPlatformControl already had.
     */
    public static void checkLoginWays(String loginWays) {
        if (TextUtils.isEmpty(loginWays)) {
            EfunLogUtil.logE("check loginways result is null !!");
        } else {
            // Keys must match exactly, because the split does not trim spaces. For "mac,fb" both
            // keys are found, but for "mac, fb" the second item is " fb", so the Facebook buttons
            // are hidden.
            List<String> loginArr = Arrays.asList(loginWays.split(","));
            EfunLogUtil.logI("login list: " + loginArr.toString());
            // Each check below is independent and unknown keys are ignored. For example,
            // "google,yahoo" makes the Google and Yahoo pairs VISIBLE while the Mac, Facebook and
            // Baha pairs become GONE.
            if (!loginArr.contains("mac")) {
                ThirdPlatformControl.instance().setIsMacBtnVisible(View.GONE);
                ThirdPlatformControl.instance().setIsBindMacBtnVisible(View.GONE);
            } else {
                ThirdPlatformControl.instance().setIsMacBtnVisible(View.VISIBLE);
                ThirdPlatformControl.instance().setIsBindMacBtnVisible(View.VISIBLE);
            }
            if (!loginArr.contains("fb")) {
                ThirdPlatformControl.instance().setIsFacebookBtnVisible(View.GONE);
                ThirdPlatformControl.instance().setIsBindFacebookBtnVisible(View.GONE);
            } else {
                ThirdPlatformControl.instance().setIsFacebookBtnVisible(View.VISIBLE);
                ThirdPlatformControl.instance().setIsBindFacebookBtnVisible(View.VISIBLE);
            }
            if (!loginArr.contains("google")) {
                ThirdPlatformControl.instance().setIsGoogleBtnVisible(View.GONE);
                ThirdPlatformControl.instance().setIsBindGoogleBtnVisible(View.GONE);
            } else {
                ThirdPlatformControl.instance().setIsGoogleBtnVisible(View.VISIBLE);
                ThirdPlatformControl.instance().setIsBindGoogleBtnVisible(View.VISIBLE);
            }
            if (!loginArr.contains("baha")) {
                ThirdPlatformControl.instance().setIsBahaBtnVisible(View.GONE);
                ThirdPlatformControl.instance().setIsBindBahaBtnVisible(View.GONE);
            } else {
                ThirdPlatformControl.instance().setIsBahaBtnVisible(View.VISIBLE);
                ThirdPlatformControl.instance().setIsBindBahaBtnVisible(View.VISIBLE);
            }
            // The evatar and yahoo checks test for presence rather than absence, but they give the
            // same kind of result: VISIBLE when the key is in the list, GONE otherwise.
            if (loginArr.contains("evatar")) {
                ThirdPlatformControl.instance().setIsBigPlayerBtnVisible(View.VISIBLE);
                ThirdPlatformControl.instance().setIsBindBahaBtnVisible(View.VISIBLE);
            } else {
                ThirdPlatformControl.instance().setIsBigPlayerBtnVisible(View.GONE);
                ThirdPlatformControl.instance().setIsBindBahaBtnVisible(View.GONE);
            }
            if (loginArr.contains("yahoo")) {
                ThirdPlatformControl.instance().setIsYahooBtnVisible(View.VISIBLE);
                ThirdPlatformControl.instance().setIsBindYahooBtnVisible(View.VISIBLE);
            } else {
                ThirdPlatformControl.instance().setIsYahooBtnVisible(View.GONE);
                ThirdPlatformControl.instance().setIsBindYahooBtnVisible(View.GONE);
            }
        }
    }

}
