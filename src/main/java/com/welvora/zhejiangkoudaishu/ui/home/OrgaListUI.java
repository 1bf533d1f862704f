/*
 * Paged list of organisation search results. A search bar opens SearchUI. Pull-to-refresh reloads
 * page 1 and load-more requests the next page. Both go through initData to
 * CourseSearchPresenter.searchOrgs. Only the onOrgLoaded callback handles data: it replaces or
 * appends adapter rows according to the shared page counter. onFinished ends whichever refresh or
 * load animation is running.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.OrgaListAdapter;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.HotSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.OrgSearchBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.home.presenter.CourseSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

@Deprecated
public class OrgaListUI extends BaseUI {
    /**
     * Page currently requested, 1-based. It is reset by refresh and bumped by load-more before
     * each request.
     */
    private int page = 1;
    /**
     * view
     */
    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * adapter
     */
    private OrgaListAdapter adapter;
    private CourseSearchPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orga_list;
    }

    @Override
    protected void initViews() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is passed to SearchUI as given.
                SearchUI.start(OrgaListUI.this, 1);
            }
        });
        // The adapter starts with an empty list. Rows arrive only through replaceData or addData
        // in onOrgLoaded.
        adapter = new OrgaListAdapter(R.layout.item_result_organization, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //======上下拉刷新底层实现
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the result replace the old rows instead of appending.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request, so the callback sees the page it asked
                // for. After pages 1 and 2, this sends "3".
                page++;
                initData();
            }
        });
        //====回调========
        presenter = new CourseSearchPresenter(OrgaListUI.this, new CourseSearchPresenter.SearchCallback() {
            @Override
            public void onHotLoaded(HotSearchBean.DataBean dataBean) {
                //nothing
            }

            @Override
            public void onOrgLoaded(OrgSearchBean.DataBean data) {
                // A non-empty list hides any placeholder and shows the list. An empty list on page
                // 1 shows the "no results" placeholder. On later pages it leaves the rows as they
                // are, so running past the last page adds nothing.
                if (AccountUtils.isNotEmpty(data.getList())) {
                    recyclerView.setVisibility(View.VISIBLE);
                    dismissLoadingView();
                    // Example: after three load-mores, page is 4 and rows are appended. A pull to
                    // refresh sets page to 1, and the whole list is replaced.
                    if (page == 1) {
                        adapter.replaceData(data.getList());
                    } else {
                        adapter.addData(data.getList());
                    }
                } else {
                    if (page == 1) {
                        showLoadingView("暂无搜索结果", R.mipmap.nosearch);
                    }
                }
            }

            @Override
            public void onCourseLoaded(CourseSearchBean.DataBean info) {
                //nothing
            }

            @Override
            public void onFinished() {
                // Both indicators are closed, because the callback does not know whether a refresh
                // or a load-more started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        // Sends the page as a string, a page size of "10" and an empty third argument.
        presenter.searchOrgs(String.valueOf(page), "10", "");
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrgaListUI.class));
    }
}
