/*
 * Contract for a single entry point that turns a platform request into a response.
 */
package com.talnora.platform.http.dao;

import com.talnora.platform.http.request.IPlatRequest;
import com.talnora.platform.http.response.IPlatResponse;

/**
 * Description: 平台请求中心接口
 */
public interface IPlatformInterface {
    public IPlatResponse request(IPlatRequest request);
}
