/*
 * Holds the views of one item in a material or service detail list and decides which of its
 * labelled rows appear. The constructor looks up a title text plus a container and a value text
 * for each row in the item layout. setType then makes a per-type subset of those containers
 * visible. Types 1, 2 and 3 share thirteen rows, from brand through invoice title, and differ only
 * in their leading identification rows; type 3 also adds two date rows. Callers fill the Tv fields
 * themselves, since this holder never writes any text.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Fields are public so callers can set text directly; each Ll is a row container whose visibility
 * setType controls, and each Tv is that row's value.
 */
public class MaterialDetailholder extends BaseViewHolder{
    public TextView titleTv;

    public LinearLayout wzbmLl;//物资编码
    public TextView wzbmTv;
    /**
     * The three type2 rows are made visible only by setType(2).
     */
    public LinearLayout type2WxzcbmLl;
    public TextView type2WxzcbmTv;
    public LinearLayout type2WxzcflLl;
    public TextView type2WxzcflTv;
    public LinearLayout type2WxzcmcLl;
    public TextView type2WxzcmcTv;
    /**
     * The type3 rows are set visible only in the type-3 branch of setType.
     */
    public LinearLayout type3FwflLl;//服务分类
    public TextView type3FwflTv;
    public LinearLayout type3FwmcLl;
    public TextView type3FwmcTv;
    public LinearLayout type3FwmsLl;
    public TextView type3FwmsTv;
    public LinearLayout type3FwksshLl;
    public TextView type3FwksshTv;
    public LinearLayout type3FwjsshLl;
    public TextView type3FwjsshTv;
    public LinearLayout wzlxLl;//物资类型
    public TextView wzlxTv;
    public LinearLayout wzflLl;
    public TextView wzflTv;
    public LinearLayout wzmcLl;
    public TextView wzmcTv;
    /**
     * From pp down to fptt, every row is shown by all three types that setType handles.
     */
    public LinearLayout ppLl;
    public TextView ppTv;
    public LinearLayout ggxhLl;//规格型号
    public TextView ggxhTv;
    public LinearLayout snmLl;//sn码
    public TextView snmTv;
    public LinearLayout slLl;//数量
    public TextView slTv;
    public LinearLayout sjgmdjLl;//实际购买单价
    public TextView sjgmdjTv;
    public LinearLayout sjgmzjLl;//实际购买总价
    public TextView sjgmzjTv;
    public LinearLayout gsbmLl;//公司编码
    public TextView gsbmTv;
    public LinearLayout gsLl;//公司
    public TextView gsTv;
    public LinearLayout cwxtbmLl;//财务系统编码
    public TextView cwxtbmTv;
    public LinearLayout sybLl;//所用部
    public TextView sybTv;
    public LinearLayout fphmLl;//发票号码
    public TextView fphmTv;
    public LinearLayout fprqLl;//发票日期
    public TextView fprqTv;
    public LinearLayout fpttLl;//发票抬头
    public TextView fpttTv;
    /**
     * Date rows that setType shows only for type 3.
     */
    public LinearLayout fwksrqLl;//服务开始时间
    public TextView fwksrqTv;
    public LinearLayout fwjsrqLl;//服务结束时间
    public TextView fwjsrqTv;



    /**
     * initView runs inside the constructor, so every field is assigned before any caller can reach
     * setType or set text.
     */
    public MaterialDetailholder(View itemView) {
        super(itemView);
        initView();
    }




    /**
     * Each Ll and Tv pair comes from ids sharing one prefix, for example wzbm_ll and wzbm_tv, so
     * adding a row means adding both ids to the layout and both lookups here.
     */
    private void initView(){

        titleTv = $$(R.id.title_tv);

        wzbmLl = $$(R.id.wzbm_ll);
        wzbmTv = $$(R.id.wzbm_tv);

        type2WxzcbmLl = $$(R.id.type2_wxzcbm_ll);
        type2WxzcbmTv = $$(R.id.type2_wxzcbm_tv);

        type2WxzcflLl = $$(R.id.type2_wxzcfl_ll);
        type2WxzcflTv = $$(R.id.type2_wxzcfl_tv);

        type2WxzcmcLl = $$(R.id.type2_wxzcmc_ll);
        type2WxzcmcTv = $$(R.id.type2_wxzcmc_tv);

        type3FwflLl = $$(R.id.type3_fwfl_ll);
        type3FwflTv = $$(R.id.type3_fwfl_tv);

        type3FwmcLl = $$(R.id.type3_fwmc_ll);
        type3FwmcTv = $$(R.id.type3_fwmc_tv);

        type3FwmsLl = $$(R.id.type3_fwms_ll);
        type3FwmsTv = $$(R.id.type3_fwms_tv);

        type3FwksshLl = $$(R.id.type3_fwkssh_ll);
        type3FwksshTv = $$(R.id.type3_fwkssh_tv);

        type3FwjsshLl = $$(R.id.type3_fwjssh_ll);
        type3FwjsshTv = $$(R.id.type3_fwjssh_tv);

        wzlxLl = $$(R.id.wzlx_ll);
        wzlxTv = $$(R.id.wzlx_tv);

        wzflLl = $$(R.id.wzfl_ll);
        wzflTv = $$(R.id.wzfl_tv);

        wzmcLl = $$(R.id.wzmc_ll);
        wzmcTv = $$(R.id.wzmc_tv);

        ppLl = $$(R.id.pp_ll);
        ppTv = $$(R.id.pp_tv);

        ggxhLl = $$(R.id.ggxh_ll);
        ggxhTv = $$(R.id.ggxh_tv);

        snmLl = $$(R.id.snm_ll);
        snmTv = $$(R.id.snm_tv);

        slLl = $$(R.id.sl_ll);
        slTv = $$(R.id.sl_tv);

        sjgmdjLl = $$(R.id.sjgmdj_ll);
        sjgmdjTv = $$(R.id.sjgmdj_tv);

        sjgmzjLl = $$(R.id.sjgmzj_ll);
        sjgmzjTv = $$(R.id.sjgmzj_tv);

        gsbmLl = $$(R.id.gsbm_ll);
        gsbmTv = $$(R.id.gsbm_tv);

        gsLl = $$(R.id.gs_ll);
        gsTv = $$(R.id.gs_tv);

        cwxtbmLl = $$(R.id.cwxtbm_ll);
        cwxtbmTv = $$(R.id.cwxtbm_tv);

        sybLl = $$(R.id.syb_ll);
        sybTv = $$(R.id.syb_tv);

        fphmLl = $$(R.id.fphm_ll);
        fphmTv = $$(R.id.fphm_tv);

        fprqLl = $$(R.id.fprq_ll);
        fprqTv = $$(R.id.fprq_tv);

        fpttLl = $$(R.id.fptt_ll);
        fpttTv = $$(R.id.fptt_tv);

        fwksrqLl = $$(R.id.fwksrq_ll);
        fwksrqTv = $$(R.id.fwksrq_tv);

        fwjsrqLl = $$(R.id.fwjsrq_ll);
        fwjsrqTv = $$(R.id.fwjsrq_tv);


    }

