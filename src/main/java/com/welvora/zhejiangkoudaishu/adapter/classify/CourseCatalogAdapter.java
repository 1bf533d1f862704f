/*
 * Lists a course's videos as numbered rows, each with a state button whose label and click
 * behaviour depend on whether the video can be played, its price and which video is selected. The
 * hosting screen passes in a CourseVideoPresenter for purchases and a CommentLoadCallback for
 * sign-ups. It pushes new data and the selected id through updateData or setSelectedId. Rows are
 * recycled through a CatalogViewHolder kept as the row's tag, so getView resets text, colours,
 * backgrounds and clickability on every call. Clicks follow the label text itself: getView writes
 * the label, reads it back to decide clickability, and the listener reads it again to pick buy or
 * sign-up.
 */
package com.welvora.zhejiangkoudaishu.adapter.classify;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoListBean.DataBean.VideoData;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.presenter.CommentLoader;
import com.welvora.zhejiangkoudaishu.ui.presenter.CommentLoader.CommentLoadCallback;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.CourseVideoPresenter;

import java.util.List;

/**
 * 课程目录
 */
public class CourseCatalogAdapter extends BaseAdapter {

    private Context context;
    private List<VideoData> videos;
    private CommentLoadCallback signUpListener;
    /**
     * Id of the video being played; null means no row is highlighted or marked as in study.
     */
    private String selectedId;//正选中视频
    /**
     * May be null, in which case buy and sign-up buttons stay unclickable.
     */
    private CourseVideoPresenter purchaseListener;

    public CourseCatalogAdapter(Context context, List<VideoData> videos, CourseVideoPresenter purchaseListener, CommentLoadCallback signUpListener) {
        this.context = context;
        this.videos = videos;
        this.signUpListener = signUpListener;
        this.purchaseListener = purchaseListener;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int i) {
        return videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        CatalogViewHolder catalogViewHolder = null;
        if (convertView == null) {
            catalogViewHolder = new CatalogViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_catalog, null);
            convertView.setTag(catalogViewHolder);
            catalogViewHolder.titleView = convertView.findViewById(R.id.course_title);
            catalogViewHolder.stateView = convertView.findViewById(R.id.study_state);
            catalogViewHolder.rootView = convertView.findViewById(R.id.root);
        } else {
            catalogViewHolder = (CatalogViewHolder) convertView.getTag();
        }
        // Numbers rows from 1: position + 1 is added as an int before the string concatenation, so
        // position 0 gives "1.Title".
        catalogViewHolder.titleView.setText(position + 1 + "." + videos.get(position).getTitle());

        // An expire value of "1" marks a playable video; any other value falls to the buy or
        // sign-up branch.
        if (videos.get(position).getExpire().equals("1")) {
            //可以播放
            catalogViewHolder.stateView.setText("观看");
            catalogViewHolder.stateView.setTextColor(catalogViewHolder.stateView.getContext().getResources().getColor(R.color.org));
            catalogViewHolder.stateView.setBackgroundResource(R.drawable.background_course_unselect);
            // For the selected playable row, this overrides the "观看" style set just above with
            // "学习中" and a different background.
            if (selectedId != null && selectedId.equals(videos.get(position).getId())) {
                //选中，再判断学习状态
                catalogViewHolder.stateView.setText("学习中");
                catalogViewHolder.stateView.setTextColor(catalogViewHolder.stateView.getContext().getResources().getColor(R.color.org));
                catalogViewHolder.stateView.setBackgroundResource(R.drawable.background_study_course);
            }

        } else {
            //不可以播放,判断收费还是报名
            if (videos.get(position).getPrice() > 0) {
                catalogViewHolder.stateView.setText("购买");
            } else {
                catalogViewHolder.stateView.setText("报名");
            }
            catalogViewHolder.stateView.setTextColor(Color.WHITE);
            catalogViewHolder.stateView.setBackgroundResource(R.drawable.background_org_radio_5);
        }

        // Row highlighting does not depend on playability, so a selected unplayable video is
        // tinted too.
        if (selectedId != null && selectedId.equals(videos.get(position).getId())) {
            catalogViewHolder.rootView.setBackgroundColor(Color.parseColor("#f8fcf9"));
        } else {
            catalogViewHolder.rootView.setBackgroundColor(Color.WHITE);
        }


        // Only the buy and sign-up labels make the button clickable, and only when a purchase
        // presenter exists. Turning clickability off keeps a listener left on a recycled row from
        // acting.
        if ((catalogViewHolder.stateView.getText().toString().equals("购买") || catalogViewHolder.stateView.getText().toString().equals("报名"))
                && purchaseListener != null) {
            //可点击，购买or报名
            catalogViewHolder.stateView.setClickable(true);
            catalogViewHolder.stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView button = (TextView) view;
                    // Position is captured as final, so each listener acts on the video of the row
                    // it was bound for.
                    if (button.getText().toString().equals("购买")) {
                        //购买
                        purchaseListener.loadSinglePurchase(videos.get(position).getId());
                    } else if (button.getText().toString().equals("报名")) {
                        //报名
                        CommentLoader signUpLoader = new CommentLoader((BaseUI) context);
                        // The loader is built anew on each click from the context cast to BaseUI,
                        // so the adapter's context must be a BaseUI. The row position is handed
                        // over with the sign-up callback.
                        signUpLoader.setCallback(signUpListener, position);
                        signUpLoader.request("", videos.get(position).getId());
                    }
                }
            });
        } else {
            //不可点击
            catalogViewHolder.stateView.setClickable(false);
        }
        return convertView;
    }

    /**
     * Replaces the list and the selected id together, then redraws; setSelectedId does not redraw.
     */
    public void updateData(List<VideoData> courseVideos, String videoId) {
        this.selectedId = videoId;
        this.videos = courseVideos;
        notifyDataSetChanged();
    }

    /**
     * 设置选中的id
     *
     * @param selectedId
     */
    public void setSelectedId(String selectedId) {
        // Only stores the id; rows change on the next redraw, such as through notifyDataSetChanged
        // or updateData.
        this.selectedId = selectedId;
    }


    /**
     * Caches the three views of a row so recycled rows skip findViewById.
     */
    class CatalogViewHolder {
        TextView titleView;
        TextView stateView;
        LinearLayout rootView;
    }
}
