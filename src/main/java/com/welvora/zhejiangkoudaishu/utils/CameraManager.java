/*
 * Chooses camera preview and picture sizes from lists of android.hardware.Camera sizes, and reads
 * the rotation stored in a photo's EXIF data. A single shared instance keeps a Context, which the
 * size pickers pass to ScreenUtils.isPortrait so they can swap the requested width and height in
 * portrait. Every size picker sorts the caller's list in place by ascending width, so the caller's
 * list order changes. Each picker then looks for an exact match and falls back to a nearest or
 * widest size when none is found.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.content.Context;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.util.Log;

import com.bracks.futia.mylib.utils.screen.ScreenUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraManager {
    public static final String TAG = "CameraManager";
    private Context context;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile CameraManager instance;

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's Context is kept. Later calls ignore their argument and return the
     * same instance.
     */
    public static final CameraManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CameraManager.class) {
                if (instance == null) {
                    instance = new CameraManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取照片的旋转角度
     */
    public int getPhotoRotation(String filePath) {
        ExifInterface exifInterface = null;
        int ret = 0;
        try {
            exifInterface = new ExifInterface(filePath);
            // A file with no orientation tag reads as ORIENTATION_UNDEFINED. That value, like the
            // mirrored and transposed orientations, matches no case below and leaves the result at
            // 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ret = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ret = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ret = 270;
                    break;
            }
        } catch (IOException e) {
            // If the file cannot be read, the method still returns 0 degrees.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 返回与指定宽高一致的size，没有则返回宽高比最接近的size
     */
    public Camera.Size getBestAspectSize(int dw, int gw, List<Camera.Size> vOptions) {
        Comparator byWidth = new Comparator() {
            public int compare(Object o1, Object o2) {
                Camera.Size s1 = (Camera.Size) o1;
                Camera.Size s2 = (Camera.Size) o2;
                return s1.width - s2.width;
            }
        };
        // Sorting by width fixes which size wins when several sizes are equally close in the
        // fallback below.
        Collections.sort(vOptions, byWidth);
        // In portrait the target is swapped before matching, so a request of 1080x1920 is looked
        // up as a size with width 1920 and height 1080.
        if (ScreenUtils.isPortrait(context)) {
            int tmp = dw;
            dw = gw;
            gw = tmp;
        }
        for (Camera.Size s : vOptions) {
            if (s.width == dw && s.height == gw) {
                return s;
            }
        }
        //找不到一样大小的可以找个差不多的
        float screenRatio = (float) dw / gw;
        float diff = Float.MAX_VALUE;
        Camera.Size bestSize = null;
        for (Camera.Size s : vOptions) {
            float newRatio = (float) s.width / s.height;
            float newDiff = screenRatio - newRatio;
            if (newDiff < 0) {
                newDiff = -newDiff;
            }
            if (newDiff < diff) {
                diff = newDiff;
                bestSize = s;
            }
        }
        // This is null only when vOptions is empty.
        return bestSize;
    }

    /**
     * 找到一个差不多大小的size
     */
    public Camera.Size getBestExactSize(int expectWidth, int expectHeight, List<Camera.Size> vOptions) {
        Comparator byWidth = new Comparator() {
            public int compare(Object o1, Object o2) {
                Camera.Size s1 = (Camera.Size) o1;
                Camera.Size s2 = (Camera.Size) o2;
                return s1.width - s2.width;
            }
        };
        Collections.sort(vOptions, byWidth);
        int matchWidth = expectWidth;
        int matchHeight = expectHeight;
        //如果是竖着的，那么应该变一变
        if (ScreenUtils.isPortrait(context)) {
            matchWidth = expectHeight;
            matchHeight = expectWidth;
        }
        //尝试去选择一样大小的
        for (Camera.Size size : vOptions) {
            if (size.width == matchWidth && size.height == matchHeight) {
                return size;
            }
        }
        //尝试选择差不多大小的
        float diff = Float.MAX_VALUE;
        Camera.Size maxSize = null;
        for (Camera.Size size : vOptions) {
            // The fallback measures the distance between expectWidth as passed, not the swapped
            // value, and each size's height. For example, with expectWidth 1080 and heights 720,
            // 1080 and 1080, two sizes score 0. The <= test keeps the later one, which is the
            // wider of the two because the list is sorted by width.
            float newDiff = Math.abs(expectWidth - size.height);
            if (newDiff <= diff) {//保证用的是大值
                diff = newDiff;
                maxSize = size;
            }
        }
        return maxSize;
    }

    /**
     * 设置预览尺寸,在指定的宽高中选一个符合的预览尺寸.
     *
     * @param list      相机支持的尺寸集合.
     * @param minHeight 最小预览高度
     * @param minWidth  最小预览宽度
     */
    public Camera.Size getPreviewSizeByMinWidth(List<Camera.Size> list, int minHeight,
                                                  int minWidth) {
        Collections.sort(list, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                return o1.width - o2.width;
            }
        });
        // index ends as the position of the first matching size, or as list.size() when nothing
        // matches.
        int index = 0;
        Log.i(TAG, "PreviewSize : minWidth = " + minHeight);
        for (Camera.Size size : list) {

            Log.i(TAG, "PreviewSize : width = " + size.width + "height = " + size.height);
            // The height must match exactly and the width only has to reach minWidth. Since the
            // list is sorted by width, the first hit is the narrowest size that qualifies.
            if (size.height == minHeight && size.width >= minWidth) {
                Log.i(TAG, "PreviewSize : w = " + size.width + "h = " + size.height);
                break;
            }
            else index++;
        }
        // With no match the last, widest size is returned. An empty list gives index -1, and
        // list.get throws IndexOutOfBoundsException.
        index = index == list.size() ? index - 1 : index;
        return list.get(index);
    }

    /**
     * Returns the size whose width and height both equal the request. Otherwise it returns the
     * widest size after sorting, which changes the caller's list order the same way as the other
     * pickers.
     */
    public Camera.Size getExactPreviewSize(List<Camera.Size> list, int reqPreviewWidth,
                                             int reqPreviewHeight) {
        Collections.sort(list, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                return o1.width - o2.width;
            }
        });
        int index = 0;
        for (Camera.Size size : list) {
            Log.i(TAG, "PreviewSize : width = " + size.width + "height = " + size.height);
            if (size.height == reqPreviewHeight && size.width == reqPreviewWidth) {
                Log.i(TAG, "PreviewSize : w = " + size.width + "h = " + size.height);
                break;
            }
            else index++;
        }
        index = index == list.size() ? index - 1 : index;
        return list.get(index);
    }
}
