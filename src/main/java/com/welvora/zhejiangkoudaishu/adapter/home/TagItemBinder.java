/*
 * Renders a text tag row that can also carry a clear-history button and a divider line. bindTag
 * sets the tag text. When the TagItem's isVisiable flag is true, it shows the button and line and
 * wires the button to post a ClearHistoryEvent on the default EventBus; otherwise it hides both.
 * Subscribers to that event do the clearing, and this binder holds no history itself.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.TagItem;
import com.welvora.zhejiangkoudaishu.event.ClearHistoryEvent;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

public class TagItemBinder extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        TagHolder tagHolder = (TagHolder) holder;
        TagItem tagItem = (TagItem) item;
        bindTag(tagHolder, tagItem);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected TagHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tag, parent, false);
        TagHolder tagHolder = new TagHolder(view);
        return tagHolder;
    }

    protected void bindTag(@NonNull TagHolder tagHolder, @NonNull TagItem tagItem) {
        tagHolder.tagTextView.setText(tagItem.text);
        // The listener is attached only in this branch. When the flag is false the button is GONE,
        // so a listener left by an earlier binding of this recycled holder cannot be clicked.
        if (tagItem.isVisiable) {
            tagHolder.cleanHistoryButton.setVisibility(View.VISIBLE);
            tagHolder.lineView.setVisibility(View.VISIBLE);
            tagHolder.cleanHistoryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new event is posted on every click; only subscribers registered for
                    // ClearHistoryEvent on the default bus receive it.
                    EventBus.getDefault().post(new ClearHistoryEvent());
                }
            });
        } else {
            tagHolder.cleanHistoryButton.setVisibility(View.GONE);
            tagHolder.lineView.setVisibility(View.GONE);
        }
    }

    /**
     * All three views are final and looked up once, when the holder is inflated, then reused on
     * every bind.
     */
    static class TagHolder extends RecyclerView.ViewHolder {
        private final TextView tagTextView;
        private final TextView cleanHistoryButton;
        private final View lineView;

        public TagHolder(View view) {
            super(view);
            tagTextView = view.findViewById(R.id.tag_tv);
            cleanHistoryButton = view.findViewById(R.id.clean_history);
            lineView = view.findViewById(R.id.line);
        }
    }


}
