/*
 * Shows a single message `TextView` whose content depends on a `TimelineCard`: an error state when
 * the card's view type equals `ERROR_VIEW`, otherwise an empty-timeline state. `setTimelineCard`
 * and `invalidateAll` only set dirty bits and request a rebind. `executeBindings` later takes
 * those bits under the lock and picks the text, text size and top drawable from resources for the
 * chosen state. The static `inflate` and `bind` factories build the binding from the
 * timeline_empty_item layout or from an existing view carrying that layout's tag.
 */
package com.belvarex.journey.databinding;

import com.belvarex.journey.R;

public class TimelineEmptyItemBinding extends android.databinding.ViewDataBinding
 {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.widget.TextView emptyMessageTextView;

    private com.belvarex.journey.core.model.TimelineCard mTimelineCard;

    /**
     * Bit 0x1 means the card changed and 0x2 means a full invalidation. `executeBindings` tests
     * the mask 0x3, so either bit triggers a rebind; the constructor's `invalidateAll` replaces
     * the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    public TimelineEmptyItemBinding(android.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        super(bindingComponent, root, 0);
        // One binding slot is mapped, with no included layouts and no id lookups, so index 0 is
        // the root `TextView` itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1 , sIncludes, sViewsWithIds);
        this.emptyMessageTextView = (android.widget.TextView)bindings[0];
        this.emptyMessageTextView.setTag(null);
        setRootTag(root);
        // Forces the first binding pass even if no card is ever set, so the empty-state text, size
        // and drawable are applied from the start.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR; this loses nothing because 0x2 alone already
                // satisfies the 0x3 check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setTimelineCard(com.belvarex.journey.core.model.TimelineCard TimelineCard) {
        this.mTimelineCard = TimelineCard;
        synchronized(this) {
            // ORed so that a pending 0x2 from `invalidateAll` survives alongside the card bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during binding sets fresh
            // bits and requests another pass instead of being absorbed into this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timelineEmptyMessageAndroidStringJourneyTimelineEmptyMessageEmptyMessageTextViewAndroidGetStringJourneyTimelineEmptyMessage = null;
        float timelineEmptyMessageAndroidStringJourneyTimelineEmptyMessageEmptyMessageTextViewTextSize = 0;
        com.belvarex.journey.ui.model.TimelineViewType timelineCardViewType = null;
        boolean timelineCardCard = false;
        android.graphics.drawable.Drawable timelineEmptyMessageAndroidStringJourneyTimelineEmptyMessageEmptyMessageTextViewAndroidDrawableJourneyTimelineEmptyState = null;
        com.belvarex.journey.core.model.TimelineCard timelineCard = mTimelineCard;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null card the view type stays null, and `ERROR_VIEW.equals(null)` is
                // false, so a missing card falls back to the empty-state resources.
                if (timelineCard != null) {
                    // read timelineCard.viewType
                    timelineCardViewType = timelineCard.getViewType();
                }


                // read TimelineViewType.ERROR_VIEW.equals(timelineCard.viewType)
                timelineCardCard = com.belvarex.journey.ui.model.TimelineViewType.ERROR_VIEW.equals(timelineCardViewType);
            // The branch bits are ORed only into the local copy, 0x8/0x20/0x80 for error and
            // 0x4/0x10/0x40 otherwise; none of them touches the 0x3 tests below.
            if((dirtyFlags & 0x3L) != 0) {
                if(timelineCardCard) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                timelineEmptyMessageAndroidStringJourneyTimelineEmptyMessageEmptyMessageTextViewAndroidGetStringJourneyTimelineEmptyMessage = timelineCardCard ? emptyMessageTextView.getResources().getString(R.string.journey_timeline_refresh_error_journey) : emptyMessageTextView.getResources().getString(R.string.journey_timeline_empty_message);
                // `getDimension` returns the dimension already converted to pixels as a float.
                timelineEmptyMessageAndroidStringJourneyTimelineEmptyMessageEmptyMessageTextViewTextSize = timelineCardCard ? emptyMessageTextView.getResources().getDimension(R.dimen.headline_4) : emptyMessageTextView.getResources().getDimension(R.dimen.empty_message_text_size);
                timelineEmptyMessageAndroidStringJourneyTimelineEmptyMessageEmptyMessageTextViewAndroidDrawableJourneyTimelineEmptyState = timelineCardCard ? android.databinding.DynamicUtil.getDrawableFromResource(emptyMessageTextView, R.drawable.journey_timeline_refresh) : android.databinding.DynamicUtil.getDrawableFromResource(emptyMessageTextView, R.drawable.journey_timeline_empty_state);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three view properties are applied together from the same error-or-empty
            // decision, so they cannot disagree with each other.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.emptyMessageTextView, timelineEmptyMessageAndroidStringJourneyTimelineEmptyMessageEmptyMessageTextViewAndroidDrawableJourneyTimelineEmptyState);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.emptyMessageTextView, timelineEmptyMessageAndroidStringJourneyTimelineEmptyMessageEmptyMessageTextViewTextSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyMessageTextView, timelineEmptyMessageAndroidStringJourneyTimelineEmptyMessageEmptyMessageTextViewAndroidGetStringJourneyTimelineEmptyMessage);
        }
    }

    public static TimelineEmptyItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default `DataBindingComponent`.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TimelineEmptyItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TimelineEmptyItemBinding>inflate(inflater, R.layout.timeline_empty_item, root, attachToRoot, bindingComponent);
    }
    public static TimelineEmptyItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from timeline_empty_item carries this tag. A null or different tag
        // makes `equals` false, and the exception message then includes that tag, for example
        // "null".
        if (!"layout/timeline_empty_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimelineEmptyItemBinding(bindingComponent, view);
    }
}
