/*
 * Draws a section header with an icon, a title, and a trailing text and icon pair, and turns
 * certain headers into links to a filtered course list. bindData sets the icon and title from the
 * TitleItem and hides the trailing pair for two specific titles. It also installs a click listener
 * that builds CourseSearchParams for two other titles only and starts CourseListUI with them.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchParams;
import com.welvora.zhejiangkoudaishu.beans.home.TitleItem;
import com.welvora.zhejiangkoudaishu.ui.course.CourseListUI;

import me.drakeet.multitype.ItemViewBinder;

public class TitleBinder extends ItemViewBinder<TitleItem, TitleBinder.TitleHolder> {
    @Override
    protected void onBindViewHolder(@NonNull TitleHolder holder, @NonNull TitleItem item) {
        bindData(holder, item);
    }

    @NonNull
    @Override
    protected TitleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected TitleHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_title, parent, false);
        return new TitleHolder(root);
    }

    protected void bindData(@NonNull TitleHolder holder, @NonNull TitleItem item) {
        holder.titleIcon.setImageResource(item.img);
        holder.titleText.setText(item.title);
        // Titles are matched by exact string. The two listed titles set the trailing views to
        // INVISIBLE, which hides them but keeps their space, so the layout does not shift. Every
        // other title shows them again, which is needed because holders are recycled.
        if ("名师推荐".equals(item.title) || "学科分类".equals(item.title)) {
            holder.otherText.setVisibility(View.INVISIBLE);
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.otherText.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseSearchParams params = new CourseSearchParams();
                // The switch is on the title string. One title sets the search type to "special",
                // and the other sets the price range to "0-0"; both pass the title along to
                // CourseListUI. Any other title, including the two with hidden trailing views,
                // does nothing on tap.
                switch (item.title) {
                    case "专项课程":
                        params.setType("special");
                        CourseListUI.start(params, item.title, holder.itemView.getContext());
                        break;
                    case "免费好课":
                        params.setPrice("0-0");
                        CourseListUI.start(params, item.title, holder.itemView.getContext());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The fields are private but still reachable from bindData, because the holder is nested in
     * the binder.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        private ImageView titleIcon;
        private TextView titleText;
        private TextView otherText;
        private ImageView icon;

        public TitleHolder(View root) {
            super(root);
            titleIcon = root.findViewById(R.id.title_iv);
            titleText = root.findViewById(R.id.title_tv);
            otherText = root.findViewById(R.id.tvOther);
            icon = root.findViewById(R.id.iv);
        }
    }

}
