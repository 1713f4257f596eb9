/*
 * Abstract view binding for the R.layout.card layout. It holds the seven views of that layout as
 * final fields and a protected CardModel that a concrete subclass stores in setViewModel. Callers
 * get an instance through the static inflate methods: the three-argument form passes
 * DataBindingUtil's default component to the four-argument form, which inflates the layout and
 * returns the matching binding.
 */
package com.belvarex.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.cards.CardModel;
import com.belvarex.cards.R;

public abstract class CardBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  protected CardModel mViewModel;

  /**
   * Passes the binding component, root view and count of observed local fields up to
   * ViewDataBinding, then keeps the views it is given; it does no view lookup of its own.
   */
  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bannerText, ImageView close, TextView description, TextView header,
      ImageView headerImage, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerText = bannerText;
    this.close = close;
    this.description = description;
    this.header = header;
    this.headerImage = headerImage;
    this.image = image;
    this.title = title;
  }

  public abstract void setViewModel(CardModel viewModel);

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<CardBinding>inflateInternal(inflater, R.layout.card, root, attachToRoot, bindingComponent);
  }
}
