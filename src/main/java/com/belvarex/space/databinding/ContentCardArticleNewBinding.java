/*
 * Gives typed access to the views of the newer article content card layout. It matches the article
 * card binding apart from an added cardStatus text view. bind looks up eleven required descendants
 * of the supplied root in a fixed order and builds the binding through the private constructor.
 * The first id that cannot be found aborts with a NullPointerException naming that resource. The
 * root is kept both as rootView and as smallContentCard, so both fields refer to one
 * ConstraintLayout.
 */
package com.belvarex.space.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.space.R;

/**
 * A view binding class for the layout file R.layout.content_card_article_new.xml
 *
 * This class implements the ViewBinding interface that will bind all the views in the layout with an id.
 *
 * To bind R.layout.content_card_article_new.xml, use the ContentCardArticleNewBinding#bind method.
 */
public final class ContentCardArticleNewBinding implements ViewBinding {

    /**
     * Exposed only through getRoot; it is the same object as smallContentCard.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView audioType;

    @NonNull
    public final View cardGradient;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final TextView cardLabel;

    /**
     * Looked up under card_status, between cardLabel and cardTitle, so if it is absent cardTitle
     * and the later ids are never searched.
     */
    @NonNull
    public final TextView cardStatus;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final CardView contentCardView;

    @NonNull
    public final Group mediaGroup;

    @NonNull
    public final ImageView mediaTypeImage;

    @NonNull
    public final ImageView premiumLogo;

    @NonNull
    public final TextView premiumTitle;

    /**
     * Same object as rootView; bind takes it from the root cast rather than a lookup, so it can
     * never be the missing view.
     */
    @NonNull
    public final ConstraintLayout smallContentCard;

    /**
     * Private so that instances only come from bind, after each lookup has been checked against
     * null.
     */
    private ContentCardArticleNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView audioType, @NonNull View cardGradient,
            @NonNull ImageView cardImage, @NonNull TextView cardLabel,
            @NonNull TextView cardStatus, @NonNull TextView cardTitle,
            @NonNull CardView contentCardView, @NonNull Group mediaGroup,
            @NonNull ImageView mediaTypeImage, @NonNull ImageView premiumLogo,
            @NonNull TextView premiumTitle, @NonNull ConstraintLayout smallContentCard) {
        this.rootView = rootView;
        this.audioType = audioType;
        this.cardGradient = cardGradient;
        this.cardImage = cardImage;
        this.cardLabel = cardLabel;
        this.cardStatus = cardStatus;
        this.cardTitle = cardTitle;
        this.contentCardView = contentCardView;
        this.mediaGroup = mediaGroup;
        this.mediaTypeImage = mediaTypeImage;
        this.premiumLogo = premiumLogo;
        this.premiumTitle = premiumTitle;
        this.smallContentCard = smallContentCard;
    }

    /**
     * Returns the root given to bind without any further lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first id not found. For example, if card_status is
     * absent, the four earlier views have been found but the message names card_status and
     * cardTitle onward is skipped. A root that has every id but is not a ConstraintLayout fails
     * with ClassCastException at the casts below.
     */
    @NonNull
    public static ContentCardArticleNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error code, with id
        // still holding the id that was not found.
        missingId: {
            // id is set before each search so that a break reports exactly the view that failed.
            id = R.id.audioType;
            // Returns null when no descendant carries the id. A view of another class fails with
            // ClassCastException when assigned to the typed local.
            TextView audioType = ViewBindings.findChildViewById(rootView, id);
            if (audioType == null) {
                break missingId;
            }

            // Bound as a plain View, so any view class with this id is accepted.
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

            id = R.id.card_status;
            TextView cardStatus = ViewBindings.findChildViewById(rootView, id);
            if (cardStatus == null) {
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

            id = R.id.premiumLogo;
            ImageView premiumLogo = ViewBindings.findChildViewById(rootView, id);
            if (premiumLogo == null) {
                break missingId;
            }

            id = R.id.premium_title;
            TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
            if (premiumTitle == null) {
                break missingId;
            }

            // The root itself is cast here with no lookup, so this field cannot cause the
            // missing-id error.
            ConstraintLayout smallContentCard = (ConstraintLayout) rootView;

            // Reached only after all eleven lookups succeeded; the argument order must follow the
            // constructor's parameter list.
            return new ContentCardArticleNewBinding((ConstraintLayout) rootView, audioType,
                    cardGradient, cardImage, cardLabel, cardStatus, cardTitle, contentCardView,
                    mediaGroup, mediaTypeImage, premiumLogo, premiumTitle, smallContentCard);
        }
        // getResourceName gives the full package:type/entry name for the message and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
