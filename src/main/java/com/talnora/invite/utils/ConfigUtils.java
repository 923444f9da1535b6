/*
 * Resolves the server address for each invite action and keeps the user's chosen language. Every
 * URL getter except the leaderboard one first asks getCdnurl for a dynamically delivered address.
 * If that is empty, it falls back to the string resource efunFbPreferredUrl, and throws a
 * RuntimeException when that is empty too. All getters therefore yield the same address, so the
 * result does not depend on which getter is called. The language is held in a static field and
 * also persisted through EfunDatabase so a later process can read it back.
 */
package com.talnora.invite.utils;

import android.content.Context;
import android.util.Log;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;

/**
 * 获取各种url 处理语言
 */
public class ConfigUtils {


    /**
     * Empty until setLanguage runs in this process; getLanguage treats empty as not yet set and
     * goes to the database.
     */
    public static String language = "";

    /**
     * Updates the in-memory value first, then writes it under language_key in Efun.db so
     * getLanguage can recover it after the static field is lost.
     */
    public static void setLanguage(Context context, String _language) {
        language = _language;
        EfunDatabase.saveSimpleInfo(
                context,
                "Efun.db",
                "language_key",
                language);
    }

    public static String getLanguage(Context context) {
        // The stored value is returned but not copied back into the field, so every call made
        // while the field is empty reads the database again.
        if (EfunStringUtil.isEmpty(language)) {
            return EfunDatabase.getSimpleString(
                    context, "Efun.db",
                    "language_key");
        }
        return language;
    }

    public static String EFUN_INVITE_URL_SUBMIT_FRIENDLIST
            = "efun_invite_url_submit_friendlist";

    public static String getConfigedSubmitFriendListUrl(Context context) {
        // A non-empty dynamic address wins. Otherwise the bundled resource is required, and an
        // empty one aborts with a RuntimeException rather than returning an empty URL.
        String cdnUrl= ConfigUtils.getCdnurl(context);
        String url="";
        if (EfunStringUtil.isNotEmpty(cdnUrl)) {
            url= cdnUrl;
        }else{
            url= EfunResourceUtil.findStringByName(context,
                    "efunFbPreferredUrl");
            if(EfunStringUtil.isEmpty(url)){
                throw new RuntimeException("Submit Friend list url null");
            }
        }
        return url;
    }

    public static String EFUN_INVITE_URL_BIND_FBID
            = "efun_invite_url_bind_fbid";

    /**
     * Same two-step resolution as the friend-list getter: dynamic address first, resource
     * efunFbPreferredUrl second, exception when both are empty.
     */
    public static String getFbBindUrl(Context context) {
        String cdnUrl= ConfigUtils.getCdnurl(context);
        String url="";
        if (EfunStringUtil.isNotEmpty(cdnUrl)) {
            url= cdnUrl;
        }else{
            url= EfunResourceUtil.findStringByName(context,
                    "efunFbPreferredUrl");
            if(EfunStringUtil.isEmpty(url)){
                throw new RuntimeException("efun_invite_url_bind_fbid is null");
            }
        }
        return url;
    }

    public static String EFUN_INVITE_URL_GET_LEADERBOARD
            = "efun_invite_url_get_leaderboard";

    /**
     * Unlike the other getters, this one skips getCdnurl and reads only the bundled resource, so a
     * dynamically delivered address has no effect on the leaderboard request.
     */
    public static String getConfigedgetLeaderBoardUrl(Context context) {
        String url= EfunResourceUtil.findStringByName(context,
                "efunFbPreferredUrl");
        if(EfunStringUtil.isEmpty(url)){
            throw new RuntimeException("Get leader board url null");
        }
        return url;
    }

    public static String EFUN_INVITE_URL_SUBMIT_INVITELIST
            = "efun_invite_url_submit_invitelist";

    /**
     * Same two-step resolution; only the exception message differs.
     */
    public static String getConfigedSubmitInviteListUrl(Context context) {
        String cdnUrl= ConfigUtils.getCdnurl(context);
        String url="";
        if (EfunStringUtil.isNotEmpty(cdnUrl)) {
            url= cdnUrl;
        }else{
            url= EfunResourceUtil.findStringByName(context,
                    "efunFbPreferredUrl");
            if(EfunStringUtil.isEmpty(url)){
                throw new RuntimeException("submit invite list url null");
            }
        }
        return url;
    }

