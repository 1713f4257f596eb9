/*
 * Declares the binding for the tip-box lesson layout. It exposes the header, content and
 * extra-content TextViews and the tip background LinearLayout as public final fields. It also
 * holds the LessonTipBoxUIModel and night-mode Boolean variables, which a subclass receives
 * through the abstract setters and applies when binding. The inflate methods create an instance
 * from R.layout.fragment_onb_template_tip_box.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonTipBoxUIModel;

public abstract class FragmentOnbTemplateTipBoxBinding extends ViewDataBinding {
  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewContentExtra;

  @NonNull
  public final TextView textviewHeader;

  @NonNull
  public final LinearLayout tipBg;

  protected LessonTipBoxUIModel mUiModel;

  /**
   * FragmentOnbTemplateTipBoxBindingImpl unboxes a null value as false, so null selects the light
   * colours.
   */
  protected Boolean mIsNightMode;

  protected FragmentOnbTemplateTipBoxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textviewContent, TextView textviewContentExtra,
      TextView textviewHeader, LinearLayout tipBg) {
    // _localFieldCount is passed straight through to ViewDataBinding; the views are only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.textviewContent = textviewContent;
    this.textviewContentExtra = textviewContentExtra;
    this.textviewHeader = textviewHeader;
    this.tipBg = tipBg;
  }

  public abstract void setUiModel(@Nullable LessonTipBoxUIModel uiModel);

  public abstract void setIsNightMode(@Nullable Boolean isNightMode);

  @NonNull
  public static FragmentOnbTemplateTipBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload below lets a caller pass
    // its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnbTemplateTipBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<FragmentOnbTemplateTipBoxBinding>inflateInternal(inflater, R.layout.fragment_onb_template_tip_box, root, attachToRoot, component);
  }
}
