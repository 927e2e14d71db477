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
     * it keeps every address key.
     */
    public static class ResultBean {
        private int id;
        private String name;
        private String phone;
        private String detail;
        private AreaBean province;
        private AreaBean city;
        private AreaBean zone;

        public int getId() {
            return id;
        }

        public static class AreaBean {
            private String full_name;

            public String getFull_name() {
                return full_name;
            }
        }
    }
}
