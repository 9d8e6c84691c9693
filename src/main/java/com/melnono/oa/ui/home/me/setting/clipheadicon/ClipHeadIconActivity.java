/*
 * Shows the image at the launching intent's data URI in a clip view and lets the user cancel or
 * confirm a crop. initViewBean and initPresenter store the view holder and presenter in fields.
 * onCreate wires both buttons, and onResume loads the image into the clip view. Cancel finishes
 * the screen. Confirm hands the clipped bitmap to the presenter, which saves it, sets the result
 * and closes the screen.
 */
package com.melnono.oa.ui.home.me.setting.clipheadicon;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class ClipHeadIconActivity extends BaseActivity<IClipHeadIconContract.IClipHeadIconView, ClipHeadIconPresenter>
        implements IClipHeadIconContract.IClipHeadIconView, View.OnClickListener{
    private ClipHeadIconPresenter clipHeadIconPresenter;
    private ClipHeadIconViewHolder clipHeadIconViewBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initControl dereferences clipHeadIconViewBean, so initViewBean must already have run
        // during super.onCreate; otherwise this throws a NullPointerException.
        initControl();
    }

    private void initControl() {
        clipHeadIconViewBean.cancelBtn.setOnClickListener(this);
        clipHeadIconViewBean.checkBtn.setOnClickListener(this);
    }

    @Override
    protected ClipHeadIconPresenter initPresenter() {
        return this.clipHeadIconPresenter = new ClipHeadIconPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return this.clipHeadIconViewBean = new ClipHeadIconViewHolder(rootView);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_clipeheadicon;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the clip view is given the intent's image
        // again each time the screen returns to the front.
        clipHeadIconViewBean.clipViewLayout.setImageSrc(getIntent().getData());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.bt_ok:
                // If clip() yields null, the presenter only logs it, and the screen stays open
                // with no result set.
                mPresenter.clipHeadIcon(clipHeadIconViewBean.clipViewLayout.clip());
                break;
        }
    }
}
