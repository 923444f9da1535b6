package com.talnora.sdk.entrance.constant;

/**
 * 渠道标识
 * @need
 * 获取到为枚举类型被转化为字符串，需要解析
 */
public enum EfunChannelType {
	/**谷歌商店及相关*/
	CHANNEL_GOOGLE,
	/**官网*/
	CHANNEL_EFUN,
	/**91助手*/
	CHANNEL_91,
	/**亚马逊商店*/
	CHANNEL_AMAZON,
	/**UC渠道*/
	CHANNEL_UC,
	/**龙众渠道*/
	CHANNEL_LONGZHONG,
	/**华硕渠道*/
	CHANNEL_EFD_ASUS,
	/**远传渠道*/
	CHANNEL_EFD_FETNET,
	/**大哥大平台*/
	CHANNEL_DA_GE_DA,
	/**Tstroe商店*/
	CHANNEL_TSTROE,
	/**Naver商店*/
	CHANNEL_NAVER,
	/**Uplus商店*/
	CHANNEL_UPLUS,
	/**Olleh商店*/
	CHANNEL_OLLEH,
	/**Kakao商店*/
	CHANNEL_KAKAO,
	/**百度*/
	CHANNEL_BAIDU,
	/**VNG*/
	CHANNEL_VNG,
	/**SOHU*/
	CHANNEL_SOHU,
	/**GGP*/
	CHANNEL_GGP,
	/**GETJAR*/
	CHANNEL_GETJAR,
	/**APPOTA*/
	CHANNEL_APPOTA,
	/**MOBOGENIE*/
	CHANNEL_MOBOGENIE,
	/**SAMSUNG*/
	CHANNEL_SAMSUNG,
}
