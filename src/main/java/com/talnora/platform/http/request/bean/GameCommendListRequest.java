/*
 * Request bean for a game's comment list. It holds a game code from the caller and fixed locale,
 * source, client, platform and package-version strings set in the constructor. Only the game code
 * has accessors.
 */
package com.talnora.platform.http.request.bean;

/**
 * 游戏评论列表
 */
public class GameCommendListRequest extends BaseRequestBean {
    private String gameCode;
    private String language;
    private String fromType;
    private String version;
    private String platform;
    private String packageVersion;

    /**
     * Only the game code comes from the caller; the other five fields get the same fixed values
     * every time.
     */
    public GameCommendListRequest(String gameCode) {
        this.gameCode = gameCode;
        this.language = "zh_HK";
        this.fromType = "app";
        this.version = "android";
        this.platform = "tw";
        this.packageVersion = "2.0.7.3";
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