    /**
     * Only ever sets containers to VISIBLE and never hides one, so rows shown by an earlier call
     * on the same holder stay shown, and a type outside 1 to 3 leaves every row as it was. For
     * example, setType(2) shows 3 type-specific rows plus the 13 shared ones, 16 in all, and
     * leaves the wzbm, wzlx, wzfl and wzmc rows untouched.
     */
    public void setType(int type){
        switch (type){
            // Type 1 leads with the material code, type, category and name rows: 4 rows plus the
            // 13 shared ones, 17 in all.
            case 1:
                wzbmLl.setVisibility(View.VISIBLE);
                wzlxLl.setVisibility(View.VISIBLE);
                wzflLl.setVisibility(View.VISIBLE);
                wzmcLl.setVisibility(View.VISIBLE);
                ppLl.setVisibility(View.VISIBLE);
                ggxhLl.setVisibility(View.VISIBLE);
                snmLl.setVisibility(View.VISIBLE);
                slLl.setVisibility(View.VISIBLE);
                sjgmdjLl.setVisibility(View.VISIBLE);
                sjgmzjLl.setVisibility(View.VISIBLE);
                gsbmLl.setVisibility(View.VISIBLE);
                gsLl.setVisibility(View.VISIBLE);
                cwxtbmLl.setVisibility(View.VISIBLE);
                sybLl.setVisibility(View.VISIBLE);
                fphmLl.setVisibility(View.VISIBLE);
                fprqLl.setVisibility(View.VISIBLE);
                fpttLl.setVisibility(View.VISIBLE);
                break;
            // Type 2 replaces the four material rows with the three type2 rows before the shared
            // ones.
            case 2:
                type2WxzcbmLl.setVisibility(View.VISIBLE);
                type2WxzcflLl.setVisibility(View.VISIBLE);
                type2WxzcmcLl.setVisibility(View.VISIBLE);
                ppLl.setVisibility(View.VISIBLE);
                ggxhLl.setVisibility(View.VISIBLE);
                snmLl.setVisibility(View.VISIBLE);
                slLl.setVisibility(View.VISIBLE);
                sjgmdjLl.setVisibility(View.VISIBLE);
                sjgmzjLl.setVisibility(View.VISIBLE);
                gsbmLl.setVisibility(View.VISIBLE);
                gsLl.setVisibility(View.VISIBLE);
                cwxtbmLl.setVisibility(View.VISIBLE);
                sybLl.setVisibility(View.VISIBLE);
                fphmLl.setVisibility(View.VISIBLE);
                fprqLl.setVisibility(View.VISIBLE);
                fpttLl.setVisibility(View.VISIBLE);
                break;
            // Type 3 leads with the service category, name and description rows and is the only
            // type that also shows the two service date rows, 18 rows in all.
            case 3:
                type3FwflLl.setVisibility(View.VISIBLE);
                type3FwmcLl.setVisibility(View.VISIBLE);
                type3FwmsLl.setVisibility(View.VISIBLE);
                ppLl.setVisibility(View.VISIBLE);
                ggxhLl.setVisibility(View.VISIBLE);
                snmLl.setVisibility(View.VISIBLE);
                slLl.setVisibility(View.VISIBLE);
                sjgmdjLl.setVisibility(View.VISIBLE);
                sjgmzjLl.setVisibility(View.VISIBLE);
                gsbmLl.setVisibility(View.VISIBLE);
                gsLl.setVisibility(View.VISIBLE);
                cwxtbmLl.setVisibility(View.VISIBLE);
                sybLl.setVisibility(View.VISIBLE);
                fphmLl.setVisibility(View.VISIBLE);
                fprqLl.setVisibility(View.VISIBLE);
                fpttLl.setVisibility(View.VISIBLE);
                fwksrqLl.setVisibility(View.VISIBLE);
                fwjsrqLl.setVisibility(View.VISIBLE);
                break;
        }
    }

}
