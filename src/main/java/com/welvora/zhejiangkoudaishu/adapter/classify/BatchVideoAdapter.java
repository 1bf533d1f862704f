/*
 * Lists the videos offered for batch purchase, flips each video's checked flag when its row is
 * tapped, and reports the total price of the checked videos through SelectionCallback. Both the
 * price on each row and the running total come from unitPrice, which picks a price field by the
 * current days value. For that reason the days value and the video list should be replaced
 * together through updateData. The checked state lives on the video beans themselves, so it
 * survives redraws and is seen by any other code holding the same list.
 */
package com.welvora.zhejiangkoudaishu.adapter.classify;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseBatchVideoBean;
import com.welvora.zhejiangkoudaishu.utils.MathUtils;

import java.util.List;

/**
 * 批量购买：视频列表，点击勾选，按有效期（天）计算所选视频的总价
 */
public class BatchVideoAdapter extends BaseAdapter {
    /**
     * Validity period in days: 30 selects the month price, 365 the year price, and any value
     * without its own case uses the plain price.
     */
    private int days;
    private Activity activity;
    private List<CourseBatchVideoBean.DataBean.Video> videos;
    private SelectionCallback callback;

    public BatchVideoAdapter(int days, Activity activity, List<CourseBatchVideoBean.DataBean.Video> videos,
                             SelectionCallback callback) {
        this.days = days;
        this.activity = activity;
        this.videos = videos;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_batch_video, parent, false);
        }
        final CourseBatchVideoBean.DataBean.Video video = videos.get(position);
        ImageView checkView = convertView.findViewById(R.id.check_iv);
        TextView titleView = convertView.findViewById(R.id.title_tv);
        TextView priceView = convertView.findViewById(R.id.price_tv);
        // Rows are titled by their one-based position, so the first row reads 第1个视频 whatever the
        // video's data.
        titleView.setText("第" + (position + 1) + "个视频");
        priceView.setText("￥" + unitPrice(video));
        checkView.setBackgroundResource(video.isChecked() ? R.mipmap.xuan : R.mipmap.circle_unselect);
        // A new listener is set on every bind because convertView is recycled and must act on the
        // video now at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first, then the list redraws so the check icon changes, and only
                // then is the total recomputed over the whole list.
                video.setChecked(!video.isChecked());
                notifyDataSetChanged();
                notifySelection();
            }
        });
        return convertView;
    }

    /**
     * 当前有效期下一个视频的价格
     */
    private double unitPrice(CourseBatchVideoBean.DataBean.Video video) {
        // An empty price string counts as 0; a non-numeric string makes Double.parseDouble throw
        // NumberFormatException.
        String price;
        switch (days) {
            case 30:
                price = video.getMonth_price();
                break;
            case 180:
                return TextUtils.isEmpty(video.getYear_price()) ? 0
                        : MathUtils.round(Double.parseDouble(video.getYear_price()), 2.0);
            case 365:
                price = video.getYear_price();
                break;
            default:
                price = video.getPrice();
                break;
        }
        return TextUtils.isEmpty(price) ? 0 : Double.parseDouble(price);
    }

    /**
     * Sums unitPrice over the checked videos into a float. For example, checked prices 9.9 and
     * 19.9 give an amount of about 29.8 with done true, and no checked video gives 0 with done
     * false. The loop requires videos to be non-null.
     */
    private void notifySelection() {
        float amount = 0;
        boolean selected = false;
        for (CourseBatchVideoBean.DataBean.Video video : videos) {
            if (video.isChecked()) {
                amount += unitPrice(video);
                selected = true;
            }
        }
        if (callback != null) {
            callback.onSelectionChanged(amount, selected);
        }
    }

    /**
     * Pass the new days value here when the validity period changes, so the prices redraw and the
     * callback receives a total at the new rate. The checked flags on the passed beans are kept as
     * they are.
     */
    public void updateData(int days, List<CourseBatchVideoBean.DataBean.Video> videos) {
        this.days = days;
        this.videos = videos;
        notifyDataSetChanged();
        notifySelection();
    }

    public interface SelectionCallback {
        /**
         * @param amount 所选视频总价
         * @param done   是否选了视频（可以去结算）
         */
        void onSelectionChanged(float amount, boolean done);
    }
}
