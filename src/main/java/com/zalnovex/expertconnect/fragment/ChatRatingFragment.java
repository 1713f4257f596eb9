/*
 * Shows the post-chat rating screen. On attach it titles the action bar, and once the view exists
 * it names the agent from the ChatAction argument. Submit stays disabled until the rating bar
 * reports a value above zero or a change. Pressing submit swaps the whole content area for
 * PostSurveyFragment.
 */
package com.zalnovex.expertconnect.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.action.ChatAction;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentChatRating;
import com.zalnovex.expertconnect.view.compat.MaterialRatingBar;

public class ChatRatingFragment extends BaseExpertConnectFragment {
    private Holdr_ExpertconnectFragmentChatRating mHoldr;

    private ChatAction mAction;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires the host to be an AppCompatActivity that has a support action bar; a null bar
        // would fail on setTitle.
        ActionBar ab = ((AppCompatActivity) activity).getSupportActionBar();
        ab.setTitle(R.string.expertconnect_chat_ended);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentChatRating.LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The caller must supply a ChatAction under the "action" key; without it, getAgentId below
        // fails.
        mAction = getArguments().getParcelable("action");

        mHoldr = new Holdr_ExpertconnectFragmentChatRating(view);
        mHoldr.rateChatLabel.setText(getString(R.string.expertconnect_rate_chat, mAction.getAgentId()));
        // Sets the starting state from the current rating: 0 keeps the prompt visible and submit
        // disabled, while a rating of 3 hides the prompt and enables submit.
        final int ratingState = mHoldr.rating.getRating();
        mHoldr.enterResponseLabel.setVisibility(ratingState > 0 ? View.INVISIBLE : View.VISIBLE);
        mHoldr.submitRatingButton.setEnabled(mHoldr.rating.getRating() > 0);
        // Every change, whatever its value, enables submit and hides the prompt.
        mHoldr.rating.setOnRatingChangedListener(new MaterialRatingBar.OnRatingChangedListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, int rating) {
                mHoldr.submitRatingButton.setEnabled(true);
                mHoldr.enterResponseLabel.setVisibility(View.INVISIBLE);
            }
        });
        mHoldr.submitRatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces android.R.id.content without adding to the back stack, so back does not
                // return to this rating screen.
                getFragmentManager().beginTransaction()
                        .replace(android.R.id.content, PostSurveyFragment.newInstance())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .commit();
            }
        });
    }
}
