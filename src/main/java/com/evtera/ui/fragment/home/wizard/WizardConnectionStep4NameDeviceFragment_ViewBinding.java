/*
 * View binder for the device-naming step. The constructor looks up the name input and the
 * description text by id, assigns them to the fragment, and routes debounced clicks on the action
 * button to onSaveButtonClick. unbind clears the fields and the listener again and may run only
 * once.
 */
package com.evtera.ui.fragment.home.wizard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;
import com.evtera.ui.view.CustomEditTextView;

public class WizardConnectionStep4NameDeviceFragment_ViewBinding implements Unbinder {
  private WizardConnectionStep4NameDeviceFragment target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View view;

  public WizardConnectionStep4NameDeviceFragment_ViewBinding(WizardConnectionStep4NameDeviceFragment target,
      View source) {
    this.target = target;

    target.editTextView = Utils.findRequiredViewAsType(source, R.id.device_name_et, "field 'editTextView'", CustomEditTextView.class);
    target.step4DescriptionTextView = Utils.findRequiredViewAsType(source, R.id.step4_description, "field 'step4DescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wizard_step_name_device_action_btn, "method 'onSaveButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    WizardConnectionStep4NameDeviceFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextView = null;
    target.step4DescriptionTextView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view.setOnClickListener(null);
    view = null;
  }
}
