/*
 * Declares the binding for the visual-list lesson layout. It exposes the coach image, a plain
 * ImageView, a RecyclerView and the header and content TextViews as public final fields. It also
 * holds two variables, a LessonVisualListPartUIModel and a Picasso instance, which a subclass
 * receives through the abstract setters and applies when binding. The static inflate methods
 * create the binding from R.layout.fragment_onb_template_visual_list; the shorter one uses
 * DataBindingUtil's default component.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonVisualListPartUIModel;

public abstract class FragmentOnbTemplateVisualListBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView coachImageview;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewHeader;

  protected LessonVisualListPartUIModel mUiModel;

  /**
   * The Picasso instance is handed in as a binding variable rather than obtained here; it stays
   * null until setPicasso is called.
   */
  protected Picasso mPicasso;

  protected FragmentOnbTemplateVisualListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView coachImageview, ImageView imageview,
      RecyclerView recyclerView, TextView textviewContent, TextView textviewHeader) {
    // The views arrive from a subclass once the layout is mapped; this constructor only stores
    // them and passes _localFieldCount to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.coachImageview = coachImageview;
    this.imageview = imageview;
    this.recyclerView = recyclerView;
    this.textviewContent = textviewContent;
    this.textviewHeader = textviewHeader;
  }

  public abstract void setUiModel(@Nullable LessonVisualListPartUIModel uiModel);

  public abstract void setPicasso(@Nullable Picasso picasso);

  @NonNull
  public static FragmentOnbTemplateVisualListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnbTemplateVisualListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<FragmentOnbTemplateVisualListBinding>inflateInternal(inflater, R.layout.fragment_onb_template_visual_list, root, attachToRoot, component);
  }
}
