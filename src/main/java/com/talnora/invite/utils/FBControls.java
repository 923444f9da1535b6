/*
 * Holds process-wide invite settings in a lazily created singleton and resolves localized string
 * resources. createString prefixes the resource name with the assigned language in lower case, so
 * language "EN" with name "title" looks up "en_title". With the default empty language, it looks
 * up the name as given.
 */
package com.talnora.invite.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;

public class FBControls {
	private static FBControls control;
	private String assignLanguage = "";
	public static com.talnora.invite.utils.FBControls instance() {
		if(control == null) {
			control = new com.talnora.invite.utils.FBControls();
		}
		return control;
	}
	
	private String efunAppPlatform;
	public String getEfunAppPlatform() {
		return efunAppPlatform;
	}
	public void setEfunAppPlatform(String efunAppPlatform) {
		this.efunAppPlatform = efunAppPlatform;
	}
	
	public String getAssignLanguage() {
		return assignLanguage;
	}
	public void setAssignLanguage(String assignLanguage) {
		this.assignLanguage = assignLanguage;
	}
	public String createString(Context context,String name){
		String language=com.talnora.invite.utils.FBControls.instance().getAssignLanguage().toLowerCase();
		if(!TextUtils.isEmpty(language)){
			return EfunResourceUtil.findStringByName(context, language+"_"+name);
		}else{
			return EfunResourceUtil.findStringByName(context, name);
		}
	}
}
