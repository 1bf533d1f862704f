/*
 * Base fragment that drives a fixed lifecycle. onCreate registers with EventBus, and onCreateView
 * inflates getLayoutId(), binds ButterKnife and picks an overlay parent. onViewCreated runs
 * initView() and then loadData(). Teardown reverses this: it dismisses the dialog and unbinds
 * views in onDestroyView, then unregisters in onDestroy. It also manages one reusable loading
 * dialog and one overlay (emptyView) that loading, empty and error views all share.
 */
package com.welvora.zhejiangkoudaishu.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bracks.futia.mylib.utils.dialog.DialogUtils;
import com.scrollablelayout.ScrollableHelper;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Fragment基类：布局、ButterKnife、EventBus、加载提示
 */
public abstract class BaseAppFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
    /*====================成员变量====================*/
    protected View rootView;
    protected Unbinder unbinder;
    /**
     * Overlay host. It is either the child with id root or the layout's own root, provided that
     * view is a RelativeLayout.
     */
    public RelativeLayout rootLayout;
    /**
     * The single overlay currently shown. Each show call replaces it, and hideLoadingView clears
     * it.
     */
    protected EmptyViewHelper emptyView;
    /**
     * Created lazily on the first showLoading and reused afterwards.
     */
    private Dialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registration can fail with an exception, so onDestroy checks isRegistered before
            // unregistering.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            //没有@Subscribe方法的Fragment不需要注册
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The view tagged R.id.root takes priority. If neither it nor rootView is a
        // RelativeLayout, rootLayout is not assigned here, and showLoadingView falls back to
        // rootView.
        View root = rootView.findViewById(R.id.root);
        if (root instanceof RelativeLayout) {
            rootLayout = (RelativeLayout) root;
        } else if (rootView instanceof RelativeLayout) {
            rootLayout = (RelativeLayout) rootView;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before loadData, so views are bound and set up before data arrives.
        initView();
        //加载基础数据
        loadData();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before views are unbound, so it is not left showing once the
        // view is gone.
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /*---------------抽象方法-------------*/

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void loadData() {
    }

    /**
     * ScrollableLayout 当前滚动的View
     */
    @Override
    public View getScrollableView() {
        return getView();
    }

    /**********************LoadingDialog**************************/
    protected void showLoading() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is built from the activity present at the first call and then reused.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getActivity(), "正在加载中...", true);
        }
        // Skips showing when the dialog is already visible or the activity is finishing.
        if (!loadingDialog.isShowing() && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**********************LoadingView**************************/
    protected EmptyViewHelper showLoadingView(String msg, @DrawableRes int iconId) {
        // Clears any earlier overlay and the dialog first, so at most one indicator is visible.
        hideLoadingView();
        dismissLoading();
        ViewGroup parent = rootLayout;
        if (parent == null && rootView instanceof ViewGroup) {
            parent = (ViewGroup) rootView;
        }
        // If both rootLayout and rootView are unusable, parent is null when passed to the helper.
        emptyView = new EmptyViewHelper(getActivity(), parent);
        emptyView.setText(msg);
        emptyView.setIcon(iconId);
        return emptyView;
    }

    protected void hideLoadingView() {
        if (emptyView != null) {
            emptyView.remove();
            emptyView = null;
        }
    }

    protected EmptyViewHelper showEmptyView(String msg, @DrawableRes int iconId) {
        return showLoadingView(msg, iconId);
    }

    protected void hideEmptyView() {
        hideLoadingView();
    }

    protected EmptyViewHelper showErrorView(String msg, @DrawableRes int iconId) {
        return showLoadingView(msg, iconId);
    }

    /**
     * 加载失败
     */
    protected void showError() {
        // Only dismisses the dialog; it does not add an error overlay.
        dismissLoading();
    }

    protected void setErrorVisible(boolean visible) {
        if (visible) {
            showError();
        } else {
            // Hiding errors removes whichever overlay is currently shown, loading or empty
            // included.
            hideLoadingView();
        }
    }

    /**********************Helpers**************************/
    protected boolean isLoggedIn() {
        return UserUtils.isLoggedIn();
    }

    protected boolean isLogin() {
        return isLoggedIn();
    }
}
