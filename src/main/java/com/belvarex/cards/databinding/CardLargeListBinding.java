/*
 * Base binding for the large card list layout: it holds the carousel EmptyRecyclerView passed in
 * by a subclass, plus the CardModel variable that the subclass binds.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardLargeListBinding extends ViewDataBinding {

    @NonNull
    public final com.belvarex.foundation.ui.view.EmptyRecyclerView carousel;

    // Variables
    protected com.belvarex.cards.CardModel mViewModel;

    protected CardLargeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belvarex.foundation.ui.view.EmptyRecyclerView carousel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carousel = carousel;
    }


}
