package com.module.common.sonic;

import android.content.Context;

import com.just.agentweb.AgentWeb;

/**
 * Loads one url into an AgentWeb page. The Sonic engine that would preload the page while the
 * WebView starts is not part of this build, so the page loads straight into the WebView once it
 * is bound.
 */
public class SonicImpl {
    private final String mUrl;

    public SonicImpl(String url, Context context) {
        mUrl = url;
    }

    /**
     * Without the Sonic engine there is no preload to start.
     */
    public void onCreateSession() {
    }

    /**
     * Loads the url into the AgentWeb's WebView.
     */
    public void bindAgentWeb(AgentWeb agentWeb) {
        agentWeb.getWebCreator().getWebView().loadUrl(mUrl);
    }
}
