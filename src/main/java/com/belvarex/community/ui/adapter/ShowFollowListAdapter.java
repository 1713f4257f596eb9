/*
 * Lists users in a RecyclerView, one row per ConnectUser, showing the avatar, the username and an
 * optional name line. Row taps and long presses go to the supplied listener with the row's adapter
 * position.
 */
package com.belvarex.community.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.community.R;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.util.ImageHelper;

import java.util.List;

public class ShowFollowListAdapter extends RecyclerView.Adapter<ShowFollowListAdapter.ShowFollowViewHolder> {

    private Context context;
    /**
     * Stored as the given reference; the item count follows its size on every call.
     */
    private List<ConnectUser> users;
    private RecyclerItemClickListener itemClickListener;

    public ShowFollowListAdapter( Context context, List<ConnectUser> users, RecyclerItemClickListener itemClickListener) {
        this.context = context;
        this.users = users;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ShowFollowViewHolder onCreateViewHolder( ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_follow_list_item, parent, false);
        return new ShowFollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ShowFollowViewHolder holder, int pos) {
        // Positions map directly to list indexes, with no header row.
        final ConnectUser user = users.get(pos);
        holder.bindViewHolder(user,pos);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class ShowFollowViewHolder extends RecyclerView.ViewHolder {

        private ImageView userImage;
        private TextView userName;
        /**
         * Bound to the userBio view, but bindViewHolder fills it with the user's name.
         */
        private TextView name;

        public ShowFollowViewHolder( View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById( R.id.userImage );
            userName = (TextView) itemView.findViewById( R.id.userName );
            name = (TextView) itemView.findViewById( R.id.userBio );
        }

        /**
         * Every view is set on each bind, because the holder may be reused from another user's
         * row.
         */
        public void bindViewHolder( ConnectUser user, final int position ) {

            // With a null URL no request is made; the placeholder is shown instead so a recycled
            // view does not keep the previous user's avatar.
            if(user.getAvatarURL() != null){
                new PicassoHelper().getSingleton().load( user.getAvatarURL() )
                        .placeholder( R.drawable.profile_avatar_sm )
                        .error( R.drawable.profile_avatar_sm )
                        .config( Bitmap.Config.RGB_565 )
                        .resize( ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE )
                        .into( userImage );
            } else {
                new PicassoHelper().getSingleton().load( (String) null )
                        .placeholder( R.drawable.profile_avatar_sm )
                        .into( userImage );
            }

            userName.setText( user.getUsername());

            // A null or empty name hides the line, so the row shows only the username.
            String nameValue = user.getName();
            if(nameValue != null && !nameValue.isEmpty()){
                name.setVisibility( TextView.VISIBLE);
                name.setText( nameValue );
            }else {
                name.setVisibility( TextView.GONE);
            }

            itemView.setClickable( false );

            // The listeners are replaced on each bind and capture the position passed in at that
            // time.
            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick( v,position );
                    }
                }
            } );

            itemView.setOnLongClickListener( new View.OnLongClickListener() {
                @Override
                public boolean onLongClick( View v ) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick( v,position );
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            } );
        }

    }

}
