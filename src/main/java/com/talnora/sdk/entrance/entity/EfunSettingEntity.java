/*
 * System setting entry parameters; only the inherited listener is carried.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 系统设置 <br>@need (无传入需求)
 */
public class EfunSettingEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;
}
