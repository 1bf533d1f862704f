/*
 * Builds an overlay from layout_empty_view and adds it to the given container at full size as soon
 * as it is constructed, so creating one shows it. Setters fill in the icon, the message, an
 * optional button and tap-to-retry, and remove takes the overlay off again. setMessage, setIcon
 * and setButton delegate to setText, setImage and setAction, and hide, dismiss and clear all call
 * remove.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;

/**
 * 空页面/加载中/加载失败的提示层：加到容器里盖住内容，移除后内容恢复
 */
public class EmptyViewHelper {
    private ViewGroup parent;
    private View contentView;
    private ImageView iconView;
    private TextView textView;
    private TextView buttonView;

    public EmptyViewHelper(Context context, ViewGroup parent) {
        this.parent = parent;
        // attachToRoot is false, so the view is only inflated here; addView below attaches it with
        // a full-size layout.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, parent, false);
        iconView = contentView.findViewById(R.id.empty_iv);
        textView = contentView.findViewById(R.id.empty_tv);
        buttonView = contentView.findViewById(R.id.empty_btn);
        // With a null parent the overlay is built but never shown, and remove does nothing.
        if (parent != null) {
            parent.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 提示文字
     */
    public void setText(String text) {
        textView.setText(text);
    }

    public void setMessage(String message) {
        setText(message);
    }

    /**
     * 提示图标
     */
    public void setImage(@DrawableRes int resId) {
        // A resource id of 0 hides the icon instead of loading an image.
        if (resId == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(resId);
        }
    }

    public void setIcon(@DrawableRes int resId) {
        setImage(resId);
    }

    /**
     * 点击提示层重新加载
     */
    public void setAgain(View.OnClickListener listener) {
        // The listener is set on the whole overlay, so a tap anywhere on it triggers it.
        contentView.setOnClickListener(listener);
    }

    /**
     * 提示层下方的按钮
     */
    public void setAction(View.OnClickListener listener, String text) {
        buttonView.setText(text);
        // Only this call makes the button visible; until then it keeps the visibility set in the
        // layout.
        buttonView.setVisibility(View.VISIBLE);
        buttonView.setOnClickListener(listener);
    }

    public void setButton(View.OnClickListener listener, String text) {
        setAction(listener, text);
    }

    /**
     * 移除提示层
     */
    public void remove() {
        // Checking the current parent turns a second remove, or one after the view has moved
        // elsewhere, into a no-op.
        if (parent != null && contentView.getParent() == parent) {
            parent.removeView(contentView);
        }
    }

    public void hide() {
        remove();
    }

    public void dismiss() {
        remove();
    }

    public void clear() {
        remove();
    }
}
