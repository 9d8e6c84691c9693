/*
 * Butter Knife view binding for MonitorMineFragment. The constructor looks up each bound id in the
 * inflated source view and stores it in the fragment's field of the same name, and unbind sets
 * those fields back to null. The ids and widget types here must match the @BindView annotations in
 * the fragment. If a view is absent or has the wrong type, findRequiredViewAsType fails, and the
 * quoted field name goes into its error message.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class MonitorMineFragment_ViewBinding implements Unbinder {
  private MonitorMineFragment target;

  /**
   * The binding keeps a reference to target so that unbind can clear the same fragment later.
   */
  public MonitorMineFragment_ViewBinding(MonitorMineFragment target, View source) {
    this.target = target;

    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", ImageView.class);
    target.tvMineNam = Utils.findRequiredViewAsType(source, R.id.tv_mine_nam, "field 'tvMineNam'", TextView.class);
    target.tvMineNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_num, "field 'tvMineNum'", TextView.class);
    target.llMineAttention = Utils.findRequiredViewAsType(source, R.id.ll_mine_attention, "field 'llMineAttention'", LinearLayout.class);
    target.llMinePush = Utils.findRequiredViewAsType(source, R.id.ll_mine_push, "field 'llMinePush'", LinearLayout.class);
    target.llMineVersion = Utils.findRequiredViewAsType(source, R.id.ll_mine_version, "field 'llMineVersion'", LinearLayout.class);
    target.llMineParent = Utils.findRequiredViewAsType(source, R.id.ll_mine_parent, "field 'llMineParent'", LinearLayout.class);
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.ivTitleReturn, "field 'ivTitleReturn'", ImageView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tv_versions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tv_versions'", TextView.class);
    target.llCityChoose = Utils.findRequiredViewAsType(source, R.id.llCityChoose, "field 'llCityChoose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MonitorMineFragment target = this.target;
    // Unbind works once. Because target is set to null before the fields are cleared, a second
    // call throws here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineHead = null;
    target.tvMineNam = null;
    target.tvMineNum = null;
    target.llMineAttention = null;
    target.llMinePush = null;
    target.llMineVersion = null;
    target.llMineParent = null;
    target.ivTitleReturn = null;
    target.tvAddr = null;
    target.tv_versions = null;
    target.llCityChoose = null;
  }
}
