/*
 * Binds one chat list row layout: a RelativeLayout root holding an edit-answers text and a message
 * text. bind casts the root first, then looks up the two texts by id. It throws naming the first
 * text that is missing.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class ItemAssessmentChatReceiverMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, filled by bind from the root cast rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout zpfAssessmentChatReceiverItem;

  @NonNull
  public final TextView zpfRecyclerViewItemEditAnswers;

  @NonNull
  public final TextView zpfRecyclerViewItemMessageText;

  private ItemAssessmentChatReceiverMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout zpfAssessmentChatReceiverItem,
      @NonNull TextView zpfRecyclerViewItemEditAnswers,
      @NonNull TextView zpfRecyclerViewItemMessageText) {
    this.rootView = rootView;
    this.zpfAssessmentChatReceiverItem = zpfAssessmentChatReceiverItem;
    this.zpfRecyclerViewItemEditAnswers = zpfRecyclerViewItemEditAnswers;
    this.zpfRecyclerViewItemMessageText = zpfRecyclerViewItemMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentChatReceiverMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookups, so a root of another type fails with ClassCastException
      // before any id is checked.
      RelativeLayout zpfAssessmentChatReceiverItem = (RelativeLayout) rootView;

      id = R.id.zpf_recycler_view_item_edit_answers;
      TextView zpfRecyclerViewItemEditAnswers = ViewBindings.findChildViewById(rootView, id);
      if (zpfRecyclerViewItemEditAnswers == null) {
        break missingId;
      }

      // The sender row binding looks up this same message-text id, so both row layouts must give
      // their text view this id.
      id = R.id.zpf_recycler_view_item_message_text;
      TextView zpfRecyclerViewItemMessageText = ViewBindings.findChildViewById(rootView, id);
      if (zpfRecyclerViewItemMessageText == null) {
        break missingId;
      }

      return new ItemAssessmentChatReceiverMessageBinding((RelativeLayout) rootView,
          zpfAssessmentChatReceiverItem, zpfRecyclerViewItemEditAnswers,
          zpfRecyclerViewItemMessageText);
    }
    // If both texts are missing, only the edit-answers id is reported, because its lookup runs
    // first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
