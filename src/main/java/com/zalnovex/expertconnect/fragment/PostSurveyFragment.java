/*
 * Shows the closing screen after a chat: on attach it sets the host's support action bar title to
 * the chat-ended string, and its close button finishes the host activity.
 */
package com.zalnovex.expertconnect.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentPostSurvey;

public class PostSurveyFragment extends BaseExpertConnectFragment {

    public static PostSurveyFragment newInstance() {
        return new PostSurveyFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an AppCompatActivity with a support action bar. Any other host throws
        // here.
        final ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
        supportActionBar.setTitle(R.string.expertconnect_chat_ended);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentPostSurvey.LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Holdr_ExpertconnectFragmentPostSurvey holdr = new Holdr_ExpertconnectFragmentPostSurvey(view);
        holdr.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }
}
