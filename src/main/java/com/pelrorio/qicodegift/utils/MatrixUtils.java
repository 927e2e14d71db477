/*
 * Builds Matrix transforms that scale content and place it inside a parent area. The public
 * overloads read the width and height of a Bitmap, a Drawable or text laid out with StaticLayout.
 * They pass these to the private float version, which scales by ZoomType and then translates by
 * LayoutType. The int overload instead translates first and scales afterwards.
 */
package com.pelrorio.qicodegift.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class MatrixUtils {

    public static Matrix getMatrix(int transX, int transY, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        // Because the scale is posted after the translation, the translation is scaled too: with
        // translation 10,20 and scale 2, the origin ends at (20, 40).
        matrix.postTranslate(transX, transY);
        matrix.postScale(scaleX, scaleY);
        return matrix;
    }

    /**
     * @param text              输入的文字
     * @param textPaint         TextPaint
     * @param textViewWidth     文字占的宽度
     * @param parentWidth       父控件的宽度
     * @param parentHeight      父控件的高度
     * @param zoomType
     * @param layoutType        排版样式 decide the dst rect on the screen
     */
    public static final Matrix getMatrix(String text, TextPaint textPaint, int textViewWidth,
                                         float parentWidth, float parentHeight, ZoomType zoomType,
                                         LayoutType layoutType) {
        // Text wraps at textViewWidth with centred lines, spacing multiplier 1, no extra spacing
        // and font padding included in the height.
        StaticLayout staticText = new StaticLayout(text, textPaint, textViewWidth,
                Layout.Alignment.ALIGN_CENTER, 1, 0, true);
        // The same width and height serve as both source and view size, so for nonzero sizes each
        // ZoomType gives scale 1 and only the layout placement has effect.
        return getMatrix(staticText.getWidth(), staticText.getHeight(),
                staticText.getWidth(), staticText.getHeight(),
                parentWidth, parentHeight, zoomType, layoutType);
    }

    public static final Matrix getMatrix(Bitmap bitmap,
                                         float viewWidth, float viewHeight,
                                         float parentWidth, float parentHeight,
                                         ZoomType zoomType, LayoutType layoutType) {
        return getMatrix(bitmap.getWidth(), bitmap.getHeight(),
                viewWidth, viewHeight,
                parentWidth, parentHeight, zoomType, layoutType);
    }

    public static final Matrix getMatrix(Drawable drawable,
                                         float viewWidth, float viewHeight,
                                         float parentWidth, float parentHeight,
                                         ZoomType zoomType, LayoutType layoutType) {
        // Uses the drawable's bounds, not its intrinsic size, so the bounds must be set beforehand
        // or the size comes out zero.
        return getMatrix(drawable.getBounds().width(), drawable.getBounds().height(),
                viewWidth, viewHeight,
                parentWidth, parentHeight, zoomType, layoutType);
    }

    /**
     * @param srcWidth          原文字(原图/Drawable)的宽度
     * @param srcHeight         原文字(原图/Drawable)的高度
     * @param viewWidth          按要求缩放后的文字(原图/Drawable)宽度
     * @param viewHeight        按要求缩放后的文字(原图/Drawable)高度
     * @param parentWidth       父控件的宽度
     * @param parentHeight      父控件的高度
     * @param zoomType          #{@link ZoomType}
     * @param layoutType        排版样式 decide the dst rect on the screen
     */
    private static final Matrix getMatrix(float srcWidth, float srcHeight,
                                          float viewWidth, float viewHeight,
                                          float parentWidth, float parentHeight,
                                          ZoomType zoomType, LayoutType layoutType) {
        Matrix matrix = new Matrix();
        float scaleX = 1;
        float scaleY = 1;
        // With source 200x100 and view 100x100, FIT_XY scales 0.5 by 1, CENTER_INSIDE takes the
        // min of 0.5 on both axes and CENTER_CROP the max of 1. A zero source side gives infinity
        // or NaN, since float division does not throw.
        switch (zoomType) {
            case ORIGIN:
                break;
            case FIT_XY:
                scaleX = viewWidth / srcWidth;
                scaleY = viewHeight / srcHeight;
                break;
            case CENTER_INSIDE:
                scaleX = scaleY = Math.min(viewWidth / srcWidth, viewHeight / srcHeight);
                break;
            case CENTER_CROP:
                scaleX = scaleY = Math.max(viewWidth / srcWidth, viewHeight / srcHeight);
                break;

        }
        // Scaling comes before the translation, so the offsets below are in parent coordinates and
        // are not scaled.
        matrix.postScale(scaleX, scaleY);

        float offsetX = 0;
        float offsetY = 0;
        // Offsets use viewWidth and viewHeight, not the scaled source size. With parent 400x300
        // and view 100x100, each case centres horizontally at 150, CENTER_TOP_3 puts the top at
        // 200/3, about 66.7, and DEFAULT, through the default branch, aligns the bottom at top
        // 200.
        switch (layoutType) {
            case CENTER_TOP_3:
                offsetX = (parentWidth - viewWidth) / 2;
                offsetY = (parentHeight - viewHeight) / 3;
                break;
            case CENTER:
                offsetX = (parentWidth - viewWidth) / 2;
                offsetY = (parentHeight - viewHeight) / 2;
                break;
            case CENTER_TOP_2_3:
                offsetX = (parentWidth - viewWidth) / 2;
                offsetY = (parentHeight - viewHeight) * 2 / 3;
                break;
            case CENTER_TOP_4_5:
                offsetX = (parentWidth - viewWidth) / 2;
                offsetY = (parentHeight - viewHeight) * 4 / 5;
                break;
            case CENTER_TOP_6:
                offsetX = (parentWidth - viewWidth) / 2;
                offsetY = (parentHeight - viewHeight) / 6;
                break;
            default:
                offsetX = (parentWidth - viewWidth) / 2;
                offsetY = parentHeight - viewHeight;
                break;

        }
        matrix.postTranslate(offsetX, offsetY);
        return matrix;
    }

    /**
     * The names other than DEFAULT give the share of spare height placed above the content, for
     * example half for CENTER.
     */
    public enum LayoutType {
        DEFAULT, CENTER, CENTER_TOP_3, CENTER_TOP_2_3, CENTER_TOP_4_5, CENTER_TOP_6;
    }

    public enum ZoomType {
        ORIGIN, FIT_XY, CENTER_INSIDE, CENTER_CROP;
    }
}
