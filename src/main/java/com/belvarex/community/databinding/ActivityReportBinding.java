/*
 * Inflates or wraps the report screen layout and keeps direct, final references to its views, so
 * callers read fields instead of searching the hierarchy. Both inflate overloads end in bind. bind
 * looks up each required id in a fixed order and builds the instance through the private
 * constructor. A missing view stops the lookups and raises a NullPointerException that names its
 * id. The root must be a ScrollView, and it is stored twice, once as the root and once as
 * scrollView.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.community.R;


public final class ActivityReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ScrollView rather
   * than plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView editTextLabel;

  @NonNull
  public final TextView guidelines;

  @NonNull
  public final Button guidelinesButton;

  /**
   * A ConstraintLayout Group draws nothing itself and controls the visibility of the views it
   * references, but bind still requires it to be present like any other child.
   */
  @NonNull
  public final Group guidelinesGroup;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final RadioButton reportOption1;

  @NonNull
  public final RadioButton reportOption2;

  @NonNull
  public final RadioButton reportOption3;

  @NonNull
  public final RadioButton reportOption4;

  @NonNull
  public final RadioButton reportOption5;

  @NonNull
  public final RadioButton reportOption6;

  @NonNull
  public final RadioGroup reportOptions;

  @NonNull
  public final TextView reportTitle;

  /**
   * bind casts the root instead of searching for it, so this field is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Group writeReportReason;

  /**
   * Private, so instances come only from bind, which has already rejected null for every argument.
   */
  private ActivityReportBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout contentView, @NonNull TextView description, @NonNull View divider,
      @NonNull EditText editText, @NonNull TextView editTextLabel, @NonNull TextView guidelines,
      @NonNull Button guidelinesButton, @NonNull Group guidelinesGroup,
      @NonNull Button reportButton, @NonNull RadioButton reportOption1,
      @NonNull RadioButton reportOption2, @NonNull RadioButton reportOption3,
      @NonNull RadioButton reportOption4, @NonNull RadioButton reportOption5,
      @NonNull RadioButton reportOption6, @NonNull RadioGroup reportOptions,
      @NonNull TextView reportTitle, @NonNull ScrollView scrollView,
      @NonNull Group writeReportReason) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.description = description;
    this.divider = divider;
    this.editText = editText;
    this.editTextLabel = editTextLabel;
    this.guidelines = guidelines;
    this.guidelinesButton = guidelinesButton;
    this.guidelinesGroup = guidelinesGroup;
    this.reportButton = reportButton;
    this.reportOption1 = reportOption1;
    this.reportOption2 = reportOption2;
    this.reportOption3 = reportOption3;
    this.reportOption4 = reportOption4;
    this.reportOption5 = reportOption5;
    this.reportOption6 = reportOption6;
    this.reportOptions = reportOptions;
    this.reportTitle = reportTitle;
    this.scrollView = scrollView;
    this.writeReportReason = writeReportReason;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against, and
    // the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent, while parent is still
    // used to build the root's LayoutParams; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this labelled block skips the return and reaches the error below with id
    // still set to the view that was not found; the label and the later String can both be named
    // missingId because labels have their own namespace.
    missingId: {
      id = R.id.contentView;
      // findChildViewById searches only the root's children and returns null if rootView is not a
      // ViewGroup, so a non-container root fails at this first lookup.
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextLabel;
      TextView editTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextLabel == null) {
        break missingId;
      }

      id = R.id.guidelines;
      TextView guidelines = ViewBindings.findChildViewById(rootView, id);
      if (guidelines == null) {
        break missingId;
      }

      id = R.id.guidelinesButton;
      Button guidelinesButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesButton == null) {
        break missingId;
      }

      id = R.id.guidelinesGroup;
      Group guidelinesGroup = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesGroup == null) {
        break missingId;
      }

      id = R.id.reportButton;
      Button reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.reportOption1;
      RadioButton reportOption1 = ViewBindings.findChildViewById(rootView, id);
      if (reportOption1 == null) {
        break missingId;
      }

      id = R.id.reportOption2;
      RadioButton reportOption2 = ViewBindings.findChildViewById(rootView, id);
      if (reportOption2 == null) {
        break missingId;
      }

      id = R.id.reportOption3;
      RadioButton reportOption3 = ViewBindings.findChildViewById(rootView, id);
      if (reportOption3 == null) {
        break missingId;
      }

      id = R.id.reportOption4;
      RadioButton reportOption4 = ViewBindings.findChildViewById(rootView, id);
      if (reportOption4 == null) {
        break missingId;
      }

      id = R.id.reportOption5;
      RadioButton reportOption5 = ViewBindings.findChildViewById(rootView, id);
      if (reportOption5 == null) {
        break missingId;
      }

      id = R.id.reportOption6;
      RadioButton reportOption6 = ViewBindings.findChildViewById(rootView, id);
      if (reportOption6 == null) {
        break missingId;
      }

      id = R.id.reportOptions;
      RadioGroup reportOptions = ViewBindings.findChildViewById(rootView, id);
      if (reportOptions == null) {
        break missingId;
      }

      id = R.id.reportTitle;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ScrollView throws
      // ClassCastException here, before writeReportReason is checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.writeReportReason;
      Group writeReportReason = ViewBindings.findChildViewById(rootView, id);
      if (writeReportReason == null) {
        break missingId;
      }

      return new ActivityReportBinding((ScrollView) rootView, contentView, description, divider,
          editText, editTextLabel, guidelines, guidelinesButton, guidelinesGroup, reportButton,
          reportOption1, reportOption2, reportOption3, reportOption4, reportOption5, reportOption6,
          reportOptions, reportTitle, scrollView, writeReportReason);
    }
    // getResourceName gives the package:type/entry form. For example, a layout lacking reportTitle
    // produces a message ending in :id/reportTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
