/*
 * Abstract binding for the card carousel layout. It exposes the layout's recycler view, two title
 * views, header container and see-all button, plus the CardModel that setViewModel implementations
 * store and getViewModel returns. The two inflate methods work the same way as the single-card
 * binding: the short form fills in DataBindingUtil's default component, and the long form inflates
 * R.layout.card_carousel and returns the concrete binding.
 */
package com.belvarex.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.cards.CardModel;
import com.belvarex.cards.R;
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
   * Only stores the views. The local field count passed in fixes how many observable slots
   * ViewDataBinding tracks for this binding.
   */
  protected CardCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyRecyclerView carousel, TextView carouselTitle, TextView collectionTitle,
      ConstraintLayout header, Button seeAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carousel = carousel;
    this.carouselTitle = carouselTitle;
    this.collectionTitle = collectionTitle;
    this.header = header;
    this.seeAll = seeAll;
  }

  public abstract void setViewModel(CardModel viewModel);

  /**
   * Returns the model last passed to setViewModel, or null before any has been set.
   */
  public CardModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardCarouselBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardCarouselBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Inflates R.layout.card_carousel; the returned binding has already scheduled its first
    // rebind.
    return ViewDataBinding.<CardCarouselBinding>inflateInternal(inflater, R.layout.card_carousel,
        root, attachToRoot, bindingComponent);
  }
}
