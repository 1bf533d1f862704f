/*
 * Renders a single string as a header row from item_grad_list_head and puts it in the tvCount
 * view. Tapping anywhere on the row opens InvitationsUI. onCreateViewHolder and onBindViewHolder
 * only forward to inflateHolder and bindItem.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.my.InvitationsUI;

import me.drakeet.multitype.ItemViewBinder;

public class InvitationHeadAdapter extends ItemViewBinder<String, InvitationHeadAdapter.InvitationHeadHolder> {

    @Override
    protected void onBindViewHolder(@NonNull InvitationHeadHolder holder, @NonNull String content) {
        bindItem(holder, content);
    }

    @Override
    @NonNull
    protected InvitationHeadHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected InvitationHeadHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_grad_list_head, parent, false);
        return new InvitationHeadHolder(root);
    }

    protected void bindItem(@NonNull final InvitationHeadHolder holder, @NonNull String content) {
        // The string is shown exactly as given; no formatting is applied here.
        holder.countText.setText(content);
        // The holder parameter is final so the listener can reach it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context comes from the row's own text view, so no context field needs to be
                // stored on the adapter.
                InvitationsUI.start(holder.countText.getContext());
            }
        });
    }

    static
    class InvitationHeadHolder extends RecyclerView.ViewHolder {
        TextView countText;
        InvitationHeadHolder(View root) {
            super(root);
            countText = root.findViewById(R.id.tvCount);
        }
    }

}
