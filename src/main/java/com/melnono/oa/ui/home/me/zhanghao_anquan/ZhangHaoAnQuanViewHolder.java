/*
 * Finds the two clickable rows, shebei_rl and xiugai_rl, in the account layout once, at
 * construction. They are exposed as public fields for the activity's click handlers.
 */
package com.melnono.oa.ui.home.me.zhanghao_anquan;

import android.view.View;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ZhangHaoAnQuanViewHolder extends BaseViewHolder {
    public RelativeLayout shebei_rl,xiugai_rl;

    public ZhangHaoAnQuanViewHolder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        shebei_rl = $$(R.id.shebei_rl);
        xiugai_rl = $$(R.id.xiugai_rl);

    }
}
