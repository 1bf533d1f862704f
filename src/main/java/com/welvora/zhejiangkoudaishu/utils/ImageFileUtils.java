package com.welvora.zhejiangkoudaishu.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片管理
 */
public class ImageFileUtils {

  public static final String PATH_SEPARATOR = PageTracker.DIR_PATH;
  /**
   * Overwritten by every createCaptureIntent call, including those made through
   * createPickImageIntent; read it before building another capture intent.
   */
  public static String capturePath;

  public static boolean saveBitmap(Context context, File cacheDir, String albumDir, String fileName,
      Bitmap bitmap, int quality) {
    // With no name given, the file is named <currentTimeMillis>.jpg.
    if (TextUtils.isEmpty(fileName)) {
      fileName = System.currentTimeMillis() + ".jpg"; // 文件名
    }
    // A null cacheDir means the external storage root. PATH_SEPARATOR is placed between that base
    // and albumDir.
    File dir = cacheDir == null ? Environment.getExternalStorageDirectory() : cacheDir;
    dir = new File(dir.getPath() + PATH_SEPARATOR + albumDir);
    if (!dir.exists()) { // 创建文件夹
      dir.mkdirs();
    }

    File file = new File(dir.getPath() + File.separator + fileName);
    boolean isSaveOkay = false;
    try {
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      // quality is the JPEG quality from 0 to 100. The method returns false if compress reports
      // failure, even when no exception is thrown.
      isSaveOkay = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
      // The stream is flushed and closed before the scan, so the scanned file is complete.
      FileUtils.scanFile(context, file);
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    return isSaveOkay ? true : false;
  }

  public static boolean saveBitmap(Context context, String albumDir, Bitmap bitmap) {
    // The overloads fill in a null cacheDir, a generated file name and quality 100 wherever those
    // arguments are not given.
    return saveBitmap(context, null, albumDir, null, bitmap, 100);
  }

  public static boolean saveBitmap(Context context, String albumDir, String fileName,
      Bitmap bitmap) {
    return saveBitmap(context, null, albumDir, fileName, bitmap, 100);
  }

  public static boolean saveBitmap(Context context, File cacheDir, String albumDir, Bitmap bitmap) {
    return saveBitmap(context, cacheDir, albumDir, null, bitmap, 100);
  }

  public static boolean saveBitmap(Context context, String albumDir, Bitmap bitmap, int quality) {
    return saveBitmap(context, null, albumDir, null, bitmap, quality);
  }

  public static boolean saveBitmap(Context context, String albumDir, String fileName, Bitmap bitmap,
      int quality) {
    return saveBitmap(context, null, albumDir, fileName, bitmap, quality);
  }

  public static boolean saveBitmap(Context context, File cacheDir, String albumDir, Bitmap bitmap,
      int quality) {
    return saveBitmap(context, cacheDir, albumDir, null, bitmap, quality);
  }

  /**
   * 获取图库中的图片
   */
  public static List<String> getGalleryImages(Context context) {
    List<String> paths = new ArrayList<>();
    ContentResolver resolver = context.getContentResolver();
    // Sorted by modification time, newest first, so index 0 is the most recently changed image.
    Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
        MediaStore.Images.Media.DATE_MODIFIED + " desc");
    while (cursor.moveToNext()) {
      byte[] data = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
      paths.add("file://" + new String(data, 0, data.length - 1));
    }
    return paths;
  }

  /**
   * 打开相册和相机的Intent
   *
   * @param cameraByPath 相机所拍图片的保存目录
   */
  public static Intent createPickImageIntent(String cameraByPath) {
    Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
    galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
    galleryIntent.setType("image/*");
    Intent cameraIntent = createCaptureIntent(cameraByPath);
    // The camera intent goes into EXTRA_INITIAL_INTENTS and the gallery GET_CONTENT intent becomes
    // the chooser's EXTRA_INTENT, so both appear in one chooser. Building it also resets
    // capturePath.
    Intent picImageIntent = createChooserIntent(cameraIntent);
    picImageIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
    return picImageIntent;
  }

  /**
   * Build chooser intent
   */
  public static Intent createChooserIntent(Intent... intents) {
    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
    // Android's ACTION_CHOOSER needs an EXTRA_INTENT, which this method does not set; callers must
    // add it, as createPickImageIntent does.
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
    chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片来源");
    return chooserIntent;
  }

  /**
   * 打开相机获取图片
   */
  public static Intent createCaptureIntent(String cameraByPath) {
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The folder sits under external storage, joined by PATH_SEPARATOR, and is created if it is
    // absent.
    File file = new File(
        Environment.getExternalStorageDirectory().getPath() + PATH_SEPARATOR + cameraByPath);
    if (!file.exists()) {
      file.mkdirs();
    }
    // 设置输出路径
    capturePath = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
    return cameraIntent;
  }
}
