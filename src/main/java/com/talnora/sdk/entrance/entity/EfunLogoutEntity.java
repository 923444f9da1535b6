/*
 * Logout entry parameters; only the inherited listener field is carried.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 登出 <br>@need (无传入需求)
 */
public class EfunLogoutEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;
}
