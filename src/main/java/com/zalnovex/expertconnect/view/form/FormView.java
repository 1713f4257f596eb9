/*
 * Base class for views that edit one FormItem, plus a registry that picks the concrete view for an
 * item's class. Subclasses override set() to build their widgets from the item, and they call
 * notifyValidationChanged after a user change. newInstance and newInlineInstance look up a factory
 * by exact class and create the view. They hand the item to the view later, through post().
 */
package com.zalnovex.expertconnect.view.form;

import android.content.Context;
import android.widget.FrameLayout;

import com.zalnovex.expertconnect.api.model.form.CheckboxFormItem;
import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.api.model.form.RadioFormItem;
import com.zalnovex.expertconnect.api.model.form.RatingFormItem;
import com.zalnovex.expertconnect.api.model.form.SliderFormItem;
import com.zalnovex.expertconnect.api.model.form.TextAreaFormItem;
import com.zalnovex.expertconnect.api.model.form.TextFormItem;

import java.util.Arrays;
import java.util.List;

public abstract class FormView<T extends FormItem> extends FrameLayout {

    public interface Factory<T extends FormItem> {
        FormView<T> newInstance(Context context);
    }

    public interface OnValidationChangedListener {
        void onValidationChanged();
    }

    /**
     * Pairs an item class with the factory that builds its view.
     */
    private static class Entry<T extends FormItem> {
        public final Class<T> className;
        public final Factory<T> factory;

        private Entry(Class<T> className, Factory<T> factory) {
            this.className = className;
            this.factory = factory;
        }
    }

    private static final List<Entry<?>> FORM_VIEW_FACTORIES = Arrays.asList(
            new Entry<>(TextFormItem.class, TextFormView.FACTORY),
            new Entry<>(TextAreaFormItem.class, TextAreaFormView.FACTORY),
            new Entry<>(RadioFormItem.class, RadioFormView.FACTORY),
            new Entry<>(CheckboxFormItem.class, CheckboxFormView.FACTORY),
            new Entry<>(RatingFormItem.class, RatingFormView.FACTORY),
            new Entry<>(SliderFormItem.class, SliderFormView.FACTORY)
    );

    /**
     * Inline views are registered only for checkbox items, so any other item type makes
     * newInlineInstance throw.
     */
    private static final List<Entry<?>> FORM_INLINE_VIEW_FACTORIES = Arrays.asList(
            new Entry<>(CheckboxFormItem.class, InlineCheckboxFormView.FACTORY)
    );

    protected T formItem;
    /**
     * A single listener; setting a new one replaces the old one.
     */
    protected OnValidationChangedListener validationListener;

    public FormView(Context context) {
        super(context);
    }

    public void set(T formItem) {
        this.formItem = formItem;
    }

    public T get() {
        return formItem;
    }

    public void setOnValidationChangedListener(OnValidationChangedListener listener) {
        this.validationListener = listener;
    }

    protected void notifyValidationChanged() {
        if (validationListener != null) {
            validationListener.onValidationChanged();
        }
    }

    public static FormView<FormItem> newInstance(Context context, FormItem formItem) {
        return newInstance(context, formItem, FORM_VIEW_FACTORIES);
    }

    public static FormView<FormItem> newInlineInstance(Context context, FormItem formItem) {
        return newInstance(context, formItem, FORM_INLINE_VIEW_FACTORIES);
    }

    private static FormView<FormItem> newInstance(Context context, final FormItem formItem, List<Entry<?>> factories) {
        for (Entry<?> entry : factories) {
            // Compares the exact runtime class, so a subclass of a registered item type finds no
            // entry and ends in the exception.
            if (entry.className.equals(formItem.getClass())) {
                final FormView<?> view = entry.factory.newInstance(context);

                // Cast outside of the Runnable so that set() accepts a FormItem
                final FormView<FormItem> v = (FormView<FormItem>) view;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        v.set(formItem);
                    }
                };
                // set() runs later from the view's message queue. Until the posted runnable runs,
                // the returned view has a null formItem and none of the widgets that set() builds.
                view.post(runnable);

                return (FormView<FormItem>) view;
            }
        }

        // Also reached for a registered type used with the other list, for example a TextFormItem
        // passed to newInlineInstance.
        throw new IllegalArgumentException("Unknown form item: " + formItem.getType());
    }

}
