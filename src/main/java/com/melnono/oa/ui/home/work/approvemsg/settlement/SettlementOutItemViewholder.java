/*
 * Holds references to the views of one list row so that code holding the holder can fill and show
 * or hide each row without looking views up again. The constructor resolves every public field
 * once through the inherited $$ lookup, passing the matching R.id, so all fields are set before
 * the holder is handed out.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SettlementOutItemViewholder extends BaseViewHolder {

    /**
     * Most fields come in pairs that share a name stem: a LinearLayout ending in ll/Ll and a
     * TextView ending in tv/Tv. The title views have no container of their own.
     */
    public LinearLayout  fylx_ll;
    public LinearLayout zcbh_ll;
    public LinearLayout ftje_ll;
    public LinearLayout  fymc_ll;
    public LinearLayout  ftgs_ll;
    public LinearLayout  ftgsdjr_ll;
    public LinearLayout  ftbm_ll;
    public LinearLayout  syb_ll;
    public LinearLayout  yskzkmyeLl;
    public LinearLayout  ysdykmyeLl;
    public TextView title_tv;
    public TextView ftgs_tv;
    public TextView  ftgsdjr_tv;
    public TextView  zcbh_tv;
    public TextView fymc_tv;
    public TextView fylx_tv;
    public TextView  ftje_tv;
    public TextView ftbm_tv;
    public TextView syb_tv;
    public TextView yskzkmyeTv;
    public TextView ysdykmyeTv;
    public LinearLayout   fristLevelUnitLl;
    public TextView fristLevelUnitTv;
    public LinearLayout secondLevelUnitLl;
    public TextView secondLevelUnitTv;
    public TextView frist_level_title_tv;
    public TextView second_level_title_tv;
    public LinearLayout  yjysdwbkmydzjjhyeLl;
    public TextView  yjysdwbkmydzjjhyeTv;
    /**
     * The view passed in must contain every id that initView looks up.
     */
    public SettlementOutItemViewholder(View view) {
        super(view);
        initView();
    }

    /**
     * Called only from the constructor. Its id names use the same spellings as the fields, so
     * renaming either side means updating both.
     */
    private void initView() {
        title_tv = $$(R.id.title_tv);
        fylx_ll = $$(R.id.fylx_ll);
        fylx_tv = $$(R.id.fylx_tv);
        fymc_ll = $$(R.id.fymc_ll);
        fymc_tv = $$(R.id.fymc_tv);
        ftgs_ll =  $$(R.id.ftgs_ll);
        ftgs_tv = $$(R.id.ftgs_tv);
        ftgsdjr_ll = $$(R.id.ftgsdjr_ll);
        ftgsdjr_tv =$$(R.id.ftgsdjr_tv);
        ftbm_ll = $$(R.id.ftbm_ll);
        ftbm_tv = $$(R.id.ftbm_tv);
        syb_ll = $$(R.id.syb_ll);
        syb_tv = $$(R.id.syb_tv);
        zcbh_ll = $$(R.id.zcbh_ll);
        zcbh_tv = $$(R.id.zcbh_tv);
        ftje_ll = $$(R.id.ftje_ll);
        ftje_tv = $$(R.id.ftje_tv);
        yskzkmyeLl = $$(R.id.yskzkmye_ll);
        ysdykmyeLl = $$(R.id.ysdykmye_ll);
        yskzkmyeTv = $$(R.id.yskzkmye_tv);
        ysdykmyeTv = $$(R.id.ysdykmye_tv);
        fristLevelUnitLl = $$(R.id.frist_level_unit_ll);
        fristLevelUnitTv = $$(R.id.frist_level_unit_tv);
        secondLevelUnitLl = $$(R.id.second_level_unit_ll);
        secondLevelUnitTv = $$(R.id.second_level_unit_tv);
        frist_level_title_tv = $$(R.id.frist_level_title_tv);
        second_level_title_tv = $$(R.id.second_level_title_tv);
        yjysdwbkmydzjjhyeLl = $$(R.id.yjysdwbkmydzjjhye_ll);
        yjysdwbkmydzjjhyeTv = $$(R.id.yjysdwbkmydzjjhye_tv);
    }
}
