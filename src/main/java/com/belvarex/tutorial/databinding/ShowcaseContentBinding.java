/*
 * Abstract data binding for the showcase_content layout. It holds final references to that
 * layout's views and a ShowcaseViewModel slot. A subclass resolves the views from the root, passes
 * them to the constructor and implements setViewModel. getViewModel only reads the protected
 * field.
 */
package com.belvarex.tutorial.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.belvarex.tutorial.showcase.ShowcaseViewModel;
import com.belvarex.tutorial.showcase.TargetView;

public abstract class ShowcaseContentBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeContentView;

  @NonNull
  public final CoordinatorLayout contentBox;

  @NonNull
  public final ImageView downPointer;

  @NonNull
  public final TextView page;

  /**
   * This is a TargetView from the showcase package, not a plain platform widget.
   */
  @NonNull
  public final TargetView targetView;

  @NonNull
  public final LinearLayout tutorialCard;

  @NonNull
  public final ImageButton tutorialClose;

  @NonNull
  public final TextView tutorialCta;

  @NonNull
  public final TextView tutorialMessage;

  @NonNull
  public final TextView tutorialSkip;

  @NonNull
  public final TextView tutorialTitle;

  @NonNull
  public final ImageView upPointer;

  /**
   * Stays null until a subclass assigns it. getViewModel returns whatever is stored here, so
   * setViewModel must write this field for the two to agree.
   */
  protected ShowcaseViewModel mViewModel;

  protected ShowcaseContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeContentView, CoordinatorLayout contentBox, ImageView downPointer,
      TextView page, TargetView targetView, LinearLayout tutorialCard, ImageButton tutorialClose,
      TextView tutorialCta, TextView tutorialMessage, TextView tutorialSkip, TextView tutorialTitle,
      ImageView upPointer) {
    // _localFieldCount tells the ViewDataBinding base how many observable fields the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view goes into a final field, so the binding keeps the same widgets for its whole life.
    this.composeContentView = composeContentView;
    this.contentBox = contentBox;
    this.downPointer = downPointer;
    this.page = page;
    this.targetView = targetView;
    this.tutorialCard = tutorialCard;
    this.tutorialClose = tutorialClose;
    this.tutorialCta = tutorialCta;
    this.tutorialMessage = tutorialMessage;
    this.tutorialSkip = tutorialSkip;
    this.tutorialTitle = tutorialTitle;
    this.upPointer = upPointer;
  }

  public abstract void setViewModel(ShowcaseViewModel viewModel);

  public ShowcaseViewModel getViewModel() {
    return mViewModel;
  }
}
