/*
 * Lets the user pick a start date and an end date on a year-month-day wheel, then posts them on
 * the default EventBus as a PracticeTimeEvent. Tapping the start or end label sets selectingField,
 * which decides which label the wheel's selections update, and highlights that label and its
 * underline. Confirm checks both labels against their placeholder texts, posts the event for model
 * 1, 2 or 3, and closes the page.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.event.PracticeTimeEvent;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SelectTimeUI extends BaseUI {
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.start_tv)
    TextView startTv;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.line_start)
    RelativeLayout line_start;
    @BindView(R.id.line_end)
    RelativeLayout line_end;
    @BindView(R.id.end_tv)
    TextView endTv;
    @BindView(R.id.cancel)
    TextView cancel;
    /**
     * Read from the "model" intent extra, 0 if absent; only the values 1, 2 and 3 make confirm
     * post an event.
     */
    private int model;
    /** 1 表示正在选择开始时间，2 表示正在选择结束时间 */
    private int selectingField = 1;

    /**
     * Created once in initViews and read again when the end label is tapped.
     */
    private TimePickerView pickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_time;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        model = getIntent().getIntExtra("model", 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);

        // The start label begins as today's date in yyyy-MM-dd form rather than its placeholder
        // text.
        DateFormat   sdf   = new   SimpleDateFormat("yyyy-MM-dd");
        startTv.setText(sdf.format(new Date()));
        // The wheel spans 1994 to the current year and is non-cyclic, so scrolling stops at both
        // ends; it is shown inside ll_container.
        pickerView = new TimePickerView(SelectTimeUI.this, TimePickerView.Type.YEAR_MONTH_DAY, 1994, year);
        pickerView.setCyclic(false);
        pickerView.show(ll_container);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String time) {
                // Only the currently chosen label takes the value. Because selectingField starts
                // at 1, selections go to the start label until the end label is tapped.
                if (selectingField == 1) {
                    startTv.setText(time);
                } else if (selectingField == 2) {
                    endTv.setText(time);
                }
            }
        });
    }

    @Override
    protected void onBackClicked() {
        finish();
    }


    @OnClick({R.id.cancel, R.id.confirm, R.id.start_tv, R.id.end_tv, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                onBackClicked();
                break;
            case R.id.confirm:
                if (checkTimeSelected()) {
                    // Any other model, including the default 0, posts nothing, but the page still
                    // closes.
                    if (model == 1) {
                        // The start text is trimmed, while the end text is passed as shown.
                        EventBus.getDefault().post(new PracticeTimeEvent(startTv.getText().toString().trim(), endTv.getText().toString(), model));
                    } else if (model == 2) {
                        EventBus.getDefault().post(new PracticeTimeEvent(startTv.getText().toString().trim(), endTv.getText().toString(), model));
                    } else if (model == 3) {
                        EventBus.getDefault().post(new PracticeTimeEvent(startTv.getText().toString().trim(), endTv.getText().toString(), model));
                    }
                    finish();
                }
                break;
            case R.id.start_tv:
                selectingField = 1;
                startTv.setTextColor(getResources().getColor(R.color.blue));
                line_start.setBackgroundColor(getResources().getColor(R.color.blue));
                endTv.setTextColor(getResources().getColor(R.color.c_03));
                line_end.setBackgroundColor(getResources().getColor(R.color.e1));
                break;
            case R.id.end_tv:
                selectingField = 2;
                // Copies the wheel's current value into the end label at once, so the end label
                // gets a date without any scrolling; tapping the start label makes no such copy.
                endTv.setText(pickerView.wheelTime.getTime());
                endTv.setTextColor(getResources().getColor(R.color.blue));
                line_end.setBackgroundColor(getResources().getColor(R.color.blue));
                startTv.setTextColor(getResources().getColor(R.color.c_03));
                line_start.setBackgroundColor(getResources().getColor(R.color.e1));
                break;
            case R.id.delete:
                // These placeholders must match the strings that checkTimeSelected compares, or
                // cleared labels would count as chosen dates. selectingField and the underline
                // colours are left unchanged.
                startTv.setText("开始时间");
                endTv.setText("结束时间");
                startTv.setTextColor(ContextCompat.getColor(this, R.color.c_03));
                endTv.setTextColor(ContextCompat.getColor(this, R.color.c_03));
                break;
        }
    }

    private boolean checkTimeSelected() {
        // Fails only when exactly one label still shows its placeholder; two placeholders or two
        // filled labels both return true. For example, a start date with the end label showing
        // 结束时间 shows a toast and returns false.
        if ("开始时间".equals(startTv.getText().toString()) && !"结束时间".equals(endTv.getText().toString())) {
            ToastUtils.show("请选择开始时间");
            return false;
        } else if (!"开始时间".equals(startTv.getText().toString()) && "结束时间".equals(endTv.getText().toString())) {
            ToastUtils.show("请选择结束时间");
            return false;
        }

        return true;
    }
}
