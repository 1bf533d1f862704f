/*
 * Looks up the five views OrgaListUI uses by id and stores them in its fields. It adds no
 * listeners, because the activity sets its own in initViews. unbind only nulls those fields and
 * may be called once.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrgaListUI_ViewBinding implements Unbinder {
    private OrgaListUI target;

    @UiThread
    public OrgaListUI_ViewBinding(OrgaListUI target) {
        // Without an explicit root, the lookup runs over the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgaListUI_ViewBinding(OrgaListUI target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the named
        // class. A layout change therefore fails here, not later with a null field.
        target.flBack = Utils.findRequiredViewAsType(source, R.id.flBack, "field 'flBack'", FrameLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrgaListUI target = this.target;
        // Calling unbind twice throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are cleared. No listeners were attached here, so there are none to detach.
        target.flBack = null;
        target.llSearch = null;
        target.root = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
