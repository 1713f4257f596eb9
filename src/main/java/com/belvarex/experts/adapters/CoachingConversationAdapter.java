/*
 * Shows coaching conversations as inbox rows and keeps them in step with a live query. Each bind
 * fills the row's title, relative date, preview, unread background and coach image from the
 * conversation and the shared CoachingClient. It also builds spoken descriptions for accessibility
 * and attaches a CoachProfile to the item when it has none. A click opens CoachingMessageActivity
 * with that profile. RecyclerViewController callbacks go to the matching notify methods; for
 * inserted or reloaded items, a background thread first asks each conversation with more history
 * to sync older messages until twenty are cached.
 */
package com.belvarex.experts.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessagePart;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.RecyclerViewController;
import com.belvarex.experts.R;
import com.belvarex.experts.client.CoachingClient;
import com.belvarex.experts.client.CoachingLayerCallback;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.model.CoachingConversation;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.ui.activities.CoachingMessageActivity;
import com.belvarex.experts.utils.CoachingDateUtils;
import com.belvarex.experts.utils.ImageUtil;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;

import java.util.List;

public class CoachingConversationAdapter
        extends AbstractRecyclerViewAdapter<CoachingConversation, CoachingConversationAdapter.CoachingConversationHolder>
        implements RecyclerViewController.Callback {

    /**
     * Used for resources, for the shared CoachingClient and for startActivityForResult, so clicks
     * require it to be an Activity.
     */
    Context mContext;
    CoachingAnalytics mCoachingAnalytics;
    CoachingLayerCallback mCallback;

    /**
     * Read only in syncInitialMessages, to count the messages already cached for a conversation.
     */
    protected final LayerClient mLayerClient;
    public CoachingConversationAdapter(Context context, List<CoachingConversation> objects, LayerClient layerClient, String userId, CoachingAnalytics coachingAnalytics, CoachingLayerCallback callback) {
        super(context, objects);
        this.mLayerClient = layerClient;
        this.mContext = context;
        this.mCoachingAnalytics = coachingAnalytics;
        this.mCallback = callback;

    }


    @Override
    public boolean onItemClick(CoachingConversationHolder holder, int position) {
        mCoachingAnalytics.trackInboxMessageSelectAction();
        if(getItem(position).getCoachProfile() != null) {
            Intent intent = new Intent(mContext, CoachingMessageActivity.class);
            intent.putExtra("coach", getItem(position).getCoachProfile());

            ((Activity) mContext).startActivityForResult(intent, 54889);
        }

        return true;
    }


    @Override
    public boolean onItemLongPress(CoachingConversationHolder holder, int position) {
        return false;
    }


    @Override
    public CoachingConversationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.coaching_conversation_row, parent, false);

        return new CoachingConversationHolder(itemView);
    }


    class CoachingConversationHolder extends ClickableViewHolder<CoachingConversation, CoachingConversationHolder> {


        private TextView title;
        private TextView date;
        private TextView preview;
        private ImageView imageView;
        private LinearLayout rowContainer;


        public CoachingConversationHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.txt_conversation_title);
            date = (TextView) itemView.findViewById(R.id.txt_conversation_date);
            preview = (TextView) itemView.findViewById(R.id.txt_conversation_preview);
            imageView = (ImageView) itemView.findViewById(R.id.conversation_img);
            rowContainer = (LinearLayout) itemView.findViewById(R.id.conversation_row_container);
        }


        @Override
        public void bind(CoachingConversation value) {
            // Preview, date and background come from the last message and are cleared when there
            // is none, so a recycled row does not keep an earlier row's values.
            if(value.getConversation().getLastMessage() != null) {
                MessagePart part = null;
                // Only the first part of the last message is shown; its bytes become text through
                // the platform default charset, or an empty body while the content is not yet
                // ready.
                part = value.getConversation().getLastMessage().getMessageParts().iterator().next();
                String body = "";
                if (part.isContentReady()) {
                    body = new String(part.getData());
                }
                preview.setText(body);
                date.setText(CoachingDateUtils.getDifferenceFormDate(value.getConversation().getLastMessage().getReceivedAt()));
                int colorResourceID;
                // Any unread message gives the row the highlight color; a fully read conversation
                // gets the plain one.
                if(value.getConversation().getTotalUnreadMessageCount() > 0) {
                    colorResourceID = R.color.ww31010;
                } else {
                    colorResourceID = R.color.ww500;
                }
                rowContainer.setBackgroundColor(ContextCompat.getColor(mContext, colorResourceID));

            } else {
                preview.setText("");
                date.setText("");
                rowContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ww500));
            }
            // The coach id comes from the conversation's participants through CoachingClient and
            // keys the name, chat id and image lookups below.
            String id = CoachingClient.getSharedInstance(mContext).getCoachId(value.getConversation());
            title.setText(CoachingClient.getSharedInstance(mContext).getCoachNameFromContact(id));
            // The title replaces the username placeholder in the localized template, and an unread
            // or no-more-to-read phrase is appended.
            itemView.setContentDescription(mContext.getString(R.string.conversation_with).replace(mContext.getString(R.string.username_string),title.getText()) +
                    (value.getConversation() != null && value.getConversation().getTotalUnreadMessageCount() > 0 ?
                            mContext.getString(R.string.more_messages_to_read):
                            mContext.getString(R.string.no_more_messages_to_read)));

            if(date.getText() != null && !date.getText().toString().isEmpty()){
                String dateDescription = date.getText().toString();
                // Spells out short units for screen readers; for example "2d" becomes "2 days ".
                // Singular is chosen only when the count before the unit is exactly 1.
                dateDescription = dateDescription.replaceAll("(\\d)y", "$1 "+ (isSingular(dateDescription, "y")?mContext.getString(R.string.year):mContext.getString(R.string.years))+" ");
                dateDescription = dateDescription.replaceAll("(\\d)M", "$1 "+ (isSingular(dateDescription, "M")?mContext.getString(R.string.month):mContext.getString(R.string.months))+" ");
                dateDescription = dateDescription.replaceAll("(\\d)W", "$1 "+ (isSingular(dateDescription, "W")?mContext.getString(R.string.week):mContext.getString(R.string.weeks))+" ");
                dateDescription = dateDescription.replaceAll("(\\d)d", "$1 "+ (isSingular(dateDescription, "d")?mContext.getString(R.string.day):mContext.getString(R.string.days))+" ");
                dateDescription = dateDescription.replaceAll("(\\d)h", "$1 "+ (isSingular(dateDescription, "h")?mContext.getString(R.string.hour):mContext.getString(R.string.hours))+" ");
                dateDescription = dateDescription.replaceAll("(\\d)m", "$1 "+ (isSingular(dateDescription, "m")?mContext.getString(R.string.minute):mContext.getString(R.string.minutes))+" ");
                dateDescription = dateDescription.replaceAll("(\\d)s", "$1 "+ (isSingular(dateDescription, "s")?mContext.getString(R.string.second):mContext.getString(R.string.seconds))+" ");
                itemView.setContentDescription(itemView.getContentDescription() +". "+ mContext.getString(R.string.last_message_sent).replace(mContext.getString(R.string.variable_string), dateDescription));
            }

            // The preview line breaks are known only after layout, so that part of the description
            // is appended in a layout listener.
            if(preview.getText()!=null && !preview.getText().toString().isEmpty()) {
                setLayoutListener(preview, itemView);
            }

            // Built once from contact data and stored on the item, so later binds and clicks reuse
            // it; the name is the title text set above.
            if(value.getCoachProfile() == null){
                CoachProfile model = new CoachProfile();
                model.setId(id);
                model.setName(title.getText().toString());
                model.setChatId(CoachingClient.getSharedInstance(mContext).getCoachChatIdFromContact(id));
                value.setCoachProfile(model);
            }

            String urlImg = CoachingClient.getSharedInstance(mContext).getImgUrlFromContact(id);
            // The coach image is loaded only when CoachingClient has a URL for this coach.
            if(urlImg != null){
                ImageUtil.loadUserImage(imageView, urlImg);
            }

        }

        private void setLayoutListener(TextView preview, View itemView) {
            preview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so this listener appends to the description only once.
                    preview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Takes lines one and two, or only line one when the preview has a single line.
                    String txt = preview.getText().toString().substring(preview.getLayout().getLineStart(0), preview.getLayout().getLineEnd(Math.min(1, preview.getLayout().getLineCount() - 1)));
                    itemView.setContentDescription(itemView.getContentDescription() + ". " + mContext.getString(R.string.last_message_displayed).replace(mContext.getString(R.string.variable_string), txt));
                }
            });
        }

        /**
         * True when some 1 directly before the unit is at the start or follows a non-digit; (?s)
         * lets the dots match line breaks.
         */
        private boolean isSingular(String text, String unit) {
            return text.matches("(?s)(.*\\D)?1" + unit + ".*");
        }

    }


    /**
     * Runs on a new thread so the count query and sync requests stay off the caller's thread.
     * Positions go from startPosition up to but not including startPosition + itemCount.
     */
    private void syncInitialMessages(final int startPosition, final int itemCount) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = startPosition; i < (startPosition + itemCount); i++) {
                    try {
                        final Conversation conversation = getItem(i).getConversation();
                        if (conversation != null && conversation.getHistoricSyncStatus() == Conversation.HistoricSyncStatus.MORE_AVAILABLE) {
                            Query<Message> query = Query.builder(Message.class)
                                    .predicate(new Predicate(Message.Property.CONVERSATION, Predicate.Operator.EQUAL_TO, conversation))
                                    .build();

                            long cached = mLayerClient.executeQueryForCount(query);

                            // Tops the cache up to twenty messages. With 12 cached, 8 are
                            // requested; with 25 cached, the result is -5 and nothing is synced.
                            // Because the value is at most 20, the int cast keeps it.
                            long toSync = 20 - cached;
                            if (toSync > 0) {
                                conversation.syncMoreHistoricMessages((int) toSync);
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        // the item is no longer in the list; skip it
                    }
                }
            }
        }).start();
    }


    /*
    ----------------------------------------------------------------------------------------------------
                                    Layer Interface Implementation
     */
    @Override
    public void onQueryDataSetChanged(RecyclerViewController controller) {
        // The sync runs in the background, so the whole list refreshes at once without waiting for
        // older messages.
        syncInitialMessages(0, getItemCount());
        notifyDataSetChanged();
    }


    @Override
    public void onQueryItemChanged(RecyclerViewController controller, int position) {
        // Changed items only refresh; sync is limited to reloads and inserts.
        notifyItemChanged(position);
    }


    @Override
    public void onQueryItemRangeChanged(RecyclerViewController controller, int positionStart,
                                        int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }


    @Override
    public void onQueryItemInserted(RecyclerViewController controller, int position) {
        // Only the newly inserted conversation is synced.
        syncInitialMessages(position, 1);
        notifyItemInserted(position);
    }


    @Override
    public void onQueryItemRangeInserted(RecyclerViewController controller, int positionStart,
                                         int itemCount) {
        syncInitialMessages(positionStart, itemCount);
        notifyItemRangeInserted(positionStart, itemCount);
    }


    @Override
    public void onQueryItemRemoved(RecyclerViewController controller, int position) {
        // Removals need no sync and only notify the list.
        notifyItemRemoved(position);
    }


    @Override
    public void onQueryItemRangeRemoved(RecyclerViewController controller, int positionStart,
                                        int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }


    @Override
    public void onQueryItemMoved(RecyclerViewController controller, int fromPosition,
                                 int toPosition) {
        // A move only repositions the row; its content is not rebound here.
        notifyItemMoved(fromPosition, toPosition);
    }
}
