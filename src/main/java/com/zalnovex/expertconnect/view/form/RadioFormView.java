/*
 * Shows a RadioFormItem either as a thumbs up/down pair or as a list of radio buttons, and stores
 * the chosen option text as the item's single value. The treatment string picks the layout. In
 * both cases a RadioGroup listener is attached at the end, and each user change is reported to the
 * validation listener.
 */
package com.zalnovex.expertconnect.view.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.form.RadioFormItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFormRadio;
import com.zalnovex.expertconnect.view.compat.MaterialIconToggle;

public class RadioFormView extends FormView<RadioFormItem> {

    public static final Factory<RadioFormItem> FACTORY = new Factory<RadioFormItem>() {
        @Override
        public FormView<RadioFormItem> newInstance(Context context) {
            return new RadioFormView(context);
        }
    };

    private Holdr_ExpertconnectFormRadio holdr;

    public RadioFormView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        holdr = new Holdr_ExpertconnectFormRadio(inflate(context, Holdr_ExpertconnectFormRadio.LAYOUT, this));
    }

    @Override
    public void set(final RadioFormItem formItem) {
        super.set(formItem);

        String treatment = formItem.getTreatment();

        // Only the exact treatment "thumbs" picks the toggle pair; null, empty or any other text
        // falls through to radio buttons.
        if (!TextUtils.isEmpty(treatment) && treatment.equals("thumbs")) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.expertconnect_form_thumbs_view, this, false);

            final MaterialIconToggle thumbsUp = (MaterialIconToggle) view.findViewById(R.id.thumbsUp);
            final MaterialIconToggle thumbsDown = (MaterialIconToggle) view.findViewById(R.id.thumbsDown);

            // Needs at least two options: the first maps to thumbs up, the second to thumbs down,
            // and any later options are ignored. With fewer than two, nothing is added to the
            // group.
            if (formItem.getOptions().size() > 1) {
                String option = formItem.getOptions().get(0);
                // The option text is kept as the content description, which the click handlers
                // read back as the value.
                thumbsUp.setContentDescription(option);
                if (option.equals(formItem.getValue())) thumbsUp.setChecked(true);

                option = formItem.getOptions().get(1);
                thumbsDown.setContentDescription(option);
                if (option.equals(formItem.getValue())) thumbsDown.setChecked(true);

                // The two toggles act as a pair: a click on one clears the other. The value then
                // becomes the clicked toggle's text if it is now checked, or null if the click
                // left it unchecked.
                thumbsUp.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        thumbsDown.setChecked(false);

                        if (thumbsUp.isChecked()) {
                            formItem.setValue(thumbsUp.getContentDescription().toString());
                        } else {
                            formItem.setValue(null);
                        }

                        notifyValidationChanged();
                    }
                });

                thumbsDown.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        thumbsUp.setChecked(false);

                        if (thumbsDown.isChecked()) {
                            formItem.setValue(thumbsDown.getContentDescription().toString());
                        } else {
                            formItem.setValue(null);
                        }

                        notifyValidationChanged();
                    }
                });

                holdr.group.addView(view);
            }
        } else {
            // Same divider rule as the checkbox list: required items also get a divider after the
            // last button.
            int showDividers = formItem.isRequired() ? LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END : LinearLayout.SHOW_DIVIDER_MIDDLE;

            holdr.group.setShowDividers(showDividers);
            holdr.group.setDividerDrawable(getResources().getDrawable(android.R.drawable.divider_horizontal_textfield));

            LayoutInflater inflater = LayoutInflater.from(getContext());

            for (int i = 0; i < formItem.getOptions().size(); i++) {
                String option = formItem.getOptions().get(i);

                RadioButton item = (RadioButton) inflater.inflate(R.layout.expertconnect_form_radio_item, this, false);

                // The id equals the button's position in the group, which the group listener below
                // uses to find the button.
                item.setId(i);
                item.setText(option);
                // Set before the group listener is attached, so the saved value is shown without
                // being written back.
                if (option.equals(formItem.getValue())) item.setChecked(true);

                holdr.group.addView(item);
            }
        }

        holdr.group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is used as a child index. With options A, B and C and B chosen,
                // checkedId is 1 and getChildAt(1) is B's button.
                RadioButton rb = (RadioButton) group.getChildAt(checkedId);

                formItem.setValue(rb.getText().toString());

                notifyValidationChanged();
            }
        });
    }

}
