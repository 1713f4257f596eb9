/*
 * Holds the MaterialRatingBar of the expertconnect_form_rating layout, resolved once from the root
 * view so callers skip repeated lookups.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.compat.MaterialRatingBar;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_form_rating.xml} layout.
 */
public class Holdr_ExpertconnectFormRating extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_form_rating;

    public MaterialRatingBar rating;

    public Holdr_ExpertconnectFormRating(View root) {
        super(root);
        // The field is null if the layout has no rating id, and the cast throws if the id names
        // another view type.
        rating = (MaterialRatingBar) root.findViewById(R.id.rating);
    }
}
