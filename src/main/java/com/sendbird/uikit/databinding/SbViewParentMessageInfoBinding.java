/*
 * Binds the views of the sb_view_parent_message_info layout to typed final fields, so callers
 * reach each child without their own lookups. inflate builds the layout and hands its root to
 * bind. bind looks up every required child by id in a fixed order and constructs the binding only
 * once all 28 children are found. Otherwise the first absent id is turned into its resource name
 * and thrown. A binding never changes after construction and exposes the root through getRoot.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView;
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

/**
 * Holds one field per required child, each assigned once in the private constructor and never
 * reassigned, so a binding stays tied to the view tree it was built from.
 */
public final class SbViewParentMessageInfoBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and returned by getRoot; it is the same object passed
   * to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing; it marks an edge computed from the
   * views it references, so the Barrier fields are for reading or adjusting layout, not for
   * showing content.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final View contentPanel;

  /**
   * Unlike imageGroup, senderGroup and threadInfoGroup, this is a real container view rather than
   * a Group helper, so hiding it hides whatever it contains.
   */
  @NonNull
  public final ConstraintLayout fileGroup;

  /**
   * Guidelines are invisible anchors inside ConstraintLayout; the three guideline fields expose
   * them so their positions can be read or changed at runtime.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * A ConstraintLayout Group carries no content; setting its visibility applies that visibility to
   * every view it references, so whole sections can be shown or hidden together.
   */
  @NonNull
  public final Group imageGroup;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivMoreIcon;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final RoundCornerView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnailIcon;

  @NonNull
  public final ImageView ivThumbnailOverlay;

  @NonNull
  public final MultipleFilesMessageView multipleFilesMessage;

  @NonNull
  public final Barrier reactionBarrier;

  @NonNull
  public final EmojiReactionListView rvEmojiReactionList;

  @NonNull
  public final Barrier senderBarrier;

  @NonNull
  public final Group senderGroup;

  @NonNull
  public final Barrier threadInfoBarrier;

  @NonNull
  public final View threadInfoDivider;

  @NonNull
  public final Group threadInfoGroup;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvSentAt;

  @NonNull
  public final AutoLinkTextView tvTextMessage;

  @NonNull
  public final VoiceMessageView voiceMessage;

  /**
   * Private, so only bind can create instances, which means every field was found in the tree
   * before the object exists; parameters map one to one onto the fields.
   */
  private SbViewParentMessageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier contentBarrier, @NonNull View contentDivider, @NonNull View contentPanel,
      @NonNull ConstraintLayout fileGroup, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop, @NonNull Group imageGroup,
      @NonNull ImageView ivFileIcon, @NonNull ImageView ivMoreIcon, @NonNull ImageView ivProfile,
      @NonNull RoundCornerView ivThumbnail, @NonNull ImageView ivThumbnailIcon,
      @NonNull ImageView ivThumbnailOverlay, @NonNull MultipleFilesMessageView multipleFilesMessage,
      @NonNull Barrier reactionBarrier, @NonNull EmojiReactionListView rvEmojiReactionList,
      @NonNull Barrier senderBarrier, @NonNull Group senderGroup,
      @NonNull Barrier threadInfoBarrier, @NonNull View threadInfoDivider,
      @NonNull Group threadInfoGroup, @NonNull TextView tvFileName, @NonNull TextView tvNickname,
      @NonNull TextView tvReplyCount, @NonNull TextView tvSentAt,
      @NonNull AutoLinkTextView tvTextMessage, @NonNull VoiceMessageView voiceMessage) {
    this.rootView = rootView;
    this.contentBarrier = contentBarrier;
    this.contentDivider = contentDivider;
    this.contentPanel = contentPanel;
    this.fileGroup = fileGroup;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imageGroup = imageGroup;
    this.ivFileIcon = ivFileIcon;
    this.ivMoreIcon = ivMoreIcon;
    this.ivProfile = ivProfile;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailIcon = ivThumbnailIcon;
    this.ivThumbnailOverlay = ivThumbnailOverlay;
    this.multipleFilesMessage = multipleFilesMessage;
    this.reactionBarrier = reactionBarrier;
    this.rvEmojiReactionList = rvEmojiReactionList;
    this.senderBarrier = senderBarrier;
    this.senderGroup = senderGroup;
    this.threadInfoBarrier = threadInfoBarrier;
    this.threadInfoDivider = threadInfoDivider;
    this.threadInfoGroup = threadInfoGroup;
    this.tvFileName = tvFileName;
    this.tvNickname = tvNickname;
    this.tvReplyCount = tvReplyCount;
    this.tvSentAt = tvSentAt;
    this.tvTextMessage = tvTextMessage;
    this.voiceMessage = voiceMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies layout parameters and the
   * returned view is the layout's own root; that root is then added by hand when attachToParent is
   * true, which needs a non-null parent. Either way the result goes through bind, so a layout
   * missing a required id fails here.
   */
  @NonNull
  public static SbViewParentMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_parent_message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewParentMessageInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    // Labeled block used as a single failure exit: any null lookup breaks out to the code after
    // the block, while full success returns from inside it, so the throw below is reached only on
    // failure.
    missingId: {
      id = R.id.contentBarrier;
      // findChildViewById searches under rootView for the id and yields null when nothing matches.
      // Lookups run in this fixed order, so if several ids are absent only the first is reported;
      // contentBarrier, for example, is checked before contentDivider.
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.contentDivider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      View contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.fileGroup;
      ConstraintLayout fileGroup = ViewBindings.findChildViewById(rootView, id);
      if (fileGroup == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageGroup;
      Group imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.ivFileIcon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.ivMoreIcon;
      ImageView ivMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreIcon == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      RoundCornerView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnailIcon;
      ImageView ivThumbnailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnailOverlay;
      ImageView ivThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.multipleFilesMessage;
      MultipleFilesMessageView multipleFilesMessage = ViewBindings.findChildViewById(rootView, id);
      if (multipleFilesMessage == null) {
        break missingId;
      }

      id = R.id.reactionBarrier;
      Barrier reactionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (reactionBarrier == null) {
        break missingId;
      }

      id = R.id.rvEmojiReactionList;
      EmojiReactionListView rvEmojiReactionList = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiReactionList == null) {
        break missingId;
      }

      id = R.id.senderBarrier;
      Barrier senderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (senderBarrier == null) {
        break missingId;
      }

      id = R.id.senderGroup;
      Group senderGroup = ViewBindings.findChildViewById(rootView, id);
      if (senderGroup == null) {
        break missingId;
      }

      id = R.id.threadInfoBarrier;
      Barrier threadInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (threadInfoBarrier == null) {
        break missingId;
      }

      id = R.id.threadInfoDivider;
      View threadInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (threadInfoDivider == null) {
        break missingId;
      }

      id = R.id.threadInfoGroup;
      Group threadInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (threadInfoGroup == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvReplyCount;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
      if (tvSentAt == null) {
        break missingId;
      }

      id = R.id.tvTextMessage;
      AutoLinkTextView tvTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessage == null) {
        break missingId;
      }

      id = R.id.voiceMessage;
      VoiceMessageView voiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (voiceMessage == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout, so bind must receive the root of this layout rather
      // than any view containing it.
      return new SbViewParentMessageInfoBinding((ConstraintLayout) rootView, contentBarrier,
          contentDivider, contentPanel, fileGroup, guidelineEnd, guidelineStart, guidelineTop,
          imageGroup, ivFileIcon, ivMoreIcon, ivProfile, ivThumbnail, ivThumbnailIcon,
          ivThumbnailOverlay, multipleFilesMessage, reactionBarrier, rvEmojiReactionList,
          senderBarrier, senderGroup, threadInfoBarrier, threadInfoDivider, threadInfoGroup,
          tvFileName, tvNickname, tvReplyCount, tvSentAt, tvTextMessage, voiceMessage);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view. For example, if ivProfile were absent after the first ten lookups passed,
    // id would be R.id.ivProfile and the text would end with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals failure with a NullPointerException instead of returning, so a binding whose
    // @NonNull fields are all filled is the only thing bind ever hands back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
