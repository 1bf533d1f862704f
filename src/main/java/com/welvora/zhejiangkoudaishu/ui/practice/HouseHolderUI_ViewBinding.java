/*
 * Binds HouseHolderUI's photo and select containers to its fields by id and clears them in unbind.
 * No listeners are set here, because HouseHolderUI attaches its own in initViews.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class HouseHolderUI_ViewBinding implements Unbinder {
    private HouseHolderUI target;

    @UiThread
    public HouseHolderUI_ViewBinding(HouseHolderUI target) {
        // Lookups start from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseHolderUI_ViewBinding(HouseHolderUI target, View source) {
        this.target = target;

        target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseHolderUI target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind throws instead of running again.
        this.target = null;

        target.rlPhoto = null;
        target.llSelect = null;
    }
}
