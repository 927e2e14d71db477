/*
 * Colours one substring of a string with a colour resource, for display in Android text. The
 * constructor only stores its inputs, and getSpannable does the work on each call, saving the
 * start, end and builder in fields.
 */
package com.pelrorio.qicodegift.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

public class StringFormatUtil {
    private String mWholeStr;//要处理的总字符串
    private String mHighlightStr;//在总字符串中要高亮的子串
    private int mStart = 0;//子串在父串中的起始下标
    private int mEnd = 0;//子串在父串中的结束下标
    /**
     * Holds a colour resource id, which is resolved through the context's resources when the span
     * is built.
     */
    private int mColor;//子串要设置的颜色
    private Context mContext;//上下文环境
    private SpannableStringBuilder mSpBuilder;

    public StringFormatUtil(Context context, String wholeString, String highlightStr, int color) {
        mContext = context;
        mWholeStr = wholeString;
        mHighlightStr = highlightStr;
        mColor = color;

    }

    public SpannableStringBuilder getSpannable() {
        // Returns null if either string is null or empty or the substring is absent. Otherwise
        // only the first occurrence is coloured: "abcabc" with "bc" colours indices 1 to 3.
        if (!TextUtils.isEmpty(mWholeStr) && !TextUtils.isEmpty(mHighlightStr)
                && mWholeStr.contains(mHighlightStr)) {

            mStart = mWholeStr.indexOf(mHighlightStr);
            mEnd = mStart + mHighlightStr.length();
            mSpBuilder = new SpannableStringBuilder(mWholeStr);
            int color = mContext.getResources().getColor(mColor);
            CharacterStyle colorSpan = new ForegroundColorSpan(color);
            mSpBuilder.setSpan(colorSpan, mStart, mEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return mSpBuilder;
        }
        return null;
    }
}
