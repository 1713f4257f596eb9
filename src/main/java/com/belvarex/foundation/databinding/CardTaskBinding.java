/*
 * Data binding for the task card. It holds the layout's button, close icon, description and title
 * as final fields, plus the bound TaskCardModel. Subclasses implement setViewModel, and
 * getViewModel returns the last stored model, or null before one is set.
 */
package com.belvarex.foundation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.cards.TaskCardModel;

/**
 * Binding for the task card layout, with one field per bound view; CardTaskBindingImpl binds a
 * TaskCardModel onto them.
 */
public abstract class CardTaskBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonTitle;
  @NonNull
  public final ImageView close;
  @NonNull
  public final TextView description;
  @NonNull
  public final TextView title;
  /**
   * Bindable, so binding expressions on viewModel can be refreshed when it is replaced.
   */
  @Bindable
  protected TaskCardModel mViewModel;

  protected CardTaskBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Button buttonTitle, ImageView close, TextView description, TextView title) {
    // localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(bindingComponent, root, localFieldCount);
    this.buttonTitle = buttonTitle;
    this.close = close;
    this.description = description;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable TaskCardModel viewModel);

  @Nullable
  public TaskCardModel getViewModel() {
    return mViewModel;
  }
}
