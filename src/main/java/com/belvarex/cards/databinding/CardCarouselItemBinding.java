/*
 * Abstract binding holding five views of a carousel item, among them a PointsCoin, plus a
 * protected CardModel field for subclasses. The constructor only passes the binding component,
 * root view and observed-field count to ViewDataBinding and stores the views it receives; nothing
 * here inflates a layout or sets the model.
 */
package com.belvarex.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvarex.cards.CardModel;
import com.belvarex.foundation.ui.view.PointsCoin;

public abstract class CardCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PointsCoin pointsCoin;

  @NonNull
  public final TextView title;

  protected CardModel mViewModel;

  protected CardCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView caption, TextView description, ImageView imageView, PointsCoin pointsCoin,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.description = description;
    this.imageView = imageView;
    this.pointsCoin = pointsCoin;
    this.title = title;
  }
}
