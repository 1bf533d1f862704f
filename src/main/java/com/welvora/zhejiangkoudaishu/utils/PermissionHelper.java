/*
 * Runs an AndPermission runtime permission request, reports each stage to a PermissionCallback and
 * shows its own AlertDialogs. When a rationale is needed, the callback hears first, then a dialog
 * lets the user resume or cancel the pending request. A grant goes to onGranted. A denial goes to
 * onDenied and, if some permission is always denied and the flag allows it, a second dialog can
 * open the settings page. Coming back from settings reports onReturnFromSettings with the denied
 * list.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.welvora.zhejiangkoudaishu.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.Setting;

import java.util.List;

public class PermissionHelper {

    /**
     * This Context is used both for AndPermission.with and for building AlertDialogs, so it must
     * be one that can show a dialog, such as an Activity.
     */
    private Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * 权限请求回调接口
     */
    public interface PermissionCallback {
        /**
         * 需要显示权限说明时回调
         */
        void onShowRationale(Context context, List<String> permissions, RequestExecutor request);

        /**
         * 权限被授予时回调
         */
        void onGranted(List<String> permissions);

        /**
         * 权限被拒绝时回调
         */
        void onDenied(List<String> permissions);

        /**
         * 从设置页面返回时回调
         */
        void onReturnFromSettings(List<String> permissions);
    }

    /**
     * 请求权限的便捷方法
     * <p>
     * 封装了常用的权限请求流程：
     * 1. 显示权限说明对话框
     * 2. 请求权限
     * 3. 如果被永久拒绝，引导用户到设置页开启
     *
     * @param permissions 要请求的权限数组
     * @param callback    权限请求回调
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // Always turns on the go-to-settings dialog for permissions that are always denied.
        requestPermissionsWithRationale(permissions, true, callback);
    }

    /**
     * 请求权限（带权限说明对话框）
     *
     * @param permissions 要请求的权限数组
     * @param showRationaleDialog 权限被永久拒绝时是否显示前往设置的对话框
     * @param callback 权限请求回调
     */
    public void requestPermissionsWithRationale(String[] permissions,
                                                boolean showRationaleDialog, PermissionCallback callback) {
        // callback is captured by every listener below and is called without a null check, so it
        // must be non-null.
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new Rationale<List<String>>() {
                    // The helper shows its own dialog whatever the callback does. The request
                    // stays pending until one of the dialog buttons calls execute or cancel.
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor request) {
                        // 回调给调用者
                        callback.onShowRationale(context, data, request);

                        // 显示权限说明
                        new AlertDialog.Builder(context)
                                .setTitle(context.getString(R.string.permission_tip))
                                .setMessage(context.getString(R.string.permission_need) +
                                        context.getString(R.string.permission_some) +
                                        context.getString(R.string.permission_come_useapp))
                                .setPositiveButton(R.string.permission_allow,
                                        (dialog, which) -> {
                                            dialog.cancel();
                                            // execute resumes the system permission request that
                                            // the rationale step paused.
                                            request.execute();
                                        })
                                .setNegativeButton(R.string.permission_refuse,
                                        (dialog, which) -> {
                                            dialog.cancel();
                                            // cancel abandons the pending request instead of
                                            // continuing it.
                                            request.cancel();
                                        })
                                .show();
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        callback.onGranted(data);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // onDenied fires before any settings dialog, whether or not that dialog is
                        // shown afterwards.
                        callback.onDenied(data);

                        // 如果权限被永久拒绝，显示设置对话框
                        if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                            // The settings dialog appears only when at least one denied permission
                            // is always denied and the flag is true. Otherwise the caller gets
                            // only onDenied.
                            if (showRationaleDialog) {
                                // The names shown come from every requested permission, not just
                                // the denied ones in data. They are turned into readable labels
                                // and joined with a full-width comma.
                                String permissionNames =
                                        TextUtils.join("，", Permission.transformText(context, permissions));
                                new AlertDialog.Builder(context)
                                        .setTitle(context.getString(R.string.permission_tip))
                                        .setMessage(context.getString(R.string.permission_need) +
                                                permissionNames +
                                                context.getString(R.string.permission_message))
                                        .setPositiveButton(R.string.permission_setting,
                                                (dialog, which) -> {
                                                    // Opens the app's settings page. When the user
                                                    // returns, onComeback reports the list that was
                                                    // denied earlier, and the result is not re-checked
                                                    // here.
                                                    AndPermission.with(context)
                                                            .runtime()
                                                            .setting()
                                                            .onComeback(new Setting.Action() {
                                                                @Override
                                                                public void onAction() {
                                                                    callback.onReturnFromSettings(data);
                                                                }
                                                            })
                                                            .start();
                                                    // The dialog is dismissed right after the settings
                                                    // page is launched.
                                                    dialog.cancel();
                                                })
                                        .setNegativeButton(R.string.permission_cancel,
                                                (dialog, which) -> {
                                                    // Cancelling only closes the dialog, because
                                                    // onDenied has already been delivered.
                                                    dialog.cancel();
                                                })
                                        .show();
                            }
                        }
                    }
                })
                .start();
    }
}
