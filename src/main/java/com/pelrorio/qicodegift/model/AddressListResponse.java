package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DeliveryAddressBean> delivery_address;

        public List<DeliveryAddressBean> getDelivery_address() {
            return delivery_address;
        }

        /**
         * Written back to JSON as a chosen address and read as DeliveryAddressResponse.ResultBean,
         * whose keys it takes.
         */
        public static class DeliveryAddressBean extends DeliveryAddressResponse.ResultBean {
        }
    }
}
