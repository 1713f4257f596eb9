/*
 * Lets the user find meeting locations. A typed place name, or the device's last known location,
 * is turned into addresses by the Android Geocoder on a background thread, and those addresses are
 * shown in the recycler list. Tapping an address sends its coordinates to a SOAP meeting search
 * and opens a results activity. The Google API client is built in onViewCreated and connected in
 * onStart when fine-location permission is held, or once that permission is granted; on connection
 * it caches the last known location in mLastLocation, which the GPS menu item reads through
 * checkLocationAPI. onDestroy disconnects the client, drops pending location retries and cancels
 * any running meeting request.
 */
package com.belvarex.coaching.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.belvarex.coaching.R;
import com.belvarex.coaching.model.soap.ResponseBody;
import com.belvarex.coaching.model.soap.ResponseEnvelope;
import com.belvarex.coaching.network.SoapApi;
import com.belvarex.coaching.ui.activities.MeetingFinderLocationsActivity;
import com.belvarex.coaching.utils.Utils;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;
import com.belvarex.foundation.ui.fragment.BaseRecyclerFragment;
import com.belvarex.foundation.ui.util.PermissionsUtil;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.DeviceUtil;
import com.belvarex.foundation.util.EnvUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FindMeetingRecyclerFragment extends BaseRecyclerFragment
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private EditText zipText;
    private AddressAdapter addressAdapter;
    /**
     * Request code used for the location permission request in onCreate and matched again in
     * onPermissionResult.
     */
    private final int LOCATION_PERMISSION_REQUEST = 1105;
    /**
     * Counts reconnect tries made by checkLocationAPI. It is reset to 0 on success and whenever
     * the user is told location is unavailable, so each GPS press starts with a fresh budget.
     */
    private int connectLocationAttempts = 0;
    /**
     * One shared handler for delayed location retries, so that onDestroy can cancel every one
     * still pending.
     */
    private final Handler retryHandler = new Handler();
    /**
     * Kept so onDestroy can cancel a meeting search that is still running.
     */
    private Subscription meetingSubscription;

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Check Location permission
        PermissionsUtil.requestPermissions(this, LOCATION_PERMISSION_REQUEST, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.meetingfinder, container, false);

        this.zipText = (EditText) rootView.findViewById(R.id.ziptext);
        final ImageView searchButton = (ImageView) rootView.findViewById(R.id.search_button);

        // The button and the keyboard search action both send the typed text through
        // startGeoCoding with no coordinates. An empty box therefore reaches the error branch and
        // ends in the no-data alert.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                FindMeetingRecyclerFragment.this.startGeoCoding(FindMeetingRecyclerFragment.this.zipText.getText()
                        .toString(), null, null);
            }
        });

        this.zipText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                  @Override
                  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                      boolean handled = false;

                      // Only the search action is consumed; returning false for any other action
                      // leaves its default behaviour in place.
                      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                          UIUtil.hideKeyboard(zipText);
                          FindMeetingRecyclerFragment.this.startGeoCoding(FindMeetingRecyclerFragment.this.zipText.getText()
                                  .toString(), null, null);
                          handled = true;
                      }
                      return handled;
                  }
              }
        );

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created only once, so a re-created view reuses the list already built
        // instead of starting empty.
        if (this.addressAdapter == null) {
            this.addressAdapter = new AddressAdapter(getActivity(), new ArrayList<>());
        }

        this.setRecyclerAdapter(addressAdapter);

        // onStart and onDestroy use the client directly, so it must exist before onStart runs; it
        // is built here for that reason.
        if (mGoogleApiClient == null) {
            getGoogleApiClient();
        }

        // Makes the fragment receive onCreateOptionsMenu, which adds the GPS menu item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPermissionResult(final int requestCode,
                                   @NonNull final String permission,
                                   final boolean permissionGranted) {
        if (requestCode == LOCATION_PERMISSION_REQUEST && permissionGranted)
            mGoogleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        //Connect the client.
        if (PermissionsUtil.hasPermissions(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            mGoogleApiClient.connect();
        } else {
            Timber.e("Location permission not granted");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
        // A null token removes every runnable posted by checkLocationAPI, so no retry runs against
        // the destroyed fragment.
        retryHandler.removeCallbacksAndMessages(null);
        if (meetingSubscription != null) {
            meetingSubscription.unsubscribe();
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }


    /**
     * Registers this fragment as both the connection and the failure listener. A successful
     * connect() therefore ends in onConnected, which fills mLastLocation.
     */
    private void getGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * A non-empty name wins; otherwise both coordinates are needed; with neither, the search ends
     * in an error. Up to 50 results are requested. The list is cleared first so that old results
     * are replaced. The blocking lookup runs on a new thread and its result returns on the main
     * thread. Both outcomes dismiss the loader and call onGeoCodingAsyncTaskCompleted; an error
     * passes only its message string, which is not a List, so it ends in the no-data alert.
     * Without connectivity only an alert is shown and the list is left untouched.
     */
    private void startGeoCoding(final String address, final Double latitude, final Double longitude) {
        if (EnvUtil.hasConnectivity(getContext())) {
            this.addressAdapter.clear();

            UIUtil.showLoadingFragment(getActivity());

            rx.Observable.create(new rx.Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(final Subscriber<? super Object> subscriber) {
                            // The Geocoder locale is taken from the current region, which sets the
                            // locale used for the returned addresses.
                            Geocoder geocoder = new Geocoder(getContext(), RegionUtil.getCurrentRegion().getLocale());
                            try {
                                if (address != null && !address.isEmpty()) {
                                    subscriber.onNext(geocoder.getFromLocationName(address, 50));
                                } else if (latitude != null && longitude != null) {
                                    subscriber.onNext(geocoder.getFromLocation(latitude, longitude, 50));
                                } else {
                                    // Reached when the name is null or empty and either coordinate
                                    // is null.
                                    subscriber.onError(new Throwable("Error"));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }
                    }
            ).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            //Leave it empty
                        }

                        @Override
                        public void onError(Throwable e) {
                            UIUtil.dismissLoadingFragment(getActivity());
                            // The loader is dismissed before the alert is raised, so the two never
                            // overlap.
                            onGeoCodingAsyncTaskCompleted(e.getLocalizedMessage());
                        }

                        @Override
                        public void onNext(Object response) {
                            UIUtil.dismissLoadingFragment(getActivity());
                            onGeoCodingAsyncTaskCompleted(response);
                        }
                    });
        } else {
            UIUtil.alert(getActivity(), getString(R.string.noInternet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();

        // The GPS item needs connectivity, connected Play services and fine-location permission;
        // if any of these is missing, a location-unavailable alert is shown instead.
        if (id == R.id.menu_gps) {
            if (EnvUtil.hasConnectivity(getContext())) {
                if (!DeviceUtil.arePlayServicesConnected(getActivity()) ||
                        !PermissionsUtil.hasPermissions(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    UIUtil.alert(getActivity(), getString(R.string.meeting_finder_gps_location), getString(R.string.meeting_finder_gps_location_is_unavailable));
                } else {
                    checkLocationAPI();
                }
            } else {
                UIUtil.alert(getActivity(), getString(R.string.noInternet));
            }

        } else {
            // Any other menu item is left to the base class.
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_meeting_finder, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onConnectionSuspended(final int cause) {
    }

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
    }

    @Override
    public void onConnected(final Bundle bundle) {
        // The last location is read only at connect time, so a fix that arrives later is not seen
        // until the client connects again.
        getCurrentLocation();
    }

    Location mLastLocation;
    GoogleApiClient mGoogleApiClient;

    /**
     * A SecurityException leaves mLastLocation unchanged, so checkLocationAPI goes on to its retry
     * path.
     */
    private void getCurrentLocation() {
        try {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } catch (final SecurityException e) {
        }
    }

    /**
     * With a cached location, it geocodes those coordinates. Otherwise it shows the loader and
     * connects, then re-checks after 3 s. For example, attempts 0→1, 1→2 and 2→3 each connect and
     * wait, and at 3 the check fails, so the alert comes after at most three connects. A client
     * that is already connected but has no location gives up at once.
     */
    private void checkLocationAPI() {
        if (mLastLocation != null) {
            connectLocationAttempts = 0;
            startGeoCoding(null, mLastLocation.getLatitude(), mLastLocation.getLongitude());
        } else {

            UIUtil.showLoadingFragment(getActivity());

            if (connectLocationAttempts <= 2) {
                // The rebuilt client is not yet connected, so the immediate re-check takes the
                // connect-and-wait branch.
                if (mGoogleApiClient == null) {
                    getGoogleApiClient();
                    checkLocationAPI();
                } else {
                    if (!mGoogleApiClient.isConnected()) {
                        mGoogleApiClient.connect();
                        connectLocationAttempts++;
                        Handler handler = retryHandler;
                        // The 3 s delay gives onConnected time to fill mLastLocation before the
                        // next check.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkLocationAPI();
                            }

                        }, 3000);

                    } else {
                        UIUtil.dismissLoadingFragment(getActivity());
                        connectLocationAttempts = 0;
                        UIUtil.alert(getActivity(), getString(R.string.meeting_finder_gps_location), getString(R.string.meeting_finder_gps_location_is_unavailable));
                    }
                }
            } else {
                UIUtil.dismissLoadingFragment(getActivity());
                connectLocationAttempts = 0;
                UIUtil.alert(getActivity(), getString(R.string.meeting_finder_gps_location), getString(R.string.meeting_finder_gps_location_is_unavailable));
            }
        }
    }

    /**
     * Searches for meetings near the address coordinates for the given page. Every failure
     * dismisses the loader and ends in the same no-data alert; a non-empty result opens
     * MeetingFinderLocationsActivity.
     */
    private void getMeetings(final Address address, final int currentPageNumber) {

        UIUtil.showLoadingFragment(getActivity());

        // The subscription is stored so that onDestroy can unsubscribe while the call is still
        // running.
        meetingSubscription = SoapApi.findMeeting(getContext(), address.getLatitude(), address.getLongitude(), currentPageNumber).subscribe(new Subscriber<ResponseEnvelope>() {
            @Override
            public void onCompleted() {
                //Leave it empty
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, null);
                UIUtil.dismissLoadingFragment(getActivity());
                UIUtil.alert(getActivity(), getString(R.string.meeting_finder_correct_location), getString(R.string.meeting_finder_no_data_was_found_for_location));
            }

            @Override
            public void onNext(ResponseEnvelope responseEnvelope) {
                UIUtil.dismissLoadingFragment(getActivity());

                if (responseEnvelope != null) {
                    ResponseBody responseBody = responseEnvelope.getResponseBody();

                    if (responseBody != null) {
                        // The response, its total, and a non-empty result list must all be
                        // present, and the total must also be above 0. Any missing piece falls
                        // through to the no-data alert.
                        if (responseBody.getGetMeetingLocationsResponse() != null &&
                                responseBody.getGetMeetingLocationsResponse().getTotalFound() != null &&
                                responseBody.getGetMeetingLocationsResponse().getGetMeetingLocationsResult() != null &&
                                responseBody.getGetMeetingLocationsResponse().getGetMeetingLocationsResult().size() > 0) {

                            if (responseBody.getGetMeetingLocationsResponse().getTotalFound() > 0) {
                                // The results screen receives the full response, the chosen
                                // address and the page number under these keys, and is started
                                // with request code 1007.
                                Intent intent = new Intent(FindMeetingRecyclerFragment.this.getActivity(), MeetingFinderLocationsActivity.class);
                                intent.putExtra("location_response", responseBody.getGetMeetingLocationsResponse());
                                intent.putExtra("current_address", address);
                                intent.putExtra("current_page", currentPageNumber);
                                startActivityForResult(intent, 1007);
                            } else {
                                UIUtil.alert(getActivity(), getString(R.string.meeting_finder_correct_location), getString(R.string.meeting_finder_no_data_was_found_for_location));
                            }
                        } else {
                            UIUtil.alert(getActivity(), getString(R.string.meeting_finder_correct_location), getString(R.string.meeting_finder_no_data_was_found_for_location));
                        }
                    } else {
                        UIUtil.alert(getActivity(), getString(R.string.meeting_finder_correct_location), getString(R.string.meeting_finder_no_data_was_found_for_location));
                    }
                } else {
                    UIUtil.alert(getActivity(), getString(R.string.meeting_finder_correct_location), getString(R.string.meeting_finder_no_data_was_found_for_location));
                }

            }
        });

    }

    /**
     * Takes an Object because both the address list and an error message string arrive here. Only
     * a non-empty List adds rows; anything else shows the no-data alert.
     */
    public void onGeoCodingAsyncTaskCompleted(final Object response) {
        if (response instanceof List) {
            // An unchecked cast; the list comes from the Geocoder calls in startGeoCoding, which
            // return addresses.
            List<Address> addresses = (List) response;

            if (addresses != null && !addresses.isEmpty()) {

                // Rows are appended in Geocoder order onto the list cleared by startGeoCoding.
                for (Address address : addresses) {
                    this.addressAdapter.add(address);
                }
            } else {
                UIUtil.alert(getActivity(), getString(R.string.meeting_finder_correct_location), getString(R.string.meeting_finder_no_data_was_found_for_location));
            }
        } else {
            UIUtil.alert(getActivity(), getString(R.string.meeting_finder_correct_location), getString(R.string.meeting_finder_no_data_was_found_for_location));
        }
    }

    /**
     * Row holder that shows one address as text formatted by Utils.getFormattedAddress.
     */
    class AddressClickHolder extends ClickableViewHolder<Address, AddressClickHolder> {
        private TextView textView;

        public AddressClickHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.txt_address);
        }

        @Override
        public void bind(Address item) {
            this.textView.setText(Utils.getFormattedAddress(item));
        }
    }


    /**
     * Backs the address list. Tapping a row starts the meeting search for that address at page 1;
     * long presses are not consumed.
     */
    class AddressAdapter extends AbstractRecyclerViewAdapter<Address, AddressClickHolder> {

        public AddressAdapter(@NonNull Context context, List<Address> addresses) {
            super(context, addresses);
        }

        @Override
        public boolean onItemClick(AddressClickHolder holder, int position) {
            FindMeetingRecyclerFragment.this.getMeetings(getItem(position), 1);
            return true;
        }

        @Override
        public boolean onItemLongPress(AddressClickHolder holder, int position) {
            return false;
        }

        @Override
        public AddressClickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.address_item, parent, false);
            AddressClickHolder holder = new AddressClickHolder(itemView);
            return holder;
        }


    }


}
