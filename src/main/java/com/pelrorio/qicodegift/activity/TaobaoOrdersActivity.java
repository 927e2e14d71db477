/*
 * Shows the user's shop orders page in an embedded WebView through the AliTrade service, reusing
 * the detail screen's layout with the collect and share buttons hidden. onCreate sets up the
 * title, enables JavaScript, shows a progress dialog and asks the trade service to render the
 * orders page. The dialog is dismissed when the page finishes loading, and trade outcomes are
 * logged as analytics events. Activity results carrying data are forwarded to AliTradeEvent, and
 * the back button finishes the screen.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.nb.android.trade.AliTradeEvent;
import com.alibaba.nb.android.trade.AliTradeSDK;
import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliOpenType;
import com.alibaba.nb.android.trade.model.AliTradeResult;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;
import com.alibaba.nb.android.trade.uibridge.AliTradeMyOrdersPage;
import com.alibaba.nb.android.trade.uibridge.IAliTradeService;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.utils.UmengUtils;

public class TaobaoOrdersActivity extends BaseBindingActivity implements View.OnClickListener {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_web_proxy);
        initTitle();
        mWebView = (WebView) findViewById(R.id.wv_detail);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        showProgressDialog();
        IAliTradeService tradeService = AliTradeSDK.getService(IAliTradeService.class);
        AliTradeShowParams showParams = new AliTradeShowParams(AliOpenType.H5, false);
        // Unlike the detail screen, no taoke parameters are passed (null), and the events below
        // carry no extra map.
        tradeService.show(this, mWebView, new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }
        }, new AliTradeMyOrdersPage(0, true), showParams, null, null, new AliTradeProcessCallback() {
            @Override
            public void onTradeSuccess(AliTradeResult aliTradeResult) {
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Taobao_Orders_Trade_Success);
            }

            @Override
            public void onFailure(int i, String s) {
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Taobao_Orders_Trade_Failed);
            }
        });
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        View backView = findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
        titleTv.setText("淘宝订单");
        // Both buttons exist in the shared layout but have no use here; only the back view gets a
        // click listener.
        findViewById(R.id.img_collection).setVisibility(View.GONE);
        findViewById(R.id.img_share).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            AliTradeEvent.postEvent(4097, requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
