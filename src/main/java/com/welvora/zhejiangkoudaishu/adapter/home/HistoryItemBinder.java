/*
 * Shows one search-history entry as text. Tapping the row posts a LabelCount event with the
 * entry's text on the default EventBus, and any reaction is left to subscribers. The binder keeps
 * no state and needs no listener wiring.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.HistoryItem;
import com.welvora.zhejiangkoudaishu.event.LabelCount;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

public class HistoryItemBinder extends ItemViewBinder<HistoryItem, HistoryItemBinder.HistoryViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull HistoryViewHolder holder, @NonNull final HistoryItem item) {
        holder.textView.setText(item.text);
        // The click target is the enclosing RelativeLayout, not the text view, so the whole row
        // area responds.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener captures item, so each bind gives the recycled holder a
                // fresh listener tied to its current entry.
                EventBus.getDefault().post(new LabelCount(item.text, 0));
            }
        });

    }

    @NonNull
    @Override
    protected HistoryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private RelativeLayout itemLayout;

        public HistoryViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.history_tv);
            itemLayout = view.findViewById(R.id.history_rl);
        }
    }
}
