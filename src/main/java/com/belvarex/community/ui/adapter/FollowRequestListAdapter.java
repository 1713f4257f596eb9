/*
 * Lists pending follow requests, one row per ConnectUser, each with approve and deny buttons.
 * Binding stores the row's user in the holder, where three listeners created once per holder read
 * it at click time. Approve and deny send a relationship update with the user's UUID through a
 * CommunityClient owned by the adapter, and the profile listener opens that user's profile. A
 * successful update removes the user from the adapter's list, refreshes all rows and records an
 * analytics action; failures and errors are only logged, so the row stays. Row taps and long
 * presses go to the optional RecyclerItemClickListener with the bound position.
 */
package com.belvarex.community.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.community.R;
import com.belvarex.community.client.CommunityClient;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.feed.userprofile.UserProfileActivity;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ImageHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * A @{@link RecyclerView.Adapter} that works with @{@link FollowRequestListAdapter.FollowRequestViewHolder} to display a followRequest list.
 */
public class FollowRequestListAdapter extends RecyclerView.Adapter<FollowRequestListAdapter.FollowRequestViewHolder> {

    private Context context;
    /**
     * Read by getItemCount and onBindViewHolder and changed in place when a request is approved or
     * denied, so the owner of this list sees those removals.
     */
    private List<ConnectUser> followRequests;
    /**
     * Built in the constructor from the given context and used for every approve and deny request
     * from all rows.
     */
    private CommunityClient communityClient;
    private AbstractAnalytics analytics;
    private RecyclerItemClickListener itemClickListener;

    /**
     * FollowRequestListAdapter constructor
     *
     * @param context           context
     * @param followRequests    follow Request list
     * @param analytics         analytics
     * @param itemClickListener item click listener
     */
    public FollowRequestListAdapter(Context context, List<ConnectUser> followRequests, AbstractAnalytics analytics, RecyclerItemClickListener itemClickListener) {
        this.context = context;
        this.followRequests = followRequests;
        this.analytics = analytics;
        this.itemClickListener = itemClickListener;
        this.communityClient = new CommunityClient(context);
    }

    /**
     * Sets a new list of follow Requests
     *
     * @param followRequests the list of followRequests
     */
    public void setFollowRequests(List<ConnectUser> followRequests) {
        // Replaces the reference only; the RecyclerView is not told, so rows change once a notify
        // method runs, and later approve or deny removals act on this new list.
        this.followRequests = followRequests;
    }

    /**
     * Gets the list of followRequests
     *
     * @return list of follow Requests
     */
    public List<ConnectUser> getFollowRequests() {
        return followRequests;
    }

