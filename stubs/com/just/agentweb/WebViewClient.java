// Stand-in for AgentWeb's WebViewClient (com.just.agentweb): the platform client the pages are handed to.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
