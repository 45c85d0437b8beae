/*
 * Connects a CatFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns the fragment's fields and installs listeners that call back into fragment methods,
 * and unbind undoes all of it. The class keeps its own reference to every view that got a
 * listener, so unbind can detach listeners without relying on the fragment's fields. The
 * constructor needs the inflated layout, and unbind may run once per instance; a second call
 * throws.
 */
package com.evtera.ui.fragment.settings.cats;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class CatFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and its null value is what marks the bindings as already cleared.
   */
  private CatFragment target;

  private View catNameView;

  /**
   * Kept because removeTextChangedListener needs the exact watcher instance that was added.
   */
  private TextWatcher catNameTextWatcher;

  private View catBreedRowView;

  private View catAgeRowView;

  private View catGenderRowView;

  private View catWeightRowView;

  private View catSelectPictureView;

  private View catRemoveView;

  public CatFragment_ViewBinding(final CatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method that needed the view, so the error message points at them.
    view = Utils.findRequiredView(source, R.id.cat_name_et, "field 'catNameEt' and method 'onNameChanged'");
    target.catNameEt = Utils.castView(view, R.id.cat_name_et, "field 'catNameEt'", EditText.class);
    catNameView = view;
    // Only afterTextChanged forwards, and it passes the whole Editable once per edit. As a result,
    // onNameChanged sees the full current text rather than the changed range.
    catNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onNameChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(catNameTextWatcher);
    target.catBreedTv = Utils.findRequiredViewAsType(source, R.id.cat_breed_tv, "field 'catBreedTv'", TextView.class);
    target.catAgeTv = Utils.findRequiredViewAsType(source, R.id.cat_age_tv, "field 'catAgeTv'", TextView.class);
    target.catGenderTv = Utils.findRequiredViewAsType(source, R.id.cat_gender_tv, "field 'catGenderTv'", TextView.class);
    target.catWeightTv = Utils.findRequiredViewAsType(source, R.id.cat_weight_tv, "field 'catWeightTv'", TextView.class);
    target.catRemoveContainer = Utils.findRequiredView(source, R.id.cat_remove_btn_container, "field 'catRemoveContainer'");
    target.catPictureIv = Utils.findRequiredViewAsType(source, R.id.cat_picture_iv, "field 'catPictureIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cat_breed_row_fl, "method 'onBreedClick'");
    catBreedRowView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread. A fast double tap on the row therefore calls onBreedClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBreedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_age_row_fl, "method 'onAgeClick'");
    catAgeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAgeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_gender_row_fl, "method 'onGenderClick'");
    catGenderRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onGenderClick and onDeleteCatClick are the only handlers in this class that receive the
        // clicked view.
        target.onGenderClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_weight_row_fl, "method 'onWeightClick'");
    catWeightRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_select_picture_btn, "method 'onSelectPictureClick'");
    catSelectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectPictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_remove_btn, "method 'onDeleteCatClick'");
    catRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteCatClick(clickedView);
      }
    });
    // cat_select_picture_btn is collected here and also has its own click listener above. The list
    // order is breed, age, gender and weight indicators, then the picture button.
    target.editModeIndicators = Utils.listOf(Utils.findRequiredView(source, R.id.cat_breed_indicator, "field 'editModeIndicators'"), Utils.findRequiredView(source, R.id.cat_age_indicator, "field 'editModeIndicators'"), Utils.findRequiredView(source, R.id.cat_gender_indicator, "field 'editModeIndicators'"), Utils.findRequiredView(source, R.id.cat_weight_indicator, "field 'editModeIndicators'"), Utils.findRequiredView(source, R.id.cat_select_picture_btn, "field 'editModeIndicators'"));
    // The name field and the four row containers are collected again here. The same View objects
    // are reachable both through this list and through the listener references kept above.
    target.editModeControls = Utils.listOf(Utils.findRequiredView(source, R.id.cat_name_et, "field 'editModeControls'"), Utils.findRequiredView(source, R.id.cat_breed_row_fl, "field 'editModeControls'"), Utils.findRequiredView(source, R.id.cat_age_row_fl, "field 'editModeControls'"), Utils.findRequiredView(source, R.id.cat_gender_row_fl, "field 'editModeControls'"), Utils.findRequiredView(source, R.id.cat_weight_row_fl, "field 'editModeControls'"));
  }

  @Override
  public void unbind() {
    CatFragment target = this.target;
    // A second unbind reaches this throw, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catNameEt = null;
    target.catBreedTv = null;
    target.catAgeTv = null;
    target.catGenderTv = null;
    target.catWeightTv = null;
    target.catRemoveContainer = null;
    target.catPictureIv = null;
    target.editModeIndicators = null;
    target.editModeControls = null;

    ((TextView) catNameView).removeTextChangedListener(catNameTextWatcher);
    // The watcher is removed before the references are dropped. Once catNameView is null, the
    // watcher could no longer be reached to detach it.
    catNameTextWatcher = null;
    catNameView = null;

    // Each click listener captured target, so it is cleared to stop the view from calling into the
    // fragment after unbind.
    catBreedRowView.setOnClickListener(null);
    catBreedRowView = null;
    catAgeRowView.setOnClickListener(null);
    catAgeRowView = null;
    catGenderRowView.setOnClickListener(null);
    catGenderRowView = null;
    catWeightRowView.setOnClickListener(null);
    catWeightRowView = null;
    catSelectPictureView.setOnClickListener(null);
    catSelectPictureView = null;
    catRemoveView.setOnClickListener(null);
    catRemoveView = null;
  }
}
