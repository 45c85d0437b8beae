/*
 * Wires the not-found screen's retry button to tryAgain through a debounced click listener, and
 * detaches it on unbind; unbinding twice throws IllegalStateException.
 */
package com.evtera.ui.fragment.home.wizard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class WizardConnectionErrorNotFoundFragment_ViewBinding implements Unbinder {
  private WizardConnectionErrorNotFoundFragment target;

  private View tryAgainButton;

  public WizardConnectionErrorNotFoundFragment_ViewBinding(
      final WizardConnectionErrorNotFoundFragment target, View source) {
    this.target = target;

    View view;
    // Throws if try_again_btn is missing from the layout, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.try_again_btn, "method 'tryAgain'");
    tryAgainButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryAgain();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tryAgainButton.setOnClickListener(null);
    tryAgainButton = null;
  }
}
