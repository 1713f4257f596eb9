/*
 * Shows a single-line text field for a TextFormItem, with an optional label and a keyboard type
 * chosen from the item's treatment string. FACTORY lets a caller holding only a Context create the
 * view. set configures the label, hint and input type, loads the value, and then attaches a
 * watcher that copies each edit into the item and calls notifyValidationChanged.
 * setOnActionListener binds one IME action to a callback in the same way as the text area view.
 */
package com.zalnovex.expertconnect.view.form;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalnovex.expertconnect.api.model.form.TextFormItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFormText;

public class TextFormView extends FormView<TextFormItem> implements TextInputFormView {
    public static final Factory<TextFormItem> FACTORY = new Factory<TextFormItem>() {
        @Override
        public FormView<TextFormItem> newInstance(Context context) {
            return new TextFormView(context);
        }
    };

    private Holdr_ExpertconnectFormText holdr;

    public TextFormView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        holdr = new Holdr_ExpertconnectFormText(inflate(context, Holdr_ExpertconnectFormText.LAYOUT, this));
    }

    @Override
    public void set(final TextFormItem formItem) {
        super.set(formItem);

        holdr.text.setSingleLine(true);

        // With no label text, the label is removed from layout rather than shown empty.
        if (TextUtils.isEmpty(formItem.getLabel())) {
            holdr.label.setVisibility(View.GONE);
        } else {
            holdr.label.setVisibility(View.VISIBLE);
            holdr.label.setText(formItem.getLabel());
        }

        // Unlike the text area view, the hint is set even when empty, so a null hint clears any
        // hint from the layout.
        holdr.text.setHint(formItem.getHint());

        String treatment = formItem.getTreatment();
        // A null treatment, or one matching no case, leaves the layout's input type unchanged; for
        // example "email" combines the text class with the email variation.
        if (treatment != null) {
            switch (treatment) {
                case "email":
                    holdr.text.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                    break;
                case "phone number":
                    holdr.text.setInputType(InputType.TYPE_CLASS_PHONE);
                    // This watcher reformats the number while it is typed, so the text reaching
                    // the value watcher below can include formatting characters.
                    holdr.text.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                    break;
                case "date":
                    holdr.text.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
                    break;
                case "password":
                    holdr.text.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    break;
                case "full name":
                    holdr.text.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);
                    break;
            }
        }

        // The value is loaded after the input type is set and before the value watcher exists, so
        // it is not treated as a user edit.
        holdr.text.setText(formItem.getValue());

        holdr.text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                formItem.setValue(s.toString());
                notifyValidationChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setOnActionListener(final int editorAction, final OnActionListener listener) {
        // Sets the keyboard's action button to the same action the listener below waits for.
        holdr.text.setImeOptions(editorAction);
        holdr.text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == editorAction) {
                    listener.onAction();
                    return true;
                }
                return false;
            }
        });
    }
}
