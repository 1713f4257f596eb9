/*
 * Shows a full-screen error page that the user pulls down to retry. Creating the view dismisses
 * any loading fragment still shown. A swipe waits 200 ms, stops the spinner, empties the layout
 * and asks the host activity, which must implement ErrorFragmentActions, to reload.
 */
package com.belvarex.experts.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.experts.R;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;

public class CoachingErrorFragment extends BaseFragment {

    public interface ErrorFragmentActions {
        void refreshPage();
    }

    private ErrorFragmentActions errorFragmentActions;
    private SwipeRefreshLayout errorView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Attaching to an activity without the interface fails with a ClassCastException
            // naming that activity.
            errorFragmentActions = (ErrorFragmentActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    ((Activity) context).getClass().getName() + " must implement interface ErrorFragmentActions");
        }
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.coaching_error_fragment, container, false);

        UIUtil.dismissLoadingFragment(getActivity());

        errorView = (SwipeRefreshLayout) v.findViewById(R.id.error_view);
        errorView.setProgressBackgroundColorSchemeResource(R.color.ww110);
        errorView.setColorSchemeResources(R.color.ww500);

        errorView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 200 ms delay lets the refresh spinner show briefly. The layout's views are
                // removed before refreshPage, so the page is blank while the host reloads.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setRefreshing(false);
                        errorView.clearAnimation();
                        errorView.removeAllViews();
                        errorFragmentActions.refreshPage();
                    }
                }, 200);
            }
        });

        return v;
    }

}
