/*
 * Lists one page of meeting locations from a GetMeetingLocationsResponse, with menu items to
 * change page, switch to the map, or close the activity. The response, address and page number
 * come from the host activity in onActivityCreated; refreshMeetings replaces them and reloads the
 * adapter. Page size is fixed at 10: row numbers, the number passed to goToMeeting and the
 * last-page test all use it. The host must implement FindMeetingListFragmentActions, which
 * onAttach enforces, and receives row taps, page requests and the map switch through it.
 */
package com.belvarex.coaching.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.coaching.R;
import com.belvarex.coaching.model.soap.GetMeetingLocationsResponse;
import com.belvarex.coaching.model.soap.Location;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;
import com.belvarex.foundation.ui.fragment.BaseRecyclerFragment;

import java.util.List;

public class FindMeetingListFragment extends BaseRecyclerFragment {


  private FindMeetingListFragmentActions findMeetingListFragmentActions;

  /**
   * Read by onPrepareOptionsMenu for the total count; its result list backs the adapter.
   */
  private GetMeetingLocationsResponse response;
  private Address currentAddress;
  /**
   * One-based page number, used for row numbering and paging.
   */
  private int currentPage;
  private LocationsAdapter locationsAdapter;


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);
    // Relies on onAttach having set the callback; the returned response must be non-null because
    // its result list is read next.
    response = findMeetingListFragmentActions.getGetMeetingLocationsResponse();
    currentAddress = findMeetingListFragmentActions.getCurrentAddress();
    currentPage = findMeetingListFragmentActions.getCurrentPage();

    if (locationsAdapter == null) {
      locationsAdapter = new LocationsAdapter(getActivity(),
          response.getGetMeetingLocationsResult());
    }
    setRecyclerAdapter(locationsAdapter);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Turns on the options menu so onCreateOptionsMenu and onPrepareOptionsMenu run for this
    // fragment.
    setHasOptionsMenu(true);
  }

  @Override
  protected void trackPageName(AbstractAnalytics abstractAnalytics) {

  }


  @Override
  public RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      findMeetingListFragmentActions = (FindMeetingListFragmentActions) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(((Activity) context).getClass().getName()
          + " must implement interface FindMeetingListFragmentActions");
    }
  }


  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.meeting_finder_locations_list, container, false);

    return rootView;
  }


  /**
   * Stores the new state, creates the adapter if this runs before onActivityCreated, then empties
   * it, adds the new page's locations and notifies it. Returns the page it was given, unchanged.
   */
  public int refreshMeetings(GetMeetingLocationsResponse newResponse, Address newCurrentAddress, int page) {

    currentPage = page;
    this.response = newResponse;
    this.currentAddress = newCurrentAddress;

    if (locationsAdapter == null) {
      locationsAdapter =
          new LocationsAdapter(getActivity(), response.getGetMeetingLocationsResult());
    }
    locationsAdapter.clear();
    locationsAdapter.addAll(response.getGetMeetingLocationsResult());
    locationsAdapter.notifyDataSetChanged();

    return page;

  }

  @Override public void onPrepareOptionsMenu(Menu menu) {


    // The indices 0, 2 and 3 refer to item order in menu_meeting_finder_plus. Both paging items
    // are shown first and then hidden as the page requires.
    menu.getItem(0).setTitle(getString(R.string.meeting_finder_enter_map_mode));
    menu.getItem(3).setVisible(true);
    menu.getItem(2).setVisible(true);

    // With 25 found there are (25 + 9) / 10 = 3 pages: page 1 hides item 3, page 3 hides item 2
    // and page 2 shows both. With 10 or fewer found, everything fits on one page and both are
    // hidden.
    if (response.getTotalFound() <= 10) {
      menu.getItem(3).setVisible(false);
      menu.getItem(2).setVisible(false);
    } else if (currentPage == 1) {
      menu.getItem(3).setVisible(false);
    } else if (currentPage == ((response.getTotalFound() + 9) / 10)) {
      // Last page: a partial final page still counts as a page
      menu.getItem(2).setVisible(false);
    }

    super.onPrepareOptionsMenu(menu);

  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    // Clearing first leaves only this resource's items, so the fixed indices used in
    // onPrepareOptionsMenu match it.
    menu.clear();

    inflater.inflate(R.menu.menu_meeting_finder_plus, menu);

    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * Each id is checked separately. paginate gets currentPage plus or minus one with no bounds
   * check here; the range is kept only by onPrepareOptionsMenu hiding the paging items at the
   * ends.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_search) {
      // Search is handled by ending the activity.
      getActivity().finish();
    }
    if (item.getItemId() == R.id.menu_graphmode) {
      findMeetingListFragmentActions.switchToMapView();
    }
    if (item.getItemId() == R.id.menu_nextpage) {
      findMeetingListFragmentActions.paginate(currentPage+1);
    }
    if (item.getItemId() == R.id.menu_prevpage) {
      findMeetingListFragmentActions.paginate(currentPage-1);
    }

    return super.onOptionsItemSelected(item);
  }

  class LocationsAdapter extends AbstractRecyclerViewAdapter<Location, LocationClickHolder> {

    public LocationsAdapter(@NonNull Context context, List<Location> locations) {
      super(context, locations);
    }

    @Override
    public boolean onItemClick(LocationClickHolder holder, int position) {
      // Passes the same overall number that bind shows: on page 2, position 4 gives (2 - 1) * 10 +
      // 5 = 15. Returning true marks the tap as handled.
      findMeetingListFragmentActions.goToMeeting(getItem(position), ((FindMeetingListFragment.this.currentPage - 1) * 10) + (position + 1));
      return true;
    }

    @Override
    public LocationClickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view =
          LayoutInflater.from(getContext()).inflate(R.layout.meeting_finder_locations_list_item, parent, false);
      return new LocationClickHolder(view);
    }

    @Override
    public boolean onItemLongPress(LocationClickHolder holder, int position) {
      return false;
    }

  }

  class LocationClickHolder extends ClickableViewHolder<Location, LocationClickHolder> {

    private TextView txtIndex;
    private TextView txtTitle;
    private TextView txtAddress;
    private TextView txtDistance;

    public LocationClickHolder(View itemView) {
      super(itemView);
      txtIndex = (TextView) itemView.findViewById(R.id.indextext);
      txtTitle = (TextView) itemView.findViewById(R.id.titletext);
      txtAddress = (TextView) itemView.findViewById(R.id.addrtext);
      txtDistance = (TextView) itemView.findViewById(R.id.disttext);
    }

    @Override
    public void bind(Location location) {

      // Add 1 to the current location index. So position 0 is 1. Also add 10 for every page over the first
      txtIndex.setText(String.valueOf(((currentPage - 1) * 10) + (getAdapterPosition() + 1)));

      txtTitle.setText(location.getName());

      // Every location must have an address here, or this call fails.
      txtAddress.setText(location.getAddress().getFormattedAddress());

      // A row without a distance is hidden rather than blank. The view is made visible again when
      // a recycled row is bound to a location with a distance.
      if (location.getApproximateDistance() != null) {
        txtDistance.setText(String.valueOf(location.getApproximateDistance()));
        txtDistance.setVisibility(View.VISIBLE);
      } else {
        txtDistance.setVisibility(View.INVISIBLE);
      }

    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the host's setup is repeated each time the fragment returns to the
    // foreground.
    findMeetingListFragmentActions.initializeFindMeetingListFragmentView();
  }

  /**
   * Contract the host activity fulfils. It supplies the initial state and carries out navigation
   * and paging for the fragment.
   */
  public interface FindMeetingListFragmentActions {
    void goToMeeting(Location location, int locationNumber);

    GetMeetingLocationsResponse getGetMeetingLocationsResponse();

    Address getCurrentAddress();

    int getCurrentPage();

    void paginate(int page);

    void initializeFindMeetingListFragmentView();

    void switchToMapView();
  }
}
