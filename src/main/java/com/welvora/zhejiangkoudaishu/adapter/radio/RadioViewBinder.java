/*
 * Shows one RadioBean per row: a rounded cover image, the radio name and the presenter name,
 * inflated from item_radio. On a click, it builds a Song from the radio's fields and passes it to
 * the listener set through setListener. This is how a radio entry becomes something the music
 * player side can handle.
 */
package com.welvora.zhejiangkoudaishu.adapter.radio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.radio.RadioBean;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.smart.music.model.Song;

import me.drakeet.multitype.ItemViewBinder;

public class RadioViewBinder extends ItemViewBinder<RadioBean, RadioViewBinder.ViewHolder> {

    private OnSongSelectedListener listener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_radio, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RadioBean radio) {
        Context context = holder.itemView.getContext();
        // hotdft serves as both placeholder and error image, so the cover is never left empty
        // while loading or after a failed load.
        GlideImageLoader.displayRoundedWithPlaceholderAndError(context, radio.getImageUrl(),
                R.mipmap.hotdft, R.mipmap.hotdft, holder.ivCover);
        holder.tvTitle.setText(radio.getName());
        holder.tvAnchor.setText(radio.getPresenterName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A fresh Song is built on every click. Its id comes from the radio id and its
                    // path from the program URL, which is the value RadioPopViewBinder compares
                    // against the playing song.
                    Song song = new Song();
                    song.setId(radio.getRadioId());
                    song.setPath(radio.getProgramUrl());
                    // Multiplying by 1000L makes the product long, so a program time of 90 becomes
                    // 90000 with no int overflow.
                    song.setDuration(radio.getProgramTime() * 1000L);
                    song.setTitle(radio.getName());
                    song.setArtist(radio.getPresenterName());
                    song.setCoverPath(radio.getImageBigUrl());
                    song.setHeadPic(radio.getPresenterImageUrl());
                    listener.onSongSelected(song);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvAnchor)
        TextView tvAnchor;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public OnSongSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnSongSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSongSelectedListener {
        void onSongSelected(Song song);
    }
}
