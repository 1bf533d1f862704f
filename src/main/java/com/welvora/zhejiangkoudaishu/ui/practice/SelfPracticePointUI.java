/*
 * Shows the knowledge points of one course as an expandable tree. The course id and title come
 * from the launching intent. The point tree for this user and course is requested from the server.
 * Its nested sub-point lists are then flattened depth-first into pointItems, each item carrying
 * its parent id and a leaf flag, and that flat list is handed to a new PracticeTreeAdapter on
 * exListView. A Blank event posted on the event bus redraws the current list on the main thread
 * without fetching again.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.widget.ListView;

import butterknife.BindView;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.PracticeTreeAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.practice.SelfPracticeBean;
import com.welvora.zhejiangkoudaishu.event.Blank;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.views.tree.node.PointItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfPracticePointUI extends BaseUI {

    @BindView(R.id.exListView)
    ListView exListView;

    private String userId = PrefsUtils.getString("userId");
    /**
     * Filled from the "stageClassId" intent extra in initViews, before loadPointList sends it.
     */
    private String stageClassId;

    /**
     * The nested tree as received from the server; refreshPointList flattens it.
     */
    List<SelfPracticeBean.CourseSubPointBean> subPoints = new ArrayList<>();
    private PracticeTreeAdapter<PointItem> expandableAdapter;
    /**
     * Flat, depth-first list given to the adapter; cleared and refilled on every refresh.
     */
    List<PointItem> pointItems=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_practice_point;
    }

    @Override
    protected void initViews() {
        // Must be set before loadPointList below reads it.
        stageClassId=getIntent().getStringExtra("stageClassId");
        setTitleText(getIntent().getStringExtra("courseName"));
        loadPointList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    private void loadPointList() {
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.study.example/");
        ApiClient.getService()
                .getSelfPracticePoints(userId,stageClassId)
                .compose(RxTransformers.create(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        handlePoints((SelfPracticeBean) result);
                    }

                    public void handlePoints(SelfPracticeBean bean) {
                        // A refresh happens only when both data and its chapter list are non-null;
                        // otherwise the screen keeps whatever it already shows.
                        if(bean.getData()!=null&&bean.getData().getBookAndChaoterVoList()!=null) {
                            subPoints = bean.getData().getBookAndChaoterVoList();
                            refreshPointList();
                        }
                    }
                });
    }

    //刷新题库目录
    public void refreshPointList() {
        if (AccountUtils.isNotEmpty(subPoints)) {
            // Top-level entries get parent id 0 before flattening, so roots are marked the same
            // way whatever the server sent.
            resetParentIds();
            pointItems.clear();
            flattenPoints(subPoints);
            if (expandableAdapter != null) {
                // The old adapter's node lists are emptied and redrawn before a new adapter
                // replaces it.
                expandableAdapter.nodes.clear();
                expandableAdapter.allNodes.clear();
                expandableAdapter.notifyDataSetChanged();
            }
            try {
                // A new adapter is built on each refresh; if its constructor throws
                // IllegalAccessException, the trace is printed and the list keeps its previous,
                // now emptied, adapter.
                expandableAdapter = new PracticeTreeAdapter<>(exListView,this,pointItems,0);
                exListView.setAdapter(expandableAdapter);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    //扁平化递归结构数据
    public void flattenPoints(List<SelfPracticeBean.CourseSubPointBean> expandData) {
        // Example: A with children A1 and A2, followed by B with none, yields A, A1, A2, B; A1, A2
        // and B get leaf = 1 and A does not.
        for (SelfPracticeBean.CourseSubPointBean record : expandData) {
            PointItem item = new PointItem();
            item.setId(record.getPoint_id());
            item.setName(record.getPoint_name());
            item.setParentId(record.getParent_id());
            item.url = record.getUrl();
            // leaf is set to 1 only when AccountUtils.isNotEmpty reports the sub-point list as
            // empty.
            if (!AccountUtils.isNotEmpty(record.getSub_point())) {
                item.leaf = 1;
            }
            pointItems.add(item);
            if (AccountUtils.isNotEmpty(record.getSub_point())) {
                // Recursing right after adding the parent keeps each parent directly ahead of all
                // its descendants.
                flattenPoints(record.getSub_point());
            }
        }
    }

    //重置顶层节点的父id，为稍后的递归做准备
    public void resetParentIds() {
        // Only the first level is changed; deeper entries keep the parent ids the server sent.
        if (AccountUtils.isNotEmpty(subPoints)) {
            for (int i = 0; i < subPoints.size(); i++) {
                subPoints.get(i).setParent_id(0);
            }
        }
    }

    //读取assets中的test.json
    public String readTestJson() {
        // Reads assets/test.json as UTF-8 and returns its text, or null if opening or reading
        // throws.
        StringBuilder Result = new StringBuilder();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(getAssets().open("test.json"), "UTF-8");
            BufferedReader bf = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, so line breaks from the file are dropped.
                Result.append(line);
            }
            bf.close();
            inputStreamReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller gets null rather than partial text.
            return null;
        }
        return Result.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(Blank refresh) {
        // Only redraws the existing adapter, which gives no redraw before the first successful
        // load.
        if (refresh != null) {
            if (expandableAdapter != null) {
                expandableAdapter.notifyDataSetChanged();
            }
        }
    }

}
