/*
 * Ad-wall entity that adds no fields to its base entity.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 广告墙 <br>@need (无传入需求)
 */
public class EfunAdsWallEntity extends EfunBaseEntity{
	
	private static final long serialVersionUID = 1L;

}
