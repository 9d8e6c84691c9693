/*
 * Wires ActionActivity's annotated fields and click handler to its layout, in the form ButterKnife
 * generates for ButterKnife.bind. The constructor finds each view by id under the source view and
 * assigns it to the target's field. For the four clickable views it also keeps a private reference
 * and installs a debouncing listener that forwards to onViewClicked. unbind reverses this by
 * clearing the target's fields and removing the listeners, and it may run only once per binding.
 */
package com.melnono.oa.ui.home.work.sitemanagement.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.blurring.BlurringView;

public class ActionActivity_ViewBinding implements Unbinder {
  private ActionActivity target;

  private View ivCloseView;
  private View llBookLiveView;
  private View llBookMeetingView;
  private View rlBacViewView;

  public ActionActivity_ViewBinding(ActionActivity target) {
    // With only an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ActionActivity_ViewBinding(final ActionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, rather than leaving the field null.
    target.bvBlurringView = Utils.findRequiredViewAsType(source, R.id.bvBlurringView, "field 'bvBlurringView'", BlurringView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    // Kept so that unbind can still detach the listener after the target's field has been cleared.
    ivCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBookLive, "field 'llBookLive' and method 'onViewClicked'");
    target.llBookLive = Utils.castView(view, R.id.llBookLive, "field 'llBookLive'", LinearLayout.class);
    llBookLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBookMeeting, "field 'llBookMeeting' and method 'onViewClicked'");
    target.llBookMeeting = Utils.castView(view, R.id.llBookMeeting, "field 'llBookMeeting'", LinearLayout.class);
    llBookMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBacView, "field 'rlBacView' and method 'onViewClicked'");
    target.rlBacView = Utils.castView(view, R.id.rlBacView, "field 'rlBacView'", RelativeLayout.class);
    rlBacViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActionActivity target = this.target;
    // A second unbind finds target null and throws here instead of failing later on the view
    // references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bvBlurringView = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.ivClose = null;
    target.llBookLive = null;
    target.llBookMeeting = null;
    target.rlBacView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llBookLiveView.setOnClickListener(null);
    llBookLiveView = null;
    llBookMeetingView.setOnClickListener(null);
    llBookMeetingView = null;
    rlBacViewView.setOnClickListener(null);
    rlBacViewView = null;
  }
}
