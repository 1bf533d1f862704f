/*
 * Binds paper review results into RecyclerView rows through a MultiType item binder, one row per
 * PaperResult. Each row shows a question number, a striped background and three mark buttons whose
 * codes are 0 for right, 1 for error and 2 for half. Binding highlights the button that matches
 * the item's stored type. A tap stores the new type in the item, reports the position and type to
 * the registered listener, and restyles the buttons at once. A tap on the right-side menu reports
 * -1 instead and leaves the item unchanged.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.PaperResult;

import java.util.TreeMap;

public class PaperReviewAdapter extends me.drakeet.multitype.ItemViewBinder {

    private OnItemModifyListener modifyListener;

    /**
     * Maps an adapter position to a type code; createHolder fills one entry for each current item
     * every time it builds a holder.
     */
    private TreeMap<Integer,Integer> typeByPosition=new TreeMap<>();
    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts rely on the items handed to this binder being PaperResult and on the holders
        // coming from createHolder.
        bindHolder((PaperItemHolder) holder, (PaperResult) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected PaperItemHolder createHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {

        View itemView = inflater.inflate(R.layout.item_review_result, parent, false);
        PaperItemHolder holder=new PaperItemHolder(itemView);
        // Every position starts with type 3 (no choice made)
        for(int i=0;i<getAdapter().getItemCount();i++){
            typeByPosition.put(i,3);
        }
        return  holder;
    }

    protected void bindHolder(@NonNull final PaperItemHolder holder, @NonNull final PaperResult item) {

        final Context context = holder.itemView.getContext();
        // The number comes from the layout position plus one, so position 0 reads as question 1.
        holder.numberText.setText("第"+String.valueOf(holder.getLayoutPosition()+1)+"题");
        // Even positions get the f_5 colour and odd ones white, giving alternating stripes; both
        // branches set a colour so recycled rows don't keep a stale one.
        if (holder.getLayoutPosition() % 2 == 0 ) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.f_5));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.white));
        }
        // Code 0 highlights the right button, 1 the error button and 2 the half button; any other
        // code, such as 3, shows all three unselected.
        switch(item.getType()){
            case 0:
                styleButtons(context, holder.rightButton, holder.errorButton, holder.halfButton);
                break;
            case 1:
                styleButtons(context, holder.errorButton, holder.rightButton, holder.halfButton);
                break;
            case 2:
                styleButtons(context, holder.halfButton, holder.errorButton, holder.rightButton);
                break;
            default:
                holder.rightButton.setBackground(ContextCompat.getDrawable(context, R.drawable.circle));
                holder.errorButton.setBackground(ContextCompat.getDrawable(context, R.drawable.circle));
                holder.halfButton.setBackground(ContextCompat.getDrawable(context, R.drawable.circle));
        }
        // The item is updated before reporting, so a later rebind of this row shows the same
        // choice. The position is read at click time, not captured at bind time, so it stays
        // correct after rows move. The listener must be set before any tap.
        holder.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setType(0);
                modifyListener.onModify(holder.getLayoutPosition(), 0);
                styleButtons(context, holder.rightButton, holder.errorButton, holder.halfButton);
            }
        });
        holder.errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setType(1);
                modifyListener.onModify(holder.getLayoutPosition(), 1);
                styleButtons(context, holder.errorButton, holder.rightButton, holder.halfButton);
            }
        });

        holder.halfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setType(2);
                modifyListener.onModify(holder.getLayoutPosition(), 2);
                styleButtons(context, holder.halfButton, holder.errorButton, holder.rightButton);
            }
        });
        holder.rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 marks a menu tap; the item's type is not touched.
                modifyListener.onModify(holder.getLayoutPosition(), -1);
            }
        });
    }

    /**
     * The first button gets the selected circle2 drawable and the other two get the plain circle,
     * so the order of arguments alone picks the highlighted button.
     */
    private void styleButtons(Context context, Button button1, Button button2, Button button3) {

        button1.setBackground(ContextCompat.getDrawable(context, R.drawable.circle2));
        button2.setBackground(ContextCompat.getDrawable(context, R.drawable.circle));

        button3.setBackground(ContextCompat.getDrawable(context, R.drawable.circle));
    }

    public void setOnItemModifyListener(OnItemModifyListener Listener) {
        this.modifyListener = Listener;
    }

    static class PaperItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout rightMenu;
        private TextView numberText;
        private Button rightButton;
        private Button errorButton;
        private Button halfButton;

        PaperItemHolder(View itemView) {
            super(itemView);
            rightMenu = itemView.findViewById(R.id.right_menu);
            numberText = itemView.findViewById(R.id.tv_num);
            rightButton = itemView.findViewById(R.id.btn_right);
            errorButton = itemView.findViewById(R.id.btn_error);
            halfButton = itemView.findViewById(R.id.btn_half);
        }
    }
    /**
     * Receives the row position and either the chosen code 0, 1 or 2, or -1 for a menu tap.
     */
    public interface OnItemModifyListener {

        void onModify(int position, int type);
    }
}
