/*
 * PopupWindow built through a Builder that inflates a layout, applies size, clipping, focus,
 * outside touch, background and animation, and passes the inflated view to a listener. Showing the
 * popup sets the hosting Activity window's alpha to the configured value, and dismiss resets it to
 * 1. If the context is not an Activity, the alpha steps are skipped. Every Builder setter returns
 * the builder for chaining, and several setters are aliases that write the same field.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 封装：Builder 设置布局、大小、背景和弹出时窗口变暗的程度
 */
public class CustomPopup extends PopupWindow {
    /**
     * Value used by setBackgroundDimEnabled(true).
     */
    private static final float DEFAULT_DIM = 0.5f;
    /**
     * Kept so setWindowAlpha can reach the Activity window.
     */
    private Context context;
    /** 弹出时Activity窗口的透明度，1为不变暗 */
    private float backgroundAlpha = 1.0f;

    private CustomPopup(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.backgroundAlpha = builder.backgroundAlpha;
        // Inflated with no parent, so the size comes from the builder rather than the layout root.
        // setView must be called first, because the default id 0 is not a valid layout.
        View contentView = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        setContentView(contentView);
        setWidth(builder.width);
        setHeight(builder.height);
        // fullScreen turns off clipping, so the popup may extend past the screen edges, for
        // example over the status bar.
        setClippingEnabled(!builder.fullScreen);
        setFocusable(builder.focusable);
        setOutsideTouchable(builder.outsideTouchable);
        setBackgroundDrawable(builder.background);
        // 0 keeps the default animation.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        if (builder.viewListener != null) {
            // Runs once, inside the constructor, before the popup is ever shown.
            builder.viewListener.onViewCreated(contentView, builder.layoutResId);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window alpha is changed before the popup appears.
        setWindowAlpha(backgroundAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The shorter overloads funnel into the four-argument version, so every drop-down path
        // applies the alpha.
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setWindowAlpha(backgroundAlpha);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void dismiss() {
        // Restores full opacity regardless of the alpha used when the popup was shown.
        setWindowAlpha(1.0f);
        super.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The alpha applies to the whole Activity window, content included; for example, 0.5
            // renders it half transparent.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = alpha;
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * 布局加载完成后回调，用于找控件、设置点击事件
     */
    public interface PopupViewListener {
        void onViewCreated(View view, int layoutResId);
    }

    /**
     * Defaults: wrap-content size, not full screen, not focusable, not outside-touchable, no
     * background, no custom animation, and alpha 1.
     */
    public static class Builder {
        private Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean fullScreen;
        private boolean focusable;
        private boolean outsideTouchable;
        private Drawable background;
        private int animationStyle;
        private float backgroundAlpha = 1.0f;
        private PopupViewListener viewListener;

        public Builder(Context context) {
            this.context = context;
        }

        /*---------------布局-------------*/

        public Builder setView(int layoutResId) {
            // setLayout, setLayoutRes and setContentView all write this same field.
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setLayout(int layoutResId) {
            return setView(layoutResId);
        }

        public Builder setLayoutRes(int layoutResId) {
            return setView(layoutResId);
        }

        public Builder setContentView(int layoutResId) {
            return setView(layoutResId);
        }

        public Builder setViewListener(PopupViewListener viewListener) {
            this.viewListener = viewListener;
            return this;
        }

        /*---------------大小-------------*/

        public Builder setWidthAndHeight(int width, int height) {
            // Delegates with fullScreen false, which clears any earlier fullScreen setting.
            return setWidthAndHeight(width, height, false);
        }

        /**
         * @param fullScreen 为true时可以覆盖到状态栏
         */
        public Builder setWidthAndHeight(int width, int height, boolean fullScreen) {
            // Width and height take pixel sizes or ViewGroup.LayoutParams.MATCH_PARENT /
            // WRAP_CONTENT.
            this.width = width;
            this.height = height;
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setSize(int width, int height, boolean fullScreen) {
            return setWidthAndHeight(width, height, fullScreen);
        }

        /*---------------行为-------------*/

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /*---------------背景-------------*/

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setBackground(Drawable background) {
            return setBackgroundDrawable(background);
        }

        /**
         * 弹出时窗口透明度（0-1）
         */
        public Builder setBackgroundAlpha(float alpha) {
            // Not clamped; the value reaches WindowManager.LayoutParams.alpha unchanged.
            // setBackgroundLevel and setDimValue write the same field.
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setBackgroundLevel(float alpha) {
            return setBackgroundAlpha(alpha);
        }

        public Builder setDimValue(float alpha) {
            return setBackgroundAlpha(alpha);
        }

        public Builder setBackgroundDimEnabled(boolean enabled) {
            // true sets 0.5 and false sets 1, replacing any earlier setBackgroundAlpha value.
            return setBackgroundAlpha(enabled ? DEFAULT_DIM : 1.0f);
        }

        /*---------------创建-------------*/

        public CustomPopup create() {
            // Each call builds a new popup, inflates the layout again and calls the view listener
            // again.
            return new CustomPopup(this);
        }

        public CustomPopup build() {
            return create();
        }
    }
}
