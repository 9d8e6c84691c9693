/*
 * Connects an ActionDialog to its layout: ButterKnife.bind locates this class by name and calls
 * the two-argument constructor, which fills the dialog's view fields and routes clicks on the
 * three buttons to onViewClicked. unbind reverses this and can run only once per instance.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class ActionDialog_ViewBinding implements Unbinder {
  private ActionDialog target;

  private View viewTvOtherChoose;

  private View viewTvCancel;

  private View viewTvConfirm;

  public ActionDialog_ViewBinding(ActionDialog target) {
    // Without an explicit source, views are looked up in the dialog window's decor view, so the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActionDialog_ViewBinding(final ActionDialog target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the ID or the view has the wrong type, so the layout
    // and the fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvOtherChoose, "field 'tvOtherChoose' and method 'onViewClicked'");
    target.tvOtherChoose = Utils.castView(view, R.id.tvOtherChoose, "field 'tvOtherChoose'", TextView.class);
    viewTvOtherChoose = view;
    // Debouncing drops a further click that arrives before the previous one has been handled,
    // which keeps a quick double tap from firing two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vButtonDivider = Utils.findRequiredView(source, R.id.vButtonDivider, "field 'vButtonDivider'");
  }

  @Override
  public void unbind() {
    ActionDialog target = this.target;
    // A second unbind fails here, and the target reference is cleared first so the binding no
    // longer holds the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvOtherChoose = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.vButtonDivider = null;

    viewTvOtherChoose.setOnClickListener(null);
    viewTvOtherChoose = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
