/*
 * Shows the notifications list, optionally preceded by one summary row for the user's pending
 * request count. getItem maps each adapter position to either that ConnectUser or a Notification.
 * Every row inflates one layout, and the holder shows either its user section or its notification
 * section. For a notification, the holder builds the message from the type, loads the sender
 * avatar and post thumbnail with Picasso, and sends avatar taps to the profile screen and
 * thumbnail taps to a post fetch that opens the post screen. Row taps and long presses go to the
 * supplied listener with a notification-list index, or -1 for the summary row.
 */
package com.belvarex.community.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.community.R;
import com.belvarex.community.client.CommunityClient;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.notifications.model.Notification;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.ui.activity.PostActivity;
import com.belvarex.community.feed.userprofile.UserProfileActivity;
import com.belvarex.community.ui.view.CircleImageView;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ImageHelper;
import com.belvarex.community.util.TextHelper;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationViewHolder> {

    /**
     * Used for string resources, the CommunityClient and starting activities from the holders.
     */
    private Context context;
    private List<Notification> notifications;
    /**
     * Created in the constructor; only the thumbnail click listener uses it, to fetch the full
     * post before opening it.
     */
    private CommunityClient communityClient;
    private RecyclerItemClickListener itemClickListener;
    /**
     * True when position 0 is taken by the summary row; it is set only in the constructor, so
     * setNotifications does not change it.
     */
    private Boolean hasPendingView = false;
    private ConnectUser user;

    /**
     * The summary row is enabled only when the user is non-null and its requestor count is above
     * zero; a count of 0 or null gives a plain list. The list is stored as the given reference.
     */
    public NotificationListAdapter(Context context, ConnectUser user, List<Notification> notifications, RecyclerItemClickListener itemClickListener) {
        this.context = context;
        this.notifications = notifications;
        this.user = user;
        this.itemClickListener = itemClickListener;
        communityClient = new CommunityClient(context);
        if(this.user != null && this.user.getTotalRequestors() != null && this.user.getTotalRequestors()> 0){
            this.hasPendingView = true;
        }
    }

    /**
     * Swaps the backing list without notifying RecyclerView, so the caller has to trigger a notify
     * call for rows to refresh.
     */
    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    /**
     * With the summary row, position 0 yields the ConnectUser and position n yields
     * notifications[n-1], so position 3 gives the third notification; without it, positions map
     * directly. Callers must check the runtime type of the result.
     */
    public Object getItem(int position) {
        return (!hasPendingView ? notifications.get(position) : (position == 0 ? user : notifications.get(position - 1)));
    }

    /**
     * The view type is ignored because every row uses the same layout and bindViewHolder toggles
     * its sections.
     */
    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int pos) {
        final Object model = getItem(pos);
        // Click callbacks receive the index into the notification list, so pos-1 is passed only
        // when the pending row is shown. The summary row's own position is overridden to -1 in
        // bindViewHolder.
        holder.bindViewHolder(model, hasPendingView ? pos-1 : pos);
    }

    /**
     * Adds one for the summary row, so 5 notifications with pending requests give 6 rows.
     */
    @Override
    public int getItemCount() {
        return (!hasPendingView ? notifications.size() : notifications.size() +1);
    }

    /**
     * Holds one row's views plus the model of the current binding. RecyclerView reuses holders
     * across positions, so these fields are rewritten on each bind, and the click listeners read
     * them at click time.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout userView;
        private LinearLayout notificationView;
        private TextView request_count;

        private CircleImageView senderUserImage;
        private TextView notificationMessage;
        private ImageView notificationImage;
        /**
         * Shadows the adapter's user field; it is non-null only while the summary row is bound.
         */
        private ConnectUser user = null;
        private Notification notification;
        private Integer position;
        /**
         * These two fields are read by the post and profile listeners, so they always reflect the
         * last bound notification.
         */
        private Post notificationPost;
        private ConnectUser notificationSender;


        public NotificationViewHolder(View itemView) {
            super(itemView);

            // Both sections start hidden; each bind makes exactly one of them visible.
            userView = (LinearLayout) itemView.findViewById( R.id.user_view );
            userView.setVisibility( View.GONE );

            notificationView = (LinearLayout) itemView.findViewById( R.id.notification_view );
            notificationView.setVisibility( View.GONE );

            request_count = (TextView) itemView.findViewById( R.id.request_count );
            senderUserImage = (CircleImageView) itemView.findViewById( R.id.notification_sender_user_image );
            notificationMessage = (TextView) itemView.findViewById( R.id.notification_message );

            notificationImage = (ImageView) itemView.findViewById( R.id.notification_imageView );

        }


        /**
         * Both model fields are cleared first, so a holder reused from the other kind of row does
         * not keep stale data.
         */
        public void bindViewHolder( final Object model, final int position ) {

            user = null;
            notification = null;
            if(model instanceof ConnectUser){
                user = (ConnectUser) model;
                userView.setVisibility( View.VISIBLE);
                notificationView.setVisibility( View.GONE);
                this.position = -1;
            }else{
                notification = (Notification) model;
                userView.setVisibility( View.GONE);
                notificationView.setVisibility( View.VISIBLE);
                this.position = position;
            }

            if(user != null){
                // Shows the raw count as text; for example, 3 is shown as "3".
                request_count.setText(String.valueOf(user.getTotalRequestors()));
                itemView.setClickable(true);
            }else {
                senderUserImage.setOnClickListener( profileClickListener );
                // A notification without a sender shows the placeholder avatar.
                new PicassoHelper().getSingleton().load(notification.getSender() != null ? notification.getSender().getAvatarURL() : null)
                        .placeholder( R.drawable.profile_avatar_sm )
                        .error( R.drawable.profile_avatar_sm )
                        .config( Bitmap.Config.RGB_565 )
                        .resize( ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE )
                        .into( senderUserImage );
                // Cached for the avatar and thumbnail click listeners.
                notificationSender = notification.getSender();
                notificationPost = notification.getPost();

                // Type names are matched case-insensitively; an unknown type falls back to the raw
                // content. A null type also shows the raw content and skips linkify.
                if (notification.getNotificationType() != null) {
                    if (notification.getNotificationType().equalsIgnoreCase("new_follower")) {
                        // A sender whose relationship is "following" gets the new_follower string;
                        // any other sender gets new_follower_following. Both strings are filled
                        // with the sender's username.
                        if (notification.getSender() != null && "following".equals(notification.getSender().getRelationship())) {
                            notificationMessage.setText( String.format( context.getResources().getString( R.string.community_notification_new_follower ), notification.getSender().getUsername() ) );
                        } else {
                            notificationMessage.setText( String.format( context.getResources().getString( R.string.community_notification_new_follower_following ), notification.getSender().getUsername() ) );
                        }
                    } else if (notification.getNotificationType().equalsIgnoreCase( "new_like" )) {
                        notificationMessage.setText( String.format( context.getResources().getString( R.string.community_notification_new_like), notification.getSender().getUsername() ) );
                    } else if (notification.getNotificationType().equalsIgnoreCase( "new_comment" )) {
                        // Comment-based types pass the comment text as the format argument after
                        // the sender's username.
                        notificationMessage.setText( String.format( context.getResources().getString( R.string.community_notification_new_comment ), notification.getSender().getUsername(), notification.getComment().getContent() ) );
                    } else if (notification.getNotificationType().equalsIgnoreCase( "new_comment_mention" )) {
                        notificationMessage.setText( String.format( context.getResources().getString( R.string.community_notification_new_comment_mention ), notification.getSender().getUsername(), notification.getComment().getContent() ) );
                    } else if (notification.getNotificationType().equalsIgnoreCase( "new_comment_on_post_commented_on" )) {
                        // This type also inserts the post owner's username between the sender's
                        // username and the comment text.
                        notificationMessage.setText( String.format( context.getResources().getString( R.string.community_notification_new_comment_on_post_commented_on ), notification.getSender().getUsername(), notification.getPost().getUser().getUsername(), notification.getComment().getContent() ) );
                    } else if (notification.getNotificationType().equalsIgnoreCase( "new_post_mention" )) {
                        notificationMessage.setText( String.format( context.getResources().getString( R.string.community_notification_new_post_mention), notification.getSender().getUsername(), notification.getPost().getContent() ) );
                    } else if (notification.getNotificationType().equalsIgnoreCase( "new_announcement_all" )) {
                        // Announcements show the server's content as is, with no format string.
                        notificationMessage.setText( notification.getContent() );
                    } else if (notification.getNotificationType().equalsIgnoreCase( "new_announcement_individual" )) {
                        notificationMessage.setText( notification.getContent() );
                    } else if (notification.getNotificationType().equalsIgnoreCase( "new_requestor" )) {
                        notificationMessage.setText( String.format( context.getResources().getString( R.string.community_notification_new_requestor), notification.getSender().getUsername() ));
                    } else {
                        notificationMessage.setText( notification.getContent() );
                    }

                    // Linkify runs after the text is set, and only for typed notifications.
                    TextHelper.linkify( context, notificationMessage );

                } else {
                    notificationMessage.setText( notification.getContent() );
                }
                // A text post gets a fixed icon, a post without media gets the placeholder, and
                // any other post loads its 135 thumbnail.
                if (notificationPost != null) {
                    if (Post.Type.TEXT.equals( notification.getPost().getPostType() )) {
                        notificationImage.setImageResource( R.drawable.conn_not_post );
                    } else if (notificationPost.getMedia() == null) {
                        notificationImage.setImageResource( R.drawable.post_image_placeholder );
                    } else {
                        new PicassoHelper().getSingleton().load(notification.getPost().getMedia().getThumb_135())
                                .placeholder( R.drawable.post_image_placeholder )
                                .error( R.drawable.post_image_placeholder )
                                .config( Bitmap.Config.RGB_565 )
                                .resize( ImageHelper.DEFAULT_IMAGE_SIZE, ImageHelper.DEFAULT_IMAGE_SIZE)
                                .into( notificationImage );
                    }
                    // The listener is attached only when a post exists and is cleared otherwise,
                    // so a reused holder cannot open the previous row's post.
                    notificationImage.setOnClickListener( postClickListener );
                } else {
                    notificationImage.setImageResource( R.drawable.conn_not_post_none );
                    notificationImage.setOnClickListener( null );
                }

                itemView.setClickable(false);

            }
            // New listeners replace the old ones on each bind. They capture the position
            // parameter, which shadows the field; for the summary row that parameter is already
            // 0-1 = -1.
            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick( v, position );
                    }
                }
            } );

            itemView.setOnLongClickListener( new View.OnLongClickListener() {
                @Override
                public boolean onLongClick( View v ) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick( v, position );
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            } );
        }

        /**
         * Opens the profile screen with the sender from the most recent bind as the ARG_USER
         * extra.
         */
        private View.OnClickListener profileClickListener = new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                Intent intent = new Intent( context, UserProfileActivity.class );
                intent.putExtra( "ARG_USER", notificationSender );

                context.startActivity( intent );
            }
        };

        /**
         * Fetches the post by uuid before opening PostActivity, instead of passing the embedded
         * notification post. Failures and errors are only logged, and no screen opens.
         */
        private View.OnClickListener postClickListener = new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                communityClient.getPost( notificationPost.getUuid(), new CommunityService.CallBack<Map<String, Post>>() {
                    @Override
                    public void success( Map<String, Post> postData ) {
                        // The response map carries the post under the "post" key.
                        Post post = postData.get( "post" );

                        Intent intent = new Intent( context, PostActivity.class );
                        intent.putExtra( PostActivity.ARG_POST, post );
                        context.startActivity( intent );

                    }

                    @Override
                    public void failure( int errorCode, ResponseBody errorBody ) {
                        ErrorLog.Log( "postClickListener", errorBody );
                    }

                    @Override
                    public void error( Throwable throwable ) {
                        ErrorLog.Log( "postClickListener", throwable );
                    }
                } );
            }
        };

    }

}
