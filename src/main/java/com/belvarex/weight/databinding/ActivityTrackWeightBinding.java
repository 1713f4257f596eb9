/*
 * Holds typed references to the nine views of the track-weight screen, among them the notes field
 * and the weight and date text views, for code that fills and reads them directly. No view here is
 * bound to a variable. Each reference is assigned once from the constructor arguments and stays
 * fixed afterwards.
 */
package com.belvarex.weight.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTrackWeightBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateLabelTextView;
    @NonNull
    public final TextView dateTextView;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final View noteDivider;
    @NonNull
    public final EditText notesEditText;
    @NonNull
    public final TextView titleAddNotes;
    @NonNull
    public final Guideline verticalGuideline;
    @NonNull
    public final TextView weightLabelTextView;
    @NonNull
    public final TextView weightTextView;

    /**
     * Argument order must match the subclass call, which takes each view from its binding-array
     * slot. Swapping two arguments of the same type, such as two TextViews, would still compile
     * but bind the wrong view.
     */
    protected ActivityTrackWeightBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView dateLabelTextView, TextView dateTextView, View headerDivider, View noteDivider, EditText notesEditText, TextView titleAddNotes, Guideline verticalGuideline, TextView weightLabelTextView, TextView weightTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateLabelTextView = dateLabelTextView;
        this.dateTextView = dateTextView;
        this.headerDivider = headerDivider;
        this.noteDivider = noteDivider;
        this.notesEditText = notesEditText;
        this.titleAddNotes = titleAddNotes;
        this.verticalGuideline = verticalGuideline;
        this.weightLabelTextView = weightLabelTextView;
        this.weightTextView = weightTextView;
    }
}
