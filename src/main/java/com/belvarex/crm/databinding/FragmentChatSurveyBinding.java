/*
 * Declares the binding for the chat survey screen. It holds the laid-out views as final fields set
 * once in the constructor: two guidelines, the container, the list, and the exit and submit
 * buttons. It also holds a bindable ChatSurveyViewModel reference. Subclasses implement
 * setViewModel and decide how the model drives the views.
 */
package com.belvarex.crm.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.crm.chat.viewmodel.ChatSurveyViewModel;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public abstract class FragmentChatSurveyBinding extends ViewDataBinding {
  @NonNull
  public final Guideline buttonHorizontalGuideline;

  @NonNull
  public final Guideline buttonVerticalGuideline;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EmptyRecyclerView list;

  @NonNull
  public final Button surveyExit;

  @NonNull
  public final Button surveySubmit;

  @Bindable
  protected ChatSurveyViewModel mViewModel;

  protected FragmentChatSurveyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Guideline buttonHorizontalGuideline, Guideline buttonVerticalGuideline,
      ConstraintLayout container, EmptyRecyclerView list, Button surveyExit, Button surveySubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonHorizontalGuideline = buttonHorizontalGuideline;
    this.buttonVerticalGuideline = buttonVerticalGuideline;
    this.container = container;
    this.list = list;
    this.surveyExit = surveyExit;
    this.surveySubmit = surveySubmit;
  }

  /**
   * Null is allowed, as the annotation states; implementations store the model and schedule a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ChatSurveyViewModel viewModel);
}
