/*
 * Static helpers for photos: decoding files at full size or downsampled, rotating, cropping and
 * writing JPEG output. The transforming methods return bitmaps made by the platform, and none of
 * them recycles its input.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码、旋转、裁剪、压缩
 */
public class BitmapUtils {

    public static Bitmap decode(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 按目标宽高缩小采样解码，避免大图占用过多内存；路径可带file://前缀（相册列表里的路径）
     */
    public static Bitmap decodeBitmap(String path, float maxWidth, float maxHeight) {
        path = path.startsWith("file://") ? path.substring("file://".length()) : path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while one more halving would still reach either limit. Example:
        // 4000x3000 with limits 1000x1000 goes 1 → 2 (2000 ≥ 1000) → 4 (1000 ≥ 1000), then stops
        // (500 and 375 are below), so the image decodes at 1000x750.
        while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels, scaled down by sampleSize in each dimension.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Returns the same instance for null or zero degrees, so callers cannot assume a fresh
        // copy.
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter=true smooths the resampled pixels. At 90 or 270 degrees the width and height
        // swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        // x+width and y+height must stay inside the source bitmap, or createBitmap throws.
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    public static void compressToFile(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 80, so any transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            // Write failures are only printed; the caller gets no signal, and the file may be
            // partly written.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
