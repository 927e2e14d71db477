package com.pelrorio.qicodegift.model;

/**
 * 所有返回的外层：{"status":{"code":..,"description":".."},"result":{..}}，code 为 0 表示成功。
 * The result is declared by each response class itself.
 */
public class BaseResponse {

    private StatusBean status;

    public StatusBean getStatus() {
        return status;
    }

    public boolean isResponseSuccess() {
        return status.code == 0;
    }

    /**
     * 服务器返回的错误描述
     */
    public String getErroMessage() {
        return status.description;
    }

    public static class StatusBean {
        private int code;
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
