/*
 * Vertical list of form fields, one per presurvey question, that reports when all answers together
 * become valid or invalid. setQuestions rebuilds the child views. Each child's validation callback
 * re-runs updateValidation over every stored item, and the listener is told only when the combined
 * result flips. The last field, if it takes text, forwards the keyboard's send action to the
 * action listener. Questions must be set before validation runs, because validation iterates the
 * stored list.
 */
package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.view.form.FormView;
import com.zalnovex.expertconnect.view.form.TextInputFormView;

import java.util.ArrayList;
import java.util.List;

public class PresurveyQuestionsView extends LinearLayout {


    public interface OnValidationChangedListener {
        void onValidationChanged(boolean isValid);
    }

    public interface OnActionListener {
        void onAction();
    }


    /**
     * Holds a copy of the list passed in. Its items are the ones the child views edit and
     * validate.
     */
    private ArrayList<FormItem> questions;
    /**
     * Starts false, so the first check that finds every item valid counts as a change and
     * notifies.
     */
    private boolean isValid;
    private OnValidationChangedListener validationListener;
    private OnActionListener actionListener;

    public PresurveyQuestionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * A new listener always hears the current state once, either through the change
     * updateValidation reports or directly when nothing changed.
     */
    public void setOnValidationChangedListener(OnValidationChangedListener listener) {
        validationListener = listener;
        if (listener != null && !updateValidation()) {
            listener.onValidationChanged(isValid);
        }
    }

    public void setQuestions(List<FormItem> questions) {
        // An equal list keeps the existing views, so fields already shown are not torn down and
        // re-created.
        if (this.questions != null && this.questions.equals(questions)) {
            return;
        }

        this.questions = new ArrayList<>(questions);
        removeAllViews();

        FormView lastView = null;
        for (FormItem item : questions) {
            FormView formView = lastView = FormView.newInstance(getContext(), item);
            formView.setOnValidationChangedListener(new FormView.OnValidationChangedListener() {
                @Override
                public void onValidationChanged() {
                    updateValidation();
                }
            });
            addView(formView);
        }
        // Only the final field gets the send action, so pressing send on the keyboard there
        // submits rather than moving on.
        if (lastView != null && lastView instanceof TextInputFormView) {
            ((TextInputFormView) lastView).setOnActionListener(EditorInfo.IME_ACTION_SEND, new TextInputFormView.OnActionListener() {
                @Override
                public void onAction() {
                    if (actionListener != null) {
                        actionListener.onAction();
                    }
                }
            });
        }
    }

    /**
     * Stops at the first invalid item. It returns true only when the overall result changed and
     * the listener, if any, has already been told.
     */
    private boolean updateValidation() {
        boolean isValid = true;
        for (FormItem item : questions) {
            if (!item.validate().isValid) {
                isValid = false;
                break;
            }
        }
        if (this.isValid != isValid) {
            this.isValid = isValid;
            if (validationListener != null) {
                validationListener.onValidationChanged(this.isValid);
            }
            return true;
        }
        return false;
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }


    /**
     * Only the superclass state is saved. The questions are restored by the screen setting them
     * again.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("parent", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("parent"));
        // The questions are not saved or restored: the screen sets them again, so validation reads
        // the items the child views edit.
    }


}
