/*
 * Binds SelectBreedAdapter.BreedHolder for ButterKnife.bind. It fetches the image, name and
 * selection-indicator views from the row. It sends clicks on recycler_container to the holder's
 * onItemClick through a debouncing listener, which ignores rapid repeat clicks. unbind nulls those
 * view fields, detaches the click listener from the stored container view, and throws
 * IllegalStateException on a second call.
 */
package com.evtera.ui.adapter.cat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class SelectBreedAdapter$BreedHolder_ViewBinding implements Unbinder {
  private SelectBreedAdapter.BreedHolder target;

  private View recyclerContainerView;

  public SelectBreedAdapter$BreedHolder_ViewBinding(final SelectBreedAdapter.BreedHolder target, View source) {
    this.target = target;

    View view;
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.breed_icon_iv, "field 'photoIv'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.breed_name_tv, "field 'nameTextView'", TextView.class);
    target.breedIndicatorIv = Utils.findRequiredViewAsType(source, R.id.breed_selected_indicator_iv, "field 'breedIndicatorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recycler_container, "method 'onItemClick'");
    // The container is kept so unbind can remove the click listener from the same view.
    recyclerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectBreedAdapter.BreedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.nameTextView = null;
    target.breedIndicatorIv = null;

    recyclerContainerView.setOnClickListener(null);
    recyclerContainerView = null;
  }
}
