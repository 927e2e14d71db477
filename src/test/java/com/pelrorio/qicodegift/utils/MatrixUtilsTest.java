/*
 * Checks MatrixUtils.getMatrix under Robolectric by reading back the nine matrix values. Each
 * ZoomType must give the expected scale for a 200×100 bitmap, and each LayoutType the expected
 * offset of a 300×300 bitmap in 900×900. The four-number overload must leave a translation
 * multiplied by the scale that follows it.
 */
package com.pelrorio.qicodegift.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatrixUtilsTest {

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void zoomTypesScaleAndLayoutTypesOffset() {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The expected 0.5 is the smaller ratio, min(100/200, 100/100), used on both axes.
        float[] inside = values(MatrixUtils.getMatrix(wide, 100, 100, 100, 100,
                MatrixUtils.ZoomType.CENTER_INSIDE, MatrixUtils.LayoutType.CENTER));
        assertEquals(0.5f, inside[Matrix.MSCALE_X], 1e-6);
        assertEquals(0.5f, inside[Matrix.MSCALE_Y], 1e-6);

        // CENTER_CROP instead expects the larger ratio, max(0.5, 1) = 1.
        float[] crop = values(MatrixUtils.getMatrix(wide, 100, 100, 100, 100,
                MatrixUtils.ZoomType.CENTER_CROP, MatrixUtils.LayoutType.CENTER));
        assertEquals(1f, crop[Matrix.MSCALE_X], 1e-6);

        // Here 100/200 and 50/100 each come to the expected 0.5.
        float[] fit = values(MatrixUtils.getMatrix(wide, 100, 50, 100, 100,
                MatrixUtils.ZoomType.FIT_XY, MatrixUtils.LayoutType.CENTER));
        assertEquals(0.5f, fit[Matrix.MSCALE_X], 1e-6);
        assertEquals(0.5f, fit[Matrix.MSCALE_Y], 1e-6);

        Bitmap square = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // With 900 − 300 = 600 of room each way, the expected offsets are 600/2 = 300 across and
        // 600/3 = 200 down for CENTER_TOP_3. Below, 600 × 2/3 = 400 for CENTER_TOP_2_3 and the
        // full 600 for DEFAULT.
        float[] top3 = values(MatrixUtils.getMatrix(square, 300, 300, 900, 900,
                MatrixUtils.ZoomType.ORIGIN, MatrixUtils.LayoutType.CENTER_TOP_3));
        assertEquals(300f, top3[Matrix.MTRANS_X], 1e-4);
        assertEquals(200f, top3[Matrix.MTRANS_Y], 1e-4);

        float[] top23 = values(MatrixUtils.getMatrix(square, 300, 300, 900, 900,
                MatrixUtils.ZoomType.ORIGIN, MatrixUtils.LayoutType.CENTER_TOP_2_3));
        assertEquals(400f, top23[Matrix.MTRANS_Y], 1e-4);

        float[] bottom = values(MatrixUtils.getMatrix(square, 300, 300, 900, 900,
                MatrixUtils.ZoomType.ORIGIN, MatrixUtils.LayoutType.DEFAULT));
        assertEquals(600f, bottom[Matrix.MTRANS_Y], 1e-4);
    }

    @Test
    public void translationIsScaledWhenAppliedBeforeTheScale() {
        float[] values = values(MatrixUtils.getMatrix(10, 0, 2f, 2f));
        assertEquals(20f, values[Matrix.MTRANS_X], 1e-6);
    }
}
