/*
 * Holds typed references to the contact-us layout's scroll container, title text, list and title
 * background, which a subclass fills in. No variable setter is declared.
 */
package com.belvarex.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public abstract class FragmentContactUsBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView issueScrollContainer;

  @NonNull
  public final TextView issueTitle;

  @NonNull
  public final EmptyRecyclerView list;

  @NonNull
  public final View titleBackground;

  /**
   * The subclass passes views it has already taken from its bindings array.
   */
  protected FragmentContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView issueScrollContainer, TextView issueTitle, EmptyRecyclerView list,
      View titleBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.issueScrollContainer = issueScrollContainer;
    this.issueTitle = issueTitle;
    this.list = list;
    this.titleBackground = titleBackground;
  }
}
