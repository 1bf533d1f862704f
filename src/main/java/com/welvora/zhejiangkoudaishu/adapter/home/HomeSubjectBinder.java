/*
 * Shows subjects as a horizontally scrolling, snapping row inside one cell of an outer MultiType
 * list. Each SubjectListHolder builds its own inner RecyclerView, SubjectAdapter and click
 * listener once, when it is created; binding only swaps the data through showSubjects. Clicking an
 * inner item opens SubjectUI with that subject's id and name. These are looked up in the holder's
 * subjects field, which showSubjects sets to the same list it gives the adapter.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.SubjectBean;
import com.welvora.zhejiangkoudaishu.ui.course.SubjectUI;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HomeSubjectBinder extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        SubjectListHolder subjectListHolder = (SubjectListHolder) holder;
        SubjectBean subjectBean = (SubjectBean) item;
        bindSubjects(subjectListHolder, subjectBean);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected SubjectListHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_hor_rv, parent, false);
        SubjectListHolder subjectListHolder = new SubjectListHolder(view);
        return subjectListHolder;
    }


    protected void bindSubjects(@NonNull SubjectListHolder subjectListHolder, @NonNull SubjectBean subjectBean) {
        subjectListHolder.showSubjects(subjectBean.getData());
    }


    /**
     * A non-static inner class, so each holder also keeps a reference to the binder that created
     * it.
     */
    class SubjectListHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private List<SubjectBean.DataBean> subjects;
        private SubjectAdapter adapter;

        private SubjectListHolder(final View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            // The inner list gets its own LinearLayoutManager set to horizontal, so subjects
            // scroll sideways within the single outer cell.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            adapter = new SubjectAdapter(R.layout.item_home_subject);

            recyclerView.setAdapter(adapter);
            // Registered once per holder. It reads the subjects field at click time, so it uses
            // the list from the latest showSubjects call. Position indexes that list and matches
            // the adapter's items, because both were given the same list.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, int positon) {
                    SubjectUI.start(itemView.getContext(), subjects.get(positon).getId(), subjects.get(positon).getName());
                }
            });

            // After a fling, LinearSnapHelper settles the row so the item nearest the center is
            // aligned to the center.
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);


        }

        private void showSubjects(List<SubjectBean.DataBean> subjects) {
            // A list that AccountUtils.isNotEmpty rejects is ignored. The adapter and the subjects
            // field then keep whatever this recycled holder showed before.
            if (AccountUtils.isNotEmpty(subjects)) {
                this.subjects = subjects;
                adapter.replaceData(subjects);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
