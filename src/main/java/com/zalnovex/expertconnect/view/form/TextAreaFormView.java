/*
 * Shows a multi-line text field for a TextAreaFormItem and keeps the item's value in step with
 * what the user types. FACTORY lets a caller holding only a Context create the view. set fills the
 * field from the item, then attaches a watcher that writes each change back to the item and calls
 * notifyValidationChanged. setOnActionListener ties one keyboard editor action to a callback.
 */
package com.zalnovex.expertconnect.view.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zalnovex.expertconnect.api.model.form.TextAreaFormItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFormText;

public class TextAreaFormView extends FormView<TextAreaFormItem> implements TextInputFormView {
    public static final Factory<TextAreaFormItem> FACTORY = new Factory<TextAreaFormItem>() {
        @Override
        public FormView<TextAreaFormItem> newInstance(Context context) {
            return new TextAreaFormView(context);
        }
    };

    private Holdr_ExpertconnectFormText holdr;

    public TextAreaFormView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the shared text layout into this view and keeps its holder for the later calls.
     */
    private void init(Context context) {
        holdr = new Holdr_ExpertconnectFormText(inflate(context, Holdr_ExpertconnectFormText.LAYOUT, this));
    }

    @Override
    public void set(final TextAreaFormItem formItem) {
        super.set(formItem);

        // Multi-line input is what sets this view apart from TextFormView, which forces a single
        // line.
        holdr.text.setSingleLine(false);

        // The hint is applied only when the item has one, so an empty hint leaves the layout's own
        // hint in place.
        if (!TextUtils.isEmpty(formItem.getHint())) {
            holdr.text.setHint(formItem.getHint());
        }

        // The value is loaded before the watcher below is attached, so this initial fill is not
        // written back as an edit.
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
        holdr.text.setImeOptions(editorAction);
        holdr.text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the configured action is consumed; returning false for any other action
                // leaves it to the default handling.
                if (actionId == editorAction) {
                    listener.onAction();
                    return true;
                }
                return false;
            }
        });
    }
}
