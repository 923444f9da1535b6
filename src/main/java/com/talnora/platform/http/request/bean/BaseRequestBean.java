/*
 * Turns a request subclass into form parameters by reflection. It walks from the runtime class up
 * to this class, so the fields of intermediate subclasses are sent too.
 */
package com.talnora.platform.http.request.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 平台请求参数的基类：子类的 String 字段按字段名作为参数发送，reqType 决定调用哪个接口
 */
public class BaseRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int reqType;

	public int getReqType() {
		return reqType;
	}

	public void setReqType(int reqType) {
		this.reqType = reqType;
	}

	/**
	 * 为 null 的字段不发送
	 */
	public Map<String, String> toParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Stops before BaseRequestBean, so reqType is never sent. On a plain BaseRequestBean the
		// loop runs zero times and the map is empty.
		for (Class<?> c = getClass(); c != BaseRequestBean.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Only fields typed String count, and a static String field would be sent as well.
				if (field.getType() != String.class) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(this);
					if (value != null) {
						// Subclass fields are read first, so when two classes declare the same
						// name, the superclass value overwrites the subclass one.
						params.put(field.getName(), (String) value);
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return params;
	}
}
