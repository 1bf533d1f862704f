/*
 * Wraps Glide to load an image into an ImageView with a chosen set of RequestOptions: crop mode,
 * placeholder and error drawable, disk and memory caching, a size override, or a rounded-corner,
 * blur or grayscale transformation. Most public methods build one RequestOptions and end in the
 * same Glide.with(context).load(...).apply(options).into(view) chain. The short overloads only
 * fill in defaults and delegate to a fuller method. A placeholder or error id of 0 falls back to
 * PLACEHOLDER_RES or ERROR_RES. Other methods work without a view: preloading into Glide's caches,
 * downloading the source file on a worker thread, fetching a Bitmap synchronously, and clearing a
 * view's load.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.welvora.zhejiangkoudaishu.R;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide图片加载工具类
 */
public class GlideImageLoader {

    public static final String TAG = "GlideUtils";

    // 默认占位图和错误图
    public static final int PLACEHOLDER_RES = R.color.white;
    /**
     * Both defaults are color resources, so the slot shows a plain white fill rather than a
     * picture; they apply whenever a caller passes 0 for an id.
     */
    public static final int ERROR_RES = R.color.white;

    /**
     * 加载图片
     *
     * @param context Context
     * @param imgUrl  图片URL/资源ID/File/Bitmap等
     * @param imgView ImageView
     */
    public static void display(Context context, Object imgUrl, ImageView imgView) {
        // Because imgUrl is typed Object here, this call binds to the Object overload of
        // displayWithPlaceholderAndError (fitCenter). It does not reach the String overload that
        // displayDefault uses (centerCrop, dontAnimate). Passing 0 for both ids selects the white
        // defaults.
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
        // The same id serves as both placeholder and error. A caller whose argument is typed
        // String binds to the String displayWithPlaceholder instead, which crops rather than fits,
        // because Java picks the more specific overload.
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
        // fitCenter scales the whole image to fit inside the view without cropping. For example,
        // placeholder 0 and errorImg 0 resolve to PLACEHOLDER_RES and ERROR_RES, while any
        // non-zero id is used as given. DiskCacheStrategy.ALL keeps both the fetched source and
        // the decoded result on disk.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(placeholder == 0 ? PLACEHOLDER_RES : placeholder)
                .error(errorImg == 0 ? ERROR_RES : errorImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // 根据对象类型加载
        if (imgUrl instanceof String) {
            // Each branch casts to the matching typed Glide load overload so the right model
            // loader is chosen.
            Glide.with(context)
                    .load((String) imgUrl)
                    .apply(options)
                    .into(imgView);
        } else if (imgUrl instanceof File) {
            Glide.with(context)
                    .load((File) imgUrl)
                    .apply(options)
                    .into(imgView);
        } else if (imgUrl instanceof Bitmap) {
            Glide.with(context)
                    .load((Bitmap) imgUrl)
                    .apply(options)
                    .into(imgView);
        } else if (imgUrl instanceof Drawable) {
            Glide.with(context)
                    .load((Drawable) imgUrl)
                    .apply(options)
                    .into(imgView);
        } else if (imgUrl instanceof Uri) {
            Glide.with(context)
                    .load((Uri) imgUrl)
                    .apply(options)
                    .into(imgView);
        } else if (imgUrl instanceof Integer) {
            // An Integer goes to load(Integer), which Glide treats as a resource id rather than a
            // number to fetch.
            Glide.with(context)
                    .load((Integer) imgUrl)
                    .apply(options)
                    .into(imgView);
        } else {
            // Any other type reaches Glide's generic load(Object). So does a null imgUrl, since
            // null fails every instanceof test above.
            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(imgView);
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
        // centerCrop with override decodes straight to width x height pixels and fills that box by
        // cropping. For example, an 800x800 source with override(200, 100) is scaled by
        // max(200/800, 100/800) = 0.25 to 200x200, and then the middle 200x100 is kept.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(PLACEHOLDER_RES)
                .error(ERROR_RES)
                .override(width, height)  // 指定尺寸
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imgView);
    }

    /**
     * 不缓存加载
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    public static void displayUncached(Context context, String imgUrl, ImageView imgView) {
        // skipMemoryCache plus DiskCacheStrategy.NONE means nothing is read from or written to
        // either cache, so every call fetches and decodes the image again.
        RequestOptions options = new RequestOptions()
                .placeholder(PLACEHOLDER_RES)
                .error(ERROR_RES)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imgView);
    }

    /**
     * 磁盘缓存加载
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    public static void displayDiskCached(Context context, String imgUrl, ImageView imgView) {
        // Only the disk strategy is set, and it is NONE. Results can still come from and go to the
        // memory cache, but nothing is written to disk.
        RequestOptions options = new RequestOptions()
                .placeholder(PLACEHOLDER_RES)
                .error(ERROR_RES)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imgView);
    }

    /**
     * 跳过内存缓存的磁盘缓存加载
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    public static void displayNoMemoryDiskCached(Context context, String imgUrl, ImageView imgView) {
        // These options are the same as in displayUncached: the memory cache is skipped and the
        // disk strategy is NONE, so every call fetches from the source.
        RequestOptions options = new RequestOptions()
                .placeholder(PLACEHOLDER_RES)
                .error(ERROR_RES)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imgView);
    }

    /**
     * 加载图片
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    public static void displayDefault(Context context, String imgUrl, ImageView imgView) {
        // A String imgUrl binds to the String overload, so this crops with centerCrop and
        // dontAnimate, unlike display, which fits with fitCenter.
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
        // The placeholder id doubles as the error id, and 0 selects the white defaults.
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
        // dontAnimate drops any transition, so the loaded image replaces the placeholder at once;
        // centerCrop fills the view and trims the overflow.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholder == 0 ? PLACEHOLDER_RES : placeholder)
                .error(errorImg == 0 ? ERROR_RES : errorImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imgView);
    }

    /**
     * 预加载图片
     *
     * @param context Context
     * @param imgUrl  图片URL
     */
    public static void preload(Context context, String imgUrl) {
        // Loads with Glide's default options at the original size and without a target, keeping
        // the result only in Glide's caches. A later load reuses it only where its cache keys
        // match.
        Glide.with(context)
                .load(imgUrl)
                .preload();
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
        // Both ids are 0, so the white defaults fill the placeholder and error slots.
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
        // Passes the placeholder id as the error id too.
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
        // RoundedCornersTransformation(10, 0, ALL) rounds all four corners with a 10-pixel radius
        // and no margin. DiskCacheStrategy.ALL also stores the transformed bitmap, so the rounded
        // result can be read back without redoing the transformation.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholder == 0 ? PLACEHOLDER_RES : placeholder)
                .error(errorImg == 0 ? ERROR_RES : errorImg)
                .transform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imgView);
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
                                          RoundedCornersTransformation.CornerType cornerType) {
        // The radius is fixed at 45 pixels with no margin, and cornerType picks which corners are
        // rounded; for example, TOP rounds only the upper two.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(PLACEHOLDER_RES)
                .error(ERROR_RES)
                .transform(new RoundedCornersTransformation(45, 0, cornerType))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imgView);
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
        // blurRadius is passed straight to BlurTransformation. The view receives the blurred
        // bitmap, not the source, and that blurred bitmap is what gets cached as the transformed
        // result.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(PLACEHOLDER_RES)
                .error(ERROR_RES)
                .transform(new BlurTransformation(blurRadius))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imgView);
    }

    /**
     * 加载灰度图片
     *
     * @param context Context
     * @param imgUrl  图片URL
     * @param imgView ImageView
     */
    public static void displayGrayscale(Context context, String imgUrl, ImageView imgView) {
        // GrayscaleTransformation removes color from the decoded bitmap before it reaches the
        // view.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(PLACEHOLDER_RES)
                .error(ERROR_RES)
                .transform(new GrayscaleTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imgView);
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
        // No disk strategy or crop is set here, so Glide's defaults apply.
        RequestOptions options = new RequestOptions()
                .placeholder(PLACEHOLDER_RES)
                .error(ERROR_RES);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    // Returning false from either callback lets Glide carry on as usual: it shows
                    // the error drawable on failure, or sets the drawable on the view when the
                    // load is ready. Returning true would tell Glide the listener handled the
                    // result itself.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                     com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                        return false;
                    }
                })
                .into(imgView);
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
        // A new pool is made per call, with one core and one maximum thread and an unbounded
        // queue, so AbortPolicy is never triggered for this single task.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.AbortPolicy());
        // The callback runs on this worker thread, not the caller's, so onSuccess and onError must
        // switch threads before touching views.
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // downloadOnly fetches the original bytes into Glide's disk cache and returns
                    // the cached File; get() blocks the worker until the download ends.
                    File file = Glide.with(context)
                            .downloadOnly()
                            .load(imgUrl)
                            .submit()
                            .get();
                    callback.onSuccess(file);
                } catch (Exception e) {

                    // Every failure caught here is passed to onError, including an interrupted
                    // wait or an ExecutionException wrapping the load error.
                    callback.onError(e);
                    e.printStackTrace();
                }
            }
        });
        // shutdown only refuses new tasks, so the queued download still runs and the thread then
        // ends; no pool outlives the download.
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
            // asBitmap().submit() decodes at the original size, and get() blocks the calling
            // thread until decoding finishes or fails.
            return Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .submit()
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        // Null signals an interrupted wait or a failed load, so callers must check for it.
        return null;
    }

    /**
     * 清除View上的加载
     *
     * @param context Context
     * @param imgView View
     */
    public static void clearView(Context context, View imgView) {
        // Cancels any pending load on the view and releases its resource, so a recycled view does
        // not later show a stale image.
        Glide.with(context).clear(imgView);
    }
}
