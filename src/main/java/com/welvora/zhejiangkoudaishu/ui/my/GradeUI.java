/*
 * Lists the user's classes, with an optional header row above them showing the number of pending
 * applications. initData asks ClassApplyPresenter for the classes and for the count in two
 * separate calls. Each reply lands in showClasses or showApplyCount, which stores its part and
 * calls refreshList to rebuild Items from both parts. Whichever reply comes first, refreshList
 * runs with the other part still at its earlier value. The header is a String and each class is a
 * ClassBean, so MultiTypeAdapter picks InvitationHeadAdapter or ClassListAdapter by item type.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.ClassListAdapter;
import com.welvora.zhejiangkoudaishu.adapter.my.InvitationHeadAdapter;
import com.welvora.zhejiangkoudaishu.beans.my.ClassBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.ClassApplyPresenter;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class GradeUI extends BaseUI implements ClassApplyPresenter.ClassApplyView{

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private ClassApplyPresenter presenter;
    private MultiTypeAdapter adapter;
    private Items items;
    private List<ClassBean> classList;
    /**
     * Zero means no header row.
     */
    private int applyCount;

    private List<String> tags = new ArrayList<>();
    /**
     * Read from the "isParent" preference; 1 switches the empty message to the child wording.
     */
    private int parentFlag=0;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        parentFlag= PrefsUtils.getInt("isParent",0);
        tags.add("s");
        setTitleText("班级");
        // The right text button opens AddGradeUI, where a class can be joined.
        setRightText("加入班级").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),AddGradeUI.class));
            }
        });
        tv_right.setTextColor(getContext().getResources().getColor(R.color.org));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 5.0F), DensityUtils.dp2px(this, 10.0F), 0, 0));

        adapter=new MultiTypeAdapter();
        adapter.register(String.class, new InvitationHeadAdapter());
        adapter.register(ClassBean.class, new ClassListAdapter());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        super.showLoading();
        if (presenter == null) {
            presenter = new ClassApplyPresenter(this, this);
        }
        presenter.loadClasses(PrefsUtils.getString("userId"), String.valueOf(1), "10",String.valueOf(0));
        presenter.loadApplyCount(PrefsUtils.getString("userId"));

    }

    @Override
    public void showClasses(List<ClassBean> classes) {
        this.classList=classes;
        // Only the class reply dismisses the loading dialog; the count reply leaves it alone.
        super.dismissLoadingDialog();
        refreshList();
    }

    @Override
    public void showApplyCount(int count) {
            this.applyCount=count;
            refreshList();
    }

    @Override
    public void hideLoading() {
        super.dismissLoadingDialog();
    }
    private void refreshList() {
        // Items is reused and cleared across calls, so the adapter keeps the same list object.
        if (items==null) {
            items = new Items();
        } else {
            items.clear();
        }
        // Example: applyCount 3 with two classes gives items ["3", class, class], the header first
        // and then the classes.
        if (applyCount != 0) {
            items.add(String.valueOf(applyCount));
        }
        if (AccountUtils.isNotEmpty(classList)) {
            items.addAll(classList);
        }
        // The list is hidden and a placeholder shown only when both parts are empty. Any header or
        // class brings the list back and dismisses the placeholder.
        if (applyCount==0&&!AccountUtils.isNotEmpty(classList)){
            recyclerView.setVisibility(View.GONE);
            if (parentFlag == 1) {
                showLoadingView("您的孩子还未加入班级",R.mipmap.nohome);
            } else {
                showLoadingView("您还未加入班级",R.mipmap.nohome);
            }
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            super.dismissLoadingView();
        }
        // notifyDataSetChanged redraws every row after the rebuild.
        adapter.setItems(items);

        adapter.notifyDataSetChanged();
    }
    /**
     * 200002 is the value meaning "add no flags".
     */
    public static void start(Context context) {
        start(context, 200002);
    }

    /**
     * @param flags intent flags to add; 200002 adds none
     */
    public static void start(Context context, int flags) {
        Intent intent = new Intent(context, GradeUI.class);
        // InvitationsUI passes FLAG_ACTIVITY_CLEAR_TOP here to return to this screen.
        if (flags != 200002) {
            intent.addFlags(flags);
        }
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade;
    }
}
