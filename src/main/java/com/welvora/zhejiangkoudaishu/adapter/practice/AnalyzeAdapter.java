/*
 * Binds each knowledge-point row of a practice report: a label for whose result it is, three
 * percentage bars with their text, the point name and a nested list of videos. convert casts every
 * item to PointListBean and hands it to bindPointItem, so the data list must hold only that type.
 * A tap on a nested video row is passed on, with the outer row position and the inner position, to
 * the listener given to setOnChildItemClickListener. That listener has to be set before such a tap
 * arrives.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeResultBean;
import com.welvora.zhejiangkoudaishu.views.TextProgressBar;

import java.util.List;

public class AnalyzeAdapter extends BaseQuickAdapter {
    /**
     * User id of the result being shown; bindPointItem compares it with the stored login id to
     * choose the row label.
     */
    private String currentUserId;
    private ChildItemClickListener childItemClickListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPointItem(helper, (PracticeResultBean.DataBean.PointListBean) item);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public AnalyzeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindPointItem(BaseViewHolder holder, PracticeResultBean.DataBean.PointListBean data) {
        // When the stored login id equals currentUserId the label is "我" (me), otherwise "学生"
        // (student); a currentUserId left null gives "学生".
        String userId = PrefsUtils.getString("userId");
        if (userId.equals(getCurrentUserId()))
            holder.setText(R.id.tv_student, "我");
        else
            holder.setText(R.id.tv_student, "学生");

        TextProgressBar progressStudent = holder.getView(R.id.progress_student);
        // The text before the first % is parsed as a double and cut to an int for the bar, while
        // the full text is shown as the label; e.g. "87.5%" is shown as is and sets progress 87.
        // The two bars below follow the same steps.
        String percStud = data.getRight_percentage_info().split("%")[0];
        holder.setText(R.id.tv_perc_stu, data.getRight_percentage_info());
        progressStudent.setProgress((int) Double.valueOf(percStud).doubleValue());

        TextProgressBar progressPer = holder.getView(R.id.progress_percent);
        String percPer = data.getRight_percentage_group().split("%")[0];
        holder.setText(R.id.tv_perc_per, data.getRight_percentage_group());
        progressPer.setProgress((int) Double.valueOf(percPer).doubleValue());

        TextProgressBar progressHight = holder.getView(R.id.progress_hightest);
        String percHight = data.getMore_right_percentage().split("%")[0];
        holder.setText(R.id.tv_perc_hight, data.getMore_right_percentage());
        progressHight.setProgress((int) Double.valueOf(percHight).doubleValue());

        holder.setText(R.id.tv_knowledge, data.getName());
        // A new child adapter is built on every bind, so a recycled row gets the video list of its
        // new item. With nested scrolling off, the inner list moves with the outer one.
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        KnowledgeAdapter childAdapter = new KnowledgeAdapter(R.layout.item_knowledge, data.getVideo());
        recyclerView.setAdapter(childAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The layout position is read when the tap happens, so the parent position
                // reported is the row's current one, not the one it had when bound.
                childItemClickListener.onChildItemClick(holder.getLayoutPosition(), position);
            }
        });

    }

    public void setOnChildItemClickListener(ChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    /**
     * parentPosition is the layout position of the point row; position is the index within that
     * row's video list.
     */
    public interface ChildItemClickListener {
        void onChildItemClick(int parentPosition, int position);
    }

}
