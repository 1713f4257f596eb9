/*
 * Shows search suggestions in a RecyclerView, in a mode fixed at construction. Hashtag mode lists
 * names prefixed with "#". Mention mode lists usernames with an avatar and a display name.
 * onBindViewHolder pulls the strings for the mode out of each hit, and the holder toggles the
 * avatar and name views to match. With neither flag set, each row shows an empty username and no
 * avatar or name.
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
import com.belvarex.community.connect.suggestion.model.SearchAlgoliaHit;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.util.ImageHelper;

import java.util.List;

public class SuggestionListAdapter extends RecyclerView.Adapter<SuggestionListAdapter.SuggestionViewHolder> {

    private Context context;
    private List<SearchAlgoliaHit> suggestions;
    private RecyclerItemClickListener itemClickListener;
    private Boolean isMentionSearch = false;
    private Boolean isHashTagSearch = false;

    /**
     * The two flags are stored as given; they decide which fields each row reads.
     */
    public SuggestionListAdapter(Context context, List<SearchAlgoliaHit> suggestions, Boolean isMentionSearch, Boolean isHashTagSearch, RecyclerItemClickListener itemClickListener) {
        this.context = context;
        this.suggestions = suggestions;
        this.isHashTagSearch = isHashTagSearch;
        this.isMentionSearch = isMentionSearch;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion_list_item, parent, false);
        return new SuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int pos) {
        // Empty defaults are what a row shows when neither mode is set.
        String suggestion = "";
        String avatarURL = "";
        String name = "";
        // Hashtag mode is checked first, so if both flags are true the rows show hashtags.
        if(isHashTagSearch) {
            suggestion = suggestions.get(pos).getName();
            // A hit named "travel" becomes "#travel".
            suggestion = String.format("#%s", suggestion);
        }else if(isMentionSearch) {
            SearchAlgoliaHit algoliaSearchHit = suggestions.get(pos);
            suggestion = String.format("%s", algoliaSearchHit.getUsername());
            name = algoliaSearchHit.getName();
            // Only mention mode reads a name and an avatar URL; hashtag rows keep them empty.
            avatarURL = algoliaSearchHit.getUserAvatarURL();
        }

        // isMentionSearch is passed again so the holder can pick its layout without reading
        // adapter state.
        holder.bindViewHolder(context,suggestion,name,avatarURL, isMentionSearch,pos);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return (suggestions != null ? suggestions.size() : 0);
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder {

        private ImageView userImage;
        private TextView usernameTextView;
        private TextView nameTextView;

        public SuggestionViewHolder( View itemView ) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById( R.id.userImage );
            usernameTextView = (TextView) itemView.findViewById( R.id.suggestionUsername );
            nameTextView = (TextView) itemView.findViewById( R.id.suggestionName );
        }

        /**
         * Every view's visibility is set on each bind, because the holder may have been bound in
         * the other layout.
         */
        public void bindViewHolder( Context context, String username, String name, String avatarURL, Boolean isMentionSearch, final int position ) {

            // Picasso is given avatarURL, with an empty one passed as null; on failure the error drawable is shown.
            if(isMentionSearch){
                new PicassoHelper().getSingleton().load(avatarURL == null || avatarURL.isEmpty() ? null : avatarURL)
                        .placeholder( R.drawable.profile_avatar_sm )
                        .error( R.drawable.profile_avatar_sm )
                        .config( Bitmap.Config.RGB_565 )
                        .resize( ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE )
                        .into( userImage );

                // Both views are made visible before the name check, so a holder hidden by an
                // earlier bind shows them again.
                userImage.setVisibility( View.VISIBLE);
                nameTextView.setVisibility(View.VISIBLE);

                if(name != null && !name.isEmpty()){
                    nameTextView.setText(name);
                }else{
                     // An empty or null name hides the name line and leaves only the username and
                     // avatar.
                     nameTextView.setVisibility(View.GONE);
                }

            }else{
                // Hashtag rows hide the avatar and the name, so only the text remains.
                nameTextView.setVisibility( View.GONE );
                userImage.setVisibility( View.GONE );
            }

            usernameTextView.setText(username);

            // The listeners capture the position given at bind time and are replaced on each bind.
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

    }


}
