/*
 * Compares the app version cached from the server config with the installed versionName. When the
 * remote one is newer, it can show an update dialog whose confirm button opens the download
 * address in another app. The constructor reads the cached version once, so the same instance
 * never sees later config changes. The listener hears about every dismissal of the dialog,
 * whichever way it closes.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.welvora.zhejiangkoudaishu.beans.home.ConfigBean;
import com.welvora.zhejiangkoudaishu.utils.ConfigCache;

/**
 * 检查更新：把服务器配置（site/config 的 app_version）里的版本号和当前版本比较，
 * 有新版本且需要提示时弹出更新对话框，点"立即更新"用浏览器打开下载地址
 */
public class UpdateChecker {
    private Activity activity;
    private ConfigBean.DataBean.AppVersionBean appVersion;
    private AlertDialog dialog;
    private OnUpdateListener onUpdateListener;

    /**
     * @param showDialog 有新版本时是否弹出更新对话框
     */
    public UpdateChecker(Activity activity, boolean showDialog) {
        this.activity = activity;
        this.appVersion = ConfigCache.getAppVersion();
        if (showDialog && hasUpdate()) {
            showUpdateDialog();
        }
    }

    public boolean hasUpdate() {
        // No usable remote version, an unknown package or an empty local versionName all count as
        // no update.
        if (appVersion == null || TextUtils.isEmpty(appVersion.getVersion())) {
            return false;
        }
        String current;
        try {
            current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (TextUtils.isEmpty(current)) {
            return false;
        }
        // Only a strictly newer remote version counts; equal versions such as 1.3 and 1.3.0
        // compare as 0.
        return compareVersion(appVersion.getVersion(), current) > 0;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    private void showUpdateDialog() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + appVersion.getVersion())
                .setMessage(appVersion.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        download();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onUpdateCancelled();
                    }
                })
                .create();
        // The listener field is read when the dismissal happens, so a listener set after the
        // constructor has already shown the dialog is still called.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdateDismissed();
                }
            }
        });
        // A finishing activity gets no dialog, and then no dismiss callback either.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    private void download() {
        // Without a download address the confirm button only closes the dialog.
        if (TextUtils.isEmpty(appVersion.getUrl())) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appVersion.getUrl())));
        } catch (ActivityNotFoundException e) {
            //没有浏览器
        }
    }

    /**
     * 暂不更新
     */
    public void onUpdateCancelled() {
        dismiss();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 比较 1.2.10 这样的版本号，a较新时返回正数
     */
    private static int compareVersion(String a, String b) {
        // Compares part by part and pads the shorter version with zeros: 1.2.10 against 1.2.9
        // returns 10 - 9 = 1.
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? parse(as[i]) : 0;
            int y = i < bs.length ? parse(bs[i]) : 0;
            if (x != y) {
                return x - y;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            // Non-digits are stripped first, so 2beta reads as 2. A part with no digits falls into
            // the catch and reads as 0.
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface OnUpdateListener {
        /**
         * 更新对话框消失
         */
        void onUpdateDismissed();
    }
}
