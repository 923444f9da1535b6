package com.talnora.sdk.entrance.constant;

/**
 * 分享标识
 */
public enum EfunShareType {
	/**FaceBook*/
	EFUN_SHARE_FACEBOOK,
	/**Twitter*/
	EFUN_SHARE_TWITTER,
	/**Kakao*/
	EFUN_SHARE_KAKAO,
	/**Vk*/
	EFUN_SHARE_VK,
	/**Google*/
	EFUN_SHARE_GOOGLE,
}
