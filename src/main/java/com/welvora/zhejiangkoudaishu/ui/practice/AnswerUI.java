/*
 * Shows the answer report for one paper as a five-column grid and offers to open a correction
 * page. initViews reads the paper id, registers a view binder for each item type and sets the span
 * sizes. initData also runs on pull-to-refresh; it empties the shared items list and requests the
 * report using the paper id and the stored "userId". On success the list is rebuilt as title,
 * summary, divider, title and one cell per question, and answerData is kept for the correction
 * popup.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.AnswerCardViewBinder;
import com.welvora.zhejiangkoudaishu.adapter.practice.AnswerInfoViewBinder;
import com.welvora.zhejiangkoudaishu.adapter.practice.AnswerTitleAdapter;
import com.welvora.zhejiangkoudaishu.adapter.practice.LineAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.event.PageKey;
import com.welvora.zhejiangkoudaishu.beans.course.AnswerBean;
import com.welvora.zhejiangkoudaishu.beans.practice.AnswerTitleBean;
import com.welvora.zhejiangkoudaishu.beans.practice.LineBean;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeH5Params;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerUI extends BaseUI {
    public static final String EXTRA_PAPER_ID = "paperId";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    private MultiTypeAdapter adapter;
    private Items items;
    private String paperId;
    /**
     * Set only when a report loads successfully; the correction popup's confirm button reads its
     * correction URL from here.
     */
    private AnswerBean.DataBean answerData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_error_detail;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {

        Intent intent = getIntent();
        if (intent != null) {
            paperId=intent.getStringExtra(EXTRA_PAPER_ID);
        }
        setTitleText("答题报告");
        adapter = new MultiTypeAdapter();
        adapter.register(AnswerTitleBean.class, new AnswerTitleAdapter());
        adapter.register(AnswerBean.DataBean.class, new AnswerInfoViewBinder());
        adapter.register(AnswerBean.DataBean.AnswerQuestionVosBean.class, new AnswerCardViewBinder());
        adapter.register(LineBean.class, new LineAdapter());
        // Each row has five spans. Headers, the summary and the divider take all five, and each
        // question cell takes one, so 12 questions fill rows of 5, 5 and 2.
        GridLayoutManager manager = new GridLayoutManager(getBaseActivity(), 5);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Reads the shared items list by adapter position, so the span choice matches what
                // handleAnswer handed to the adapter.
                Object o = items.get(i);
                if (o instanceof AnswerTitleBean) {
                    return 5;
                } else if (o instanceof AnswerBean.DataBean) {
                    return 5;
                } else if (o instanceof AnswerBean.DataBean.AnswerQuestionVosBean) {
                    return 1;
                } else if (o instanceof LineBean) {
                    return 5;
                }
                return 0;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Only pull-down refresh is used; load-more is off because initData fetches the whole
        // report in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Asks for confirmation in a popup before leaving for the correction page. The popup is
        // stored in the popup field so the inner cancel and confirm listeners can dismiss it.
        tvCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup=new CustomPopup.Builder(AnswerUI.this).setLayout(R.layout.pop_custom).setBackground(new BitmapDrawable())
                        .setOutsideTouchable(true).setFocusable(true).setBackgroundAlpha(0.9f)
                        .setAnimationStyle(R.style.PopupWindow_style).setViewListener(new CustomPopup.PopupViewListener() {
                    @Override
                    public void onViewCreated(View view, int layoutResId) {
                        RelativeLayout cancel=view.findViewById(R.id.cancel);
                        RelativeLayout confirm=view.findViewById(R.id.confirm);
                        TextView content=view.findViewById(R.id.tv_content);
                        content.setText("是否要订正错题？");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popup.dismiss();
                            }
                        });
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popup.dismiss();
                                PracticeH5Params params=new PracticeH5Params();
                                // Opens PracticeH5UI in model 5 on the report's correction URL;
                                // handleAnswer hides this button when that URL is empty.
                                params.setModel(5);
                                params.setPage_url(answerData.getCorrectUrl());
                                PracticeH5UI.start(AnswerUI.this,params);
                            }
                        });
                    }
                }).build();
                popup.showAtLocation(recyclerView, Gravity.CENTER,0,0);
            }
        });
    }

    @Override
    protected void initData() {
        super.showLoading();
        // The first run creates the list. Later runs, such as a refresh, clear it and notify the
        // adapter at once, so old rows do not stay on screen while the new report loads.
        if (items == null) {
            items = new Items();
        } else {
            items.clear();
            adapter.notifyDataSetChanged();
        }
        // The subscriber receives a generic Result, which onSuccess casts to AnswerBean before
        // handling it.
        ApiClient.getInstance().getAnswerReport(paperId,PrefsUtils.getString("userId"))
                .compose(RxTransformers.applySchedulers(getBaseActivity(), false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        handleAnswer((AnswerBean) result);
                    }

                    public void handleAnswer(AnswerBean result) {
                        if (result.OK()) {
                            answerData = result.getData();
                            // Divider between the summary and the answer card: 10dp high with a
                            // 20dp top margin, converted to pixels for this screen.
                            LineBean line=new LineBean();
                            line.setHeight(DensityUtils.dp2px(AnswerUI.this,10));
                            line.setMarTop(DensityUtils.dp2px(AnswerUI.this,20));
                            items.add(new AnswerTitleBean(0, "答题概况"));
                            items.add(answerData);
                            items.add(line);
                            items.add(new AnswerTitleBean(1, "答题卡"));
                            // Adds one grid cell per question, in the order of the returned list.
                            items.addAll(answerData.getAnswerQuestionVos());
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                            // The correction button is shown only when the report carries a
                            // correction URL.
                            if(TextUtils.isEmpty(result.getData().getCorrectUrl())){
                                tvCorrect.setVisibility(View.GONE);
                            }else{
                                tvCorrect.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On a failed report the message is toasted and the list stays empty,
                            // because it was cleared before the request.
                            ToastUtils.show(AnswerUI.this, result.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        dismissLoadingDialog();
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(PageKey pageKey) {
        // Reacts only to PageKey events named "AnswerUI" and recreates the activity.
        if (pageKey.getPageName().equals("AnswerUI")) {
            recreate();
        }
    }

    /**
     * Launch helper. The paper id it puts in the intent is what initViews reads; if the extra is
     * missing, paperId stays null for the request.
     */
    public static void start(Context context, String paperId){
        Intent intent=new Intent(context,AnswerUI.class);
        intent.putExtra(AnswerUI.EXTRA_PAPER_ID,paperId);
        context.startActivity(intent);
    }

    /**
     * Shared by the correction click listener and by its inner cancel and confirm listeners, which
     * both dismiss it.
     */
    private CustomPopup popup;
}
