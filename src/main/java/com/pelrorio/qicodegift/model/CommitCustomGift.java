/*
 * The status part comes from BaseResponse; only result.charge_id is read here, and it stays 0 when
 * the key is absent.
 */
package com.pelrorio.qicodegift.model;

/**
 * 提交定制表单，返回订单 id
 */
public class CommitCustomGift extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int charge_id;

        public int getCharge_id() {
            return charge_id;
        }
    }
}
