/*
 * Reads the default delivery address. Its ResultBean is the common address shape that the address
 * beans of several other responses extend, so a field added here is parsed in all of them. Gson
 * maps each field from the JSON key of the same name.
 */
package com.pelrorio.qicodegift.model;

/**
 * 默认收货地址
 */
public class DeliveryAddressResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Also parsed directly from the address JSON that the address screens return.
     */
    public static class ResultBean {
        private int id;
        private String name;
        private String phone;
        private String detail;
        /**
         * Province, city and zone share one type; only full_name is read from each level.
         */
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
