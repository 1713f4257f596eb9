/*
 * Abstract binding for a contact row that exposes the title TextView and arrow ImageView and holds
 * the ContactItemViewModel; the subclass decides how setting the view model updates the views.
 */
package com.belvarex.crm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvarex.crm.contact.contactlist.viewmodel.ContactItemViewModel;

public abstract class ViewContactItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactUsTitle;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Read by the subclass when bindings run and on click; it stays null until setViewModel is
   * called.
   */
  protected ContactItemViewModel mViewModel;

  protected ViewContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contactUsTitle, ImageView rightArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUsTitle = contactUsTitle;
    this.rightArrow = rightArrow;
  }

  public abstract void setViewModel(ContactItemViewModel viewModel);
}
