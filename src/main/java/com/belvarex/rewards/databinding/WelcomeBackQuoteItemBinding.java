/*
 * Declares the typed handle for the welcome_back_quote_item layout: a quote TextView, an author
 * TextView and a bindable Quote variable. A caller inflates it and then calls setQuote. The
 * concrete subclass stores the quote and schedules the pass that writes its text and author into
 * the two views.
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
 * Binding of layout welcome_back_quote_item (written as the data binding compiler writes it, from its callers).
 */
public abstract class WelcomeBackQuoteItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView quoteTextView;

  @NonNull
  public final android.widget.TextView authorTextView;

  @Bindable
  protected com.belvarex.rewards.messages.core.model.Quote mQuote;

  protected WelcomeBackQuoteItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView quoteTextView, android.widget.TextView authorTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quoteTextView = quoteTextView;
    this.authorTextView = authorTextView;
  }

  public abstract void setQuote(@Nullable com.belvarex.rewards.messages.core.model.Quote quote);

  @Nullable
  public com.belvarex.rewards.messages.core.model.Quote getQuote() {
    return mQuote;
  }

  @NonNull
  public static WelcomeBackQuoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WelcomeBackQuoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil maps the layout id to the concrete subclass and returns it already tied to
    // the inflated views.
    return DataBindingUtil.<WelcomeBackQuoteItemBinding>inflate(inflater, R.layout.welcome_back_quote_item, root, attachToRoot, bindingComponent);
  }

}
