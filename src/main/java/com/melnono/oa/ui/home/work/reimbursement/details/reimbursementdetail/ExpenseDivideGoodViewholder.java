/*
 * Holds references to the text views in one expense_divide_good_item card and to the line layouts
 * that enclose them. All of them are looked up once when the holder is built, so
 * ExpenseDivideGoodDetailsAdapter can set text and visibility without searching the view tree on
 * each bind. Each text view except title_tv has a matching LinearLayout, which the adapter hides
 * as a whole when the value is missing.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ExpenseDivideGoodViewholder  extends BaseViewHolder {

    public TextView
            title_tv,
            fymc_tv,
            ddbh_tv,
            spmc_tv,
            spbh_tv,
            bm_tv,
            bmfb_tv,
            syb_tv,
            rf_tv,
            sfbc_tv,
            sfbzs_tv,
            fycb_tv,
            yskzkmyeTv,
            ysdykmyeTv,
            yjysdwbkmydzjjhyeTv;

    public LinearLayout fymc_ll, ddbh_ll, spmc_ll, spbh_ll, bm_ll, bmfb_ll, syb_ll, rf_ll, sfbc_ll, sfbzs_ll, fycb_ll, yskzkmyeLl, ysdykmyeLl, yjysdwbkmydzjjhyeLl;

    /**
     * Looks up every view right after the base constructor runs, so all fields are assigned before
     * the adapter binds anything.
     */
    public ExpenseDivideGoodViewholder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each field is assigned from the R.id of the matching name in the card layout. The only
     * difference is that the budget fields map their Ll and Tv suffixes to _ll and _tv ids.
     */
    private void initView() {
        title_tv = $$(R.id.title_tv);
        fymc_ll = $$(R.id.fymc_ll);
        ddbh_ll = $$(R.id.ddbh_ll);
        spmc_ll = $$(R.id.spmc_ll);
        spbh_ll = $$(R.id.spbh_ll);
        bm_ll = $$(R.id.bm_ll);
        bmfb_ll = $$(R.id.bmfb_ll);
        syb_ll = $$(R.id.syb_ll);
        rf_ll = $$(R.id.rf_ll);
        sfbc_ll = $$(R.id.sfbc_ll);
        sfbzs_ll = $$(R.id.sfbzs_ll);
        fycb_ll = $$(R.id.fycb_ll);

        fymc_tv = $$(R.id.fymc_tv);
        ddbh_tv = $$(R.id.ddbh_tv);
        spmc_tv = $$(R.id.spmc_tv);
        spbh_tv = $$(R.id.spbh_tv);
        bm_tv = $$(R.id.bm_tv);
        bmfb_tv = $$(R.id.bmfb_tv);
        syb_tv = $$(R.id.syb_tv);
        rf_tv = $$(R.id.rf_tv);
        sfbc_tv = $$(R.id.sfbc_tv);
        sfbzs_tv = $$(R.id.sfbzs_tv);
        fycb_tv = $$(R.id.fycb_tv);

        yskzkmyeLl = $$(R.id.yskzkmye_ll);
        ysdykmyeLl = $$(R.id.ysdykmye_ll);
        yskzkmyeTv = $$(R.id.yskzkmye_tv);
        ysdykmyeTv = $$(R.id.ysdykmye_tv);

        yjysdwbkmydzjjhyeLl = $$(R.id.yjysdwbkmydzjjhye_ll);
        yjysdwbkmydzjjhyeTv = $$(R.id.yjysdwbkmydzjjhye_tv);
    }
}
