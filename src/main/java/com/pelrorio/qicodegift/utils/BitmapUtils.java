/*
 * Renders a view into an ARGB_8888 bitmap, and writes bitmaps as PNG files into the app cache,
 * returning the path for sharing or null when the write fails.
 */
package com.pelrorio.qicodegift.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * 把 view 当前绘制的内容画到一张同尺寸的 Bitmap 上（尺寸为 0 时按 1x1）
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Bitmap.createBitmap rejects a zero width or height, which a view has before its first
        // layout, so each side is at least one pixel.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 以 PNG 保存到缓存目录（优先外部缓存）
     *
     * @return 文件的绝对路径，写入失败返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        // getExternalCacheDir returns null when shared storage is unavailable, and the internal
        // cache is used then.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // An existing file with the same name is overwritten, so repeated saves under one name
        // keep only the latest image.
        File file = new File(dir, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e(context, TAG, "saveBitmap: ", e.getMessage());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(context, TAG, "saveBitmap close: ", e.getMessage());
                }
            }
        }
    }
}
