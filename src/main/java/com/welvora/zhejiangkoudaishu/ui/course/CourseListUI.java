/*
 * Shows a paged list of course search results with a filter bar above it. The search parameters
 * arrive serialized in the launching intent. The filter adapter, pull-to-refresh and load-more all
 * write the shared page number into those parameters and then call initData, which asks the
 * presenter to search. The presenter callback replaces the shared item list on page 1, showing an
 * empty-state view when nothing came back, and appends to the list on later pages. The finish
 * callback stops both refresh animations.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseFilterAdapter;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseSearchResultAdapter;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchParams;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.CourseSearchPresenter;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CourseListUI extends BaseUI {
    /**
     * Result list shared by the adapter and the search callback. It stays null until initData
     * first runs.
     */
    private Items items;
    private MultiTypeAdapter adapter;
    private CourseSearchPresenter presenter;

    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_TITLE = "title";
    private CourseSearchParams searchParams;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root)
    RelativeLayout root;
    private EmptyViewHelper emptyView;
    /**
     * Page the next result belongs to. A value of 1 makes the callback replace the list, and any
     * larger value makes it append. Each listener copies it into searchParams as a string before
     * searching.
     */
    private int pageNum = 1;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // The filter and paging listeners all call setPageNum on this object, so the launching
            // intent must carry it.
            searchParams = (CourseSearchParams) intent.getSerializableExtra(EXTRA_PARAMS);
            title = intent.getStringExtra(EXTRA_TITLE);
            setTitleText(title);
        }
        CourseFilterAdapter courseFilterAdapter = new CourseFilterAdapter(this, gridView);
        // A filter change empties the visible list and restarts at page 1, so results from the old
        // filter are not mixed with the new ones.
        courseFilterAdapter.setSearchParams(searchParams, new CourseFilterAdapter.FilterChangeListener() {
            @Override
            public void onFilterChanged() {
                // items is only created in initData, so a filter change before the first search
                // does nothing.
                if (items == null) {
                    return;
                }
                items.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                searchParams.setPageNum(String.valueOf(pageNum));
                initData();
            }
        });
        // The three labels become the initial cells of the filter grid.
        ArrayList<String> placeHolder = new ArrayList<>();
        placeHolder.add("综合排序");
        placeHolder.add("课程分类");
        placeHolder.add("筛选");
        courseFilterAdapter.setData(placeHolder);
        gridView.setAdapter(courseFilterAdapter);
        adapter = new MultiTypeAdapter();
        // Only this bean type has a binder, so every entry placed in items must be a ListBean.
        adapter.register(CourseSearchBean.DataBean.ListBean.class, new CourseSearchResultAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        presenter = new CourseSearchPresenter(this, new CourseSearchPresenter.CourseSearchCallback() {
            @Override
            public void onSearchResult(CourseSearchBean.DataBean result) {
                // Example: after a pull-to-refresh pageNum is 1, so the list is replaced. After
                // two load-mores pageNum is 3, so page 3 is appended to pages 1 and 2.
                if (pageNum == 1) {
                    items.clear();
                    items.addAll(result.getList());
                    // Removes any empty-state view left by an earlier empty search before deciding
                    // whether this page is empty.
                    if (emptyView != null) {
                        emptyView.clear();
                    }
                    // Only an empty first page shows the empty-state view. An empty later page
                    // just appends nothing.
                    if (result.getList().size() == 0) {
                        emptyView = new EmptyViewHelper(CourseListUI.this, root);
                        emptyView.setMessage("\u6682\u65e0\u641c\u7d22\u7ed3\u679c");
                        emptyView.setImage(R.mipmap.nosearch);
                    }
                } else {
                    items.addAll(result.getList());
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSearchFinish() {
                // Both are stopped because the callback does not know whether a refresh or a
                // load-more started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more is offered only once the list is taller than the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page advances before the request, so the callback sees a value above 1 and
                // appends.
                pageNum = pageNum + 1;
                searchParams.setPageNum(String.valueOf(pageNum));
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                searchParams.setPageNum(String.valueOf(pageNum));
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Creating the list lazily keeps it the same instance across searches, and the callback
        // clears and refills it.
        if (items == null) {
            items = new Items();
        }
        presenter.searchCourses(searchParams);
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    /**
     * The parameters travel as a Serializable in a Bundle and the title as a string extra.
     * initViews reads both back under the same keys.
     */
    public static void start(CourseSearchParams params, String title, Context context) {
        Intent intent = new Intent(context, CourseListUI.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PARAMS, params);
        intent.putExtras(bundle);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }
}
