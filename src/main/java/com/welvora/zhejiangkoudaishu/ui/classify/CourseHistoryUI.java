/*
 * Shows a paged list of courses in a pull-to-refresh RecyclerView. Pulling to refresh sets
 * pageIndex back to 1, and loading more increments it. Both then call loadCourses, which builds
 * one presenter on first use and asks it for that page, ten items at a time. The presenter's
 * callback replaces the adapter's data on the first page, appends on later pages, or shows an
 * empty-state view when the first page has no items. When a request finishes, the callback stops
 * both spinners. The first load comes from autoRefresh in initViews, since initData does nothing.
 */
package com.welvora.zhejiangkoudaishu.ui.classify;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.classify.CourseAdapter;
import com.welvora.zhejiangkoudaishu.beans.classify.ClassifyListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.ClassifyPresenter;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: [课程界面]
 */
public class CourseHistoryUI extends BaseUI {

    /**
     * 1-based page number sent to the server. The refresh listener writes it before each request,
     * and the presenter callback reads it when the reply arrives to choose between replacing and
     * appending.
     */
    private int pageIndex = 1;

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ClassifyPresenter courseLoader;
    /**
     * Holds only the most recently received page. The adapter keeps the accumulated list.
     */
    private List<ClassifyListBean.DataBean.ListBean> courses;
    private CourseAdapter adapter;
    private EmptyViewHelper emptyView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_history;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("历史记录");
        // Starts with an empty list so the adapter can be attached before any data arrives.
        adapter = new CourseAdapter(R.layout.item_course, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With false, the scale-in animation plays every time an item scrolls into view, not only
        // the first time.
        adapter.isFirstOnly(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadCourses();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request. For example, after pages 1 and 2 have loaded,
                // the next load-more sends "3".
                pageIndex++;
                loadCourses();
            }
        });
        // Triggers onRefresh, which makes the first request for page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    public void loadCourses() {
        // The presenter is created once and reused. Its callback reads the fields directly, so
        // every later response sees the current pageIndex and adapter.
        if (courseLoader == null) {
            courseLoader = new ClassifyPresenter(new ClassifyPresenter.ClassifyView() {
                @Override
                public void showClassify(ClassifyListBean.DataBean classifyBean) {
                    courses = classifyBean.getList();
                    // On page 1, a non-empty result replaces the list. An empty one shows the
                    // empty-state view instead.
                    if (pageIndex <= 1) {
                        if (AccountUtils.isNotEmpty(courses)) {
                            adapter.replaceData(courses);
                        } else {
                            showEmptyState(root);
                        }
                    } else {
                        // On later pages, results are appended as they come.
                        adapter.addData(courses);
                    }
                }

                @Override
                public void onFinish() {
                    // Both finish calls are made on every completion, so the indicator stops
                    // whichever gesture started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        }
        // Sends the page number as a string with a page size of "10". The last two arguments are
        // fixed for every request.
        courseLoader.loadClassify(this, String.valueOf(pageIndex), "10", "1", "");
    }

    private void showEmptyState(RelativeLayout viewGroup) {
        try {
            // Removes any earlier empty-state view first, so repeated empty refreshes do not stack
            // overlays on the root layout.
            if (emptyView != null) {
                emptyView.remove();
                emptyView = null;
            }
            emptyView = new EmptyViewHelper(this.getBaseActivity(), viewGroup);
            emptyView.setMessage("暂无历史记录");
            emptyView.setImage(R.mipmap.noclass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
