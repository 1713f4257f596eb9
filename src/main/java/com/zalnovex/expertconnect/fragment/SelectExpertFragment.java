/*
 * Shows a scrolling list of experts for an ExpertAction and lets the user start a chat or voice
 * callback with one of them. newInstance stores the action in the arguments, and onViewCreated
 * reads it back, sets up the list and a loading view, and starts loader 0. onCreateLoader asks the
 * shared api proxy for experts matching the action's interaction. onLoadFinished unwraps the
 * result and either switches to content and fills the list through ExpertsAdapter, or shows the
 * API error and lets the retry button restart the same loader.
 */
package com.zalnovex.expertconnect.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.action.ExpertAction;
import com.zalnovex.expertconnect.api.model.experts.Expert;
import com.zalnovex.expertconnect.api.model.experts.SelectExpertsResponse;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentExpertItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentSelectExpert;
import com.zalnovex.expertconnect.util.ApiResult;
import com.zalnovex.expertconnect.util.CircleTransform;
import com.zalnovex.expertconnect.view.ExpertViewHolder;

import java.util.List;

public class SelectExpertFragment extends BaseExpertConnectFragment implements LoaderManager.LoaderCallbacks<ApiResult<SelectExpertsResponse>> {

    /**
     * Static so the static nested ExpertsAdapter can reach it; assigned in onViewCreated, so
     * anything using it must run after the first view is created.
     */
    private static ExpertConnectApiProxy api;
    /**
     * Read from the arguments in onViewCreated; onCreateLoader depends on it being set before
     * initLoader runs.
     */
    ExpertAction action;
    private Holdr_ExpertconnectFragmentSelectExpert holdr;

