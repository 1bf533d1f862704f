/*
 * Caches child views of an adapter row. The holder is stored as the row view's tag, so a recycled
 * row reuses both the holder and its lookups.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ViewHolder {

    private Map<Integer, View> views = new HashMap<>();
    public final View rootView;

    private ViewHolder(View rootView) {
        this.rootView = rootView;
    }

    /**
     * When rootView is null a new row is inflated using parent's layout params without being
     * attached. A non-null rootView must have been created here, or the tag cast fails.
     */
    public static ViewHolder get(View rootView, ViewGroup parent, int layoutId) {
        if (rootView == null) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            rootView.setTag(new ViewHolder(rootView));
        }
        return (ViewHolder) rootView.getTag();
    }

    public View getView(int id) {
        if (views.get(id) == null) {
            // A null result from findViewById is not cached, so a missing id is looked up again on
            // every call.
            views.put(id, rootView.findViewById(id));
        }
        return views.get(id);
    }

    public TextView getTextView(int id) {
        return (TextView) getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }

    public ViewHolder setText(int id, String text) {
        getTextView(id).setText(text);
        // Returning this lets several setText calls be chained on one row.
        return this;
    }
}
