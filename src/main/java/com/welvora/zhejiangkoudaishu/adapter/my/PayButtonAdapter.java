/*
 * Renders a ButtonItem as a single button row from the item_button layout. bindItem sets the
 * button's text from the item and attaches a click that opens CoursePayUI with the item's id,
 * course id and price. onCreateViewHolder and onBindViewHolder only forward to inflateHolder and
 * bindItem.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.ButtonItem;
import com.welvora.zhejiangkoudaishu.ui.course.CoursePayUI;

import me.drakeet.multitype.ItemViewBinder;

public class PayButtonAdapter extends ItemViewBinder<ButtonItem, PayButtonAdapter.PayButtonHolder> {

    @Override
    protected void onBindViewHolder(@NonNull PayButtonHolder holder, @NonNull ButtonItem item) {
        bindItem(holder, item);
    }

    @Override
    @NonNull
    protected PayButtonHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected PayButtonHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_button, parent, false);
        PayButtonHolder holder = new PayButtonHolder(root);
        return holder;
    }

    protected void bindItem(@NonNull final PayButtonHolder holder, @NonNull final ButtonItem item) {
        holder.button.setText(item.text);
        // The listener goes on the button view rather than the whole row, so only taps on the
        // button open payment.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is captured as final, so the values passed are those of the item bound
                // last to this holder. The context comes from the button itself.
                CoursePayUI.start(holder.button.getContext(),item.id,item.course_id,item.price);
            }
        });
    }

    /**
     * The gopay_btn view is held as a TextView, so only its text and click listener are used.
     */
    static class PayButtonHolder extends RecyclerView.ViewHolder {
        private final TextView button;

        public PayButtonHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.gopay_btn);
        }
    }
}
