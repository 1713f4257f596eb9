/*
 * Declares the data-binding base for the card UI layout: it keeps the CardModel variable and seven
 * final view references. A concrete subclass supplies the views and the observable slot count
 * through the constructor, and binds the model.
 */
package com.belvarex.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvarex.cards.CardModel;

public abstract class CardUiV2Binding extends ViewDataBinding {

  protected CardModel mViewModel;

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

  /**
   * The views come from the subclass, already located and cast. The slot count goes to
   * ViewDataBinding and sets how many observables the subclass can register.
   */
  protected CardUiV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
}
