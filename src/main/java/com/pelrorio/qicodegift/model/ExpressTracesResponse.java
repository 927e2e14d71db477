/*
 * Parses tracking steps: result.trace is a list whose entries each hold a time and a station text,
 * both kept as the strings sent.
 */
package com.pelrorio.qicodegift.model;

import java.util.List;

/**
 * 物流轨迹
 */
public class ExpressTracesResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TraceBean> trace;

        public List<TraceBean> getTrace() {
            return trace;
        }

        public static class TraceBean {
            /**
             * The time stays a string; no date parsing happens in this class.
             */
            private String accept_time;
            private String accept_station;

            public String getAccept_time() {
                return accept_time;
            }

            public String getAccept_station() {
                return accept_station;
            }
        }
    }
}
