/*
 * Offers two ways to get a picture, taking a photo or picking one from storage, and each is gated
 * by a runtime permission request. A tap on rl_photo asks for the camera permission and opens
 * TakePhotoUI once it is granted. A tap on ll_select asks for both storage permissions and opens
 * SelectPhotoUI. A denial shows the permission_allow_fail toast. The rationale and
 * return-from-settings callbacks do nothing, and initData has no work.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.PermissionHelper;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class HouseHolderUI extends BaseUI {
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("拍照上传");
        //动态申请权限
        final String[] CAMERA = new String[]{Manifest.permission.CAMERA};
        rlPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PermissionHelper is made on every tap, so each tap starts its own request.
                PermissionHelper mHelper = new PermissionHelper(HouseHolderUI.this);
                mHelper.requestPermissions(CAMERA, new PermissionHelper.PermissionCallback() {

                    @Override
                    public void onGranted(List<String> requestedPermissions) {
                        //权限已获得
                        Intent intent = new Intent(HouseHolderUI.this, TakePhotoUI.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onShowRationale(Context context, List<String> deniedPermissions, RequestExecutor requestExecutor) {

                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtils.show(getString(R.string.permission_allow_fail));
                    }

                    @Override
                    public void onReturnFromSettings(List<String> permissions) {

                    }
                });
            }
        });

        //动态申请权限
        final String[] SELECT = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper mHelper = new PermissionHelper(HouseHolderUI.this);
                mHelper.requestPermissions(SELECT, new PermissionHelper.PermissionCallback() {

                    @Override
                    public void onGranted(List<String> requestedPermissions) {
                        //权限已获得
                        Intent intent = new Intent(HouseHolderUI.this, SelectPhotoUI.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onShowRationale(Context context, List<String> deniedPermissions, RequestExecutor requestExecutor) {

                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // Same toast as the camera path, so the user cannot tell which request
                        // failed.
                        ToastUtils.show(getString(R.string.permission_allow_fail));
                    }

                    @Override
                    public void onReturnFromSettings(List<String> permissions) {

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_holder;
    }
}
