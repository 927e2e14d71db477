/*
 * Reads the list of collected item ids under result.collect_agent_gift; Gson fills each field from
 * the key of the same name, so names must match keys.
 */
package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 用户收藏的淘宝礼物 id
 */
public class AgentCollectionGiftIdsResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Integer> collect_agent_gift;

        public List<Integer> getCollect_agent_gift() {
            return collect_agent_gift;
        }
    }
}
