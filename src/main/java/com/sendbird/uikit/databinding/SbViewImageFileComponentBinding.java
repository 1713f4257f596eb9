/*
 * Exposes the image file component layout: a root ConstraintLayout with a RoundCornerView
 * thumbnail plus icon and overlay ImageViews. inflate builds the tree and passes it to bind. bind
 * looks up the three children by id, reuses the root as the root field, and throws if any child is
 * absent.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class SbViewImageFileComponentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerView ivThumbnail;

    @NonNull
    public final ImageView ivThumbnailIcon;

    @NonNull
    public final ImageView ivThumbnailOverlay;

    /**
     * Identical to rootView; it is filled from the root itself, not from an id lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    private SbViewImageFileComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundCornerView ivThumbnail, @NonNull ImageView ivThumbnailIcon,
            @NonNull ImageView ivThumbnailOverlay, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.ivThumbnailIcon = ivThumbnailIcon;
        this.ivThumbnailOverlay = ivThumbnailOverlay;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewImageFileComponentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent lends layout params to the detached view; attaching it needs a non-null parent.
        View root = inflater.inflate(R.layout.sb_view_image_file_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewImageFileComponentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The three ids are tried in the order ivThumbnail, ivThumbnailIcon, ivThumbnailOverlay.
        // If only ivThumbnailOverlay is absent, the first two are found and id ends as
        // R.id.ivThumbnailOverlay.
        missingId: {
            id = R.id.ivThumbnail;
            RoundCornerView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.ivThumbnailIcon;
            ImageView ivThumbnailIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailIcon == null) {
                break missingId;
            }

            id = R.id.ivThumbnailOverlay;
            ImageView ivThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailOverlay == null) {
                break missingId;
            }

            // Reached only after the three lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new SbViewImageFileComponentBinding((ConstraintLayout) rootView, ivThumbnail, ivThumbnailIcon, ivThumbnailOverlay, root);
        }
        // Converts the id left by the failed lookup into a resource name for the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
