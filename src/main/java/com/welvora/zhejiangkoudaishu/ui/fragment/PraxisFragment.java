/*
 * Shows one paged list of practice records, either homework or exam papers depending on the model
 * argument. loadData builds a PaperParams from the fragment's state (user id, role, submitted
 * filter, date range, page) and asks a new PracticePresenter for that page. showPractice replaces
 * the items on page 1 and appends them on later pages. Pull-to-refresh, load-more, the filter
 * buttons and EventBus events for login, date range, family member and result pages all change
 * that state and then call loadData.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.PraxisViewBinder;
import com.welvora.zhejiangkoudaishu.event.Caption;
import com.welvora.zhejiangkoudaishu.event.PageKey;
import com.welvora.zhejiangkoudaishu.event.PracticeTimeEvent;
import com.welvora.zhejiangkoudaishu.event.UserSession;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorListBean;
import com.welvora.zhejiangkoudaishu.beans.practice.PaperParams;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.presenter.PracticePresenter;
import com.welvora.zhejiangkoudaishu.ui.practice.SelectTimeUI;
import com.welvora.zhejiangkoudaishu.utils.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PraxisFragment extends BaseAppFragment {

    /**
     * 1 for homework, 2 for exam papers; set from the "model" argument in initView and also given
     * to the row binder.
     */
    public int model;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivCalendar)
    ImageView ivCalendar;
    @BindView(R.id.tvNoFinish)
    TextView tvNoFinish;


    private MultiTypeAdapter adapter;
    private Items items;
    /**
     * Submission filter sent with each request: 0 for the unfinished tab (the start), 1 for
     * finished.
     */
    private int submitState = 0;

    private PaperParams paperParams;
    private PracticePresenter presenter;
    /**
     * Read from preferences when the fragment object is created; later replaced by login and
     * family-member events.
     */
    private String userId = PrefsUtils.getString("userId");
    /**
     * Date range in epoch seconds; both stay 0 until a range is chosen and go back to 0 when the
     * range is cleared.
     */
    private long startTime;
    private long endTime;

    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * 1-based page number; set to 1 before any load that should replace the list, and raised by
     * one for load-more.
     */
    private int page = 1;


    public static PraxisFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("model", type);
        PraxisFragment fragment = new PraxisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_praxises;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Assumes the fragment was made with newInstance; without arguments, getArguments returns
        // null and this line throws.
        model = bundle.getInt("model");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MultiTypeAdapter();


        PraxisViewBinder practiceViewBinder = new PraxisViewBinder();
        // The binder gets the same model so rows can draw homework and paper records differently.
        practiceViewBinder.model = model;
        adapter.register(PracticeBean.class, practiceViewBinder);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page is raised before loading, and showPractice appends when page is above
                // 1.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();

            }
        });
        // Load-more does not start while the list is shorter than the screen, and the footer stays
        // under the last row once there is no more data.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);

    }

    @Override
    protected void loadData() {
        // Items and params are created lazily and then reused, so later loads update the same
        // objects.
        if (items == null) {
            items = new Items();
        }
        if (paperParams == null) {
            paperParams = new PaperParams();
        }
        // Every request uses the current field values, so callers change state first and then call
        // loadData.
        paperParams.id = userId;
        paperParams.type = PrefsUtils.getInt("isParent", 0);
        paperParams.submit = submitState;
        paperParams.start_time = startTime;
        paperParams.end_time = endTime;
        // The server result_type is the reverse of model: homework (1) sends 2, papers (2) send 1.
        if (model == 1) {//作业
            paperParams.result_type = 2;
        } else if (model == 2) {//试卷
            paperParams.result_type = 1;
        }
        paperParams.page = page;
        // Page size is fixed at ten records and sent as a string.
        paperParams.limit = "10";

        // A new presenter and callback are built on each load, and each callback reads the page
        // field when it runs, not when the request was made.
        presenter = new PracticePresenter(this, new PracticePresenter.PracticeView() {

            @Override
            public void hideLoading() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void showPractice(List<PracticeBean> datas) {

                PraxisFragment.super.hideEmptyView();
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    items.clear();
                }

                if (AccountUtils.isNotEmpty(datas)) {
                    items.addAll(datas);
                    refreshLayout.setEnableLoadMore(true);
                } else if (!AccountUtils.isNotEmpty(datas) && page == 1) {
                    PraxisFragment.super.showEmptyView((model == 1) ? "暂无作业" : "暂无试卷", (model == 1) ? R.mipmap.zuoye : R.mipmap.shijuan);
                    refreshLayout.setEnableLoadMore(false);
                }

                // The adapter is given the same Items object every time and then fully redrawn.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showErrorList(List<ErrorListBean.DataBean.ListBean> list) {

            }

            @Override
            public void showErrorSubjects(List<String> list) {

            }


        });
        presenter.loadPracticeList(paperParams);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserSession session) {
        // The user id is re-read because the logged-in account may have changed; the page number
        // is kept as it is.
        userId = PrefsUtils.getString("userId");
        loadData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPracticeTime(PracticeTimeEvent practiceTimeEvent) {

        // Both tabs receive this event, so the model check makes sure only the tab that opened the
        // date screen uses it; both texts must be non-empty.
        if (practiceTimeEvent != null && practiceTimeEvent.model == model
                && !TextUtils.isEmpty(practiceTimeEvent.startTime)
                && !TextUtils.isEmpty(practiceTimeEvent.endTime)) {

            // The placeholder texts mean that end of the range was not chosen; either one clears
            // the label and the date filter.
            if ("开始时间".equals(practiceTimeEvent.startTime)) {
                tvTime.setText("");
            }
            if ("结束时间".equals(practiceTimeEvent.endTime)) {
                tvTime.setText("");
            }
            if (!"开始时间".equals(practiceTimeEvent.startTime) && !"结束时间".equals(practiceTimeEvent.endTime)) {

                tvTime.setText(DateUtils.convertDateFormat(practiceTimeEvent.startTime, "yyyy-MM-dd", "MM-dd").concat("至")
                        .concat(DateUtils.convertDateFormat(practiceTimeEvent.endTime, "yyyy-MM-dd", "MM-dd")));
            }

            tvTime.setVisibility(View.VISIBLE);

            // Dates are parsed as day starts in the device's default time zone.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    if ("开始时间".equals(practiceTimeEvent.startTime) || "结束时间".equals(practiceTimeEvent.endTime)) {
                        startTime = 0;
                        endTime = 0;

                    } else {
                        startTime = format.parse(practiceTimeEvent.startTime).getTime() / 1000L;
                        // Adding 86399 seconds (24×3600−1) moves the end to the last second of the
                        // chosen day, so the whole end day is included.
                        endTime = format.parse(practiceTimeEvent.endTime).getTime() / 1000L + 86399;
                    }
                    // A new range always restarts at page 1; if parsing fails, no reload happens,
                    // but the label has already changed.
                    page = 1;
                    loadData();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

        }
    }

    /**
     * 练习列表中选择家庭成员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praticeFamSelEvent(Caption caption) {
        // The id from the family popup replaces userId, and the list reloads from page 1 for that
        // member.
        userId = caption.getText();
        page = 1;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(PageKey event) {
        // Only the homework tab reloads when a PraxisResultUI event arrives; the paper tab ignores
        // it.
        if (event.getPageName().equals("PraxisResultUI")) {
            if (model == 1) {
                page = 1;
                loadData();
            }
        }
    }


    @OnClick({R.id.ivCalendar, R.id.tvFinish, R.id.tvNoFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCalendar:


                // The model is passed so the date screen's reply can be matched by
                // getPracticeTime.
                Intent intent = new Intent(getActivity(), SelectTimeUI.class);
                intent.putExtra("model", model);
                startActivity(intent);

                break;
            case R.id.tvFinish:

                // Finished filter: reloads from page 1, then marks this button active and the
                // other inactive.
                submitState = 1;
                page = 1;
                loadData();
                tvFinish.setBackgroundResource(R.drawable.bg_org_radio_14);
                tvFinish.setTextColor(ContextCompat.getColor(getContext(), R.color.org));
                tvNoFinish.setTextColor(ContextCompat.getColor(getContext(), R.color._03));
                tvNoFinish.setBackgroundResource(R.drawable.bg_f6_radio_14);


                break;
            case R.id.tvNoFinish:

                // Unfinished filter, mirroring the case above with the two buttons' styles
                // swapped.
                submitState = 0;
                page = 1;
                loadData();
                tvNoFinish.setBackgroundResource(R.drawable.bg_org_radio_14);
                tvNoFinish.setTextColor(ContextCompat.getColor(getContext(), R.color.org));
                tvFinish.setTextColor(ContextCompat.getColor(getContext(), R.color._03));
                tvFinish.setBackgroundResource(R.drawable.bg_f6_radio_14);

                break;
        }
    }


}
