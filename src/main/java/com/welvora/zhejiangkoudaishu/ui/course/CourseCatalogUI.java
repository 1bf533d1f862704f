/*
 * Shows one course's detail screen under three tabs: a paged video list with a course-info header,
 * a web view of the course introduction, and a paged comment list. CourseVideoPresenter reports
 * results through one callback keyed by an integer state; state 3 fills the header, favorite
 * toggle and web view, and state 1 fills or extends the video list. The comment helper is built
 * only when the comments tab is first selected after the catalog data has arrived. Both refresh
 * layouts share this activity's single refresh/load-more listener, which tells them apart by
 * layout id.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.classify.CommentAdapter2;
import com.welvora.zhejiangkoudaishu.adapter.classify.CourseCatalogAdapter;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoCatalogBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoListBean;
import com.welvora.zhejiangkoudaishu.beans.classify.UserCommentBean;
import com.welvora.zhejiangkoudaishu.beans.classify.VideoEnrollBean;
import com.welvora.zhejiangkoudaishu.event.Stub;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.presenter.CommentLoader;
import com.welvora.zhejiangkoudaishu.ui.comment.CommentHeaderHelper;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.CourseVideoPresenter;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.PageTracker;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.views.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 课程目录
 */
@Deprecated
public class CourseCatalogUI extends BaseUI implements OnRefreshLoadMoreListener {

