/*
 * Converts density-independent pixels to pixels using the screen's display metrics; for example, 6
 * dp at density 3.0 gives 18.0.
 */
package com.pelrorio.qicodegift.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class SizeUtils {

    public static float dp2Px(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
