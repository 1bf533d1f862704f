/*
 * Searches one organization's content page by page and shows courses and teachers in one mixed
 * list. Subclasses narrow it by overriding getSearchType and addResults. loadData resets the page
 * to 1, load more increments it, and search's success handler clears the items only on page 1. The
 * keyword is changed by NamePair events, and each change restarts from page 1.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.CollectionUtil;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.TeacherItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.TeacherVideoItemBinder;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.CourseBean;
import com.welvora.zhejiangkoudaishu.beans.home.OrgaHomeCourseBean;
import com.welvora.zhejiangkoudaishu.beans.home.TeacherBean;
import com.welvora.zhejiangkoudaishu.event.NamePair;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 机构首页：机构的课程和老师
 * 课程、老师两页继承它，只换搜索类型和显示的列表
 */
public class OrgaHomeFragment extends BaseAppFragment {
    public static final String ARG_ORG_ID = "org_id";
    /** 搜索类型，与OrganizationUI发出的NamePair一致：0 全部 1 老师 2 课程 */
    public static final String TYPE_ALL = "0";
    public static final String TYPE_TEACHER = "1";
    public static final String TYPE_COURSE = "2";
    /**
     * Sent as a string, like the page number.
     */
    private static final String PAGE_SIZE = "10";

    protected String orgId;
    /**
     * An empty keyword means no text filter; onSearch uses isEmpty on it, so it must never be
     * null.
     */
    protected String keyword = "";
    protected int page = 1;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected MultiTypeAdapter adapter;
    protected Items items = new Items();

    public static OrgaHomeFragment newInstance(String orgId) {
        OrgaHomeFragment fragment = new OrgaHomeFragment();
        fragment.setArguments(orgArgs(orgId));
        return fragment;
    }

    /**
     * Shared with subclasses so they build the same arguments.
     */
    protected static Bundle orgArgs(String orgId) {
        Bundle args = new Bundle();
        args.putString(ARG_ORG_ID, orgId);
        return args;
    }

    /**
     * Override point for subclasses; it also decides which NamePair events this instance reacts
     * to.
     */
    protected String getSearchType() {
        return TYPE_ALL;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orga_home;
    }

    @Override
    protected void initView() {
        // Missing arguments leave orgId as an empty string rather than null.
        orgId = getArguments() != null ? getArguments().getString(ARG_ORG_ID) : "";
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adapter = new MultiTypeAdapter();
        // Both types are registered in every instance, so subclasses that add only one kind still
        // render it.
        adapter.register(CourseBean.class, new TeacherVideoItemBinder());
        adapter.register(TeacherBean.class, new TeacherItemBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableOverScrollDrag(true);
        // Load more stays off until the list fills the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes through loadData so the page is reset to 1 before searching.
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                search();
            }
        });
    }

    @Override
    protected void loadData() {
        page = 1;
        search();
    }

    protected void search() {
        ApiClient.getInstance().searchOrganization(orgId, getSearchType(), keyword, String.valueOf(page), PAGE_SIZE)
                .compose(RxTransformers.<OrgaHomeCourseBean>applySchedulers(this, false))
                .subscribe(new RxSubscriber<OrgaHomeCourseBean>() {
                    @Override
                    public void onSuccess(OrgaHomeCourseBean result) {
                        // Page 1 starts a fresh list; for example, after load more sets the page
                        // to 2, the results are appended to the page 1 items.
                        if (page == 1) {
                            items.clear();
                        }
                        // With null data, nothing is added but the adapter is still notified, so a
                        // null page 1 leaves the list empty.
                        if (result.getData() != null) {
                            addResults(result.getData());
                        }
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The null check covers the case where the refresh layout is no longer set
                        // when the request completes.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 把本页要显示的结果加入列表
     */
    protected void addResults(OrgaHomeCourseBean.DataBean data) {
        // Within each page, courses are added before teachers.
        if (CollectionUtil.isNotEmpty(data.getCourse())) {
            items.addAll(data.getCourse());
        }
        if (CollectionUtil.isNotEmpty(data.getTeacher())) {
            items.addAll(data.getTeacher());
        }
    }

    /**
     * 机构页的搜索：类型相同时按关键字搜索，"0"为取消搜索
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(NamePair event) {
        // "0" cancels the search in every instance, but reloads only those that actually had a
        // keyword, avoiding needless requests.
        if (TYPE_ALL.equals(event.getPrimary())) {
            if (!keyword.isEmpty()) {
                keyword = "";
                loadData();
            }
        } else if (getSearchType().equals(event.getPrimary())) {
            // A null secondary value is stored as empty, keeping the isEmpty check above valid.
            keyword = event.getSecondary() == null ? "" : event.getSecondary();
            loadData();
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
