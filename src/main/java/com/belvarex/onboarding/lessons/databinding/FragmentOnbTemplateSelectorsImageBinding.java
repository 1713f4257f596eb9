/*
 * Declares the typed binding for the image-and-selectors lesson layout, exposing its image view,
 * selector view and header text view to callers. Concrete subclasses find those views, pass them
 * to the constructor, and implement setters that keep a Picasso instance and a
 * LessonSelectorsImagePartUIModel in the protected fields. The static inflate helpers create the
 * binding from R.layout.fragment_onb_template_selectors_image.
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

import com.squareup.picasso.Picasso;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorsImagePartUIModel;
import com.belvarex.onboarding.lessons.presentation.view.OnbSelectorView;

public abstract class FragmentOnbTemplateSelectorsImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageview;
    @NonNull
    public final OnbSelectorView selectionView;
    @NonNull
    public final TextView textviewHeader;
    /**
     * Hold the latest setter values, which subclasses read during binding.
     */
    protected Picasso mPicasso;
    protected LessonSelectorsImagePartUIModel mUiModel;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields tracked.
     */
    protected FragmentOnbTemplateSelectorsImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       ImageView imageview, OnbSelectorView selectionView, TextView textviewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageview = imageview;
        this.selectionView = selectionView;
        this.textviewHeader = textviewHeader;
    }
    public abstract void setPicasso(@Nullable Picasso picasso);
    public abstract void setUiModel(@Nullable LessonSelectorsImagePartUIModel uiModel);

    @NonNull
    public static FragmentOnbTemplateSelectorsImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the DataBindingComponent registered as the default, which is null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnbTemplateSelectorsImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns its binding.
        return ViewDataBinding.<FragmentOnbTemplateSelectorsImageBinding>inflateInternal(inflater, R.layout.fragment_onb_template_selectors_image, root, attachToRoot, component);
    }

}
