/*
 * Shows the courses available for self-testing in a four-column grid, fetched from the server once
 * the views are set up. Tapping a course opens SelfPracticePointUI for that course, and the record
 * icon in the title bar opens SelfPracticeRecordUI. The adapter is created before the request is
 * sent because the success callback appends rows to it. The fetched list is also kept in
 * courseList so that a click position can be mapped back to that course's name and id.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.SelfPracticeCourseAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.practice.SelfCourseListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * 自测题库
 */

public class SelfPracticeCourseUI extends BaseUI {

    @BindView(R.id.recyclerView)
    RecyclerView courseRecyclerView;
    /**
     * Read from preferences once, when the activity object is created, and sent as the user
     * parameter of the course request.
     */
    private String userId = PrefsUtils.getString("userId");
    private SelfPracticeCourseAdapter courseAdapter;
    /**
     * Starts empty and is replaced by the server's list on success; click positions index into it,
     * so it must hold the same items in the same order as the adapter.
     */
    private List<SelfCourseListBean.CourseBean> courseList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_practice_course;
    }

    @Override
    protected void initViews() {
        setTitleText("自测题库");
        initRecordIcon();
        // The order matters: loadCourseList's callback calls courseAdapter.addData, so
        // initRecyclerView must have created the adapter first.
        initRecyclerView();
        loadCourseList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    private void openRecord(View view) {
        startActivity(new Intent(this, SelfPracticeRecordUI.class));
    }

    private void initRecordIcon() {
        setRightIcon(R.drawable.icon_nav_record).setOnClickListener(this::openRecord);
    }

    private void initRecyclerView() {
        // Four spans with vertical scrolling, so each row holds four course cells.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        courseRecyclerView.setLayoutManager(layoutManager);
        // Created with no data (null); rows arrive later through addData in the request callback.
        courseAdapter = new SelfPracticeCourseAdapter(R.layout.item_self_practice, null);
        courseAdapter.setOnItemClickListener(this::onCourseItemClick);
        courseRecyclerView.setAdapter(courseAdapter);
    }

    private void onCourseItemClick(BaseQuickAdapter adapter, View view, int position) {
        // "courseName" and "stageClassId" are the extra keys SelfPracticePointUI reads for its
        // title and its point request.
        startActivity(new Intent(this, SelfPracticePointUI.class).putExtra("courseName", courseList.get(position).getName()).putExtra("stageClassId", courseList.get(position).getId()));
    }

    private void loadCourseList() {
        // Registers the "apinew" domain with RetrofitUrlManager before the call, so requests tied
        // to that domain go to this base address; the other practice screens register the same
        // mapping before their own requests.
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.study.example/");
        // grade_type falls back to 0 when it is not saved; the request runs on the io scheduler
        // and the result is delivered on the main thread, where the adapter may be touched.
        ApiClient.getService()
                .getSelfCourseList(userId, PrefsUtils.getInt("grade_type", 0))
                .compose(RxTransformers.create(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        handleCourses((SelfCourseListBean) result);
                    }

                    public void handleCourses(SelfCourseListBean courseListBean) {
                        // The field is repointed at the same list that is appended, so a click
                        // position finds the course shown at that position.
                        courseList= courseListBean.getData();
                        courseAdapter.addData(courseList);
                    }
                });
    }

    /**
     * Convenience launcher that needs no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SelfPracticeCourseUI.class));
    }
}
