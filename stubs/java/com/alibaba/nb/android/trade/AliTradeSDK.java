// Stand-in for the Alibaba trade SDK entry point com.alibaba.nb.android.trade.AliTradeSDK (not served
// by any registry). asyncInit makes the trade service available and answers success; the service
// only opens the page's URL in the caller's WebView.
package com.alibaba.nb.android.trade;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.nb.android.trade.callback.AliTradeInitCallback;
import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;
import com.alibaba.nb.android.trade.model.AliTradeTaokeParams;
import com.alibaba.nb.android.trade.uibridge.AliTradeBasePage;
import com.alibaba.nb.android.trade.uibridge.IAliTradeService;

import java.util.Map;

public class AliTradeSDK {

    private static IAliTradeService sTradeService;

    /**
     * There is nothing to load, so the service is ready when this returns and the callback is told
     * so at once.
     */
    public static void asyncInit(Context context, AliTradeInitCallback callback) {
        sTradeService = new WebViewTradeService();
        callback.onSuccess();
    }

    /**
     * @return the service of that type, or null before asyncInit
     */
    public static <T> T getService(Class<T> clazz) {
        return clazz.isInstance(sTradeService) ? clazz.cast(sTradeService) : null;
    }

    /**
     * Only H5 pages in the given WebView. No trade can be completed in this stand-in, so the
     * process callback is never called; taoke and extra params are not sent.
     */
    private static class WebViewTradeService implements IAliTradeService {
        @Override
        public void show(Activity activity, WebView webView, WebViewClient webViewClient, AliTradeBasePage page,
                         AliTradeShowParams showParams, AliTradeTaokeParams taokeParams, Map<String, String> exParams,
                         AliTradeProcessCallback callback) {
            webView.setWebViewClient(webViewClient);
            webView.loadUrl(page.getUrl());
        }
    }
}
