/*
 * Connects a DailyPortionHolder to its row. The constructor looks up the value and name text views
 * and stores them in the holder's fields. It then finds the plus and minus views and routes their
 * clicks to the holder's plus and minus methods. Both click views are kept in fields so unbind can
 * detach their listeners later.
 */
package com.evtera.ui.adapter.portion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class DailyPortionAdapter$DailyPortionHolder_ViewBinding implements Unbinder {
  private DailyPortionAdapter.DailyPortionHolder target;

  private View plusView;

  private View minusView;

  public DailyPortionAdapter$DailyPortionHolder_ViewBinding(
      final DailyPortionAdapter.DailyPortionHolder target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not a
    // TextView, so a layout missing either id fails here rather than later.
    target.portionValueTv = Utils.findRequiredViewAsType(source, R.id.daily_portion_value, "field 'portionValueTv'", TextView.class);
    target.dailyPortionNameTv = Utils.findRequiredViewAsType(source, R.id.daily_portion_name, "field 'dailyPortionNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daily_portion_plus, "method 'plus'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.plus();
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_portion_minus, "method 'minus'");
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.minus();
      }
    });
  }

  @Override
  public void unbind() {
    DailyPortionAdapter.DailyPortionHolder target = this.target;
    // The target field doubles as the already-unbound flag. It is nulled before the views are
    // released, so a second unbind fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portionValueTv = null;
    target.dailyPortionNameTv = null;

    plusView.setOnClickListener(null);
    plusView = null;
    minusView.setOnClickListener(null);
    minusView = null;
  }
}
