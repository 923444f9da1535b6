/*
 * Serializable user record with a fixed serial version and no fields.
 */
package com.talnora.sdk.entrance.entity;

import java.io.Serializable;

/**
 * 用户信息
 */
public class EfunUser implements Serializable {

	private static final long serialVersionUID = 1L;
}
