/*
 * Holds a reference to the screen a request came from: an activity-style BaseUI, a
 * BaseAppFragment, or both. The attach, bind, future and addDispose methods only store that
 * reference. isDestroyed lets callbacks check whether the screen is gone before they update it.
 */
package com.welvora.zhejiangkoudaishu.ui;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.views.DemoIntentService;

/**
 * Presenter基类：持有发起请求的界面（Activity或Fragment）
 */
public class BasePresenter {
    /**
     * The ui and fragment references are independent; attaching one does not clear the other.
     */
    protected BaseUI ui;
    protected BaseAppFragment fragment;

    public BasePresenter() {
    }

    /*----------------绑定界面------------*/

    public void attach(BaseUI ui) {
        this.ui = ui;
    }

    public void attach(BaseAppFragment fragment) {
        this.fragment = fragment;
    }

    public void bind(BaseUI ui) {
        attach(ui);
    }

    public void bind(BaseAppFragment fragment) {
        attach(fragment);
    }

    public void future(BaseUI ui) {
        attach(ui);
    }

    public void addDispose(BaseUI ui) {
        attach(ui);
    }

    /*----------------取界面------------*/

    public BaseUI getUi() {
        return ui;
    }

    public BaseUI getActivity() {
        return ui;
    }

    public BaseAppFragment getFragment() {
        return fragment;
    }

    /**
     * 宿主Fragment
     */
    public BaseAppFragment getHost() {
        return fragment;
    }

    /**
     * 界面已关闭，回调不再更新界面
     */
    public boolean isDestroyed() {
        // The fragment is checked first. It counts as gone when it is detached or has no activity.
        if (fragment != null) {
            return !fragment.isAdded() || fragment.getActivity() == null;
        }
        if (ui != null) {
            return ui.isFinishing() || ui.isDestroyed();
        }
        // With nothing attached, the screen is treated as destroyed, so callbacks that arrive
        // before attach do not touch a UI.
        return true;
    }

    /**
     * 个推的clientid，登录时传给服务器(gt_cid)
     */
    public String getDeviceId() {
        return PrefsUtils.getString(DemoIntentService.KEY_CLIENT_ID);
    }
}
