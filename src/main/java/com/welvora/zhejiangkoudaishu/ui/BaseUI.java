/*
 * Base activity that every screen here extends. onCreate registers the activity with AppManager
 * and EventBus, installs the subclass layout once, binds views with ButterKnife, then calls
 * initViews and initData in that order, and fetches remote config when none is stored. Subclasses
 * supply the layout id, the two init hooks and onBackClicked, which both the title bar's back view
 * and the hardware back key call. The rest are shared helpers: a network-loss toast driven by
 * EventBus, a loading overlay inside rootLayout, a reusable loading dialog, and setters for the
 * title bar's title, left slot and right slot. onDestroy undoes the registrations and bindings.
 */
package com.welvora.zhejiangkoudaishu.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bracks.futia.mylib.AppManager;
import com.bracks.futia.mylib.rx.RxAppActivity;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.dialog.DialogUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.ConfigBean;
import com.welvora.zhejiangkoudaishu.event.Position;
import com.welvora.zhejiangkoudaishu.receiver.NetBroadcastReceiver;
import com.welvora.zhejiangkoudaishu.utils.ConfigCache;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseUI extends RxAppActivity {
    /*====================成员变量====================*/
    private boolean contentViewSet = false;
    /**
     * Holds the ButterKnife binding made in onCreate. onDestroy calls unbind on it, which clears
     * the bound view fields.
     */
    protected Unbinder unbinder;
    protected boolean shouldShowTitle = true;
    /**
     * Current overlay from showLoadingView, or null after dismissLoadingView. At most one exists
     * at a time.
     */
    protected EmptyViewHelper loadingView;
    /**
     * View with id root. It is looked up only after initViews has run, so it is still null inside
     * initViews. It is also null when the layout lacks that id, and then no loading overlay can be
     * shown.
     */
    public RelativeLayout rootLayout;
    /**
     * Created lazily by the first showLoadingDialog call and kept for the activity's life.
     * Dismissing the dialog does not clear this field.
     */
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // EventBus register needs at least one @Subscribe method, and netState below supplies it
        // for every subclass.
        EventBus.getDefault().register(this);
        // A layout id of 0 skips installing a layout here. Binding and initViews then run against
        // whatever content the activity already has.
        if (getLayoutId()!=0){
            setContentView(getLayoutId());
        }
        // Binding must follow setContentView so the annotated views exist. A required view missing
        // from the layout makes bind throw.
        unbinder = ButterKnife.bind(this);
        initViews();
        // Both lookups happen after initViews. A layout without a back view simply gets no
        // clickable back control.
        RelativeLayout relativeLayout = findViewById(R.id.back);
        rootLayout = findViewById(R.id.root);
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClicked();
                }
            });
        }
        //加载基础数据
        initData();

        // Config is fetched only when the string stored under searchbean is null or empty. On
        // success the result goes to ConfigCache.saveConfig. A failure falls through to
        // RxSubscriber's own onFailure.
        if (TextUtils.isEmpty(PrefsUtils.getString("searchbean"))) {
            ApiClient.getInstance().getConfig().compose(RxTransformers.applySchedulers(this, false)).subscribe(new RxSubscriber<ConfigBean>() {
                @Override
                public void onSuccess(ConfigBean result) {
                    onNextConfig(result);
                }

                @Override
                public void onFailure(ConfigBean result) {
                    onErrorConfig(result);
                }

                public void onNextConfig(ConfigBean model) {
                    ConfigCache.saveConfig(model);
                }

                public void onErrorConfig(ConfigBean model) {
                    super.onFailure(model);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent session tracking pairs this call with the one in onPause. Both run after
        // the superclass call.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }




    /*---------------抽象方法-------------*/

    protected abstract void onBackClicked();

    /*----------------通用方法------------*/

    protected abstract int getLayoutId();


    protected abstract void initViews();


    protected abstract void initData();




    @Override
    protected void onDestroy() {
        // Order matters here: the dialog is dismissed while the window still exists, event
        // delivery stops before views are unbound, and super.onDestroy runs last.
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Example: BaseUI.onCreate installs getLayoutId(). A subclass that calls setContentView
        // again afterwards changes nothing.
        if (!contentViewSet) {
            contentViewSet = true;
            super.setContentView(layoutResID);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击实体返回键的处理
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread because it shows a toast. Only the NETWORK_NONE index triggers
     * it; other Position values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netState(Position type) {
        if (type.index==NetBroadcastReceiver.NETWORK_NONE) {
            showNetworkTip();
        }
    }

    /**
     * Subclasses can override this to replace the toast with their own tip.
     */
    protected void showNetworkTip() {
        ToastUtils.show(getBaseActivity().getResources().getString(R.string.network_tip));
    }

    /**********************LoadingView**************************/
    protected void dismissLoadingView() {
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }
    }


    /**
     * Any current overlay and the loading dialog are always discarded first, so each call builds a
     * new EmptyViewHelper. It returns null when rootLayout is null, so callers must check the
     * result.
     */
    protected EmptyViewHelper showLoadingView(String msg, @DrawableRes int iconId) {
        dismissLoadingView();
        dismissLoadingDialog();
        if (loadingView == null && rootLayout!=null) {
            loadingView = new EmptyViewHelper(getBaseActivity(), rootLayout);
        }
        if (loadingView != null) {
            loadingView.setText(msg);
            loadingView.setIcon(iconId);
        }
        return loadingView;
    }

    /**********************LoadingDialog**************************/
    protected void showLoading() {
        // Shortcut for a cancelable dialog with the default loading text.
        showLoading(true);
    }

    protected void showLoading(boolean cancelable) {
        showLoadingDialog("正在加载中...", cancelable);
    }

    protected void showLoadingDialog(String msg, boolean cancelable) {
        // The message and cancelable flag matter only on the first call. Later calls reuse the
        // same dialog, so passing a different text has no effect.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getBaseActivity(), msg, cancelable);
        }
        // Skipped while finishing, so a late request cannot show a dialog on a closing window. A
        // dialog that is already visible is left as is.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }


    protected void dismissLoadingDialog() {
        // The dialog reference is kept after dismiss, so showLoadingDialog can show it again.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**********************Helpers**************************/
    protected boolean isLoggedIn() {
        return  UserUtils.isLoggedIn();
    }

    /**
     * 隐藏返回键
     */
    protected void hideBackButton() {
        // No-op when the layout has no back view.
        RelativeLayout backBtn = findViewById(R.id.back);
        if (backBtn != null) {
            backBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或隐藏标题栏
     */
    public void setTitleBarVisible(int visibility) {
        // visibility takes View.VISIBLE, INVISIBLE or GONE. Layouts without flTitle are left
        // unchanged.
        FrameLayout frameLayout = findViewById(R.id.flTitle);
        if (frameLayout != null){
            frameLayout.setVisibility(visibility);
        }
    }

    /**
     * 设置title
     */
    public void setTitleText(String title) {
        // Black is the default title color.
        setTitleWithColor(title, R.color.black);
    }

    /**
     * 设置title
     */
    protected void setTitleWithColor(String title, int color) {
        // color is a color resource id resolved through getResources().getColor, not an ARGB
        // value.
        TextView titleTv = findViewById(R.id.title);
        if (titleTv != null) {
            titleTv.setText(title);
            titleTv.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Unlike the setters around it, this takes a ready color value. The layout must contain
     * flTitle, since the view is used without a null check. The frame is returned so callers can
     * style it further.
     */
    protected FrameLayout setTitleBarBackground(@ColorInt int color) {
        FrameLayout frameLayout = findViewById(R.id.flTitle);
        frameLayout.setBackgroundColor(color);
        return frameLayout;
    }

    /**
     * 左侧文本和图标
     */
    protected void setLeftTextAndIcon(String text, int iconId) {
        // Hiding the back button first frees the left slot. setLeftIcon hides it again, which
        // changes nothing.
        hideBackButton();
        setLeftText(text);
        setLeftIcon(iconId);
    }

    /**
     * 设置左侧文本
     */
    protected TextView setLeftText(String text) {
        // Shows the left container and the text. Each view is touched only if the layout has it,
        // and the returned TextView is null otherwise.
        LinearLayout llLeft = findViewById(R.id.ll_left);
        if (llLeft != null) {
            llLeft.setVisibility(View.VISIBLE);
        }
        TextView tvLeft = findViewById(R.id.tv_left);
        if (tvLeft != null) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(text);
        }
        return tvLeft;
    }


    /**
     * 设置左侧图标
     *
     * @param id 图标的资源id
     */
    protected LinearLayout setLeftIcon(int id) {
        // Any left icon replaces the back button. The returned container is null if the layout
        // lacks ll_left.
        hideBackButton();
        LinearLayout llLeft = findViewById(R.id.ll_left);
        if (llLeft != null) {
            llLeft.setVisibility(View.VISIBLE);
        }
        ImageView ivLeft = findViewById(R.id.iv_left);
        if (ivLeft != null) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(id);
        }
        return llLeft;

    }


    /**
     * 右侧文本和图标
     */
    protected void setRightTextAndIcon(String text, int id) {
        // Unlike the left side, the right side hides nothing before showing its views.
        setRightText(text);
        setRightIcon(id);
    }

    /**
     * 设置右侧文本
     */
    protected TextView setRightText(String text) {
        // Right text defaults to the org color resource.
        return setRightTextWithColor(text, R.color.org);
    }

    /**
     * 设置右侧文本
     */
    protected TextView setRightTextWithColor(String text, int color) {
        // color is a color resource id. The right container and text are made visible even when
        // text is empty.
        LinearLayout llRight = findViewById(R.id.ll_right);
        if (llRight != null) {
            llRight.setVisibility(View.VISIBLE);
        }
        TextView tvRight = findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setTextColor(getResources().getColor(color));
            tvRight.setText(text);
        }
        return tvRight;
    }


    /**
     * 设置右侧图标
     *
     * @param id 图标的资源id
     */
    public LinearLayout setRightIcon(int id) {
        // The icon id is a drawable resource. The returned container is null if the layout lacks
        // ll_right.
        LinearLayout llRight = findViewById(R.id.ll_right);
        if (llRight != null) {
            llRight.setVisibility(View.VISIBLE);
        }
        ImageView ivRight = findViewById(R.id.iv_right);
        if (ivRight != null) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(id);
        }
        return llRight;
    }


    /**
     * Returns this activity typed as RxAppActivity, for helpers that need a context or the Rx
     * lifecycle.
     */
    protected RxAppActivity getBaseActivity() {
        return this;
    }
}
