/*
 * Abstract base binding for a V2 carousel card, exposing a header container, three title text
 * views and an EmptyRecyclerView for the items, plus a protected CardModel field for a subclass to
 * bind.
 */
package com.belvarex.cards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belvarex.cards.CardModel;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public abstract class CardCarouselV2Binding extends ViewDataBinding {

    protected CardModel mViewModel;

    @NonNull
    public final EmptyRecyclerView carousel;
    @NonNull
    public final TextView carouselTitle;
    @NonNull
    public final TextView collectionTitle;
    @NonNull
    public final TextView collectionTitleSpannable;
    @NonNull
    public final ConstraintLayout header;

    /**
     * Stores views already located by the caller; localFieldCount tells ViewDataBinding how many
     * observable slots the subclass will register.
     */
    protected CardCarouselV2Binding(Object bindingComponent, View root, int localFieldCount
        , EmptyRecyclerView carousel
        , TextView carouselTitle
        , TextView collectionTitle
        , TextView collectionTitleSpannable
        , ConstraintLayout header
    ) {
        super(bindingComponent, root, localFieldCount);
        this.carousel = carousel;
        this.carouselTitle = carouselTitle;
        this.collectionTitle = collectionTitle;
        this.collectionTitleSpannable = collectionTitleSpannable;
        this.header = header;
    }
}
