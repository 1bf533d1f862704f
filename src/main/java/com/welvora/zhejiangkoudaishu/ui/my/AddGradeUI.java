/*
 * Joins a class: find it by class code, then apply with a name. searchClasses reports to
 * showClassList, which keeps the first match in foundClass and shows its card. Joining requires
 * foundClass and a name, and uses the found class's code and the saved isParent value. On success,
 * showMessage returns to GradeUI and closes this page. Both requests show a loading dialog that
 * hideLoading dismisses.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.ClassBean;
import com.welvora.zhejiangkoudaishu.beans.my.ClassListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.ClassListPresenter;
import com.welvora.zhejiangkoudaishu.ui.my.course.JoinClassPresenter;

/**
 * 加入班级：输入班级码查找班级，填写姓名后申请加入
 */
public class AddGradeUI extends BaseUI implements View.OnClickListener, ClassListPresenter.ClassListView,
        JoinClassPresenter.JoinClassView {
    private EditText etCode;
    private EditText etName;
    private LinearLayout llClass;
    private TextView tvClassName;
    private TextView tvSchool;
    private TextView tvTeacher;
    private ClassListPresenter classListPresenter;
    private JoinClassPresenter joinClassPresenter;
    /**
     * Null until a search returns a class, and reset to null on an empty result, so join stays
     * blocked until a class is found.
     */
    private ClassBean foundClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_grade;
    }

    @Override
    protected void initViews() {
        setTitleText("加入班级");
        etCode = findViewById(R.id.et_code);
        etName = findViewById(R.id.et_name);
        llClass = findViewById(R.id.ll_class);
        tvClassName = findViewById(R.id.tv_class_name);
        tvSchool = findViewById(R.id.tv_school);
        tvTeacher = findViewById(R.id.tv_teacher);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_join).setOnClickListener(this);
        // The class card stays hidden until a search finds something.
        llClass.setVisibility(View.GONE);
        classListPresenter = new ClassListPresenter(this);
        joinClassPresenter = new JoinClassPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入班级码");
                    return;
                }
                // Opens the loading dialog that the presenter closes through hideLoading.
                showLoading();
                classListPresenter.searchClasses(this, code);
                break;
            case R.id.tv_join:
                if (foundClass == null) {
                    ToastUtils.show("请先查找班级");
                    return;
                }
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入姓名");
                    return;
                }
                showLoading();
                // Sends the found class's code, not the etCode text, so editing the field after a
                // search doesn't change the target. isParent is stored as an int; with no stored
                // value it defaults to 0 and is sent as "0".
                joinClassPresenter.joinClass(this, foundClass.getCode(), name,
                        String.valueOf(PrefsUtils.getInt("isParent", 0)));
                break;
            default:
                break;
        }
    }

    @Override
    public void showClassList(ClassListBean bean) {
        // Only the first match is used; with two results the card shows index 0.
        if (bean.getData() != null && AccountUtils.isNotEmpty(bean.getData().getList())) {
            foundClass = bean.getData().getList().get(0);
            llClass.setVisibility(View.VISIBLE);
            tvClassName.setText(foundClass.getName());
            tvSchool.setText(foundClass.getSchool_name());
            tvTeacher.setText(foundClass.getNickname());
        } else {
            foundClass = null;
            llClass.setVisibility(View.GONE);
            ToastUtils.show("没有找到该班级");
        }
    }

    @Override
    public void showMessage(String msg) {
        // The presenter's message is taken as a successful join.
        ToastUtils.show(msg);
        // 回到班级列表并重新加载
        GradeUI.start(this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }

    @Override
    public void showError(String msg) {
        // Empty error messages are not shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }
}
