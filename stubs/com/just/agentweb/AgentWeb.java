// Stand-in for AgentWeb's com.just.agentweb.AgentWeb (not served): hands on to android.webkit.WebView.
// with(activity).setAgentWebParent(parent, params)...createAgentWeb() adds a WebView to the parent;
// ready().go(url) loads the url.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private WebView webView;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /**
         * No progress bar is shown here, unlike AgentWeb, whose default indicator draws one above
         * the page while it loads.
         */
        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder createAgentWeb() {
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            parent.addView(webView, params);
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}
