/*
 * Binds the other chat list row layout: a RelativeLayout root with an avatar image and a message
 * text. bind casts the root, finds the avatar and then the text by id, and throws naming the first
 * one not found. The message-text id is the same one the receiver row binding looks up.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class ItemAssessmentChatSenderMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout zpfAssessmentChatSenderItem;

  @NonNull
  public final ImageView zpfRecyclerViewItemMessageAvatar;

  @NonNull
  public final TextView zpfRecyclerViewItemMessageText;

  private ItemAssessmentChatSenderMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout zpfAssessmentChatSenderItem,
      @NonNull ImageView zpfRecyclerViewItemMessageAvatar,
      @NonNull TextView zpfRecyclerViewItemMessageText) {
    this.rootView = rootView;
    this.zpfAssessmentChatSenderItem = zpfAssessmentChatSenderItem;
    this.zpfRecyclerViewItemMessageAvatar = zpfRecyclerViewItemMessageAvatar;
    this.zpfRecyclerViewItemMessageText = zpfRecyclerViewItemMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentChatSenderMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException first.
      RelativeLayout zpfAssessmentChatSenderItem = (RelativeLayout) rootView;

      id = R.id.zpf_recycler_view_item_message_avatar;
      // findChildViewById returns the result typed as the declared ImageView, so a view with this
      // id of another type fails on this assignment.
      ImageView zpfRecyclerViewItemMessageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (zpfRecyclerViewItemMessageAvatar == null) {
        break missingId;
      }

      id = R.id.zpf_recycler_view_item_message_text;
      TextView zpfRecyclerViewItemMessageText = ViewBindings.findChildViewById(rootView, id);
      if (zpfRecyclerViewItemMessageText == null) {
        break missingId;
      }

      return new ItemAssessmentChatSenderMessageBinding((RelativeLayout) rootView,
          zpfAssessmentChatSenderItem, zpfRecyclerViewItemMessageAvatar,
          zpfRecyclerViewItemMessageText);
    }
    // With the avatar present and the text missing, id holds
    // R.id.zpf_recycler_view_item_message_text, so the message ends in
    // id/zpf_recycler_view_item_message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
