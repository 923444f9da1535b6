/*
 * Region tag passed to EfunLoginHelper.verifyAccount; HK_TW is its one value.
 */
package com.talnora.platform.login.comm.utils;

/**
 * 帳號規則所屬的地區
 */
public enum Area {
	HK_TW
}
