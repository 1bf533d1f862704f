/*
 * Shows homework pictures to upload from a list of Files, and always draws the last position as an
 * add tile rather than a file. Other rows show the file image with a close button and a plain
 * corner frame; positions given through setErrorPositions get a red frame and a tip saying the QR
 * code could not be recognised. Taps go to two listeners set from outside: the close button
 * reports a delete by position, and the whole item reports its position together with whether it
 * is the add tile.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseListAdapter;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadHomeworkAdapter extends BaseListAdapter<File> {
    private static final String TAG = "UploadHomeworkAdapter";
    OnItemDeleteListener deleteListener;
    OnItemClickListener clickListener;
    /**
     * Positions to flag as unreadable; the list starts empty, so no row is flagged until
     * setErrorPositions is called.
     */
    private List<Integer> errorPositions=new ArrayList<>();

    public UploadHomeworkAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UploadViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_upload_homework, parent, false);
            holder = new UploadViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UploadViewHolder) convertView.getTag();
        }
        // The last position is the add tile: it shows the tianjia image and hides the close
        // button, frame and tip, and getItem is never called for it.
        if (position == getCount() - 1) {
            GlideImageLoader.display(getContext(), R.mipmap.tianjia, holder.pictureView);
            holder.closeView.setVisibility(View.INVISIBLE);
            holder.cornerView.setVisibility(View.INVISIBLE);
            holder.tipView.setVisibility(View.INVISIBLE);
        } else {
            GlideImageLoader.display(getContext(), this.getItem(position), holder.pictureView);
            holder.closeView.setVisibility(View.VISIBLE);
            holder.cornerView.setVisibility(View.VISIBLE);
            holder.cornerView.setBackgroundResource(R.drawable.rectangular);
            holder.tipView.setVisibility(View.INVISIBLE);
        }
        // Runs after the normal styling so an error mark overrides it, including on recycled
        // views; the Integer entries unbox to compare with position.
        for (Integer errorPosition : errorPositions) {
            if (errorPosition==position){
                holder.cornerView.setVisibility(View.VISIBLE);
                holder.cornerView.setBackgroundResource(R.drawable.rectangular_red);
                holder.tipView.setVisibility(View.VISIBLE);
                holder.tipView.setText("（无法识别二维码）");
            }
        }
        // The position is captured when the row is bound, so the listeners report the index this
        // row was drawn for; both listeners must be set before a tap.
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDelete(position);
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLast lets the listener tell the add tile apart; with 4 rows, for example,
                // position 3 sends true.
                clickListener.onItemClick(position == getCount() - 1, position);
            }
        });
        return convertView;
    }

    public void setErrorPositions(List<Integer> errorPositions) {
        // The given list is kept as passed, not copied, and the refresh redraws every row against
        // it.
        this.errorPositions = errorPositions;
        notifyDataSetChanged();
    }

    class UploadViewHolder {
        ImageView pictureView;
        ImageView closeView;
        ImageView cornerView;
        TextView tipView;
        RelativeLayout itemLayout;

        UploadViewHolder(View view) {
            pictureView = view.findViewById(R.id.picture_iv);
            closeView = view.findViewById(R.id.close_iv);
            cornerView=view.findViewById(R.id.iv_rectangular);
            tipView=view.findViewById(R.id.tv);
            itemLayout=view.findViewById(R.id.item_rl);
        }
    }
    public void setOnItemDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
    public interface OnItemDeleteListener {

        void onDelete(int position);
    }
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface OnItemClickListener {

        void onItemClick(boolean isLast, int position);
    }
}
