/*
 * Request bean for a version check. When built, it records the app's installed version code, read
 * from the context through AppUtils, along with the given game code. It also sets fixed locale,
 * source, client, platform and package-version strings. Setters can later replace the version code
 * or the game code.
 */
package com.talnora.platform.http.request.bean;

import android.content.Context;

import com.talnora.platform.module.utils.AppUtils;

/**
 * 版本检测
 */
public class SettingCheckRequest extends BaseRequestBean {
    private String curVersion;
    private String gameCode;
    private String language;
    private String fromType;
    private String version;
    private String platform;
    private String packageVersion;

    /**
     * @param context
     * @param gameCode
     */
    public SettingCheckRequest(Context context , String gameCode) {
        // The int version code becomes a string by concatenating it with an empty string; for
        // example, a code of 15 becomes "15". It is read once here and not re-read later.
        this.curVersion = AppUtils.getAppVersionCode(context) + "";
        this.gameCode = gameCode;
        this.language = "zh_HK";
        this.fromType = "app";
        this.version = "android";
        this.platform = "tw";
        this.packageVersion = "2.0.7.3";
    }

    /**
     * @return the curVersion
     */
    public String getCurVersion() {
        return curVersion;
    }

    /**
     * @param curVersion
     *        the curVersion to set
     */
    public void setCurVersion(String curVersion) {
        this.curVersion = curVersion;
    }

    /**
     * @return the gameCode
     */
    public String getGameCode() {
        return gameCode;
    }

    /**
     * @param gameCode
     *        the gameCode to set
     */
    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

}
