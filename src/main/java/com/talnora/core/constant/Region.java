/*
 * Holds string constants for regions; each constant's value is the same text as its own name, so
 * the values can be stored or compared as plain strings.
 */
package com.talnora.core.constant;

/**
 * Description:地区，编写自己版想要的地区
 */

public class Region {
	public final static String REG_TW="REG_TW"; //中国台湾
	public final static String REG_KR="REG_KR"; //韩国
	public final static String REG_AM="REG_AM"; //美国
	public final static String REG_JP="REG_JP"; //日本
	public final static String REG_SE="REG_SE"; //东南亚
	public final static String REG_TH="REG_TH"; //泰国
    public final static String REG_RU="REG_RU"; //俄罗斯
    public final static String REG_VN="REG_VN"; //越南
    public final static String REG_ZD="REG_ZD";

}
