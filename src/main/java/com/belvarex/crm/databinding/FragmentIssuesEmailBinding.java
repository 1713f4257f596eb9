/*
 * Declares the ten view references of the issue email form (send button, title and description
 * fields, dividers, background and the call row) plus static inflate helpers that return the
 * concrete binding. Both helpers end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_issues_email. A subclass constructor supplies the views already located.
 */
package com.belvarex.crm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.crm.R;

public abstract class FragmentIssuesEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSend;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText edtIssueDescription;

  @NonNull
  public final TextView edtIssueTitle;

  @NonNull
  public final View issueBackground;

  @NonNull
  public final TextView issueLabel;

  @NonNull
  public final LinearLayout lytCall;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView txtCallPhone;

  @NonNull
  public final TextView txtCallSubtitle;

  /**
   * Arguments arrive in the order the subclass reads them from its bindings array, so the two
   * orders must stay in step.
   */
  protected FragmentIssuesEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSend, View divider, EditText edtIssueDescription, TextView edtIssueTitle,
      View issueBackground, TextView issueLabel, LinearLayout lytCall, View topDivider,
      TextView txtCallPhone, TextView txtCallSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.divider = divider;
    this.edtIssueDescription = edtIssueDescription;
    this.edtIssueTitle = edtIssueTitle;
    this.issueBackground = issueBackground;
    this.issueLabel = issueLabel;
    this.lytCall = lytCall;
    this.topDivider = topDivider;
    this.txtCallPhone = txtCallPhone;
    this.txtCallSubtitle = txtCallSubtitle;
  }

  @NonNull
  public static FragmentIssuesEmailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup container, boolean attachToParent) {
    // Uses whatever default DataBindingComponent was set through DataBindingUtil, which is null if
    // none was set.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIssuesEmailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup container, boolean attachToParent,
      Object component) {
    // Inflates the layout and returns its binding. container and attachToParent behave as they do
    // for LayoutInflater.inflate.
    return ViewDataBinding.<FragmentIssuesEmailBinding>inflateInternal(inflater, R.layout.fragment_issues_email, container, attachToParent, component);
  }
}
