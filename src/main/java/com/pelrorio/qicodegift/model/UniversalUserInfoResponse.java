/*
 * Holds two parts of result: user_data with the user's name and portrait, and charge_status_size
 * with four order counts. Gson fills each part from its key; a missing part stays null, so
 * charge_status_size must be checked before its counts are read.
 */
package com.pelrorio.qicodegift.model;

/**
 * 我的页面用户信息
 */
public class UniversalUserInfoResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private UserDataBean user_data;
        private ChargeStatusSizeBean charge_status_size;

        public UserDataBean getUser_data() {
            return user_data;
        }

        public ChargeStatusSizeBean getCharge_status_size() {
            return charge_status_size;
        }

        public static class UserDataBean {
            private String name;
            /**
             * portrait is a plain string as sent; no URL handling happens here.
             */
            private String portrait;

            public String getName() {
                return name;
            }

            public String getPortrait() {
                return portrait;
            }
        }

        public static class ChargeStatusSizeBean {
            /**
             * Each count is an int and reads 0 when its key is missing, which looks the same as a
             * real zero.
             */
            private int wait_pay_count;
            private int wait_deliver_count;
            private int wait_accept_count;
            private int have_finished_count;

            public int getWait_pay_count() {
                return wait_pay_count;
            }

            public int getWait_deliver_count() {
                return wait_deliver_count;
            }

            public int getWait_accept_count() {
                return wait_accept_count;
            }

            public int getHave_finished_count() {
                return have_finished_count;
            }
        }
    }
}
