/*
 * Shows one Song per list row, with its title and a visualizer that marks the song held in
 * PlayingCache. That visualizer is animated in orange while the player is playing, grey and paused
 * while it is not, and hidden on every other row. Rows are inflated from item_radio_pop, and a
 * click hands the row's song to the listener given through setListener. Visualizer state is read
 * only at bind time, so a row changes only when it is rebound.
 */
package com.welvora.zhejiangkoudaishu.adapter.radio;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvora.zhejiangkoudaishu.R;
import com.smart.music.model.Song;
import com.smart.music.service.PlayerController;
import com.smart.music.storage.cache.PlayingCache;
import com.smart.music.widget.MusicVisualizer;

import me.drakeet.multitype.ItemViewBinder;

public class RadioPopViewBinder extends ItemViewBinder<Song, RadioPopViewBinder.ViewHolder> {

    /**
     * Null until setListener is called, and clicks do nothing while it stays null.
     */
    private OnSongSelectedListener listener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_radio_pop, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Song song) {
        MusicVisualizer visualizer = holder.mVisualizer;
        // Orange is set on every bind, so a recycled row that the paused branch turned grey gets
        // its playing colour back.
        visualizer.setColor(0xfff58b00);

        // 根据歌曲状态设置图标
        Song playingSong = PlayingCache.getPlayingSong();
        if (PlayerController.getInstance().isPlaying()) {
            if (playingSong != null) {
                // Rows match the playing song by path equality, not by object identity, so any
                // Song with the same path shows the visualizer.
                if (playingSong.getPath().equals(song.getPath())) {
                    visualizer.setVisibility(View.VISIBLE);
                    visualizer.startAnimation();
                } else {
                    visualizer.setVisibility(View.GONE);
                }
            } else {
                visualizer.setVisibility(View.GONE);
            }
        } else {
            if (playingSong != null) {
                if (playingSong.getPath().equals(song.getPath())) {
                    visualizer.setVisibility(View.VISIBLE);
                    visualizer.setColor(0xffaaaaaa);
                    visualizer.pauseAnimation();
                } else {
                    visualizer.setVisibility(View.GONE);
                }
            } else {
                visualizer.setVisibility(View.GONE);
            }
        }
        holder.tvTitle.setText(song.getTitle());

        // A new click listener on each bind makes a recycled row report the song now bound to it.
        // The listener field is read at click time, so a later setListener also takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSongSelected(song);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mVisualizer)
        MusicVisualizer mVisualizer;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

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
