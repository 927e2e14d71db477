/*
 * Each entry under result.address pairs a map_id with a full_name; map_id is kept as a string, not
 * a number, so every character sent in it survives.
 */
package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 省市区列表
 */
public class PolicyAddressResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AddressBean> address;

        public List<AddressBean> getAddress() {
            return address;
        }

        public static class AddressBean {
            private String map_id;
            private String full_name;

            public String getMap_id() {
                return map_id;
            }

            public String getFull_name() {
                return full_name;
            }
        }
    }
}
