/*
 * Shows a course's catalog header followed by its videos in one RecyclerView, in either the course
 * overview mode (type 0) or the single-lesson mode (type 1). On every onResume a new
 * CourseVideoPresenter requests both the video list and the catalog. Its callback stores the
 * catalog in courseInfo and the list in videos, posts EventBus events, and rebuilds the adapter
 * items through refreshItems. In type 1, tapping a chapter records its index and id, marks it as
 * playing and re-runs onResume, so the chosen video is loaded and its VideoPlayEvent posted.
 * Pull-to-refresh also re-runs onResume, but with reload set so no play event is posted.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.CollectionUtil;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseDirAdapter;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseViDirHeadViewBinder;
import com.welvora.zhejiangkoudaishu.event.Labelled;
import com.welvora.zhejiangkoudaishu.event.Named;
import com.welvora.zhejiangkoudaishu.event.NameFlag;
import com.welvora.zhejiangkoudaishu.event.VideoPlayEvent;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoCatalogBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.CourseVideoPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程详情中开头的展示的大类：目录  单课的视频 （我的课程的单课的视频)
 */
public class CourseDirFragment extends BaseAppFragment {
    /**
     * Argument keys written by newInstance and read back in initView.
     */
    public static final String ARG_TYPE = "type";
    public static final String ARG_COURSE_ID = "course_id";
    public static final String ARG_VIDEO_ID = "video_id";
    private int type;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String courseId;
    private MultiTypeAdapter adapter;
    private Items items;
    private CourseViDirHeadViewBinder headBinder;
    private CourseVideoPresenter presenter;
    private CourseVideoCatalogBean courseInfo;
    private List<CourseVideoListBean.DataBean.VideoData> videos;
    /**
     * Index in videos of the entry marked as playing; it stays -1 until a video is matched or
     * tapped, and refreshItems skips the marking while it is -1.
     */
    private int playingIndex = -1;
    /**
     * Page number passed to loadVideoList as text; it is 0 until the first pull-to-refresh sets it
     * to 1.
     */
    private int page;
    /**
     * True after a pull-to-refresh and false after a chapter tap; while it is true, a loaded list
     * updates the header but posts no VideoPlayEvent.
     */
    private boolean reload;
    /**
     * Id of the video to show in type 1; it starts from the arguments and is replaced on each
     * chapter tap, so the next onResume loads that video.
     */
    private String videoId;

    /**
     * courseId 和videoId 都拿到固定的值是去处理单课的
     * type ==0 大类
     * type==1 课程视频
     */
    public static CourseDirFragment newInstance(String courseId, String videoId, int type) {
        // The values go into the arguments Bundle so they outlive re-creation of the fragment and
        // can be read back in initView.
        Bundle args = new Bundle();
        //课程类型 ：（我的课程的单课）
        args.putInt(ARG_TYPE, type);
        //课程id
        args.putString(ARG_COURSE_ID, courseId);
        //视频id
        args.putString(ARG_VIDEO_ID, videoId);
        CourseDirFragment fragment = new CourseDirFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_dir;
    }

