/*
 * Finds the view with id control_rod, checks that it is a JoyStick and stores it in the fragment's
 * controlPadView; unbind clears that field again.
 */
package com.evtera.ui.fragment.home.rod;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;
import com.erz.joysticklibrary.JoyStick;

public class PlayGameFragment_ViewBinding implements Unbinder {
  private PlayGameFragment target;

  public PlayGameFragment_ViewBinding(PlayGameFragment target, View source) {
    this.target = target;

    target.controlPadView = Utils.findRequiredViewAsType(source, R.id.control_rod, "field 'controlPadView'", JoyStick.class);
  }

  @Override
  public void unbind() {
    PlayGameFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controlPadView = null;
  }
}
