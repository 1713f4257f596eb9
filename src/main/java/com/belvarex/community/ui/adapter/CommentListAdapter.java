/*
 * Fills a RecyclerView with comment rows, one per Reply in the list given to the constructor.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder takes the Reply at that
 * position and hands it to the holder's bindComment. bindComment draws the avatar, username, text
 * and date, and wires the click handlers. Taps on the avatar or username open the commenter's
 * profile screen. Taps and long presses on the whole row are reported, with the row position, to
 * the optional RecyclerItemClickListener.
 */
package com.belvarex.community.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.community.R;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.connect.replies.model.Reply;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.feed.userprofile.UserProfileActivity;
import com.belvarex.community.ui.view.CircleImageView;
import com.belvarex.community.util.ImageHelper;
import com.belvarex.community.util.TextHelper;

import java.util.List;

/**
 * A @{@link RecyclerView.Adapter} that works with @{@link CommentListAdapter.CommentViewHolder} to display a comment list.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentViewHolder> {

    private Context context;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so changes the
     * owner makes to this list appear only after a RecyclerView notify call.
     */
    private List<Reply> comments;
    /**
     * May be null; each row handler checks it before calling.
     */
    private RecyclerItemClickListener itemClickListener;

    /**
     * CommentListAdapter constructor
     *
     * @param context           context
     * @param comments          comment list
     * @param itemClickListener item click listener
     */
    public CommentListAdapter(Context context, List<Reply> comments, RecyclerItemClickListener itemClickListener) {
        this.context = context;
        this.comments = comments;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int pos) {
        final Reply comment = comments.get(pos);
        holder.bindComment(comment, pos);
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    /**
     * A @{@link RecyclerView.ViewHolder} that provides references to the views inside the layout.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView commentedUserImage;
        private TextView userName;
        private TextView userComment;
        private TextView userCommentDuration;
        /**
         * User of the comment most recently bound to this holder; the profile listener reads it
         * when clicked, so it follows the holder through recycling.
         */
        private ConnectUser postedUser;

        /**
         * One listener per holder, shared by the avatar and the username; the intent is built at
         * click time, so it opens the profile of postedUser as set by the latest bindComment.
         */
        private View.OnClickListener profileClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(context, UserProfileActivity.class);
                myIntent.putExtra("ARG_USER", postedUser);
                context.startActivity(myIntent);
            }
        };

        /**
         * Creates a new @{@link CommentViewHolder}
         *
         * @param itemView view of the comment
         */
        public CommentViewHolder(View itemView) {
            super(itemView);

            commentedUserImage = (CircleImageView) itemView.findViewById(R.id.commented_user_image);
            userName = (TextView) itemView.findViewById(R.id.user_username);
            userComment = (TextView) itemView.findViewById(R.id.user_comment);
            userCommentDuration = (TextView) itemView.findViewById(R.id.user_comment_duration);
        }

        /**
         * Binds comment to this @{@link CommentViewHolder} at defined position.
         *
         * @param comment  comment
         * @param position position
         */
        public void bindComment(final Reply comment, final int position) {

            commentedUserImage.setOnClickListener(profileClickListener);

            // A null or empty avatar URL skips the network load and shows the bundled small avatar
            // directly. Otherwise Picasso shows that same drawable while loading and on failure,
            // decodes in RGB_565 (two bytes per pixel, no alpha) and scales to a
            // DEFAULT_AVATAR_SIZE square.
            if (comment.getUser().getAvatarURL() != null && !comment.getUser().getAvatarURL().isEmpty()) {
                new PicassoHelper().getSingleton().load(comment.getUser().getAvatarURL())
                        .placeholder(R.drawable.profile_avatar_sm)
                        .error(R.drawable.profile_avatar_sm)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
                        .into(commentedUserImage);
            } else {
                commentedUserImage.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_avatar_sm));
            }

            userName.setText(comment.getUser().getUsername());
            userName.setOnClickListener(profileClickListener);

            postedUser = comment.getUser();

            userComment.setText(comment.getContent());
            // The spoken description comes from a format resource fed three arguments in this
            // order: formatted date, username, content; the resource text decides how they are
            // arranged.
            userComment.setContentDescription(String.format(context.getResources().getString(R.string.comment_content_description), comment.getFormattedDate(context), comment.getUser().getUsername(), comment.getContent()));
            // Runs after setText so links are detected in the text just set.
            TextHelper.linkify(context, userComment);

            // An empty date clears the text, so a recycled row never keeps the previous row's date.
            if (!comment.getFormattedDate(context).isEmpty()) {
                userCommentDuration.setText(comment.getFormattedDate(context));
                userCommentDuration.setContentDescription(comment.getFormattedDate(context));
                userCommentDuration.setVisibility(View.VISIBLE);
            } else {
                userCommentDuration.setText("");
                userCommentDuration.setContentDescription(null);
            }

            // New listeners are made on every bind because each captures the position passed to
            // this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(view, position);
                    }
                    // Returning false reports the long press to the framework as not consumed.
                    return false;
                }
            });
        }
    }
}
