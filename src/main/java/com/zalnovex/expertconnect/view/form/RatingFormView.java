/*
 * Shows a RatingFormItem on a MaterialRatingBar, shifting the item's range so the bar starts at
 * zero.
 */
package com.zalnovex.expertconnect.view.form;

import android.content.Context;

import com.zalnovex.expertconnect.api.model.form.RatingFormItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFormRating;
import com.zalnovex.expertconnect.view.compat.MaterialRatingBar;

public class RatingFormView extends FormView<RatingFormItem> {

    public static final Factory<RatingFormItem> FACTORY = new Factory<RatingFormItem>() {
        @Override
        public FormView<RatingFormItem> newInstance(Context context) {
            return new RatingFormView(context);
        }
    };

    private Holdr_ExpertconnectFormRating holdr;

    public RatingFormView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        holdr = new Holdr_ExpertconnectFormRating(inflate(context, Holdr_ExpertconnectFormRating.LAYOUT, this));
    }

    @Override
    public void set(final RatingFormItem formItem) {
        super.set(formItem);

        // The bar runs from 0 to max - min. With min 1 and max 5 it gets max 4, and a stored value
        // of 3 shows as 2.
        holdr.rating.setMax(formItem.getMaxValue() - formItem.getMinValue());
        holdr.rating.setRating(formItem.getValue() - formItem.getMinValue());
        holdr.rating.setOnRatingChangedListener(new MaterialRatingBar.OnRatingChangedListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, int value) {
                // Shifts the value back: picking 4 on that bar stores 5. Each change notifies the
                // validation listener.
                formItem.setValue(value + formItem.getMinValue());

                notifyValidationChanged();
            }
        });
    }

}
