/*
 * Binds SelectCatAdapter.SelectableCatHolder for ButterKnife.bind. It looks up the picture, name
 * and related-to views and the checkbox, and routes the checkbox's checked changes to the holder's
 * onCatCheckedChanged. unbind nulls the view fields, removes the checked-change listener from the
 * stored checkbox view, and throws IllegalStateException on a second call.
 */
package com.evtera.ui.adapter.cat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;

public class SelectCatAdapter$SelectableCatHolder_ViewBinding implements Unbinder {
  private SelectCatAdapter.SelectableCatHolder target;

  private View checkBoxView;

  public SelectCatAdapter$SelectableCatHolder_ViewBinding(final SelectCatAdapter.SelectableCatHolder target, View source) {
    this.target = target;

    View view;
    target.pictureIv = Utils.findRequiredViewAsType(source, R.id.cat_picture_iv, "field 'pictureIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.cat_name_tv, "field 'nameTv'", TextView.class);
    // One lookup serves both the selectedCb field and the listener, so castView checks that this
    // same view is a CheckBox.
    view = Utils.findRequiredView(source, R.id.cat_cb, "field 'selectedCb' and method 'onCatCheckedChanged'");
    target.selectedCb = Utils.castView(view, R.id.cat_cb, "field 'selectedCb'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // This fires for programmatic setChecked calls that change the state as well as for user
        // taps, which matters for SelectableCatHolder.onBind.
        target.onCatCheckedChanged(isChecked);
      }
    });

    target.catRelatedToTv = Utils.findRequiredViewAsType(source, R.id.cat_related_to_tv, "field 'catRelatedToTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCatAdapter.SelectableCatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureIv = null;
    target.nameTv = null;
    target.selectedCb = null;
    target.catRelatedToTv = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
  }
}