    public static String EFUN_INVITE_URL_GET_REWARDLIST
            = "efun_invite_url_get_rewardlist";

    /**
     * Same two-step resolution; only the exception message differs.
     */
    public static String getConfigedGetRewardListUrl(Context context) {
        String cdnUrl= ConfigUtils.getCdnurl(context);
        String url="";
        if (EfunStringUtil.isNotEmpty(cdnUrl)) {
            url= cdnUrl;
        }else{
            url= EfunResourceUtil.findStringByName(context,
                    "efunFbPreferredUrl");
            if(EfunStringUtil.isEmpty(url)){
                throw new RuntimeException("Get reward list url null");
            }
        }
        return url;
    }

    public static String EFUN_INVITE_URL_CLAIM_DEFAULT_REWARD
            = "efun_invite_url_claim_default_reward";

    /**
     * Same two-step resolution; its message matches the other claim getters, so the message alone
     * does not tell which claim failed.
     */
    public static String getConfigedClaimDefaultRewardUrl(Context context) {
        String cdnUrl= ConfigUtils.getCdnurl(context);
        String url="";
        if (EfunStringUtil.isNotEmpty(cdnUrl)) {
            url= cdnUrl;
        }else{
            url= EfunResourceUtil.findStringByName(context,
                    "efunFbPreferredUrl");
            if(EfunStringUtil.isEmpty(url)){
                throw new RuntimeException("claim reward url null");
            }
        }
        return url;
    }

    public static String EFUN_INVITE_URL_CLAIM_INVITE_REWARD
            = "efun_invite_url_claim_invite_reward";

    /**
     * Same resolution and same exception message as the default-reward getter.
     */
    public static String getConfigedClaimInvitedRewardUrl(Context context) {
        String cdnUrl= ConfigUtils.getCdnurl(context);
        String url="";
        if (EfunStringUtil.isNotEmpty(cdnUrl)) {
            url= cdnUrl;
        }else{
            url= EfunResourceUtil.findStringByName(context,
                    "efunFbPreferredUrl");
            if(EfunStringUtil.isEmpty(url)){
                throw new RuntimeException("claim reward url null");
            }
        }
        return url;
    }



    public static String EFUN_INVITE_URL_SEND_GIFT
            = "efun_invite_url_send_gift";

    /**
     * Same two-step resolution; the message names the send-gift action.
     */
    public static String getConfigedSendGiftUrl(Context context){
        String cdnUrl= ConfigUtils.getCdnurl(context);
        String url="";
        if (EfunStringUtil.isNotEmpty(cdnUrl)) {
            url= cdnUrl;
        }else{
            url= EfunResourceUtil.findStringByName(context,
                    "efunFbPreferredUrl");
            if(EfunStringUtil.isEmpty(url)){
                throw new RuntimeException("send gift url null");
            }
        }
        return url;

    }

    public static String EFUN_INVITE_URL_CLAIM_RECEIVED_REWARD
            = "efun_invite_url_claim_received_gift";
    /**
     * Same resolution and same exception message as the other claim getters.
     */
    public static String getConfigedClaimReceivedRewardUrl(Context context) {
        String cdnUrl= ConfigUtils.getCdnurl(context);
        String url="";
        if (EfunStringUtil.isNotEmpty(cdnUrl)) {
            url= cdnUrl;
        }else{
            url= EfunResourceUtil.findStringByName(context,
                    "efunFbPreferredUrl");
            if(EfunStringUtil.isEmpty(url)){
                throw new RuntimeException("claim reward url null");
            }
        }
        return url;
    }


    // Preferred url first, spare url as fallback, null if neither is set
    public static String getCdnurl(Context context){
        // Any exception from fetching or reading the UrlBean, including a null bean, is caught and
        // reported as null. Callers therefore treat it the same as no address being configured.
        try {
            UrlBean urlBean=EfunDynamicUrl.getUrlBean(context);
            String preferredUrl=urlBean.getEfunFbPreferredUrl();
            String sparedUrl=urlBean.getEfunFbSpareUrl();
            // Runs on every call, so each URL getter except the leaderboard one leaves a log line
            // with both candidates.
            android.util.Log.i("ConfigUtils", "preferredUrl:"+preferredUrl+",  sparedUrl:"+sparedUrl);
            if(!EfunStringUtil.isEmpty(preferredUrl)){
                return preferredUrl;
            }
            if(!EfunStringUtil.isEmpty(sparedUrl)){
                return sparedUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

}
