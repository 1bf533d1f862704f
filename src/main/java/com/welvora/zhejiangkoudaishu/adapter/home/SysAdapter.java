package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.SysBean;
import com.welvora.zhejiangkoudaishu.beans.my.MsgDetailBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.home.H5UI;

import java.util.List;

/**
 * System messages. An unread message shows a marker, and tapping the row clears it and requests
 * the message detail.
 */
public class SysAdapter extends BaseQuickAdapter<SysBean.DataBeanX.DataBean, BaseViewHolder> {

    private List<SysBean.DataBeanX.DataBean> items;

    public SysAdapter(@LayoutRes int layoutResId, @Nullable List<SysBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        items = getData();
    }

    @Override
    protected void convert(BaseViewHolder holder, SysBean.DataBeanX.DataBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(final BaseViewHolder holder, final SysBean.DataBeanX.DataBean item) {
        final Context context = holder.itemView.getContext();
        final LinearLayout readLinearLayout = holder.getView(R.id.read_ll);
        // Is_read 0 means unread. Any other value hides the marker.
        if (item.getIs_read() == 0) {
            readLinearLayout.setVisibility(View.VISIBLE);
        } else {
            readLinearLayout.setVisibility(View.GONE);
        }
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.time, item.getCreate_time());
        holder.setText(R.id.content, item.getContent());
        // Makes the row wrap its content whatever height the layout declares.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker and the model change before the request is sent, so the row shows as
                // read whatever the request returns.
                readLinearLayout.setVisibility(View.GONE);
                item.setIs_read(1);
                // The cast throws ClassCastException unless the list sits inside a BaseUI. Every
                // tap sends the request again.
                markRead((BaseUI) context, "" + item.getId());
                // Opens the link only when ClassX is nonzero and the URL is non-empty.
                if (item.getClassX() != 0 && !TextUtils.isEmpty(item.getActive_url())) {
                    H5UI.start(holder.itemView.getContext(), item.getActive_url());
                }
            }
        });
    }

    private void markRead(BaseUI ui, String id) {
        ApiClient.getInstance().getMsgDetail(id)
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber<MsgDetailBean>() {
                    @Override
                    public void onSuccess(MsgDetailBean data) {
                        handleDetail(data);
                    }

                    // The detail response is passed here and not used.
                    public void handleDetail(MsgDetailBean data) {
                    }
                });
    }

    public void appendItems(List<SysBean.DataBeanX.DataBean> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
