/*
 * Holds the two fixed activity type identifiers requested at Google+ sign-in.
 */
package com.talnora.tc.google;

/**
 * Google+ 登入时申请写入的应用动态类型
 */
public class MomentUtil {

	public static final String[] ACTIONS = { "http://schemas.google.com/AddActivity",
			"http://schemas.google.com/BuyActivity" };
}
