package com.pririren.tgwy.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririren.tgwy.MyApplication;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;

import okhttp3.Request;

/**
 * Shows the web page of the "url" extra under the "title" extra (or, without one, the page's own
 * title). Back goes back in the page's history first.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void processLogic() {
        final String title = getIntent().getStringExtra("title");
        setTitleAndClick(title == null ? "" : title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) setTitleAndClick(pageTitle);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // Pages are served by the same backend as the app's requests.
            webView.loadUrl(MyApplication.redirect(new Request.Builder().url(url).build()).url().toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
