/*
 * ButterKnife binding that finds iv_reserver_back and sends its clicks to
 * ParticipantConflictDetailsActivity.onClick through a DebouncingOnClickListener, which ignores
 * rapid repeat clicks. unbind clears the listener and the references.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class ParticipantConflictDetailsActivity_ViewBinding implements Unbinder {
  private ParticipantConflictDetailsActivity target;

  private View view7f090b7c;

  public ParticipantConflictDetailsActivity_ViewBinding(ParticipantConflictDetailsActivity target) {
    // With no explicit source view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ParticipantConflictDetailsActivity_ViewBinding(
      final ParticipantConflictDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent, naming 'onClick' in the message.
    view = Utils.findRequiredView(source, R.id.iv_reserver_back, "method 'onClick'");
    view7f090b7c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090b7c.setOnClickListener(null);
    view7f090b7c = null;
  }
}
