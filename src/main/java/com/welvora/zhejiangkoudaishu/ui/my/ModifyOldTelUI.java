/*
 * First step of changing the bound phone number: the screen shows the current number from the
 * intent, asks the presenter to send a code to it, and once the presenter accepts the entered code
 * it opens ModifyNewTelUI. The presenter answers through onCodeSent and onCodeChecked. onCodeSent
 * disables the send-code area and starts a 60-second countdown whose text replaces the label until
 * onFinish re-enables the area. The timer is cancelled in onDestroy so it does not keep updating
 * views of a finished activity.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.NoticePresenter;

public class ModifyOldTelUI extends BaseUI implements NoticePresenter.NoticeView{

    @BindView(R.id.next)
    Button next;
    @BindView(R.id.old_tel)
    TextView oldTel;
    @BindView(R.id.get_code_rl)
    RelativeLayout getCode;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.yzm_code)
    EditText yzm;

    private NoticePresenter presenter;
    private String telNumber;

    public static final String EXTRA_TEL="tel";

    /**
     * Ticks every 1000 ms over 60000 ms; millisUntilFinished/1000 is integer division, so 59400 ms
     * shows "59秒".
     */
    CountDownTimer countDownTimer =new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeTv.setText(millisUntilFinished/1000+"秒");
        }

        @Override
        public void onFinish() {
            getCode.setEnabled(true);
            codeTv.setText("发送验证码");
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_old_tel;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("修改绑定手机");
        presenter=new NoticePresenter(this,this);

        // A null or empty extra leaves the layout's own text in oldTel, while telNumber is still
        // forwarded unchanged in onCodeChecked.
        telNumber=getIntent().getStringExtra(EXTRA_TEL);
        if (!TextUtils.isEmpty(telNumber)){
            oldTel.setText(telNumber);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Both the next button and the send-code area route here; the binding class calls this for
     * clicks on either id.
     */
    @OnClick({R.id.next, R.id.get_code_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                if (isYzmFilled()){
                    // The number is read back from the displayed text, not from telNumber, and
                    // both values are trimmed.
                    presenter.checkCode(yzm.getText().toString().trim(), oldTel.getText().toString().trim());
                }
                break;
            case R.id.get_code_rl:
                // No countdown starts here; the area is disabled only when the presenter calls
                // onCodeSent.
                presenter.sendCode(oldTel.getText().toString().trim());
                break;
        }
    }

    public static void start(Context context,String tel){
        Intent intent=new Intent(context,ModifyOldTelUI.class);
        intent.putExtra(EXTRA_TEL,tel);
        context.startActivity(intent);

    }

    /**
     * Checks the raw length, so whitespace-only input passes even though the trimmed code sent to
     * the presenter is then empty.
     */
    private boolean isYzmFilled(){
        if(yzm.getText().length()==0){
            ToastUtils.show(getResources().getString(R.string.yzm_get));
            return false;
        }
        return true;
    }

    @Override
    public void showError(String error) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    @Override
    public void onCodeSent() {
        getCode.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    public void onCodeChecked(String smsCode) {
        // Forwards the number taken from the intent; the returned smsCode is not passed on.
        ModifyNewTelUI.start(ModifyOldTelUI.this,telNumber);
    }
}
