/*
 * Shows a teacher's or organisation's home page: a header with profile info, a tab row and a paged
 * list of videos or courses. The id and is_org extras choose whose page it is and are sent with
 * every request. Info and video results are each stored in a field, and refreshItems rebuilds the
 * shared items list from both, so the page-1 list comes out the same whichever response arrives
 * first. The page and videoType fields are shared by the refresh, load-more and tab listeners. The
 * scroll listener fades the title bar in as the header scrolls away.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.TeachIndexHeadBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.TeachIndexTabBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.TeachIndexVideoBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.TeachVideoEmptyBinder;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecInfo;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecVideo;
import com.welvora.zhejiangkoudaishu.beans.home.TeachVideoEmptyBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.home.presenter.TeachRecPresenter;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.RecyclerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TeachIndexUI extends BaseUI {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_IS_ORG = "is_org";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.flTitle)
    FrameLayout titleBar;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBackWhite)
    ImageView ivBackWhite;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MultiTypeAdapter adapter;
    private TeachIndexVideoBinder videoBinder;
    private TeachRecPresenter presenter;

    private Items items;

    private TeachRecInfo.DataBean.InfoBean info;
    /**
     * Read from the is_org extra with a default of 0, and sent as a string.
     */
    private int isOrg;
    private String teacherId;
    private int page = 1;
    private List<TeachRecVideo.DataBean.ListBean> videos;
    /**
     * Tab type sent with each video request: "2" for the first tab, "1" for the other.
     */
    private String videoType = "2";
    private boolean infoPending = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_index;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            teacherId = intent.getStringExtra(EXTRA_ID);
            isOrg = intent.getIntExtra(EXTRA_IS_ORG, 0);
        }
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        ivBackWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });

        adapter = new MultiTypeAdapter();
        adapter.register(TeachRecInfo.DataBean.InfoBean.class, new TeachIndexHeadBinder());
        TeachIndexTabBinder tabBinder = new TeachIndexTabBinder();
        // The tab row is a String in items, so every String item is drawn by the tab binder.
        adapter.register(String.class, tabBinder);
        videoBinder = new TeachIndexVideoBinder();
        adapter.register(TeachRecVideo.DataBean.ListBean.class, videoBinder);
        adapter.register(TeachVideoEmptyBean.class, new TeachVideoEmptyBinder());

        refreshLayout.setBackground(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Alpha grows linearly with scroll up to 117 dp. For example, with a 351 px
                // threshold, scrollY 175 gives about 0.499, so the title bar is nearly half
                // visible and the white back icon still shows; scrollY of 351 or more gives 1.
                int scrollY = RecyclerUtils.computeScrollY(recyclerView);
                int threshold = DensityUtils.dp2px(TeachIndexUI.this, 117.0F);
                float alpha = 1;
                if (scrollY < threshold) {
                    alpha = scrollY / (threshold * 1.0f);
                }
                titleBar.setAlpha(alpha);
                tvTitle.setAlpha(alpha);
                // The white back icon shows only while the title bar is at most half opaque.
                if (alpha <= .5) {
                    ivBackWhite.setVisibility(View.VISIBLE);
                } else {
                    ivBackWhite.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Load-more stays off while the list does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                // Asks for 10 items per page.
                presenter.loadTeachRecVideos(teacherId, String.valueOf(isOrg), videoType,
                        String.valueOf(page), "10");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadTeachRecVideos(teacherId, String.valueOf(isOrg), videoType,
                        String.valueOf(page), "10");
                // A refresh reloads both the first video page and the header info.
                presenter.loadTeachRecInfo(teacherId, String.valueOf(isOrg));
            }
        });

        tabBinder.setOnTabSelectListener(new TeachIndexTabBinder.TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs changes both the request type and the binder's display mode, then
                // restarts from page 1.
                if (position == 0) {
                    videoType = "2";
                    videoBinder.setDisplayMode(2);
                } else {
                    videoType = "1";
                    videoBinder.setDisplayMode(1);
                }
                page = 1;
                presenter.loadTeachRecVideos(teacherId, String.valueOf(isOrg), videoType,
                        String.valueOf(page), "10");
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        if (items == null) {
            items = new Items();
        } else {
            items.clear();
        }
        // Placeholder header and tab rows, so the page shows its frame before data arrives.
        items.add(new TeachRecInfo.DataBean.InfoBean());
        items.add("");
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // The callbacks only store data and call refreshItems; onFinished closes the loading
        // dialog and both refresh indicators.
        presenter = new TeachRecPresenter(this, new TeachRecPresenter.TeachRecCallback() {
            @Override
            public void onInfoLoaded(TeachRecInfo.DataBean.InfoBean data) {
                info = data;
                refreshItems();
                infoPending = false;
            }

            @Override
            public void onVideosLoaded(List<TeachRecVideo.DataBean.ListBean> data) {
                videos = data;
                refreshItems();
            }

            @Override
            public void onFinished() {
                dismissLoadingDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        presenter.loadTeachRecVideos(teacherId, String.valueOf(isOrg), videoType,
                String.valueOf(page), "10");
        presenter.loadTeachRecInfo(teacherId, String.valueOf(isOrg));
    }

    private void refreshItems() {
        if (items == null) {
            items = new Items();
        } else {
            // Page 1 rebuilds the list from scratch; later pages keep the existing items and
            // append.
            if (page == 1)
                items.clear();
        }
        // The header and tab rows go back in only on page 1, and only once info has arrived.
        if (page == 1 && info != null) {
            items.add(info);
            items.add("");
        }
        if (AccountUtils.isNotEmpty(videos)) {
            // On later pages, an empty result adds nothing.
            items.addAll(videos);
        } else if (page == 1) {
            // On page 1 with no videos, adds an empty-state item whose image and text depend on
            // the active tab.
            TeachVideoEmptyBean emptyBean = null;
            if ("1".equals(videoType)) {
                emptyBean = new TeachVideoEmptyBean(R.mipmap.noclass, "暂无课程");
            } else if ("2".equals(videoType)) {
                emptyBean = new TeachVideoEmptyBean(R.mipmap.novideo, "暂无教学视频");
            }
            items.add(emptyBean);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
