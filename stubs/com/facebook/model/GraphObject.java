/*
 * Factory.create returns a GraphUser here, while the SDK's create(JSONObject) returns a
 * GraphObject.
 */
package com.facebook.model;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook Android SDK 3.x GraphObject.
 */
public interface GraphObject {

	JSONObject getInnerJSONObject();

	final class Factory {

		public static GraphUser create(final JSONObject json) {
			return new GraphUser() {

				@Override
				public JSONObject getInnerJSONObject() {
					return json;
				}

				@Override
				public String getId() {
					return json.optString("id", null);
				}

				@Override
				public String getName() {
					return json.optString("name", null);
				}

				@Override
				public String getLink() {
					return json.optString("link", null);
				}

				@Override
				public String toString() {
					return json.toString();
				}
			};
		}
	}
}
