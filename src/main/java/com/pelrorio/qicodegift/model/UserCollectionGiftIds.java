/*
 * Reads the ids under result.collect_custom_gift as Integers; the list stays null when the key is
 * absent, rather than empty.
 */
package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 用户收藏的定制礼物 id
 */
public class UserCollectionGiftIds extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Integer> collect_custom_gift;

        public List<Integer> getCollect_custom_gift() {
            return collect_custom_gift;
        }
    }
}
