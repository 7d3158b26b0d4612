/*
 * Activity that shows one web page in a WebView under a title, both taken from the launching
 * intent's "activityName" and "webLink" extras. A progress bar stays visible while loading; when
 * the client reports a finished page it hides the bar and reveals the WebView. Links followed
 * inside the page load in the same view, and the back button closes the activity.
 */
package com.draletro.apps.studio.lightvpn.view.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draletro.apps.studio.lightvpn.R;

import ui.BaseActivity;

public class loadingWebData extends BaseActivity {
    public WebView          webView;
    public ImageView webBackButton;
    public TextView titleText;
    public ProgressBar progressBar;

    /**
     * Inner rather than static, so its callbacks can reach the activity's progress bar and
     * WebView.
     */
    public final class PageWebViewClient extends WebViewClient {
        @Override
        public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
            super.onPageStarted(webview, url, bitmap);
        }

        @Override
        public final void onPageFinished(WebView webview, String url) {
            super.onPageFinished(webview, url);

            // onPageFinished may fire more than once, for example on redirects; repeated calls
            // leave the same state.
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

        }

        /**
         * Loads each requested URL in this same WebView and returns true to mark the URL as
         * handled by the app itself.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webview, String str) {
            webview.loadUrl(str);
            return true;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_web_data);

        webView        = findViewById(R.id.webview);
        webBackButton  = findViewById(R.id.web_back_button);
        titleText      = findViewById(R.id.activity_name);
        progressBar    = findViewById(R.id.progressBar);

        Intent  intent = getIntent();
        String activityName = intent.getStringExtra("activityName");
        String webLink = intent.getStringExtra("webLink");

        titleText.setText(activityName);

        webView.setWebViewClient(new PageWebViewClient());
        webView.loadUrl(webLink);

        webBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

    }
}
