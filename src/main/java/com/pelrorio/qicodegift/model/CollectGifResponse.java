package com.pelrorio.qicodegift.model;

/**
 * 收藏 / 取消收藏，只有 status
 */
public class CollectGifResponse extends BaseResponse {
}
