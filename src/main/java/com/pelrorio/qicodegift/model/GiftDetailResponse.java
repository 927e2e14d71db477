/*
 * Parses the detail of a gift made to order. The result lists its styles, each with its own price
 * and picture, its templates with pictures and the options a buyer fills in, and the delivery
 * services on offer. ImageBean is declared once inside TemplateBean and reused for style pictures
 * and delivery icons, so a change to ImageBean touches all three.
 */
package com.pelrorio.qicodegift.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 定制礼物详情
 */
public class GiftDetailResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private String sub_title;
        /**
         * One entry per style, each with its own id and integer price.
         */
        private List<StyleBean> style;
        private List<TemplateBean> template;
        private List<SupportExpressBean> support_express;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public List<StyleBean> getStyle() {
            return style;
        }

        public List<TemplateBean> getTemplate() {
            return template;
        }

        public List<SupportExpressBean> getSupport_express() {
            return support_express;
        }

        public static class StyleBean {
            private int id;
            private String name;
            private int price;
            /**
             * A style has one picture, unlike a template, which has a list of them.
             */
            private TemplateBean.ImageBean image;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPrice() {
                return price;
            }

            public TemplateBean.ImageBean getImage() {
                return image;
            }
        }

        /**
         * The list is written to JSON for the template screen and read back whole.
         */
        public static class TemplateBean {
            private int id;
            private String name;
            private List<ImageBean> image;
            /**
             * Options to fill in for this template; each carries a rule string and a text
             * describing it, plus default contents.
             */
            private List<CustomOptionBean> custom_option;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            public List<CustomOptionBean> getCustom_option() {
                return custom_option;
            }

            public static class ImageBean {
                private String image_url;
                /**
                 * Kept as a double so fractional values from the JSON are not truncated.
                 */
                private double aspect_ratio;

                public String getImage_url() {
                    return image_url;
                }

                public double getAspect_ratio() {
                    return aspect_ratio;
                }
            }

            public static class CustomOptionBean {
                private int id;
                private String name;
                /**
                 * regular and regular_desc are kept as the server's strings; no check against them
                 * happens in this class.
                 */
                private String regular;
                private String regular_desc;
                /**
                 * The JSON key default is a Java keyword, so the field is named defaultX and
                 * mapped through SerializedName; changing the annotation value breaks parsing of
                 * this list.
                 */
                @SerializedName("default")
                private List<DefaultBean> defaultX;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getRegular() {
                    return regular;
                }

                public String getRegular_desc() {
                    return regular_desc;
                }

                public List<DefaultBean> getDefaultX() {
                    return defaultX;
                }

                public static class DefaultBean {
                    private String content;

                    public String getContent() {
                        return content;
                    }
                }
            }
        }

        /**
         * Returned as JSON and read as GiftOrderInfoResponse...DefaultExpressBean, so id, name and
         * price keep the same keys.
         */
        public static class SupportExpressBean {
            private int id;
            private String name;
            private String desc;
            /**
             * An int, the same type as the price in DefaultExpressBean, so a copy through JSON
             * keeps its value.
             */
            private int price;
            /**
             * The icon reuses TemplateBean.ImageBean, so it has the same url and ratio keys.
             */
            private TemplateBean.ImageBean icon;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public TemplateBean.ImageBean getIcon() {
                return icon;
            }
        }
    }
}
