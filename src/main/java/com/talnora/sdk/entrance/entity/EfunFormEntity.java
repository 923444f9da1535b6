/*
 * Forum entry parameters; nothing beyond the inherited listener is carried.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 论坛 <br>@need (无传入需求)
 */
public class EfunFormEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;
}
