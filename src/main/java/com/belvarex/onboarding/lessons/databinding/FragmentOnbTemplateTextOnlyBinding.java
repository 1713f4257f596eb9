/*
 * Declares the typed binding for the text-only lesson layout, exposing its header and content text
 * views. A concrete subclass supplies those views through the constructor and implements
 * setUiModel, which stores a LessonTextPartUIModel for binding. Callers create instances with the
 * static inflate helpers, which inflate R.layout.fragment_onb_template_text_only.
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

import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonTextPartUIModel;

public abstract class FragmentOnbTemplateTextOnlyBinding extends ViewDataBinding {
    @NonNull
    public final TextView textviewContent;
    @NonNull
    public final TextView textviewHeader;
    /**
     * Holds the last model passed to setUiModel for the subclass to bind.
     */
    protected LessonTextPartUIModel mUiModel;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observable fields tracked.
     */
    protected FragmentOnbTemplateTextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 TextView textviewContent, TextView textviewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textviewContent = textviewContent;
        this.textviewHeader = textviewHeader;
    }
    public abstract void setUiModel(@Nullable LessonTextPartUIModel uiModel);

    @NonNull
    public static FragmentOnbTemplateTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent, null if none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnbTemplateTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding created for it.
        return ViewDataBinding.<FragmentOnbTemplateTextOnlyBinding>inflateInternal(inflater, R.layout.fragment_onb_template_text_only, root, attachToRoot, component);
    }

}
