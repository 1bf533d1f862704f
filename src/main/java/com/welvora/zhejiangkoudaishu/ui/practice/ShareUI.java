/*
 * Shows share targets for a ShareBean passed in the launching intent, and turns the extra button
 * into a print or a save action depending on the bean's type. Taps on the WEIXIN, WEIXIN_CIRCLE or
 * QQ buttons build a web link and hand it to the UMeng share SDK, which reports back through
 * shareListener. The print path shows a loading dialog and fetches the document through
 * PrintHelper on a background HandlerThread. It then passes the returned file path to the system
 * print service. The save path only posts a ShareHolder event on the default EventBus.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.FilePrintAdapter;
import com.welvora.zhejiangkoudaishu.event.ShareHolder;
import com.welvora.zhejiangkoudaishu.beans.practice.ShareBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.practice.print.PrintHelper;
import com.welvora.zhejiangkoudaishu.utils.log.ErrorLogger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShareUI extends BaseUI {
    /**
     * Source-retained marker for the TYPE_* constants; it is dropped at compile time, so nothing
     * can read it at runtime, and its value defaults to TYPE_PRINT.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Option {
        int value() default TYPE_PRINT;
    }

    /**
     * Values of ShareBean.getType(); initViews, onViewClicked and shareToPlatform each switch on
     * them, so a new type needs a case in all three.
     */
    public static final int TYPE_PRINT = 0;
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_SAVE = 2;
    private Context context;
    /**
     * Looper thread on which PrintHelper.fetch runs; a new one is made per print request, and
     * onDestroy quits the one last assigned.
     */
    private HandlerThread printThread;

    public static final String EXTRA_SHARE_BEAN = "share_bean";
    private ShareBean shareBean;
    /**
     * onRequestPermissionsResult matches on this code, and every other code goes to the
     * superclass.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1; //权限请求码

    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.rl_circle)
    RelativeLayout rl_circle;
    @BindView(R.id.rl_qq)
    RelativeLayout rl_qq;
    @BindView(R.id.rlOther)
    RelativeLayout rlOther;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.ivOther)
    ImageView ivOther;
    @BindView(R.id.tvOther)
    TextView tvOther;

    /**
     * Receives the outcome of each ShareAction started by shareToPlatform and reports it with a
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error is always logged, and a toast appears only when the target app is found
            // not installed; an error with the app installed shows nothing to the user.
            ErrorLogger.log(t, t.getMessage());
            if (platform == SHARE_MEDIA.QQ) {

                if (!UMShareAPI.get(ShareUI.this).isInstall(ShareUI.this, SHARE_MEDIA.QQ)) {
                    ToastUtils.show("QQ未安装");
                }
            }

            // Both WEIXIN and WEIXIN_CIRCLE are checked against the WEIXIN install state.
            if ((platform == SHARE_MEDIA.WEIXIN) || (platform == SHARE_MEDIA.WEIXIN_CIRCLE)) {
                if (!UMShareAPI.get(ShareUI.this).isInstall(ShareUI.this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.show("微信未安装");
                }
            }

            if (platform == SHARE_MEDIA.SINA) {
                if (!UMShareAPI.get(ShareUI.this).isInstall(ShareUI.this, SHARE_MEDIA.SINA)) {
                    ToastUtils.show("微博未安装");
                }
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("取消了");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void onBackClicked() {
        // overridePendingTransition must follow finish to replace the exit animation with the same
        // alpha fade that start uses on entry.
        finish();
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Kept for building the UMImage thumbnails in shareToPlatform.
        context = this;
        if (getIntent() != null) {
            shareBean = (ShareBean) getIntent().getSerializableExtra(EXTRA_SHARE_BEAN);
        }
        // TYPE_SHARE removes the extra button, TYPE_PRINT relabels it and hides the WEIXIN_CIRCLE
        // button, TYPE_SAVE only relabels it; any other type leaves the layout as inflated.
        switch (shareBean.getType()) {
            case TYPE_SHARE:
                //仅分享
                rlOther.setVisibility(View.GONE);
                break;
            case TYPE_PRINT:
                //打印
                rl_circle.setVisibility(View.GONE);
                tvOther.setText("打印");
                ivOther.setBackgroundResource(R.mipmap.print);
                break;
            case TYPE_SAVE:
                //保存
                tvOther.setText("保存");
                ivOther.setBackgroundResource(R.mipmap.icon_save);
                break;
            default:
                break;
        }
        // Only asks when write access is missing; onReady in printDocument calls this again before
        // printing.
        requestStoragePermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the looper discards a fetch still queued; a fetch already running is not
        // interrupted.
        if (printThread != null) {
            printThread.quit();
        }
        UMShareAPI.get(this).release();
    }

    /**
     * Passes the result on to the UMeng share SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // Only the first result is checked, and an empty array, as returned when the
                // request is interrupted, shows nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.show("存储权限被拒绝，无法打印");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @OnClick({R.id.rlOther, R.id.rl_wechat, R.id.rl_circle, R.id.rl_qq, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlOther:
                //打印/保存
                if (shareBean.getType() == TYPE_PRINT) {
                    //打印
                    super.showLoading();
                    // The loading dialog opened just above is closed by PrintHelper's onReady or
                    // onFailed callback.
                    printDocument();
                } else if (shareBean.getType() == TYPE_SAVE) {
                    //保存
                    EventBus.getDefault().post(new ShareHolder(shareBean));
                }
                break;
            case R.id.tv_cancle:
                //取消
                onBackClicked();
                break;
            case R.id.rl_wechat:
                //微信
                shareToPlatform(SHARE_MEDIA.WEIXIN);

                break;
            case R.id.rl_circle:
                //朋友圈
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);

                break;
            case R.id.rl_qq:
                //QQ
                shareToPlatform(SHARE_MEDIA.QQ);

                break;
            default:
                break;
        }
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission() {
        //申请的权限数组
        String[] permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //判断是否已经赋予权限
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this, permissions, REQUEST_STORAGE_PERMISSION);
        }
    }

    /**
     * Shares the bean's link to the given platform.
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        /*分享链接*/
        UMWeb web = new UMWeb(shareBean.getUrl());

        // Print links use the bean's title and the launcher icon, while share and save links use
        // the tip and the bean's icon. An empty description falls back to a fixed default text,
        // but a null one passes through unchanged because "".equals(null) is false. An unknown
        // type sends the link with no title, description or thumb.
        switch (shareBean.getType()) {
            case TYPE_PRINT:
                web.setTitle(shareBean.getTitle());
                web.setDescription("".equals(shareBean.getDescription()) ? "你想学的都在我的口袋里" : shareBean.getDescription());
                web.setThumb(new UMImage(context, R.mipmap.launcher));
                break;
            case TYPE_SHARE:
                web.setTitle(shareBean.getTip());
                web.setDescription("".equals(shareBean.getDescription()) ? "你想学的都在我的口袋里" : shareBean.getDescription());
                web.setThumb(new UMImage(context, shareBean.getIcon()));
                break;
            case TYPE_SAVE:
                web.setTitle(shareBean.getTip());
                web.setDescription("".equals(shareBean.getDescription()) ? "你想学的都在我的口袋里" : shareBean.getDescription());
                web.setThumb(new UMImage(context, shareBean.getIcon()));
                break;
            default:
                break;
        }

        // share() returns nothing; the outcome reaches shareListener instead.
        new ShareAction(this)
                .setPlatform(platform)//传入平台
                .setCallback(shareListener)//回调监听器
                .withMedia(web)
                .share();
    }

    /**
     * Each call starts a fresh HandlerThread, stores it in printThread and runs the fetch there,
     * printing from the callback.
     */
    private void printDocument() {
        PrintHelper printHelper = new PrintHelper(new PrintHelper.PrintCallback() {
            // PrintManager exists only from API 19, hence the KITKAT requirement on this callback.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onReady(String path) {
                ShareUI.super.dismissLoadingDialog();
                requestStoragePermission();
                try {
                    PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                    String jobName = "jobName";
                    PrintDocumentAdapter printDocumentAdapter = new FilePrintAdapter(path);
                    PrintAttributes.Builder builder = new PrintAttributes.Builder();
                    // FilePrintAdapter serves the file at path to the print framework, and null
                    // attributes leave page size and margins to the system print dialog.
                    printManager.print(jobName, printDocumentAdapter, null);
                } catch (Exception e) {
                    // Any failure getting the service or starting the job ends here; the loading
                    // dialog was already closed at the top of onReady.
                    ToastUtils.show("打印失败");
                }

            }

            @Override
            public void onFailed(String msg) {
                // Failure only closes the dialog; msg is not shown to the user.
                ShareUI.super.dismissLoadingDialog();
            }
        });
        printThread = new HandlerThread("print-handler-thread");
        printThread.start();
        // Bound to the background looper, so handleMessage and the fetch run on printThread rather
        // than the UI thread.
        Handler handler = new Handler(printThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Concatenating with "" turns paperId into a String whatever type getPaperId
                // returns, e.g. 42 becomes "42".
                printHelper.fetch(shareBean.getPaperId() + "", shareBean.getUserId(), shareBean.getGroupId());
            }
        };
        // The empty message only triggers handleMessage, which ignores its what value of 0.
        handler.sendEmptyMessage(0);
    }

    /**
     * The bean travels as an intent extra and initViews reads it back with getSerializableExtra,
     * so it must be Serializable; the fade matches the one in onBackClicked.
     */
    public static void start(Activity activity, ShareBean shareBean) {

        Intent intent = new Intent(activity, ShareUI.class);

        intent.putExtra(ShareUI.EXTRA_SHARE_BEAN, shareBean);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_alpha_in,
                R.anim.activity_alpha_out);
    }
}
