/*
 * Shows the announcements for one meeting location: its name, its order number, and four HTML
 * texts (driving directions and three announcement kinds). Each text view is hidden when its value
 * is null or empty. The host activity must implement FindMeetingAnnouncementsFragmentActions.
 * onAttach casts the context to it, and onResume calls it each time the fragment resumes.
 */
package com.belvarex.coaching.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.coaching.R;
import com.belvarex.coaching.model.soap.Location;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.util.StringUtil;

public class FindMeetingAnnouncementsFragment extends BaseFragment {
    private FindMeetingAnnouncementsFragmentActions findMeetingAnnouncementsFragmentActions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // Casting in onAttach makes a host that lacks the interface fail immediately, with a
            // message that names the host class.
            findMeetingAnnouncementsFragmentActions = (FindMeetingAnnouncementsFragmentActions)context;
        } catch (ClassCastException e){
            throw new ClassCastException(((Activity) context).getClass().getName()
                    + " must implement interface FindMeetingAnnouncementsFragmentActions");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.mfannouncements, container, false);

        // The caller must put a "location" entry in the arguments bundle. It is read with the
        // generic get and cast to Location.
        Location location = (Location)(getArguments().get("location"));
        // getInt returns 0 when "location_number" is absent. The value is shown as the index text.
        Integer locationOrderNumber = getArguments().getInt("location_number");

        TextView wrkText = (TextView)rootView.findViewById(R.id.titletext);
        wrkText.setText(location.getName());

        TextView txtIndex = (TextView)rootView.findViewById(R.id.indextext);
        txtIndex.setText(String.valueOf(locationOrderNumber));

        setValue(rootView.findViewById(R.id.drivingtext), location.getDrivingDirection());
        setValue(rootView.findViewById(R.id.franchisetext), location.getFranchiseAnnouncement());
        setValue(rootView.findViewById(R.id.locationtext), location.getLocationAnnouncement());
        setValue(rootView.findViewById(R.id.gcmstext), location.getGcmsAnnouncement());
        return rootView;
    }

    /**
     * The value is passed through Html.fromHtml and toString, so markup is dropped: "<b>Park</b>
     * behind" becomes "Park behind". The view is hidden when the value is null or empty, and shown
     * otherwise.
     */
    private void setValue(View v, String value)
    {
        if (value!=null)
            ((TextView)v).setText(Html.fromHtml(value).toString());
        v.setVisibility(value==null || StringUtil.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the host set up its own screen each time this page resumes.
        findMeetingAnnouncementsFragmentActions.initializeFindMeetingAnnouncementsFragmentView();
    }

    /**
     * Contract the host activity must implement, checked in onAttach.
     */
    public interface FindMeetingAnnouncementsFragmentActions {
        void initializeFindMeetingAnnouncementsFragmentView();
    }
}
