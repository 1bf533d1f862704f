package com.welvora.zhejiangkoudaishu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.f.a.o;
import com.bumptech.glide.f.f;
import com.bumptech.glide.f.g;
import com.bumptech.glide.load.b.i;
import com.bumptech.glide.load.b.p;
import com.welvora.zhejiangkoudaishu.R;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.b_2;
import jp.wasabeef.glide.transformations.h;
import jp.wasabeef.glide.transformations.j;

/**
 * Glide图片加载工具类
 */
public class GlideImageLoader {

    public static final String TAG = "GlideUtils";

    // 默认占位图和错误图
    public static final int PLACEHOLDER_RES = R.color.white;
    public static final int ERROR_RES = R.color.white;

    /**
     * 加载图片
     *
     * @param context Context
     * @param imgUrl  图片URL/资源ID/File/Bitmap等
     * @param imgView ImageView
     */
    public static void display(Context context, Object imgUrl, ImageView imgView) {
        displayWithPlaceholderAndError(context, imgUrl, 0, 0, imgView);
    }

    /**
     * 带占位图的加载
     *
     * @param context      Context
     * @param imgUrl       图片URL
     * @param placeholder  占位图资源id
     * @param imgView      ImageView
     */
    public static void displayWithPlaceholder(Context context, Object imgUrl,
                                              @DrawableRes int placeholder, ImageView imgView) {
        displayWithPlaceholderAndError(context, imgUrl, placeholder, placeholder, imgView);
    }

    /**
     * 带占位图和错误图的加载
     *
     * @param context      Context
     * @param imgUrl       图片URL
     * @param placeholder  占位图资源id
     * @param errorImg     加载失败显示的图片id
     * @param imgView      ImageView
     */
    public static void displayWithPlaceholderAndError(Context context, Object imgUrl,
                                                      @DrawableRes int placeholder,
                                                      @DrawableRes int errorImg,
                                                      ImageView imgView) {
        g options = new g()
                .o()
                .f(placeholder == 0 ? PLACEHOLDER_RES : placeholder)
                .h(errorImg == 0 ? ERROR_RES : errorImg)
                .b(i.a);

        // 根据对象类型加载
        if (imgUrl instanceof String) {
            d_2.c(context)
                    .b((String) imgUrl)
                    .a(options)
                    .a(imgView);
        } else if (imgUrl instanceof File) {
            d_2.c(context)
                    .b((File) imgUrl)
                    .a(options)
                    .a(imgView);
        } else if (imgUrl instanceof Bitmap) {
            d_2.c(context)
                    .b((Bitmap) imgUrl)
                    .a(options)
                    .a(imgView);
        } else if (imgUrl instanceof Drawable) {
            d_2.c(context)
                    .b((Drawable) imgUrl)
                    .a(options)
                    .a(imgView);
        } else if (imgUrl instanceof Uri) {
            d_2.c(context)
                    .b((Uri) imgUrl)
                    .a(options)
                    .a(imgView);
        } else if (imgUrl instanceof Integer) {
            d_2.c(context)
                    .b((Integer) imgUrl)
                    .a(options)
                    .a(imgView);
        } else {
            d_2.c(context)
                    .b(imgUrl)
                    .a(options)
                    .a(imgView);
        }
    }

    /**
     * 指定尺寸加载
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     * @param width   宽度（像素）
     * @param height  高度（像素）
     */
    public static void displaySized(Context context, String imgUrl, ImageView imgView,
                                    int width, int height) {
        g options = new g()
                .m()
                .f(PLACEHOLDER_RES)
                .h(ERROR_RES)
                .b(width, height)  // 指定尺寸
                .b(i.a);

        d_2.c(context)
                .b(imgUrl)
                .a(options)
                .a(imgView);
    }

    /**
     * 不缓存加载
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    public static void displayUncached(Context context, String imgUrl, ImageView imgView) {
        g options = new g()
                .f(PLACEHOLDER_RES)
                .h(ERROR_RES)
                .e(true)
                .b(i.a);

        d_2.c(context)
                .b(imgUrl)
                .a(options)
                .a(imgView);
    }

    /**
     * 磁盘缓存加载
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    public static void displayDiskCached(Context context, String imgUrl, ImageView imgView) {
        g options = new g()
                .f(PLACEHOLDER_RES)
                .h(ERROR_RES)
                .b(i.b);

        d_2.c(context)
                .b(imgUrl)
                .a(options)
                .a(imgView);
    }

    /**
     * 跳过内存缓存的磁盘缓存加载
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    public static void displayNoMemoryDiskCached(Context context, String imgUrl, ImageView imgView) {
        g options = new g()
                .f(PLACEHOLDER_RES)
                .h(ERROR_RES)
                .e(true)
                .b(i.b);

        d_2.c(context)
                .b(imgUrl)
                .a(options)
                .a(imgView);
    }

    /**
     * 加载图片
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    public static void displayDefault(Context context, String imgUrl, ImageView imgView) {
        displayWithPlaceholderAndError(context, imgUrl, 0, 0, imgView);
    }

    /**
     * 带占位图的加载
     *
     * @param context      Context
     * @param imgUrl       图片URL
     * @param placeholder  占位图资源id
     * @param imgView      ImageView
     */
    public static void displayWithPlaceholder(Context context, String imgUrl,
                                              @DrawableRes int placeholder, ImageView imgView) {
        displayWithPlaceholderAndError(context, imgUrl, placeholder, placeholder, imgView);
    }

