/*
 * Shows one home category as an icon and a name, and routes a tap to a screen chosen by the item's
 * numeric id. A logged-out user is always sent to login. Ids 1 and 4 also need the stored "isVip"
 * preference to equal 1, and otherwise get a VIP prompt popup. Ids 2 and 3 need only a login. Any
 * other id does nothing. The prompt popup is rebuilt on every tap and kept in a field that its own
 * buttons use to dismiss it.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.CategoryBean;
import com.welvora.zhejiangkoudaishu.ui.home.TeacherUI;
import com.welvora.zhejiangkoudaishu.ui.my.SuperVipH5UI;
import com.welvora.zhejiangkoudaishu.ui.practice.ErrorListUI;
import com.welvora.zhejiangkoudaishu.ui.practice.SelfPracticeCourseUI;
import com.welvora.zhejiangkoudaishu.ui.radio.RadioListUI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryViewBinder extends ItemViewBinder<CategoryBean.DataBean, CategoryViewBinder.CategoryHolder> {

    /**
     * This field is shared by every row. Each tap replaces it, and the popup's close and go-VIP
     * buttons dismiss whatever popup it holds when they are tapped, which is the one built most
     * recently.
     */
    private CustomPopup popup;

    @Override
    protected void onBindViewHolder(@NonNull CategoryHolder holder, @NonNull CategoryBean.DataBean item) {
        bindHolder(holder, item);
    }

    @NonNull
    @Override
    protected CategoryHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected CategoryHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_category, parent, false);
        return new CategoryHolder(view);
    }

    protected void bindHolder(@NonNull CategoryHolder holder, @NonNull CategoryBean.DataBean item) {
        final Context context = holder.itemView.getContext();
        GlideImageLoader.display(context, item.getImage(), holder.cateIv);
        holder.cateTv.setText(item.getName());
        // The listener is set again on every bind, so a recycled holder acts on its current item
        // rather than the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built before the id is checked, so it is created even for taps that
                // never show it (ids 2 and 3, logged-out users, VIP users).
                popup = new CustomPopup.Builder(context)
                        .setView(R.layout.pop_vip_tips)
                        .setBackgroundDrawable(new BitmapDrawable())
                        .setOutsideTouchable(true)
                        .setFocusable(true)
                        .setBackgroundAlpha(0.9f)
                        .setAnimationStyle(R.style.PopupWindow_style)
                        .setViewListener(new CustomPopup.PopupViewListener() {
                            @Override
                            public void onViewCreated(View view, int layoutResId) {
                                ImageView ivClose = view.findViewById(R.id.ivClose);
                                TextView tvGoVip = view.findViewById(R.id.tvGoVip);
                                ivClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popup.dismiss();
                                    }
                                });
                                tvGoVip.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the VIP page first, then removes the prompt from
                                        // the screen.
                                        SuperVipH5UI.launch(context);
                                        popup.dismiss();
                                    }
                                });
                            }
                        }).create();
                // Example: id 4, logged in, with "isVip" stored as 1, opens RadioListUI. The same
                // user with "isVip" unset (read as 0) sees the popup centered in the window
                // instead.
                switch (item.getId()) {
                    case 4:
                            if (UserUtils.isLoggedIn()) {
                                if(PrefsUtils.getInt("isVip",0)==1) {
                                    RadioListUI.start(context);
                                }else {
                                    popup.showAtLocation(holder.itemView, Gravity.CENTER, 0, 0);
                                }
                            } else {
                                UserUtils.gotoLogin(context);
                            }
                        break;
                    // The error list and teacher screens (ids 2 and 3) check only the login, not
                    // the VIP flag.
                    case 2:
                        if (UserUtils.isLoggedIn()) {
                            ErrorListUI.start(context);
                        } else {
                            UserUtils.gotoLogin(context);
                        }
                        break;
                    case 3:
                        if (UserUtils.isLoggedIn()) {
                            TeacherUI.start(context);
                        } else {
                            UserUtils.gotoLogin(context);
                        }
                        break;
                    // Same gating as id 4, but a VIP user lands on SelfPracticeCourseUI.
                    case 1:
                        if (UserUtils.isLoggedIn()) {
                            if(PrefsUtils.getInt("isVip",0)==1) {
                                SelfPracticeCourseUI.start(context);
                            }else {
                                popup.showAtLocation(holder.itemView, Gravity.CENTER, 0, 0);
                            }
                        } else {
                            UserUtils.gotoLogin(context);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Holds the icon and name views. They are filled by the binding class for this holder when the
     * holder is constructed.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cate_iv)
        ImageView cateIv;
        @BindView(R.id.cate_tv)
        TextView cateTv;

        public CategoryHolder(View view) {
            super(view);
            // Must run in the constructor so that cateIv and cateTv are set before the first bind
            // uses them.
            ButterKnife.bind(this, view);
        }
    }
}
