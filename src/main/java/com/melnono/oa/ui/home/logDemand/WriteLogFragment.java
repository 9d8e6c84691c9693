/*
 * Offers the three report kinds, each of which opens WriteLogActivity with a title and a type of
 * 1, 2 or 3. No launch passes a "logId" extra, so the activity always starts in new-log mode from
 * here. The fragment also shows the current user's name and offers a close icon that opens
 * HomeActivity.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.WorkPresenter;

public class WriteLogFragment extends BaseFragment {

    private WriteLogViewHolder writeLogViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = super.onCreateView(inflater, container, savedInstanceState);
        // initControl dereferences writeLogViewHolder, which is assigned only in initViewBean, so
        // it runs after super.onCreateView.
        initControl();
        return convertView;
    }

    private void initControl() {
        writeLogViewHolder.ribaoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WriteLogActivity.class);
                intent.putExtra("title", "日报");
                // The type decides whether WriteLogActivity hides one-key load, as it does for 1
                // only. It also decides which source that screen names when a load fails.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        writeLogViewHolder.zhoubaoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WriteLogActivity.class);
                intent.putExtra("title", "周报");
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        writeLogViewHolder.yuebaoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WriteLogActivity.class);
                intent.putExtra("title", "月报");
                // Type 3 makes a failed one-key load in WriteLogActivity name 周报 as its source.
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });

        writeLogViewHolder.name.setText(BeanManager.getInstance().getUserInfo().userName);

        writeLogViewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The message type is read, but no message leads to any action.
        eventBusMsg.getTypeStr();
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        writeLogViewHolder = new WriteLogViewHolder(view, mContext);
        return writeLogViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.write_log_fragement;
    }

    @Override
    protected WorkPresenter initPresenter() {
        // No presenter is created for this fragment.
        return null;
    }
}
