/*
 * Renders order rows with price, payment badge, purchase time, title, class, cover and VIP mark.
 * Orders whose is_alone_video is "0" show the amount in the second price view together with a
 * bought-count line. Other orders show the amount in the first price view without the count. When
 * is_paid is "1" the badge reads finished on grey; otherwise it invites payment, and a click opens
 * CoursePayUI only when is_paid is exactly "0". The items field aliases the backing list for
 * paging and resets.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.MyOrderBean;
import com.welvora.zhejiangkoudaishu.ui.course.CoursePayUI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<MyOrderBean.DataBeanX.DataBean, BaseViewHolder> {
    private List<MyOrderBean.DataBeanX.DataBean> items;

    public OrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        // Aliases the adapter's backing list, so addItems and clearItems act directly on the
        // displayed data.
        this.items = getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.DataBeanX.DataBean bean) {
        // For sale_count 3 and video_count 10, the count line reads "已购买数量:3/10".
        int saleCont = bean.getSale_count();
        int videoCont = bean.getVideo_count();
        TextView orderPrice1 = helper.getView(R.id.order_price1);
        TextView orderPrice2 = helper.getView(R.id.order_price2);
        TextView buyNumber = helper.getView(R.id.buy_num);
        // The constant-first equals makes a null flag take the else branch instead of throwing.
        if ("0".equals(bean.getIs_alone_video())) {
            orderPrice1.setVisibility(View.GONE);
            orderPrice2.setVisibility(View.VISIBLE);
            orderPrice2.setText("¥" + bean.getAmount());
            buyNumber.setVisibility(View.VISIBLE);
            buyNumber.setText("已购买数量:" + saleCont+"/"+videoCont);
        } else {
            orderPrice1.setVisibility(View.VISIBLE);
            orderPrice2.setVisibility(View.GONE);
            orderPrice1.setText("¥" + bean.getAmount());
            buyNumber.setVisibility(View.GONE);

        }
        TextView orderStatus = helper.getView(R.id.order_status);
        // A null flag, or any value other than "1", falls through to the pay styling.
        if ("1".equals(bean.getIs_paid())) {
            orderStatus.setText("已完成");
            orderStatus.setBackgroundResource(R.drawable.background_grey2_radio);
            orderStatus.setTextColor(ContextCompat.getColor(orderStatus.getContext(),R.color.hint));
        } else {
            orderStatus.setText("去支付");
            orderStatus.setBackgroundResource(R.drawable.background_org_radio_5);
            orderStatus.setTextColor(ContextCompat.getColor(orderStatus.getContext(),R.color.white));
        }
        // The listener is replaced on each bind, so it tests the flag of the bean currently bound.
        // A flag that is neither "1" nor "0" shows the pay badge, but clicking it does nothing.
        orderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(bean.getIs_paid())){
                    CoursePayUI.start(orderStatus.getContext(),bean.getId(),bean.getCourse_id(),bean.getAmount());
                }

            }
        });
        // String concatenation turns a null paid time into the text "null".
        helper.setText(R.id.order_time, "购买时间: " + bean.getPaid_time());
        helper.setText(R.id.order_title,bean.getCrouse_name());
        helper.setText(R.id.order_course,bean.getClassX());
        ImageView imageView = helper.getView(R.id.order_iv);
        GlideImageLoader.displayRoundedWithPlaceholder(imageView.getContext(), bean.getImage(), R.mipmap.hotdft,imageView);
        // Same mapping as the collection list: 0 hides the mark, 1 shows label2 and 2 shows
        // label1. Any other value leaves the previous binding's mark.
        int showVipIcon = bean.getShow_vip_image();
        switch (showVipIcon) {
            case 0: //不显示VIP图标
                helper.getView(R.id.ivMark).setVisibility(View.GONE);
                break;
            case 1: {
                helper.getView(R.id.ivMark).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.ivMark, R.mipmap.label2);
                break;
            }
            case 2: {
                helper.getView(R.id.ivMark).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.ivMark, R.mipmap.label1);
                break;
            }
        }
    }

    /**
     * Appends a page after the existing orders and redraws the whole list.
     */
    public void addItems(List<MyOrderBean.DataBeanX.DataBean> dataBeans) {
        items.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Empties the backing list in place before, for example, a reload.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }


}
