/*
 * Reads the login result: a numeric user id, the token, the phone and the portrait, each from the
 * key of the same name.
 */
package com.pelrorio.qicodegift.model;

/**
 * 登录
 */
public class UserLoginResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        /**
         * The token is kept as the raw string the server sent.
         */
        private String token;
        private String phone;
        private String portrait;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
