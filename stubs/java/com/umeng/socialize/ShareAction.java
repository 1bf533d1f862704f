/*
 * Stand-in for com.umeng.socialize.ShareAction of Umeng's share SDK (share-core), which Maven Central does not
 * serve. open() shows a share board of the display list, headed by the web page's title and address when one is
 * shared; share() reports to the callback. It fails when the platform's app is missing; otherwise it hands the
 * content (title, and link or text) to the app as a plain share (ACTION_SEND to its package). Whether the app then
 * shares it needs the platform's SDK, so a share never succeeds: it is reported cancelled.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;
    private UMWeb web;
    private UMImage image;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share board; choosing a platform shares to it. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        AlertDialog.Builder board = new AlertDialog.Builder(activity);
        if (web != null) {
            TextView heading = new TextView(activity);
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            heading.setPadding(padding, padding, padding, 0);
            heading.setText(web.getTitle() + "\n" + web.toUrl());
            board.setCustomTitle(heading);
        }
        board.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setPlatform(displayList[which]).share();
            }
        }).show();
    }

    public void share() {
        if (platform == null || callback == null) {
            return;
        }
        callback.onStart(platform);
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onError(platform, new Throwable("2008 没有安装应用 " + platform.getAppPackage()));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(platform.getAppPackage()).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web == null ? null : web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web == null ? text : web.toUrl()));
        callback.onCancel(platform);
    }
}
