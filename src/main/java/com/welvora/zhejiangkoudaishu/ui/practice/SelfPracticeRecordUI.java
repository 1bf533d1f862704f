/*
 * Shows the signed-in user's self-practice answer records in a list and opens a record's paper
 * when a row is tapped. Setup builds the list and its empty adapter first, then requests records
 * for the stored user id. A successful response fills both the adapter and recordList, and the
 * click handler reads recordList by row position.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.SelfPracticeRecordAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.practice.SelfPracticeRecordBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class SelfPracticeRecordUI extends BaseUI {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from preferences once, when the screen object is created.
     */
    private String userId = PrefsUtils.getString("userId");
    private SelfPracticeRecordAdapter recordAdapter;
    /**
     * Null until a load succeeds with a non-null list.
     */
    private List<SelfPracticeRecordBean.DataBean.RecordBean> recordList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_practice_record;
    }

    @Override
    protected void initViews() {
        setTitleText("答题记录");
        // Must run before loadRecords, because the success callback calls addData on
        // recordAdapter.
        initRecyclerView();
        loadRecords();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no rows; rows are added later through addData.
        recordAdapter = new SelfPracticeRecordAdapter(R.layout.item_praxises, null);
        recordAdapter.setOnItemClickListener(this::onRecordItemClick);
        recyclerView.setAdapter(recordAdapter);
    }

    private void onRecordItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row position indexes recordList directly, so tapping row 2 opens the paper id of
        // recordList element 2.
        AnswerUI.start(this, recordList.get(position).getPaperId());
    }

    private void loadRecords() {
        // Maps the "apinew" domain name to this base URL before the request is made.
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.study.example/");
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // adapter can be changed.
        ApiClient.getService().getSelfPracticeRecords(userId)
                .compose(RxTransformers.create(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        handleRecords((SelfPracticeRecordBean) result);
                    }

                    public void handleRecords(SelfPracticeRecordBean bean) {
                        // If data or its list is null, nothing is added and recordList keeps its
                        // earlier value.
                        if(bean.getData()!=null&&bean.getData().getList()!=null) {
                            recordList = bean.getData().getList();
                            recordAdapter.addData(recordList);
                        }
                    }
                });
    }

}
