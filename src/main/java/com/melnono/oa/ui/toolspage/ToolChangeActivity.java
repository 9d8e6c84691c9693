/*
 * Developer tool screen with an environment switch and a text field for overriding the data
 * statistics URL. BaseActivity gets the layout from setLayoutResouceID and the view holder from
 * initViewBean. The switch only reflects a stored flag and answers a toggle with a toast. The
 * button writes non-empty input into the DataStatistics singleton, where other code can read it.
 */
package com.melnono.oa.ui.toolspage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class ToolChangeActivity extends BaseActivity<IToolChangeContract.IToolChangeView,
        ToolChangePresenter> implements IToolChangeContract.IToolChangeView {

    private ToolPageViewHolder toolPageViewHolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initControl dereferences toolPageViewHolder, so it must run after initViewBean has
        // assigned the holder.
        initControl();
    }


    private void initControl() {
        // The switch shows the inverse of the stored product_flag preference, so it is checked
        // when the flag is absent, which reads as false.
        toolPageViewHolder.switchButton.setChecked(!CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("product_flag", false));
        toolPageViewHolder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling changes no stored setting; the listener only shows a toast.
                Toast.makeText(ToolChangeActivity.this, "正式包不可以切换测试环境", Toast.LENGTH_LONG).show();
            }
        });

        toolPageViewHolder.dataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = toolPageViewHolder.dataEt.getText().toString();
                // Empty input is ignored without feedback, so the previously stored URL stays in
                // place.
                if(TextUtils.isEmpty(url)){
                    return;
                }

                // Kept only in the in-memory singleton; nothing here writes it to storage.
                DataStatistics.getInstance().setDataUrl(url);
                ToastAlert.showShort("修改数据统计的url地址成功!");
            }
        });

    }

    @Override
    protected void handleEventBus(EventBusEntity bus) {

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        toolPageViewHolder = new ToolPageViewHolder(rootView);
        return toolPageViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setMidtText("开发者界面");
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_toolpage;
    }

    @Override
    protected ToolChangePresenter initPresenter() {
        return null;
    }
}
