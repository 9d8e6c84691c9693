/*
 * Shows the version history in a list and, when the caller asks, adds an update button to the
 * header. onCreate reads that flag and lets the base activity set up the presenter, holder and
 * header. It then attaches an ImprintAdapter to the RecyclerView and asks ImprintPresenter for the
 * list. Both result callbacks close the loading dialog opened in onCreate. The update button
 * starts MyCheckVersionService, and the dialog it opens is closed by an event bus message.
 */
package com.melnono.oa.ui.home.me.realsetting.imprint;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.manage.entity.entity.VersionListEntity;
import com.melnono.oa.manage.utils.checkversion.MyCheckVersionService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class ImprintActivity extends BaseActivity<ImprintContract.IImprintView, ImprintPresenter> implements ImprintContract.IImprintView {

    private ImprintPresenter imprintPresenter;

    private ImprintViewHolder imprintViewHolder;

    private ImprintAdapter imprintAdapter;

    /**
     * 是否显示更新按钮
     */
    private boolean isShowUpdateIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set if the base class calls
        // setHeadTitle during its own setup; if the key is absent, it defaults to false.
        isShowUpdateIcon = getIntent().getExtras().getBoolean("isShowUpdateIcon", false);
        super.onCreate(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // Relies on super.onCreate having already run initViewBean and initPresenter, which assign
        // imprintViewHolder and imprintPresenter.
        imprintAdapter = new ImprintAdapter(this);
        imprintViewHolder.recyclerView.setLayoutManager(layoutManager);
        imprintViewHolder.recyclerView.setAdapter(imprintAdapter);
        //请求数据
        showLoadingDialog();
        imprintPresenter.getVersionMsg();
    }

    /**
     * Only the APP_UPDATE_CLOSE_PROGRESSING type closes the loading dialog; every other bus
     * message is ignored here.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // 关闭加载框
        if (eventBusMsg.getTypeStr().equals("APP_UPDATE_CLOSE_PROGRESSING")) {
            dismissLoadingDialog();
        }
    }

    @Override
    protected ImprintPresenter initPresenter() {
        return imprintPresenter = new ImprintPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        return imprintViewHolder = new ImprintViewHolder(contentView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder
                .setLeftText("返回")
                .setMidtText("版本说明");

        headTitleBuilder.getRightImageView().setVisibility(View.GONE);

        // Without the flag, the header keeps only the back text and the title, and the right image
        // stays hidden.
        if (!isShowUpdateIcon) return;

        //更新按钮
        headTitleBuilder.getRightTextView().setText("更新");
        headTitleBuilder.getRightTextView().setTextColor(Color.parseColor("#4A88FB"));
        headTitleBuilder.getRightTextView().setTextSize(16);

        Drawable leftVisionDrawable = getResources().getDrawable(R.drawable.update_vision);

        headTitleBuilder.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(leftVisionDrawable, null, null, null);

        headTitleBuilder.getRightTextView().setCompoundDrawablePadding(8);

        headTitleBuilder.getRightTextView().setCompoundDrawables(leftVisionDrawable, null, null, null);

        headTitleBuilder.setRightTextViewViewListener(v -> {
            // When there is no network, only an alert is shown and no loading dialog opens, so
            // nothing waits for a close event.
            if (!NetworkUtil.isNetworkAvailable(ImprintActivity.this)) {
                AlertDialogUtils.showAlertDialog(ImprintActivity.this, "网络未连接，请连接后重试。");

                return;
            }

            //显示加载框
            showLoadingDialog();

            // The service gets demander 1 and isShowDialog true. The loading dialog shown above
            // stays open until an APP_UPDATE_CLOSE_PROGRESSING event reaches handleEventBus.
            Intent intent = new Intent(ImprintActivity.this, MyCheckVersionService.class);
            intent.putExtra("demander", 1);//入口
            intent.putExtra("isShowDialog", true);//展示弹窗
            startService(intent);

        });

        headTitleBuilder.getRightImageView().setVisibility(View.GONE);

        TextView rightTextView = headTitleBuilder.getRightTextView();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightTextView.getLayoutParams();
        // Adds ALIGN_PARENT_RIGHT to the existing params so the update text sits at the header's
        // right edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightTextView.setLayoutParams(layoutParams);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_imprint;
    }

    @Override
    public void getVersionMsgSuccess(List<VersionListEntity> Bean) {
        dismissLoadingDialog();
        imprintAdapter.setData(Bean);
    }

    @Override
    public void getVersionMsgFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }
}
