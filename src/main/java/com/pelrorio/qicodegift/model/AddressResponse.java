package com.pelrorio.qicodegift.model;

/**
 * 新增地址 / 设置默认地址
 */
public class AddressResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The whole result is written back to JSON and read as DeliveryAddressResponse.ResultBean, so
     * it takes every address key from it.
     */
    public static class ResultBean extends DeliveryAddressResponse.ResultBean {
    }
}
