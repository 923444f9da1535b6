/*
 * Request bean for a paged game list. Both constructors read the current game code from the shared
 * GameToPlatformParamsSaveUtil singleton when the bean is built. The code is therefore a snapshot:
 * a later change in the singleton does not reach a bean that already exists. Both constructors set
 * the same fixed locale, source, client and package-version strings.
 */
package com.talnora.platform.http.request.bean;

import com.talnora.platform.utils.GameToPlatformParamsSaveUtil;

/**
 * 游戏列表
 */
public class GameListRequest extends BaseRequestBean {
    private String gameCode;

    private String language;
    private String fromType;
    private String version;
    private String packageVersion;

    /** 当前页 **/
    private String currentPage;
    /** 当前页需要获取的条数 **/
    private String pageSize;
    /** 平台 **/
    private String plateform;

    /**
     * With this form, currentPage, pageSize and plateform stay null until their setters are
     * called.
     */
    public GameListRequest() {
        this.gameCode = GameToPlatformParamsSaveUtil.getInstanse().getGameCode();
        this.language = "zh_HK";
        this.fromType = "app";
        this.version = "android";
        this.packageVersion = "2.0.7.3";
    }

    /**
     * @param currentPage
     * @param pageSize
     * @param plateform
     */
    public GameListRequest(String currentPage, String pageSize, String plateform) {
        // Paging values are stored as strings exactly as given; nothing here checks that they are
        // numeric or positive.
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.plateform = plateform;
        // Read at construction, after the paging fields, so it does not depend on them; there is
        // no setter, so this value cannot be replaced afterwards.
        this.gameCode = GameToPlatformParamsSaveUtil.getInstanse().getGameCode();
        this.language = "zh_HK";
        this.fromType = "app";
        this.version = "android";
        this.packageVersion = "2.0.7.3";
    }

    /**
     * @return the currentPage
     */
    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * @param currentPage
     *        the currentPage to set
     */
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * @return the pageSize
     */
    public String getPageSize() {
        return pageSize;
    }

    /**
     * @param pageSize
     *        the pageSize to set
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @return the plateform
     */
    public String getPlateform() {
        return plateform;
    }

    /**
     * @param plateform
     *        the plateform to set
     */
    public void setPlateform(String plateform) {
        this.plateform = plateform;
    }

}
