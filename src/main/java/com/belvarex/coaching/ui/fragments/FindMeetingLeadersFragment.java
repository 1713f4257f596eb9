/*
 * Shows the distinct meeting leader names for one location taken from the fragment arguments,
 * under a header with that location's name and order number. onCreateView collects the names into
 * the leaders list, and onActivityCreated passes that list to LeadersAdapter and sets it on the
 * recycler. The host activity must implement FindMeetingLeadersFragmentActions; onAttach checks
 * this and onResume calls it back. Rows only display a name.
 */
package com.belvarex.coaching.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.coaching.R;
import com.belvarex.coaching.model.soap.Location;
import com.belvarex.coaching.model.soap.Meeting;
import com.belvarex.coaching.model.soap.MeetingLeader;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;
import com.belvarex.foundation.ui.fragment.BaseRecyclerFragment;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FindMeetingLeadersFragment extends BaseRecyclerFragment {
  /**
   * Filled in onCreateView. It holds no empty names and no duplicates. The field lives as long as
   * the fragment instance, so if the view is created again only names not already present are
   * added.
   */
  List<String> leaders = new ArrayList<>();
  LeadersAdapter leadersAdapter;
  private FindMeetingLeadersFragmentActions findMeetingLeadersFragmentActions;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // Fails when the host does not implement the interface; the rethrown exception names the
      // host class, which assumes the context is an Activity.
      findMeetingLeadersFragmentActions = (FindMeetingLeadersFragmentActions) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(((Activity) context).getClass().getName()
          + " must implement interface FindMeetingLeadersFragmentActions");
    }
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);
    // Built once per fragment instance and reused when the view is recreated.
    if (leadersAdapter == null) {
      leadersAdapter = new LeadersAdapter(getActivity());
    }
    setRecyclerAdapter(leadersAdapter);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setHasOptionsMenu(false);
  }

  @Override
  protected void trackPageName(AbstractAnalytics abstractAnalytics) {

  }

  @Override public RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.meeting_finder_leaders, container, false);

    // getArguments() must be non-null here, so the fragment has to be created with an arguments
    // bundle.
    Location location = (Location) getArguments().get("location");
    // Bundle.getInt gives 0 when "location_number" is absent, so the header would then show 0.
    Integer locationOrderNumber = getArguments().getInt("location_number");

    // If there are meetings for the location then loop through them
    if (location != null) {
      List<Meeting> meetings = location.getMeetings();

      if (meetings != null && meetings.size() > 0) {
        for (Meeting meeting : location.getMeetings()) {
          MeetingLeader meetingLeader = meeting.getMeetingLeader();

          // If there is a meeting leader then extract the name
          if (meetingLeader != null) {

            String leaderName = meetingLeader.getDisplayMeetingLeaderName();

            if (!StringUtil.isEmpty(leaderName)) {
              // Several meetings may share a leader: leaders "A", "A", "B" produce the list ["A",
              // "B"].
              if (!leaders.contains(leaderName)) {
                leaders.add(leaderName);
              }
            }
          }
        }
      }
    }

    // Set the title text
    TextView wrkText = (TextView) rootView.findViewById(R.id.titletext);
    wrkText.setText(location.getName());

    // Set the index text
    TextView txtIndex = (TextView) rootView.findViewById(R.id.indextext);
    txtIndex.setText(String.valueOf(locationOrderNumber));

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, not only the first, so the host's setup is repeated each time the
    // fragment returns to the foreground.
    findMeetingLeadersFragmentActions.initializeFindMeetingLeadersFragmentView();
  }

  class LeadersAdapter extends AbstractRecyclerViewAdapter<String, LeadersClickHolder> {

    public LeadersAdapter(@NonNull Context context) {
      // Passes the outer fragment's leaders list as the adapter's items.
      super(context, leaders);
    }


    @Override
    public boolean onItemClick(LeadersClickHolder holder, int position) {
      // Leader rows take no action when tapped.
      return false;
    }

    @Override
    public LeadersClickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view =
          LayoutInflater.from(getContext()).inflate(R.layout.meeting_finder_info_row, parent, false);
      return new LeadersClickHolder(view);
    }

    @Override
    public boolean onItemLongPress(LeadersClickHolder holder, int position) {
      return false;
    }

  }

  class LeadersClickHolder extends ClickableViewHolder<String, LeadersClickHolder> {

    private TextView rowInfo;

    public LeadersClickHolder(View itemView) {
      super(itemView);
      rowInfo = (TextView) itemView.findViewById(R.id.row);
    }

    @Override
    public void bind(String leaderName) {
      rowInfo.setText(leaderName);
    }
  }

  public interface FindMeetingLeadersFragmentActions {

    void initializeFindMeetingLeadersFragmentView();

  }
}
