/*
 * Shows grades as group titles followed by their entries in a six-column grid inside a window that
 * fills the height. initData creates the item list and asks GradePresenter for grades, and the
 * callback flattens each group into the list. Picking a grade sends an updateGrade request for the
 * stored userId. On success it updates the saved user, posts a login event and closes with a fade.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import butterknife.BindView;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.GradeNameItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.GradeTitleItemBinder;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.GradeBean;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.home.presenter.GradePresenter;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class SelectGradePopUI extends BaseUI {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MultiTypeAdapter adapter;
    private Items items;
    private GradePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_grade_pop;
    }

    @Override
    protected void initViews() {
        // Touching outside the window does not close it.
        setFinishOnTouchOutside(false);

        // Height fills the screen, while width comes from the theme's layout_width, falling back
        // to match parent; the TypedArray is recycled in finally even if reading fails.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        int[] attribute = new int[]{android.R.attr.layout_width};
        TypedArray array = obtainStyledAttributes(attribute);
        try {
            params.width = array.getLayoutDimension(0, WindowManager.LayoutParams.MATCH_PARENT);
        } finally {
            array.recycle();
        }
        getWindow().setAttributes(params);

        adapter = new MultiTypeAdapter();
        adapter.register(GradeBean.DataBean.class, new GradeTitleItemBinder());

        GradeNameItemBinder itemBinder = new GradeNameItemBinder();
        itemBinder.setOnClickListener(new GradeNameItemBinder.GradeSelectListener() {
            @Override
            public void onGradeSelected(String id, String gradeName, int position) {
                // 更新年级信息
                RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
                ApiClient
                        .getService()
                        .updateGrade(PrefsUtils.getString("userId"), id)
                        .compose(RxTransformers.applySchedulers(SelectGradePopUI.this, false))
                        .subscribe(new RxSubscriber<Result>() {
                            @Override
                            public void onSuccess(Result result) {
                                // Writes the new grade name and id into the saved user, then posts
                                // a login event with it so other screens can pick up the change.
                                LoginBean.DataBean.UserBean user = UserUtils.getSavedUser();
                                user.setGrade_name(gradeName);
                                user.setGrade(id);
                                UserUtils.postLoginEvent(true, user);

                                // Closes through onBackClicked so the same fade animation is used.
                                SelectGradePopUI.this.onBackClicked();
                            }
                        });
            }
        });
        adapter.register(GradeBean.DataBean.ListBean.class, itemBinder);

        // Six spans let a row hold one item spanning six or three items spanning two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = items.get(position);
                // Group titles always take the full row.
                if (item instanceof GradeBean.DataBean) {
                    return 6;
                } else if (item instanceof GradeBean.DataBean.ListBean) {
                    // Names longer than three characters take the full row; a four-character name
                    // takes 6 spans, and shorter names take 2, so three fit in a row.
                    if (((GradeBean.DataBean.ListBean) item).getName().length() > 3) {
                        return 6;
                    } else {
                        return 2;
                    }
                } else {
                    return 0;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        presenter = new GradePresenter(this, new GradePresenter.GradeCallback() {
            @Override
            public void onGradesLoaded(List<GradeBean.DataBean> beans) {
                // Each title is followed by its own entries, giving the order the span lookup and
                // binders expect.
                for (GradeBean.DataBean bean : beans) {
                    items.add(bean);
                    items.addAll(bean.getList());
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initData() {
        // The list must exist before loadGrades, because the callback appends to it; clearing it
        // on a repeat call avoids duplicate groups.
        if (items == null) {
            items = new Items();
        } else {
            items.clear();
        }
        presenter.loadGrades();
    }

    /**
     * Does nothing unless ifSelected is true; CLEAR_TOP reuses an existing instance in the task,
     * and the fade replaces the default transition.
     */
    public static void start(boolean ifSelected, Activity activity) {
        if (ifSelected) {
            Intent intent = new Intent(activity, SelectGradePopUI.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
        }
    }

    /**
     * Finishes with the same fade used to open the screen.
     */
    @Override
    protected void onBackClicked() {
        finish();
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }
}
