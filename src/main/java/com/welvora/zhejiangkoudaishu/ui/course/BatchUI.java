/*
 * Lets a signed-in user pick several videos of one course and a validity tier, then hands the
 * selection to BalanceUI for checkout. When logged in it loads the course's videos through
 * BatchVideoPresenter, fills the header, builds a BatchVideoAdapter list and checks every video.
 * Four tabs set the static PageTracker.selectedDays to 1, 30, 180 or 365, and each tab recounts
 * totalPrice from that tier's price for every checked video. The adapter's callback also sets the
 * total and canComplete. Complete turns the checked videos into CourseBalanceSerializable items,
 * or redirects to login or a reload first.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.classify.BatchVideoAdapter;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseBalanceSerializable;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseBatchVideoBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.BatchVideoPresenter;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.MathUtils;
import com.welvora.zhejiangkoudaishu.utils.PageTracker;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BatchUI extends BaseUI {

    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.commend_iv)
    ImageView courseCover;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.recommend_price)
    TextView recommendPrice;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    @BindView(R.id.list_view)
    ListView batchVideoListView;
    @BindView(R.id.all_select_iv)
    ImageView allSelectIv;
    @BindView(R.id.price)
    TextView price;
    /**
     * Running sum of the checked videos' prices for the current tier; reset to 0 before every full
     * recount.
     */
    private float totalPrice;
    @BindView(R.id.video_count)
    TextView videoCount;
    @BindView(R.id.course_coin)
    TextView courseCoin;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.all_select_rl)
    RelativeLayout allSelectRl;
    @BindView(R.id.halfYear)
    TextView halfYear;
    /**
     * Written by unitPrice as a side effect and read by getData for the same item.
     */
    public String validity;
    /**
     * Tab order day, month, halfYear, year matches the indices 0 to 3 that orderType highlights.
     */
    private List<TextView> dayTabs;
    private String courseId;
    private String videoId;
    /**
     * Starts false, so the first toggleSelectAll after loading checks every video.
     */
    private boolean allSelected = false;
    private BatchVideoAdapter batchAdapter;
    private List<CourseBatchVideoBean.DataBean.Video> videos;
    private CourseBatchVideoBean batchData;
    private List<CourseBalanceSerializable> selectedItems;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra("course_id");
        videoId = intent.getStringExtra("video_id");
        dayTabs = new ArrayList<>();
        dayTabs.add(day);
        dayTabs.add(month);
        dayTabs.add(halfYear);
        dayTabs.add(year);
        setTitleText("批量购买");
        initListener();
        // Without login nothing loads; submit later sends the user to login.
        if (isLoggedIn()) {
            loadBatchVideo();
        }
        // The tier lives in a static on PageTracker and outlives this screen; 180 matches the
        // halfYear tab.
        PageTracker.selectedDays = 180;
    }

    @Override
    protected void initData() {
    }

    private void loadBatchVideo() {
        // On a result the header is bound, then videos is set, the adapter is built, and finally
        // everything is checked and summed. If allSelected is already true, as after a reload from
        // submit, the final toggle unchecks all videos instead.
        BatchVideoPresenter presenter = new BatchVideoPresenter(this, new BatchVideoPresenter.BatchVideoCallback() {
            @Override
            public void onBatchVideo(CourseBatchVideoBean bean) {
                batchData = bean;
                bindData();
                videos = batchData.getData().getVideo();
                //绑定课程列表数据
                bindVideoListData();
                //遍历列表数据并勾选状态和计算总价
                toggleSelectAll();
            }
        });
        presenter.loadBatchVideo(courseId);
    }

    private void bindData() {
        GlideImageLoader.displayRounded(this, batchData.getData().getImage(), courseCover);
        courseTitle.setText(batchData.getData().getName());
        videoCount.setText("(共" + batchData.getData().getVideo_count() + "节课)");
        teacherName.setText(batchData.getData().getClassX() + "|" + batchData.getData().getTeacher_name());
        recommendPrice.setTextColor(Color.parseColor("#666666"));
        recommendPrice.setText("有效期可选");
    }


    private void bindVideoListData() {
        // The adapter gets the current tier. Its callback replaces totalPrice and canComplete with
        // the adapter's values and refreshes the price labels.
        batchAdapter = new BatchVideoAdapter(PageTracker.selectedDays, this, videos, new BatchVideoAdapter.SelectionCallback() {
            @Override
            public void onSelectionChanged(float amount, boolean done) {
                totalPrice = amount;
                canComplete = done;
                bindAmount();
            }
        });
        batchVideoListView.setAdapter(batchAdapter);
    }

    /**
     * Each tab sets its tier, highlights its index, zeroes the total and recounts with isSelectAll
     * true, so unchecked videos are skipped rather than subtracted. For example, two checked
     * videos with month prices 3 and 4 give a month total of 7. The adapter then receives the new
     * tier.
     */
    @OnClick({R.id.all_select_rl, R.id.complete_tv, R.id.month, R.id.year, R.id.day, R.id.halfYear})
    public void onViewClicked(View view) {
        int i;
        switch (view.getId()) {
            case R.id.all_select_rl:
                toggleSelectAll();
                break;
            case R.id.complete_tv:
                submit();
                break;
            case R.id.month:
                PageTracker.selectedDays = 30;
                orderType(1);
                totalPrice = 0;
                if (AccountUtils.isNotEmpty(videos)) {
                    for (i = 0; i < videos.size(); i++) {
                        updateTotalPrice(i, true);
                    }
                    bindAdapter();
                }
                break;
            case R.id.year:
                PageTracker.selectedDays = 365;
                orderType(3);
                totalPrice = 0;
                if (AccountUtils.isNotEmpty(videos)) {
                    for (i = 0; i < videos.size(); i++) {
                        updateTotalPrice(i, true);
                    }
                    bindAdapter();
                }
                break;
            case R.id.day:
                PageTracker.selectedDays = 1;
                orderType(0);
                totalPrice = 0;
                if (AccountUtils.isNotEmpty(videos)) {
                    for (i = 0; i < videos.size(); i++) {
                        updateTotalPrice(i, true);
                    }
                    bindAdapter();
                }
                break;
            case R.id.halfYear:
                PageTracker.selectedDays = 180;
                orderType(2);
                totalPrice = 0;
                if (AccountUtils.isNotEmpty(videos)) {
                    for (i = 0; i < videos.size(); i++) {
                        updateTotalPrice(i, true);
                    }
                    bindAdapter();
                }
                break;
        }
    }

    /**
     * A checked video adds its price for the current tier. An unchecked one subtracts that price
     * only when isSelectAll is false, which fits a single uncheck, not a full recount. The 180
     * tier reads the year price through MathUtils.round, as unitPrice does, and an unknown tier
     * changes nothing.
     */
    private void updateTotalPrice(int position, boolean isSelectAll) {
        switch (PageTracker.selectedDays) {
            case 1:
                if (videos.get(position).isChecked()) {
                    totalPrice = totalPrice + Float.parseFloat(videos.get(position).getPrice());
                } else {
                    if (!isSelectAll) {
                        totalPrice = totalPrice - Float.parseFloat(videos.get(position).getPrice());
                    }
                }
                break;
            case 30:
                if (videos.get(position).isChecked()) {
                    totalPrice = totalPrice + Float.parseFloat(videos.get(position).getMonth_price());
                } else {
                    if (!isSelectAll) {
                        totalPrice = totalPrice - Float.parseFloat(videos.get(position).getMonth_price());
                    }
                }
                break;
            case 180:
                if (videos.get(position).isChecked()) {
                    totalPrice = totalPrice + (float) MathUtils.round(Double.parseDouble(videos.get(position).getYear_price()), 2.0);
                } else {
                    if (!isSelectAll) {
                        totalPrice = totalPrice - (float) MathUtils.round(Double.parseDouble(videos.get(position).getYear_price()), 2.0);
                    }
                }
                break;
            case 365:
                if (videos.get(position).isChecked()) {
                    totalPrice = totalPrice + Float.parseFloat(videos.get(position).getYear_price());
                } else {
                    if (!isSelectAll) {
                        totalPrice = totalPrice - Float.parseFloat(videos.get(position).getYear_price());
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Returns the current tier's price string and sets validity to the tier's day count; an
     * unknown tier returns null and leaves validity unchanged.
     */
    private String unitPrice(int position) {
        String price = null;
        switch (PageTracker.selectedDays) {
            case 1:
                price = videos.get(position).getPrice();
                validity = 1 + "";
                break;
            case 30:
                price = videos.get(position).getMonth_price();
                validity = 30 + "";
                break;
            case 365:
                price = videos.get(position).getYear_price();
                validity = 365 + "";
                break;
            case 180:
                price = MathUtils.round(Double.parseDouble(videos.get(position).getYear_price()), 2.0) + "";
                validity = 180 + "";
                break;
            default:
                break;
        }
        return price;
    }

    /**
     * Two decimals, e.g. 7.5 shows "7.50"; the complete button is clickable and orange only while
     * canComplete holds.
     */
    private void bindAmount() {
        String priceText = new DecimalFormat("######0.00").format(totalPrice);
        price.setText("￥" + priceText);
        courseCoin.setText("(" + priceText + "鼠币)");
        if (canComplete) {
            completeTv.setClickable(true);
            completeTv.setBackgroundColor(getResources().getColor(R.color.org));
        } else {
            completeTv.setClickable(false);
            completeTv.setBackgroundColor(getResources().getColor(R.color.gray_bg_default));
        }
    }

    /**
     * One item per checked video, rebuilt on each call. Every item's amount is the whole
     * totalPrice, not that video's price. unitPrice must run before validity is read, since it
     * sets that field.
     */
    private List<CourseBalanceSerializable> getData() {
        selectedItems = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i).isChecked()) {
                CourseBalanceSerializable serializable = new CourseBalanceSerializable();
                serializable.amount = "" + totalPrice;
                serializable.course_id = courseId;
                serializable.video_id = videos.get(i).getId();
                serializable.price = unitPrice(i);
                serializable.validity = validity;
                serializable.course_cover = batchData.getData().getImage();
                serializable.title = batchData.getData().getName();
                serializable.course_class = batchData.getData().getClassX() + "|" + batchData.getData().getTeacher_name();
                selectedItems.add(serializable);
            }
        }
        return selectedItems;
    }

    /**
     * A null videos list means nothing has loaded yet, so this retries the load instead of opening
     * checkout; getData returns an ArrayList, which satisfies the Serializable cast.
     */
    private void submit() {
        if (isLoggedIn()) {
            if (videos == null) {
                loadBatchVideo();
                return;
            }
            BalanceUI.start(this, (Serializable) getData());
        } else {
            UserUtils.gotoLogin(this);
        }
    }

    /**
     * Highlights the tab at position and resets the other three to the grey style.
     */
    private void orderType(int position) {
        for (int i = 0; i < dayTabs.size(); i++) {
            if (position == i) {
                dayTabs.get(i).setTextColor(0xffffffff);
                dayTabs.get(i).setBackgroundResource(R.drawable.background_org_radio_5);
            } else {
                dayTabs.get(i).setTextColor(getResources().getColor(R.color.grey2));
                dayTabs.get(i).setBackgroundResource(R.drawable.background_grey_radius);
            }
        }
    }


    /**
     * Does nothing on a null or empty list. Selecting checks each video before adding it, so only
     * the add branch of updateTotalPrice runs; deselecting leaves the total at 0.
     */
    private void toggleSelectAll() {
        if (videos != null && videos.size() > 0) {
            totalPrice = 0;
            if (allSelected) {
                allSelected = false;
                for (int i = 0; i < videos.size(); i++) {
                    videos.get(i).setChecked(false);
                }
                allSelectIv.setBackgroundResource(R.mipmap.circle_unselect);
            } else {
                allSelected = true;
                for (int i = 0; i < videos.size(); i++) {
                    videos.get(i).setChecked(true);
                    updateTotalPrice(i, false);
                }
                allSelectIv.setBackgroundResource(R.mipmap.xuan);
            }
            bindAdapter();
        }
    }

    private void initListener() {
        batchVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void bindAdapter() {
        // Null until the first load result arrives.
        if (batchAdapter != null)
            batchAdapter.updateData(PageTracker.selectedDays, videos);
    }

    /**
     * Set only by the adapter callback, so completion stays disabled until the adapter reports.
     */
    private boolean canComplete = false;

    /**
     * Returns true for an empty list, because the loop finds no unchecked video.
     */
    private boolean isAllSelected() {
        for (int i = 0; i < videos.size(); i++) {
            if (!videos.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }
}
