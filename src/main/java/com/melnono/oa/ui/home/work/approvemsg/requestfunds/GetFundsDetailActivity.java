/*
 * Plain Activity that shows one ApplymoneyCollections entry of a reimbursement detail in read-only
 * form. onCreate inflates activity_get_funds and wires the title bar so that both the back arrow
 * and the left text finish the screen. It then reads the entry from the starting intent's "value"
 * extra and copies its city, bank, branch, account name, account number and amount into their
 * TextViews. The caller must put that extra in the intent, because every field read dereferences
 * it.
 */
package com.melnono.oa.ui.home.work.approvemsg.requestfunds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.utils.ForTwoDecimal;

/**
 * 收款详情
 */


public class GetFundsDetailActivity extends Activity {

    private TextView common_title_ui_mid_title;
    private TextView common_title_ui_right_title;
    private ImageView common_title_ui_back_imageview;

    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_funds);
        common_title_ui_back_imageview = (ImageView)findViewById(R.id.common_title_ui_back_imageview);
        common_title_ui_mid_title = (TextView)findViewById(R.id.common_title_ui_mid_title);
        common_title_ui_right_title = (TextView)findViewById(R.id.common_title_ui_right_title);
        // INVISIBLE rather than GONE keeps the right title's space in the bar while hiding it.
        common_title_ui_right_title.setVisibility(View.INVISIBLE);

        common_title_ui_back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView common_title_ui_left_title = (TextView) findViewById(R.id.common_title_ui_left_title);
        common_title_ui_left_title.setText("返回");
        common_title_ui_left_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        common_title_ui_mid_title.setText("收款详情");
        Intent startIntent = getIntent();
        // The cast is unchecked at compile time; an extra of another Serializable type fails here
        // with a ClassCastException.
        ReimbursementDetailEntity.ApplymoneyCollections instance =  (ReimbursementDetailEntity.ApplymoneyCollections)startIntent.getSerializableExtra("value");

        TextView city_name = (TextView) findViewById(R.id.city_name);
        city_name.setText(instance.cityNames);

        TextView bank_name = (TextView) findViewById(R.id.bank_name);
        bank_name.setText(instance.bank);

        TextView branch_name = (TextView) findViewById(R.id.branch_name);
        branch_name.setText(instance.bankName);

        TextView card_name = (TextView) findViewById(R.id.card_name);
        card_name.setText(instance.accountName);

        TextView card_number = (TextView) findViewById(R.id.card_number);
        card_number.setText(instance.accountCode);

        TextView money = (TextView) findViewById(R.id.money_tv);
        // The amount text is the '￥ ' prefix followed by whatever ForTwoDecimal.formatValue
        // returns for instance.amount.
        money.setText("￥ " + ForTwoDecimal.formatValue(instance.amount));
    }
}
