/*
 * Shows a full-screen popup for buying one video for a day, a month or a year. The constructor
 * inflates the layout, binds the views and fills the title, the cover and the base price, which is
 * the default one-day option. A tap on a period replaces the shown price, selectedPrice and
 * periodDays together, then restyles the three period buttons through selectPeriod. OK dismisses
 * the popup and passes the id, the chosen price, the image and the day count to
 * PurchaseDialogListener; close or background taps only dismiss.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.SingleVideoPurchaseBean;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDialog extends PopupWindow implements View.OnClickListener {
    private TextView priceText,priceTypeText,dayTypeText;
    private ImageView coverImage,closeImage;
    private TextView titleText;
    private Context context;
    private View backgroundView;
    private String selectedPrice;
    /**
     * The day count is kept as a String ("1", "30" or "365") and is passed as the month argument
     * of onPurchase; the default "1" matches the base price set in bindData.
     */
    private String periodDays="1";
    /**
     * Filled in day, month, year order, which gives the indexes 0, 1 and 2 that selectPeriod
     * expects.
     */
    private List<TextView> periodViews=new ArrayList<>();
    private PurchaseDialog.PurchaseDialogListener listener;
    private SingleVideoPurchaseBean bean;
    public PurchaseDialog(Context context, SingleVideoPurchaseBean bean, PurchaseDialog.PurchaseDialogListener listener) {
        this.context = context;
        this.listener = listener;
        this.bean=bean;
        setupContent();
    }

    /**
     * bindViews has to run before bindData, because bindData writes into the fields that bindViews
     * assigns.
     */
    private void setupContent() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.single_video_purchase_info, null);
        setContentView(contentView);
        bindViews(contentView);
        bindData();
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    private void bindViews(View contentView) {
        TextView dayText = contentView.findViewById(R.id.day);
        TextView monthText = contentView.findViewById(R.id.month);
        TextView yearText = contentView.findViewById(R.id.year);
        priceText = contentView.findViewById(R.id.price);
        TextView okTv = contentView.findViewById(R.id.ok_tv);
        coverImage = contentView.findViewById(R.id.commend_iv);
        closeImage = contentView.findViewById(R.id.close);
        titleText = contentView.findViewById(R.id.course_title);
        backgroundView = contentView.findViewById(R.id.background_view);
        priceTypeText=contentView.findViewById(R.id.price_type);
        dayTypeText=contentView.findViewById(R.id.day_type);
        dayText.setOnClickListener(this);
        monthText.setOnClickListener(this);
        yearText.setOnClickListener(this);
        okTv.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        periodViews.add(dayText);
        periodViews.add(monthText);
        periodViews.add(yearText);
    }


    private void bindData() {

        // String concatenation turns the price into text, so a null price is shown as "null".
        priceText.setText(bean.getData().getPrice()+"");
        // The same price is repeated in parentheses with the unit label.
        priceTypeText.setText("("+bean.getData().getPrice()+"鼠币)");
        if(!TextUtils.isEmpty(bean.getData().getImage()))
            GlideImageLoader.displayRounded(context,bean.getData().getImage(),coverImage);
        titleText.setText(bean.getData().getTitle());
        // Starts at the base price so that OK without a period tap buys the one-day option.
        selectedPrice=bean.getData().getPrice();
    }

    public  interface PurchaseDialogListener{
        void onPurchase(String courseId,String price, String image,String  month);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.background_view:
            case R.id.close:
                dismiss();
                break;
            // Each period case updates the shown price, selectedPrice, periodDays, the highlight
            // and the validity text together, so the screen and the purchase arguments always
            // agree.
            case R.id.day:
                periodDays="1";
                priceText.setText(bean.getData().getPrice()+"");
                priceTypeText.setText("("+bean.getData().getPrice()+"鼠币)");
                selectedPrice=bean.getData().getPrice();
                selectPeriod(0);
                dayTypeText.setText("有效期1天");
                break;
            case R.id.month:
                periodDays="30";
                priceText.setText(bean.getData().getMonth_price()+"");
                priceTypeText.setText("("+bean.getData().getMonth_price()+"鼠币)");
                selectedPrice= bean.getData().getMonth_price();
                selectPeriod(1);
                dayTypeText.setText("有效期1个月");
                break;
            case R.id.ok_tv:
                dismiss();
                // The popup is dismissed before the listener runs; the price goes out as the same
                // string that is shown, unparsed.
                listener.onPurchase(bean.getData().getId(),selectedPrice,bean.getData().getImage(),periodDays);
                break;
            case R.id.year:
                periodDays="365";
                priceText.setText(bean.getData().getYear_price()+"");
                priceTypeText.setText("("+bean.getData().getYear_price()+"鼠币)");
                selectedPrice=bean.getData().getYear_price();
                selectPeriod(2);
                dayTypeText.setText("有效期1年");
                break;
        }
    }
    /**
     * Highlights the button at position with white text and the selected drawable and greys the
     * other two; for example, selectPeriod(1) highlights month.
     */
    private void selectPeriod(int position){
        for (int i=0;i<periodViews.size();i++){
            if(position==i){
                periodViews.get(i).setTextColor(Color.WHITE);
                periodViews.get(i).setBackgroundResource(R.drawable.background_org_radio_5);
            }else {
                periodViews.get(i).setTextColor(context.getResources().getColor(R.color.grey2));
                periodViews.get(i).setBackgroundResource(R.drawable.background_grey_radius);
            }
        }
    }
}
