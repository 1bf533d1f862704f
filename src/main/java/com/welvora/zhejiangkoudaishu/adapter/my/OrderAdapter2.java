/*
 * Shows an order as label/value rows from OrderItem, using the item_orders layout. inflateHolder
 * caches the two text views in OrderHolder, and bindItem sets both texts. bindItem then picks the
 * value's color from the label just written.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.OrderItem;

import me.drakeet.multitype.ItemViewBinder;

public class OrderAdapter2 extends ItemViewBinder<OrderItem, OrderAdapter2.OrderHolder> {

    @Override
    protected void onBindViewHolder(@NonNull OrderHolder holder, @NonNull OrderItem item) {
        bindItem(holder, item);
    }

    @Override
    @NonNull
    protected OrderHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected OrderHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_orders, parent, false);
        OrderHolder holder = new OrderHolder(root);
        return holder;
    }

    protected void bindItem(@NonNull OrderHolder holder, @NonNull OrderItem item) {
        holder.titleText.setText(item.getText());
        holder.resultText.setText(item.getResultText());
        // Compares the label text that was just set. Only a label exactly equal to "支付金额" colors
        // its value with R.color.org; every other label gets R.color.grey2. Both branches set a
        // color because recycled holders keep the previous one.
        if("支付金额".equals(holder.titleText.getText().toString())){
            holder.resultText.setTextColor(ContextCompat.getColor(holder.resultText.getContext(),R.color.org));
        }else{
            holder.resultText.setTextColor(ContextCompat.getColor(holder.resultText.getContext(),R.color.grey2));
        }
    }

    /**
     * Holds the label view (title_tv) and the value view (result_tv), looked up once per holder.
     */
    static class OrderHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView resultText;

        public OrderHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);
            resultText = itemView.findViewById(R.id.result_tv);
        }
    }
}
