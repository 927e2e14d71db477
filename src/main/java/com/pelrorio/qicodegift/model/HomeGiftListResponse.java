/*
 * Each entry under result.gift_data carries an id, title, like count, two URLs, a cover picture
 * and a list of tag names; Gson fills every field from the key of the same name.
 */
package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 首页礼物列表
 */
public class HomeGiftListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<GiftDataBean> gift_data;

        public List<GiftDataBean> getGift_data() {
            return gift_data;
        }

        public static class GiftDataBean {
            private int id;
            private String title;
            /**
             * Like count as an int; a missing key leaves it 0.
             */
            private int like;
            private String detail_url;
            /**
             * A second URL kept apart from detail_url, both as plain strings.
             */
            private String detail_download_url;
            private CoverBean cover;
            /**
             * Tags carry only a name; an entry with no tag key gets a null list, not an empty one.
             */
            private List<TagBean> tag;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getLike() {
                return like;
            }

            public String getDetail_url() {
                return detail_url;
            }

            public String getDetail_download_url() {
                return detail_download_url;
            }

            public CoverBean getCover() {
                return cover;
            }

            public List<TagBean> getTag() {
                return tag;
            }

            public static class CoverBean {
                private String image_url;
                /**
                 * Ratio of the cover picture as a double, so fractional values from the JSON
                 * survive.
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
        }
    }
}
