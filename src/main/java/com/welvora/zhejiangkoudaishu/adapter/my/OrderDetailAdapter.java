/*
 * Lists the goods in an order, one OrderDetailItem per item_order_goods row, showing the course,
 * time and price text. inflateHolder caches the row's container and three text views in
 * OrderDetailHolder. bindItem fills the texts and stripes the rows by position.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.OrderDetailItem;

import me.drakeet.multitype.ItemViewBinder;

public class OrderDetailAdapter extends ItemViewBinder<OrderDetailItem, OrderDetailAdapter.OrderDetailHolder> {

    @Override
    protected void onBindViewHolder(@NonNull OrderDetailHolder holder, @NonNull OrderDetailItem item) {
        bindItem(holder, item);
    }

    @Override
    @NonNull
    protected OrderDetailHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected OrderDetailHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_order_goods, parent, false);
        OrderDetailHolder holder = new OrderDetailHolder(root);
        return holder;
    }

    protected void bindItem(@NonNull OrderDetailHolder holder, @NonNull OrderDetailItem item) {
        // The course, time and price values are shown as given; none of them is formatted here.
        holder.courseText.setText(item.getCourse());
        holder.timeText.setText(item.getTime());
        holder.priceText.setText(item.getPrice());
        // Stripes rows by layout position: even positions get white and odd ones get
        // gray_bg_default. For example, positions 0, 1 and 2 come out white, gray and white. The
        // position counts every row in the RecyclerView, including rows of other types. Both
        // branches set a background because holders are reused.
        if(holder.getLayoutPosition()%2 == 0)
            holder.goodsLayout.setBackgroundResource(R.color.white);
        else
            holder.goodsLayout.setBackgroundResource(R.color.gray_bg_default);
    }

    /**
     * Caches the goods_rl container, which takes the stripe background, and the three text views.
     */
    static class OrderDetailHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout goodsLayout;
        private final TextView courseText;
        private final TextView timeText;
        private final TextView priceText;

        public OrderDetailHolder(View itemView) {
            super(itemView);
            goodsLayout = itemView.findViewById(R.id.goods_rl);
            courseText = itemView.findViewById(R.id.course_tv);
            timeText = itemView.findViewById(R.id.time_tv);
            priceText = itemView.findViewById(R.id.price_tv);
        }
    }
}
