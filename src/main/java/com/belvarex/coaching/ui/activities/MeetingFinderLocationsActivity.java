/*
 * Shows the result of a meeting location search, starting with a map and letting the user move to
 * a list, meeting details, leaders, announcements or a web page. The search response, searched
 * address and page number arrive as intent extras and are kept in fields that the fragments read
 * back through the Actions interfaces this activity implements. Each screen change replaces the
 * single fragment container and adds a back-stack entry named after the fragment class, which
 * onBackPressed inspects. Paging runs a new SOAP search and hands the result to the map or list
 * fragment that is showing.
 */
package com.belvarex.coaching.ui.activities;

import android.content.DialogInterface;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.belvarex.coaching.R;
import com.belvarex.coaching.model.soap.GetMeetingLocationsResponse;
import com.belvarex.coaching.model.soap.Location;
import com.belvarex.coaching.model.soap.ResponseBody;
import com.belvarex.coaching.model.soap.ResponseEnvelope;
import com.belvarex.coaching.network.SoapApi;
import com.belvarex.coaching.ui.fragments.FindMeetingAnnouncementsFragment;
import com.belvarex.coaching.ui.fragments.FindMeetingDetailFragment;
import com.belvarex.coaching.ui.fragments.FindMeetingLeadersFragment;
import com.belvarex.coaching.ui.fragments.FindMeetingListFragment;
import com.belvarex.coaching.ui.fragments.FindMeetingMapFragment;
import com.belvarex.coaching.ui.fragments.FindMeetingWebViewFragment;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.util.UIUtil;

import rx.Subscriber;

