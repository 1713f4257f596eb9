/*
 * Declares the data binding class for the collection card list layout and exposes its
 * EmptyRecyclerView. The static inflate methods inflate R.layout.item_collection_card_list through
 * ViewDataBinding.inflateInternal, and a concrete subclass supplies the binding behaviour.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public abstract class ItemCollectionCardListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyRecyclerView collectionList;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemCollectionCardListBindingImpl passes 0.
   */
  protected ItemCollectionCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyRecyclerView collectionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionList = collectionList;
  }

  /**
   * Uses the component last set with DataBindingUtil.setDefaultComponent, which may be null.
   */
  @NonNull
  public static ItemCollectionCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object rather than a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCollectionCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root.
    return ViewDataBinding.<ItemCollectionCardListBinding>inflateInternal(inflater, R.layout.item_collection_card_list, root, attachToRoot, component);
  }
}
