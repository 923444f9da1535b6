/*
 * Ranking entry parameters; nothing beyond the inherited listener is carried.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 排行 <br>@need (无传入需求)
 */
public class EfunRankingEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;
}
