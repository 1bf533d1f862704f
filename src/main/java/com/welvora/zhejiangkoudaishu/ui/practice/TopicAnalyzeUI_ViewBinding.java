/*
 * Binds TopicAnalyzeUI's annotated view fields by looking up each id under a root view, and wires
 * the back image's click to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root, and unbind clears every field and the click listener, failing if it is called
 * a second time.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.welvora.zhejiangkoudaishu.R;

public class TopicAnalyzeUI_ViewBinding implements Unbinder {
    private TopicAnalyzeUI target;

    private View ivBackView;

    @UiThread
    public TopicAnalyzeUI_ViewBinding(TopicAnalyzeUI target) {
        // The decor view covers the whole activity content, so every id in the layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicAnalyzeUI_ViewBinding(final TopicAnalyzeUI target, View source) {
        this.target = target;

        View view;
        // The quoted descriptions only feed the exception message raised when an id is missing or
        // has the wrong type.
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can detach the click listener after target.ivBack has been cleared.
        ivBackView = view;
        // A debouncing listener drops taps that arrive too close together, so one quick double tap
        // cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
        target.rootWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'rootWebView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicAnalyzeUI target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching freed fields.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.rlVideo = null;
        target.mAliyunVodPlayerView = null;
        target.ivBack = null;
        target.tvTips = null;
        target.flTitle = null;
        target.rootWebView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
