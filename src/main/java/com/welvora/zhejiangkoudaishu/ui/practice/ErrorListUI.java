/*
 * Hosts an ErrorFragment in its container. When the stored "isParent" preference is 1, the title
 * bar also acts as a dropdown for choosing a family member. initData loads the family list from
 * the API into familyList, always with a local "我" entry first, and builds familyAdapter from it.
 * A tap on the title bar opens a popup over that adapter. Picking an entry changes the title and
 * posts a TextHolder with the chosen student id on the default EventBus. In any other mode the
 * title stays "错题集" and the arrow is hidden.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.PopSelectAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyBean;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyListBean;
import com.welvora.zhejiangkoudaishu.event.TextHolder;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.ErrorFragment;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 错题集
 */
public class ErrorListUI extends BaseUI {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.flTitle)
    FrameLayout flTitle;
    @BindView(R.id.ivDropdowm)
    ImageView ivDropdowm;


    /**
     * The popup that is showing, or null. It is rebuilt on every title tap.
     */
    private CustomPopup selectPopup;
    private PopSelectAdapter familyAdapter;
    /**
     * Entry 0 is always the local "我" entry and the rest come from the API, so popup row positions
     * index straight into this list.
     */
    private List<FamilyBean> familyList = new ArrayList<>();
    /**
     * Read from preferences in initData. A value of 1 loads the family list and shows the dropdown
     * arrow.
     */
    private int isParentMode;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, ErrorFragment.newInstance());
        ft.commit();

    }

    @Override
    protected void initData() {
        // Defaults to 0 when the preference was never written, which gives the plain single-user
        // title.
        isParentMode = PrefsUtils.getInt("isParent", 0);
        if (isParentMode == 1) {
            ApiClient.getInstance()
                    .getFamilyList("1")
                    .compose(RxTransformers.applySchedulers(this, true))
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void onSuccess(Result result) {
                            // The cast expects this call's result to be a FamilyListBean.
                            onFamilyListLoaded((FamilyListBean) result);
                        }

                        public void onFamilyListLoaded(FamilyListBean familyListBean) {
                            // Only the nickname is set on the self entry. On selection, the "我"
                            // nickname is mapped to the stored userId instead of this entry's id.
                            FamilyBean familyBean = new FamilyBean();
                            familyBean.nickname = "我";
                            familyList.clear();
                            familyList.add(familyBean);
                            // API entries are appended only when the list is non-empty, so with no
                            // family members the popup shows just the self entry.
                            if (AccountUtils.isNotEmpty(familyListBean.getData().getList()))
                                familyList.addAll(familyListBean.getData().getList());

                            // familyAdapter stays null until this response arrives, and it is
                            // rebuilt on every successful load.
                            familyAdapter = new PopSelectAdapter(getBaseActivity());
                            familyAdapter.setData(familyList);
                        }
                    });
            // The title starts on "我", which matches entry 0 of familyList.
            setTitleText("我");
            ivDropdowm.setVisibility(View.VISIBLE);
        } else {
            setTitleText("错题集");
            ivDropdowm.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_list;
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, ErrorListUI.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.flTitle)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flTitle:
                // Any earlier popup is dismissed and dropped before a new one is built, so only
                // one is open at a time. The arrow points up while it is open, and the dismiss
                // listener turns it back down.
                if (isParentMode != 0) {
                    if (selectPopup != null) {
                        selectPopup.dismiss();
                        selectPopup = null;
                    }
                    showFamilyPopup();
                    ivDropdowm.setBackgroundResource(R.mipmap.icon_nav_arrow_up);
                }
                break;
        }
    }

    private void showFamilyPopup() {
        /**
         * item选择弹框
         */
        selectPopup = new CustomPopup.Builder(this)
                .setView(R.layout.pop_select)
                .setBackground(new BitmapDrawable())
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
                .setViewListener(new CustomPopup.PopupViewListener() {
                    @Override
                    public void onViewCreated(View view, int layoutResId) {
                        // rl_dismiss is part of the popup's own layout. Tapping it closes the
                        // popup without changing the selection.
                        ListView select_lv = view.findViewById(R.id.select_lv);
                        RelativeLayout rl_dismiss = view.findViewById(R.id.rl_dismiss);
                        rl_dismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectPopup != null)
                                    selectPopup.dismiss();
                            }
                        });
                        select_lv.setAdapter(familyAdapter);
                        select_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The title and the adapter's highlighted row both follow the
                                // tapped position, and the list is then redrawn.
                                setTitleText(familyList.get(position).nickname);
                                familyAdapter.setSelectedIndex(position);
                                familyAdapter.notifyDataSetChanged();

                                String nickname = familyList.get(position).nickname;
                                // An empty nickname posts no event but still closes the popup. For
                                // "我" the id is the stored userId. For any other entry it is that
                                // member's id as a string, so tapping position 2 posts
                                // familyList.get(2).id.
                                if (!TextUtils.isEmpty(nickname)) {
                                    String studentId = "";
                                    if ("我".equals(nickname)) {
                                        studentId = PrefsUtils.getString("userId");
                                    } else {
                                        studentId = familyList.get(position).id + "";
                                    }
                                    EventBus.getDefault().post(new TextHolder(studentId));
                                }
                                selectPopup.dismiss();
                            }
                        });
                    }
                })
                .create();
        // The dismiss listener is set after the popup is shown. It resets the arrow however the
        // popup closes: by selection, by a touch outside, or through rl_dismiss.
        selectPopup.showAsDropDown(flTitle);
        selectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivDropdowm.setBackgroundResource(R.mipmap.icon_nav_arrow_down);
            }
        });
    }
}
