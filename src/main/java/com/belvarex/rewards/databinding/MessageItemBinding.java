/*
 * Abstract binding for the message_item row layout. It exposes the type icon ImageView and the
 * title, body and date TextViews, and holds the bindable MessageItemViewModel that feeds them.
 * DataBindingUtil inflates the layout through the static overloads and returns the concrete
 * subclass. That subclass implements setViewModel and, when bindings run, copies the model's icon
 * and strings into these views and wires the row's tap and long-press handlers.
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
 * Binding of layout message_item (written as the data binding compiler writes it, from its callers).
 */
public abstract class MessageItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView typeImageView;

  @NonNull
  public final android.widget.TextView titleTextView;

  @NonNull
  public final android.widget.TextView messageTextView;

  @NonNull
  public final android.widget.TextView dateTextView;

  /**
   * The same view model type that the empty and progress rows bind; it is null until setViewModel
   * is called and is read on every binding pass.
   */
  @Bindable
  protected com.belvarex.rewards.messages.viewmodel.MessageItemViewModel mViewModel;

  /**
   * The four views arrive in the order the subclass pulls them from its bindings array, from the
   * icon first to the date last.
   */
  protected MessageItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView typeImageView, android.widget.TextView titleTextView, android.widget.TextView messageTextView, android.widget.TextView dateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeImageView = typeImageView;
    this.titleTextView = titleTextView;
    this.messageTextView = messageTextView;
    this.dateTextView = dateTextView;
  }

  public abstract void setViewModel(@Nullable com.belvarex.rewards.messages.viewmodel.MessageItemViewModel viewModel);

  @Nullable
  public com.belvarex.rewards.messages.viewmodel.MessageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<MessageItemBinding>inflate(inflater, R.layout.message_item, root, attachToRoot, bindingComponent);
  }

}
