package com.talnora.platform.module.base.impl;

/**
 * 平台回调接口的共同父接口
 */
public interface OnEfunListener {
}
