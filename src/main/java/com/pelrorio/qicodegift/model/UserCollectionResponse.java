/*
 * Each entry under result.collect_custom_gift describes a collected gift: id, title, subtitle,
 * creation time, a detail URL, a cover picture, tag names and its styles. Only the price of each
 * style is kept, so a gift with several styles yields several prices. Field names match the JSON
 * keys because Gson fills them by name.
 */
package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 用户收藏的定制礼物
 */
public class UserCollectionResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<CollectCustomGiftBean> collect_custom_gift;

        public List<CollectCustomGiftBean> getCollect_custom_gift() {
            return collect_custom_gift;
        }

        public static class CollectCustomGiftBean {
            private int id;
            private String title;
            private String sub_title;
            /**
             * The time is kept as the string sent; nothing here parses it.
             */
            private String create_time;
            private String detail_url;
            private CoverBean cover;
            /**
             * Tags hold only a name; a missing key gives a null list.
             */
            private List<TagBean> tag;
            private List<StyleBean> style;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDetail_url() {
                return detail_url;
            }

            public CoverBean getCover() {
                return cover;
            }

            public List<TagBean> getTag() {
                return tag;
            }

            public List<StyleBean> getStyle() {
                return style;
            }

            public static class CoverBean {
                private String image_url;
                /**
                 * Cover ratio as a double so fractional values survive parsing.
                 */
                private double aspect_ratio;

                public String getImage_url() {
                    return image_url;
                }

                public double getAspect_ratio() {
                    return aspect_ratio;
                }
            }

            public static class TagBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class StyleBean {
                /**
                 * Integer price of one style; 0 when the key is missing.
                 */
                private int price;

                public int getPrice() {
                    return price;
                }
            }
        }
    }
}
