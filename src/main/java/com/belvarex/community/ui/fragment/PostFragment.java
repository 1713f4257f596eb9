/*
 * Shows a single post, read from the "ARG_POST" Parcelable argument, in a RecyclerView driven by
 * the shared stream adapter and helper. onCreateView seeds the list with that post, and
 * onActivityCreated then builds the helper and adapter over the list. The helper reports list
 * changes back through streamAdapterFragmentListener, which replaces the posts field.
 */
package com.belvarex.community.ui.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.community.R;
import com.belvarex.community.common.streams.listeners.StreamAdapterFragmentListener;
import com.belvarex.community.common.streams.listeners.StreamAdapterListener;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.ui.adapter.StreamListAdapter;
import com.belvarex.community.util.StreamListHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a single post passed in the arguments.
 */
public class PostFragment extends CommunityBaseFragment {

    private List<Post> posts = new ArrayList<Post>();
    private RecyclerView recyclerView;
    private StreamListAdapter trendingListAdapter;
    private StreamAdapterListener streamListHelper;
    private StreamAdapterFragmentListener streamAdapterFragmentListener = new StreamAdapterFragmentListener() {
        @Override
        public void dataUpdated(final List<Post> postList) {
            // Replacing the reference means a recreated view sees the helper's latest list, and
            // the isEmpty check then skips reseeding.
            posts = postList;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.post_fragment_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        Post post = getArguments().getParcelable("ARG_POST");

        // A deleted post leaves the list empty. Seeding only an empty list keeps the post from
        // being added twice when the view is recreated.
        if (posts.isEmpty() && !post.isDeleted()) {
            posts.add(post);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Helper and adapter are built here, after onCreateView, so they wrap the already-seeded
        // posts list.
        streamListHelper = new StreamListHelper(posts, null, getActivity(), this, streamAdapterFragmentListener, analytics, true);
        trendingListAdapter = new StreamListAdapter(getActivity(), this, 0, streamListHelper, analytics, null);
        recyclerView.setAdapter(trendingListAdapter);
    }

}
