/*
 * Abstract base for the V2 carousel text item binding, holding the item model for the implementing
 * class to bind; it declares no views.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belvarex.cards.CarouselTextItemV2ItemModel;

public abstract class CardCarouselTextItemV2Binding extends ViewDataBinding {

    protected CarouselTextItemV2ItemModel mViewModel;

    protected CardCarouselTextItemV2Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
