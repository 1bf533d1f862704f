/*
 * Shows the courses of one subject, with paged search results in the main list and a two-column
 * book/chapter grid in a left drawer. initViews reads the subject id and title from the intent and
 * builds both lists and the presenter. initData then resets the paging state and asks the
 * presenter for page 1 and for the drawer content. The filter and sort popups, the drawer's
 * ChapterSelectEvent and pull-to-refresh all edit the shared searchParams and pageNum before
 * searching again. The presenter callbacks read pageNum to decide whether to replace or append
 * results.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.course.CoursePriceAdapter;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseSearchResultAdapter;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseSortAdapter;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseTypeAdapter;
import com.welvora.zhejiangkoudaishu.adapter.course.SubjectDrContentViewBinder;
import com.welvora.zhejiangkoudaishu.adapter.course.SubjectDrTitleViewBinder;
import com.welvora.zhejiangkoudaishu.adapter.practice.LineAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.course.CourseFilterBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseListBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchParams;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSortBean;
import com.welvora.zhejiangkoudaishu.beans.practice.LineBean;
import com.welvora.zhejiangkoudaishu.event.ChapterSelectEvent;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.CourseListPresenter;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubjectUI extends BaseUI {
    /**
     * Intent extra keys. start writes EXTRA_ID and EXTRA_TITLE, and initViews reads them back.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    @BindView(R.id.tvList)
    TextView tvList;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewDr)
    RecyclerView recyclerViewDr;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshLayoutDr)
    SmartRefreshLayout refreshLayoutDr;
    @BindView(R.id.flDrawer)
    FrameLayout flDrawer;
    @BindView(R.id.anchor)
    LinearLayout anchor;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Falls back to 0 when the intent has no EXTRA_ID. It is passed to loadCourseList to pick the
     * drawer's chapters.
     */
    private int subjectId;
    /**
     * Shared by the filter and sort popups. Each tap on tvFilter or tvSort builds a new popup and
     * overwrites this field.
     */
    private CustomPopup popupWindow;
    /**
     * The dimming view of whichever popup was built last. Both popups' click and dismiss handlers
     * use it.
     */
    private View backgroundView;
    private String title;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject;
    }

    /**
     * Created in initData and then mutated in place by paging, the filter and sort popups, and
     * drawer selections. Each search sends the current combination of all these settings.
     */
    private CourseSearchParams searchParams;
    private MultiTypeAdapter courseAdapter;

    /**
     * Both item lists are created in initData rather than initViews, so the presenter callbacks
     * assume initData has already run.
     */
    private Items courseItems;
    private Items drawerItems;
    private MultiTypeAdapter drawerAdapter;
    private CourseListPresenter presenter;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            subjectId = intent.getIntExtra(EXTRA_ID, 0);
            title = intent.getStringExtra(EXTRA_TITLE);
            setTitleText(title);
        }

        courseAdapter = new MultiTypeAdapter();
        // Only search-result beans have a binder, so the result list can hold no other item type.
        courseAdapter.register(CourseSearchBean.DataBean.ListBean.class, new CourseSearchResultAdapter());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(courseAdapter);

        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more cannot be triggered while the results do not yet fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before requesting it; for example, page 1 becomes 2. Because
                // pageNum is no longer 1, onSearchResultLoaded appends the results instead of
                // replacing them.
                pageNum++;
                searchParams.setPageNum(String.valueOf(pageNum));
                presenter.searchCourses(searchParams);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSearchResultLoaded replace the list and re-evaluate
                // the empty state.
                pageNum = 1;
                searchParams.setPageNum(String.valueOf(pageNum));
                presenter.searchCourses(searchParams);
            }
        });

        drawerAdapter = new MultiTypeAdapter();
        drawerAdapter.register(String.class, new SubjectDrTitleViewBinder());
        drawerAdapter.register(CourseListBean.DataBean.ListBean.class, new SubjectDrContentViewBinder());
        drawerAdapter.register(LineBean.class, new LineAdapter());

        GridLayoutManager manager = new GridLayoutManager(getBaseActivity(), 2);
        // Gives section titles (Strings) and divider lines both columns and each chapter one
        // column, so chapters sit two per row under their book title.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = drawerItems.get(position);
                if (item instanceof String || item instanceof LineBean) {
                    return 2;
                } else if (item instanceof CourseListBean.DataBean.ListBean) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        recyclerViewDr.setLayoutManager(manager);
        recyclerViewDr.setAdapter(drawerAdapter);
        // The drawer never refreshes or pages; over-scroll drag is left on only for the elastic
        // scroll effect.
        refreshLayoutDr.setEnableRefresh(false);
        refreshLayoutDr.setEnableLoadMore(false);
        refreshLayoutDr.setEnableOverScrollDrag(true);
        refreshLayoutDr.setEnableLoadMoreWhenContentNotFull(false);


        presenter = new CourseListPresenter(this, new CourseListPresenter.CourseListCallback() {

            @Override
            public void onCourseListLoaded(List<CourseListBean.DataBean> list) {
                // Builds the drawer as an "all" title and a divider, then, for each book, its
                // name, its chapters and a divider. Two books with 3 and 2 chapters give 2 + 5 + 4
                // = 11 items. Items are appended, so initData clears drawerItems before requesting
                // them again.
                drawerItems.add("全部");
                LineBean lineBean = new LineBean();
                // The shared divider is 1dp tall, converted to pixels for this screen; the same
                // LineBean instance is reused for every divider.
                lineBean.setHeight(DensityUtils.dp2px(SubjectUI.this, 1.0F));
                drawerItems.add(lineBean);
                for (CourseListBean.DataBean groupBean : list) {
                    drawerItems.add(groupBean.getBookName());
                    drawerItems.addAll(groupBean.getList());
                    drawerItems.add(lineBean);
                }
                drawerAdapter.setItems(drawerItems);
                drawerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSearchResultLoaded(CourseSearchBean.DataBean data) {
                // Compares the current pageNum, not the page the request asked for, to decide
                // between replacing and appending.
                if (pageNum == 1) {
                    courseItems.clear();
                    courseItems.addAll(data.getList());
                    // 加载空状态
                    if (loadingView != null) {
                        // Any previous empty view is removed first, so repeated first-page loads
                        // do not stack them. A new one is added only when page 1 returns no
                        // results.
                        loadingView.remove();
                    }
                    if (data.getList().size() == 0) {
                        loadingView = new EmptyViewHelper(SubjectUI.this, root);
                        loadingView.setText("暂无搜索结果");
                        loadingView.setImage(R.mipmap.nosearch);
                    }

                } else {
                    courseItems.addAll(data.getList());
                }
                courseAdapter.setItems(courseItems);
                courseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFinished() {
                // Ends the refresh and load-more animations on both layouts, whichever request
                // just finished.
                refreshLayoutDr.finishRefresh();
                refreshLayoutDr.finishLoadMore();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });


        drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Treats the drawer layout's first child as the main content.
                View mContent = drawerlayout.getChildAt(0);
                // At slideOffset 0, the drawer is scaled to 0.7 and the content to 1.0. At 1, the
                // drawer reaches 1.0 and the content shrinks to 0.7 while shifting right by the
                // drawer's full width.
                float scale = 1 - slideOffset;
                float rightScale = (float) (1 - scale * 0.3);
                float leftScale = (float) (scale * 0.3 + 0.7f);

                drawerView.setScaleX(rightScale);
                drawerView.setScaleY(rightScale);
                mContent.setScaleX(leftScale);
                mContent.setScaleY(leftScale);
                mContent.setTranslationX(drawerView.getMeasuredWidth() * slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }


    private int pageNum = 1;
    private CourseFilterBean.DataBean filterData;

    @Override
    protected void initData() {
        // initData also runs again from the drawer's "all" event. On that second call it clears
        // and redraws the existing lists instead of creating new ones.
        if (courseItems == null) {
            courseItems = new Items();
        } else {
            courseItems.clear();
            courseAdapter.notifyDataSetChanged();
        }

        if (drawerItems == null) {
            drawerItems = new Items();
        } else {
            drawerItems.clear();
            drawerAdapter.notifyDataSetChanged();
        }

        if (searchParams == null) {
            searchParams = new CourseSearchParams();
        }
        // A fresh load always starts from page 1, so the result callback replaces the list.
        pageNum = 1;
        searchParams.setPageNum(String.valueOf(pageNum));
        // A logged-in user's saved grade name is used first, falling back to
        // UserUtils.getGrade()[1] when that is empty. Logged-out users always get getGrade()[1].
        String grade = "";
        if (UserUtils.isLoggedIn()) {
            grade = UserUtils.getSavedUser().getGrade_name();
            if (TextUtils.isEmpty(grade) && !TextUtils.isEmpty(UserUtils.getGrade()[1])) {
                grade = UserUtils.getGrade()[1];
            }
        } else {
            grade = UserUtils.getGrade()[1];
        }
        // setXk receives the activity title and setNj the grade chosen above. This overwrites any
        // grade set earlier by a drawer selection.
        searchParams.setXk(title);
        searchParams.setNj(grade);
        presenter.searchCourses(searchParams);
        // The drawer request uses the stored "grade_type" preference (default 0), this subject's
        // id and the stored user id.
        presenter.loadCourseList(PrefsUtils.getInt("grade_type", 0), subjectId, PrefsUtils.getString("userId"));

    }

    @OnClick({R.id.tvFilter, R.id.tvList, R.id.tvSort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFilter:
                // Each tap inflates a new filter popup and fetches the filter options again before
                // the grids are filled.
                popupWindow = new CustomPopup.Builder(this)
                        .setView(R.layout.money_filter)
                        .setBackgroundDrawable(new BitmapDrawable())
                        .setOutsideTouchable(true)
                        .setFocusable(true)
                        .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
                        .setViewListener(new CustomPopup.PopupViewListener() {
                            @Override
                            public void onViewCreated(View view, int layoutResId) {
                                final GridView priceGridView = view.findViewById(R.id.grid_view);
                                final GridView typeGridView = view.findViewById(R.id.grid_type);
                                final TextView okTv = view.findViewById(R.id.ok_tv);
                                TextView clearTv = view.findViewById(R.id.clear);
                                backgroundView = view.findViewById(R.id.background_view);
                                backgroundView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow.dismiss();
                                    }
                                });
                                final CourseTypeAdapter typeAdapter = new CourseTypeAdapter(SubjectUI.this);
                                final CoursePriceAdapter adapter = new CoursePriceAdapter(SubjectUI.this);
                                typeGridView.setAdapter(typeAdapter);
                                priceGridView.setAdapter(adapter);
                                // Registers the "apinew" domain with RetrofitUrlManager before the
                                // request, so service calls mapped to that domain go to the
                                // address given here.
                                RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.example/");
                                ApiClient.getService().getCourseFilter()
                                        .compose(RxTransformers.applySchedulers(SubjectUI.this, false))
                                        .subscribe(new RxSubscriber<CourseFilterBean>() {
                                            @Override
                                            public void onSuccess(CourseFilterBean courseFilterBean) {
                                                // The filter tab is highlighted only once the
                                                // options have loaded.
                                                backgroundView.setVisibility(View.VISIBLE);
                                                ivFilter.setBackgroundResource(R.mipmap.drop_up);
                                                tvFilter.setTextColor(ContextCompat.getColor(SubjectUI.this, R.color.org));
                                                // Kept so grid taps can map a position to its key.
                                                // Until the options load, taps store an empty key.
                                                filterData = courseFilterBean.getData();
                                                typeAdapter.setData(courseFilterBean.getData().getCourseType());
                                                adapter.setData(courseFilterBean.getData().getCoursePrice());
                                            }
                                        });

                                // Opening the popup drops any earlier type and price choice, even
                                // if the popup is then dismissed without pressing ok.
                                searchParams.setType("");
                                searchParams.setPrice("");
                                typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        typeAdapter.selectPosition(position);
                                        searchParams.setType(filterData == null ? "" : filterData.getCourseType().get(position).getKey());
                                    }
                                });
                                priceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        adapter.selectPosition(position);
                                        searchParams.setPrice(filterData == null ? "" : filterData.getCoursePrice().get(position).getKey());
                                    }
                                });
                                okTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only ok applies the chosen type and price, by reloading
                                        // from page 1 before closing.
                                        reloadCourses();
                                        popupWindow.dismiss();

                                    }
                                });

                                clearTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Clearing moves both selections back to the first cell
                                        // and empties the keys, but the list is not reloaded until
                                        // ok is pressed.
                                        adapter.selectPosition(0);
                                        typeAdapter.selectPosition(0);
                                        searchParams.setType("");
                                        searchParams.setPrice("");
                                    }
                                });
                            }
                        }).create();
                // On dismissal, the filter arrow and text go back to their unselected look.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundView.setVisibility(View.VISIBLE);
                        ivFilter.setBackgroundResource(R.mipmap.unchecked);
                        tvFilter.setTextColor(ContextCompat.getColor(SubjectUI.this, R.color.grey2));
                    }
                });
                popupWindow.showAsDropDown(anchor);
                break;
            case R.id.tvSort:
                // Each tap builds a new sort popup whose list is filled only after the sort
                // options arrive.
                popupWindow = new CustomPopup.Builder(this)
                        .setView(R.layout.spinner_window_layout)
                        .setBackgroundDrawable(new BitmapDrawable())
                        .setOutsideTouchable(true)
                        .setFocusable(true)
                        .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
                        .setViewListener(new CustomPopup.PopupViewListener() {
                            @Override
                            public void onViewCreated(View view, int layoutResId) {
                                final ListView listView = view.findViewById(R.id.list_view);
                                backgroundView = view.findViewById(R.id.background_view);
                                backgroundView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow.dismiss();
                                    }
                                });
                                final CourseSortAdapter adapter = new CourseSortAdapter(SubjectUI.this);
                                RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.example/");
                                ApiClient.getService().getCourseSort()
                                        .compose(RxTransformers.applySchedulers(SubjectUI.this, false))
                                        .subscribe(new RxSubscriber<CourseSortBean>() {
                                            @Override
                                            public void onSuccess(final CourseSortBean sortBean) {
                                                backgroundView.setVisibility(View.VISIBLE);
                                                ivSort.setBackgroundResource(R.mipmap.drop_up);
                                                tvSort.setTextColor(ContextCompat.getColor(SubjectUI.this, R.color.org));

                                                adapter.setData(sortBean.getData().getCourseSort());
                                                // The adapter is attached only after data arrives,
                                                // so an early tap finds an empty list.
                                                listView.setAdapter(adapter);
                                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        // Stores the chosen sort key, reloads from page 1,
                                                        // closes the popup and shows the chosen option's
                                                        // name on tvSort.
                                                        searchParams.setSort(sortBean.getData().getCourseSort().get(position).getKey());
                                                        reloadCourses();
                                                        popupWindow.dismiss();
                                                        tvSort.setText(sortBean.getData().getCourseSort().get(position).getName());
                                                    }
                                                });
                                            }
                                        });
                            }
                        }).create();
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundView.setVisibility(View.GONE);
                        ivSort.setBackgroundResource(R.mipmap.unchecked);
                        tvSort.setTextColor(ContextCompat.getColor(SubjectUI.this, R.color.grey2));
                    }
                });
                popupWindow.showAsDropDown(anchor);

                break;
            case R.id.tvList:
                // The chapter drawer opens from the left edge.
                drawerlayout.openDrawer(Gravity.LEFT);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the drawer is open, any key press, not only back, closes it and is consumed.
        if (drawerlayout.isDrawerOpen(flDrawer)) {
            drawerlayout.closeDrawers();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles a drawer chapter choice on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectDrEvent(ChapterSelectEvent subjectDrEvent) {
        drawerlayout.closeDrawers();
        // An empty grade means "all" was chosen. The chapter is cleared and initData runs again,
        // which resets the grade from user data and reloads the drawer too.
        if (TextUtils.isEmpty(subjectDrEvent.getGrade())) {
            //选中全部。需要不用选择章节
            searchParams.setChapterName("");
            initData();
        } else {
            // A specific chapter replaces the grade and chapter name while keeping the sort and
            // filter keys.
            searchParams.setNj(subjectDrEvent.getGrade());
            searchParams.setChapterName(subjectDrEvent.getChapterName());
            reloadCourses();
        }
    }

    /**
     * Clears the visible list at once and restarts at page 1, so the next result replaces the list
     * instead of appending to it.
     */
    private void reloadCourses() {
        courseItems.clear();
        courseAdapter.notifyDataSetChanged();
        pageNum = 1;
        searchParams.setPageNum(String.valueOf(pageNum));
        presenter.searchCourses(searchParams);
    }

    /**
     * Opens this screen for one subject, passing the subject id and the title that initViews reads
     * back.
     */
    public static void start(Context context, int id, String title) {
        Intent intent = new Intent(context, SubjectUI.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }
}
