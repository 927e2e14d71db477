/*
 * Each entry under result.charge_data is one order: its id, the commodity, the chosen style and
 * template, and the charge with order number, time, status, price, amount, tracking number,
 * express and address. ImageBean is declared once inside ChargeDataBean and used for both the
 * commodity cover and the style picture. The address reuses the shared address shape from
 * DeliveryAddressResponse.
 */
package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 用户订单列表
 */
public class UserOrderListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ChargeDataBean> charge_data;

        public List<ChargeDataBean> getCharge_data() {
            return charge_data;
        }

        /**
         * Passed to the order screen as JSON and parsed back into this class.
         */
        public static class ChargeDataBean {
            /**
             * The order's own id, separate from commodity.id.
             */
            private int id;
            private CommodityBean commodity;
            private StyleBean style;
            /**
             * Only the template's name is kept.
             */
            private TemplateBean template;
            private ChargeBean charge;

            public int getId() {
                return id;
            }

            public CommodityBean getCommodity() {
                return commodity;
            }

            public StyleBean getStyle() {
                return style;
            }

            public TemplateBean getTemplate() {
                return template;
            }

            public ChargeBean getCharge() {
                return charge;
            }

            /**
             * Shared by the cover and the style picture; it has the same keys as the image beans
             * in other responses.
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

            public static class CommodityBean {
                private int id;
                private String title;
                /**
                 * The commodity's cover picture uses the shared ImageBean above.
                 */
                private ImageBean cover;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public ImageBean getCover() {
                    return cover;
                }
            }

            public static class StyleBean {
                private String name;
                /**
                 * The style keeps only its name and picture.
                 */
                private ImageBean image;

                public String getName() {
                    return name;
                }

                public ImageBean getImage() {
                    return image;
                }
            }

            public static class TemplateBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class ChargeBean {
                private String order_no;
                /**
                 * Creation time stays a string; nothing here parses it.
                 */
                private String create_time;
                /**
                 * status is a string as sent, not an enum, so any new value from the server parses
                 * without error.
                 */
                private String status;
                /**
                 * price and amount are read separately as ints; nothing here derives one from the
                 * other.
                 */
                private int price;
                private int amount;
                /**
                 * Tracking number as a string; it is null when the key is absent.
                 */
                private String express_number;
                private ExpressBean express;
                private DeliveryAddressBean delivery_address;

                public String getOrder_no() {
                    return order_no;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getStatus() {
                    return status;
                }

                public int getPrice() {
                    return price;
                }

                public int getAmount() {
                    return amount;
                }

                public String getExpress_number() {
                    return express_number;
                }

                public ExpressBean getExpress() {
                    return express;
                }

                public DeliveryAddressBean getDelivery_address() {
                    return delivery_address;
                }

                public static class ExpressBean {
                    /**
                     * The express carries only a symbol string.
                     */
                    private String symbol;

                    public String getSymbol() {
                        return symbol;
                    }
                }

                /**
                 * Adds no fields; all address keys come from the shared bean.
                 */
                public static class DeliveryAddressBean extends DeliveryAddressResponse.ResultBean {
                }
            }
        }
    }
}
