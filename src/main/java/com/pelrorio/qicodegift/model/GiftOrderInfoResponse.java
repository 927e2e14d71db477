/*
 * Parses the order shown before payment. The result splits into the charge, holding its delivery,
 * address and payment method, the commodity with its default delivery, and the style with its
 * picture and price. Both express beans keep the same id, name and price keys, so one can be
 * filled from the other's JSON.
 */
package com.pelrorio.qicodegift.model;

/**
 * 订单详情（支付页）
 */
public class GiftOrderInfoResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ChargeBean charge;
        private CommodityBean commodity;
        private StyleBean style;

        public ChargeBean getCharge() {
            return charge;
        }

        public CommodityBean getCommodity() {
            return commodity;
        }

        public StyleBean getStyle() {
            return style;
        }

        public static class ChargeBean {
            /**
             * The charge's own delivery, separate from the commodity's default_express; both have
             * the same keys.
             */
            private ExpressBean express;
            private DeliveryAddressBean delivery_address;
            /**
             * Only the method's id is kept, with no name or icon.
             */
            private PayMethodBean pay_method;

            public ExpressBean getExpress() {
                return express;
            }

            public DeliveryAddressBean getDelivery_address() {
                return delivery_address;
            }

            public PayMethodBean getPay_method() {
                return pay_method;
            }

            public static class ExpressBean {
                private int id;
                private String name;
                /**
                 * Held as an int, like every price in these responses, so there is no fractional
                 * part.
                 */
                private int price;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getPrice() {
                    return price;
                }
            }

            /**
             * Adds no fields; id, name, phone, detail and the three area levels all come from the
             * shared address bean.
             */
            public static class DeliveryAddressBean extends DeliveryAddressResponse.ResultBean {
            }

            public static class PayMethodBean {
                private int id;

                public int getId() {
                    return id;
                }
            }
        }

        public static class CommodityBean {
            private int id;
            private String title;
            private String sub_title;
            /**
             * A whole number; a missing key leaves it 0.
             */
            private int delivery_delay;
            /**
             * Null when the reply has no default_express key.
             */
            private DefaultExpressBean default_express;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public int getDelivery_delay() {
                return delivery_delay;
            }

            public DefaultExpressBean getDefault_express() {
                return default_express;
            }

            /**
             * Same keys as ChargeBean.ExpressBean, which is filled from its JSON.
             */
            public static class DefaultExpressBean {
                private int id;
                private String name;
                private int price;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getPrice() {
                    return price;
                }
            }
        }

        public static class StyleBean {
            private String name;
            /**
             * The only price this reply carries for the style.
             */
            private int origin_price;
            private ImageBean image;

            public String getName() {
                return name;
            }

            public int getOrigin_price() {
                return origin_price;
            }

            public ImageBean getImage() {
                return image;
            }

            /**
             * A separate image type with the same keys as the other image beans, so JSON for
             * either fits both.
             */
            public static class ImageBean {
                private String image_url;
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
