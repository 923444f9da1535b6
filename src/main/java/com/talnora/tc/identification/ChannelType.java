package com.talnora.tc.identification;

/**
 * 渠道标识（舊版接口 EfunPlatform 使用），保存的是枚舉名稱
 */
public enum ChannelType {
	/**谷歌商店*/
	Efun_Google,
	/**官网*/
	Efun_Efun,
	/**华硕渠道*/
	EFUN_EFD_ASUS,
	/**远传渠道*/
	EFUN_EFD_FETNET,
}
