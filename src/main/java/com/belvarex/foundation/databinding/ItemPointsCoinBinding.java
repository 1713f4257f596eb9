/*
 * Holds the single PointsCoin view of the points-coin item layout, with inflate helpers that
 * create the layout without a parent and return its binding. The one-argument inflate passes the
 * default component from DataBindingUtil. The deprecated form accepts the component as an Object.
 */
package com.belvarex.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.R;
import com.belvarex.foundation.ui.view.PointsCoin;

public abstract class ItemPointsCoinBinding extends ViewDataBinding {
  @NonNull
  public final PointsCoin zeroPointCoinImage;

  protected ItemPointsCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PointsCoin zeroPointCoinImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zeroPointCoinImage = zeroPointCoinImage;
  }

  @NonNull
  public static ItemPointsCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemPointsCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToParent false leaves the inflated root detached, so the caller
    // must add it to a container itself.
    return ViewDataBinding.<ItemPointsCoinBinding>inflateInternal(inflater, R.layout.item_points_coin, null, false, bindingComponent);
  }
}
