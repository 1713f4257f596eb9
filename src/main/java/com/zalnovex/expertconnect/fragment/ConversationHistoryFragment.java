/*
 * Lists the user's past conversations. The list comes from saved instance state when available,
 * otherwise from loader 0 calling getConversationHistory. ConversationHistoryListItem.fromResponse
 * turns the response into rows, whose layout ids double as view types. Tapping a row opens
 * ConversationHistoryDetailActivity for that row's history item. A row divider is drawn under the
 * text view of rows whose holder is a Holdr_ExpertconnectItem.
 */
package com.zalnovex.expertconnect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.activity.ConversationHistoryDetailActivity;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.history.ConversationHistoryResponse;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentConversationHistory;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItem;
import com.zalnovex.expertconnect.util.ApiResult;
import com.zalnovex.expertconnect.view.ConversationHistoryListItem;
import com.zalnovex.expertconnect.view.RowDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ConversationHistoryFragment extends BaseExpertConnectFragment implements LoaderManager.LoaderCallbacks<ApiResult<ConversationHistoryResponse>> {
    /**
     * holdr is checked before use in onLoadFinished.
     */
    private Holdr_ExpertconnectFragmentConversationHistory holdr;
    private ExpertConnectApiProxy api;
    /**
     * Kept for onSaveInstanceState so recreation can skip the network request.
     */
    private ConversationHistoryResponse history;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentConversationHistory.LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        holdr = new Holdr_ExpertconnectFragmentConversationHistory(view);
        api = ExpertConnectApiProxy.getInstance(getActivity());

        holdr.chatLogList.setLayoutManager(new LinearLayoutManager(getActivity()));
        holdr.chatLogList.setAdapter(new Adapter());
        // The selector returns the text view of Holdr_ExpertconnectItem holders and null for every
        // other row type.
        holdr.chatLogList.addItemDecoration(new RowDividerItemDecoration(getActivity(), new RowDividerItemDecoration.DividerSelector() {
            @Override
            public View getDividerView(RecyclerView.ViewHolder holder) {
                if (holder instanceof Holdr_ExpertconnectItem) {
                    return ((Holdr_ExpertconnectItem) holder).text;
                } else {
                    return null;
                }
            }
        }));

        // A saved response is shown directly, and the early return skips both the loading state
        // and the loader.
        if (savedInstanceState != null) {
            ConversationHistoryResponse response = savedInstanceState.getParcelable("history");
            if (response != null) {
                loadHistory(response);
                return;
            }
        }

        // Shows loading state 1; initLoader reuses an existing loader 0, so a configuration change
        // during loading does not send another request.
        holdr.loading.setState(1);
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts null when nothing has loaded yet; onViewCreated then falls back to loading.
        outState.putParcelable("history", history);
    }

    private void loadHistory(ConversationHistoryResponse response) {
        // The adapter must already be installed, since onViewCreated sets it before any load path
        // reaches this cast.
        this.history = response;
        ((Adapter)holdr.chatLogList.getAdapter()).setHistory(history);
    }

    @Override
    public Loader<ApiResult<ConversationHistoryResponse>> onCreateLoader(int id, Bundle args) {
        return api.getConversationHistory();
    }

    @Override
    public void onLoadFinished(Loader<ApiResult<ConversationHistoryResponse>> loader, ApiResult<ConversationHistoryResponse> data) {
        try {
            // data.get() throws ApiException on failure. The result is stored before the view
            // check, so it is saved even if the view is gone.
            history = data.get();
            if (holdr != null) {
                holdr.loading.animateToState(0);
                loadHistory(history);
            }
        } catch (ApiException e) {
            // On failure, the API's user-facing message is shown and the loading view moves to
            // state 2; the history list is left untouched.
            if (holdr != null) {
                holdr.loading.setErrorMessage(e.getUserMessage(getResources()));
                holdr.loading.animateToState(2);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ApiResult<ConversationHistoryResponse>> loader) {

    }

    private class Adapter extends RecyclerView.Adapter {
        private List<ConversationHistoryListItem> history = new ArrayList<>();

        /**
         * Rebuilds the rows from the response and reports them as inserted starting at index 0.
         */
        public void setHistory(ConversationHistoryResponse response) {
            this.history = ConversationHistoryListItem.fromResponse(getActivity(), response);
            notifyItemRangeInserted(0, this.history.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = ConversationHistoryFragment.this.getLayoutInflaterInstance();
            // viewType is the layout id from getLayoutId, so it can be inflated directly.
            final View view = inflater.inflate(viewType, parent, false);
            return ConversationHistoryListItem.viewHolderForType(viewType, view, new ConversationHistoryListItem.OnItemClickListener() {
                @Override
                public void onItemClicked(int position) {
                    // The cast requires the clicked row to be a ConversationHistoryListItem.Item;
                    // its history item is passed to the detail activity.
                    ConversationHistoryListItem.Item item = (ConversationHistoryListItem.Item) history.get(position);
                    Activity activity = getActivity();
                    Intent intent = ConversationHistoryDetailActivity.newIntent(activity, item.getHistoryItem());
                    startActivity(intent);
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding is delegated to the row object, which knows its own holder type.
            history.get(position).bind(holder);
        }

        @Override
        public int getItemCount() {
            return history.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the layout id lets onCreateViewHolder inflate without a separate
            // type-to-layout table.
            return history.get(position).getLayoutId();
        }
    }
}
