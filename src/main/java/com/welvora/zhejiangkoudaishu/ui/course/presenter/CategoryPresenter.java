/*
 * Loads the classification tree for a given xd value and fills up to four ListViews, one per
 * level. Each level has its own ClassifyAdapter, created the first time that level is shown.
 * loadCategories only forwards the parsed ClassifyBean to CategoryCallback; the screen then feeds
 * each level's list into the matching showLevel method. The adapters are kept between calls, so
 * later calls refresh data in place instead of rebinding lists.
 */
package com.welvora.zhejiangkoudaishu.ui.course.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.adapter.classify.ClassifyAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.ClassifyBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

import java.util.List;

public class CategoryPresenter {

    /**
     * Used only to build the adapters; loadCategories takes its own Context argument instead.
     */
    private Context context;

    private ClassifyAdapter level1Adapter;
    private ClassifyAdapter level2Adapter;
    private ClassifyAdapter level3Adapter;
    private ClassifyAdapter level4Adapter;

    private CategoryCallback callback;

    public CategoryPresenter(Context context, CategoryCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * The context argument is cast to BaseUI for the scheduler transform, so passing a plain
     * Context throws ClassCastException.
     */
    public void loadCategories(final Context context, String xd) {
        ApiClient.getInstance().getClassify(xd).compose(RxTransformers.applySchedulers(((BaseUI) context), true)).subscribe(new RxSubscriber() {
            @Override
            public void onSuccess(Result data) {
                handleCategories((ClassifyBean) data);
            }

            public void handleCategories(ClassifyBean data) {
                callback.onCategories(data);
            }
        });
    }

    /**
     * Only level 1 forces its list visible. The first call creates the adapter and binds it to lv;
     * later calls only swap data into that adapter, so a different ListView passed afterwards is
     * never given an adapter.
     */
    public void showLevel1(ListView lv, List<ClassifyBean.Data.ClassifyList> data) {
        lv.setVisibility(View.VISIBLE);
        if (level1Adapter == null) {
            level1Adapter = new ClassifyAdapter(context, data, 1);
            lv.setAdapter(level1Adapter);
        } else {
            level1Adapter.updateData(data, -1, 1);
        }
    }

    public void showLevel2(ListView lv, List<ClassifyBean.Data.ClassifyList> data) {
        if (level2Adapter == null) {
            level2Adapter = new ClassifyAdapter(context, data, 2);
            lv.setAdapter(level2Adapter);
        } else {
            level2Adapter.updateData(data, -1, 2);
        }
    }

    public void showLevel3(ListView lv, List<ClassifyBean.Data.ClassifyList> data) {
        if (level3Adapter == null) {
            level3Adapter = new ClassifyAdapter(context, data, 3);
            lv.setAdapter(level3Adapter);
        } else {
            level3Adapter.updateData(data, -1, 3);
        }
    }

    public void showLevel4(ListView lv, List<ClassifyBean.Data.ClassifyList> data) {
        if (level4Adapter == null) {
            level4Adapter = new ClassifyAdapter(context, data, 4);
            lv.setAdapter(level4Adapter);
        } else {
            level4Adapter.updateData(data, -1, 4);
        }
    }

    /**
     * Each getter returns null until its showLevel method has run once.
     */
    public ClassifyAdapter getLevel1Adapter() {
        return level1Adapter;
    }

    public ClassifyAdapter getLevel2Adapter() {
        return level2Adapter;
    }

    public ClassifyAdapter getLevel3Adapter() {
        return level3Adapter;
    }

    public ClassifyAdapter getLevel4Adapter() {
        return level4Adapter;
    }

    public interface CategoryCallback {
        void onCategories(ClassifyBean classifyBean);
    }
}
