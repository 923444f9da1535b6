/*
 * Lazily created shared holder for login-screen settings: a visibility value for each login and
 * bind button, a service-share flag and a list of platform names. Callers reach it through
 * instance(), which also creates the static platform list. They then read and write plain fields,
 * with no checks on the values.
 */
package com.talnora.tc.control;

import android.view.View;

import java.util.ArrayList;

public class ThirdPlatformControl {
	
	 private static ThirdPlatformControl control;
	 private boolean isServiceShare;
	 /**
	  * Visibility fields store View constants. Those without an initializer default to 0, which is
	  * View.VISIBLE, while the Yahoo, big-player and bind-Yahoo fields start as View.GONE.
	  */
	 private int isBackIVVisible;
	 
	 private int isGoogleBtnVisible;
	 private int isYahooBtnVisible = View.GONE;
	 private int isBigPlayerBtnVisible = View.GONE;
	 private int isMacBtnVisible;
	 private int isFacebookBtnVisible;
	 private int isBahaBtnVisible;
	 
	 private int isBindFacebookBtnVisible;
	 private int isBindMacBtnVisible;
	 private int isBindYahooBtnVisible = View.GONE;
	 private int isBindGoogleBtnVisible;
	 private int isBindBahaBtnVisible;
	 
	 /**
	  * Static, but created only inside instance(), so it is null until instance() has run once.
	  */
	 private static ArrayList<String> platformList;
	 
	 public static ThirdPlatformControl instance() {
		 // The first call builds both the instance and the list; later calls return the same
		 // object and leave the list alone. No locking is done.
		 if(control == null){
			 control = new ThirdPlatformControl();
			 platformList = new ArrayList<String>();
		 }
		 return control;
	 }
	 
	 public void setPlatformList(ArrayList<String> platform){
		 // Replaces the contents of the one shared list rather than the reference, and a null
		 // argument just empties it. Example: after setting [a, b], a call with null leaves [].
		 platformList.clear();
		 if(platform != null){
			 platformList.addAll(platform);
		 }	 
	 }
	 
	 /**
	  * Returns the live shared list, so changes the caller makes are seen by every later reader.
	  */
	 public ArrayList<String> getPlatformList(){
		 return platformList;
	 }

		public boolean isServiceShare() {
			return isServiceShare;
		}

		public void setServiceShare(boolean isServiceShare) {
			this.isServiceShare = isServiceShare;
		}

		public int getIsBackIVVisible() {
			return isBackIVVisible;
		}

		/**
		 * Stores the value as given; nothing checks that it is one of View.VISIBLE, View.INVISIBLE
		 * or View.GONE.
		 */
		public void setIsBackIVVisible(int isBackIVVisible) {
			this.isBackIVVisible = isBackIVVisible;
		}

		public int getIsGoogleBtnVisible() {
			return isGoogleBtnVisible;
		}

		public void setIsGoogleBtnVisible(int isGoogleBtnVisible) {
			this.isGoogleBtnVisible = isGoogleBtnVisible;
		}

		public int getIsYahooBtnVisible() {
			return isYahooBtnVisible;
		}

		public void setIsYahooBtnVisible(int isYahooBtnVisible) {
			this.isYahooBtnVisible = isYahooBtnVisible;
		}

		public int getIsBigPlayerBtnVisible() {
			return isBigPlayerBtnVisible;
		}

		public void setIsBigPlayerBtnVisible(int isBigPlayerBtnVisible) {
			this.isBigPlayerBtnVisible = isBigPlayerBtnVisible;
		}

		public int getIsMacBtnVisible() {
			return isMacBtnVisible;
		}

		public void setIsMacBtnVisible(int isMacBtnVisible) {
			this.isMacBtnVisible = isMacBtnVisible;
		}

		public int getIsFacebookBtnVisible() {
			return isFacebookBtnVisible;
		}

		public void setIsFacebookBtnVisible(int isFacebookBtnVisible) {
			this.isFacebookBtnVisible = isFacebookBtnVisible;
		}

		public int getIsBahaBtnVisible() {
			return isBahaBtnVisible;
		}

		public void setIsBahaBtnVisible(int isBahaBtnVisible) {
			this.isBahaBtnVisible = isBahaBtnVisible;
		}
		
		public int getIsBindFacebookBtnVisible() {
			return isBindFacebookBtnVisible;
		}

		public void setIsBindFacebookBtnVisible(int isBindFacebookBtnVisible) {
			this.isBindFacebookBtnVisible = isBindFacebookBtnVisible;
		}

		public int getIsBindMacBtnVisible() {
			return isBindMacBtnVisible;
		}

		public void setIsBindMacBtnVisible(int isBindMacBtnVisible) {
			this.isBindMacBtnVisible = isBindMacBtnVisible;
		}

		public int getIsBindYahooBtnVisible() {
			return isBindYahooBtnVisible;
		}

		public void setIsBindYahooBtnVisible(int isBindYahooBtnVisible) {
			this.isBindYahooBtnVisible = isBindYahooBtnVisible;
		}

		public int getIsBindGoogleBtnVisible() {
			return isBindGoogleBtnVisible;
		}

		public void setIsBindGoogleBtnVisible(int isBindGoogleBtnVisible) {
			this.isBindGoogleBtnVisible = isBindGoogleBtnVisible;
		}

		public int getIsBindBahaBtnVisible() {
			return isBindBahaBtnVisible;
		}

		public void setIsBindBahaBtnVisible(int isBindBahaBtnVisible) {
			this.isBindBahaBtnVisible = isBindBahaBtnVisible;
		}	
}
