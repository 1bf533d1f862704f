// Stand-in for android-pickers 1.0.1 (com.github.addappcn:android-pickers, JitPack only): the base of the wheel
// pickers, a bottom dialog with a cancel / title / submit bar, a line under it and the wheels, with the setters the
// app calls (sizes in dp and sp as in the library).
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.widget.WheelView;

public abstract class WheelPicker {
    protected final Activity activity;
    private Dialog dialog;
    private int topHeight = 40;
    private int topLineColor = 0xFFDDDDDD;
    private int topLineHeight = 1;
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int titleTextSize = 0;
    private CharSequence cancelText = "取消";
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize = 0;
    private CharSequence submitText = "确定";
    private int submitTextColor = Color.BLACK;
    private int submitTextSize = 0;
    protected int textSize = 16;
    protected int selectedTextColor = 0xFF0288CE;
    protected int unSelectedTextColor = 0xFFBBBBBB;
    protected int offset = 2;
    protected LineConfig lineConfig = new LineConfig();

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTopHeight(int topHeightDp) { this.topHeight = topHeightDp; }

    public void setTopLineColor(@ColorInt int color) { this.topLineColor = color; }

    public void setTopLineHeight(int heightDp) { this.topLineHeight = heightDp; }

    public void setTitleText(CharSequence text) { this.titleText = text; }

    public void setTitleTextColor(@ColorInt int color) { this.titleTextColor = color; }

    public void setTitleTextSize(int sp) { this.titleTextSize = sp; }

    public void setCancelText(CharSequence text) { this.cancelText = text; }

    public void setCancelTextColor(@ColorInt int color) { this.cancelTextColor = color; }

    public void setCancelTextSize(int sp) { this.cancelTextSize = sp; }

    public void setSubmitText(CharSequence text) { this.submitText = text; }

    public void setSubmitTextColor(@ColorInt int color) { this.submitTextColor = color; }

    public void setSubmitTextSize(int sp) { this.submitTextSize = sp; }

    public void setSelectedTextColor(@ColorInt int color) { this.selectedTextColor = color; }

    public void setUnSelectedTextColor(@ColorInt int color) { this.unSelectedTextColor = color; }

    public void setTextSize(int sp) { this.textSize = sp; }

    public void setLineConfig(LineConfig config) { this.lineConfig = config; }

    /** Rows shown above and below the selected one. */
    public void setOffset(int offset) { this.offset = offset; }

    protected WheelView newWheel() {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setTextColor(unSelectedTextColor, selectedTextColor);
        wheel.setLineConfig(lineConfig);
        wheel.setOffset(offset);
        return wheel;
    }

    /** The wheels, made when the picker is shown. */
    protected abstract View makeCenterView();

    /** Submit was tapped: report the selection. */
    protected abstract void onSubmit();

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (isShowing()) return;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout top = new RelativeLayout(activity);
        TextView cancel = barText(cancelText, cancelTextColor, cancelTextSize);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        top.addView(cancel, lp);
        TextView title = barText(titleText, titleTextColor, titleTextSize);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        top.addView(title, lp);
        TextView submit = barText(submitText, submitTextColor, submitTextSize);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        top.addView(submit, lp);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));

        if (topLineHeight > 0) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topLineHeight)));
        }
        View center = makeCenterView();
        LinearLayout.LayoutParams centerLp = new LinearLayout.LayoutParams(center instanceof WheelView
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerLp.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(center, centerLp);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        dialog.show();
    }

    private TextView barText(CharSequence text, int color, int sizeSp) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        if (sizeSp > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(10);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    protected int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
