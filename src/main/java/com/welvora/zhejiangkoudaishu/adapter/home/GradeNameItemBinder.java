/*
 * Renders a tappable grade-name chip. A tap marks the item selected, rebinds the whole list, then
 * reports the grade's id, name and stage to the registered listener. During that rebind the
 * selected chip is painted with the org color and white text, and its flag is cleared at once. The
 * highlight therefore lasts only until that row's next bind.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.GradeBean;

import me.drakeet.multitype.ItemViewBinder;

public class GradeNameItemBinder extends ItemViewBinder<GradeBean.DataBean.ListBean, GradeNameItemBinder.GradeNameViewHolder> {
    private GradeSelectListener listener;
    @Override
    protected void onBindViewHolder(@NonNull GradeNameViewHolder holder, @NonNull final GradeBean.DataBean.ListBean item) {
        Context context = holder.itemView.getContext();
        holder.nameView.setText(item.getName());
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(true);
                // Runs before the flag is read in bind; the rebind it triggers is what paints the
                // highlight.
                getAdapter().notifyDataSetChanged();
                if (listener != null) {
                    listener.onGradeSelected(item.getId(),item.getName(),item.getStage());
                }
            }
        });

        // The chip's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable gd = (GradientDrawable) holder.nameView.getBackground();
        if (item.isSelect()) {
            gd.setColor(context.getResources().getColor(R.color.org));
            holder.nameView.setTextColor(Color.WHITE);
            // Clearing here makes selection one-shot: a later scroll or notify repaints the chip
            // as unselected.
            item.setSelect(false);
        } else {
            gd.setColor(context.getResources().getColor(R.color.f_5));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @NonNull
    @Override
    protected GradeNameViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_grade_name, parent, false);
        return new GradeNameViewHolder(view);
    }

    public interface GradeSelectListener{
         void onGradeSelected(String id,String name,int stage);
    }

    /**
     * Optional. With no listener set, a tap still highlights the chip but reports nothing.
     */
    public void setOnClickListener(GradeSelectListener listener) {
        this.listener = listener;
    }

    static class GradeNameViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        GradeNameViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
        }
    }
}
