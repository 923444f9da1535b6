package com.talnora.tc.constant;

/**
 * 请求参数命令的标记接口
 */
public interface ParamsConstant {
}
