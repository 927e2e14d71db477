package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 淘宝礼物列表
 */
public class TaobaoGiftListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<MarketGiftDataBean> market_gift_data;

        public List<MarketGiftDataBean> getMarket_gift_data() {
            return market_gift_data;
        }

        public static class MarketGiftDataBean {
            private int id;
            private String item_id;
            private String title;
            private int price;
            private String market_url;
            private List<ImageBean> image;

            public int getId() {
                return id;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getTitle() {
                return title;
            }

            public int getPrice() {
                return price;
            }

            public String getMarket_url() {
                return market_url;
            }

            public List<ImageBean> getImage() {
                return image;
            }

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
