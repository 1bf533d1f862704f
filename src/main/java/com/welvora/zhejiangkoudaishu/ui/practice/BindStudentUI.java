/*
 * Lists the students linked to the current family account and lets the user unbind them or add
 * another. initData reads the stored "isParent" role and asks FamilyPresenter for the families.
 * onFamiliesLoaded fills the adapter or, when none come back, hides the list and wires the
 * confirm-bind button to the phone binding screen. A FamilyBean event opens a confirm popup, and
 * confirming calls removeFamily. onFamilyRemoved then shows a toast, clears the parent flag if the
 * last student was removed, and reloads.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.FamilyAdapter;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.login.presenter.FamilyPresenter;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*绑定学生界面*/
public class BindStudentUI extends BaseUI implements FamilyPresenter.FamilyView {
    private MultiTypeAdapter adapter;
    private Items items;
    @BindView(R.id.student_rv)
    RecyclerView rv_container;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_confirmBind)
    TextView tvConfirmBind;
    private FamilyPresenter presenter;
    //用户类型 0 :学生 1：家长
    private int userRole;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_student;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("家庭");
        rv_container.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new MultiTypeAdapter();
        adapter.register(FamilyBean.class, new FamilyAdapter());
        rv_container.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        userRole = PrefsUtils.getInt("isParent", 0);
       setRightIcon(R.mipmap.add1);
        // Sizes the right-hand add icon to 20 by 20 dp, converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(com.aliyun.vodplayerview.utils.DensityUtil.dip2px(getBaseActivity(), 20.0F), com.aliyun.vodplayerview.utils.DensityUtil.dip2px(getBaseActivity(), 20.0F));
        ivRight.setLayoutParams(params);
        // The presenter is created once and reused on each reload from onFamilyRemoved.
        if (presenter == null) {
            presenter = new FamilyPresenter(this, this);
        }
        items = new Items();
        presenter.loadFamilies(userRole);
    }

    /**
     * Only the add icon is handled here; it opens the phone binding form.
     */
    @OnClick(R.id.iv_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                startActivity(new Intent(this,BindStudentTelUI.class));
                break;
        }
    }

    @Override
    public void onFamilyRemoved(String msg) {
        // The count checked is the list shown before the reload. One remaining item means the last
        // student was just removed, so the parent flag goes back to 0.
        if (adapter != null && AccountUtils.isNotEmpty(adapter.getItems())) {

            if (adapter.getItems().size() > 1) {
                ToastUtils.show("解绑成功");
            } else if (adapter.getItems().size() == 1) {
                ToastUtils.show("解绑成功，您可以随时再次开通家长权限");
                PrefsUtils.put("isParent", 0);
            }
        }
        // Reloads with the role read again, so after the last unbind the families are requested as
        // role 0.
        initData();
    }

    @Override
    public void onFamiliesLoaded(List<FamilyBean> families) {
        dismissLoadingView();
        rv_container.setVisibility(View.VISIBLE);
        items = new Items();
        // When the list has no entries, root and the list are hidden instead of showing an empty
        // list; the adapter still receives the empty items.
        if (AccountUtils.isNotEmpty(families)) {
            items.addAll(families);
        }else{
            root.setVisibility(View.GONE);
            rv_container.setVisibility(View.GONE);
            // The confirm-bind button is wired only in this empty case, and it opens
            // BindStudentTelUI.
            tvConfirmBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(BindStudentUI.this,BindStudentTelUI.class);
                    BindStudentUI.this.startActivity(intent);
                }
            });
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private CustomPopup popup;

    /**
     * Builds the shared popup with the given message. Confirm dismisses it and asks the presenter
     * to remove the family, sending the id as a string, so id 42 is sent as "42".
     */
    private void showConfirmPopup(final String message,View anchor,final int userId) {
        popup = new CustomPopup.Builder(this).setLayout(R.layout.pop_custom).setBackground(new BitmapDrawable())
                .setOutsideTouchable(true).setFocusable(true).setBackgroundAlpha(0.9f)
                .setAnimationStyle(R.style.PopupWindow_style).setViewListener(new CustomPopup.PopupViewListener() {
            @Override
            public void onViewCreated(View view, int layoutResId) {
                RelativeLayout cancel = view.findViewById(R.id.cancel);
                RelativeLayout confirm = view.findViewById(R.id.confirm);
                TextView content = view.findViewById(R.id.tv_content);
                content.setText(message);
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
                        presenter.removeFamily(""+userId);
                    }
                });
            }
        }).build();
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unBind(FamilyBean familyBean) {
        if (familyBean != null) {
            if (adapter != null && AccountUtils.isNotEmpty(adapter.getItems())) {

                if (adapter.getItems().size() > 1) {
                    showConfirmPopup("确定解除绑定吗？",root,familyBean.id);
                } else if (adapter.getItems().size() == 1) {
                    showConfirmPopup("解绑全部学生后将自动关闭家长权限，是否接触绑定？",root,familyBean.id);
                }
            }
        }
    }
}
