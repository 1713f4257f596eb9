/*
 * Shows a SliderFormItem as a SeekBar with optional end labels, and keeps the item's value in step
 * with the slider position.
 */
package com.zalnovex.expertconnect.view.form;

import android.content.Context;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.zalnovex.expertconnect.api.model.form.SliderFormItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFormSlider;

public class SliderFormView extends FormView<SliderFormItem> {

    public static final Factory<SliderFormItem> FACTORY = new Factory<SliderFormItem>() {
        @Override
        public FormView<SliderFormItem> newInstance(Context context) {
            return new SliderFormView(context);
        }
    };

    private Holdr_ExpertconnectFormSlider holdr;

    public SliderFormView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        holdr = new Holdr_ExpertconnectFormSlider(inflate(context, Holdr_ExpertconnectFormSlider.LAYOUT, this));
    }

    @Override
    public void set(final SliderFormItem formItem) {
        super.set(formItem);

        // A null or empty label leaves the layout's own text in place.
        if (!TextUtils.isEmpty(formItem.getMinLabel())) {
            holdr.minLabel.setText(formItem.getMinLabel());
        }

        if (!TextUtils.isEmpty(formItem.getMaxLabel())) {
            holdr.maxLabel.setText(formItem.getMaxLabel());
        }

        // Progress is offset by the minimum. With min 10 and max 20 the bar gets max 10, and a
        // value of 15 becomes progress 5.
        holdr.slider.setMax(formItem.getMaxValue() - formItem.getMinValue());
        holdr.slider.setProgress(formItem.getValue() - formItem.getMinValue());
        // Attached after setProgress, so the starting position is not written back. Every later
        // progress change, by the user or not, stores progress + min; for example, progress 7
        // stores 17.
        holdr.slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                formItem.setValue(progress + formItem.getMinValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

}
