/*
 * Holds typed references to the views of the Aaptiv hub screen: an error view, a header made of
 * title, description, image and group, and three workout sections at high, medium and low
 * intensity. Each workout section has a title, a description and a card carousel, all inside a
 * swipe-to-refresh container. The constructor hands the binding component, root view and local
 * field count to ViewDataBinding and stores each view. It also registers the three nested
 * CardCarouselBinding objects as contained bindings. Binding an AaptivHubViewModel is left to a
 * concrete subclass through setViewModel.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.food.aaptiv.viewModel.AaptivHubViewModel;
import com.belvarex.food.mydaysummary.presentation.MyDayErrorView;
import com.belvarex.foundation.databinding.CardCarouselBinding;

public abstract class ActivityAaptivHubBinding extends ViewDataBinding {
  @NonNull
  public final MyDayErrorView errorView;

  @NonNull
  public final TextView headerDescription;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references.
   */
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final TextView headerTitle;

  /**
   * A nested binding rather than a plain View. Like the medium and low carousels, the constructor
   * registers it as a contained binding.
   */
  @NonNull
  public final CardCarouselBinding highIntensityWorkoutCarousel;

  @NonNull
  public final TextView highIntensityWorkoutDescription;

  @NonNull
  public final TextView highIntensityWorkoutTitle;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final CardCarouselBinding lowIntensityWorkoutCarousel;

  @NonNull
  public final TextView lowIntensityWorkoutDescription;

  @NonNull
  public final TextView lowIntensityWorkoutTitle;

  @NonNull
  public final CardCarouselBinding mediumIntensityWorkoutCarousel;

  @NonNull
  public final TextView mediumIntensityWorkoutDescription;

  @NonNull
  public final TextView mediumIntensityWorkoutTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected AaptivHubViewModel mViewModel;

  protected ActivityAaptivHubBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MyDayErrorView errorView, TextView headerDescription, Group headerGroup,
      TextView headerTitle, CardCarouselBinding highIntensityWorkoutCarousel,
      TextView highIntensityWorkoutDescription, TextView highIntensityWorkoutTitle,
      ImageView imageHeader, CardCarouselBinding lowIntensityWorkoutCarousel,
      TextView lowIntensityWorkoutDescription, TextView lowIntensityWorkoutTitle,
      CardCarouselBinding mediumIntensityWorkoutCarousel,
      TextView mediumIntensityWorkoutDescription, TextView mediumIntensityWorkoutTitle,
      SwipeRefreshLayout swipeRefreshLayout) {
    // The superclass must be set up with the component, root and local field count before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.headerDescription = headerDescription;
    this.headerGroup = headerGroup;
    this.headerTitle = headerTitle;
    this.highIntensityWorkoutCarousel = highIntensityWorkoutCarousel;
    // setContainedBinding ties the carousel's binding to this parent so it is executed and
    // invalidated along with it. Without this call the carousel's own bindings would not refresh
    // with the screen.
    setContainedBinding(this.highIntensityWorkoutCarousel);
    this.highIntensityWorkoutDescription = highIntensityWorkoutDescription;
    this.highIntensityWorkoutTitle = highIntensityWorkoutTitle;
    this.imageHeader = imageHeader;
    this.lowIntensityWorkoutCarousel = lowIntensityWorkoutCarousel;
    setContainedBinding(this.lowIntensityWorkoutCarousel);
    this.lowIntensityWorkoutDescription = lowIntensityWorkoutDescription;
    this.lowIntensityWorkoutTitle = lowIntensityWorkoutTitle;
    this.mediumIntensityWorkoutCarousel = mediumIntensityWorkoutCarousel;
    setContainedBinding(this.mediumIntensityWorkoutCarousel);
    this.mediumIntensityWorkoutDescription = mediumIntensityWorkoutDescription;
    this.mediumIntensityWorkoutTitle = mediumIntensityWorkoutTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Accepts null. The concrete subclass decides how the view model is applied to the views.
   */
  public abstract void setViewModel(@Nullable AaptivHubViewModel viewModel);
}
