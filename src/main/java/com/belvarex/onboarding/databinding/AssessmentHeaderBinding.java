package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.common.ui.HeaderViewModel;

/**
 * Binding of layout assessment_header (the profile and tips screens include it): its title and
 * description, bound to a {@link HeaderViewModel}.
 */
public abstract class AssessmentHeaderBinding extends ViewDataBinding {
  // variables
  protected HeaderViewModel mViewModel;
  // views
  public final TextView description;
  public final TextView title;

  protected AssessmentHeaderBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView description, TextView title) {
    super(bindingComponent, root_, localFieldCount);
    this.description = description;
    this.title = title;
  }

  public abstract void setViewModel(HeaderViewModel viewModel);

  public HeaderViewModel getViewModel() {
    return mViewModel;
  }
}