    @Override
    public FollowRequestViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_request_list_item, parent, false);
        return new FollowRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowRequestViewHolder holder, int pos) {
        ConnectUser user = followRequests.get(pos);
        holder.bindViewHolder(user, pos);

    }

    @Override
    public int getItemCount() {
        return this.followRequests.size();
    }

    /**
     * A @{@link RecyclerView.ViewHolder} that provides references to the views inside the layout.
     */
    class FollowRequestViewHolder extends RecyclerView.ViewHolder {
        private ImageView senderUserImage;
        private TextView userName;
        private TextView userInfo;
        private ImageButton requestApprove;
        private ImageButton requestDeny;
        /**
         * Set at the start of each bind and read by all three click listeners, so the buttons act
         * on the user last bound to this row.
         */
        private ConnectUser requestedUser;

        private View.OnClickListener ApproveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approveFollow(requestedUser);
            }
        };

        private View.OnClickListener DenyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                denyFollow(requestedUser);
            }
        };

        private View.OnClickListener profileClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(context, UserProfileActivity.class);
                myIntent.putExtra("ARG_USER", requestedUser);
                context.startActivity(myIntent);
            }
        };

        /**
         * Creates a new @{@link FollowRequestViewHolder}
         *
         * @param itemView view of the followRequest
         */
        public FollowRequestViewHolder(final View itemView) {
            super(itemView);

            senderUserImage = (ImageView) itemView.findViewById(R.id.follow_request_sender_user_image);
            userName = (TextView) itemView.findViewById(R.id.follow_request_user_name);
            userInfo = (TextView) itemView.findViewById(R.id.follow_request_user_info);
            requestApprove = (ImageButton) itemView.findViewById(R.id.follow_request_approve);
            // Approve and deny listeners are attached once here instead of on each bind, because
            // they look up requestedUser when clicked rather than capturing a user.
            requestApprove.setOnClickListener(ApproveClickListener);
            requestDeny = (ImageButton) itemView.findViewById(R.id.follow_request_deny);
            requestDeny.setOnClickListener(DenyClickListener);
        }

        /**
         * Binds followRequest to this @{@link FollowRequestViewHolder} at defined position.
         *
         * @param user     user
         * @param position position
         */
        public void bindViewHolder(final ConnectUser user, final int position) {
            // Assigned first so the listeners set in the constructor and below find this row's
            // user.
            this.requestedUser = user;

            senderUserImage.setOnClickListener(profileClickListener);

            userName.setOnClickListener(profileClickListener);

            // Shows the small avatar drawable as placeholder and on error, decodes as RGB_565 and
            // resizes to a DEFAULT_AVATAR_SIZE square.
            new PicassoHelper().getSingleton().load(user.getAvatarURL())
                    .placeholder(R.drawable.profile_avatar_sm)
                    .error(R.drawable.profile_avatar_sm)
                    .config(Bitmap.Config.RGB_565)
                    .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
                    .into(senderUserImage);

            userName.setText(user.getUsername());

            // The name line is hidden with GONE, freeing its space, when the name is null or
            // empty; both branches set visibility, so a recycled row does not keep the previous
            // row's state.
            if (user.getName() != null && !user.getName().isEmpty()) {
                userInfo.setVisibility(View.VISIBLE);
                userInfo.setText(user.getName());
            } else {
                userInfo.setVisibility(View.GONE);
            }

            itemView.setClickable(false);
            // Recreated per bind so each listener captures this bind's position; the item listener
            // is optional and checked for null.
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
                    // False leaves the long press unconsumed for the framework.
                    return false;
                }
            });
        }

        /**
         * Approves a follow request
         *
         * @param user receiving user
         */
        private void approveFollow(final ConnectUser user) {
            // Sends the approve action for the user's UUID; the returned map is not read.
            communityClient.updateRelationship(user.getUuid(), "approve", new CommunityService.CallBack<Map<String, ConnectUser>>() {
                @Override
                public void success(Map<String, ConnectUser> userData) {
                    // Removes by equals from the list returned by getFollowRequests and redraws
                    // every row; analytics is recorded only after the list update.
                    FollowRequestListAdapter.this.getFollowRequests().remove(user);
                    FollowRequestListAdapter.this.notifyDataSetChanged();
                    analytics.trackAction("connect:user_approve");
                }

                @Override
                public void failure(int errorCode, ResponseBody errorBody) {
                    // Failure and error both only log under the method name, so the request stays
                    // listed and can be tapped again.
                    ErrorLog.Log("approveFollow", errorBody);
                }

                @Override
                public void error(Throwable throwable) {
                    ErrorLog.Log("approveFollow", throwable);
                }

            });
        }

        /**
         * Denies a follow request
         *
         * @param user receiving user
         */
        private void denyFollow(final ConnectUser user) {
            // Sends the ignore action; the success path matches approval except for the analytics
            // action name.
            communityClient.updateRelationship(user.getUuid(), "ignore", new CommunityService.CallBack<Map<String, ConnectUser>>() {
                @Override
                public void success(Map<String, ConnectUser> userData) {
                    FollowRequestListAdapter.this.getFollowRequests().remove(user);
                    FollowRequestListAdapter.this.notifyDataSetChanged();
                    analytics.trackAction("connect:user_ignore");
                }

                @Override
                public void failure(int errorCode, ResponseBody errorBody) {
                    ErrorLog.Log("denyFollow", errorBody);
                }

                @Override
                public void error(Throwable throwable) {
                    ErrorLog.Log("denyFollow", throwable);
                }

            });
        }
    }
}
