/*
 * Gives typed access to the form message component layout. Its root ConstraintLayout holds a
 * submit button, a content panel, a form-enabled layout, a profile image, a nickname barrier, a
 * RecyclerView for form items, a disabled-form AutoLinkTextView, and nickname and sent-at texts.
 * inflate builds the tree and hands it to bind, which can also be called on an existing tree. bind
 * finds nine children by id and exposes the root itself as the root field, so root and getRoot
 * return the same object. If any child is absent, bind throws instead of returning.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;

public final class SbViewFormMessageComponentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonSubmit;

    @NonNull
    public final FrameLayout contentPanel;

    @NonNull
    public final ConstraintLayout formEnabledLayout;

    @NonNull
    public final ImageView ivProfileView;

    @NonNull
    public final Barrier nicknameBarrier;

    /**
     * The same object as rootView. It is taken from the root itself rather than found by id, so it
     * has no lookup that can fail.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvFormItems;

    @NonNull
    public final AutoLinkTextView tvMessageFormDisabled;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSentAt;

    private SbViewFormMessageComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonSubmit, @NonNull FrameLayout contentPanel,
            @NonNull ConstraintLayout formEnabledLayout, @NonNull ImageView ivProfileView,
            @NonNull Barrier nicknameBarrier, @NonNull ConstraintLayout root,
            @NonNull RecyclerView rvFormItems, @NonNull AutoLinkTextView tvMessageFormDisabled,
            @NonNull TextView tvNickname, @NonNull TextView tvSentAt) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.contentPanel = contentPanel;
        this.formEnabledLayout = formEnabledLayout;
        this.ivProfileView = ivProfileView;
        this.nicknameBarrier = nicknameBarrier;
        this.root = root;
        this.rvFormItems = rvFormItems;
        this.tvMessageFormDisabled = tvMessageFormDisabled;
        this.tvNickname = tvNickname;
        this.tvSentAt = tvSentAt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewFormMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, with parent available for layout params. A true
        // attachToParent then adds it to parent, which must be non-null for that.
        View root = inflater.inflate(R.layout.sb_view_form_message_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewFormMessageComponentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The nine lookups run in field order, and id is set before each one so the exit path
        // knows which one failed. For example, with every view present except tvNickname, id is
        // R.id.tvNickname and tvSentAt is never searched.
        missingId: {
            id = R.id.buttonSubmit;
            Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.contentPanel;
            FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.formEnabledLayout;
            ConstraintLayout formEnabledLayout = ViewBindings.findChildViewById(rootView, id);
            if (formEnabledLayout == null) {
                break missingId;
            }

            id = R.id.ivProfileView;
            ImageView ivProfileView = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileView == null) {
                break missingId;
            }

            id = R.id.nicknameBarrier;
            Barrier nicknameBarrier = ViewBindings.findChildViewById(rootView, id);
            if (nicknameBarrier == null) {
                break missingId;
            }

            // The root needs no lookup, so id is not changed here. The cast throws
            // ClassCastException before rvFormItems is searched if the root is not a
            // ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rvFormItems;
            RecyclerView rvFormItems = ViewBindings.findChildViewById(rootView, id);
            if (rvFormItems == null) {
                break missingId;
            }

            id = R.id.tvMessageFormDisabled;
            AutoLinkTextView tvMessageFormDisabled = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageFormDisabled == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvSentAt;
            TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
            if (tvSentAt == null) {
                break missingId;
            }

            // rootView is cast again for the private rootView field; it is the same object as
            // root.
            return new SbViewFormMessageComponentBinding((ConstraintLayout) rootView, buttonSubmit, contentPanel, formEnabledLayout, ivProfileView, nicknameBarrier, root, rvFormItems, tvMessageFormDisabled, tvNickname, tvSentAt);
        }
        // The integer id is turned into its resource name for the message, and the failure
        // surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
