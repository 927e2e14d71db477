package com.pelrorio.qicodegift.model;

import com.google.gson.JsonObject;

/**
 * 支付凭据
 */
public class PayCharge extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The charge is kept as the server sent it, because it is handed on as JSON to the payment
     * service.
     */
    public static class ResultBean {
        private JsonObject charge;

        public JsonObject getCharge() {
            return charge;
        }
    }
}
