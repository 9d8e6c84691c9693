/*
 * Screen that shows the picture whose Uri arrives as the launching Intent's data inside a
 * ClipViewLayout, so the user can crop it. The cancel button closes the screen without a result.
 * The confirm button passes the clipped Bitmap to the presenter, which saves it and finishes this
 * screen. initControl and onResume both read the holder field that is assigned only in
 * initViewBean, so they depend on that method having run first.
 */
package com.melnono.oa.ui.home.work.urgelearn.clipheadicon;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class ClipHeadIconActivity extends BaseActivity<IClipHeadIconContract.IClipHeadIconView, ClipHeadIconPresenter> implements IClipHeadIconContract.IClipHeadIconView, View.OnClickListener {

    private ClipHeadIconViewHolder clipHeadIconViewBean;
    private ClipHeadIconPresenter clipHeadIconPresenter;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        initControl();
    }

    private void initControl() {
        clipHeadIconViewBean.cancelBtn.setOnClickListener(this);
        clipHeadIconViewBean.checkBtn.setOnClickListener(this);
    }

    @Override
    protected ClipHeadIconPresenter initPresenter() {
        clipHeadIconPresenter = new ClipHeadIconPresenter(this);
        return clipHeadIconPresenter;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_clipeheadicon_badding;
    }

    @Override
    protected BaseViewHolder initViewBean(final View contentView) {
        clipHeadIconViewBean = new ClipHeadIconViewHolder(contentView);
        return clipHeadIconViewBean;
    }

    @Override
    protected void setHeadTitle(final HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void handleEventBus(final EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the image is reloaded from the Intent data each time the
        // screen returns to the front.
        clipHeadIconViewBean.clipViewLayout.setImageSrc(getIntent().getData());
    }

    @Override
    public void onClick(final View view) {

        switch (view.getId()) {

            case R.id.btn_cancel:
                finish();

                break;

            case R.id.bt_ok:
                // clip() produces the cropped Bitmap. When it is null, the presenter only logs and
                // this screen stays open.
                mPresenter.clipHeadIcon(clipHeadIconViewBean.clipViewLayout.clip());

                break;
        }
    }
}
