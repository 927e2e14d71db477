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
         * so the keys match it.
         */
        public static class DeliveryAddressBean {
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

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getDetail() {
                return detail;
            }

            public AreaBean getProvince() {
                return province;
            }

            public AreaBean getCity() {
                return city;
            }

            public AreaBean getZone() {
                return zone;
            }

            public static class AreaBean {
                private String full_name;

                public String getFull_name() {
                    return full_name;
                }
            }
        }
    }
}
