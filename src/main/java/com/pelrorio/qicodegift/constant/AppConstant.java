package com.pelrorio.qicodegift.constant;

import com.pelrorio.giftbox.R;

/**
 * 应用常量
 */
public class AppConstant {

    /**
     * 分页加载的起始页
     */
    public static final int DEFAUL_START_PAGE_INDEX = 0;

    /**
     * 标签文字颜色，与 BG_STROKES 按下标一一对应
     */
    public static final String[] TAG_COLORS = {"#E8383D", "#999999", "#666666"};

    /**
     * 标签边框背景，与 TAG_COLORS 按下标一一对应
     */
    public static final int[] BG_STROKES = {R.drawable.bg_content_stroke_red,
            R.drawable.bg_content_stroke_gray, R.drawable.bg_content_stroke};
}
