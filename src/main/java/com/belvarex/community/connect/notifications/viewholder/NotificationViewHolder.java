/*
 * Binds one notification to a recycled list row. bindItem picks the avatars, message, time and
 * either a thumbnail or a group icon from the Notification. The click listeners read whichever
 * notification is bound at the moment of the tap. The message is built by
 * setupNotificationMessage, which chooses wording by notification type through the
 * setNotificationMessage helpers or a sender-list builder, then linkifies the text, schedules a
 * trim to three lines and sets the time. Row and thumbnail taps fetch the post by uuid, add their
 * subscriber to the CompositeSubscription passed in by the owner, and open a post or reply screen
 * on the main thread.
 */
package com.belvarex.community.connect.notifications.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.community.R;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.helpers.image.ImageHelper;
import com.belvarex.community.common.helpers.text.TextHelper;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.notifications.PostViewActivity;
import com.belvarex.community.connect.notifications.model.Notification;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.profile.UserAvatarImageView;
import com.belvarex.community.connect.profile.UserProfileActivity;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.profile.model.UserRelationship;
import com.belvarex.community.connect.replies.ReplyActivity;
import com.belvarex.community.connect.replies.model.Reply;
import com.belvarex.community.connect.replies.views.ClickableLinkTextView;
import com.belvarex.community.groups.common.model.Group;
import com.belvarex.community.groups.common.views.GroupsIconView;
import com.belvarex.community.groups.feed.GroupsFeedActivity;
import com.belvarex.foundation.ui.util.UIUtil;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class NotificationViewHolder extends RecyclerView.ViewHolder {

  /**
   * Package-private so NotificationViewHolder_MembersInjector can assign it; it is null until the
   * constructor's inject call has run.
   */
  PicassoHelper picassoHelper;
  private Activity activity;
  /**
   * The currently bound item, replaced on every bindItem; listeners read it when tapped, not when
   * they are attached.
   */
  private Notification notification;
  /**
   * Owned by the caller and shared with it; each network subscriber is added here so the owner can
   * cancel pending post fetches together.
   */
  private CompositeSubscription compositeSubscription;
  private ClickableLinkTextView notificationMessage;
  private TextView notificationTime;
  private ImageView notificationImage;
  private ImageView notificationVideoPlay;
  private GroupsIconView notificationGroupsIcon;
  private FrameLayout senderUserImageContainer;

  /**
   * Opens the first sender's profile. It is attached only when there is at least one sender and
   * the type is not welcome.
   */
  private View.OnClickListener profileClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(activity, UserProfileActivity.class);

          // With an empty sender list the profile screen is started without an ARG_USER extra.
          if (notification.getSenders().size() > 0) {
            intent.putExtra("ARG_USER", notification.getSenders().get(0));
          }
          activity.startActivityForResult(intent, 1004);
        }
      };

  /**
   * Opens the feed of the bound notification's group; used by the group icon and by the
   * group-request sender link.
   */
  private View.OnClickListener groupsClickListener =
      v -> activity.startActivityForResult(GroupsFeedActivity.newIntent(activity, notification.group()), 1007);

  /**
   * Row tap: fetches the full post by uuid, then opens either the reply thread or the post screen.
   */
  private View.OnClickListener itemClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // A notification without a post uuid returns early and leaves the view enabled.
          if (notification.post() == null || notification.post().getUuid() == null) {
            return;
          }

          // Disabled until the fetch finishes, so repeated taps cannot start several requests;
          // both callbacks enable it again.
          view.setEnabled(false);
          // Captured so that, if the row is rebound while the request runs, the result still opens
          // the notification that was tapped.
          final Notification clicked = notification;
          // Decided at tap time: only the three comment types open the reply thread, and only when
          // a reply is present; a new_like with a reply opens the post screen instead.
          final boolean openReply =
              notification.reply() != null
                  && (isNotificationType("new_comment")
                      || isNotificationType("new_comment_on_post_commented_on")
                      || isNotificationType("new_comment_mention"));

          SingleSubscriber<Map<String, Post>> subscriber =
              new SingleSubscriber<Map<String, Post>>() {
                @Override
                public void onSuccess(Map<String, Post> postSingle) {
                  view.setEnabled(true);

                  // The fetched post comes from the map under the key "post" and is passed on as
                  // is, not the post embedded in the notification.
                  Post post = postSingle.get("post");

                  Reply reply = clicked.reply();
                  Group group = clicked.group();
                  String groupID = group == null ? null : group.getUuid();

                  if (reply != null && openReply) {
                    ReplyActivity.startWith(
                        activity,
                        post,
                        reply.getUuid(),
                        groupID,
                        1004);
                  } else if (clicked.post() != null) {
                    PostViewActivity.startWith(
                        activity, post, groupID, 1004);
                  }
                }

                @Override
                public void onError(Throwable error) {
                  view.setEnabled(true);
                  ErrorLog.Log("itemClickListener", error);
                  // Only an HTTP 422 shows the bad-post alert; every other error is just logged.
                  if (error instanceof HttpException && ((HttpException) error).code() == 422) {
                    UIUtil.alert(activity, activity.getText(R.string.connect_bad_post_error));
                  }
                }
              };

          compositeSubscription.add(subscriber);
          RxJavaInterop.toV1Single(
                  CommunitySingleton.getComponent(activity)
                      .connectComponent()
                      .postClient()
                      .getPost(notification.post().getUuid()))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(subscriber);
        }
      };
  /**
   * Thumbnail or play-button tap: same fetch as the row tap, but it always opens the post screen,
   * and only if the map holds a post.
   */
  private View.OnClickListener postClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (notification.post() == null || notification.post().getUuid() == null) {
            return;
          }
          view.setEnabled(false);
          final Notification clicked = notification;

          SingleSubscriber<Map<String, Post>> subscriber =
              new SingleSubscriber<Map<String, Post>>() {
                @Override
                public void onSuccess(Map<String, Post> postSingle) {
                  view.setEnabled(true);

                  Post post = postSingle.get("post");
                  Group group = clicked.group();
                  String groupID = group == null ? null : group.getUuid();
                  if (post != null) {

                    PostViewActivity.startWith(
                        activity, post, groupID, 1004);
                  }
                }

                @Override
                public void onError(Throwable error) {
                  view.setEnabled(true);
                  ErrorLog.Log("postClickListener", error);
                  if (error instanceof HttpException && ((HttpException) error).code() == 422) {
                    UIUtil.alert(activity, activity.getText(R.string.connect_bad_post_error));
                  }
                }
              };

          compositeSubscription.add(subscriber);
          RxJavaInterop.toV1Single(
                  CommunitySingleton.getComponent(activity)
                      .connectComponent()
                      .postClient()
                      .getPost(notification.post().getUuid()))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(subscriber);
        }
      };

  /**
   * Target of the sender link and the "others" link built by setNotificationLinkedMessage. It
   * casts the view to ClickableLinkTextView, so it must only be attached to such a view.
   */
  private View.OnClickListener likeClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (activity != null) {
            Reply reply = notification.reply();
            if (reply != null) {
              // Skips navigation when the tap landed on a link inside the text, so the link's own
              // action is not followed by a screen change.
              if (!((ClickableLinkTextView) view).getTouchedLink()) {
                Reply notificationReply = notification.reply();
                // For a nested comment the thread opens at its parent, otherwise at the reply
                // itself; the group id is passed as null here.
                String replyId =
                    (notificationReply.getParentUuid() != null)
                        ? notificationReply.getParentUuid()
                        : notificationReply.getUuid();
                ReplyActivity.startWith(
                    activity,
                    notification.post(),
                    replyId,
                    null,
                    1002);
              }
            } else if (notification.post() != null) {
              if (!((ClickableLinkTextView) view).getTouchedLink()) {
                Group group = notification.group();
                String groupID = group == null ? null : group.getUuid();
                PostViewActivity.startWith(
                    activity, notification.post(), groupID, 1004);
              }
            }
          }
        }
      };

  public NotificationViewHolder(
      View itemView, Activity activity, CompositeSubscription compositeSubscription) {
    super(itemView);
    this.activity = activity;
    this.compositeSubscription = compositeSubscription;
    // Fills picassoHelper, which bindItem needs for media thumbnails, so this must happen before
    // the first bind.
    CommunitySingleton.getComponent(activity).inject(this);

    senderUserImageContainer =
        itemView.findViewById(R.id.notification_sender_user_image_container);
    notificationMessage = itemView.findViewById(R.id.notification_message);
    notificationMessage.setOnClickListener(null);
    notificationMessage.setEllipsize(TextUtils.TruncateAt.END);
    // Three lines matches the limit enforced by handEllipsisTextView, which trims on word or tag
    // boundaries rather than mid-word.
    notificationMessage.setMaxLines(3);
    notificationTime = itemView.findViewById(R.id.notification_time);
    notificationTime.setOnClickListener(null);
    notificationImage = itemView.findViewById(R.id.notification_imageView);
    notificationVideoPlay = itemView.findViewById(R.id.notification_video_play);
    notificationGroupsIcon = itemView.findViewById(R.id.notification_group_icon);
  }

  public void bindItem(Object item) {
    // Throws ClassCastException if the adapter passes anything other than a Notification.
    notification = (Notification) item;

    // Read once and reused for the avatar borders, so the borders match the unread or read row
    // colour.
    int itemViewBackgroundColor = getItemViewBackgroundColor();
    itemView.setBackgroundColor(itemViewBackgroundColor);
    itemView.setOnClickListener(itemClickListener);

    // The holder is recycled, so avatars from the previous binding are removed before new ones are
    // added.
    senderUserImageContainer.removeAllViews();
    senderUserImageContainer.setVisibility(View.VISIBLE);
    notificationGroupsIcon.setVisibility(View.GONE);

    // With two or more senders, only the first two avatars are shown, in the inflated two-avatar
    // layout.
    if (notification.getSenders() != null && notification.getSenders().size() > 1) {
      LayoutInflater mLayoutInflater = activity.getLayoutInflater();
      View twoAvatarView = mLayoutInflater.inflate(R.layout.two_avatar_layout, null);
      UserAvatarImageView profileImageView1 = twoAvatarView.findViewById(R.id.user_avatar_one);
      UserAvatarImageView profileImageView2 = twoAvatarView.findViewById(R.id.user_avatar_two);

      profileImageView1.setBorderColor(itemViewBackgroundColor);
      profileImageView2.setBorderColor(itemViewBackgroundColor);
      senderUserImageContainer.addView(
          twoAvatarView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // The welcome notification has no profile to open, so its avatar area is not clickable.
      if (isNotificationType("welcome")) {
        senderUserImageContainer.setOnClickListener(null);
      } else {
        senderUserImageContainer.setOnClickListener(profileClickListener);
      }
      profileImageView1.setUserAvatar(notification.getSenders().get(0).getAvatarURL());
      profileImageView2.setUserAvatar(notification.getSenders().get(1).getAvatarURL());
    } else if (notification.getSenders() != null && notification.getSenders().size() == 1) {
      if (isNotificationType("welcome")) {
        senderUserImageContainer.setOnClickListener(null);
      } else {
        senderUserImageContainer.setOnClickListener(profileClickListener);
      }
      UserAvatarImageView profileImageView = new UserAvatarImageView(activity);
      // 40 dp converted to pixels for a square single avatar, centred vertically in the container.
      int avatarPixelSize = (int) (UIUtil.convertDPToPixels(activity, 40));
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(avatarPixelSize, avatarPixelSize);
      layoutParams.gravity = Gravity.CENTER_VERTICAL;
      senderUserImageContainer.addView(profileImageView, 0, layoutParams);
      profileImageView.setUserAvatar(notification.getSenders().get(0).getAvatarURL());
    } else { // no senders
      // INVISIBLE rather than GONE keeps the avatar's space, so the message column stays aligned
      // with other rows.
      senderUserImageContainer.setVisibility(View.INVISIBLE);
    }

    // isNotificationType and setupNotificationMessage dereference the type, so a null type skips
    // the message builder. The message is then cleared and only the time is set.
    if (notification.notificationType() != null) {
      setupNotificationMessage();
    } else {
      notificationMessage.setText(null);
      setNotificationTime();
    }

    if (notification.post() != null) {
      notificationImage.setVisibility(View.VISIBLE);

      notificationVideoPlay.setOnClickListener(postClickListener);
      notificationImage.setOnClickListener(postClickListener);

      // Text posts show a fixed drawable. Other posts with media load the 135 thumbnail through
      // Picasso with a square placeholder. Posts without media get no image.
      if (Post.Type.TEXT.equals(notification.post().getPostType())) {
        notificationImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.conn_not_post));
      } else if (notification.post().getMedia() != null) {
        String image = notification.post().getMedia().getThumb_135();
        picassoHelper.populateImageView(
            notificationImage,
            image,
            R.drawable.post_image_placeholder_square,
            ImageHelper.DEFAULT_IMAGE_SIZE);
      } else {
        notificationImage.setImageDrawable(null);
      }

      // The play overlay is shown only for video posts; both views share postClickListener.
      if (Post.Type.VIDEO.equals(notification.post().getPostType())) {
        notificationVideoPlay.setVisibility(View.VISIBLE);
      } else {
        notificationVideoPlay.setVisibility(View.GONE);
      }
    } else if (notification.group() != null) {
      setGroupIcon();
    } else {
      notificationImage.setVisibility(View.GONE);
      notificationVideoPlay.setVisibility(View.GONE);
      notificationGroupsIcon.setVisibility(View.GONE);
    }
  }

  @ColorInt
  private int getItemViewBackgroundColor() {
    // Unread rows use one colour resource and read rows the other; the result is also used as the
    // avatar border colour.
    return !notification.isRead()
        ? activity.getResources().getColor(R.color.ww12010)
        : activity.getResources().getColor(R.color.ww500);
  }

  private void setupNotificationMessage() {
    // Matching here is case-sensitive, unlike isNotificationType; any unmatched type, including
    // both announcement types, shows the raw content.
    switch (notification.notificationType()) {
      case "new_announcement_all":
      case "new_announcement_individual":
      default:
  notificationMessage.setText(notification.content());
        break;

      case "welcome":
        // Uses the signed-in user's own name; with no stored user the handle becomes just "@".
        ConnectUser user =
            CommunitySingleton.getComponent(activity).connectComponent().communityUserStore().readUser();
        String username = user == null ? "" : user.getUsername();
        String handle = String.format("@%s", username);
        setNotificationMessage(R.string.community_notification_welcome, handle);
        break;

      case "new_follower":
        // Only the first sender's relationship decides the wording. An empty list uses the
        // second wording.
        if (notification.getSenders() != null
            && !notification.getSenders().isEmpty()
            && UserRelationship.FOLLOWING.equals(notification.getSenders().get(0).getRelationship())) {
          setNotificationMessage(R.string.community_notification_new_follower);
        } else {
          setNotificationMessage(R.string.community_notification_new_follower_following);
        }
        break;

      // Builds "<senders> <text>" through setNotificationLinkedMessage; a liked comment has its
      // content substituted into the comment wording.
      case "new_like":
        if (notification.reply() != null) {
          Reply reply = notification.reply();
          String text = activity.getString(R.string.community_notification_new_like_comment_text);
          text = String.format(text, reply.getContent());
          setNotificationLinkedMessage(text, likeClickListener);
        } else {
          String text = activity.getString(R.string.community_notification_new_like_post_text);
          setNotificationLinkedMessage(text, likeClickListener);
        }
        break;

      case "new_comment":
        if (notification.reply() != null) {
          // A reply with a parent uuid is an answer to another comment, so it gets the
          // comment-on-comment wording instead of the comment-on-post one.
          if (notification.reply().getParentUuid() != null) {
            setNotificationMessageAndComment(R.string.community_notification_new_comment_comment);
          } else {
            setNotificationMessageAndComment(R.string.community_notification_new_comment_post);
          }
        }
        break;

      case "new_comment_mention":
        setNotificationMessageAndComment(R.string.community_notification_new_comment_mention);
        break;

      case "new_comment_on_post_commented_on":
        if (notification.post() != null && notification.reply() != null) {
          // Arguments are the first sender's handle, the post author's bare username without "@",
          // and the reply content.
          setNotificationMessage(R.string.community_notification_new_comment_on_post_commented_on,
              senderUserName(notification.getSenders(), 0),
              notification.post().getUser().getUsername(),
              notification.reply().getContent());
        }
        break;

      case "new_requestor":
        setNotificationMessage(R.string.community_notification_new_requestor);
        break;

      case "new_post_mention":
        if (notification.post() != null) {
          setNotificationMessage(R.string.community_notification_new_post_mention,
              senderUserName(notification.getSenders(), 0),
              notification.post().getContent());
        }
        break;
      case "group_member_added":
        setGroupAddedNotification();
        break;

      case "group_member_requested":
        setGroupRequestNotification();
        break;
    }

    // Runs after every branch, then the three-line trim is scheduled, and the time is set last.
    TextHelper.linkify(activity, notificationMessage);
    handEllipsisTextView(notificationMessage, activity);
    setNotificationTime();
  }

  /**
   * Adds a new global-layout listener on every call. Each listener removes itself on its first
   * layout pass, so recycled views do not collect listeners.
   */
  public static void handEllipsisTextView(TextView notificationMessage, Activity activity){
    notificationMessage
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // Removing first means the check runs once per call, on the first layout pass
                // after the text was set.
                notificationMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (notificationMessage.getLineCount() > 3) {
                  // Line index 2 is the third line; the text is cut at its end offset. For a
                  // five-line message only the characters of the first three lines are kept.
                  int lineEndIndex = notificationMessage.getLayout().getLineEnd(2);
                  String text = notificationMessage.getText().toString().substring(0, lineEndIndex);
                  text = getEllipsisText(text);
                  // Setting a plain String drops any spans from the previous text, so
                  // TextHelper.linkify is applied again.
                  notificationMessage.setText(text);
                  TextHelper.linkify(activity, notificationMessage);
                }
              }
            });
  }

  /**
   * Cuts at the last '#', '@' or space, so a hashtag, mention or word is never split, then appends
   * "...". If none of the three occurs, the whole text is kept before the "...".
   */
  public static String getEllipsisText(String text) {
    int indexOfHash = text.lastIndexOf('#');
    int indexOfAt = text.lastIndexOf('@');
    int indexOfSpace = text.lastIndexOf(' ');
    // The largest of the three indexes wins; -1 means absent. For "see #tag" the '#' is at 4 and
    // the space at 3, so the result is "see ...".
    int spanStart = Math.max(Math.max(indexOfHash, indexOfAt), indexOfSpace);
    text = text.substring(0, spanStart < 0 ? text.length() : spanStart).concat("...");
    return text;
  }

  private void setNotificationLinkedMessage(String text, View.OnClickListener onClickListener) {
    SpannableStringBuilder notificationMessageStringBuilder = new SpannableStringBuilder();
    // With a null or zero total the method returns before setText, so the message view is not
    // updated.
    if (notification.getTotalSenders() == null || notification.getTotalSenders() == 0) return;
    // The count comes from getTotalSenders, not the list size; a missing list entry yields "" from
    // senderUserName.
    switch (notification.getTotalSenders()) {
      case 1:
        String user1 = senderUserName(notification.getSenders(), 0);
        notificationMessageStringBuilder.append(user1);
        break;
      case 2:
        String user10 = senderUserName(notification.getSenders(), 0);
        String user11 = senderUserName(notification.getSenders(), 1);
        notificationMessageStringBuilder.append(user10);
        notificationMessageStringBuilder.append(
            " " + activity.getString(R.string.community_notification_and) + " ");
        notificationMessageStringBuilder.append(user11);
        break;
      case 3:
        String user20 = senderUserName(notification.getSenders(), 0);
        String user21 = senderUserName(notification.getSenders(), 1);
        String user22 = senderUserName(notification.getSenders(), 2);
        notificationMessageStringBuilder.append(user20);
        notificationMessageStringBuilder.append(", " + user21);
        notificationMessageStringBuilder.append(
            " " + activity.getString(R.string.community_notification_and) + " ");
        notificationMessageStringBuilder.append(user22);

        break;
      // Four or more senders: two handles are followed by a link span formatted with the
      // remainder. For a total of 5 it reads "@a, @b and" plus the others string formatted with 3,
      // and a tap runs the given listener.
      default:
        String user30 = senderUserName(notification.getSenders(), 0);
        String user31 = senderUserName(notification.getSenders(), 1);
        notificationMessageStringBuilder.append(user30);
        notificationMessageStringBuilder.append(", " + user31);

        String usersOthers = " " + activity.getString(R.string.community_notification_and);
        String usersCount = String.format(activity.getString(R.string.community_notification_others), notification.getTotalSenders() - 2);
        usersOthers += " ";
        notificationMessageStringBuilder.append(usersOthers);

        SpannableStringBuilder ssb =
            TextHelper.makeLinkSpan(activity, usersCount,R.color.ww110, onClickListener);
        notificationMessageStringBuilder.append(ssb);
        break;
    }
    // The trailing space separates the sender part from the action text in every case.
    notificationMessageStringBuilder.append(" ");
    notificationMessageStringBuilder.append(text);
    notificationMessage.setText(notificationMessageStringBuilder);
  }
  private void setNotificationTime() {
    notificationTime.setText(notification.getCreatedAt(activity));
  }

  private String senderUserName(List<ConnectUser> senders, int index) {
    String handle = "";
    ConnectUser user;
    // Index 1 on a one-element list, a null list, or a user without a username all give an empty
    // string.
    user = senders != null && senders.size() >= index + 1 ? senders.get(index) : null;
    if (user != null && user.getUsername() != null) {
      handle = "@" + user.getUsername();
    }
    return handle;
  }

  /**
   * Formats the resource with the first sender's handle as the only argument.
   */
  private void setNotificationMessage(int resId) {
    String user1 = senderUserName(notification.getSenders(), 0);
    setNotificationMessage(resId, user1);
  }

  private void setNotificationMessageAndComment(int resId) {
    String user = senderUserName(notification.getSenders(), 0);
    // A missing reply becomes an empty comment, so the format still receives two arguments.
    String comment = notification.reply() == null ? "" : notification.reply().getContent();
    setNotificationMessage(resId, user, comment);
  }

  /**
   * Uses String.format, so a resource with more placeholders than arguments throws
   * MissingFormatArgumentException; extra arguments are ignored.
   */
  private void setNotificationMessage(int resId, Object... args) {
    notificationMessage.setText(String.format(activity.getString(resId), args));
  }

  private boolean isNotificationType(String notificationType) {
    // Case-insensitive; the type must be non-null.
    return notification.notificationType().equalsIgnoreCase(notificationType);
  }

  /**
   * Hides the thumbnail and play overlay, colours the icon from the group, and makes a tap open
   * the group feed.
   */
  private void setGroupIcon() {
    notificationImage.setVisibility(View.GONE);
    notificationVideoPlay.setVisibility(View.GONE);
    notificationGroupsIcon.setVisibility(View.VISIBLE);
    notificationGroupsIcon.render(notification.group().getColor());
    notificationGroupsIcon.setOnClickListener(groupsClickListener);
  }

  private void setGroupAddedNotification() {
    if (notification.group() != null) {
      SpannableString underlinedText = new SpannableString(notification.group().getTitle());
      underlinedText.setSpan(new StyleSpan(Typeface.ITALIC), 0, underlinedText.length(), 0);
      String user1 = senderUserName(notification.getSenders(), 0);
      // Arguments are the first sender's handle followed by the group title.
      setNotificationMessage(R.string.community_notification_groups_added, user1, underlinedText);
    }
  }

  /**
   * Suppresses lint's format-string check for the format call below.
   */
  @SuppressLint("StringFormatInvalid")
  private void setGroupRequestNotification() {
    if (notification.group() != null) {
      SpannableString underlinedText = new SpannableString(notification.group().getTitle());
      underlinedText.setSpan(new StyleSpan(Typeface.ITALIC), 0, underlinedText.length(), 0);
      String text = String.format(activity.getString(R.string.community_notification_groups_requests), underlinedText);
      // The formatted text follows the sender names; with four or more senders the "others" link
      // opens the group feed.
      setNotificationLinkedMessage(text, groupsClickListener);
    }
  }
}
