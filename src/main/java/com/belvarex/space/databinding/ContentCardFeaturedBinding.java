/*
 * Binds the featured content section, whose three required children each get their own nested
 * binding. bind finds each child view by id and passes it straight to that child binding's bind
 * before looking for the next child. An absent child is reported here by its own id. A failure
 * inside the card child, such as an absent cardTitle, throws from the nested call instead. The
 * finished binding exposes the nested bindings rather than raw views.
 */
package com.belvarex.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.space.R;

/**
 * A view binding class for the layout file R.layout.content_card_featured.xml
 *
 * This class implements the ViewBinding interface that will bind all the views in the layout with an id.
 *
 * To bind R.layout.content_card_featured.xml, use the ContentCardFeaturedBinding#bind method.
 */
public final class ContentCardFeaturedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A full binding of the included card, so its views are reached as cardFeatured.cardTitle and
     * so on rather than through this class.
     */
    @NonNull
    public final CardContenthubFeaturedBinding cardFeatured;

    @NonNull
    public final IncludeCtaButtonBinding ctaButton;

    @NonNull
    public final IncludeSectionHeaderBinding sectionHeader;

    private ContentCardFeaturedBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardContenthubFeaturedBinding cardFeatured,
            @NonNull IncludeCtaButtonBinding ctaButton,
            @NonNull IncludeSectionHeaderBinding sectionHeader) {
        this.rootView = rootView;
        this.cardFeatured = cardFeatured;
        this.ctaButton = ctaButton;
        this.sectionHeader = sectionHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentCardFeaturedBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this labelled block, leaving id set to the child that was
        // not found.
        missingId: {
            id = R.id.cardFeatured;
            // Looked up as a plain View because it is only a root handed to the nested bind call.
            View cardFeatured = ViewBindings.findChildViewById(rootView, id);
            if (cardFeatured == null) {
                break missingId;
            }
            // CardContenthubFeaturedBinding.bind treats this view as its root and casts it to
            // ConstraintLayout. Any of its ids that it cannot find throws from there before
            // cta_button is searched.
            CardContenthubFeaturedBinding binding_cardFeatured = CardContenthubFeaturedBinding.bind(cardFeatured);

            id = R.id.cta_button;
            View ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }
            // Bound before section_header is searched, so any exception from this call surfaces
            // before a missing section header could be reported.
            IncludeCtaButtonBinding binding_ctaButton = IncludeCtaButtonBinding.bind(ctaButton);

            id = R.id.section_header;
            View sectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeader == null) {
                break missingId;
            }
            IncludeSectionHeaderBinding binding_sectionHeader = IncludeSectionHeaderBinding.bind(sectionHeader);

            // Reached only after all three children were found and bound; the outer root is cast
            // to ConstraintLayout here.
            return new ContentCardFeaturedBinding((ConstraintLayout) rootView, binding_cardFeatured,
                    binding_ctaButton, binding_sectionHeader);
        }
        // Only a missing direct child reaches this point; failures inside the nested bind calls
        // throw from those calls instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
