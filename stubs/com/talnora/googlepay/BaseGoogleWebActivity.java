package com.talnora.googlepay;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;

/**
 * Stand-in for the maker's billing library (com.talnora.googlepay): web payment. It calls
 * initPay (window features, pay URLs, site) before any content, then the order beans, then shows
 * a WebView with the web pay page: pay URL + site + the web order as query (with cardData(), the
 * game code and language). A page that fails to load under the preferred URL is loaded from the
 * spare one.
 */
public abstract class BaseGoogleWebActivity extends Activity {

	private String payPreferredUrl = "", paySpareUrl = "", efunDomainSite = "pay_webOrder.shtml?";
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPay();
		initGoogleOrderBean();
		WebOrderBean order = initWebOrderBean();
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (failingUrl.startsWith(payPreferredUrl) && !paySpareUrl.equals(payPreferredUrl)) {
					view.loadUrl(paySpareUrl + failingUrl.substring(payPreferredUrl.length()));
				}
			}
		});
		setContentView(webView);
		String[] keys = { "userId", "creditId", "serverCode", "roleId", "efunLevel", "efunRole", "remark",
				"levelType", "cardData", "payFrom", "payType", "gameCode", "language" };
		String[] values = { order.getUserId(), order.getCreditId(), order.getServerCode(), order.getRoleId(),
				order.getEfunLevel(), order.getEfunRole(), order.getRemark(), order.getLevelType(), cardData(),
				order.getPayFrom(), order.getPayType(), EfunResConfiguration.getGameCode(this),
				EfunResConfiguration.getLanguage(this) };
		StringBuilder url = new StringBuilder(payPreferredUrl + efunDomainSite);
		for (int i = 0; i < keys.length; i++) {
			url.append(i == 0 ? "" : "&").append(keys[i]).append('=').append(Uri.encode(values[i] == null ? "" : values[i]));
		}
		EfunLogUtil.logI("web pay: " + url);
		webView.loadUrl(url.toString());
	}

	protected WebView getWebView() {
		return webView;
	}

	protected abstract GoogleOrderBean initGoogleOrderBean();

	protected abstract WebOrderBean initWebOrderBean();

	protected abstract void initPay();

	protected String cardData() {
		return "";
	}

	public void setPayPreferredUrl(String payPreferredUrl) {
		this.payPreferredUrl = payPreferredUrl;
	}

	public void setPaySpareUrl(String paySpareUrl) {
		this.paySpareUrl = paySpareUrl;
	}

	public void setEfunDomainSite(String efunDomainSite) {
		this.efunDomainSite = efunDomainSite;
	}
}
