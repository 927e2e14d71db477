// Stand-in for com.alibaba.nb.android.trade.uibridge.IAliTradeService of the Alibaba trade SDK (not
// served by any registry). Obtained through AliTradeSDK.getService.
package com.alibaba.nb.android.trade.uibridge;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;
import com.alibaba.nb.android.trade.model.AliTradeTaokeParams;

import java.util.Map;

public interface IAliTradeService {

    /**
     * Shows the page in webView, with webViewClient receiving its page events.
     */
    void show(Activity activity, WebView webView, WebViewClient webViewClient, AliTradeBasePage page,
              AliTradeShowParams showParams, AliTradeTaokeParams taokeParams, Map<String, String> exParams,
              AliTradeProcessCallback callback);
}
