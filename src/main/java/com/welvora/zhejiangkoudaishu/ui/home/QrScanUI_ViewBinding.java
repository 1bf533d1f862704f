/*
 * Assigns QrScanUI's scanView field from the layout by id and clears it again on unbind, which may
 * be called once only.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.afun.zxinglib.ScanView.ZXingScannerViewNew;
import com.welvora.zhejiangkoudaishu.R;

public class QrScanUI_ViewBinding implements Unbinder {
    private QrScanUI target;

    @UiThread
    public QrScanUI_ViewBinding(QrScanUI target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QrScanUI_ViewBinding(QrScanUI target, View source) {
        this.target = target;

        // Throws if the scanView id is missing or is not a ZXingScannerViewNew.
        target.scanView = Utils.findRequiredViewAsType(source, R.id.scanView, "field 'scanView'", ZXingScannerViewNew.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QrScanUI target = this.target;
        // A second call fails because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scanView = null;
    }
}
