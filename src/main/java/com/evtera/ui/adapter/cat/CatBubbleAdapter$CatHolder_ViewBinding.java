/*
 * Binds CatBubbleAdapter.CatHolder for ButterKnife.bind. The constructor looks up the text view
 * and card container in the row view and resolves the two gradient colours and the minimum
 * gradient size from the row's context. unbind clears only the view fields and keeps the resolved
 * numbers; a second unbind throws IllegalStateException.
 */
package com.evtera.ui.adapter.cat;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;

public class CatBubbleAdapter$CatHolder_ViewBinding implements Unbinder {
  private CatBubbleAdapter.CatHolder target;

  public CatBubbleAdapter$CatHolder_ViewBinding(CatBubbleAdapter.CatHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text, "field 'textTv'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.bubble_container, "field 'containerView'", CardView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.minCatColor = ContextCompat.getColor(context, R.color.cat_color_min);
    target.maxCatColor = ContextCompat.getColor(context, R.color.cat_color_max);
    target.minColorsInGradient = res.getInteger(R.integer.min_colors_in_gradient);
  }

  @Override
  public void unbind() {
    CatBubbleAdapter.CatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.containerView = null;
  }
}
