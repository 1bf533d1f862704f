/*
 * Launch screen: when the ISGUIDE preference is false it hands over to GuideUI and ends; otherwise
 * it starts a 3000 ms timer that opens the grade selection step and closes, while fetching a start
 * image. If the image comes with a URL, tapping it cancels the timer and opens that URL in AdH5UI
 * instead.
 */
package com.welvora.zhejiangkoudaishu.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.Adbean;
import com.welvora.zhejiangkoudaishu.ui.home.AdH5UI;
import com.welvora.zhejiangkoudaishu.ui.home.SelectGradeUI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

/**
 * 启动页：首次启动进入引导页，之后显示启动图，点击进入广告页
 */
public class SplashUI extends BaseUI {
    private static final long SHOW_TIME = 3000;
    private final Handler handler = new Handler();
    /**
     * Shared by the timer, the image click and onDestroy, so each can cancel the same pending
     * callback.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            SelectGradeUI.startIfNeeded(SplashUI.this);
            finish();
        }
    };

    @Override
    protected void onBackClicked() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        // An unset preference reads as false, so a fresh install takes the guide path.
        if (!PrefsUtils.getBoolean("ISGUIDE", false)) {
            startActivity(new Intent(this, GuideUI.class));
            finish();
        }
    }

    @Override
    protected void initData() {
        // True when initViews already finished for the guide; returning skips both the timer and
        // the image request.
        if (isFinishing()) {
            return;
        }
        handler.postDelayed(next, SHOW_TIME);
        ApiClient.getInstance().getStartImage().compose(RxTransformers.applySchedulers(this, false)).subscribe(new RxSubscriber<Adbean>() {
            @Override
            public void onSuccess(final Adbean result) {
                ImageView imageView = findViewById(R.id.iv_start);
                GlideImageLoader.display(SplashUI.this, result.getData().getImage(), imageView);
                if (!TextUtils.isEmpty(result.getData().getUrl())) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancels the pending timer first so the grade step is not also
                            // launched after the ad opens.
                            handler.removeCallbacks(next);
                            AdH5UI.start(SplashUI.this, result.getData().getUrl());
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the timer if the screen closes early, so next never runs on a destroyed
        // activity.
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
