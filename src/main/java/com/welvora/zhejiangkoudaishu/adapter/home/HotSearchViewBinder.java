/*
 * Renders one hot-search entry as a wrapping row of keyword chips, built in code inside a
 * FlexboxLayout. Tapping a chip stores that keyword in search history under the current user id,
 * or "0" when no user is saved. It then posts a LabelCount event carrying the keyword and 0 on the
 * default EventBus.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.HotSearchBean;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.event.LabelCount;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.HistoryDbUtils;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

public class HotSearchViewBinder extends ItemViewBinder<HotSearchBean.DataBean, HotSearchViewBinder.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotSearchBean.DataBean item) {
        bindItems(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_flexboxlayout, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItems(@NonNull ViewHolder holder, @NonNull HotSearchBean.DataBean item) {
        final Context context = holder.itemView.getContext();
        // Clears the chips from the holder's previous item. Without this, a recycled row would
        // keep its old chips and add new ones after them.
        holder.flexboxLayout.removeAllViews();
        // One chip is built per keyword. An empty list leaves the row empty.
        for (final String keyword : item.getList()) {
            final TextView tv = new TextView(context);
            tv.setText(keyword);
            tv.setBackgroundResource(R.drawable.background_gray_radio);
            tv.setGravity(Gravity.CENTER);
            // Padding is 10dp left and right and 5dp top and bottom, converted to pixels for this
            // device.
            tv.setPadding(DensityUtils.dp2px(context, 10.0F),
                    DensityUtils.dp2px(context, 5.0F),
                    DensityUtils.dp2px(context, 10.0F),
                    DensityUtils.dp2px(context, 5.0F)
            );
            tv.setTextColor(ContextCompat.getColor(context, R.color.grey2));
            // TextView.setTextSize(float) reads the value as sp, so this is 15sp.
            tv.setTextSize(15);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginBean.DataBean.UserBean userBean = UserUtils.getSavedUser();
                    // The user id is stored as a string. For example, user 42 gives "42", and no
                    // saved user gives "0".
                    HistoryDbUtils.saveHistory(keyword, String.valueOf(userBean == null ? 0 : userBean.getId()));
                    EventBus.getDefault().post(new LabelCount(keyword, 0));
                }
            });
            // The chip is added before its layout params are read, because FlexboxLayout supplies
            // the params during addView. Before that call getLayoutParams() would be null.
            holder.flexboxLayout.addView(tv);
            ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
            // Margins are 15dp left, none on top, 5dp right and 15dp bottom, so the chips are
            // spaced horizontally and between wrapped lines.
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams) layoutParams).setMargins(DensityUtils.dp2px(context, 15.0F), 0, DensityUtils.dp2px(context, 5.0F), DensityUtils.dp2px(context, 15.0F));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flexboxLayout)
        FlexboxLayout flexboxLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
