package com.belvarex.cards.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belvarex.cards.CardModel;

/**
 * Binding for a text item of a card carousel.
 */
public abstract class CardCarouselTextItemBinding extends ViewDataBinding {

  /**
   * ItemModel for the Carousel Item View.
   */
  protected CardModel.CardType.CarouselTextItem.ItemModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register for change
   * tracking.
   */
  protected CardCarouselTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
