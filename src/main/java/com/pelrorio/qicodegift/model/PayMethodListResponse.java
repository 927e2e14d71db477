/*
 * Each entry under result.pay_method gives a method's id, name, description and two icons, one
 * normal and one gray. Both icons use IconBean, which has the same url and ratio keys as the image
 * beans elsewhere.
 */
package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 支付方式列表
 */
public class PayMethodListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<PayMethodBean> pay_method;

        public List<PayMethodBean> getPay_method() {
            return pay_method;
        }

        public static class PayMethodBean {
            private int id;
            private String name;
            private String desc;
            private IconBean icon;
            /**
             * A second icon of the same shape; which one to show is left to the caller.
             */
            private IconBean icon_gray;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public IconBean getIcon() {
                return icon;
            }

            public IconBean getIcon_gray() {
                return icon_gray;
            }

            public static class IconBean {
                private String image_url;
                /**
                 * Kept as a double so fractional ratios from the JSON are not cut off.
                 */
                private double aspect_ratio;

                public String getImage_url() {
                    return image_url;
                }

                public double getAspect_ratio() {
                    return aspect_ratio;
                }
            }
        }
    }
}
