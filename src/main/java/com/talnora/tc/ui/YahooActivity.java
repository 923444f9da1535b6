/*
 * Obtains a Yahoo user id and returns it to the caller as a login or bind result. onCreate reads
 * the bind extra and, when SharedPreferences efun.Yahoo already hold yahooId, returns it at once;
 * otherwise onStart opens a registration page in a CommonWebView. When that page navigates to the
 * callback prefix, the id is cut from the first query parameter, saved if the URL contains ?gid=,
 * and passed through the handler, which sets the result code and finishes.
 */
package com.talnora.tc.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.ui.view.CommonWebView;

import org.apache.commons.lang3.StringUtils;

public class YahooActivity extends Activity {
    /**
     * Null until read from preferences or parsed from a callback URL; onStart opens the web page
     * only while it is empty.
     */
    private String id = null;
    private boolean isBind = false;
    private SharedPreferences settings = null;

    /**
     * Picks BIND_YAHOO_LOGIN or COMMON_YAHOO_LOGIN from isBind, the same codes PageContainer
     * routes to the BIND_YAHOO and LOGIN pages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = (Intent) msg.obj;
            if (isBind) {
                setResult(Constant.ActivityResult.BIND_YAHOO_LOGIN, intent);
            } else {
                setResult(Constant.ActivityResult.COMMON_YAHOO_LOGIN, intent);
            }
            finish();

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isBind = getIntent().getBooleanExtra("bind", false);
        EfunLogUtil.logD("isBind:" + isBind);

        settings = getSharedPreferences("efun.Yahoo", 0);
        id = settings.getString("yahooId", null);
        // 已保存过 id 时直接返回结果
        if (StringUtils.isNotEmpty(id)) {
            Intent it = new Intent();
            it.putExtra("data", id);
            if (isBind) {
                setResult(Constant.ActivityResult.BIND_YAHOO_LOGIN, it);
            } else {
                setResult(Constant.ActivityResult.COMMON_YAHOO_LOGIN, it);
            }
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isEmpty is true for null and for an empty saved value, so a blank yahooId also leads to
        // the web login.
        if (StringUtils.isEmpty(id))
            startWebViewLogin("https://tw.games.yahoo.com/playweb/reg.php?gamename=M_ZZWS");
    }

    private void startWebViewLogin(String uri) {
        LinearLayout llayout = new LinearLayout(this);
		CommonWebView commonWebView = new CommonWebView(this);
        llayout.addView(commonWebView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(llayout);
		commonWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Pages outside the callback prefix are loaded in this same web view, so
                // navigation continues inside the activity.
                if (url == null || !url.startsWith("https://login.portal.example/")) {
                    EfunLogUtil.logD("load url");
                    view.loadUrl(url);
                    return true;
                }

                String uri = url.toString();
                // split takes a regex, hence the bracketed question mark; for example a query
                // gid=42&x=1 gives first parameter gid=42 and id 42, while a URL with no query or
                // a second question mark is just loaded.
                String[] seperatedStrings = uri.split("[?]");
                if (seperatedStrings.length != 2) {
                    EfunLogUtil.logD("load url");
                    view.loadUrl(url);
                    return true;
                }
                // 取第一个参数的值作为 id
                String[] infoString = seperatedStrings[1].split("&");
                id = infoString[0].substring(infoString[0].indexOf('=') + 1);
                EfunLogUtil.logD("id:" + id);
                Intent intent = new Intent();
                // Without ?gid= the result intent carries no data and nothing is saved, though the
                // parsed id stays in the field.
                if (uri.indexOf("?gid=") != -1) {
                    intent.putExtra("data", id);
                    EfunLogUtil.logD("save yahoo id:" + id);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("yahooId", id);
                    editor.commit();
                }
                // setResult and finish run from the handler's message rather than inside this
                // WebView callback.
                Message message = handler.obtainMessage();
                message.obj = intent;
                message.sendToTarget();

                return true;
            }
        });
		commonWebView.loadUrl(uri);
    }
}