    /**
     * Intent extra key read in initViews and reused when forwarding the course to BatchUI in
     * openBatchPage.
     */
    public static final String EXTRA_COURSE_ID = "course_id";
    /**
     * Written to PageTracker.currentPage on every onResume.
     */
    public static final String TAG = "CourseCatalogUI";

    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.course_refresh)
    SmartRefreshLayout refreshCourse;
    @BindView(R.id.lvCourseList)
    ListView lvCourseList;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.course_cover)
    ImageView courseCover;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.web_view)
    FrameLayout rootWebView;
    @BindView(R.id.start_study_tv)
    TextView startStudyTv;
    @BindView(R.id.comment_refresh)
    SmartRefreshLayout refreshComment;
    @BindView(R.id.lvComment)
    ListView lvComment;
    @BindView(R.id.collect_ll)
    LinearLayout collectLl;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.root_comment)
    RelativeLayout rootComment;

    /**
     * Stays null until the comments tab is first selected with catalogBean loaded; onRefresh and
     * onLoadMore check for null before using it.
     */
    private CommentHeaderHelper commentPresenter;


    /**
     * Created on the first catalog result in fillCourseInfo and reused after that; onDestroy
     * releases it only if it was created.
     */
    private X5WebView webView;

    /**
     * Header views found in addCatalogHeader; fillCourseInfo writes into them, so the header must
     * be inflated before any catalog result arrives.
     */
    private ImageView courseIconIv;

    private TextView courseTitleTv;
    private TextView teacherNameTv;
    private TextView evaluateTv;
    private TextView priceTv;


    /**
     * The order of these titles gives the tab positions 0, 1 and 2 that the switch in initTabs
     * relies on.
     */
    private String[] tabTitles = new String[]{"目录", "简介", "评价"};
    /**
     * Passed to every loadVideoList call; nothing in this class changes it from 0.
     */
    private int courseType = 0;

    /**
     * Chooses between removeFavorite and addFavorite when the favorite row is clicked; set from
     * the catalog's favorite status and from the add and remove callbacks.
     */
    private boolean isCollected;

    /**
     * Replaced when page 1 arrives and appended to for later pages; the same list is handed to the
     * comment adapter.
     */
    private List<UserCommentBean.DataBean.CommentData> comments;
    /**
     * Replaced on page 1 and appended to for later pages; shared with the video adapter, item
     * clicks, enroll updates and startStudy.
     */
    private List<CourseVideoListBean.DataBean.VideoData> videos;

    private CommentAdapter2 commentAdapter;
    private CourseCatalogAdapter videoAdapter;
    /**
     * At most one empty view exists at a time; showCommentEmpty removes the previous one before
     * deciding again.
     */
    private EmptyViewHelper emptyView;

    private String courseId;

    /**
     * Page counters start at 1; refresh resets them to 1 and load-more adds 1 before the request
     * is sent.
     */
    private int commentPageNo = 1;
    private int videoPageNo = 1;

    private CourseVideoPresenter catalogPresenter;
    /**
     * Null until a state 3 result arrives; the comments tab needs it for the teacher id, so
     * comments cannot load before this is set.
     */
    private CourseVideoCatalogBean catalogBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_catalog;
    }

    @Override
    protected void onBackClicked() {
        finish();
        // Posts a Stub event after closing, so subscribers elsewhere can react to leaving this
        // screen.
        EventBus.getDefault().post(new Stub());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The course id used by every presenter call below; it is null if the activity was started
        // without the extra.
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        ViewGroup.LayoutParams params = courseCover.getLayoutParams();
        // Gives the cover a 16:9 box at full screen width; a 1080 px wide screen gives 1080 * 9 /
        // 16 = 607.5, cast down to 607.
        int height = (int) (com.aliyun.vodplayerview.utils.ScreenUtils.getWidth(this) *9.0f / 16);
        params.height = height;
        courseCover.setLayoutParams(params);
        // Inflates the header before the state 1 callback attaches the adapter, so the header is
        // already row 0 of the video list.
        addCatalogHeader();
        // Dismissed only in the state 1 branch, so the loading dialog stays up until the first
        // video page arrives.
        super.showLoading(false);
        catalogPresenter = new CourseVideoPresenter(this, new CourseVideoPresenter.VideoCallback() {


            @Override
            public void onDataLoaded(int state, Object object) {
                switch (state) {
                    // State 3 carries a CourseVideoCatalogBean and refreshes the header, favorite
                    // state and introduction page.
                    case 3:
                        catalogBean = (CourseVideoCatalogBean) object;
                        fillCourseInfo();
                        break;
                    // State 1 carries a CourseVideoListBean page; page 1 replaces the list and
                    // later pages extend it.
                    case 1:
                        CourseCatalogUI.super.dismissLoadingDialog();
                        CourseVideoListBean videoListBean = (CourseVideoListBean) object;
                        if (videoPageNo == 1) {
                            videos = videoListBean.getData().getData();
                        } else {
                            videos.addAll(videoListBean.getData().getData());
                        }

                        // The adapter is created once and then only given the updated list, so the
                        // ListView keeps the same adapter across pages.
                        if (videoAdapter == null) {
                            videoAdapter = new CourseCatalogAdapter(CourseCatalogUI.this, videos, catalogPresenter, new CommentLoader.CommentLoadCallback() {
                                @Override
                                public void onEnrolled(Object object) {
                                    ToastUtils.show(CourseCatalogUI.this, "报名成功");
                                    // The enrolled position indexes videos directly; marking that
                                    // row's expire as "1" is what lets startStudy choose it later.
                                    int position = ((VideoEnrollBean) object).getPosition();
                                    videos.get(position).setExpire("1");
                                    videoAdapter.updateData(videos, "");
                                }
                            });
                            lvCourseList.setAdapter(videoAdapter);
                        } else {
                            videoAdapter.updateData(videos,"");
                        }
                        break;
                    // State 4 marks the course as collected; onFavoriteRemoved below is the
                    // matching path for removal.
                    case 4:
                        isCollected = true;
                        collectTv.setText("已收藏");
                        ToastUtils.show(CourseCatalogUI.this, "收藏成功");
                        collectIv.setImageResource(R.mipmap.collect_check);
                        break;
                    case 2:
                        // State 2 opens the batch screen, which first checks login.
                        openBatchPage();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLoadFinished() {
                // Both finishes run on every load, so whichever gesture started the load is
                // closed.
                refreshCourse.finishRefresh();
                refreshCourse.finishLoadMore();
            }

            @Override
            public void onFavoriteRemoved() {
                collectTv.setText("收藏");
                collectIv.setImageResource(R.mipmap.course_collect);
                isCollected = false;
                ToastUtils.show(CourseCatalogUI.this, "已取消收藏");
            }
        });
        // Loads the first page of 10 videos together with the course catalog; the two results come
        // back separately as states 1 and 3.
        catalogPresenter.loadVideoList(courseId, courseType, "", String.valueOf(videoPageNo), "10");
        catalogPresenter.loadVideoCatalog(courseId, 1);
        lvCourseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the header row, so list row n maps to videos[n - 1]; clicks are
                // ignored when not logged in.
                if (position == 0) {
                    return;
                }
                if (AccountUtils.isLoggedIn()) {
                    CourseVideoUI.start(CourseCatalogUI.this, videos.get(position - 1).getId(), courseId);
                }
            }
        });
        initTabs();
        refreshComment.setOnRefreshLoadMoreListener(this);
        refreshCourse.setOnRefreshLoadMoreListener(this);
        // Pull-up load-more is turned off for the video list, so only pull-down refresh reaches
        // the course branch of this listener.
        refreshCourse.setEnableLoadMore(false);
    }

    /**
     * 添加header
     */
    private void addCatalogHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.item_head, null);
        lvCourseList.addHeaderView(header);
        courseTitleTv = header.findViewById(R.id.course_title);
        teacherNameTv = header.findViewById(R.id.teacher_name);
        evaluateTv = header.findViewById(R.id.evaluate);
        priceTv = header.findViewById(R.id.price);
        courseIconIv = header.findViewById(R.id.ivIcon);
        header.findViewById(R.id.share_iv).setVisibility(View.GONE);
    }

    private void initTabs() {
        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setUnboundedRipple(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab shows exactly one of the course list, web view or comment panel; the
                // top bar is hidden only on the introduction tab.
                switch (tab.getPosition()) {
                    case 0:
                        viewBar.setVisibility(View.VISIBLE);
                        rootWebView.setVisibility(View.GONE);
                        rootComment.setVisibility(View.GONE);
                        refreshCourse.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        viewBar.setVisibility(View.GONE);
                        rootWebView.setVisibility(View.VISIBLE);
                        rootComment.setVisibility(View.GONE);
                        refreshCourse.setVisibility(View.GONE);
                        break;
                    case 2:
                        viewBar.setVisibility(View.VISIBLE);
                        rootWebView.setVisibility(View.GONE);
                        rootComment.setVisibility(View.VISIBLE);
                        refreshCourse.setVisibility(View.GONE);
                        // Built only on the first selection after catalogBean exists; if the
                        // catalog has not loaded yet, nothing happens and the user has to switch
                        // tabs and come back.
                        if (commentPresenter == null && catalogBean != null) {
                            commentPresenter = new CommentHeaderHelper(CourseCatalogUI.this, lvComment,catalogBean.getData().getTeacher_id() ,new CommentHeaderHelper.Callback() {

                                @Override
                                public void onCommentsLoaded(Object object, int pageNo) {
                                    // The page number reported by the helper overwrites the local
                                    // counter, so an append happens only when the helper reports a
                                    // page above 1.
                                    commentPageNo = pageNo;
                                    UserCommentBean commentBean = (UserCommentBean) object;
                                    if (commentPageNo == 1) {
                                        comments = commentBean.getData().getData();
                                    } else {
                                        comments.addAll(commentBean.getData().getData());
                                    }
                                    if (commentAdapter == null) {
                                        commentAdapter = new CommentAdapter2(getBaseActivity(), comments);
                                        lvComment.setAdapter(commentAdapter);
                                    } else {
                                        commentAdapter.updateData(comments);
                                    }

                                    showCommentEmpty(rootComment, comments);
                                }

                                @Override
                                public void onLoadFinished() {
                                    refreshComment.finishLoadMore();
                                    refreshComment.finishRefresh();
                                }
                            });
                            // Resets to page 1, calls hide on the helper, then requests the first
                            // 10 comments for this course.
                            commentPageNo = 1;
                            commentPresenter.hide();
                            commentPresenter.loadComments(CourseCatalogUI.this, courseId, "", "", "10", "" + commentPageNo);
                        }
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.currentPage = TAG;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.release();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // One listener serves both refresh layouts, so the layout id picks which list to reload.
        switch (refreshLayout.getLayout().getId()) {
            case R.id.course_refresh:
                videoPageNo = 1;
                catalogPresenter.loadVideoList(courseId, courseType, "", String.valueOf(videoPageNo), "10");
                catalogPresenter.loadVideoCatalog(courseId, 1);
                break;
            case R.id.comment_refresh:
                // Ends the refresh right away when the comments helper has not been built yet, so
                // the spinner does not stay up.
                if (commentPresenter == null) {
                    refreshLayout.finishRefresh();
                    break;
                }
                commentPageNo = 1;
                commentPresenter.loadComments(this, courseId, "", "", "10", "" + commentPageNo);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        switch (refreshLayout.getLayout().getId()) {
            case R.id.course_refresh:
                // The counter moves on before the request is sent; nothing here moves it back if
                // that page fails.
                videoPageNo += 1;
                catalogPresenter.loadVideoList(courseId, courseType, "", String.valueOf(videoPageNo), "10");
                break;
            case R.id.comment_refresh:
                if (commentPresenter == null) {
                    refreshLayout.finishLoadMore();
                    break;
                }
                commentPageNo += 1;
                commentPresenter.loadComments(this, courseId, "", "", "10", "" + commentPageNo);
                break;
        }
    }

    @OnClick({R.id.back_iv, R.id.collect_ll, R.id.start_study_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.collect_ll:
                // Sends "1" as the favorite type; note that the argument order differs between
                // removeFavorite and addFavorite.
                if (isCollected) {
                    catalogPresenter.removeFavorite(courseId, "1");
                } else {
                    catalogPresenter.addFavorite("1", courseId);
                }
                break;
            // Falls through into default, which only breaks.
            case R.id.start_study_tv:
                if (AccountUtils.isLoggedIn()) {
                    startStudy();
                }
            default:
                break;
        }
    }


    private void openBatchPage() {
        // Sends the user to login instead of opening the batch screen when not logged in.
        boolean isLogin = isLoggedIn();
        if (!isLogin) {
            UserUtils.gotoLogin(this);
            return;
        }
        Intent intent = new Intent(this, BatchUI.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        startActivity(intent);
    }

    /**
     * 开始学习
     */
    private void startStudy() {
        boolean isLogin = isLoggedIn();
        if (!isLogin) {
            UserUtils.gotoLogin(this);
            return;
        }
        // Opens the first video whose expire is "1", in list order; if no video matches or the
        // list is empty, a toast is shown instead.
        boolean study = false;
        if (AccountUtils.isNotEmpty(videos)) {
            for (int i = 0; i < videos.size(); i++) {
                CourseVideoListBean.DataBean.VideoData video = videos.get(i);
                if (video.getExpire().equals("1")) {
                    CourseVideoUI.start(CourseCatalogUI.this, videos.get(i).getId(), courseId);
                    study = true;
                    break;
                }
            }
        }
        if (!study) {
            ToastUtils.show(this, "暂无可学习的视频，请先购买或报名");
        }
    }

    /**
     * 显示课程信息
     */
    private void fillCourseInfo() {
        // A favorite status of "1" means collected; any other value resets the label, the icon and
        // isCollected.
        if(catalogBean.getData().getFavorite_staus().equals("1")){
            collectTv.setText("已收藏");
            collectIv.setImageResource(R.mipmap.collect_check);
            isCollected = true;
        }else{
            collectTv.setText("收藏");
            collectIv.setImageResource(R.mipmap.course_collect);
            isCollected = false;
        }
        if (webView == null) {
            webView = new X5WebView(this, false);
            rootWebView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Loads the introduction page from the catalog's author field on every catalog result,
        // including refreshes.
        webView.loadUrl(catalogBean.getData().getAuthor());
        courseTitleTv.setText(catalogBean.getData().getName());
        String goods = catalogBean.getData().getGoods();
        // A null rating becomes "0"; a value with a decimal part is cut at the point and given a
        // percent sign, so "98.5" becomes "98%", while "100" stays "100".
        if (goods == null) {
            goods = "0";
        } else if (goods != null && goods.contains(".")) {
            goods = goods.substring(0, goods.indexOf(".")) + "%";
        }
        if (TextUtils.isEmpty(catalogBean.getData().getCount())) {
            // Writes "0" back into the bean so the text below never shows an empty count.
            catalogBean.getData().setCount("0");
        }
        evaluateTv.setText("好评率" + goods + " " + catalogBean.getData().getCount() + "人评价");
        teacherNameTv.setText(catalogBean.getData().getTeacher_name() + " | 共" + catalogBean.getData().getVideo_count() + "节");
        // An empty price becomes 0; any other value is parsed as a double before the pay-tag
        // helper sets the price text and icon.
        double d = !TextUtils.isEmpty(catalogBean.getData().getPrice()) ? Double.parseDouble(catalogBean.getData().getPrice()) : 0;
        CoursePayTagHelper.setPrice(catalogBean.getData().getAllow_pay_type(), d, priceTv, courseIconIv);
        GlideImageLoader.display(this, catalogBean.getData().getImage(), courseCover);
    }

    private void showCommentEmpty(RelativeLayout rootComment, List<UserCommentBean.DataBean.CommentData> comments) {
        // Removes the old empty view first, so repeated loads never stack one empty view on top of
        // another.
        if (emptyView != null) {
            emptyView.remove();
            emptyView = null;
        }
        // With no comments, the score area is hidden and an empty view is shown inside
        // rootComment; otherwise the score area is shown.
        if (!AccountUtils.isNotEmpty(comments)) {
            commentPresenter.showScore(View.GONE);
            emptyView = new EmptyViewHelper(this, rootComment);
            emptyView.setMessage("暂无评价");
            emptyView.setImage(R.mipmap.nopingjia);
        } else {
            commentPresenter.showScore(View.VISIBLE);
        }
    }

    /**
     * Opens this screen for a course id; startWithFlags does the same and also adds the given
     * intent flags.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CourseCatalogUI.class);
        intent.putExtra(EXTRA_COURSE_ID, id);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String id, int flags) {
        Intent intent = new Intent(context, CourseCatalogUI.class);
        intent.putExtra(EXTRA_COURSE_ID, id);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
