/*
 * Runs a search screen that looks up either courses or organisations, picked by a tab index, and
 * shows hot searches plus recent keywords while no search is active. initData asks the presenter
 * for hot searches and reads stored history, and buildSearchList fills one shared Items list with
 * headers, the hot-search block and up to ten recent keywords. A keyboard search, a tab switch, a
 * filter change or a LabelCount event calls searchCourses or searchOrgs. These clear that list,
 * reset page to 1 and send a request through CourseSearchPresenter, whose callbacks replace or
 * append results depending on page. Pull-to-refresh and load-more reuse tabPosition, page and
 * keyword, so those fields must describe the last search.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseFilterAdapter;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseSearchResultAdapter;
import com.welvora.zhejiangkoudaishu.adapter.home.HistoryItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.HotSearchViewBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.OrgSearchResultBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.TagItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.ViewItemBinder;
import com.welvora.zhejiangkoudaishu.event.LabelCount;
import com.welvora.zhejiangkoudaishu.event.ClearHistoryEvent;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchParams;
import com.welvora.zhejiangkoudaishu.beans.home.HistoryItem;
import com.welvora.zhejiangkoudaishu.beans.home.HotSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.OrgSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.TagItem;
import com.welvora.zhejiangkoudaishu.beans.home.ViewItem;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.home.presenter.CourseSearchPresenter;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.welvora.zhejiangkoudaishu.utils.HistoryDbUtils;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUI extends BaseUI {

    /**
     * Intent extra key written by start and read in initViews; its int value is the tab selected
     * on open, where 0 means courses and 1 means organisations.
     */
    public static final String EXTRA_TAB_POSITION = "tab_posi";
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Filter and paging state shared with CourseFilterAdapter, which edits the filters;
     * searchCourses, onRefresh and onLoadMore write the page number and name into it before each
     * course request.
     */
    private CourseSearchParams searchParams;
    /**
     * 1-based page of the latest request; the presenter callbacks read it when the response
     * arrives, replacing the list when it is 1 and appending otherwise.
     */
    private int page = 1;
    /**
     * 0 when no user is saved; its string form is the key under which search history is saved,
     * read and deleted.
     */
    private int userId;
    /**
     * Null until onHotLoaded runs, and buildSearchList leaves out the hot-search block while it is
     * null.
     */
    private HotSearchBean.DataBean hotSearch;
    /**
     * One list backs both the suggestion view and the search results, so each search clears
     * whatever is shown.
     */
    private Items items;
    private MultiTypeAdapter adapter;
    private EmptyViewHelper placeholder;
    /**
     * Stored keywords for userId; buildSearchList shows them reversed, so the last entry here
     * appears first.
     */
    private List<String> history;
    private CourseSearchPresenter presenter;
    private int tabPosition;
    /**
     * Last trimmed text taken from the search box; organisation refresh and load-more resend it
     * unchanged.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, the first tab (courses) is used.
            tabPosition = intent.getIntExtra(EXTRA_TAB_POSITION, 0);
        }
        searchParams = new CourseSearchParams();

        LoginBean.DataBean.UserBean user = UserUtils.getSavedUser();
        if (user == null) {
            userId = 0;
        } else {
            userId = user.getId();
        }

        // Three columns, one for each of the three filter titles added below.
        gridView.setNumColumns(3);
        // This local adapter hides the field of the same name, which is why the result adapter is
        // set through this.adapter.
        CourseFilterAdapter adapter = new CourseFilterAdapter(this, gridView);
        adapter.setSearchParams(searchParams, new CourseFilterAdapter.FilterChangeListener() {
            @Override
            public void onFilterChanged() {
                // Any filter change reruns the course search with the current keyword from page 1.
                searchCourses(keyword);
            }
        });
        ArrayList<String> titles = new ArrayList<>();
        titles.add("综合排序");
        titles.add("课程分类");
        titles.add("筛选");
        adapter.setData(titles);
        gridView.setAdapter(adapter);

        // One binder per item class lets the single list mix headers, the hot-search block, a
        // divider, history rows and both kinds of result.
        this.adapter = new MultiTypeAdapter();
        this.adapter.register(TagItem.class, new TagItemBinder());
        this.adapter.register(HotSearchBean.DataBean.class, new HotSearchViewBinder());
        this.adapter.register(ViewItem.class, new ViewItemBinder());
        this.adapter.register(HistoryItem.class, new HistoryItemBinder());
        this.adapter.register(CourseSearchBean.DataBean.ListBean.class, new CourseSearchResultAdapter());
        this.adapter.register(OrgSearchBean.DataBean.ListBean.class, new OrgSearchResultBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);

        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more is not offered while the results do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the callback replace the list instead of appending to
                // it.
                page = 1;

                if (tabPosition == 0) {
                    searchParams.setPageNum(String.valueOf(page));
                    presenter.searchCourses(searchParams);
                } else {
                    // Organisation results are requested 10 per page, with page and size passed as
                    // strings.
                    presenter.searchOrgs(String.valueOf(page), "10", keyword);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the callback sees a value above 1 and
                // appends; after two load-mores it is 3.
                page++;

                if (tabPosition == 0) {
                    searchParams.setPageNum(String.valueOf(page));
                    presenter.searchCourses(searchParams);
                } else {
                    presenter.searchOrgs(String.valueOf(page), "10", keyword);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        // Hides the keyboard using the window token of the currently focused view.
                        imm.hideSoftInputFromWindow(((SearchUI) etSearch.getContext()).getCurrentFocus().getWindowToken(), 0);
                    }

                    keyword = etSearch.getText().toString().trim();
                    // Only a non-empty keyword is saved to history, but the search still runs with
                    // an empty one.
                    if (!TextUtils.isEmpty(keyword)) {
                        HistoryDbUtils.saveHistory(keyword, String.valueOf(userId));
                    }

                    // Uses the tab layout's selected tab, and tabPosition is left unchanged here.
                    switch (tabLayout.getSelectedTabPosition()) {
                        case 0:
                            gridView.setVisibility(View.VISIBLE);
                            searchCourses(keyword);
                            break;
                        case 1:
                            gridView.setVisibility(View.GONE);
                            searchOrgs(keyword);
                            break;
                    }
                    return true;
                }
                return false;
            }
        });

        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setUnboundedRipple(true);
        // The initial tab is selected before the listener is added, so opening the screen does not
        // start a search.
        tabLayout.getTabAt(tabPosition).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();

                // Switching tabs re-reads the box, saves a non-empty keyword and searches at once,
                // even when the text is empty.
                keyword = etSearch.getText().toString().trim();
                switch (tab.getPosition()) {
                    case 0:
                        etSearch.setHint("搜索课程");

                        if (!TextUtils.isEmpty(keyword)) {
                            HistoryDbUtils.saveHistory(keyword, String.valueOf(userId));
                        }
                        gridView.setVisibility(View.VISIBLE);
                        searchCourses(keyword);
                        break;
                    case 1:
                        etSearch.setHint("搜索机构");

                        if (!TextUtils.isEmpty(keyword)) {
                            HistoryDbUtils.saveHistory(keyword, String.valueOf(userId));
                        }
                        gridView.setVisibility(View.GONE);
                        searchOrgs(keyword);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        presenter = new CourseSearchPresenter(this, new CourseSearchPresenter.SearchCallback() {
            @Override
            public void onCourseLoaded(CourseSearchBean.DataBean bean) {
                // A first page replaces the list and decides the empty view again; later pages
                // only append.
                if (page == 1) {
                    items.clear();
                    items.addAll(bean.getList());

                    // The previous empty view is hidden before deciding whether the new first page
                    // needs one.
                    if (placeholder != null) {
                        placeholder.hide();
                    }
                    if (bean.getList().size() == 0) {
                        // An empty first page shows an EmptyViewHelper over root with a message
                        // and the no-search image.
                        placeholder = new EmptyViewHelper(SearchUI.this, root);
                        placeholder.setMessage("暂无搜索结果");
                        placeholder.setImage(R.mipmap.nosearch);
                    }
                } else {
                    items.addAll(bean.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onOrgLoaded(OrgSearchBean.DataBean bean) {
                if (page == 1) {
                    items.clear();
                    items.addAll(bean.getList());

                    if (placeholder != null) {
                        placeholder.hide();
                    }
                    if (bean.getList().size() == 0) {
                        placeholder = new EmptyViewHelper(SearchUI.this, root);
                        placeholder.setMessage("暂无搜索结果");
                        placeholder.setImage(R.mipmap.nosearch);
                    }
                } else {
                    items.addAll(bean.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onHotLoaded(HotSearchBean.DataBean bean) {
                hotSearch = bean;
                // Rebuilding clears everything in items, including any results it holds, and
                // disables refresh and load-more.
                buildSearchList();
            }

            @Override
            public void onFinished() {
                // Both indicators are finished, whichever of them started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        // Hot searches arrive through the callback, while history is read directly, so the list is
        // first built without the hot block and rebuilt in onHotLoaded.
        presenter.loadHotSearch();

        history = HistoryDbUtils.getHistoryNames(String.valueOf(userId));
        buildSearchList();
    }

    /**
     * Disables paging, because the suggestions are not paged. It then builds, in order, the hot
     * header, the hot block if loaded, a ViewItem divider, the recent header and the history rows.
     */
    private void buildSearchList() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        if (items == null) {
            items = new Items();
        } else {
            items.clear();
        }

        // 热门搜索
        items.add(new TagItem("热门搜索", false));
        if (hotSearch != null) {
            items.add(hotSearch);
        }

        // 最近搜索
        items.add(new ViewItem(true));
        items.add(new TagItem("最近搜索", true));

        if (AccountUtils.isNotEmpty(history)) {
            List<String> recent = new ArrayList<>(history);
            Collections.reverse(recent);
            // Caps the rows at ten, newest first: with 12 stored keywords it shows recent[0..9],
            // the last ten stored; with 3 it shows all three.
            if (history.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    items.add(new HistoryItem(recent.get(i)));
                }
            } else {
                for (int i = 0; i < history.size(); i++) {
                    items.add(new HistoryItem(recent.get(i)));
                }
            }
        }

        // The same list instance is handed to the adapter each time.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ivClear, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClear:
                // Clearing only empties the box; the current list is left as it is.
                etSearch.setText("");
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClean(ClearHistoryEvent event) {
        // With no history nothing is removed, either from the list or from storage.
        if (history != null && history.size() != 0) {
            // at most 10 history entries are shown at the end of the list
            int startPosi = items.size() - Math.min(history.size(), 10);
            // Both branches remove min(history.size(), 10) rows at startPosi, notifying after each
            // so the rows animate out one by one.
            if (history.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    items.remove(startPosi);
                    adapter.notifyItemRemoved(startPosi);
                }
            } else {
                for (int i = 0; i < history.size(); i++) {
                    items.remove(startPosi);
                    adapter.notifyItemRemoved(startPosi);
                }
            }

            // Stored history is deleted only after the rows are removed, and the in-memory list is
            // cleared so a later rebuild shows none.
            HistoryDbUtils.deleteHistories(String.valueOf(userId));
            history.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(LabelCount labelCount) {
        // A count of 0 runs a course search and any other count runs an organisation search.
        // tabPosition is set so later refresh and load-more follow it, but the selected tab and
        // the history are not changed.
        keyword = labelCount.getTitle();
        if (labelCount.getCount() == 0) {
            tabPosition = 0;
            searchCourses(keyword);
        } else {
            tabPosition = 1;
            searchOrgs(keyword);
        }
        gridView.setVisibility(tabPosition == 0 ? View.VISIBLE : View.GONE);
        etSearch.setText(keyword);
        // Puts the cursor after the keyword placed in the box.
        etSearch.setSelection(keyword.length());
    }

    /**
     * Enables paging and empties the list at once, then restarts at page 1; only the page number
     * and name in searchParams change, so the chosen filters are kept.
     */
    private void searchCourses(String keyword) {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        items.clear();
        adapter.notifyDataSetChanged();

        page = 1;
        searchParams.setPageNum(String.valueOf(page));
        searchParams.setName(keyword);
        presenter.searchCourses(searchParams);
    }

    /**
     * Same reset as searchCourses, but the page, size and keyword go straight to the presenter and
     * searchParams is not used.
     */
    private void searchOrgs(String keyword) {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        items.clear();
        adapter.notifyDataSetChanged();

        page = 1;
        presenter.searchOrgs(String.valueOf(page), "10", keyword);
    }

    /**
     * Opens the screen with the given tab index, which initViews reads back through
     * EXTRA_TAB_POSITION.
     */
    public static void start(Context context, int tabPosition) {
        Intent intent = new Intent(context, SearchUI.class);
        intent.putExtra(EXTRA_TAB_POSITION, tabPosition);
        context.startActivity(intent);
    }

    @Override
    protected void onBackClicked() {
        finish();
    }
}
