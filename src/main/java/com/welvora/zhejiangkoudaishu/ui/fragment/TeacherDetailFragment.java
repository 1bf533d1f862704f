/*
 * Shows one teacher-related screen in one of three modes, selected by the integer passed to
 * newInstance: a paged list of micro videos, a paged list of courses, or a web page. The type and
 * a string parameter travel through the fragment arguments. For the list modes, the parameter is a
 * query value, and for the web mode it is a URL. initView wires the refresh layout so that
 * pull-to-refresh and load-more both call loadData with an updated page number. A fresh presenter
 * then fetches data and calls back into shared item lists. In web mode, script on the page can
 * call back through a JavaScript bridge either to replace the page with an empty-state view or to
 * open another screen with a returned URL.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bracks.futia.mylib.model.Entity;
import com.bracks.futia.mylib.utils.CollectionUtil;
import com.bracks.futia.mylib.utils.json.JsonUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.CourseSearchAdapter;
import com.welvora.zhejiangkoudaishu.adapter.my.MicroVideoAdapter;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseListSearchBean;
import com.welvora.zhejiangkoudaishu.beans.classify.MicroVideoBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.presenter.VideoPresenter;
import com.welvora.zhejiangkoudaishu.ui.practice.TopicAnalyzeUI;
import com.welvora.zhejiangkoudaishu.views.X5JavaScriptinterface;
import com.welvora.zhejiangkoudaishu.views.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TeacherDetailFragment extends BaseAppFragment {
    /**
     * These values are stored as videoType and choose the branch in loadData. Any other value
     * loads nothing.
     */
    public static final int TYPE_MICRO_VIDEO = 1;
    public static final int TYPE_WEB_VIDEO = 2;
    public static final int TYPE_COURSE_VIDEO = 3;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.webView)
    FrameLayout rootWebView;

    /**
     * Created only by loadWebView, so it stays null outside web mode. onDestroy relies on that.
     */
    private X5WebView webView;

    private MultiTypeAdapter adapter;
    private VideoPresenter videoListLoader;


    /**
     * microVideoItems and courseItems are created on the first load of their mode and then reused,
     * so pages accumulate in the same list.
     */
    private Items microVideoItems;
    private Items extraItems;
    private Items courseItems;

    private String param;

    /**
     * One-based page counter sent to the presenter as a string. For example, after a refresh and
     * two load-mores the request uses "3".
     */
    private int pageNumber = 1;
    private int videoType = 1;

    /**
     * The type and param are kept in the arguments Bundle so that initView and loadData can read
     * them back later.
     */
    public static TeacherDetailFragment newInstance(@VideoType int type, String param) {

        Bundle args = new Bundle();
        args.putInt("videoType", type);
        args.putString("param", param);

        TeacherDetailFragment fragment = new TeacherDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {

        videoType = getArguments().getInt("videoType");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MultiTypeAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.autoRefresh();
        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more stays off while the list is shorter than the screen, so a short first page
        // cannot trigger a request for page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves to the next page, and refresh below always starts again from
                // page 1.
                pageNumber++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                loadData();
            }
        });

    }


    @Override
    protected void loadData() {

        // A new presenter is built on every load. Its callbacks write into the shared item lists
        // and read pageNumber when results arrive.
        videoListLoader = new VideoPresenter(this, new VideoPresenter.VideoView() {
            @Override
            public void onMicroList(List<MicroVideoBean> microVideoBeans) {

                // Any empty-state view left from an earlier load is hidden before the new results
                // are shown.
                TeacherDetailFragment.super.hideLoadingView();
                refreshLayout.setVisibility(View.VISIBLE);

                // Page 1 replaces the list, and later pages append to it.
                if (pageNumber == 1) {
                    microVideoItems.clear();
                }

                // The empty-state message is shown only when the first page is empty. An empty
                // later page just adds nothing.
                if (!CollectionUtil.isNotEmpty(microVideoBeans) && pageNumber == 1) {
                    showLoadingView("暂无课程", R.mipmap.noclass);
                } else {
                    microVideoItems.addAll(microVideoBeans);
                }

                // The whole list is handed over again and fully redrawn, not as an incremental
                // insert.
                adapter.setItems(microVideoItems);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLessonList(List<CourseListSearchBean.Data.Course.CourseData> courseDatas) {

                TeacherDetailFragment.super.hideLoadingView();
                refreshLayout.setVisibility(View.VISIBLE);


                if (pageNumber == 1) {
                    courseItems.clear();
                }

                if (!CollectionUtil.isNotEmpty(courseDatas) && pageNumber == 1) {
                    showLoadingView("暂无课程", R.mipmap.noclass);
                } else {
                    courseItems.addAll(courseDatas);
                }

                adapter.setItems(courseItems);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                // Both indicators are finished because the same callback ends either a refresh or
                // a load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

        param = getArguments().getString("param");

        switch (videoType) {
            case TYPE_MICRO_VIDEO:
                adapter.register(MicroVideoBean.class, new MicroVideoAdapter());
                if (microVideoItems == null) {
                    microVideoItems = new Items();
                }
                videoListLoader.loadMicroVideos(param, String.valueOf(pageNumber));

                break;
            case TYPE_WEB_VIDEO:
                // Web mode swaps the list container for the web container and skips the presenter
                // entirely, with param used as the URL.
                root.setVisibility(View.GONE);
                rootWebView.setVisibility(View.VISIBLE);
                loadWebView(param);
                break;
            case TYPE_COURSE_VIDEO:

                adapter.register(CourseListSearchBean.Data.Course.CourseData.class, new CourseSearchAdapter());
                if (courseItems == null) {
                    courseItems = new Items();
                }
                videoListLoader.loadCourses(param, String.valueOf(pageNumber));
                break;
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_detail;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Kept only in source, so it marks newInstance's parameter for readers and tools but is not
     * present at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoType {
        int type() default TYPE_MICRO_VIDEO;
    }

    @Override
    public void onDestroy() {

        // A web view exists only in web mode, so release is skipped otherwise.
        if (webView != null) {
            webView.release();
        }
        super.onDestroy();
    }


    private void loadWebView(String url) {
        // The bridge object is handed to the web view with the current activity, so page script
        // can call h5UrlFn.
        webView = new X5WebView(getContext(), new JavaScriptinterface(getActivity()), false);
        rootWebView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }

    public class JavaScriptinterface extends X5JavaScriptinterface {
        public JavaScriptinterface(Context context) {
            super(context);
        }

        // Called from the page script with a JSON payload
        @JavascriptInterface
        public void h5UrlFn(String url) {
            // The argument is a JSON string parsed into the url and isNull fields below.
            final H5UrlBean h5UrlBean = JsonUtils.fromJson(url, H5UrlBean.class);
            // If the fragment is no longer attached to an activity, the callback is ignored.
            if (TeacherDetailFragment.this.getActivity() != null)
                TeacherDetailFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // An isNull of 0 switches back to the list container, shows the no-video
                        // empty state and stops any running indicators. Any other value opens
                        // TopicAnalyzeUI with the returned URL.
                        if (h5UrlBean.getIsNull() == 0) {
                            root.setVisibility(View.VISIBLE);
                            rootWebView.setVisibility(View.GONE);
                            showLoadingView("暂无解题视频", R.mipmap.novideo);
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        } else {
                            TopicAnalyzeUI.launch(TeacherDetailFragment.this.getContext(), h5UrlBean.getUrl(), "null", 200002);
                        }

                    }
                });

        }

        /**
         * Holds the two JSON fields that h5UrlFn reads.
         */
        private class H5UrlBean extends Entity {
            private String url;
            private int isNull;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getIsNull() {
                return isNull;
            }

            public void setIsNull(int isNull) {
                this.isNull = isNull;
            }
        }
    }
}
