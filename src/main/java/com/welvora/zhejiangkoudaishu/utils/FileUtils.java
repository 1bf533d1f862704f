/*
 * Static helpers for sharing files with other apps, reading gallery results and asking the media
 * scanner to index a file. getUriForFile returns a content URI through FileProvider on Android 7.0
 * and later and a file URI before that. getPathFromUri turns a gallery URI back into a path, and
 * prepareFile creates the parent directories and an empty file so that something else can write
 * into it.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具；文件Uri：7.0以上通过FileProvider共享给其他应用
 */
public class FileUtils {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider"; FileProvider throws
            // IllegalArgumentException if no provider is declared under that authority or if the
            // file lies outside its configured paths.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 相册返回的Uri对应的文件路径
     */
    public static String getPathFromUri(Uri uri, ContentResolver resolver) {
        if (uri == null) {
            return null;
        }
        // A file: URI already carries the path; any other scheme is looked up through the content
        // resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is requested; a null cursor or a cursor with no rows leaves path
        // null.
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    public static Bitmap loadBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * 建好父目录和空文件
     */
    public static void prepareFile(Context context, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // mkdirs also creates any missing ancestors; its result is not checked, so a failure
            // only shows when createNewFile throws.
            parent.mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // The IOException is printed and the method returns normally, so the caller gets
                // no sign that the file is missing.
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知媒体库扫描，相册里能看到
     */
    public static void scanFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Returns false when the path is empty, when the file is absent or when the delete fails.
        return file.exists() && file.delete();
    }
}
