/*
 * Declares the typed binding for the selectors lesson layout, exposing its selector view and
 * header and content text views to callers. Concrete subclasses locate those views, hand them to
 * the constructor, and implement the setters that store a Picasso instance and a
 * LessonSelectorsTextPartUIModel in the protected fields. Callers obtain an instance through the
 * static inflate helpers, which build it from R.layout.fragment_onb_template_selectors.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.squareup.picasso.Picasso;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorsTextPartUIModel;
import com.belvarex.onboarding.lessons.presentation.view.OnbSelectorView;

public abstract class FragmentOnbTemplateSelectorsBinding extends ViewDataBinding {
    @NonNull
    public final OnbSelectorView selectionView;
    @NonNull
    public final TextView textviewContent;
    @NonNull
    public final TextView textviewHeader;
    /**
     * Hold the last values given to the setters; subclasses read them when binding.
     */
    protected Picasso mPicasso;
    protected LessonSelectorsTextPartUIModel mUiModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * tracks.
     */
    protected FragmentOnbTemplateSelectorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  OnbSelectorView selectionView, TextView textviewContent, TextView textviewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectionView = selectionView;
        this.textviewContent = textviewContent;
        this.textviewHeader = textviewHeader;
    }
    public abstract void setPicasso(@Nullable Picasso picasso);
    public abstract void setUiModel(@Nullable LessonSelectorsTextPartUIModel uiModel);

    @NonNull
    public static FragmentOnbTemplateSelectorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which is null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnbTemplateSelectorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding created for it.
        return ViewDataBinding.<FragmentOnbTemplateSelectorsBinding>inflateInternal(inflater, R.layout.fragment_onb_template_selectors, root, attachToRoot, component);
    }

}
