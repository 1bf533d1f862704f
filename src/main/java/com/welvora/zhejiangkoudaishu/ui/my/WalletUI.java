/*
 * Wallet screen that shows the coin balance and lets the user pick a top-up amount, either from a
 * grid of six presets or by typing one. Both paths rewrite the "pay" and "get" summary lines and
 * set selectedAmount, which the next button passes to WalletPresenter.createOrder. The presenter
 * answers through the WalletView callbacks: it opens BalancePayUI with the order id, shows
 * messages as toasts, or fills in the balance. The balance is requested again on every resume.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.WalletAmountAdapter;
import com.welvora.zhejiangkoudaishu.beans.classify.UserAmountBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.WalletPresenter;
import com.welvora.zhejiangkoudaishu.utils.PageTracker;
import com.welvora.zhejiangkoudaishu.utils.SimpleTextWatcher;

import java.util.Arrays;
import java.util.List;

public class WalletUI extends BaseUI implements WalletPresenter.WalletView {
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.get_money)
    TextView getMoney;
    private WalletPresenter presenter;

    /**
     * Current texts of the two summary lines. Their fixed prefixes, four characters for pay and
     * two for get, are what the black spans cover.
     */
    private String payText;
    private String moneyText;
    /**
     * Preset amounts in grid order. amountList is a fixed-size list view of this array, so a grid
     * position indexes both.
     */
    private String[] amounts = new String[]{"1.00", "6.00", "25.00", "50.00", "108.00", "218.00"};
    /**
     * Matches the first preset, so pressing next before making any choice orders that amount.
     */
    private String selectedAmount = "1.00";

    private List<String> amountList = Arrays.asList(amounts);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.currentPage = "WalletUI";
        // Relies on presenter having already been created in initViews.
        presenter.getBalance(this);
    }

    @Override
    protected void initViews() {
        setTitleText("钱包");
        setRightText("明细");
        presenter = new WalletPresenter(this);
        // The layout's initial pay text is reused, with only its first four characters coloured
        // black.
        payText = payMoney.getText().toString();
        SpannableStringBuilder style1 = new SpannableStringBuilder(payText);
        style1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        payMoney.setText(style1);
        moneyText = getMoney.getText().toString();

        // Limits typed amounts to two decimal places.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "12.345" has its dot at index 2 and three digits after it (6 - 2 - 1 =
                // 3), so delete(5, 6) removes the last digit and leaves "12.34". The deletion
                // notifies the watchers again; on that pass there are two decimals, so nothing
                // more is deleted. Text with no dot, or with the dot first, returns at once.
                String s1 = s.toString();
                int i = s1.indexOf(".");
                if (i <= 0) {
                    return;
                }
                if (s1.length() - i - 1 > 2) {
                    s.delete(i + 3, i + 4);
                }
            }
        });
        SpannableStringBuilder style2 = new SpannableStringBuilder(moneyText);
        style2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getMoney.setText(style2);

        tvRight.setTextColor(ContextCompat.getColor(this, R.color.org));
        // The grid adapter gets the same order as amountList, so a clicked position maps straight
        // to an amount.
        WalletAmountAdapter adapter = new WalletAmountAdapter(this, Arrays.asList(amounts));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped cell and rebuilds both summary lines; for example,
                // position 2 gives selectedAmount "25.00" and the pay line "共需支付25.00元,".
                adapter.setSelectedIndex(position);
                payText = "共需支付" + amountList.get(position) + "元,";
                moneyText = "获得" + amountList.get(position) + "鼠币";
                selectedAmount = amountList.get(position);
                // The spans are rebuilt on every change because setText replaces the previous
                // styled text: 0–4 covers the pay prefix and 0–2 the get prefix.
                SpannableStringBuilder style1 = new SpannableStringBuilder(payText);
                style1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(WalletUI.this, R.color.black)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                payMoney.setText(style1);
                SpannableStringBuilder style2 = new SpannableStringBuilder(moneyText);
                style2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(WalletUI.this, R.color.black)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                getMoney.setText(style2);
            }
        });
        // A second watcher on the same field. On every text change it replaces selectedAmount with
        // the raw typed text, overriding any earlier grid choice.
        etMoney.addTextChangedListener(amountWatcher);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever string selectedAmount holds at click time, whether it came from a
                // preset or was typed.
                presenter.createOrder(WalletUI.this, selectedAmount);
            }
        });

        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletUI.this,DetailUI.class);
                startActivity(intent);
            }
        });

    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, WalletUI.class);
        context.startActivity(intent);
    }


    /**
     * Created as a field initializer, so it already exists when initViews registers it. When the
     * decimal limiter trims the text, this fires again with the trimmed value, so selectedAmount
     * ends as, for example, "12.34".
     */
    TextWatcher amountWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            payText = "共需支付" + s + "元,";
            moneyText = "获得" + s + "鼠币";
            selectedAmount = s.toString();
            SpannableStringBuilder style1 = new SpannableStringBuilder(payText);
            style1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(WalletUI.this, R.color.black)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            payMoney.setText(style1);
            SpannableStringBuilder style2 = new SpannableStringBuilder(moneyText);
            style2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(WalletUI.this, R.color.black)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            getMoney.setText(style2);
        }
    };

    @Override
    public void hideLoading() {

    }

    @Override
    public void showOrderId(int orderId) {
        // The order id is turned into its decimal string for BalancePayUI; for example, 42 becomes
        // "42".
        BalancePayUI.launch(this,""+orderId);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showBalance(UserAmountBean userAmountBean) {
        // A null or empty coin amount leaves the previously shown balance in place.
        if (!TextUtils.isEmpty(userAmountBean.getData().amount_coin)) {
            money.setText(userAmountBean.getData().amount_coin);
        }
    }
}
