/*
 * Builds and launches the permission checks, camera, gallery and crop intents used when taking or
 * choosing an image. The permission helpers accept an Activity or either Fragment type and handle
 * each through instanceof checks. The capture and crop helpers choose an output file with
 * getImageFile, which places it under getStorageDirectory. They then start the intent for a result
 * with REQUEST_CAMERA, REQUEST_PICK or REQUEST_CROP, so the caller's onActivityResult can tell the
 * results apart. Every launcher casts its Context to Activity, and the crop helpers return the
 * target File so the caller can read it once the result arrives.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentUtils {
    private IntentUtils() {
    }

    /**
     * Request codes sent back to onActivityResult; camera 2, pick 4 and crop 3 differ, so each
     * result can be matched to its launcher.
     */
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_PICK = 4;
    private static int REQUEST_CROP = 3;

    /**
     * 是否需要请求权限 如果API < 23 返回false
     *
     * @return 是否需要请求权限
     */
    static boolean isPermissionRequired() {
        // API 23 (M) brought runtime permissions; below it, permissions declared in the manifest
        // are granted at install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    /**
     * 获取被拒绝的权限 如果API < 23 返回长度为0的list
     *
     * @param activity    上下文
     * @param permissions 待请求的权限名
     * @return 被拒绝的权限列表
     */
    static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        // A null activity gives null rather than an empty list, so callers should test the result
        // with isNullOrEmpty.
        if (activity == null) return null;
        List<String> deniedPermissionList = new ArrayList<>();
        if (isPermissionRequired()) {// 只有API>=23才需要检测已授予的权限
            for (String per : permissions) {
                // Each permission that is not granted is collected in input order; a permission
                // passed twice is added twice.
                if (activity.checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED)
                    deniedPermissionList.add(per);
            }
        }

        return deniedPermissionList;
    }

    /**
     * 是否应该展示权限说明
     *
     * @param who        上下文
     * @param permission 权限名
     * @return 是否应该展示权限说明
     */
    static boolean shouldShowRationale(Object who, String permission) {
        if (who instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) who, permission);
        } else if (who instanceof Fragment) {
            return ((Fragment) who).shouldShowRequestPermissionRationale(permission);
        } else if (who instanceof android.app.Fragment) {
            // The framework Fragment has shouldShowRequestPermissionRationale only from API 23, so
            // the version test short-circuits before the call on older devices.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ((android.app.Fragment) who).shouldShowRequestPermissionRationale(permission);
        }
        // Any other type, including null, gives false.
        return false;
    }

    /**
     * 获取activity
     *
     * @param who 上下文
     * @return activity
     */
    static Activity getActivity(Object who) {
        if (who instanceof Activity) {
            return (Activity) who;
        } else if (who instanceof Fragment) {
            return ((Fragment) who).getActivity();
        } else if (who instanceof android.app.Fragment) {
            return ((android.app.Fragment) who).getActivity();
        }
        // Gives null for null or an unsupported type, and a Fragment not attached to an activity
        // also yields null.
        return null;
    }

    /**
     * 判断一个list是否null或长度为0
     */
    static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * 获取camera的 文件保存父目录
     */
    public static File getStorageDirectory(Context context) {
        File download;
        // Uses internal app storage when the external storage root is missing or not writable.
        if (Environment.getExternalStorageDirectory().exists() && Environment.getExternalStorageDirectory().canWrite()) {
            download = Environment.getExternalStorageDirectory();
        } else {
            download = context.getFilesDir();
        }
        return download;
    }

    public static File getImageFile(Context context, String dir, String fileName) {
        File externalPath = getStorageDirectory(context);

        // The directory path is the storage root, then PageTracker.DIR_PREFIX, then dir; missing
        // parent directories are created on demand.
        File file = new File(externalPath.getPath() + PageTracker.DIR_PREFIX + dir);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Only the File object is built here; no file is created on disk.
        File file1 = new File(file.getPath() + File.separator + fileName);
        return file1;
    }

    /**
     * 跳转到相机拍照
     */
    public static void startCameraCapture(Context context, File file) {
        // 跳到相机
        Intent getPictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output URI comes from FileUtils.getUriForFile, and FLAG_GRANT_READ_URI_PERMISSION is
        // added for the camera app.
        getPictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(context, file));
        getPictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // return-data false asks the camera not to put bitmap data in the result, so the image is
        // found only in the output file.
        getPictureIntent.putExtra("return-data", false);
        ((Activity) context).startActivityForResult(getPictureIntent, REQUEST_CAMERA);
    }

    /**
     * 跳转到图库
     */
    public static void startImagePick(Context context) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(pickIntent, REQUEST_PICK);
    }

    /**
     * 图片裁剪
     */
    public static File startCrop(Context context, String dir,String imgName,Uri uri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");

        // 设置为不返回数据
        cropIntent.putExtra("return-data", false);

        cropIntent.putExtra("scale",true);
        File file = getImageFile(context,dir,imgName);
        Uri imageUri = FileUtils.getUriForFile(context, file);
        // 裁剪结果保存路径
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        // The output URI also goes into ClipData because URI grant flags apply to the intent's
        // data and ClipData, not to extras; this lets the write grant below reach it.
        cropIntent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, imageUri));
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(cropIntent, REQUEST_CROP);
        // The crop app fills this file, so it should be read only after the REQUEST_CROP result
        // arrives.
        return file;
    }

    /**
     * 图片裁剪 只有type为"img"时才启动裁剪
     */
    public static File cropImage(Context context, String dir,String imgName,Uri uri,int aspectX,int aspectY,String type) {
        // 启动裁剪
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        // 设置为不返回数据
        cropIntent.putExtra("return-data", false);
        // aspectX and aspectY set both the output size in pixels and the crop ratio; for example,
        // 300 and 200 give a 300x200 output with a 3:2 crop box.
        cropIntent.putExtra("outputX", aspectX);
        cropIntent.putExtra("outputY", aspectY);
        cropIntent.putExtra("aspectX", aspectX);
        cropIntent.putExtra("aspectY", aspectY);
        cropIntent.putExtra("scale",true);
        File file = getImageFile(context,dir,imgName);
        // Unlike startCrop, this passes a plain file URI with no ClipData or grant flags.
        Uri imageUri = Uri.fromFile(file);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        // For any type other than "img", nothing is launched, but the directory is still created
        // and the File is returned.
        if("img".equals(type)){
            ((Activity) context).startActivityForResult(cropIntent, REQUEST_CROP);
        }
        return file;
    }

    /**
     * 图片裁剪 授予读取权限
     */
    public static File cropImageReadable(Context context, String dir,String imgName,Uri uri,int outputX,int outputY,String type) {
        // 启动裁剪
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        // 设置为不返回数据
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("outputX", outputX);
        cropIntent.putExtra("outputY", outputY);
        // The output size doubles as the aspect ratio, so the crop box keeps the shape of the
        // output.
        cropIntent.putExtra("aspectX", outputX);
        cropIntent.putExtra("aspectY", outputY);
        cropIntent.putExtra("scale",true);
        File file = getImageFile(context,dir,imgName);
        Uri imageUri = Uri.fromFile(file);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 读权限
        if("img".equals(type)){
            ((Activity) context).startActivityForResult(cropIntent, REQUEST_CROP);
        }
        return file;
    }

    /**
     * 图片裁剪 不限定裁剪比例
     */
    public static File cropImageNoAspect(Context context, String dir,String imgName,Uri uri,int outputX,int outputY,String type) {
        // 启动裁剪
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        // 设置为不返回数据
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("outputX", outputX);
        cropIntent.putExtra("outputY", outputY);
        // With no aspectX or aspectY extras, the crop box can take any shape, while the output is
        // still scaled to outputX by outputY.
        cropIntent.putExtra("scale",true);
        File file = getImageFile(context,dir,imgName);
        Uri imageUri = Uri.fromFile(file);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        if("img".equals(type)){
            ((Activity) context).startActivityForResult(cropIntent, REQUEST_CROP);
        }
        return file;
    }

    /**
     * 图片裁剪
     */
    public static File cropImageSized(Context context, String dir,String imgName,Uri uri,int aspectX,int aspectY) {
        // 启动裁剪
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        // 设置为不返回数据
        cropIntent.putExtra("return-data", false);
        // 设置裁剪图片的宽高
        cropIntent.putExtra("outputX",aspectX);
        cropIntent.putExtra("outputY",aspectY);
        // With no aspect extras, the selection shape is free; scale lets the crop app stretch it
        // to the output size.
        cropIntent.putExtra("scale",true);
        File file = getImageFile(context,dir,imgName);
        Uri imageUri = FileUtils.getUriForFile(context, file);
        // 裁剪结果保存路径
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        ((Activity)context).startActivityForResult(cropIntent, REQUEST_CROP);
        return file;
    }

    /**
     * 跳转到相机拍照 只有type为"img"时才启动
     */
    public static void startCameraIfImage(Context context, File file, String type) {
        // 跳到相机
        Intent getPictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file URI is put straight into EXTRA_OUTPUT here, whereas startCameraCapture uses
        // FileUtils.getUriForFile.
        getPictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // 设置为不返回数据
        getPictureIntent.putExtra("return-data", false);
        // For other types, the method returns without launching anything and without telling the
        // caller.
        if("img".equals(type)){
            ((Activity) context).startActivityForResult(getPictureIntent, REQUEST_CAMERA);
        }
    }

}
