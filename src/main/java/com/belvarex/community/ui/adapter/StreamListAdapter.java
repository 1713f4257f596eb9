/*
 * Backs a RecyclerView feed of community posts, optionally led by one topic row, and pairs every
 * row with a sticky header that shows the author and a follow control. All data comes from the
 * StreamAdapterListener: the post list, the topic and the fast-follow flag are read when the
 * listener is set, and user actions flow back to it as callbacks. The adapter position is mapped
 * to a post index by subtracting one when the topic row is present, and row holders keep that post
 * index for their dialogs and callbacks. Headers keep the raw adapter position, which is also what
 * the unfollow index list is matched against.
 */
package com.belvarex.community.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.community.ConnectFeature;
import com.belvarex.community.R;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.common.streams.listeners.StreamAdapterListener;
import com.belvarex.community.model.Comment;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.tag.model.Topic;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.post.EditPostActivity;
import com.belvarex.community.connect.tag.TopicActivity;
import com.belvarex.community.feed.userprofile.UserProfileActivity;
import com.belvarex.community.ui.extra.UrlMovementMethod;
import com.belvarex.community.ui.view.CircleImageView;
import com.belvarex.community.util.ImageHelper;
import com.belvarex.community.util.SessionManager;
import com.belvarex.community.util.TextHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.whisper.FeatureManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Row and header views are separate holders. Because getHeaderId returns the position itself, no
 * two rows share a header, so each row gets its own sticky header.
 */
public class StreamListAdapter extends RecyclerView.Adapter<StreamListAdapter.StreamViewHolder> implements StickyRecyclerHeadersAdapter<StreamListAdapter.StreamHeaderViewHolder> {

    /**
     * The activity supplies resources, dialogs and plain activity launches; the fragment is used
     * only for the edit screen, so that the result returns to the fragment.
     */
    private Activity activity;
    private Fragment fragment;
    private List<Post> posts;
    private Topic topic;
    /**
     * Post index, with no topic offset, of the post last opened for editing. It is set just before
     * EditPostActivity starts with request code 1001, so the result handler can tell which post to
     * update.
     */
    public int selectedPostPosition;
    private AbstractAnalytics analytics;
    private RecyclerItemClickListener itemClickListener;
    private Integer titleResource;
    private StreamAdapterListener streamAdapterListener;
    private FeatureManager featureManager;

    /**
     * Read from the listener; when false, no header shows any follow, following or unfollow
     * control.
     */
    private Boolean shouldShowFastFollow = true;
    /**
     * Adapter positions, not post indexes, whose header should offer "unfollow". It is compared
     * against the raw position passed to onBindHeaderViewHolder.
     */
    private ArrayList<Integer> showUnfollowIndexes = new ArrayList<>();

    /**
     * True only when a topic exists and there is at least one post. It decides whether position 0
     * is the topic row and whether every other position is shifted down by one.
     */
    private Boolean hasTopicView = false;

    /**
     * Posts, topic and the fast-follow flag are read once here. They are not read again until
     * setStreamAdapterListener is called.
     */
    public StreamListAdapter(Activity activity, Fragment fragment, Integer titleResource, StreamAdapterListener streamAdapterListener, AbstractAnalytics analytics, RecyclerItemClickListener itemClickListener) {
        this.activity = activity;
        this.fragment = fragment;
        this.posts = streamAdapterListener.getPosts();
        this.topic = streamAdapterListener.getTopic();
        this.analytics = analytics;
        this.itemClickListener = itemClickListener;
        // An empty feed never shows the topic row. For example, a topic with 0 posts gives a count
        // of 0, not 1.
        hasTopicView = topic != null && posts.size() > 0;
        shouldShowFastFollow = streamAdapterListener.shouldShowFastFollowButton();
        this.titleResource = titleResource;
        this.streamAdapterListener = streamAdapterListener;
        featureManager = new AuthFeatureManager();
    }

    /**
     * Swaps the data source and recomputes the topic flag from the new posts and topic. It does
     * not call a notify method, so the caller must trigger the redraw.
     */
    public void setStreamAdapterListener(StreamAdapterListener streamAdapterListener) {
        this.posts = streamAdapterListener.getPosts();
        this.topic = streamAdapterListener.getTopic();
        this.streamAdapterListener = streamAdapterListener;
        hasTopicView = topic != null && posts.size() > 0;
        shouldShowFastFollow = streamAdapterListener.shouldShowFastFollowButton();
    }

