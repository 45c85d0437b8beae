/*
 * Binds RodFragment's device name view and play button on top of the base fragment bindings. The
 * button's click runs playGame through a DebouncingOnClickListener. unbind detaches that listener
 * and clears the fields before passing on to the base unbind.
 */
package com.evtera.ui.fragment.home.rod;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;
import com.evtera.ui.fragment.home.BaseDeviceFragment_ViewBinding;

public class RodFragment_ViewBinding extends BaseDeviceFragment_ViewBinding {
  private RodFragment target;

  private View playGameButtonView;

  public RodFragment_ViewBinding(final RodFragment target, View source) {
    // super runs first, so the base fields are bound before this class's own.
    super(target, source);

    this.target = target;

    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceNameTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.play_game_btn, "method 'playGame'");
    playGameButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playGame();
      }
    });
  }

  @Override
  public void unbind() {
    RodFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameTv = null;

    playGameButtonView.setOnClickListener(null);
    playGameButtonView = null;

    super.unbind();
  }
}
