/*
 * Abstract binding for the message_empty_item layout. It exposes the TextView that shows the
 * empty-list text and holds the bindable MessageItemViewModel, the same model type the message and
 * progress rows bind. The inflate overloads hand the layout id to DataBindingUtil, which returns
 * the concrete subclass that binds the text and its size.
 */
package com.belvarex.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.rewards.R;

/**
 * Binding of layout message_empty_item (written as the data binding compiler writes it, from its callers).
 */
public abstract class MessageEmptyItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyTextView;

  /**
   * Read by getViewModel and by the subclass when binding; the concrete setter stores it, so it
   * stays null until one is set.
   */
  @Bindable
  protected com.belvarex.rewards.messages.viewmodel.MessageItemViewModel mViewModel;

  protected MessageEmptyItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView emptyTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTextView = emptyTextView;
  }

  public abstract void setViewModel(@Nullable com.belvarex.rewards.messages.viewmodel.MessageItemViewModel viewModel);

  @Nullable
  public com.belvarex.rewards.messages.viewmodel.MessageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<MessageEmptyItemBinding>inflate(inflater, R.layout.message_empty_item, root, attachToRoot, bindingComponent);
  }

}