    /**
     * Maps an adapter position to the object to show. Without a topic, positions 0..size-1 map
     * straight to posts, and anything else, or an empty list, gives null. With a topic, position 0
     * is the topic and position p is posts.get(p - 1); for example, position 3 is post index 2.
     */
    private Object getItem(int position) {
        Object object = null;
        // Without a topic row, a position past the end returns null instead of throwing.
        if (hasTopicView == false) {
            if (posts != null&&posts.size()>0) {
                if (position < posts.size())
                    object = posts.get(position);
            }
        } else {
            if (position == 0) {
                object = topic;
            } else {
                // With a topic row, an empty list gives null, but hasTopicView is only true when
                // posts were non-empty at setup.
                if (posts != null&&posts.size()>0) object = posts.get(position - 1);
            }
        }
        return object;
    }

    /**
     * Every row inflates the same layout, which holds both a topic section and a post section. The
     * holder shows one and hides the other when it binds.
     */
    @Override
    public StreamViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stream_list_item, viewGroup, false);
        return new StreamViewHolder(itemView);
    }

    /**
     * Passes the post index, not the adapter position, to the holder. With a topic row, position 0
     * becomes -1 and position 1 becomes post 0.
     */
    @Override
    public void onBindViewHolder(StreamViewHolder streamViewHolder, int pos) {
        Object object = getItem(pos);
        if (hasTopicView == true) {
            streamViewHolder.bindStream(object, pos - 1, titleResource);
        } else {
            streamViewHolder.bindStream(object, pos, titleResource);
        }
    }

    /**
     * One extra row is counted for the topic when hasTopicView is set; for example, 5 posts give a
     * count of 6.
     */
    @Override
    public int getItemCount() {
        if (hasTopicView == false) {
            return posts.size();
        } else {
            return posts.size()+1;
        }
    }

    /**
     * Returning the position makes every header id unique, so the sticky-header library creates a
     * header for every row.
     */
    @Override
    public long getHeaderId(int position) {
        return position;
    }

    @Override
    public StreamHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.post_list_header, parent, false);

        return new StreamHeaderViewHolder(view);
    }

    /**
     * Headers use the raw adapter position both for the lookup and for the unfollow index check. A
     * null item, such as a position past the end, leaves the header unbound.
     */
    @Override
    public void onBindHeaderViewHolder(StreamHeaderViewHolder holder, int pos) {
        Object object = getItem(pos);
        if (object != null) {
            holder.bindStream(object, pos);
        }
    }

    /**
     * Holds one feed row. Click listeners are created once per holder and read the holder fields
     * post, postedUser, position and userLiked, which bindStream replaces on each bind, so a
     * recycled holder always acts on its current post.
     */
    class StreamViewHolder extends RecyclerView.ViewHolder {
        private TextView likeCount = null;

        private LinearLayout topicView;
        private LinearLayout postView;

        private RelativeLayout topicContainer;
        private TextView title;
        private TextView subTitle;
        private ImageView backgroundImage;

        private RelativeLayout postViewHeader;
        private CircleImageView postedUserImage;
        private TextView postedUserName;
        private TextView postedUserConnectName;
        private TextView postedDays;
        private TextView postedDaysAgo;
        private RelativeLayout postOptionContainer;
        private ImageView postImage;
        private ImageView videoIndicator;
        private TextView postMessage;

        private LinearLayout comments;

        private LinearLayout likeHolder;
        private ImageView likeImage;

        private LinearLayout commentHolder;
        private ImageView commentImage;
        private TextView commentCount;

        private RelativeLayout postOptions;

        /**
         * Set only when the row shows a post; it is null for the topic row.
         */
        private Post post;
        private ConnectUser postedUser;
        /**
         * Index into posts of the bound post. The dialogs use it to get, remove or edit the post,
         * and the comment callback receives it.
         */
        private Integer position = null;
        /**
         * Local like state that the like toggle flips. bindStream reloads it from the post each
         * time.
         */
        private Boolean userLiked;
        private Boolean shareDisabled;

        private View.OnClickListener profileClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamAdapterListener != null) {
                    streamAdapterListener.onUserProfileClicked(postedUser);
                }
            }
        };

        private View.OnClickListener imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamAdapterListener != null) {
                    streamAdapterListener.onImageClicked((ImageView) v, post);
                }
            }
        };

        private View.OnClickListener commentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamAdapterListener != null) {
                    streamAdapterListener.onCommentClicked(post, position);
                }
            }
        };

        /**
         * Toggles the like on screen and in the Post model straight away, then tells the listener.
         * The count is read back from the label text rather than from the model.
         */
        private View.OnClickListener likeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean likeSelectedState = userLiked;
                // The label holds the plain number written by bindStream or by this listener. For
                // example, "4" with no like becomes 5 and the filled icon; with a like, it becomes
                // 3 and the outline icon.
                Integer likeCountNumber = Integer.parseInt(likeCount.getText().toString());
                if (likeSelectedState == false){
                    likeImage.startAnimation(pulse);
                    likeImage.setImageResource(R.drawable.conn_icn_inspire_pressed);
                    likeCountNumber++;
                    userLiked = true;
                } else {
                    likeImage.setImageResource(R.drawable.conn_icn_inspire_normal);
                    likeCountNumber--;
                    userLiked = false;
                }
                likeCount.setText(likeCountNumber.toString());
                // The model is updated in place so that rebinding this row after scrolling shows
                // the new count and icon.
                post.setTotalLikes(likeCountNumber);
                post.setUserHasLiked(userLiked);

                // The Runnable is run at once on the click thread; it only wraps the listener call
                // and does not defer it.
                Runnable executeLike = new Runnable() {
                    @Override
                    public void run() {
                        if (streamAdapterListener != null) {
                            streamAdapterListener.onLikeClicked(post, userLiked);
                        }
                    }
                };
                executeLike.run();
            }
        };

        /**
         * Opens an action dialog for the post. The author gets edit and delete; anyone else gets
         * report and block. Each destructive choice opens a second dialog that cannot be
         * cancelled, and the post list changes only after the user confirms there.
         */
        private View.OnClickListener postActionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user's uuid comes from the session singleton. Comparing it
                // case-insensitively with the author's uuid decides ownership, and a null author
                // uuid always counts as someone else.
                String currentUserId = SessionManager.getSharedInstance().getCurrentUser().getUuid();
                String[] postItemOptions;

                final String deleteString = activity.getResources().getString(R.string.community_post_action_delete);
                final String editString = activity.getResources().getString(R.string.community_post_action_edit);
                final String reportString = activity.getResources().getString(R.string.community_post_action_report);
                final String blockString = activity.getResources().getString(R.string.community_post_action_block);

                if(postedUser.getUuid() != null && postedUser.getUuid().equalsIgnoreCase(currentUserId)){
                    postItemOptions = new String[]{
                            editString,
                            deleteString
                    };
                } else {
                    postItemOptions = new String[]{
                            reportString,
                            blockString
                    };

                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.WWDialogCustom);
                builder.setTitle(R.string.community_post_action_title);
                // The handler finds the chosen option by comparing its label with the string
                // resources again, not by its index. Each branch therefore depends on the labels
                // being distinct.
                final String[] ss = postItemOptions;
                builder.setItems(postItemOptions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (ss[item].equalsIgnoreCase(activity.getResources().getString(R.string.community_post_action_edit))) {
                            // Stored so that the fragment's result handler for request 1001 knows
                            // which post changed.
                            selectedPostPosition = position;
                            Intent intent = new Intent(activity, EditPostActivity.class);
                            intent.putExtra("edit_post_extra", (Parcelable) posts.get(position));
                            // Started through the fragment so that its onActivityResult gets
                            // request code 1001.
                            fragment.startActivityForResult(intent, 1001);
                        } else if (ss[item].equalsIgnoreCase(activity.getResources().getString(R.string.community_post_action_delete))) {
                            AlertDialog.Builder conformationAlert = new AlertDialog.Builder(activity, R.style.WWDialogCustom);
                            conformationAlert.setTitle(R.string.community_delete_title);
                            conformationAlert.setMessage(R.string.community_delete_message);
                            conformationAlert.setCancelable(false);
                            conformationAlert.setNegativeButton(R.string.community_post_action_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            conformationAlert.setPositiveButton(R.string.community_delete_delete_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The post is fetched by the index stored at bind time.
                                    // remove(Object) then drops the first element equal to it from
                                    // the list shared with the listener. The listener gets the old
                                    // index, the shortened list and the removed post.
                                    Post deletedPost = posts.get(position);
                                    posts.remove(deletedPost);
                                    if (streamAdapterListener != null) {
                                        streamAdapterListener.onDeletePost(position, posts, deletedPost);
                                    }
                                    // The whole list is redrawn, because every later row shifts up
                                    // by one position.
                                    notifyDataSetChanged();
                                    Toast.makeText(activity, R.string.community_deleted_message, Toast.LENGTH_SHORT).show();
                                }
                            });
                            conformationAlert.show();
                        } else if (ss[item].equalsIgnoreCase(activity.getResources().getString(R.string.community_post_action_report))) {
                            AlertDialog.Builder conformationAlert = new AlertDialog.Builder(activity, R.style.WWDialogCustom);
                            conformationAlert.setTitle(R.string.community_report_title);
                            conformationAlert.setMessage(R.string.community_report_message);
                            conformationAlert.setCancelable(false);
                            conformationAlert.setNegativeButton(R.string.community_post_action_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            conformationAlert.setPositiveButton(R.string.community_report_report_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Same flow as delete: the reported post is removed locally so
                                    // it disappears from this feed, and then the listener is told.
                                    Post reportedPost = posts.get(position);
                                    posts.remove(reportedPost);
                                    if (streamAdapterListener != null) {
                                        streamAdapterListener.onReportPost(position, posts, reportedPost);
                                    }
                                    notifyDataSetChanged();
                                    Toast.makeText(activity, R.string.community_reported_message, Toast.LENGTH_SHORT).show();
                                }
                            });
                            conformationAlert.show();
                        } else if (ss[item].equalsIgnoreCase(activity.getResources().getString(R.string.community_post_action_block))) {
                            AlertDialog.Builder conformationAlert = new AlertDialog.Builder(activity, R.style.WWDialogCustom);
                            conformationAlert.setTitle(R.string.community_block_title);
                            conformationAlert.setMessage(R.string.community_block_message);
                            conformationAlert.setCancelable(false);
                            conformationAlert.setNegativeButton(R.string.community_post_action_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            conformationAlert.setPositiveButton(R.string.community_block_block_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Builds a new list that leaves out every post by the blocked
                                    // author, matched on uuid while ignoring case. The listener
                                    // receives the new list before the adapter switches to it.
                                    List<Post> newPosts = new ArrayList<>();
                                    for (Post post : posts) {
                                        // The loop variable post hides the holder field post. The
                                        // uuid tested here is each post's author, not the bound
                                        // post's author.
                                        if (!post.getUser().getUuid().equalsIgnoreCase(postedUser.getUuid()))
                                            newPosts.add(post);
                                    }
                                    if (streamAdapterListener != null) {
                                        streamAdapterListener.onBlockUser(postedUser, newPosts);
                                    }
                                    // From here on the adapter holds a new list object instead of
                                    // the list it got from the listener.
                                    posts = newPosts;
                                    notifyDataSetChanged();
                                    Toast.makeText(activity, R.string.community_blocked_message, Toast.LENGTH_SHORT).show();
                                }
                            });
                            conformationAlert.show();
                        } else {
                            dialog.dismiss();
                        }
                        // Runs as soon as an option is picked, before any confirmation dialog is
                        // answered, so it redraws the unchanged list. Each confirm handler
                        // refreshes again after changing the list.
                        notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton(R.string.community_post_action_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                // Not cancellable, so only an option or the Cancel button closes the dialog.
                builder.setCancelable(false);
                builder.show();
            }
        };

        /**
         * The pulse animation plays only when a like is added, not when one is removed. Field
         * initialisers run before the constructor body, so activity is available here.
         */
        private Animation pulse = AnimationUtils.loadAnimation(activity, R.anim.pulse);

        /**
         * Looks up every child view once. Both sections start hidden, and bindStream shows exactly
         * one of them.
         */
        public StreamViewHolder(View itemView) {
            super(itemView);

            topicView = (LinearLayout) itemView.findViewById(R.id.topic_view);
            topicView.setVisibility(View.GONE);
            postView = (LinearLayout) itemView.findViewById(R.id.post_view);
            postView.setVisibility(View.GONE);

            topicContainer = (RelativeLayout) itemView.findViewById(R.id.topic_container);
            title = (TextView) itemView.findViewById(R.id.weekly_topic_header);
            // UrlMovementMethod makes the links that linkifyURL adds later respond to taps in the
            // topic texts.
            title.setMovementMethod(UrlMovementMethod.getInstance());
            subTitle = (TextView) itemView.findViewById(R.id.weekly_topic);
            subTitle.setMovementMethod(UrlMovementMethod.getInstance());
            backgroundImage = (ImageView) itemView.findViewById(R.id.topic_background);

            postViewHeader = (RelativeLayout) itemView.findViewById(R.id.post_view_header);
            postedUserImage = (CircleImageView) itemView.findViewById(R.id.posted_user_image);
            postedUserName = (TextView) itemView.findViewById(R.id.posted_user_name);
            postedUserConnectName = (TextView) itemView.findViewById(R.id.posted_user_connect_name);
            postedDays = (TextView) itemView.findViewById(R.id.posted_days);
            postedDaysAgo = (TextView) itemView.findViewById(R.id.posted_days_ago);
            postOptionContainer = (RelativeLayout) itemView.findViewById(R.id.post_options_container);
            postImage = (ImageView) itemView.findViewById(R.id.post_image);
            videoIndicator = (ImageView) itemView.findViewById(R.id.video_indicator);
            postMessage = (TextView) itemView.findViewById(R.id.post_message);

            comments = (LinearLayout) itemView.findViewById(R.id.comments_view);

            likeHolder = (LinearLayout) itemView.findViewById(R.id.like_holder);
            likeImage = (ImageView) itemView.findViewById(R.id.like_image);
            likeCount = (TextView) itemView.findViewById(R.id.like_count);

            commentHolder = (LinearLayout) itemView.findViewById(R.id.comment_holder);
            commentImage = (ImageView) itemView.findViewById(R.id.comment_image);
            commentCount = (TextView) itemView.findViewById(R.id.comment_count);

            postOptions = (RelativeLayout) itemView.findViewById(R.id.post_option);

        }

        /**
         * Binds either a topic or a post, chosen by the object's runtime type. The position
         * argument is the post index, which is -1 for the topic row. Holder state is reset first
         * so that a recycled holder cannot keep the previous post.
         */
        public void bindStream(Object object, final int position, Integer titleResource) {
            Topic topic = null;
            // Cleared so that, on a topic row, the holder listeners do not keep a post from an
            // earlier bind.
            post = null;

            if (object instanceof Topic) {
                topic = (Topic) object;
                topicView.setVisibility(View.VISIBLE);
                postView.setVisibility(View.GONE);

            } else {
                post = (Post) object;
                topicView.setVisibility(View.GONE);
                postView.setVisibility(View.VISIBLE);
                this.position = position;
            }

            if(topic != null) {

                // A topic with an empty uuid hides the whole topic container instead of showing
                // empty text.
                if(topic.getUuid().equals("")) {
                    topicContainer.setVisibility(View.GONE);
                } else {

                    // One listener serves the title, the subtitle and the container, so a tap
                    // anywhere on the topic opens the same screen.
                    View.OnClickListener onTopicClicked = onTopicClicked();

                    title.setText(topic.getTitle());
                    title.setContentDescription(topic.getTitle());
                    setLinkColor(title, R.color.white);
                    TextHelper.linkifyURL(activity,title);
                    title.setOnClickListener(onTopicClicked);

                    subTitle.setText(topic.getSubtitle());
                    subTitle.setContentDescription(topic.getSubtitle());
                    setLinkColor(subTitle, R.color.white);
                    TextHelper.linkifyURL(activity,subTitle);
                    subTitle.setOnClickListener(onTopicClicked);

                    // Images use RGB_565, two bytes per pixel with no alpha, and fall back to the
                    // placeholder on load errors.
                    PicassoHelper
                            .getSingleton()
                            .load(topic.getImageUrl())
                            .placeholder(R.drawable.topic_image_placeholder)
                            .error(R.drawable.topic_image_placeholder)
                            .config(Bitmap.Config.RGB_565)
                            .into(backgroundImage);

                    topicContainer.setVisibility(View.VISIBLE);
                    backgroundImage.setContentDescription(activity.getResources().getString(R.string.trending_topic_image_content_description));

                    topicContainer.setOnClickListener(onTopicClicked);

                    itemView.setClickable(true);
                }
            } else {
                // With fast follow on, author details move to the sticky header, so the header
                // inside the row is hidden. The long relative date and the options button are
                // shown instead.
                if (featureManager.isFeatureEnabled(ConnectFeature.CONNECT_FAST_FOLLOW)) {
                    postViewHeader.setVisibility(View.GONE);
                } else {
                    postViewHeader.setVisibility(View.VISIBLE);
                }

                // A null or empty avatar URL is passed to Picasso as null, so it shows the
                // placeholder instead of starting a request.
                PicassoHelper
                        .getSingleton()
                        .load(post.getUser().getAvatarURL() == null || post.getUser().getAvatarURL().isEmpty() ? null : post.getUser().getAvatarURL())
                        .placeholder(R.drawable.profile_avatar_sm)
                        .error(R.drawable.profile_avatar_sm)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
                        .into(postedUserImage);
                postedUserImage.setOnClickListener(profileClickListener);
                postedUserName.setText(post.getUser().getUsername());
                postedUserName.setOnClickListener(profileClickListener);
                if (post.getUser().getName() != null && !post.getUser().getName().isEmpty()) {
                    postedUserConnectName.setVisibility(View.VISIBLE);
                    postedUserConnectName.setText(post.getUser().getName());
                    postedUserConnectName.setOnClickListener(profileClickListener);
                } else {
                    postedUserConnectName.setVisibility(View.GONE);
                }
                // Kept for the profile listener and the options dialog; both act on this author.
                this.postedUser = post.getUser();
                postedDays.setText(post.getFormattedDate());
                postedDays.setContentDescription(String.format(activity.getResources().getString(R.string.post_timestamp_content_description), post.getFormattedDate()));
                if (featureManager.isFeatureEnabled(ConnectFeature.CONNECT_FAST_FOLLOW)) {
                    postedDaysAgo.setText(String.format("%s %s", post.getFormattedDateLong(activity), activity.getResources().getString(R.string.community_post_posted_duration_ago)));
                    postedDaysAgo.setVisibility(View.VISIBLE);
                } else {
                    postedDaysAgo.setVisibility(View.GONE);
                }
                postOptionContainer.setOnClickListener(postActionClickListener);
                // Text posts show no image; other types without media show a fixed placeholder;
                // the rest load the media URL at the default image size.
                if (Post.Type.TEXT.equals(post.getPostType())) {
                    postImage.setVisibility(View.GONE);
                } else if (post.getMedia() == null) {
                    postImage.setImageResource(R.drawable.post_image_placeholder);
                    postImage.setVisibility(View.VISIBLE);
                } else {
                    PicassoHelper
                            .getSingleton()
                            .load(post.getMedia().getUrl())
                            .placeholder(R.drawable.post_image_placeholder)
                            .error(R.drawable.post_image_placeholder)
                            .config(Bitmap.Config.RGB_565)
                            .resize(ImageHelper.DEFAULT_IMAGE_SIZE, ImageHelper.DEFAULT_IMAGE_SIZE)
                            .into(postImage);
                    postImage.setVisibility(View.VISIBLE);
                }
                postImage.setOnClickListener(imageClickListener);

                // The video badge is drawn over the image only for VIDEO posts.
                videoIndicator.setVisibility(Post.Type.VIDEO.equals(post.getPostType()) ? View.VISIBLE : View.GONE);

                // A null expanded flag counts as collapsed, so the text is cut with a "see more"
                // link.
                if (post.isExpanded() != null && post.isExpanded()) {
                    postMessage.setText(post.getContent());
                } else {
                    TextHelper.addSeeMore(activity, postMessage, post.getContent(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analytics.trackAction("connect:post_see_more");
                            // The flag is stored on the Post so that a later rebind shows the full
                            // text at once.
                            StreamViewHolder.this.post.setIsExpanded(true);
                            postMessage.setText(StreamViewHolder.this.post.getContent());
                            TextHelper.linkify(activity, postMessage);
                        }
                    });
                }
                // Links are added to the collapsed or full text after it is set; the expand
                // callback repeats this because it replaces the text.
                TextHelper.linkify(activity, postMessage);

                // Recycled holders still contain the previous post's comment views, so they are
                // cleared before this post's comments are added.
                comments.removeAllViews();
                for (Comment comment : post.getComments()) {
                    // Inflated without attaching, so the parent's layout params apply; addView
                    // attaches each view at the end of the loop.
                    View commentView = LayoutInflater.from(activity).inflate(R.layout.comment_list_item, comments, false);
                    CircleImageView commentedUserImage = (CircleImageView) commentView.findViewById(R.id.commented_user_image);
                    TextView username = (TextView) commentView.findViewById(R.id.user_username);
                    TextView message = (TextView) commentView.findViewById(R.id.user_comment);

                    ConnectUser commentUser = comment.getUser();
                    PicassoHelper
                            .getSingleton()
                            .load(commentUser.getAvatarURL() == null || commentUser.getAvatarURL().isEmpty() ? null : commentUser.getAvatarURL())
                            .placeholder(R.drawable.profile_avatar_sm)
                            .error(R.drawable.profile_avatar_sm)
                            .config(Bitmap.Config.RGB_565)
                            .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
                            .into(commentedUserImage);
                    username.setText(commentUser.getUsername());
                    message.setText(comment.getContent());
                    TextHelper.linkify(activity, message);
                    // Each comment gets its own listener for its author, unlike the shared
                    // profileClickListener, which always opens the post's author.
                    commentedUserImage.setOnClickListener(onProfileClickListener(commentUser));
                    username.setOnClickListener(onProfileClickListener(commentUser));

                    comments.addView(commentView);
                }

                likeHolder.setOnClickListener(likeClickListener);
                likeImage.setContentDescription(String.format(activity.getResources().getString(R.string.post_like_content_description), post.getTotalLikes().toString()));
                // Reset before reading the model so a recycled holder does not keep the last
                // post's like; a null flag counts as not liked.
                userLiked = false;
                if (post.getUserHasLiked() != null && post.getUserHasLiked() == true) {
                    likeImage.setImageResource(R.drawable.conn_icn_inspire_pressed);
                    userLiked = true;
                } else {
                    likeImage.setImageResource(R.drawable.conn_icn_inspire_normal);
                }
                shareDisabled = post.getShareDisabled();

                likeCount.setText(post.getTotalLikes().toString());
                likeCount.setContentDescription(String.format(activity.getResources().getString(R.string.post_like_content_description), post.getTotalLikes().toString()));

                commentHolder.setOnClickListener(commentClickListener);
                commentImage.setContentDescription(String.format(activity.getResources().getString(R.string.post_comment_content_description), post.getTotalComments().toString()));
                commentCount.setText(post.getTotalComments().toString());
                commentCount.setContentDescription(String.format(activity.getResources().getString(R.string.post_comment_content_description), post.getTotalComments().toString()));

                // The options button shows only with fast follow on. postOptionContainer in the
                // row header opens the same dialog in either mode.
                if (featureManager.isFeatureEnabled(ConnectFeature.CONNECT_FAST_FOLLOW)) {
                    postOptions.setOnClickListener(postActionClickListener);
                    postOptions.setVisibility(View.VISIBLE);
                } else {
                    postOptions.setVisibility(View.GONE);
                }

                // Invisible posts are hidden unless their author's relationship is "self", so
                // authors still see their own hidden posts.
                if (post.isInvisible() && !post.getUser().getRelationship().equalsIgnoreCase("self")) {
                    itemView.setVisibility(View.GONE);
                } else {
                    itemView.setVisibility(View.VISIBLE);
                }
                itemView.setClickable(false);

            }

            // Set on every bind for both row types, with the captured post index; the topic row
            // reports -1 when a topic row exists.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(view, position);
                    }
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }

        /**
         * Builds the topic tap handler. It reads the adapter's topic field, not the local topic in
         * bindStream, and logs the tag before opening a screen.
         */
        private View.OnClickListener onTopicClicked() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    analytics.trackAction("connect:topic", "hashtag", topic.getTag());
                    String cwo = activity.getString(R.string.connecting_with_oprah);
                    // A tag equal to the connecting_with_oprah string, ignoring case, opens a user
                    // profile with that string as the username. Every other tag opens
                    // TopicActivity for the tag.
                    if (cwo.equalsIgnoreCase(topic.getTag())) {
                        Intent intent = new Intent(activity, UserProfileActivity.class);
                        intent.putExtra("ARG_USERNAME", cwo);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, TopicActivity.class);
                        intent.putExtra("arg_topic_tag", topic.getTag());
                        activity.startActivity(intent);
                    }
                }
            };
        }

        /**
         * Takes a colour resource id and resolves it through the activity's resources before
         * applying it.
         */
        private void setLinkColor(TextView textView, int colorId) {
            textView.setLinkTextColor(activity.getResources().getColor(colorId));
        }

        /**
         * Builds a profile listener bound to one given user, used for comment authors.
         */
        private View.OnClickListener onProfileClickListener(final ConnectUser connectUser) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (streamAdapterListener != null) {
                        streamAdapterListener.onUserProfileClicked(connectUser);
                    }
                }
            };
        }
    }

    /**
     * Sticky header for one row. For a post it shows the author and one of four follow states; for
     * the topic row it collapses to nothing.
     */
    public class StreamHeaderViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView postedUserImage;
        private TextView postedUserName;
        private TextView postedUserConnectName;
        private LinearLayout postViewHeaderRoot;
        private RelativeLayout postViewHeader;
        private LinearLayout postFollow;
        private TextView following;
        private ImageView postOptionImage;
        private TextView followText;
        private LinearLayout bottomOptionLine;
        private Post post;

        public StreamHeaderViewHolder(View itemView) {
            super(itemView);
            postedUserImage = (CircleImageView) itemView.findViewById(R.id.posted_user_image);
            postedUserName = (TextView) itemView.findViewById(R.id.posted_user_name);
            postedUserConnectName = (TextView) itemView.findViewById(R.id.posted_user_connect_name);
            postViewHeaderRoot = (LinearLayout) itemView.findViewById(R.id.post_view_header_root);
            postViewHeader = (RelativeLayout) itemView.findViewById(R.id.post_view_header);
            postFollow = (LinearLayout) itemView.findViewById(R.id.post_follow);
            following = (TextView) itemView.findViewById(R.id.user_following);
            postOptionImage = (ImageView) itemView.findViewById(R.id.post_option_image);
            followText = (TextView) itemView.findViewById(R.id.follow_text);
            bottomOptionLine = (LinearLayout) itemView.findViewById(R.id.bottom_option_line);
        }

        /**
         * The position is the raw adapter position, matching what addShowUnfollowIndex callers
         * store.
         */
        public void bindStream(Object object, int position) {

            Post post = null;
            this.post = null;

            // The topic row's header is shrunk to zero height and made transparent. It cannot be
            // GONE, because the sticky-header library still measures it.
            if (object instanceof Topic && hasTopicView == true) {
                postViewHeaderRoot.setBackgroundColor(Color.TRANSPARENT);
                // The cast assumes RecyclerView layout params on the header root, which the header
                // being laid out by the RecyclerView provides.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) postViewHeaderRoot.getLayoutParams();
                params.height = 0;
                postViewHeaderRoot.setLayoutParams(params);
                postViewHeader.setVisibility(View.GONE);
                bottomOptionLine.setVisibility(View.GONE);
            } else {
                postViewHeaderRoot.setBackgroundColor(Color.WHITE);
                postOptionImage.setVisibility(View.GONE);
                postViewHeaderRoot.setVisibility(View.VISIBLE);
                postViewHeader.setVisibility(View.VISIBLE);
                bottomOptionLine.setVisibility(View.VISIBLE);
                // Any object that is not a Topic in a topic feed is treated as a Post.
                post = (Post) object;
                this.post = post;
            }

            if (post != null) {
                // Follow controls appear only when the listener allows fast follow and the author
                // is not private; a null private flag counts as public.
                if (shouldShowFastFollow && (post.getUser().isPrivate() == null || post.getUser().isPrivate() == false)) {
                    // Checks run in order: a pending unfollow first, then "following", then
                    // "self", then the default follow button. The first match wins, so an index in
                    // the unfollow list overrides the stored relationship.
                    if (showUnfollowIndexes.contains(position)) {
                        postFollow.setVisibility(View.VISIBLE);
                        following.setVisibility(View.GONE);
                        postOptionImage.setVisibility(View.VISIBLE);
                        followText.setText(R.string.community_post_header_unfollow);
                    } else if (post.getUser() != null && post.getUser().getRelationship() != null && post.getUser().getRelationship().equalsIgnoreCase("following")) {
                        postFollow.setVisibility(View.GONE);
                        following.setVisibility(View.VISIBLE);
                        postOptionImage.setVisibility(View.GONE);
                        followText.setText(R.string.community_post_header_follow);
                    } else if (post.getUser() != null && post.getUser().getRelationship() != null && post.getUser().getRelationship().equalsIgnoreCase("self")) {
                        postFollow.setVisibility(View.GONE);
                        following.setVisibility(View.GONE);
                        postOptionImage.setVisibility(View.GONE);
                        followText.setText(R.string.community_post_header_follow);
                    } else {
                        postFollow.setVisibility(View.VISIBLE);
                        following.setVisibility(View.GONE);
                        postOptionImage.setVisibility(View.GONE);
                        followText.setText(R.string.community_post_header_follow);
                    }
                } else {
                    postFollow.setVisibility(View.GONE);
                    following.setVisibility(View.GONE);
                }

                // Same avatar rule as in the row: a null or empty URL shows the placeholder.
                PicassoHelper
                        .getSingleton()
                        .load(post.getUser().getAvatarURL() == null || post.getUser().getAvatarURL().isEmpty() ? null : post.getUser().getAvatarURL())
                        .placeholder(R.drawable.profile_avatar_sm)
                        .error(R.drawable.profile_avatar_sm)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
                        .into(postedUserImage);
                postedUserName.setText(post.getUser().getUsername());
                if (post.getUser().getName() != null && !post.getUser().getName().isEmpty()) {
                    postedUserConnectName.setVisibility(View.VISIBLE);
                    postedUserConnectName.setText(post.getUser().getName());
                } else {
                    postedUserConnectName.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Adds an adapter position to the unfollow list; a duplicate is ignored. The header updates
     * only when it is next bound.
     */
    public void addShowUnfollowIndex(Integer index) {
        if (showUnfollowIndexes.contains(index) == false) {
            showUnfollowIndexes.add(index);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect later header binds.
     */
    public List<Integer> getShowUnfollowIndexes() {
        return showUnfollowIndexes;
    }

    /**
     * The argument is an Integer, so remove(Object) deletes that value, not the element at that
     * index. For example, with [5, 2], removing 2 leaves [5].
     */
    public void removeShowUnfollowIndex(Integer index) {
        if (showUnfollowIndexes.contains(index)) {
            showUnfollowIndexes.remove(index);
        }
    }
}
