/*
 * The list under result.market_gift_data uses the same item shape as the collection list.
 */
package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 淘宝礼物列表
 */
public class TaobaoGiftListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<MarketGiftDataBean> market_gift_data;

        public List<MarketGiftDataBean> getMarket_gift_data() {
            return market_gift_data;
        }

        /**
         * Adds nothing, so every key comes from AgentGiftDataBean; change that class to change
         * this one.
         */
        public static class MarketGiftDataBean extends TaobaoCollectionListResponse.ResultBean.AgentGiftDataBean {
        }
    }
}
