/*
 * Gives typed access to the views of the sb_view_other_message_component layout, which holds a
 * profile image, a nickname label and a FrameLayout for custom content alongside barrier, quote,
 * reaction and thread views. inflate creates the tree and calls bind. bind finds twelve children
 * by id in a fixed order, casts the root, and builds the instance only when all of them were
 * found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class SbViewOtherMessageComponentBinding implements ViewBinding {
  /**
   * Returned by getRoot. The public root field holds this same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier brBottom;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final Barrier contentTopBarrier;

  @NonNull
  public final FrameLayout customContentPanel;

  @NonNull
  public final View emojiReactionListBackground;

  @NonNull
  public final ImageView ivProfileView;

  @NonNull
  public final OtherQuotedMessageView quoteReplyPanel;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EmojiReactionListView rvEmojiReactionList;

  @NonNull
  public final ThreadInfoView threadInfo;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSentAt;

  /**
   * Only stores arguments; bind has already confirmed that each one is non-null.
   */
  private SbViewOtherMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brBottom, @NonNull Barrier contentBarrier,
      @NonNull ConstraintLayout contentPanel, @NonNull Barrier contentTopBarrier,
      @NonNull FrameLayout customContentPanel, @NonNull View emojiReactionListBackground,
      @NonNull ImageView ivProfileView, @NonNull OtherQuotedMessageView quoteReplyPanel,
      @NonNull ConstraintLayout root, @NonNull EmojiReactionListView rvEmojiReactionList,
      @NonNull ThreadInfoView threadInfo, @NonNull TextView tvNickname, @NonNull TextView tvSentAt) {
    this.rootView = rootView;
    this.brBottom = brBottom;
    this.contentBarrier = contentBarrier;
    this.contentPanel = contentPanel;
    this.contentTopBarrier = contentTopBarrier;
    this.customContentPanel = customContentPanel;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.ivProfileView = ivProfileView;
    this.quoteReplyPanel = quoteReplyPanel;
    this.root = root;
    this.rvEmojiReactionList = rvEmojiReactionList;
    this.threadInfo = threadInfo;
    this.tvNickname = tvNickname;
    this.tvSentAt = tvSentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated against parent without attaching, which lets parent supply layout
   * params; attaching, if asked, is done through addView. A null parent works only with
   * attachToParent false.
   */
  @NonNull
  public static SbViewOtherMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_other_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the new view stays inside
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose subtree has every required id. The first failure
   * decides the exception, because later lookups are skipped.
   */
  @NonNull
  public static SbViewOtherMessageComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break lands on the error path below with id naming the failed lookup. Example: brBottom,
    // contentBarrier, contentPanel and contentTopBarrier are found but customContentPanel is not,
    // so id is R.id.customContentPanel at the break, and ivProfileView and the rest are never
    // searched.
    missingId: {
      id = R.id.brBottom;
      Barrier brBottom = ViewBindings.findChildViewById(rootView, id);
      if (brBottom == null) {
        break missingId;
      }

      id = R.id.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.contentTopBarrier;
      Barrier contentTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentTopBarrier == null) {
        break missingId;
      }

      id = R.id.customContentPanel;
      // A view with this id that is not a FrameLayout fails the implicit cast of
      // findChildViewById's generic result with ClassCastException, not with the missing-view
      // message.
      FrameLayout customContentPanel = ViewBindings.findChildViewById(rootView, id);
      if (customContentPanel == null) {
        break missingId;
      }

      id = R.id.emojiReactionListBackground;
      View emojiReactionListBackground = ViewBindings.findChildViewById(rootView, id);
      if (emojiReactionListBackground == null) {
        break missingId;
      }

      id = R.id.ivProfileView;
      ImageView ivProfileView = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileView == null) {
        break missingId;
      }

      id = R.id.quoteReplyPanel;
      OtherQuotedMessageView quoteReplyPanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyPanel == null) {
        break missingId;
      }

      // Taken from rootView directly. The cast throws ClassCastException for any other root type,
      // even though the previous lookups passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvEmojiReactionList;
      EmojiReactionListView rvEmojiReactionList = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiReactionList == null) {
        break missingId;
      }

      id = R.id.threadInfo;
      ThreadInfoView threadInfo = ViewBindings.findChildViewById(rootView, id);
      if (threadInfo == null) {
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

      // Reached only when all twelve lookups returned views; rootView is cast again for the first
      // argument.
      return new SbViewOtherMessageComponentBinding((ConstraintLayout) rootView, brBottom,
          contentBarrier, contentPanel, contentTopBarrier, customContentPanel,
          emojiReactionListBackground, ivProfileView, quoteReplyPanel, root, rvEmojiReactionList,
          threadInfo, tvNickname, tvSentAt);
    }
    // Only reached by a break. getResourceName maps id to its package:type/entry string, or throws
    // Resources.NotFoundException for an id not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