public class MeetingFinderLocationsActivity extends ToolbarActivity
 implements FindMeetingAnnouncementsFragment.FindMeetingAnnouncementsFragmentActions,
            FindMeetingDetailFragment.FindMeetingDetailFragmentActions,
            FindMeetingLeadersFragment.FindMeetingLeadersFragmentActions,
            FindMeetingListFragment.FindMeetingListFragmentActions,
            FindMeetingMapFragment.FindMeetingMapFragmentActions,
            FindMeetingWebViewFragment.FindMeetingWebViewFragmentActions {

    /**
     * Shared state read by the fragments through the getters below; response and currentPage are
     * replaced after a successful paginate call.
     */
    private Address currentAddress;
    private int currentPage;
    private GetMeetingLocationsResponse response;

    /**
     * Returns the fragment in the container, or null when there is none or the lookup throws.
     */
    private Object getCurrentFragment() {
        try {
            return getSupportFragmentManager().findFragmentById(R.id.mf_fragment_container);
        }
        catch (Exception ex) {
            return null;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_finder_locations);

        getSupportActionBar().setTitle(getString(R.string.nav_meeting_finder));

        // If reading the extras throws, for example on a failed cast, the fields are left unset
        // and an alert finishes the activity once confirmed; the map fragment below is still
        // committed. A missing page extra defaults to 1.
        try {
            response = (GetMeetingLocationsResponse) getIntent().getSerializableExtra("location_response");
            currentAddress = getIntent().getParcelableExtra("current_address");
            currentPage = getIntent().getIntExtra("current_page", 1);
        }
        catch (Exception ex) {
            UIUtil.alert(this, getString(R.string.networkError), getString(R.string.networkErrorMessage), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }

        // The first screen is also a named back-stack entry, so onBackPressed can find the map
        // beneath later screens.
        getSupportFragmentManager().beginTransaction().addToBackStack(FindMeetingMapFragment.class.getName()).replace(R.id.mf_fragment_container, new FindMeetingMapFragment()).commit();
    }

    @Override protected void trackPageName(AbstractAnalytics analytics) {
        // nothing to do here we just want to over ride the default tracking
    }

    @Override public int getCurrentPage() {
        return currentPage;
    }

    @Override public GetMeetingLocationsResponse getGetMeetingLocationsResponse() {
        return response;
    }

    @Override public Address getCurrentAddress() {
        return currentAddress;
    }

    @Override public void switchToMapView() {
        // Rebuilds the options menu so it matches the fragment about to be shown.
        invalidateOptionsMenu();
        getSupportFragmentManager().beginTransaction().addToBackStack(FindMeetingMapFragment.class.getName()).replace(R.id.mf_fragment_container, new FindMeetingMapFragment()).commit();
    }

    @Override public void switchToTableView() {
        invalidateOptionsMenu();
        getSupportFragmentManager().beginTransaction().addToBackStack(FindMeetingListFragment.class.getName()).replace(R.id.mf_fragment_container, new FindMeetingListFragment()).commit();
    }

    /**
     * The detail fragment also receives the searched address; leaders and announcements get only
     * the location and its order, which is boxed into an Integer by putSerializable.
     */
    @Override public void goToMeeting(Location location, int locationOrder) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("location", location);
        bundle.putSerializable("location_number", locationOrder);
        bundle.putParcelable("current_address", currentAddress);
        FindMeetingDetailFragment fragment = new FindMeetingDetailFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().addToBackStack(FindMeetingDetailFragment.class.getName()).replace(R.id.mf_fragment_container, fragment).commit();
    }

    @Override public void goToLeaders(Location location, int locationOrder) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("location", location);
        bundle.putSerializable("location_number", locationOrder);
        FindMeetingLeadersFragment fragment = new FindMeetingLeadersFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().addToBackStack(FindMeetingLeadersFragment.class.getName()).replace(R.id.mf_fragment_container, fragment).commit();
    }

    @Override public void goToAnnouncements(Location location, int locationOrder) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("location", location);
        bundle.putSerializable("location_number", locationOrder);
        FindMeetingAnnouncementsFragment fragment = new FindMeetingAnnouncementsFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().addToBackStack(FindMeetingAnnouncementsFragment.class.getName()).replace(R.id.mf_fragment_container, fragment).commit();
    }

    @Override public void goToWebView(String url) {
        final Bundle bundle = new Bundle();
        bundle.putString("url", url);
        FindMeetingWebViewFragment fragment = new FindMeetingWebViewFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().addToBackStack(FindMeetingWebViewFragment.class.getName()).replace(R.id.mf_fragment_container, fragment).commit();
    }

    /**
     * Searches by the stored address's coordinates for the given page and shows a loading
     * indicator until a result or an error arrives.
     */
    private void getMeetings(int currentPageNumber) {
        UIUtil.showLoadingFragment(this);
        SoapApi.findMeeting(this, currentAddress.getLatitude(), currentAddress.getLongitude(), currentPageNumber).subscribe(new Subscriber<ResponseEnvelope>() {
            @Override public void onCompleted() { }

            @Override public void onError(Throwable e) {
                UIUtil.dismissLoadingFragment(MeetingFinderLocationsActivity.this);
                UIUtil.alert(MeetingFinderLocationsActivity.this, getString(R.string.meeting_finder_correct_location), getString(R.string.meeting_finder_no_data_was_found_for_location));
            }

            // The parameter shadows the field, so the stored response is reached through
            // MeetingFinderLocationsActivity.this.response.
            @Override public void onNext(ResponseEnvelope response) {
                UIUtil.dismissLoadingFragment(MeetingFinderLocationsActivity.this);

                boolean correctResponse = false;

                // The new result is used only when a response was already stored and the reply
                // holds a positive total and a non-empty location list; e.g. a reply with
                // totalFound 0 or an empty result list falls through to the alert.
                if (MeetingFinderLocationsActivity.this.response != null) {
                    final ResponseBody responseBody = response.getResponseBody();

                    if (responseBody != null &&
                            responseBody.getGetMeetingLocationsResponse() != null &&
                            responseBody.getGetMeetingLocationsResponse().getTotalFound() != null &&
                            responseBody.getGetMeetingLocationsResponse().getGetMeetingLocationsResult() != null &&
                            responseBody.getGetMeetingLocationsResponse().getGetMeetingLocationsResult().size() > 0 &&
                            responseBody.getGetMeetingLocationsResponse().getTotalFound().intValue() > 0) {

                        final Object currentFragment = getCurrentFragment();
                        // With no fragment in the container the result is dropped and the alert
                        // shown; any fragment other than list or map stores the result and counts
                        // as success without a refresh.
                        if (currentFragment != null) {
                            MeetingFinderLocationsActivity.this.response = responseBody.getGetMeetingLocationsResponse();

                            if (currentFragment instanceof FindMeetingListFragment) {
                                // The fragment returns the page number it now shows, and that
                                // becomes currentPage for later calls.
                                currentPage = ((FindMeetingListFragment)currentFragment).refreshMeetings(responseBody.getGetMeetingLocationsResponse(), currentAddress, currentPageNumber);
                            }
                            else if (currentFragment instanceof FindMeetingMapFragment){
                                currentPage = ((FindMeetingMapFragment)currentFragment).refreshMeetings(responseBody.getGetMeetingLocationsResponse(), currentAddress, currentPageNumber);
                            }
                            correctResponse = true;
                        }
                    }
                }

                if (!correctResponse) {
                    // the location provided was wrong
                    UIUtil.alert(MeetingFinderLocationsActivity.this, getString(R.string.meeting_finder_correct_location), getString(R.string.meeting_finder_no_data_was_found_for_location));
                }
            }
        });
    }

    /**
     * Called by the map or list fragment to load another page of results.
     */
    @Override public void paginate(int page) {
        getMeetings(page);
    }

    @Override
    public void onBackPressed() {
        // Map and list are the top-level screens, so backing out of either closes the activity.
        try {
            // going back from the map or list view closes the meeting finder
            if (getCurrentFragment() instanceof FindMeetingMapFragment ||
                    getCurrentFragment() instanceof FindMeetingListFragment ) {
                finish();
            }
            else {
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    // When the entry below the current one is the map, a fresh map fragment is
                    // pushed rather than popping; e.g. with stack [Map, Detail] this gives [Map,
                    // Detail, Map], and the next back press on the map finishes. Any other entry
                    // below, such as Detail under Leaders, is popped back to.
                    if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName().equals(FindMeetingMapFragment.class.getName())) {
                        switchToMapView();
                    }
                    else {
                        getSupportFragmentManager().popBackStackImmediate();
                    }
                }
                else {
                    finish();
                }
            }
        }
        catch (Exception ex) {
            // An exception from the fragment manager falls back to the default back handling.
            super.onBackPressed();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves exactly like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each fragment calls its initialize method so the activity sets the toolbar title for it;
     * map, list and web view share the meeting finder title.
     */
    @Override
    public void initializeFindMeetingAnnouncementsFragmentView() {
        getSupportActionBar().setTitle(getString(R.string.meeting_finder_announcements));
    }

    @Override
    public void initializeFindMeetingDetailFragmentView() {
        getSupportActionBar().setTitle(getString(R.string.meeting_finder_meetings));
    }

    @Override
    public void initializeFindMeetingLeadersFragmentView() {
        getSupportActionBar().setTitle(getString(R.string.meeting_finder_leaders));
    }

    @Override
    public void initializeFindMeetingWebViewFragmentView() {
        getSupportActionBar().setTitle(getString(R.string.nav_meeting_finder));
    }

    @Override
    public void initializeFindMeetingMapFragmentView() {
        getSupportActionBar().setTitle(getString(R.string.nav_meeting_finder));
    }

    @Override
    public void initializeFindMeetingListFragmentView() {
        getSupportActionBar().setTitle(getString(R.string.nav_meeting_finder));
    }
}
