/*
 * Binds CatDetailsAdapter.CatHolder when ButterKnife.bind runs on a new row. It looks up the
 * picture view and five text views, and attaches a click listener to the recycler_container view
 * that calls the holder's onCatSelected. The container is kept in a field so unbind can detach
 * that listener. unbind also nulls the holder's view fields and throws IllegalStateException if
 * called twice.
 */
package com.evtera.ui.adapter.cat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class CatDetailsAdapter$CatHolder_ViewBinding implements Unbinder {
  private CatDetailsAdapter.CatHolder target;

  private View recyclerContainerView;

  public CatDetailsAdapter$CatHolder_ViewBinding(final CatDetailsAdapter.CatHolder target, View source) {
    this.target = target;

    View view;
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.cat_icon_iv, "field 'photoIv'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.cat_name_tv, "field 'nameTextView'", TextView.class);
    target.breedTextView = Utils.findRequiredViewAsType(source, R.id.cat_breed_tv, "field 'breedTextView'", TextView.class);
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.cat_gender_tv, "field 'genderTextView'", TextView.class);
    target.ageTextView = Utils.findRequiredViewAsType(source, R.id.cat_age_tv, "field 'ageTextView'", TextView.class);
    target.wightTextView = Utils.findRequiredViewAsType(source, R.id.cat_weight_tv, "field 'wightTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recycler_container, "method 'onCatSelected'");
    recyclerContainerView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another before clicking
    // is re-enabled on the main thread, so rapid repeat taps do not call onCatSelected twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onCatSelected();
      }
    });
  }

  @Override
  public void unbind() {
    CatDetailsAdapter.CatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.nameTextView = null;
    target.breedTextView = null;
    target.genderTextView = null;
    target.ageTextView = null;
    target.wightTextView = null;

    recyclerContainerView.setOnClickListener(null);
    recyclerContainerView = null;
  }
}
