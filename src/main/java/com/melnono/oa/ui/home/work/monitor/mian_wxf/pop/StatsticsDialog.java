/*
 * Dialog that lists statistics rows under today's date and has a close icon. The list is passed to
 * the constructor and bound to the adapter in onCreate, so the rows shown are those in that list
 * when the dialog is first created. initView must run before initData, because initData uses the
 * views it looks up.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.StatsticsBean;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.adapter.StatsticsAdapter;
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;

import java.util.List;

public class StatsticsDialog extends Dialog {
    private TextView tvTime;
    private ImageView ivClose;
    private ListView lvStatistics;
    private List<StatsticsBean> data;
    private StatsticsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_statistics);
        initView();
        initData();
    }

    private void initData() {
        // The date is formatted with a pattern that places year, month and day before the Chinese
        // characters 年, 月 and 日.
        tvTime.setText(DateTimeUtil.getCurrentDate("yyyy年MM月dd日"));
        adapter = new StatsticsAdapter(data, getContext());
        lvStatistics.setAdapter(adapter);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        tvTime = findViewById(R.id.tvTime);
        ivClose = findViewById(R.id.ivClose);
        lvStatistics = findViewById(R.id.lvStatistics);
    }

    public StatsticsDialog(List<StatsticsBean> data, Context context) {
        // The StatsDialog style decides the dialog's window appearance.
        super(context, R.style.StatsDialog);
        this.data = data;
    }
}
