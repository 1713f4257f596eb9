/*
 * Binds one timeline card row from a TimelineCard and a click callback. executeBindings uses
 * ActivityUtil and Html to derive the background, title, badge, type icon, relative time and body
 * from the card. It then hands the card and callback to Bindings for click and long-click on the
 * container. Setting the card or invalidating rewrites every view and the listeners, while setting
 * only the callback rewires just the listeners. Bits in mDirtyFlags, set by the setters and
 * cleared under the lock, decide which of the two blocks runs.
 */
package com.belvarex.journey.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.journey.R;
import com.belvarex.journey.callbacks.TimelineCardClickedCallback;
import com.belvarex.journey.core.model.TimelineCard;

public class TimelineCardItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id lookups, all seven views come from mapBindings indices 0 to 6, and each has
        // its tag cleared in the constructor.
        sViewsWithIds = null;
    }
    public final android.widget.ImageView badgeImageView;
    public final android.widget.TextView bodyTextView;
    public final android.widget.RelativeLayout container;
    public final android.view.View dummyView;
    public final android.widget.ImageView messageTypeImageView;
    public final android.widget.TextView timeAgoTextView;
    public final android.widget.TextView titleTextView;
    private TimelineCard mTimelineCard;
    private TimelineCardClickedCallback mTimelineCardClicked;

    public TimelineCardItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.badgeImageView = (android.widget.ImageView) bindings[5];
        this.badgeImageView.setTag(null);
        this.bodyTextView = (android.widget.TextView) bindings[4];
        this.bodyTextView.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.dummyView = (android.view.View) bindings[6];
        this.dummyView.setTag(null);
        this.messageTypeImageView = (android.widget.ImageView) bindings[1];
        this.messageTypeImageView.setTag(null);
        this.timeAgoTextView = (android.widget.TextView) bindings[3];
        this.timeAgoTextView.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[2];
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit and sits inside both masks 0x5 and 0x7, so the first
                // pass fills every view and sets both listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // ids match those passed to notifyPropertyChanged
            switch(variableId) {
                // Id 6 is the card and id 7 the callback; a value of the wrong type makes the cast
                // throw, and any other id returns false.
                case 6 :
                    setTimelineCard((TimelineCard) variable);
                    break;
                case 7 :
                    setTimelineCardClickedCallback((TimelineCardClickedCallback) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setTimelineCard(TimelineCard TimelineCard) {
        this.mTimelineCard = TimelineCard;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new card redraws all views and rebinds the listeners
            // with it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setTimelineCardClickedCallback(TimelineCardClickedCallback TimelineCardClickedCallback) {
        this.mTimelineCardClicked = TimelineCardClickedCallback;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x7. For example, flags 0x2 give 0x2 & 0x5 = 0, so the view
            // block is skipped and only setOnClick and setOnLongClick run, using the card already
            // held.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so both blocks work on the same card and callback
        // even if a setter runs mid-pass.
        TimelineCard timelineCard = mTimelineCard;
        android.graphics.drawable.Drawable dummyViewBackgroundValueObject = null;
        TimelineCardClickedCallback timelineCardClicked = mTimelineCardClicked;
        int badgeImageViewViewGONEViewVISIBLE = 0;
        boolean timelineCardBadgeNull = false;
        android.graphics.drawable.Drawable badgeImageViewImageDrawable = null;
        java.lang.String bodyTextViewStringValue = null;
        android.text.Spanned bodyTextViewBodyTextViewObject = null;
        com.belvarex.journey.core.model.Content timelineCardContent = null;
        android.graphics.drawable.Drawable messageTypeImageViewImageDrawable = null;
        java.lang.String timelineCardDisplayDateTime = null;
        java.lang.String timeAgoTextViewStringValue = null;
        android.text.Spanned titleTextViewTitleTextViewObject = null;

        // Since 0x5 lies inside 0x7, this block runs exactly when the card bit or the invalidate
        // bit is set.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x5L) != 0) {

                // read com.belvarex.journey.util.ActivityUtil.getTimelineCardBackground(context, timelineCard)
                dummyViewBackgroundValueObject = com.belvarex.journey.util.ActivityUtil.getTimelineCardBackground(getRoot().getContext(), timelineCard);
                // read com.belvarex.journey.util.ActivityUtil.getTimelineCardTitle(context, timelineCard, true)
                titleTextViewTitleTextViewObject = com.belvarex.journey.util.ActivityUtil.getTimelineCardTitle(getRoot().getContext(), timelineCard, true);
                // read com.belvarex.journey.util.ActivityUtil.getBadgeDrawableSmall(context, timelineCard)
                badgeImageViewImageDrawable = com.belvarex.journey.util.ActivityUtil.getBadgeDrawableSmall(getRoot().getContext(), timelineCard);
                // read com.belvarex.journey.util.ActivityUtil.getTypeDrawable(context, timelineCard)
                messageTypeImageViewImageDrawable = com.belvarex.journey.util.ActivityUtil.getTypeDrawable(getRoot().getContext(), timelineCard);

                // A null card leaves content and display time null, and those nulls flow into
                // formatDate and, through the body, into Html.fromHtml.
                if (timelineCard != null) {
                    // read timelineCard.content
                    timelineCardContent = timelineCard.getContent();
                    // read timelineCard.display_date_time
                    timelineCardDisplayDateTime = timelineCard.getDisplayDateTime();
                }

                // read badge drawable == null
                timelineCardBadgeNull = (badgeImageViewImageDrawable) == (null);
                // read com.belvarex.journey.util.ActivityUtil.formatDate(context, timelineCard.display_date_time, false)
                timeAgoTextViewStringValue = com.belvarex.journey.util.ActivityUtil.formatDate(getRoot().getContext(), timelineCardDisplayDateTime, false);
            if((dirtyFlags & 0x5L) != 0) {
                // Visibility comes from the drawable, not from a card field: a null result from
                // getBadgeDrawableSmall hides the badge with GONE, freeing its space, and any
                // drawable shows it.
                if(timelineCardBadgeNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read timelineCardContent.body
                if (timelineCardContent != null) {
                    // The body text is read only when the card has content; otherwise it stays
                    // null.
                    bodyTextViewStringValue = timelineCardContent.getBody();
                }

                // read badge drawable == null ? View.GONE : View.VISIBLE
                badgeImageViewViewGONEViewVISIBLE = ((timelineCardBadgeNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read Html.fromHtml(timelineCardContent.body)
                bodyTextViewBodyTextViewObject = Html.fromHtml(bodyTextViewStringValue);
        }
        // Skipped after a callback-only change, so the views keep what the last card pass wrote.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.badgeImageView, badgeImageViewImageDrawable);
            this.badgeImageView.setVisibility(badgeImageViewViewGONEViewVISIBLE);
            // The body is set as the Spanned from Html.fromHtml, so markup in the content body
            // renders as styled text rather than raw tags.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyTextView, bodyTextViewBodyTextViewObject);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dummyView, dummyViewBackgroundValueObject);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.messageTypeImageView, messageTypeImageViewImageDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeAgoTextView, timeAgoTextViewStringValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, titleTextViewTitleTextViewObject);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both calls run for any bit in 0x7, including a callback-only change, and each
            // receives the current card and callback together.
            Bindings.setOnClick(this.container, timelineCard, timelineCardClicked);
            Bindings.setOnLongClick(this.container, timelineCard, timelineCardClicked);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static TimelineCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TimelineCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (TimelineCardItemBinding) DataBindingUtil.inflate(inflater, R.layout.timeline_card_item, root,
                attachToRoot, bindingComponent);
    }

    public static TimelineCardItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's with a RuntimeException.
        if (!"layout/timeline_card_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimelineCardItemBinding(bindingComponent, view);
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timelineCard
        flag 1 (0x2L): timelineCardClicked
        flag 2 (0x4L): null
        flag 3 (0x8L): View.VISIBLE
        flag 4 (0x10L): View.GONE
    flag mapping end*/
}
