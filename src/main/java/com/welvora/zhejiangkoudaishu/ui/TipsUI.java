/*
 * Full-screen overlay showing a guide image for the home, practice or my screen, chosen by the
 * type extra. onCreate sets the window flags before BaseUI installs the layout. initViews then
 * reads the type, and initData uses it to pick the image. A tap on the root frame or the back key
 * closes the overlay and stores the matching ISGUIDE_ flag as false, so callers can skip it next
 * time.
 */
package com.welvora.zhejiangkoudaishu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TipsUI extends BaseUI {

    /**
     * Whole-screen frame; tapping it dismisses the overlay.
     */
    @BindView(R.id.flRoot)
    FrameLayout root;
    @BindView(R.id.image)
    ImageView image;

    /**
     * Read from the intent in initViews, defaulting to TYPE_HOME (0), before initData uses it.
     */
    private int type;
    public static final String EXTRA_TYPE = "type";

    /**
     * Source-only lint annotation that limits start's type argument to the three TYPE_ constants.
     */
    @IntDef({TYPE_HOME, TYPE_PRATICE, TYPE_MY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntDefault {
        int value() default 0;
    }

    public static final int TYPE_HOME = 0;
    public static final int TYPE_PRATICE = 1;
    public static final int TYPE_MY = 2;

    @Override
    protected void onBackClicked() {
        // Finishing comes first, and the flag write below still runs. An unknown type writes
        // nothing.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        switch (type) {
            case TYPE_HOME:
                PrefsUtils.put("ISGUIDE_HOME", false);
                break;
            case TYPE_PRATICE:
                PrefsUtils.put("ISGUIDE_PRATICE", false);
                break;
            case TYPE_MY:
                PrefsUtils.put("ISGUIDE_MY", false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window changes must come before super.onCreate, because BaseUI.onCreate sets the
        // content view and a window feature cannot be requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra(EXTRA_TYPE, 0);
        }
    }

    @Override
    protected void initData() {
        // In the practice case, an isParent value of 1 takes the first branch. A type outside the
        // three constants leaves the image unset.
        switch (type) {
            case TYPE_HOME:
                image.setBackgroundResource(R.drawable.home_guide);
                break;
            case TYPE_PRATICE:
                if (PrefsUtils.getInt("isParent", 0) == 1) {
                    image.setBackgroundResource(R.drawable.home_guide);
                } else {
                    image.setBackgroundResource(R.drawable.home_guide);
                }
                break;
            case TYPE_MY:
                image.setBackgroundResource(R.drawable.home_guide);
                break;
        }
    }


    /**
     * Bound through ButterKnife, whose listener drops a click that follows another too closely.
     */
    @OnClick({R.id.flRoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flRoot:
                onBackClicked();
                break;
            default:
                break;
        }
    }

    /**
     * type should be one of the TYPE_ constants; it is read back in initViews.
     */
    public static void start(Context context, @IntDefault int type) {
        Intent intent = new Intent(context, TipsUI.class);
        intent.putExtra(TipsUI.EXTRA_TYPE, type);
        context.startActivity(intent);
    }
}
