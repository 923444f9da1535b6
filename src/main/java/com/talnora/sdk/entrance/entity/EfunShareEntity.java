/*
 * Content of a feed share: the link, picture address, server name, caption and description. Each
 * has plain accessors, and the feed listener is inherited from the base. Unset fields stay null.
 */
package com.talnora.sdk.entrance.entity;

/**
 * Facebook 分享 <br>@need 分享内容与 efunCallBack（FbFeedCallback.FbFeedListener）
 */
public class EfunShareEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;

	private String shareLinkUrl;

	/**
	 * The sample game never sets this, so its shares go out with a null picture address.
	 */
	private String sharePictureUrl;

	private String serverName;

	private String shareCaption;

	private String shareDescrition;

	public String getShareLinkUrl() {
		return shareLinkUrl;
	}

	public void setShareLinkUrl(String shareLinkUrl) {
		this.shareLinkUrl = shareLinkUrl;
	}

	public String getSharePictureUrl() {
		return sharePictureUrl;
	}

	public void setSharePictureUrl(String sharePictureUrl) {
		this.sharePictureUrl = sharePictureUrl;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getShareCaption() {
		return shareCaption;
	}

	public void setShareCaption(String shareCaption) {
		this.shareCaption = shareCaption;
	}

	public String getShareDescrition() {
		return shareDescrition;
	}

	public void setShareDescrition(String shareDescrition) {
		this.shareDescrition = shareDescrition;
	}
}
