/*
 * Binds the views of the expertconnect_activity_image_view layout to typed fields once, so callers
 * read container, image and loading instead of repeating findViewById lookups. The constructor
 * expects a root already inflated from LAYOUT, and each lookup casts, so an id bound to another
 * view type throws ClassCastException.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.ImageView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.compat.InsetFrameLayout;
import com.zalnovex.expertconnect.view.compat.TintProgressBar;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_activity_image_view.xml} layout.
 */
public class Holdr_ExpertconnectActivityImageView extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_activity_image_view;

    public InsetFrameLayout container;
    public ImageView image;
    public TintProgressBar loading;

    public Holdr_ExpertconnectActivityImageView(View root) {
        super(root);
        container = (InsetFrameLayout) root.findViewById(R.id.container);
        image = (ImageView) root.findViewById(R.id.image);
        loading = (TintProgressBar) root.findViewById(R.id.loading);
    }
}
