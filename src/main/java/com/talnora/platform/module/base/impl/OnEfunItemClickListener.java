/*
 * Receives the zero-based index of a clicked entry in a list.
 */
package com.talnora.platform.module.base.impl;

/**
 * 列表某一条被点击
 */
public interface OnEfunItemClickListener {

	void onItemClick(int position);
}
