package com.talnora.sdk.entrance.constant;

/**
 * 支付标识
 * @need
 * 获取到为枚举类型被转化为字符串，需要解析
 */
public enum EfunPayType {
	/**谷歌支付*/
	PAY_GOOGLE,
	/**第三方平台支付*/
	PAY_THIRD_PLATFORM,
	/**t_store*/
	PAY_TSTROE,
	/**kakao*/
	PAY_KAKAO,
	/**naver*/
	PAY_NAVER,
	/**olleh*/
	PAY_OLLEH,
	/**U+*/
	PAY_UPLUS,
	/**亚马逊商店*/
	PAY_AMAZON,
	/**VNG*/
	PAY_VNG,
	
	/**Mol商店*/
	PAY_MOLSTORE,
	/**Mol商店<br>Wallet*/
	PAY_MOLSTORE_WALLET,
	/**Mol商店<br>PIN*/
	PAY_MOLSTORE_PIN,
	
	/**CyPay*/
	PAY_CYPAY,
	/**Fortumo*/
	PAY_FORTUMO,
	
	
	/**mimopay*/
	PAY_MIMOPAY,
	
	
	/**Mimopay<br>U-Point*/
	PAY_MIMOPAY_UPOINT,
	/**Mimopay<br>ATM BCA*/
	PAY_MIMOPAY_ATM_BCA,
	/**Mimopay<br>ATM Bersama*/
	PAY_MIMOPAY_ATM_BERSAMA,
	/**Mimopay<br>XL Airtime*/
	PAY_MIMOPAY_XL_AIRTIME,
	
	/**Blue Mobile*/
	PAY_BLUE_MOBILE,
	/**Blue Mobile<br>SMS*/
	PAY_BLUE_MOBILE_SMS,
	/**Blue Mobile<br>12Call*/
	PAY_BLUE_MOBILE_12CALL,
	/**Blue Mobile<br>TrueMoney*/
	PAY_BLUE_MOBILE_TRUEMONEY,
	
	/**easy2pay*/
	PAY_EASY_2_PAY,

}
