/*
 * Binds the question text, form container and required label of a form page layout to public
 * fields when the holder is created.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;

import me.tatarka.holdr.Holdr;

public class Holdr_ExpertconnectPageForm extends Holdr {
  public static final int LAYOUT = R.layout.expertconnect_page_form;

  public TextView question;
  public FrameLayout formContainer;
  public TextView required;

  public Holdr_ExpertconnectPageForm(View view) {
    super(view);
    question = (TextView) view.findViewById(R.id.question);
    // A FrameLayout container that can hold child views.
    formContainer = (FrameLayout) view.findViewById(R.id.form_container);
    required = (TextView) view.findViewById(R.id.required);
  }
}
