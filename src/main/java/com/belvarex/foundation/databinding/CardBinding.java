/*
 * Holds typed references to five views of a card layout and the CardModel bound to them.
 * Subclasses supply setViewModel to set the bound model.
 */
package com.belvarex.foundation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.cards.CardModel;

public abstract class CardBinding extends ViewDataBinding {

  /**
   * The view references are fixed at construction. localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected CardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView description, TextView header, ImageView headerImage, ImageView image,
      TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.description = description;
    this.header = header;
    this.headerImage = headerImage;
    this.image = image;
    this.title = title;
  }
  public final TextView description;
  public final TextView header;
  public final ImageView headerImage;
  public final ImageView image;
  public final TextView title;
  /**
   * Protected and not final, so a subclass's setViewModel can replace it.
   */
  protected CardModel mViewModel;

  public abstract void setViewModel(CardModel viewModel);

}
