/*
 * Wraps the sb_view_chat_notification_recycler_view layout, which has a ConstraintLayout root.
 * Below the root it holds a category RadioGroup inside a HorizontalScrollView, a PagerRecyclerView
 * for messages, and a tooltip TextView inside a RoundCornerLayout. inflate creates the tree and
 * delegates to bind. bind resolves all five children by ID and either returns a complete binding
 * or throws, so a caller never receives a binding with a null field.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

/**
 * {@link SbViewChatNotificationRecyclerViewBinding} used to inflate the xml layout {@code R.layout.sb_view_chat_notification_recycler_view}
 */
@SuppressWarnings("NullableProblems")
public final class SbViewChatNotificationRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Both the RadioGroup and the HorizontalScrollView are bound, so callers can change the menu's
     * items and also the scroll container that holds it.
     */
    @NonNull
    public final RadioGroup categoryMenuBox;

    @NonNull
    public final com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView rvMessageList;

    @NonNull
    public final HorizontalScrollView svCategoryBox;

    @NonNull
    public final TextView tooltip;

    @NonNull
    public final com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout vgTooltipBox;

    private SbViewChatNotificationRecyclerViewBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull RadioGroup categoryMenuBox,
            @NonNull com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView rvMessageList,
            @NonNull HorizontalScrollView svCategoryBox,
            @NonNull TextView tooltip,
            @NonNull com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout vgTooltipBox
    ) {
        this.rootView = rootView;
        this.categoryMenuBox = categoryMenuBox;
        this.rvMessageList = rvMessageList;
        this.svCategoryBox = svCategoryBox;
        this.tooltip = tooltip;
        this.vgTooltipBox = vgTooltipBox;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewChatNotificationRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the return value the inflated root rather than the parent; a
        // true attachToParent with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.sb_view_chat_notification_recycler_view, parent, false);
        if (attachToParent) parent.addView(root);
        return SbViewChatNotificationRecyclerViewBinding.bind(root);
    }

    @NonNull
    public static SbViewChatNotificationRecyclerViewBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so when the block is left early it identifies
        // exactly the view that could not be found.
        missingId: {
            id = R.id.categoryMenuBox;
            // The search covers the descendants of rootView, not rootView itself; if rootView has
            // no children, every lookup returns null.
            RadioGroup categoryMenuBox = ViewBindings.findChildViewById(rootView, id);
            if (categoryMenuBox == null) break missingId;

            id = R.id.rvMessageList;
            com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
            if (rvMessageList == null) break missingId;

            id = R.id.svCategoryBox;
            HorizontalScrollView svCategoryBox = ViewBindings.findChildViewById(rootView, id);
            if (svCategoryBox == null) break missingId;

            id = R.id.tooltip;
            TextView tooltip = ViewBindings.findChildViewById(rootView, id);
            if (tooltip == null) break missingId;

            id = R.id.vgTooltipBox;
            com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout vgTooltipBox = ViewBindings.findChildViewById(rootView, id);
            // Five lookups in sequence; the first null ends the search, so if both tooltip and
            // vgTooltipBox are missing, only tooltip is reported.
            if (vgTooltipBox == null) break missingId;

            // Reached only when every child is non-null; the root is cast to ConstraintLayout,
            // which throws ClassCastException for any other root type.
            return new SbViewChatNotificationRecyclerViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, categoryMenuBox, rvMessageList, svCategoryBox, tooltip, vgTooltipBox);
        }
        // The resource name gives a readable ID in the message instead of the raw integer, which
        // helps when a layout override drops a required view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
