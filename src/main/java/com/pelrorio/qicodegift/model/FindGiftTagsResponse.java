/*
 * Each entry in result.tag_data pairs a numeric id with a display name. The list keeps the
 * server's order, and Gson leaves it null, not empty, when the key is missing.
 */
package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 发现页标签
 */
public class FindGiftTagsResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TagDataBean> tag_data;

        public List<TagDataBean> getTag_data() {
            return tag_data;
        }

        public static class TagDataBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
