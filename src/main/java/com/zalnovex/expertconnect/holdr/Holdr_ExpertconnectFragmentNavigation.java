/*
 * Caches the navigation list and loading view, each found once in the constructor. It also wraps
 * the included network-error section in a nested holder rooted at the view under the networkError
 * id, so that section must be part of this layout.
 */
package com.zalnovex.expertconnect.holdr;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentNavigation extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_navigation;

    public androidx.recyclerview.widget.RecyclerView navigationList;
    public com.zalnovex.expertconnect.view.LoadingView loading;
    public com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError networkError;


    public Holdr_ExpertconnectFragmentNavigation(android.view.View v) {
        super(v);
        navigationList = (androidx.recyclerview.widget.RecyclerView) v.findViewById(R.id.navigation_list);
        loading = (com.zalnovex.expertconnect.view.LoadingView) v.findViewById(R.id.loading);
        networkError = new com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError(v.findViewById(R.id.networkError));
    }

}
