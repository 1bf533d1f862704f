/*
 * Shows a swipeable sequence of full-size guide images and asks for camera and storage permissions
 * when it opens. initViews stores the notice flag, starts the permission request, builds one
 * ImageView per entry in guideImages and hands them to VpAdapter for the ViewPager. Tapping the
 * last image stores ISGUIDE as true, opens the grade selection screen and closes this one with a
 * fade.
 */
package com.welvora.zhejiangkoudaishu.ui;

import android.Manifest;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.VpAdapter;
import com.welvora.zhejiangkoudaishu.ui.home.SelectGradeUI;
import com.welvora.zhejiangkoudaishu.utils.PermissionHelper;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideUI extends BaseUI {
    /**
     * Bound by ButterKnife in BaseUI.onCreate before initViews runs.
     */
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Page order follows this array. Only the last entry, index 3 of the 4, gets the tap that
     * leaves the guide.
     */
    private static int[] guideImages = {R.drawable.guide1,R.drawable.guide2,R.drawable.guide3,R.drawable.guide4};
    private ArrayList<ImageView> guideViews;

    /**
     * Left empty, and BaseUI consumes the back key, so back does nothing here. The user leaves
     * only by tapping the last page.
     */
    @Override
    protected void onBackClicked() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        PrefsUtils.put("notice", true);
        PermissionHelper permissionHelper = new PermissionHelper(this);
        // Only a denial produces feedback, a toast, and the guide continues either way.
        permissionHelper.requestPermissionsWithRationale(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, false, new PermissionHelper.PermissionCallback() {
            @Override
            public void onShowRationale(Context context, List<String> deniedPermissions, RequestExecutor rationale) {

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.show(getString(R.string.permission_allow_fail));
            }

            @Override
            public void onGranted(List<String> grantedPermissions) {

            }

            @Override
            public void onReturnFromSettings(List<String> grantedPermissions) {

            }
        });

        initGuideViews();
        VpAdapter vpAdapter = new VpAdapter(guideViews);
        viewPager.setAdapter(vpAdapter);
    }


    private void initGuideViews() {
        // One LayoutParams instance is shared by all pages, and each page fills the pager.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        guideViews = new ArrayList<ImageView>();
        for (int i = 0;i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            imageView.setImageResource(guideImages[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            guideViews.add(imageView);
            // Only the last page gets a click listener; earlier pages are just swiped past.
            if (i == guideImages.length -1) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is written before leaving, so it is stored even though this
                        // activity finishes right away.
                        PrefsUtils.put("ISGUIDE", true);
                        SelectGradeUI.start(getBaseActivity());
                        finish();
                        // Called right after finish so the fade replaces the default exit
                        // animation.
                        overridePendingTransition(R.anim.activity_alpha_in,R.anim.activity_alpha_out);

                    }
                });
            }
        }
    }


    @Override
    protected void initData() {

    }
}
