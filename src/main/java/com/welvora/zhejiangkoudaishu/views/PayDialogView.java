/*
 * Inflates view_pay_dialog and passes its confirm and cancel taps to a PayDialogListener.
 * contentView and priceTv are public so the holder can place the view and write the price; this
 * class does neither.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;

/**
 * 鼠币支付确认框的内容：显示价格，确认或取消
 */
public class PayDialogView {
    public View contentView;
    public TextView priceTv;

    public PayDialogView(Activity activity, final PayDialogListener listener) {
        // Inflated with no parent, so the root's layout parameters are dropped and the holder
        // decides the size.
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_pay_dialog, null);
        priceTv = contentView.findViewById(R.id.price_tv);
        contentView.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is only forwarded; nothing here closes or hides the view.
                listener.onBalancePayConfirmed();
            }
        });
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBalancePayCancel();
            }
        });
    }

    public interface PayDialogListener {
        /**
         * 确认用鼠币支付
         */
        void onBalancePayConfirmed();

        void onBalancePayCancel();
    }
}
