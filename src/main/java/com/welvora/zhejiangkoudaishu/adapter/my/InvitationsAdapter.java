/*
 * Shows invitations to join a class. Each row gets the organization's logo, name and time, plus an
 * invitation line whose fixed leading phrase is greyed. Rows not yet accepted show an accept
 * button, and accepted rows show a sign instead. The accept button and the right menu both report
 * to the one OnItemModifyListener with the row position, the invitation id and a status code, so
 * setOnItemModifyListener must be called before either view can be clicked.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.InvitationBean;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.List;

/**
 * 邀请加入
 */

public class InvitationsAdapter extends BaseQuickAdapter<InvitationBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Single receiver for both row actions, set through setOnItemModifyListener.
     */
    private InvitationsAdapter.OnItemModifyListener listener;

    public InvitationsAdapter(int layoutResId, @Nullable List<InvitationBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationBean.DataBean.ListBean bean) {
        Context context = helper.itemView.getContext();
        //logo
        ImageView ivLogo = helper.getView(R.id.image);
        GlideImageLoader.displayWithPlaceholder(context, bean.getOrgUrl(), R.mipmap.jigou, ivLogo);
        //机构
        helper.setText(R.id.tvTitle, bean.getOrgName())
                .setText(R.id.tvTime, bean.getCreateTime());
        //邀请
        TextView tvInvite = helper.getView(R.id.tvClass);
        // The highlight covers the length of the prefix, which is exactly the leading phrase of
        // the joined text, so only the class name keeps the view's normal color.
        CharSequence spannable = buildHighlightedText(context, "邀请加入".concat(bean.getClassName()), "邀请加入");
        tvInvite.setText(spannable);
        // Any value other than 1 counts as not yet accepted.
        if (bean.getIsAgree() != 1) {
            helper.getView(R.id.tvBtn).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvSign).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvBtn).setVisibility(View.GONE);
            helper.getView(R.id.tvSign).setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind, so each click uses the bean of the row's latest
        // binding. getLayoutPosition is read when the click happens, not when the row is bound.
        helper.getView(R.id.right_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemModify(helper.getLayoutPosition(), bean.getId(), 0);
            }
        });
        helper.getView(R.id.tvBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is marked accepted before the callback, but nothing is redrawn here, so
                // the row switches to the sign only when it is bound again.
                bean.setIsAgree(1);
                listener.onItemModify(helper.getLayoutPosition(), bean.getId(), 1);
            }
        });
    }

    public void setOnItemModifyListener(OnItemModifyListener listener) {
        this.listener = listener;
    }

    /**
     * status is 1 when the accept button was clicked and 0 when the right menu was clicked; id is
     * the invitation bean's id.
     */
    public interface OnItemModifyListener {
        void onItemModify(int position, int id, int status);
    }

    /**
     * 文字富文本化
     *
     * @param context   Context
     * @param text      String
     * @param highLight String
     * @return CharSequence
     */
    public static CharSequence buildHighlightedText(Context context,
                                                    String text, String highLight) {
        // The span runs from 0 to highLight.length(), so highLight must be no longer than text,
        // otherwise setSpan throws IndexOutOfBoundsException. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // later inserted at either edge out of the colored range.
        SpannableStringBuilder spannRet = new SpannableStringBuilder(text);
        spannRet.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.grey2)),
                0, highLight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannRet;
    }
}
