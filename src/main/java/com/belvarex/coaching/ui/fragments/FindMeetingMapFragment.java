/*
 * Shows one page of meeting search results as numbered markers on a Google map hosted in a child
 * SupportMapFragment. The host activity must implement FindMeetingMapFragmentActions, which
 * supplies the response, the user's address and the page number (read in onActivityCreated), and
 * receives navigation and paging requests. When the map arrives, onMapReady stores it and draws
 * markers with setMap, and once tiles load it fits the camera to all points. refreshMeetings swaps
 * in new data, clears the map and icon cache, redraws and re-zooms. The options menu switches to
 * table mode and shows the previous and next page items based on the page and a page size of 10.
 */
package com.belvarex.coaching.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.belvarex.coaching.R;
import com.belvarex.coaching.model.soap.GetMeetingLocationsResponse;
import com.belvarex.coaching.model.soap.Location;
import com.belvarex.coaching.ui.views.FastBitmapDrawable;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.util.StringUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class FindMeetingMapFragment extends BaseFragment implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs, so refreshMeetings requires the map to have been delivered
     * first.
     */
    GoogleMap mMap;
    GetMeetingLocationsResponse response;
    Address currentAddress;
    int currentPage;
    /**
     * Holds every marker icon created, keyed by seq, through soft references so the garbage
     * collector can reclaim the bitmaps under memory pressure; seq keeps counting across redraws
     * even when clearImageCache replaces the map.
     */
    protected Map<Integer, SoftReference<FastBitmapDrawable>> imageMap = new HashMap<Integer, SoftReference<FastBitmapDrawable>>();
    protected int seq = 0;
    SupportMapFragment mapFragment;
    FindMeetingMapFragmentActions findMeetingMapFragmentActions;

    /**
     * Contract the hosting activity must fulfil; onAttach enforces it by casting the context.
     */
    public interface FindMeetingMapFragmentActions {
        GetMeetingLocationsResponse getGetMeetingLocationsResponse();

        Address getCurrentAddress();

        int getCurrentPage();

        void paginate(int direction);

        void goToMeeting(Location meeting, int position);

        void switchToTableView();

        void initializeFindMeetingMapFragmentView();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            findMeetingMapFragmentActions = (FindMeetingMapFragmentActions) context;
        } catch (ClassCastException e) {
            // Rethrows with the host class name so a missing implementation is easy to spot; this
            // cast assumes the context is an Activity.
            throw new ClassCastException(((Activity) context).getClass().getName()
                    + " must implement interface FindMeetingMapFragmentActions");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.meeting_map, container, false);
        // The layout must contain a SupportMapFragment with id map; its getMapAsync later calls
        // this fragment's onMapReady.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        return rootView;
    }

    private void zoomToShowAllMarkers() {
        // The bounds cover the user's address plus each result, so with an empty result list they
        // hold a single point; response and currentAddress must be non-null.
        final LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        bounds.include(new LatLng(currentAddress.getLatitude(), currentAddress.getLongitude()));
        for (Location loc : response.getGetMeetingLocationsResult()) {
            bounds.include(new LatLng(loc.getAddress().getGpsCoordinates().getLatitude(), loc.getAddress().getGpsCoordinates().getLongitude()));
        }

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The 50 is padding in pixels between the fitted bounds and the map edges.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
            }
        });

    }

    /**
     * Fields are assigned before setMap because it reads them; clear removes the previous page's
     * markers and clearImageCache(false) drops their icons; returns the page that was passed in.
     */
    public int refreshMeetings(GetMeetingLocationsResponse response, Address currentAddress, int currentPage) {
        this.currentPage = currentPage;
        this.response = response;
        this.currentAddress = currentAddress;
        mMap.clear();
        clearImageCache(false);
        setMap();
        zoomToShowAllMarkers();
        return this.currentPage;
    }

    private void setMap() {

        // These maps are local and captured by the click listener below, so each redraw gets fresh
        // maps tied to its own markers.
        final Map<Marker, Location> markerLocationMap = new HashMap<Marker, Location>();
        final Map<Marker, Integer> markerPositionMap = new HashMap<Marker, Integer>();
        // With no response nothing is drawn and no click listener is installed.
        if (response != null) {
            LatLng centerPoint = new LatLng(currentAddress.getLatitude(), currentAddress.getLongitude());
            // Initial view at zoom 11 on the user; zoomToShowAllMarkers later animates to fit the
            // results.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, 11));
            int locationCount = 1;
            for (Location loc : response.getGetMeetingLocationsResult()) {
                // The decoded resource is copied as a mutable ARGB_8888 bitmap because Canvas can
                // only draw on a mutable bitmap; each marker gets its own copy so the numbers
                // don't overwrite each other.
                imageMap.put(seq, new SoftReference<FastBitmapDrawable>(new FastBitmapDrawable(BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ww_orange_ball).copy(Bitmap.Config.ARGB_8888, true))));
                // Post-increment reads the entry just stored under seq, then advances seq for the
                // next icon.
                Bitmap tmpBmp = imageMap.get(seq++).get().getBitmap();

                Canvas canvas = new Canvas(tmpBmp);
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                p.setStrokeWidth(1);
                p.setAntiAlias(true);
                p.setTextAlign(Paint.Align.CENTER);
                p.setTextSize(getResources().getDimensionPixelSize(R.dimen.mf_meetings_header_ball_text_size));
                // Overall result number assuming 10 results per page, e.g. page 2, third location:
                // (2 - 1) * 10 + 3 = 13.
                String num = String.valueOf(((currentPage - 1) * 10) + locationCount);
                Rect rect = new Rect();
                p.getTextBounds(num, 0, num.length(), rect);
                // drawText takes the baseline as y, so adding half the text height centres the
                // digits, e.g. canvas height 40 and text height 12 give baseline 20 + 6 = 26.
                canvas.drawText(num, canvas.getWidth() / 2, (canvas.getHeight() / 2) + (rect.height() / 2), p);

                BitmapDrawable drawableBmp = new BitmapDrawable(getResources(), tmpBmp);
                drawableBmp.setBounds(0, 0, drawableBmp.getIntrinsicWidth(), drawableBmp.getIntrinsicHeight());

                MarkerOptions options = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(drawableBmp.getBitmap()))
                        .position(new LatLng(loc.getAddress().getGpsCoordinates().getLatitude(), loc.getAddress().getGpsCoordinates().getLongitude()))
                        .title(loc.getName())
                        .snippet(loc.getAddress().getFormattedAddress())
                       ;
                Marker marker = mMap.addMarker(options);
                markerLocationMap.put(marker, loc);
                // Stores the same number drawn on the icon so goToMeeting receives it.
                markerPositionMap.put(marker, ((currentPage - 1) * 10) + locationCount);
                locationCount++;
            }
            // The user's own marker uses an unmodified resource, so no mutable copy is needed; it
            // has no title or snippet.
            imageMap.put(seq, new SoftReference<FastBitmapDrawable>(new FastBitmapDrawable(BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.map_marker_noshadow))));
            Bitmap tmpBmp = imageMap.get(seq++).get().getBitmap();

            MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(tmpBmp))
                    .position(centerPoint);
            mMap.addMarker(options);
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                // Returning true consumes the tap so the map's default info window and camera move
                // don't happen; markers without a snippet, such as the user's own, get no dialog.
                @Override
                public boolean onMarkerClick(final Marker marker) {
                    if(!StringUtil.isEmpty(marker.getSnippet())) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setTitle(marker.getTitle());
                        dialog.setMessage(marker.getSnippet());
                        dialog.setPositiveButton(getString(R.string.meeting_finder_mapping_view_go_to_meeting), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The marker object is the key into both maps built when this
                                // listener was created.
                                findMeetingMapFragmentActions.goToMeeting(markerLocationMap.get(marker), markerPositionMap.get(marker));
                            }
                        });
                        dialog.setNegativeButton(getString(R.string.meeting_finder_mapping_view_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    return true;
                }
            });
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The loaded callback waits until tiles are rendered before fitting the camera to all
        // markers.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                zoomToShowAllMarkers();
            }
        });
        setMap();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);

    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setMap, zoomToShowAllMarkers and onPrepareOptionsMenu read these fields.
        response = findMeetingMapFragmentActions.getGetMeetingLocationsResponse();
        currentAddress = findMeetingMapFragmentActions.getCurrentAddress();
        currentPage = findMeetingMapFragmentActions.getCurrentPage();
    }

    /**
     * Detaches each still-reachable drawable from its callback and skips references already
     * cleared by the collector; with finishing true the detached entries stay in the map,
     * otherwise the map is replaced with an empty one.
     */
    public void clearImageCache(boolean finishing) {
        if (imageMap != null) {
            for (SoftReference<FastBitmapDrawable> bd : imageMap.values()) {
                FastBitmapDrawable bm = bd.get();
                if (bm != null) {
                    bm.setCallback(null);
                }
            }

            if (!finishing) {
                imageMap = new HashMap<Integer, SoftReference<FastBitmapDrawable>>();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host initializes its view first, then the camera is recentred on the user at zoom
        // 11; currentAddress must be set by then.
        findMeetingMapFragmentActions.initializeFindMeetingMapFragmentView();
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentAddress.getLatitude(), currentAddress.getLongitude()), 11));
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Items are addressed by index, so they depend on the order in menu_meeting_finder_plus;
        // going by the checks below, index 3 is the previous-page item and index 2 the next-page
        // item.
        menu.getItem(0).setTitle(getString(R.string.meeting_finder_enter_table_mode));
        menu.getItem(3).setVisible(true);
        menu.getItem(2).setVisible(true);
        // Both paging items are shown, then hidden as needed, e.g. totalFound 25 gives three
        // pages, so page 1 hides previous, page 3 hides next, and totalFound 10 or fewer hides
        // both.
        if (response.getTotalFound() <= 10) {
            menu.getItem(3).setVisible(false);
            menu.getItem(2).setVisible(false);
        } else if (currentPage == 1) {
            menu.getItem(3).setVisible(false);
        } else if (currentPage == (response.getTotalFound() + 9) / 10) {
            // last page: results come in pages of 10, a partial page counts as one
            menu.getItem(2).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only this fragment's items, so the indices used in
        // onPrepareOptionsMenu refer to this menu.
        menu.clear();
        inflater.inflate(R.menu.menu_meeting_finder_plus, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            // Search ends the whole activity rather than just this fragment.
            getActivity().finish();
        }
        if (item.getItemId() == R.id.menu_graphmode) {
            // Icons are released before switching away to the table view.
            clearImageCache(false);
            findMeetingMapFragmentActions.switchToTableView();
        }
        if (item.getItemId() == R.id.menu_nextpage) {
            // The new page is computed here, and onPrepareOptionsMenu hides whichever item would
            // leave the valid range.
            findMeetingMapFragmentActions.paginate(currentPage + 1);
        }
        if (item.getItemId() == R.id.menu_prevpage) {
            findMeetingMapFragmentActions.paginate(currentPage - 1);
        }
        return super.onOptionsItemSelected(item);
    }

}
