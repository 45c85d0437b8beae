/*
 * Wires step 0's action button to actionBtnClick through a debounced listener and detaches it on
 * unbind; a repeated unbind throws IllegalStateException.
 */
package com.evtera.ui.fragment.home.wizard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class WizardConnectionStep0Fragment_ViewBinding implements Unbinder {
  private WizardConnectionStep0Fragment target;

  private View actionButton;

  public WizardConnectionStep0Fragment_ViewBinding(final WizardConnectionStep0Fragment target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks wizard_step_0_action_btn, naming actionBtnClick in
    // the message.
    view = Utils.findRequiredView(source, R.id.wizard_step_0_action_btn, "method 'actionBtnClick'");
    actionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    actionButton.setOnClickListener(null);
    actionButton = null;
  }
}
