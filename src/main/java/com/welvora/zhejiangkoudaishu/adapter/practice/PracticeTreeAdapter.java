/*
 * Renders a tree of practice points in a ListView, one row per visible node, on top of a base
 * adapter that holds allNodes and visibleNodes. Rows are indented by node level and coloured by
 * expanded state, and they show a dot for leaf nodes or an arrow icon for other nodes. Tapping a
 * leaf's title records it as the selected position, opens the node's URL in PracticeH5UI and posts
 * a Blank event; later redraws use selectedPosition to highlight that leaf. addChild grafts a new
 * node under a visible one and rebuilds the visible list.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeH5Params;
import com.welvora.zhejiangkoudaishu.event.Blank;
import com.welvora.zhejiangkoudaishu.ui.practice.PracticeH5UI;
import com.welvora.zhejiangkoudaishu.views.tree.adapter.BaseListViewAdapter;
import com.welvora.zhejiangkoudaishu.views.tree.node.PointItem;
import com.welvora.zhejiangkoudaishu.views.tree.utils.TreeNodeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PracticeTreeAdapter<T> extends BaseListViewAdapter<T> {


    /**
     * Row index of the last tapped leaf; it stays 0 until a leaf is tapped, and only values above
     * 0 produce a highlight.
     */
    int selectedPosition;
    Context context;

    public PracticeTreeAdapter(ListView mTree, Context context, List<T> data,
                               int defaultExpandLevel) throws IllegalArgumentException,
            IllegalAccessException
    {

        // The checked exceptions that the base constructor declares are passed straight on to the
        // caller.
        super(mTree, context, data, defaultExpandLevel);
        this.context=context;
    }

    @Override
    public View getConvertView(final PointItem item, final int position, View convertView, ViewGroup parent) {
            ItemViewHolder itemViewHolder;
            // Views are looked up once per inflated row and cached in its tag, so reused rows skip
            // findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_self_pra_group0, parent, false);
                itemViewHolder = new ItemViewHolder();
                itemViewHolder.arrowView = convertView.findViewById(R.id.ivArrow);
                itemViewHolder.dotView = convertView.findViewById(R.id.ivPoint);
                itemViewHolder.titleView = convertView.findViewById(R.id.tvTitle);
                itemViewHolder.container=convertView.findViewById(R.id.llContainer);
                convertView.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ItemViewHolder) convertView.getTag();
            }
            itemViewHolder.titleView.setText(item.getName());
            // Left padding grows by one space_25 step per level, so level 2 gets twice that
            // dimension; the other sides stay at 3 px.
            itemViewHolder.container.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.space_25)*item.getLevel(), 3, 3, 3);

            if(item.isExpand()){
                itemViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.orange));
            }else {
                itemViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            }
            // Type 1 nodes show a dot instead of an expand arrow
            if(item.leaf==1){
                itemViewHolder.arrowView.setVisibility(View.GONE);
                itemViewHolder.dotView.setVisibility(View.VISIBLE);
            }else {
                itemViewHolder.arrowView.setVisibility(View.VISIBLE);
                itemViewHolder.arrowView.setImageResource(item.getIcon());
                itemViewHolder.dotView.setVisibility(View.GONE);
            }

            // For leaves this overrides the expanded-state colour set above. The row at
            // selectedPosition turns orange with the selected dot, and every other leaf is reset
            // to black with the default dot so recycled rows lose an old highlight.
            if(item.leaf==1){
                if(selectedPosition>0){
                    if(position==selectedPosition) {
                        itemViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.orange));
                        itemViewHolder.dotView.setImageResource(R.mipmap.icon_dot_selected);
                    }else{
                        itemViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black));
                        itemViewHolder.dotView.setImageResource(R.mipmap.icon_dot_default);
                    }
                }else{
                    itemViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black));
                    itemViewHolder.dotView.setImageResource(R.mipmap.icon_dot_default);
                }
            }
            itemViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only leaves react; selectedPosition changes here without a refresh call, so
                    // the new highlight shows when rows are next redrawn.
                    if (item.leaf ==1) {
                        selectedPosition=position;
                        PracticeH5Params params=new PracticeH5Params();
                        params.setPage_url(item.url);
                        PracticeH5UI.start(context,params);
                        EventBus.getDefault().post(new Blank());
                    }

                }
            });
            return convertView;
    }

    /**
     * Takes the node at a visible position, builds a child from -1 and that node's id, and links
     * the two in both directions. It inserts the child into allNodes right after its parent, then
     * recomputes visibleNodes from allNodes before refreshing, so the displayed list reflects the
     * insertion.
     */
    public void addChild(int position, String name) {
        PointItem pointItem = visibleNodes.get(position);
        int insertposition = allNodes.indexOf(pointItem);
        PointItem nodechild = new PointItem(-1, pointItem.getId(), name);
        nodechild.setParent(pointItem);
        pointItem.getChildren().add(nodechild);
        allNodes.add(insertposition + 1, nodechild);
        visibleNodes = TreeNodeUtils.filterVisibleNodes(allNodes);
        notifyDataSetChanged();

    }

    private class ItemViewHolder {
         LinearLayout container;
         ImageView arrowView;
         TextView titleView;
         ImageView dotView;
    }

}
