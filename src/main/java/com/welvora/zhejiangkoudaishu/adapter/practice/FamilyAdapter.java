/*
 * Binds FamilyBean entries into multitype RecyclerView rows showing avatar, nickname and
 * telephone. Whether the operate button or the identity label appears depends on the isParent
 * preference read at bind time, not on the item itself. A tap on the operate button posts the
 * row's bean on the default EventBus, so whichever subscriber receives FamilyBean decides what the
 * operation does.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyBean;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

public class FamilyAdapter extends ItemViewBinder<FamilyBean, FamilyAdapter.FamilyViewHolder> {
    /**
     * Caches the five row views from item_student so that binding does not look them up again.
     */
    static class FamilyViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView telephoneView;
        TextView operateView;
        TextView identityView;

        public FamilyViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv);
            nameView = itemView.findViewById(R.id.name);
            telephoneView = itemView.findViewById(R.id.tel);
            operateView = itemView.findViewById(R.id.tv_operate);
            identityView = itemView.findViewById(R.id.identity);
        }
    }

    public  int displayMode;

    @Override
    @NonNull
    protected FamilyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createFamilyViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull FamilyViewHolder holder, @NonNull FamilyBean item) {
        bindFamily(holder, item);
    }

    @NonNull
    protected FamilyViewHolder createFamilyViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_student, parent, false);
        return new FamilyViewHolder(view);
    }

    protected void bindFamily(@NonNull FamilyViewHolder holder, @NonNull final FamilyBean item) {
        // Loads the bean's icon into the avatar view, with the photo mipmap given as the
        // placeholder.
        GlideImageLoader.displayWithPlaceholder(holder.itemView.getContext(),
                item.icon, R.mipmap.photo, holder.avatarView);
        holder.nameView.setText(item.nickname);
        holder.telephoneView.setText(item.telephone);
        // The preference defaults to 0 when unset, so only a stored 1 shows the operate button;
        // every other value shows the identity label instead.
        if (PrefsUtils.getInt("isParent", 0) == 1) {
            holder.identityView.setVisibility(View.GONE);
            holder.operateView.setVisibility(View.VISIBLE);
        } else {
            holder.operateView.setVisibility(View.GONE);
            holder.identityView.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind so a recycled row posts the item it currently
        // shows, not the one it showed before.
        holder.operateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(item);
            }
        });
    }
}
