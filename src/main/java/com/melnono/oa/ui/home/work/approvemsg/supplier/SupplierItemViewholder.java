/*
 * Holds the views of one supplier card: a title, plus a label row and a value text for each
 * supplier field, which SupplierDetailsAdapter fills or hides.
 */
package com.melnono.oa.ui.home.work.approvemsg.supplier;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SupplierItemViewholder extends BaseViewHolder{

    public LinearLayout gysmc_ll;//供应商名称
    public LinearLayout fkfs_ll;//付款方式
    public LinearLayout yhmc_ll;//银行名称
    public LinearLayout yhkkhcs_ll;//银行卡开户城市
    public LinearLayout zhmc_ll;//支行名称
    public LinearLayout zh_ll;//账户名称
    public LinearLayout zhao_ll;//账号
    /**
     * gysxz_tv and gysxz_ll hold the supplier's place field in the adapter.
     */
    public TextView gysmc_tv, fkfs_tv, yhmc_tv, yhkkhcs_tv, zhmc_tv, zh_tv, zhao_tv,title_tv,gysxz_tv;
    public LinearLayout gysxz_ll;

    public SupplierItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs once from the constructor and looks up every view by id, so all fields are set before
     * the adapter binds this holder to supplier_details_item.
     */
    private void initView() {
        title_tv= (TextView) $$(R.id.title_tv);
        gysmc_ll = (LinearLayout) $$(R.id.gysmc_ll);
        fkfs_ll = (LinearLayout) $$(R.id.fkfs_ll);
        yhmc_ll = (LinearLayout) $$(R.id.yhmc_ll);
        yhkkhcs_ll = (LinearLayout) $$(R.id.yhkkhcs_ll);
        zhmc_ll = (LinearLayout) $$(R.id.zhmc_ll);
        zh_ll = (LinearLayout) $$(R.id.zh_ll);
        zhao_ll = (LinearLayout) $$(R.id.zhao_ll);
        gysmc_tv = (TextView) $$(R.id.gysmc_tv);
        fkfs_tv = (TextView) $$(R.id.fkfs_tv);
        yhmc_tv = (TextView) $$(R.id.yhmc_tv);
        yhkkhcs_tv = (TextView) $$(R.id.yhkkhcs_tv);
        zhmc_tv = (TextView) $$(R.id.zhmc_tv);
        zh_tv = (TextView) $$(R.id.zh_tv);
        zhao_tv = (TextView) $$(R.id.zhao_tv);
        gysxz_tv= (TextView) $$(R.id.gysxz_tv);
        gysxz_ll = (LinearLayout) $$(R.id.gysxz_ll);
    }
}
