package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.screen.ScreenUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.FileUtils;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览：确认返回路径，返回则删除图片
 */

public class PhotoUI extends BaseUI {

    public static final String LOG_TAG = "PhotoUI";

    @BindView(R.id.photo_iv)
    PhotoView photoIv;
    @BindView(R.id.ok_iv)
    ImageView okIv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.rl_ok)
    RelativeLayout rlOk;

    private String imagePath;
    private String resultPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initViews() {
        ScreenUtils.setFullScreen(this);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("path");
        resultPath = "file://" + new File(imagePath).getPath();
        GlideImageLoader.display(this, resultPath, photoIv);
        if (ScreenUtils.hasNavigationBar(this.getWindowManager())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlOk.getLayoutParams();
            // Bottom margin is 15 dp plus the navigation bar's height, so the confirm bar is not
            // covered by the bar.
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(this, 15.0F) + ScreenUtils.getNavigationBarHeight(this));
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back_iv, R.id.ok_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                deleteImage();
                break;
            case R.id.ok_iv:
                Intent intent = new Intent();
                intent.putExtra("path", resultPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling; back is consumed and discards the image
        // like the back icon does.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        deleteImage();
        return true;
    }

    private void deleteImage() {
        Intent intent = new Intent();
        // Whether deletion worked is only logged; the cancelled result is sent either way.
        if (FileUtils.deleteFile(imagePath)) {
            Log.d(LOG_TAG, "图片删除成功");
        } else {
            Log.d(LOG_TAG, "图片删除失败");
        }
        intent.putExtra("path", resultPath);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Left empty; leaving goes through onKeyDown or the back icon, and both delete the file first.
     */
    @Override
    protected void onBackClicked() {

    }
}
