/*
 * The inline version of the checkbox item view: one box per option, with the same toggle handling
 * as CheckboxFormView. Boxes are separated by inflated divider views instead of the group's own
 * divider settings.
 */
package com.zalnovex.expertconnect.view.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.form.CheckboxFormItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFormCheckbox;

import java.util.ArrayList;
import java.util.List;

public class InlineCheckboxFormView extends FormView<CheckboxFormItem> {

    public static final Factory<CheckboxFormItem> FACTORY = new Factory<CheckboxFormItem>() {
        @Override
        public FormView<CheckboxFormItem> newInstance(Context context) {
            return new InlineCheckboxFormView(context);
        }
    };

    private Holdr_ExpertconnectFormCheckbox holdr;

    public InlineCheckboxFormView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        holdr = new Holdr_ExpertconnectFormCheckbox(inflate(context, Holdr_ExpertconnectFormCheckbox.LAYOUT, this));
    }

    @Override
    public void set(final CheckboxFormItem formItem) {
        super.set(formItem);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (int i = 0; i < formItem.getOptions().size(); i++) {
            String option = formItem.getOptions().get(i);

            CheckBox item = (CheckBox) inflater.inflate(R.layout.expertconnect_form_inline_checkbox_item, this, false);

            // Ids run from 0 to n - 1, but they are not child indexes here, because divider views
            // sit between the boxes.
            item.setId(i);
            item.setText(option);
            // Set before the listener exists, so the first state shown is not written back to the
            // item.
            if (formItem.getValue().contains(option)) item.setChecked(true);

            final int finalI = i;

            item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String value = formItem.getOptions().get(finalI);

                    // Copies the current value, adds or removes this box's option text, and stores
                    // the new list through setResponse.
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
            // Adds a divider after every box except the last. For 3 options the group gets box,
            // divider, box, divider, box: five children.
            if (i < formItem.getOptions().size() - 1) {
                holdr.group.addView(inflater.inflate(R.layout.expertconnect_divider, this, false));
            }

        }
    }

}
