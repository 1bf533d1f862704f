/*
 * Shows one VIP course's catalogue as a flat list. loadData fetches the course detail by the id in
 * the fragment's arguments. bindDetail flattens that detail into items in display order: the
 * header, then each chapter followed by its sections and each section's lessons, then the midterm
 * tests, then the final tests. bindDetail also writes the join status and server time into public
 * static fields, which every instance shares, and posts the course intro on EventBus.
 * Pull-to-refresh and a PageKey event naming this course both reload the detail, and onResume
 * re-binds the last loaded detail so the static fields again hold this course's values. initView
 * must run before bindDetail can fill the list, because initView creates the adapter.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.CollectionUtil;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.course.ChapterItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.course.DetailHeaderItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.course.LessonItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.course.MidtermTestItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.course.SectionItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.course.TerminalTestItemBinder;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.course.VipCourListBean;
import com.welvora.zhejiangkoudaishu.event.PageKey;
import com.welvora.zhejiangkoudaishu.event.SafeText;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * VIP课程目录：章、节、课时、期中/期末测试
 * 条目读取的报名状态、服务器时间、第一个未开启条目的位置
 */
public class VipCourseViDirFragment extends BaseAppFragment {
    /**
     * Key under which newInstance stores the course id and initView reads it back.
     */
    public static final String ARG_COURSE_ID = "course_id";
    /** 答题页提交成功后刷新目录，PageKey的页面名为它加课程id */
    public static final String PAGE_KEY = "VipCourseViDirFragment";

    /** 报名状态：0 未报名，课时和测试都不可用 */
    public static int joinStatus = 0;
    /** 第一个未到开启时间的条目位置，其后的条目都锁定 */
    public static int lockedPosition = Integer.MAX_VALUE;
    /** 服务器当前时间（秒），与条目的start_time比较 */
    public static long currentTime = 0;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    /**
     * Reused across binds: bindDetail clears and refills this one list, so the adapter always
     * holds the same object.
     */
    private Items items = new Items();
    private String courseId;
    /** 最近一次加载的目录，回到本页时用它恢复上面几个静态状态 */
    private VipCourListBean.DataBean detailData;

    /**
     * Puts the id in the fragment's arguments rather than in a field, so it is still there when
     * the system recreates the fragment from saved state.
     */
    public static VipCourseViDirFragment newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString(ARG_COURSE_ID, courseId);
        VipCourseViDirFragment fragment = new VipCourseViDirFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_course_vi_dir;
    }

    @Override
    protected void initView() {
        // Without arguments the id is the empty string, and the request, the binders and the
        // PageKey match all receive that empty string.
        courseId = getArguments() != null ? getArguments().getString(ARG_COURSE_ID) : "";
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // MultiTypeAdapter picks a binder by each item's class, so every bean class that
        // bindDetail adds to items needs a registration here; four of the binders also get the
        // course id.
        adapter = new MultiTypeAdapter();
        adapter.register(VipCourListBean.DataBean.DetailBean.class, new DetailHeaderItemBinder());
        adapter.register(VipCourListBean.DataBean.DetailBean.ChapterBean.class, new ChapterItemBinder(courseId));
        adapter.register(VipCourListBean.DataBean.DetailBean.ChapterBean.SectionBean.class, new SectionItemBinder());
        adapter.register(VipCourListBean.DataBean.DetailBean.ChapterBean.SectionBean.LessonBean.class, new LessonItemBinder(courseId));
        adapter.register(VipCourListBean.DataBean.DetailBean.QuestionTestMidtermBean.class, new MidtermTestItemBinder(courseId));
        adapter.register(VipCourListBean.DataBean.DetailBean.QuestionTestTerminalBean.class, new TerminalTestItemBinder(courseId));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Only pull-down is used, because the whole catalogue arrives in one response and there is
        // nothing to page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // onSuccess stores the detail for onResume and binds it in one expression, and onComplete
        // ends the pull-to-refresh spinner.
        ApiClient.getInstance().getVipCourseDetail(courseId)
                .compose(RxTransformers.<VipCourListBean>applySchedulers(this, false))
                .subscribe(new RxSubscriber<VipCourListBean>() {
                    @Override
                    public void onSuccess(VipCourListBean result) {
                        bindDetail(detailData = result.getData());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // refreshLayout is assigned only in initView, so a load that started
                        // earlier would find it null.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static fields belong to the class, so another instance's bind, for example a second
        // course opened on top, overwrites them; re-binding the stored detail restores this
        // course's values. Before the first response detailData is null and nothing happens.
        if (detailData != null) {
            bindDetail(detailData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(PageKey pageKey) {
        // Only pages for this course match: for course id "107" the expected name is
        // "VipCourseViDirFragment107".
        if ((PAGE_KEY + courseId).equals(pageKey.getPageName())) {
            loadData();
        }
    }

    private void bindDetail(VipCourListBean.DataBean data) {
        // Returns before touching the static fields, so a null detail, or a call before initView,
        // leaves the previous course's status and time in place.
        if (data == null || data.getDetail() == null || adapter == null) {
            return;
        }
        joinStatus = data.getJoin_status();
        //以服务器时间判断课时是否开启
        currentTime = data.getCurrent_time() > 0 ? data.getCurrent_time() : System.currentTimeMillis() / 1000L;
        // Reset on every bind so that a position from an earlier list does not carry over.
        lockedPosition = Integer.MAX_VALUE;

        VipCourListBean.DataBean.DetailBean detail = data.getDetail();
        //课程简介页显示
        EventBus.getDefault().post(new SafeText(detail.getIntro()));
        items.clear();
        // The header is always row 0; chapters, sections and lessons follow depth-first, so a
        // section's lessons come right after it and before the next section.
        items.add(detail);
        if (CollectionUtil.isNotEmpty(detail.getChapter())) {
            for (VipCourListBean.DataBean.DetailBean.ChapterBean chapter : detail.getChapter()) {
                items.add(chapter);
                if (CollectionUtil.isNotEmpty(chapter.getSection())) {
                    for (VipCourListBean.DataBean.DetailBean.ChapterBean.SectionBean section : chapter.getSection()) {
                        items.add(section);
                        if (CollectionUtil.isNotEmpty(section.getLesson())) {
                            items.addAll(section.getLesson());
                        }
                    }
                }
            }
        }
        // Tests go after every chapter, with midterms before finals; null or empty lists add
        // nothing.
        if (CollectionUtil.isNotEmpty(detail.getQuestion_test_midterm())) {
            items.addAll(detail.getQuestion_test_midterm());
        }
        if (CollectionUtil.isNotEmpty(detail.getQuestion_test_terminal())) {
            items.addAll(detail.getQuestion_test_terminal());
        }
        adapter.setItems(items);
        // The whole list is redrawn, because items was changed in place rather than replaced.
        adapter.notifyDataSetChanged();
    }
}