    /**
     * 带占位图和错误图的加载
     *
     * @param context      Context
     * @param imgUrl       图片URL
     * @param placeholder  占位图资源id
     * @param errorImg     加载失败显示的图片id
     * @param imgView      ImageView
     */
    public static void displayWithPlaceholderAndError(Context context, String imgUrl,
                                                      @DrawableRes int placeholder,
                                                      @DrawableRes int errorImg,
                                                      ImageView imgView) {
        g options = new g()
                .m()
                .s()
                .f(placeholder == 0 ? PLACEHOLDER_RES : placeholder)
                .h(errorImg == 0 ? ERROR_RES : errorImg)
                .b(i.a);

        d_2.c(context)
                .b(imgUrl)
                .a(options)
                .a(imgView);
    }

    /**
     * 预加载图片
     *
     * @param context Context
     * @param imgUrl  图片URL
     */
    public static void preload(Context context, String imgUrl) {
        d_2.c(context)
                .b(imgUrl)
                .d();
    }

    // ==================== 圆角图片 ====================

    /**
     * 加载圆角图片
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    public static void displayRounded(Context context, String imgUrl, ImageView imgView) {
        displayRoundedWithPlaceholderAndError(context, imgUrl, 0, 0, imgView);
    }

    /**
     * 带占位图的圆角图片加载
     *
     * @param context      Context
     * @param imgUrl       图片URL
     * @param placeholder  占位图资源id
     * @param imgView      ImageView
     */
    public static void displayRoundedWithPlaceholder(Context context, String imgUrl,
                                                     @DrawableRes int placeholder,
                                                     ImageView imgView) {
        displayRoundedWithPlaceholderAndError(context, imgUrl, placeholder, placeholder, imgView);
    }

    /**
     * 带占位图和错误图的圆角图片加载
     *
     * @param context      Context
     * @param imgUrl       图片URL
     * @param placeholder  占位图资源id
     * @param errorImg     加载失败显示的图片id
     * @param imgView      ImageView
     */
    public static void displayRoundedWithPlaceholderAndError(Context context, String imgUrl,
                                                             @DrawableRes int placeholder,
                                                             @DrawableRes int errorImg,
                                                             ImageView imgView) {
        g options = new g()
                .m()
                .s()
                .f(placeholder == 0 ? PLACEHOLDER_RES : placeholder)
                .h(errorImg == 0 ? ERROR_RES : errorImg)
                .b(new j(10, 0, j.a_2.ALL))
                .b(i.a);

        d_2.c(context)
                .b(imgUrl)
                .a(options)
                .a(imgView);
    }

    /**
     * 加载指定圆角类型的图片
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     * @param cornerType 圆角类型
     */
    public static void displayWithCorners(Context context, String imgUrl, ImageView imgView,
                                          j.a_2 cornerType) {
        g options = new g()
                .m()
                .f(PLACEHOLDER_RES)
                .h(ERROR_RES)
                .b(new j(45, 0, cornerType))
                .b(i.a);

        d_2.c(context)
                .b(imgUrl)
                .a(options)
                .a(imgView);
    }

    // ==================== 模糊效果 ====================

    /**
     * 加载模糊图片
     *
     * @param context      Context
     * @param imgUrl       图片URL
     * @param imgView      ImageView
     * @param blurRadius   模糊半径
     */
    public static void displayBlurred(Context context, String imgUrl, ImageView imgView,
                                      int blurRadius) {
        g options = new g()
                .m()
                .f(PLACEHOLDER_RES)
                .h(ERROR_RES)
                .b(new b_2(blurRadius))
                .b(i.a);

        d_2.c(context)
                .b(imgUrl)
                .a(options)
                .a(imgView);
    }

    /**
     * 加载灰度图片
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    public static void displayGrayscale(Context context, String imgUrl, ImageView imgView) {
        g options = new g()
                .m()
                .f(PLACEHOLDER_RES)
                .h(ERROR_RES)
                .b(new h())
                .b(i.a);

        d_2.c(context)
                .b(imgUrl)
                .a(options)
                .a(imgView);
    }

    // ==================== 加载监听 ====================

    /**
     * 带加载监听的图片加载
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    private static void displayWithListener(Context context, String imgUrl, ImageView imgView) {
        g options = new g()
                .f(PLACEHOLDER_RES)
                .h(ERROR_RES);

        d_2.c(context)
                .b(imgUrl)
                .a(options)
                .a(new f<Drawable>() {
                    @Override
                    public boolean a(@Nullable p e, Object model, o<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean a(Drawable resource, Object model, o<Drawable> target,
                                     com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {

                        return false;
                    }
                })
                .a(imgView);
    }

    // ==================== 其他方法 ====================

    /**
     * 文件下载回调
     */
    public interface FileCallback {
        /**
         * 下载成功
         * @param file 缓存文件
         */
        void onSuccess(File file);

        /**
         * 下载失败
         * @param exception 异常信息
         */
        void onError(Exception exception);
    }





    /**
     * 下载图片文件
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param callback 回调
     */
    public static void downloadFile(Context context, String imgUrl, final FileCallback callback) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.AbortPolicy());
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = d_2.c(context)
                            .n()
                            .b(imgUrl)
                            .c()
                            .get();
                    callback.onSuccess(file);
                } catch (Exception e) {

                    callback.onError(e);
                    e.printStackTrace();
                }
            }
        });
        threadPoolExecutor.shutdown();
    }

    /**
     * 获取Bitmap (同步) - 注意需要在子线程调用
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @return Bitmap
     */
    public static Bitmap getBitmap(Context context, String imgUrl) {
        try {
            return d_2.c(context)
                    .j()
                    .b(imgUrl)
                    .c()
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清除View上的加载
     *
     * @param context Context
     * @param imgView View
     */
    public static void clearView(Context context, View imgView) {
        d_2.c(context).a(imgView);
    }
}
