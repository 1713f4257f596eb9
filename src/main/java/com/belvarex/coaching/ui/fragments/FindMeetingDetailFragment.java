/*
 * Shows the detail page for one meeting location: its name, its order number, its complete
 * address, and one row for each meeting time that passes isValidMeetingTimeToShow. Four tappable
 * sections hand navigation to the host activity through FindMeetingDetailFragmentActions: pricing,
 * driving directions, announcements and leaders. The host is bound in onAttach and told to set up
 * its view in onResume. onCreateView reads the location, the order number and the user's current
 * address from the arguments into fields, which the click listeners read later.
 */
package com.belvarex.coaching.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.coaching.R;
import com.belvarex.coaching.model.MeetingTime;
import com.belvarex.coaching.model.soap.Location;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.LocaleUtil;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class FindMeetingDetailFragment extends BaseFragment {
    /**
     * Location deserialized from the "location" argument.
     */
    Location mLocation;
    /**
     * Order number from the "location_number" argument. It is shown as the index and passed on to
     * the announcements and leaders screens.
     */
    int locationOrderNumber;
    /**
     * User's position from the "current_address" argument. It is read only when building the
     * driving URL.
     */
    Address currentAddress;
    FindMeetingDetailFragmentActions findMeetingDetailFragmentActions;

    /**
     * A public no-argument constructor lets the framework recreate the fragment. All data comes in
     * through the arguments bundle.
     */
    public FindMeetingDetailFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // A host that does not implement the actions interface fails here, with a message that
            // names the host class.
            findMeetingDetailFragmentActions = (FindMeetingDetailFragmentActions)context;
        } catch (ClassCastException e){
            throw new ClassCastException(((Activity) context).getClass().getName()
                    + " must implement interface FindMeetingDetailFragmentActions");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.meetings, container, false);
        mLocation = (Location)getArguments().getSerializable("location");
        locationOrderNumber = getArguments().getInt("location_number");
        // getParcelable returns null if "current_address" is missing, and the driving click then
        // dereferences it.
        currentAddress = getArguments().getParcelable("current_address");

        loadLocationView(rootView, inflater);
        return rootView;
    }

    private void loadLocationView(View rootView, LayoutInflater inflater) {
        ((TextView) rootView.findViewById(R.id.titletext)).setText(mLocation.getName());
        ((TextView) rootView.findViewById(R.id.indextext)).setText(String.valueOf(locationOrderNumber));
        ((TextView)rootView.findViewById(R.id.addrtext)).setText(mLocation.getAddress().getCompleteAddress());

        ViewGroup hoursLayout = (ViewGroup)rootView.findViewById(R.id.hoursLayout);
        ArrayList<MeetingTime> meetingsTime = mLocation.getMeetingsTime();
        // A null or empty list leaves hoursLayout with no rows.
        if (meetingsTime != null && !meetingsTime.isEmpty()) {
            for(MeetingTime meetingTime : meetingsTime) {

                if (meetingTime.isValidMeetingTimeToShow()) {
                    // Passing hoursLayout with attachToRoot false gives the row its layout params
                    // from the parent without attaching it. The row is added explicitly once it is
                    // filled in.
                    View rowView = inflater.inflate(R.layout.mf_meetings_hours_row, hoursLayout, false);

                    ((TextView)rowView.findViewById(R.id.day)).setText(meetingTime.getDayFormatted(LocaleUtil.getLocale(getActivity())));
                    ((TextView)rowView.findViewById(R.id.meetings)).setText(meetingTime.getMeetingTime());

                    String openHours = meetingTime.getOpenHours();
                    ((TextView)rowView.findViewById(R.id.openHours)).setText(openHours);

                    hoursLayout.addView(rowView);
                }
            }
        }

        rootView.findViewById(R.id.priceslayout).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The location id is appended to a relative path on the WWW host, and the
                // resulting URL is opened through the host's web view.
                findMeetingDetailFragmentActions.goToWebView(String.valueOf(Host.WWW.getUrl("/util/mtf/pricingWrapper.aspx?locationid=" +  mLocation.getId(), null, null)));
            }
        });

        rootView.findViewById(R.id.drivinglayout).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a Google Maps directions URL from the user's position to the location.
                // For example, a user at 40.1,-3.2 and a location at 40.5,-3.7 give
                // "...saddr=40.1,-3.2&daddr=40.5,-3.7".
                String drivingUrl = "http://maps.google.com/maps?f=d&saddr=";
                drivingUrl = drivingUrl + currentAddress.getLatitude() + "," + currentAddress.getLongitude();
                drivingUrl = drivingUrl + "&daddr=";
                drivingUrl = drivingUrl + mLocation.getAddress().getGpsCoordinates().getLatitude() + "," + mLocation.getAddress().getGpsCoordinates().getLongitude();
                findMeetingDetailFragmentActions.goToWebView(drivingUrl);
            }
        });

        rootView.findViewById(R.id.announcelayout).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host receives the location and its order number, which the announcements
                // fragment reads back as its "location" and "location_number" arguments.
                findMeetingDetailFragmentActions.goToAnnouncements(mLocation, locationOrderNumber);
            }
        });

        rootView.findViewById(R.id.leaderslayout).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findMeetingDetailFragmentActions.goToLeaders(mLocation, locationOrderNumber);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Does nothing beyond the framework's own handling.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the host set up its own screen each time this page resumes.
        findMeetingDetailFragmentActions.initializeFindMeetingDetailFragmentView();
    }

    /**
     * Callbacks the host activity must provide: view setup on resume, opening a URL, and
     * navigating to announcements or leaders for a location.
     */
    public interface FindMeetingDetailFragmentActions {
        void initializeFindMeetingDetailFragmentView();
        void goToWebView(String url);
        void goToAnnouncements(Location mLocation, int locationOrderNumber);
        void goToLeaders(Location mLocation, int locationOrderNumber);
    }
}
