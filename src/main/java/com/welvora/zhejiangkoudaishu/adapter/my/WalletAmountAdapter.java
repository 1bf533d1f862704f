/*
 * A BaseAdapter for an AdapterView that shows a list of amount strings with one selected entry
 * highlighted. getView inflates a new item_wallet row for each call, fills the amount and coin
 * labels, and then calls updateSelection. updateSelection styles that row through the view fields
 * getView has just assigned. setSelectedIndex changes the selection and asks the view to redraw
 * every row.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;

import java.util.List;

public class WalletAmountAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first amount is highlighted until setSelectedIndex is called. An index
     * outside the list highlights nothing.
     */
    private int selectedIndex;
    /**
     * These three fields point at the row built most recently. updateSelection works only because
     * getView assigns them just before calling it.
     */
    private TextView amountText;
    private TextView coinText;
    private LinearLayout itemLayout;

    public WalletAmountAdapter(Context context, List<String> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount(){
        return this.items.size();
    }

    @Override
    public Object getItem(int i){
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i){
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // The passed convertView is replaced, so every call inflates a fresh row rather than
        // reusing one.
        convertView = LayoutInflater.from(this.context).inflate(R.layout.item_wallet, null);
        itemLayout = convertView.findViewById(R.id.item_rl);
        amountText = convertView.findViewById(R.id.tv1);
        coinText = convertView.findViewById(R.id.tv2);
        // Both labels repeat the same string; for example, "30" shows as "¥30" and "(30鼠币)".
        amountText.setText("¥"+this.items.get(position));
        coinText.setText("("+ items.get(position)+"鼠币)");
        // Must come after the lookups above, since it styles the views those fields now hold.
        updateSelection(position);
        return convertView;
    }

    private void updateSelection(int position) {
        // The selected row gets the orange stroke background and org text colors. Every other row
        // is explicitly reset to the white background with black and cc text colors.
        if (this.selectedIndex == position) {
            itemLayout.setBackgroundResource(R.drawable.background_org_stroke2_radio_5);
            amountText.setTextColor(context.getResources().getColor(R.color.org));
            coinText.setTextColor(context.getResources().getColor(R.color.org));
        } else {
            itemLayout.setBackgroundResource(R.drawable.background_white2_radio);
            amountText.setTextColor(context.getResources().getColor(R.color.black));
            coinText.setTextColor(context.getResources().getColor(R.color.cc));
        }

    }

    /**
     * notifyDataSetChanged makes the AdapterView call getView again, so the highlight moves to the
     * new index.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        this.notifyDataSetChanged();
    }
}
