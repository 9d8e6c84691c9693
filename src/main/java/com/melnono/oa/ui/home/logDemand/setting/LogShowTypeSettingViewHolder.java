/*
 * Binds a header and three selectable rows and keeps the on/off state of each row in public flags.
 * Tapping a row flips its icon and flag. clickAction then rebuilds a code string from all three
 * flags and passes it to the registered TypeClickListener. setSelect sets the icons and flags
 * together without calling the listener, so loaded state can be shown without triggering a save.
 */
package com.melnono.oa.ui.home.logDemand.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class LogShowTypeSettingViewHolder extends BaseViewHolder {

    public ImageView ivleft;
    public ImageView ivClose;
    public RelativeLayout ribaoRl;
    public RelativeLayout zhoubaoRl;
    public RelativeLayout yuebaoRl;
    public ImageView ribaoIv;
    public ImageView zhoubaoIv;
    public ImageView yuebaoIv;
    public TextView tvTitle;

    /**
     * These flags must match the row icons; the click handlers and setSelect always update both
     * together.
     */
    public boolean riBaoSelect = false;//日报是否选中
    public boolean zhouBaoSelect = false;//周报是否选中
    public boolean yueBaoSelect = false;//月报是否选中

    private TypeClickListener typeClickListener;

    public LogShowTypeSettingViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        ivleft = $$(R.id.iv_left);
        ivClose = $$(R.id.iv_close);
        tvTitle = $$(R.id.tv_title);
        ribaoRl = $$(R.id.ribao_rl);
        zhoubaoRl = $$(R.id.zhoubao_rl);
        yuebaoRl = $$(R.id.yuebao_rl);
        ribaoIv = $$(R.id.ribao_iv);
        zhoubaoIv = $$(R.id.zhoubao_iv);
        yuebaoIv = $$(R.id.yuebao_iv);
        ribaoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is picked from the old value before it is flipped, so it ends up
                // showing the new state.
                if (riBaoSelect) {
                    ribaoIv.setBackgroundResource(R.drawable.newoa_no_selected);
                } else {
                    ribaoIv.setBackgroundResource(R.drawable.newoa_selected);
                }
                riBaoSelect = !riBaoSelect;
                clickAction();
            }
        });
        zhoubaoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhouBaoSelect) {
                    zhoubaoIv.setBackgroundResource(R.drawable.newoa_no_selected);
                } else {
                    zhoubaoIv.setBackgroundResource(R.drawable.newoa_selected);
                }
                zhouBaoSelect = !zhouBaoSelect;
                clickAction();
            }
        });

        yuebaoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yueBaoSelect) {
                    yuebaoIv.setBackgroundResource(R.drawable.newoa_no_selected);
                } else {
                    yuebaoIv.setBackgroundResource(R.drawable.newoa_selected);
                }
                yueBaoSelect = !yueBaoSelect;
                clickAction();
            }
        });
    }

    //页面点击事件回调
    public void setTypeClickListener(TypeClickListener typeClickListener) {
        this.typeClickListener = typeClickListener;
    }

    //页面点击事件回调
    private void clickAction () {
        // Builds codes in ascending order: with the first and third rows on, it gives "1" then
        // "1,3". type stays null if no listener is set or if every row is off.
        String type = null;
        if (typeClickListener != null) {
            //1：代表日报，2：代表周报，3：代表月报
            if (riBaoSelect && zhouBaoSelect && yueBaoSelect) {//全选
                type = "1,2,3";
            } else {//按顺序依次添加对应的状态
                if (riBaoSelect) {
                    type = "1";
                } if (zhouBaoSelect) {
                    if (type != null) {
                        type = type + ",2";
                    } else {
                        type = "2";
                    }
                } if (yueBaoSelect) {
                    if (type != null) {
                        type = type + ",3";
                    } else {
                        type = "3";
                    }
                }
            }
        }
        // The listener is still called with null when nothing is selected.
        if (typeClickListener != null) {
            typeClickListener.typeClick(type);
        }
    }

    //进页面设置页面状态使用
    public void setSelect(boolean riBaoSelect, boolean zhouBaoSelect, boolean yueBaoSelect) {
        // Unlike a tap, this sets the state directly and does not call clickAction, so no save
        // request is sent.
        if (riBaoSelect) {
            ribaoIv.setBackgroundResource(R.drawable.newoa_selected);
        } else {
            ribaoIv.setBackgroundResource(R.drawable.newoa_no_selected);
        }
        if (zhouBaoSelect) {
            zhoubaoIv.setBackgroundResource(R.drawable.newoa_selected);
        } else {
            zhoubaoIv.setBackgroundResource(R.drawable.newoa_no_selected);
        }
        if (yueBaoSelect) {
            yuebaoIv.setBackgroundResource(R.drawable.newoa_selected);
        } else {
            yuebaoIv.setBackgroundResource(R.drawable.newoa_no_selected);
        }
        this.riBaoSelect = riBaoSelect;
        this.zhouBaoSelect = zhouBaoSelect;
        this.yueBaoSelect = yueBaoSelect;
    }

    /**
     * type is a comma-joined, ascending list of the selected codes, or null if none is selected.
     */
    public interface TypeClickListener {
        /*
         * @param type 1：代表日报，2：代表周报，3：代表月报, 如type=1,2
         */
        void typeClick(String type);
    }

}
