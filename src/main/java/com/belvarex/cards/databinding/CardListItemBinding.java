/*
 * Base binding for a single card list item. It keeps only the CardModel variable; the subclass
 * holds all the views.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belvarex.cards.CardModel;

public abstract class CardListItemBinding extends ViewDataBinding {

    // Variables
    protected CardModel mViewModel;

    protected CardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
