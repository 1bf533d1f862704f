/*
 * Teacher detail screen. It shows one teacher header row followed by a paged list of that
 * teacher's courses in a single MultiTypeAdapter list. The teacher id comes from the launching
 * intent. Refresh and load-more set the page counter and call initData. initData fetches that page
 * from ApiClient and rebuilds the shared items list: page 1 clears it and restarts with the
 * header, later pages append courses. onComplete then stops the refresh indicators.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.TeacherDetailItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.TeacherVideoItemBinder;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.CourseBean;
import com.welvora.zhejiangkoudaishu.beans.home.OrgaTeacherDetailBean;
import com.welvora.zhejiangkoudaishu.beans.home.TeacherBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class OrgaTeacherDetailUI extends BaseUI {
    /**
     * Intent extra key a caller must use to pass the teacher id.
     */
    public static final String EXTRA_TEACHER_ID = "teacher_id";
    /**
     * params
     */
    private String teacherId = "";
    /**
     * 1-based page sent with each request. Page 1 also decides whether the list is rebuilt.
     */
    private int page = 1;
    /**
     * view
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * adapter
     */
    private Items items;
    private MultiTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orga_teacher_detail;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            teacherId = intent.getStringExtra(EXTRA_TEACHER_ID);
        }
        setTitleText("老师详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        // Each row type maps to its own binder. TeacherBean rows draw the header and CourseBean
        // rows draw course entries.
        adapter.register(TeacherBean.class, new TeacherDetailItemBinder());
        adapter.register(CourseBean.class, new TeacherVideoItemBinder());
        recyclerView.setAdapter(adapter);
        // refresh layout setup
        refreshLayout.autoRefresh();
        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more is not offered while the list is shorter than the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next result clear the list before refilling it.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // The null check means the list is built once and kept between refreshes. Page 1 empties
        // it with clear().
        if (items == null) {
            items = new Items();
        }
        // The page size is fixed at "10" and sent as a string with the page number.
        ApiClient.getInstance().getTeacherDetail(teacherId, String.valueOf(page), "10")
                .compose(RxTransformers.withLoading(this, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        // The result is cast to OrgaTeacherDetailBean. Any other result type
                        // throws ClassCastException.
                        onTeacherDetail((OrgaTeacherDetailBean) result);
                    }

                    public void onTeacherDetail(OrgaTeacherDetailBean bean) {
                        recyclerView.setVisibility(View.VISIBLE);
                        // Example: page 1 gives [info, c1..c10]. Page 2 then appends c11..c20
                        // without a second header. A null info on page 1 leaves only course rows.
                        if (page == 1) {
                            items.clear();
                            if (bean.getData().getInfo() != null) {
                                items.add(bean.getData().getInfo());
                            }
                        }
                        if (AccountUtils.isNotEmpty(bean.getData().getCourse())) {
                            items.addAll(bean.getData().getCourse());
                        }
                        // The same list object is passed each time. notifyDataSetChanged redraws
                        // every row, not just the new ones.
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // Both indicators are stopped, because either a refresh or a load-more may
                        // have started this request.
                        super.onComplete();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void onBackClicked() {
        finish();
    }
}
