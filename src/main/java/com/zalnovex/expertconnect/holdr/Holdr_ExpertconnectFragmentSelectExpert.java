/*
 * Caches the expert list and its loading view from the select-expert layout. Each is found once in
 * the constructor and cast to its declared type, so a view of another type under either id fails
 * when the holder is built.
 */
package com.zalnovex.expertconnect.holdr;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentSelectExpert extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_select_expert;

    public androidx.recyclerview.widget.RecyclerView expertsList;
    public com.zalnovex.expertconnect.view.LoadingView loading;


    public Holdr_ExpertconnectFragmentSelectExpert(android.view.View v) {
        super(v);
        expertsList = (androidx.recyclerview.widget.RecyclerView) v.findViewById(R.id.experts_list);
        loading = (com.zalnovex.expertconnect.view.LoadingView) v.findViewById(R.id.loading);
    }

}
