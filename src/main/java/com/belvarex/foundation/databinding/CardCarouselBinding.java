/*
 * Holds the view references and model slot for a carousel layout bound to a CardModel, leaving how
 * the model is applied to a subclass. The constructor stores views found by that subclass,
 * setViewModel is abstract, and getViewModel returns whatever the subclass put in mViewModel.
 */
package com.belvarex.foundation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.cards.CardModel;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public abstract class CardCarouselBinding extends ViewDataBinding {

    @NonNull
    public final EmptyRecyclerView carousel;
    @NonNull
    public final TextView carouselTitle;
    @NonNull
    public final TextView collectionTitle;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final Button seeAll;
    protected CardModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass can register.
     */
    protected CardCarouselBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        EmptyRecyclerView carousel,
        TextView carouselTitle,
        TextView collectionTitle,
        ConstraintLayout header,
        Button seeAll) {
        super(bindingComponent, root, localFieldCount);
        this.carousel = carousel;
        this.carouselTitle = carouselTitle;
        this.collectionTitle = collectionTitle;
        this.header = header;
        this.seeAll = seeAll;
    }
    public abstract void setViewModel(@Nullable CardModel viewModel);
    @Nullable
    public CardModel getViewModel() {
        return mViewModel;
    }
}