    @Override
    protected void initView() {
        // The type falls back to the overview mode 0 when the key is absent.
        type = getArguments().getInt(ARG_TYPE, 0);
        courseId = getArguments().getString(ARG_COURSE_ID);
        videoId = getArguments().getString(ARG_VIDEO_ID);

        adapter = new MultiTypeAdapter();
        //大类
        final CourseDirAdapter dirAdapter = new CourseDirAdapter();
        //大类
        if (type == 0) {
            dirAdapter.setItemType(0);
        }
        //单课
        else if (type == 1) {
            dirAdapter.setItemType(1);
        }
        dirAdapter.setCourseId(courseId);
        headBinder = new CourseViDirHeadViewBinder(this);
        headBinder.setCourseId(courseId);
        headBinder.setType(type);
        // The catalog bean renders as the header row and each VideoData as a chapter row;
        // MultiTypeAdapter picks the binder by the item's class, so refreshItems only has to put
        // both kinds into one list.
        adapter.register(CourseVideoCatalogBean.class, headBinder);
        adapter.register(CourseVideoListBean.DataBean.VideoData.class, dirAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        //type == 1代表了是单课 获取所有的视频列表
        if (type == 1) {
            dirAdapter.setOnClickListener(new CourseDirAdapter.OnChapterClickListener() {
                @Override
                public void onChapterClick(int position) {
                    playingIndex = position;
                    //把当前点击的videoId 存放起来
                    videoId = videos.get(position).getId();
                    // Exactly one entry ends with the play flag set: tapping position 2 of 5 sets
                    // entry 2 to true and entries 0, 1, 3 and 4 to false.
                    for (int i = 0; i < videos.size(); i++) {
                        if (i == position) {
                            videos.get(i).setPlay(true);
                        } else {
                            videos.get(i).setPlay(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    //播放
                    headBinder.bindHeader(videos.get(position).getShare(),
                            videos.get(position).getTitle(), videos.get(position).getImage());
                    // With reload false, the onDataLoaded pass started by onResume posts a
                    // VideoPlayEvent for the new videoId.
                    reload = false;
                    onResume();
                }
            });
        }
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting reload keeps the reloaded list from posting a play event, and the page
                // restarts at 1.
                reload = true;
                page = 1;
                onResume();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new presenter is built on every resume, so each resume, chapter tap or refresh issues
        // fresh requests with the current type, videoId and page.
        presenter = new CourseVideoPresenter(this, new CourseVideoPresenter.VideoCallback() {
            @Override
            public void onFavoriteRemoved() {

            }

            @Override
            public void onDataLoaded(int type, Object data) {
                // Result code 3 carries the catalog, whose image, author and teacher id are posted
                // as NameFlag, Labelled and Named events.
                if (type == 3) {
                    courseInfo = (CourseVideoCatalogBean) data;
                    EventBus.getDefault().post(new NameFlag(courseInfo.getData().getImage(), false));
                    EventBus.getDefault().post(new Labelled(courseInfo.getData().getAuthor()));
                    EventBus.getDefault().post(new Named(courseInfo.getData().getTeacher_id()));
                } else if (type == 1) {

                    // Result code 1 carries the video list, which replaces videos entirely.
                    videos = ((CourseVideoListBean) data).getData().getData();
                    //显示当前 videoId 对应的视频
                    if (CourseDirFragment.this.type == 1) {
                        for (int i = 0; i < videos.size(); i++) {
                            // The first video whose id equals videoId becomes the playing one; if
                            // none matches, playingIndex keeps its previous value.
                            if (videoId.equals(videos.get(i).getId())) {
                                playingIndex = i;
                                headBinder.bindHeader(videos.get(i).getShare(),
                                        videos.get(i).getTitle(), videos.get(i).getImage());
                                if (!reload) {
                                    // An expire value of "1" and any other value post the event
                                    // with opposite pairs of boolean flags.
                                    if ("1".equals(videos.get(i).getExpire())) {
                                        EventBus.getDefault().post(new VideoPlayEvent(videos.get(i).getImage(),
                                                videos.get(i).getFilesrc(),
                                                videos.get(i).getTitle(), false, true));

                                    } else {
                                        EventBus.getDefault().post(new VideoPlayEvent(videos.get(i).getImage(),
                                                videos.get(i).getFilesrc(),
                                                videos.get(i).getTitle(), true, false));
                                    }
                                }
                                break;
                            }
                        }

                    }
                }
                // This runs after every result, including other codes, so the rows always reflect
                // the latest courseInfo and videos.
                refreshItems();
            }

            @Override
            public void onLoadFinished() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        //获取该课程下所有视频列表
        // 课程详情的
        if (type == 0) {
            // Type 0 requests the list with an empty video id and the course's own catalog in mode
            // 1; type 1 passes videoId to both calls and uses catalog mode 2.
            presenter.loadVideoList(courseId, 0, "", page + "", "10");
            //视频目录
            presenter.loadVideoCatalog(courseId, 1);
        }
        //课程视频 页面跳转过来的
        else if (type == 1) {
            presenter.loadVideoList(courseId, 0, videoId, page + "", "10");
            ////获取课程视频或者文章的具体目录
            presenter.loadVideoCatalog(videoId, 2);
        }
    }

    @Override
    protected void loadData() {

    }

    private void refreshItems() {
        //防止数据添加多次的问题
        if (items == null) {
            items = new Items();
        } else {
            items.clear();
        }

        // The catalog header goes first, then the videos: a catalog plus 3 videos gives 4 rows,
        // with the header at adapter position 0.
        if (courseInfo != null) {
            items.add(courseInfo);
        }
        if (CollectionUtil.isNotEmpty(videos)) {
            // A newly loaded list holds new objects, so the play flag is set again on the entry at
            // playingIndex.
            if (playingIndex != -1) {
                videos.get(playingIndex).setPlay(true);
            }
            items.addAll(videos);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

}