    /**
     * Packs the action under the "action" key, which onViewCreated reads back; argument bundles
     * are kept when the fragment is re-created.
     */
    public static SelectExpertFragment newInstance(ExpertAction action){
        SelectExpertFragment selectExpert = new SelectExpertFragment();
        Bundle args = new Bundle();
        args.putParcelable("action", action);
        selectExpert.setArguments(args);
        return selectExpert;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater = wrapInflater(inflater);

        View view = inflater.inflate(Holdr_ExpertconnectFragmentSelectExpert.LAYOUT, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        api = ExpertConnectApiProxy.getInstance(getActivity());

        holdr = new Holdr_ExpertconnectFragmentSelectExpert(view);

        action = getArguments().getParcelable("action");

        LinearLayoutManager expertLayoutManager = new LinearLayoutManager(getActivity());
        expertLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holdr.expertsList.setLayoutManager(expertLayoutManager);

        // Retry uses restartLoader rather than initLoader, because initLoader would return the
        // already finished failed result instead of loading again.
        holdr.loading.setRetryOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 = loading state
                holdr.loading.animateToState(1);
                getLoaderManager().restartLoader(0, null, SelectExpertFragment.this);
            }
        });

        ExpertConnectLog.Debug("Experts", "initialize loader");
        // Shows the loading state before the loader starts, so the list area stays covered until
        // onLoadFinished switches it.
        holdr.loading.setState(1);
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<ApiResult<SelectExpertsResponse>> onCreateLoader(int id, Bundle args) {
        // Called by the loader manager for id 0, both on the first init and on each retry restart.
        return api.getExperts(action.getExpertInteraction());
    }

    @Override
    public void onLoadFinished(Loader<ApiResult<SelectExpertsResponse>> loader, ApiResult<SelectExpertsResponse> result) {
        // A null result leaves the view in its loading state with no error shown.
        if (result != null) {
            try {
                // get() either returns the response or throws ApiException, which routes to the
                // error branch below.
                SelectExpertsResponse apiResponse = result.get();
                if (holdr != null) {
                    // 0 = content state
                    holdr.loading.animateToState(0);

                    // A null or empty expert list still switches to the content state but sets no
                    // adapter, so the list stays blank.
                    if ((apiResponse.getExperts() != null) && (apiResponse.getExperts().size() > 0)) {
                        List<Expert> experts = apiResponse.getExperts();
                        holdr.expertsList.setAdapter(new ExpertsAdapter(getActivity().getApplicationContext(), getLayoutInflaterInstance(), experts));
                    }
                }

            } catch (ApiException apiException) {
                if (holdr != null) {
                    holdr.loading.setErrorMessage(apiException.getUserMessage(getResources()));
                    // 2 = error state
                    holdr.loading.animateToState(2);
                }
            }

        }
    }

    @Override
    public void onLoaderReset(Loader<ApiResult<SelectExpertsResponse>> loader) {

    }

    /**
     * Binds each Expert to a row holder; being static it keeps no fragment reference and reaches
     * the proxy only through the static api field.
     */
    private static class ExpertsAdapter extends RecyclerView.Adapter<ExpertViewHolder>{

        private List<Expert> allExperts;
        private Context context;
        private LayoutInflater inflater;

        ExpertsAdapter(Context context, LayoutInflater layoutInflater, List<Expert> allExperts) {
            this.context = context;
            this.inflater = layoutInflater;
            this.allExperts = allExperts;
        }

        @Override
        public ExpertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(Holdr_ExpertconnectFragmentExpertItem.LAYOUT, parent, false);
            return new Holdr_ExpertconnectFragmentExpertItem(view);
        }

        @Override
        public void onBindViewHolder(ExpertViewHolder holder, int position) {
            ExpertConnectLog.Debug("Expert", "onBindViewHolder holder is null -> " + (holder == null));
            // The cast holds because onCreateViewHolder always creates this holder type.
            final Holdr_ExpertconnectFragmentExpertItem expertViewHolder = (Holdr_ExpertconnectFragmentExpertItem) holder;
            final Expert expert = allExperts.get(position);

            // Chat and callback share one rule: both show only if chat is enabled and
            // getReadyForChat() is above zero, so an expert with chat enabled but 0 ready hides
            // both; INVISIBLE keeps their space in the row.
            expertViewHolder.chat.setVisibility(expert.isChatEnabled() && (expert.getReadyForChat() > 0) ? View.VISIBLE : View.INVISIBLE);
            expertViewHolder.callback.setVisibility(expert.isChatEnabled() && (expert.getReadyForChat() > 0) ? View.VISIBLE : View.INVISIBLE);

            // Listeners are attached only when the button is shown.
            if (expertViewHolder.chat.getVisibility() == View.VISIBLE) {
                expertViewHolder.chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both actions use only the first skill, so an expert with a null or empty
                        // skill list makes the button do nothing.
                        if ((expert.getSkills() != null) && (expert.getSkills().size() > 0)) {
                            api.startChat(expert.getSkills().get(0).getSkillName(), expert.getExpertId());
                        }
                    }
                });
            }

            if (expertViewHolder.callback.getVisibility() == View.VISIBLE) {
                expertViewHolder.callback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((expert.getSkills() != null) && (expert.getSkills().size() > 0)) {
                            // Unlike chat, the callback request carries only the skill name, not
                            // the expert id.
                            api.startVoiceCallback(expert.getSkills().get(0).getSkillName());
                        }
                    }
                });
            }

            // Set shadow
            ViewCompat.setElevation(expertViewHolder.expertItem, context.getResources().getDimension(R.dimen.expertconnect_elevation_card));

            expertViewHolder.fullName.setText(expert.getFullName());

            // The interest title is hidden for every row in this list.
            expertViewHolder.interestTitle.setVisibility(View.INVISIBLE);

            // The picture shows a circle placeholder until loaded, is cropped to a circle and is
            // scaled to fit the icon view.
            ExpertConnect.getInstance(inflater.getContext())
                    .getImageLoader()
                    .load(expert.getPictureURL())
                    .placeholder(R.drawable.expertconnect_circle)
                    .transform(CircleTransform.getInstance())
                    .fit()
                    .into(expertViewHolder.icon);

        }

        @Override
        public int getItemCount() {
            return allExperts.size();
        }
    }
}
