package com.talnora.platform.http.request.bean;

/**
 * 限时活动
 */
public class LimitedActivityRequest extends BaseRequestBean {

    /** 游戏服id **/
    private String serverCode;
    /**
     * Held as a string with no check on its value; it is sent as supplied.
     */
    private String isPayactivity;
    private String gameCode;
    private String gameVersion;
    private String platform;

    private String language;
    private String fromType;
    private String version;
    private String packageVersion;

    /**
     * Only the fixed language, source, client and package fields are filled; server, game,
     * version, platform and the pay flag stay null until set.
     */
    public LimitedActivityRequest() {
        this.language = "zh_HK";
        this.fromType = "app";
        this.version = "android";
        this.packageVersion = "2.0.7.3";
    }

    /**
     * @param serverCode
     * @param isPayactivity
     * @param gameCode
     * @param gameVersion
     * @param platform
     */
    public LimitedActivityRequest(String serverCode, String isPayactivity, String gameCode, String gameVersion,
                                  String platform) {
        // This form sets the five given fields but leaves language, source, client and package
        // version null, unlike the no-argument form. A bean built this way carries none of those
        // fixed values.
        this.serverCode = serverCode;
        this.isPayactivity = isPayactivity;
        this.gameCode = gameCode;
        this.gameVersion = gameVersion;
        this.platform = platform;
    }

    /**
     * @return the serverCode
     */
    public String getServerCode() {
        return serverCode;
    }

    /**
     * @param serverCode
     *        the serverCode to set
     */
    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    /**
     * @return the isPayactivity
     */
    public String getIsPayactivity() {
        return isPayactivity;
    }

    /**
     * @param isPayactivity
     *        the isPayactivity to set
     */
    public void setIsPayactivity(String isPayactivity) {
        this.isPayactivity = isPayactivity;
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

    /**
     * @return the gameVersion
     */
    public String getGameVersion() {
        return gameVersion;
    }

    /**
     * @param gameVersion
     *        the gameVersion to set
     */
    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    /**
     * @return the platform
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * @param platform
     *        the platform to set
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

}
