/*
 * Base type for a carousel text item binding that holds only a bindable ItemModel and no view
 * references. A subclass performs the binding.
 */
package com.belvarex.foundation.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardCarouselTextItemBinding extends ViewDataBinding {

    @Bindable
    protected com.belvarex.foundation.cards.CardModel.CardType.CarouselTextItem.ItemModel mViewModel;

    protected CardCarouselTextItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
