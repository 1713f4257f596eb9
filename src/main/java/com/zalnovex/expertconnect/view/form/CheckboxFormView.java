/*
 * Shows a CheckboxFormItem as a list of check boxes, one per option, and writes the checked
 * options back to the item as a list. The layout is inflated once in the constructor, and the
 * boxes are built in set(). Each toggle replaces the item's response and notifies the validation
 * listener.
 */
package com.zalnovex.expertconnect.view.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.form.CheckboxFormItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFormCheckbox;

import java.util.ArrayList;
import java.util.List;

public class CheckboxFormView extends FormView<CheckboxFormItem> {

    public static final Factory<CheckboxFormItem> FACTORY = new Factory<CheckboxFormItem>() {
        @Override
        public FormView<CheckboxFormItem> newInstance(Context context) {
            return new CheckboxFormView(context);
        }
    };

    private Holdr_ExpertconnectFormCheckbox holdr;

    public CheckboxFormView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        holdr = new Holdr_ExpertconnectFormCheckbox(inflate(context, Holdr_ExpertconnectFormCheckbox.LAYOUT, this));
    }

    @Override
    public void set(final CheckboxFormItem formItem) {
        super.set(formItem);

        // Required items get one more divider after the last box, as well as the dividers between
        // boxes.
        int showDividers = formItem.isRequired() ? LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END : LinearLayout.SHOW_DIVIDER_MIDDLE;

        holdr.group.setShowDividers(showDividers);
        holdr.group.setDividerDrawable(getResources().getDrawable(android.R.drawable.divider_horizontal_textfield));

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Each call to set adds new boxes to the group; boxes already there are not removed first.
        for (int i = 0; i < formItem.getOptions().size(); i++) {
            String option = formItem.getOptions().get(i);

            // Inflated against this view only to get layout params, not attached; it is added to
            // the group at the end of the loop.
            CheckBox item = (CheckBox) inflater.inflate(R.layout.expertconnect_form_checkbox_item, this, false);

            item.setId(i);
            item.setText(option);
            // Checked before the listener is attached, so showing the saved value does not call
            // setResponse.
            if (formItem.getValue().contains(option)) item.setChecked(true);

            final int finalI = i;

            item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String value = formItem.getOptions().get(finalI);

                    // Works on a copy, so the item receives a new list rather than a changed one.
                    // If two options have the same text, remove drops only the first match.
                    List<String> newValue = new ArrayList<String>(formItem.getValue());

                    if (isChecked) {
                        newValue.add(value);
                    } else {
                        newValue.remove(value);
                    }

                    formItem.setResponse(newValue);

                    notifyValidationChanged();
                }
            });

            holdr.group.addView(item);
        }
    }
}
