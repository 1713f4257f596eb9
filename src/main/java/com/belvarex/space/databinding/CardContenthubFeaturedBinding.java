/*
 * Holds typed references to the views of the featured content card layout, so callers need not
 * look up ids. The static bind method looks up eleven required descendants of a given root in a
 * fixed order. Only when every one is found does it build the binding through the private
 * constructor. The first id that cannot be found stops the search and is reported by its resource
 * name in an exception. getRoot then hands back the same root that bind received.
 */
package com.belvarex.space.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.space.R;

/**
 * A view binding class for the layout file R.layout.card_contenthub_featured.xml
 *
 * This class implements the ViewBinding interface that will bind all the views in the layout with an id.
 *
 * To bind R.layout.card_contenthub_featured.xml, use the CardContenthubFeaturedBinding#bind method.
 */
public final class CardContenthubFeaturedBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline bottomPaddingGuideline;

    @NonNull
    public final View cardGradient;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final TextView cardLabel;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final CardView contentCardView;

    @NonNull
    public final TextView mediaDuration;

    /**
     * A ConstraintLayout Group, so setting its visibility changes the visibility of every view it
     * references at once.
     */
    @NonNull
    public final Group mediaGroup;

    @NonNull
    public final ImageView mediaTypeImage;

    @NonNull
    public final TextView premiumTitle;

    @NonNull
    public final Guideline startPaddingGuideline;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private CardContenthubFeaturedBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline bottomPaddingGuideline, @NonNull View cardGradient,
            @NonNull ImageView cardImage, @NonNull TextView cardLabel,
            @NonNull TextView cardTitle, @NonNull CardView contentCardView,
            @NonNull TextView mediaDuration, @NonNull Group mediaGroup,
            @NonNull ImageView mediaTypeImage, @NonNull TextView premiumTitle,
            @NonNull Guideline startPaddingGuideline) {
        this.rootView = rootView;
        this.bottomPaddingGuideline = bottomPaddingGuideline;
        this.cardGradient = cardGradient;
        this.cardImage = cardImage;
        this.cardLabel = cardLabel;
        this.cardTitle = cardTitle;
        this.contentCardView = contentCardView;
        this.mediaDuration = mediaDuration;
        this.mediaGroup = mediaGroup;
        this.mediaTypeImage = mediaTypeImage;
        this.premiumTitle = premiumTitle;
        this.startPaddingGuideline = startPaddingGuideline;
    }

    /**
     * Returns the stored root as is; no lookup happens here.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException for the first id not found. For example, if cardLabel is absent,
     * the message ends with that id's full resource name and the later ids are never searched. The
     * root is cast to ConstraintLayout only after all lookups succeed, so a root of another type
     * that has every id fails with ClassCastException.
     */
    @NonNull
    public static CardContenthubFeaturedBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block lets any failed lookup jump past the return to the shared error code
        // below, with id still holding the id that was not found.
        missingId: {
            // id is set before each lookup so that after a break it names exactly the view that
            // failed.
            id = R.id.bottom_padding_guideline;
            // findChildViewById searches below the root and returns null when no view has the id.
            // A view of the wrong class fails with ClassCastException when assigned to the typed
            // local.
            Guideline bottomPaddingGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomPaddingGuideline == null) {
                break missingId;
            }

            // Bound as a plain View, so any view class carrying this id is accepted.
            id = R.id.cardGradient;
            View cardGradient = ViewBindings.findChildViewById(rootView, id);
            if (cardGradient == null) {
                break missingId;
            }

            id = R.id.cardImage;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.cardLabel;
            TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
            if (cardLabel == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.contentCardView;
            CardView contentCardView = ViewBindings.findChildViewById(rootView, id);
            if (contentCardView == null) {
                break missingId;
            }

            id = R.id.mediaDuration;
            TextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
            if (mediaDuration == null) {
                break missingId;
            }

            id = R.id.mediaGroup;
            Group mediaGroup = ViewBindings.findChildViewById(rootView, id);
            if (mediaGroup == null) {
                break missingId;
            }

            id = R.id.media_type_image;
            ImageView mediaTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (mediaTypeImage == null) {
                break missingId;
            }

            id = R.id.premium_title;
            TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
            if (premiumTitle == null) {
                break missingId;
            }

            id = R.id.start_padding_guideline;
            Guideline startPaddingGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startPaddingGuideline == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the argument order must match the
            // constructor's parameter list.
            return new CardContenthubFeaturedBinding((ConstraintLayout) rootView,
                    bottomPaddingGuideline, cardGradient, cardImage, cardLabel, cardTitle,
                    contentCardView, mediaDuration, mediaGroup, mediaTypeImage, premiumTitle,
                    startPaddingGuideline);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message, and throws Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, so callers never receive a partly
        // bound card.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
