/*
 * Renders InsertTopic rows in a multitype RecyclerView with alternating backgrounds and turns a
 * tap on a row into a two-column picker for choosing a question number and a result. The chosen
 * pair is converted into a zero-based question index and an integer tag and delivered through the
 * OnItemPickListener given to setOnItemPickListener. Each tap builds a fresh picker from the
 * tapped item's topic count, so no picker state is kept between taps.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.InsertTopic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 插入题目适配器
 */
public class InsertTopicAdapter extends ItemViewBinder<InsertTopic, InsertTopicAdapter
        .InsertTopicViewHolder> {
    /**
     * Receives the converted pick; it is read only when the user confirms, so it has to be set
     * before any pick is confirmed.
     */
    private OnItemPickListener listener;

    /**
     * Holds no view references because binding only touches itemView's background and click
     * listener.
     */
    static class InsertTopicViewHolder extends RecyclerView.ViewHolder {

        InsertTopicViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    @NonNull
    protected InsertTopicViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createInsertTopicViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull InsertTopicViewHolder holder, @NonNull InsertTopic item) {
        bindInsertTopic(holder, item);
    }

    @NonNull
    protected InsertTopicViewHolder createInsertTopicViewHolder(@NonNull LayoutInflater
                                                                        inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_insert_topic, parent, false);
        return new InsertTopicViewHolder(view);
    }

    protected void bindInsertTopic(@NonNull InsertTopicViewHolder holder,
                                   @NonNull final InsertTopic item) {
        final Context context = holder.itemView.getContext();

        // Stripes by layout position: rows 0, 2 and 4 get the f_5 color and odd rows white, set in
        // both branches because a recycled row keeps its previous background.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.f_5));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        // The listener captures this bind's context and item, so a recycled row opens the picker
        // for the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInsertPicker(context, item);
            }
        });
    }

    private void showInsertPicker(final Context context, final InsertTopic item) {
        // The cast requires the row's context to be an Activity; a row inflated with any other
        // context throws ClassCastException when tapped.
        cn.addapp.pickers.picker.LinkagePicker picker = new cn.addapp.pickers.picker.LinkagePicker((Activity) context,
                new cn.addapp.pickers.picker.LinkagePicker.DataProvider() {
            @Override
            public List<String> provideFirstData() {
                // Builds labels 第1题 through 第N题 for N from getTopicNum(); an N of 0 or less gives
                // an empty first column.
                List<String> topicList = new ArrayList<>();
                for (int i = 1; i <= item.getTopicNum(); i++) {
                    topicList.add("第" + i + "题");
                }
                return topicList;
            }

            @Override
            public List<String> provideSecondData(int topicIndex) {
                // The second column offers the same three results for every question, whatever
                // topicIndex is.
                List<String> rightList = new ArrayList<>();
                rightList.add("对");
                rightList.add("错");
                rightList.add("半对");
                return rightList;
            }

            @Override
            public List<String> provideThirdData(int topicIndex, int rightIndex) {
                return null;
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        });
        picker.setTopLineHeight(0);
        picker.setTitleText("插入题目");
        picker.setTitleTextColor(ContextCompat.getColor(context, R.color.black));
        picker.setCancelText("取消");
        picker.setCancelTextColor(ContextCompat.getColor(context, R.color.hint));
        picker.setSubmitText("确定");
        picker.setSubmitTextColor(ContextCompat.getColor(context, R.color.org));
        picker.setSelectedTextColor(ContextCompat.getColor(context, R.color.black));
        picker.setUnSelectedTextColor(ContextCompat.getColor(context, R.color.hint));
        picker.setColumnWeight(0.5f, 0.5f);
        cn.addapp.pickers.common.LineConfig lineConfig = new cn.addapp.pickers.common.LineConfig();
        lineConfig.setAlpha(255);
        lineConfig.setColor(ContextCompat.getColor(context, R.color.e1));
        picker.setLineConfig(lineConfig);
        picker.setOnMoreItemPickListener(new cn.addapp.pickers.listeners.OnMoreItemPickListener<String>() {
            @Override
            public void onItemPicked(String option1, String option2, String option3) {
                int rightTag;
                // Maps the result label back to a tag by its place in the second column: 对 is 0, 错
                // is 1, 半对 is 2, and anything else is -1.
                switch (option2) {
                    case "对":
                        rightTag = 0;
                        break;
                    case "错":
                        rightTag = 1;
                        break;
                    case "半对":
                        rightTag = 2;
                        break;
                    default:
                        rightTag = -1;
                        break;
                }
                // 从"第N题"中取出题号
                String topicNumber = Pattern.compile("[^0-9]").matcher(option1).replaceAll("").trim();
                // Converts to a zero-based index, so 第12题 gives 12 and is reported as 11 together
                // with the tag.
                listener.onItemPicked(Integer.valueOf(topicNumber) - 1, rightTag);
            }
        });
        picker.show();
    }

    public void setOnItemPickListener(OnItemPickListener listener) {
        this.listener = listener;
    }

    /**
     * topicNum arrives zero-based and rightTag is 0, 1, 2 or -1 as mapped in the pick handler.
     */
    public interface OnItemPickListener {
        void onItemPicked(int topicNum, int rightTag);
    }
}
