/*
 * Previews a saved share image and sends it, with the ShareBean's tip text, to WEIXIN,
 * WEIXIN_CIRCLE or QQ through the share SDK. The ShareBean comes from the launching intent. The
 * image is looked up in initData under external storage, in PageTracker's ROOT_DIR and IMG_DIR,
 * using the file name saved in preferences under "shareImgName". Each share checks again that the
 * file exists. The SDK gets activity results forwarded to it and is released in onDestroy. Its
 * listener toasts success or cancel, and on failure logs the error and says when the target app is
 * not installed.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.ShareBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.PageTracker;
import com.welvora.zhejiangkoudaishu.utils.FileUtils;
import com.welvora.zhejiangkoudaishu.utils.log.ErrorLogger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * 分享图片
 */

public class ShareImgUI extends BaseUI {

    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;

    /**
     * Intent key written by start and read in initViews.
     */
    public static final String SHARE_BEAN_EXTRA="share_bean";

    private ShareBean shareBean;
    private File shareImageFile;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.llCircle)
    LinearLayout llCircle;
    @BindView(R.id.llQq)
    LinearLayout llQq;
    @BindView(R.id.tvComplete)
    TextView tvComplete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_img;
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            // Stays null when no intent is present.
            this.shareBean = (ShareBean) getIntent().getSerializableExtra(SHARE_BEAN_EXTRA);
        }
    }

    @Override
    protected void initData() {
        // Path is the external storage root + ROOT_DIR + IMG_DIR, and the file name comes from
        // preferences.
        shareImageFile = new File(Environment.getExternalStorageDirectory() + PageTracker.ROOT_DIR + PageTracker.IMG_DIR,PrefsUtils.getString("shareImgName"));
        if(FileUtils.exists(shareImageFile)){
            // The custom minimum scale type makes the explicit limits apply: zoom ranges from 0.1
            // to 1.0, and the image opens at scale 0.6 with its center set to the source's
            // top-left corner (0, 0) and orientation 0.
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            imageView.setMinScale(0.1f);
            imageView.setMaxScale(1.0f);
            imageView.setImage(ImageSource.uri(shareImageFile.getPath()),new ImageViewState(0.6f,new PointF(0,0),0));
        }
    }

    @Override
    protected void onBackClicked() {
        finish();
        // Leaves with the same fade animations that start uses on entry.
        overridePendingTransition(R.anim.activity_alpha_in,R.anim.activity_alpha_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result from the target app to call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.llCircle, R.id.llQq,R.id.llWechat,R.id.tvComplete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCircle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.llQq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.llWechat:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tvComplete:
                finish();
                overridePendingTransition(R.anim.activity_alpha_in,R.anim.activity_alpha_out);
                break;



        }
    }

    private void shareTo(SHARE_MEDIA media) {
        // Checked again at share time, because the file may have gone since initData ran.
        if(FileUtils.exists(shareImageFile)){
            UMImage thumb = new UMImage(this, shareImageFile);
            // The image uses QUALITY compression and serves as its own thumbnail.
            thumb.compressStyle = UMImage.CompressStyle.QUALITY;
            thumb.setThumb(thumb);
            new ShareAction(this)
                    .setPlatform(media)
                    .withText(shareBean.getTip())
                    .setCallback(shareListener)
                    .withMedia(thumb)
                    .share();
        }else {
            ToastUtils.show("图片不存在！");
        }
    }
    /**
     * Callbacks from the share SDK; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // 分享成功
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The error is logged first, and then the install checks below give the user a reason.
            ErrorLogger.log(throwable, throwable.getMessage());
            // 分享失败
            if (share_media == SHARE_MEDIA.QQ &&
                    !UMShareAPI.get(ShareImgUI.this).isInstall(ShareImgUI.this, SHARE_MEDIA.QQ)) {
                ToastUtils.show("QQ未安装");
            }

            // Both WEIXIN and WEIXIN_CIRCLE failures test whether the WEIXIN client is installed.
            if ((share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE)
                    && !UMShareAPI.get(ShareImgUI.this).isInstall(ShareImgUI.this, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.show("微信未安装");
            }
            if (share_media == SHARE_MEDIA.SINA &&
                        !UMShareAPI.get(ShareImgUI.this).isInstall(ShareImgUI.this, SHARE_MEDIA.SINA)) {
                    ToastUtils.show("微博未安装");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            //取消分享
            ToastUtils.show("取消了");
        }
    };

    /**
     * Puts the ShareBean under SHARE_BEAN_EXTRA and fades into the new screen.
     */
    public static void start(Activity activity, ShareBean shareBean) {
        Intent intent = new Intent(activity, ShareImgUI.class);
        intent.putExtra(SHARE_BEAN_EXTRA, shareBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_alpha_in,R.anim.activity_alpha_out);
    }
}
