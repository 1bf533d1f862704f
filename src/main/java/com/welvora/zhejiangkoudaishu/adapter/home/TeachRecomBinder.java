/*
 * Shows a horizontally scrolling strip of recommended teachers inside one row of an outer list.
 * Each holder builds its own LinearLayoutManager and TeachRecomAdapter once, in the constructor.
 * bindData passes the row's DataBean to setData, which swaps the adapter's list. The click
 * listener later reads the tapped position from that stored bean and launches TeachIndexUI with
 * the teacher id and the is_org extra.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecomBean;
import com.welvora.zhejiangkoudaishu.ui.home.TeachIndexUI;

public class TeachRecomBinder extends me.drakeet.multitype.ItemViewBinder<TeachRecomBean.DataBean, TeachRecomBinder.TeachRecomHolder> {
    @Override
    protected void onBindViewHolder(@NonNull TeachRecomHolder holder, @NonNull TeachRecomBean.DataBean item) {
        bindData(holder, item);
    }

    @NonNull
    @Override
    protected TeachRecomHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected TeachRecomHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_hor_rv, parent, false);
        return new TeachRecomHolder(root);
    }

    protected void bindData(@NonNull TeachRecomHolder holder, @NonNull TeachRecomBean.DataBean item) {
        holder.setData(item);
    }

    static class TeachRecomHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        /**
         * The bean last accepted by setData. The click listener indexes into its list, so it must
         * match what the adapter shows.
         */
        private TeachRecomBean.DataBean data;
        private TeachRecomAdapter adapter;

        private TeachRecomHolder(View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.recyclerView);
            // Built in the constructor, so a recycled holder reuses the same layout manager and
            // adapter across binds instead of creating new ones each time.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new TeachRecomAdapter(R.layout.item_home_teachrecom);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the tapped index in the inner adapter. Both extras come from the
                    // same list element, so the stored data and the adapter's list must stay in
                    // step.
                    Intent intent = new Intent(itemView.getContext(), TeachIndexUI.class);
                    intent.putExtra("id",data.getList().get(position).getTeacher_id());
                    intent.putExtra("is_org",data.getList().get(position).getIs_org());
                    itemView.getContext().startActivity(intent);
                }
            });
        }

        private void setData(TeachRecomBean.DataBean data) {
            // A null or empty list is skipped, leaving the previous data and adapter contents in
            // place for this holder.
            if (AccountUtils.isNotEmpty(data.getList())) {
                this.data = data;
                adapter.replaceData(data.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
