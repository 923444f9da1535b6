/*
 * Keeps shared state for one SDK request/response exchange. Building a Request or a Response
 * stores it in a static field, so only the most recent of each is seen. sdkNotifyChange copies the
 * current request's type into the current response's status, which notifies that response's
 * Observers. Subclasses supply sdkRequest, sdkClauseContent and startSdkRequest. repeatSdkRequest
 * replays startSdkRequest with tempContext and tempRequest, so those must be assigned first.
 */
package com.talnora.tc.control;

import android.content.Context;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import java.util.Observable;

public abstract class SdkManager {
	
	/**
	 * Held statically, so one listener is shared by every SdkManager subclass; it stays null until
	 * setEfunLoginListener is called.
	 */
	private static OnEfunLoginListener mEfunLoginListener;
	
	private static Request mRequest;
	
	private static Response mResponse;
	
	/**
	 * Read by repeatSdkRequest. This class never assigns these, so they stay null until a subclass
	 * does.
	 */
	protected static Context tempContext;
	protected static Request tempRequest;

	public static OnEfunLoginListener getEfunLoginListener() {
		return mEfunLoginListener;
	}

	public static void setEfunLoginListener(OnEfunLoginListener mEfunLoginListener) {
		SdkManager.mEfunLoginListener = mEfunLoginListener;
	}

	public static class Request{
		private String[] contentValues;
		private int requestType;
		
		public static final int REQUEST_LOGIN_EFUN 			= 1;
		public static final int REQUEST_LOGIN_MAC 			= 2;
		public static final int REQUEST_LOGIN_FACEBOOK 		= 3;
		@Deprecated
		public static final int REQUEST_LOGIN_BIG_PLAYER 	= 4;
		public static final int REQUEST_REGISTER 			= 5;
		public static final int REQUEST_RESET_PASSWORD 		= 6;
		public static final int REQUEST_RETRIEVE_PASSWORD 	= 7;
		public static final int REQUEST_BIND_MAC			= 8;
		public static final int REQUEST_BIND_FACEBOOK 		= 9;
		public static final int REQUEST_BACK 				= 10;
		public static final int REQUEST_LOGIN_YAHOO 		= 11;
		public static final int REQUEST_BIND_YAHOO 			= 12;
		
		public static final int REQUEST_LOGIN_GOOGLE 		= 13;
		public static final int REQUEST_BIND_GOOGLE 		= 14;
		public static final int REQUEST_ANNOUNCEMENT 		= 15;
		
		public static final int REQUEST_BIND_BAHA 			= 16;
		public static final int REQUEST_LOGIN_BAHA 			= 17;
		public static final int REQUEST_ACTIVATION          = 18;
		public static final int REQUEST_CHECK_LOGIN_WAYS    = 19;
		public static final int REQUEST_ACTIVITY_DESTROY    = 20;
		
		public static final int REQUEST_AUTH                = 21;
		public static final int REQUEST_GET_AUTHCODE        = 22;		
		public static final int AUTO_LOGIN_FB				= 23;
		public static final int AUTO_LOGIN_GOOGLE			= 24;
		public static final int AUTO_LOGIN_BAHA				= 25;
		
		public static final int REQUEST_GET_EMAIL_AUTH = 26; //获取綁定邮箱的信息

		
		public Request() {
			// Registers itself as the current request, replacing any earlier one, so
			// sdkNotifyChange reports the type of the last Request constructed.
			SdkManager.mRequest = this;
		}
		
		public Request setContentValues(String[] contentValues) {
			this.contentValues = contentValues;
			return this;
		}
		
		public String[] getContentValues() {
			return contentValues;
		}
		
		/**
		 * Returns this for chaining, e.g. new
		 * Request().setRequestType(REQUEST_REGISTER).setContentValues(values).
		 */
		public Request setRequestType(int requestType) {
			this.requestType = requestType;
			return this;
		}
		
		public int getRequestType() {
			return requestType;
		}
		
	}
	
	public static class Response extends Observable{
		
		/**
		 * Stays -1 until the first setStatus. Every request type constant is 1 or more, so it
		 * can't be mistaken for a type.
		 */
		private int status = -1;
		
		public Response() {
			SdkManager.mResponse = this;
		}
		
		/**
		 * Returns this same instance rather than creating a new one.
		 */
		public Response newstance() {
			return this;
		}
		
		public int getStatus() {
			return status;
		}
		
		/**
		 * 设置状态
		 * @param status 状态值
		 */
		public void setStatus(int status) {
			this.status = status;
			// setChanged must come first, because Observable.notifyObservers does nothing
			// otherwise. Observers are notified on every call, even when the value is unchanged.
			setChanged();
			notifyObservers();
		}
	}
	
	public abstract void sdkRequest(Context context, Request request);
	
	public abstract String sdkClauseContent(Context context);
	
	public void sdkNotifyChange(){
		// Does nothing unless both a Request and a Response have been constructed. Example: after
		// new Request().setRequestType(5) and new Response(), the status becomes 5 and observers
		// are notified.
		if(null != mResponse && null != mRequest){
			mResponse.setStatus(mRequest.requestType);
		}
	}
	
	protected abstract void startSdkRequest(Context context,Request request);
	
	public void repeatSdkRequest(){
		startSdkRequest(tempContext,tempRequest);
	}
	
}
