/*
 * Invitation entry parameters; only the inherited listener field exists.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 邀请 <br>@need (无传入需求)
 */
public class EfunInvitationEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;
}
