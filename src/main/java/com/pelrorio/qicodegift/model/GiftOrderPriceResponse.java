/*
 * Reads two integer prices for an order, the product price and the total, from result; a missing
 * key leaves its value at 0.
 */
package com.pelrorio.qicodegift.model;

/**
 * 订单价格
 */
public class GiftOrderPriceResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int product_price;
        private int total_price;

        public int getProduct_price() {
            return product_price;
        }

        public int getTotal_price() {
            return total_price;
        }
    }
}
