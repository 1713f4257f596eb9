/*
 * Shows a list of past coaching action plans, either for the one coach passed in the fragment
 * arguments or, when none is given, with no coach filter. The first time a view is created, it
 * shows a loading screen and requests a page of up to 10 plans from CoachingApiClient, and the
 * reply fills an adapter that is kept across view recreation. Tapping a plan row expands it. The
 * first tap fetches that plan's action items, sorts them and caches them on the plan before
 * expanding, and later taps just toggle the row. Every subscriber goes into one list so onDestroy
 * can unsubscribe them all, and the host activity must implement ActionPlansFragmentActions for
 * titles and error pages.
 */
package com.belvarex.experts.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.experts.R;
import com.belvarex.experts.client.CoachingApiClient;
import com.belvarex.experts.client.CoachingClient;
import com.belvarex.experts.model.ActionItem;
import com.belvarex.experts.model.ActionPlanDisplay;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.model.GenericList;
import com.belvarex.experts.model.GroupedActionPlanListItem;
import com.belvarex.experts.model.MetaData;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.ui.views.ActionPlanListItemView;
import com.belvarex.experts.utils.CoachingDateUtils;
import com.belvarex.experts.utils.CoachingSortExtensionsKt;
import com.belvarex.experts.utils.ImageUtil;
import com.belvarex.experts.utils.SubscriberUtils;
import com.belvarex.experts.utils.Utils;
import com.belvarex.experts.utils.ViewContainerHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;
import com.belvarex.foundation.ui.fragment.BaseRecyclerFragment;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CoachingActionPlansFragment extends BaseRecyclerFragment {

   LinearLayout lytContainer;
   /**
    * Meta block from the most recent page response.
    */
   MetaData currentMeta;
   /**
    * Holds only the most recent page; the adapter holds every row shown.
    */
   List<ActionPlanDisplay> mActionPlans;
   ActionPlanAdapter adapter;
   /**
    * Coach whose plans are listed, read from the arguments in onCreateView; null selects the
    * grouped, unfiltered mode.
    */
   CoachProfile mCoach;
   /**
    * Paging offset sent with each request; with the page size of 10, an offset of 0 asks for rows
    * 0 to 9.
    */
   private int offset = 0;
   /**
    * Every subscriber started by this fragment or its adapter, so onDestroy can unsubscribe those
    * still pending.
    */
   private ArrayList<Subscriber> subscribersList = new ArrayList<>();
   /**
    * Host activity, cast in onAttach; used for title setup and the error page.
    */
   private ActionPlansFragmentActions actionPlansFragmentActions;
   private CoachingAnalytics coachingAnalytics;

   /**
    * A null coach means plans are not filtered by coach and the host title is set to null.
    */
   private boolean isGroupedByCoaches() {
      return mCoach == null;
   }

   /**
    * Fails fast when the host doesn't implement ActionPlansFragmentActions, rethrowing with the
    * host's class name; building that message casts the context to Activity.
    */
   @Override public void onAttach(Context activity) {
      super.onAttach(activity);
      try {
         actionPlansFragmentActions = (ActionPlansFragmentActions) activity;
      } catch (ClassCastException e) {
         throw new ClassCastException(((Activity) activity).getClass().getName()
               + " must implement interface ActionPlansFragmentActions");
      }
   }

   @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      coachingAnalytics = new CoachingAnalytics(getActivity());
   }

   /**
    * Unsubscribing before super.onDestroy stops pending plan or action-item replies from calling
    * back into a destroyed fragment; clearing the list then drops the references.
    */
   @Override public void onDestroy() {
      SubscriberUtils.unsubscribeAll(subscribersList);
      subscribersList.clear();
      super.onDestroy();
   }

   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
      View v = inflater.inflate(R.layout.coaching_action_plan_list, container, false);
      lytContainer = v.findViewById(R.id.lyt_main_container);
      // Arguments must be set, or getArguments() returns null and this throws; a missing "coach"
      // entry yields null and the grouped mode.
      mCoach = (CoachProfile) getArguments().getSerializable("coach");

      return v;
   }

   @Override public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      boolean isNewAdapter = adapter == null;
      if (adapter == null) {
         adapter = new ActionPlanAdapter(getActivity(), new ArrayList<>());
      }
      setRecyclerAdapter(adapter);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
         // From API 16 the list itself is excluded from accessibility; each row changes its own
         // importance in expandOrCollapse.
         getRecyclerView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      }
      // The first page is requested only when the adapter is new. A recreated view keeps the
      // plans already loaded.
      if (isNewAdapter) {
         getActionPlans();
      }
   }

   @Override public void onResume() {
      super.onResume();
      // Runs on every resume, so the host title and analytics state are applied again after
      // returning here: the coach's name and id in single-coach mode, null and null when grouped.
      if (isGroupedByCoaches()) {
         actionPlansFragmentActions.initializeActionPlansFragmentView(null);
         coachingAnalytics.trackPastActionPlansState(null);

      } else {
         actionPlansFragmentActions.initializeActionPlansFragmentView(mCoach.getName());
         coachingAnalytics.trackPastActionPlansState(mCoach.getId());
      }
   }

   @Override protected void trackPageName(AbstractAnalytics analytics) {
   }

   @Override public RecyclerView.LayoutManager getLayoutManager() {
      return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
   }

   private void getActionPlans() {
      // The loading screen is dismissed in onNext; onError hands off to the host's error page
      // instead.
      UIUtil.showLoadingFragment(getActivity());

      final Subscriber<GenericList<ActionPlanDisplay>> subscriberApi
            = new Subscriber<GenericList<ActionPlanDisplay>>() {
         @Override public void onCompleted() {
         }

         @Override public void onError(Throwable e) {
            actionPlansFragmentActions.showErrorPage();
         }

         @Override public void onNext(GenericList<ActionPlanDisplay> response) {
            UIUtil.dismissLoadingFragment(getActivity());

            try {
               // Any exception while reading the response, such as a null response, becomes a
               // network error alert instead of a crash.
               currentMeta = response.getMeta();
               mActionPlans = response.getObjects();
               // Appends this page after the rows already in the adapter.
               adapter.addAll(mActionPlans);
            } catch (Exception e) {
               UIUtil.alert(getActivity(), getString(R.string.networkErrorMessage));
            }
            UIUtil.dismissLoadingFragment(getActivity());
         }
      };
      // Registered before the request starts, so onDestroy can cancel it even if no reply has
      // arrived.
      subscribersList.add(subscriberApi);
      // Both branches request up to 10 plans at the current offset for the current user; only the
      // coach id differs, and null means any coach.
      if (mCoach != null) {
         CoachingApiClient.getSharedInstance(getActivity())
               .getActionsPlans(mCoach.getId(),
                     CoachingClient.getSharedInstance(getActivity()).getCurrentUserId(),
                     10, offset, subscriberApi);
      } else {
         CoachingApiClient.getSharedInstance(getActivity())
               .getActionsPlans(null,
                     CoachingClient.getSharedInstance(getActivity()).getCurrentUserId(),
                     10, offset, subscriberApi);
      }
   }

   /**
    * Contract the host activity must implement; onAttach enforces it.
    */
   public interface ActionPlansFragmentActions {
      void initializeActionPlansFragmentView(String title);

      void showErrorPage();
   }

   class ActionPlanAdapter
         extends AbstractRecyclerViewAdapter<GroupedActionPlanListItem, ActionPlanClickHolder> {

      public ActionPlanAdapter(Context context, List<GroupedActionPlanListItem> initialItems) {
         super(context, initialItems);
      }

      @Override public boolean onItemClick(final ActionPlanClickHolder holder, final int position) {
         // Only rows of type 1 react to taps, and they are treated as ActionPlanDisplay. A null
         // action-item list means the items were never fetched, while an empty list means they
         // were fetched and there were none.
         if (getItem(position).getType() == 1) {
            if (((ActionPlanDisplay) getItem(position)).getActionItems() == null) {

               final Subscriber<GenericList<ActionItem>> subscriberApi
                     = new Subscriber<GenericList<ActionItem>>() {
                  @Override public void onCompleted() {
                  }

                  @Override public void onError(Throwable e) {
                     actionPlansFragmentActions.showErrorPage();
                  }

                  @Override public void onNext(GenericList<ActionItem> response) {
                     // A null response or object list is stored as an empty list, so the next tap
                     // takes the toggle path instead of fetching again.
                     if (response != null && response.getObjects() != null) {
                        List<ActionItem> sortedActionItems =
                              CoachingSortExtensionsKt.sortActionPlans(response.getObjects());
                        ((ActionPlanDisplay) getItem(position)).setActionItems(sortedActionItems);
                     } else {
                        ((ActionPlanDisplay) getItem(position)).setActionItems(new ArrayList<>());
                     }
                     holder.clearItems();
                     holder.addHeader();
                     for (ActionItem item : ((ActionPlanDisplay) getItem(position)).getActionItems()) {
                        holder.addItem(item);
                     }
                     // This path always expands the row and sets the item's expanded flag to
                     // match.
                     holder.expandOrCollapse(true, getItemViewType(position) == 1,
                           position);
                     getItem(position).setExpanded(true);
                  }
               };
               subscribersList.add(subscriberApi);
               // The reply finds its plan by the position captured when the row was tapped.
               CoachingApiClient.getSharedInstance(getActivity())
                     .getActionItemListByActionPlan(((ActionPlanDisplay) getItem(position)).getId(), subscriberApi);
            } else {
               // The open event is checked against the holder's visible state, so it fires only
               // when this tap expands a collapsed row.
               if (!holder.isExpanded()) {
                  coachingAnalytics.trackPastActionPlanOpenAction();
               }
               // Both the animation and the stored flag flip from the item's expanded flag. Since
               // this branch runs only for type 1, the scroll argument is true, and expanding also
               // scrolls to the row.
               holder.expandOrCollapse(!getItem(position).isExpanded(),
                     getItemViewType(position) == 1, position);
               getItem(position).setExpanded(!getItem(position).isExpanded());
            }
         }
         // Every click is reported as handled, including clicks on rows that are not type 1.
         return true;
      }

      @Override public boolean onItemLongPress(ActionPlanClickHolder holder, int position) {
         return false;
      }

      @Override public int getItemViewType(int position) {
         return getItem(position).getType();
      }

      /**
       * Every view type uses the same row layout; the holder falls back to another title view when
       * txt_title is absent.
       */
      @Override public ActionPlanClickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View v = LayoutInflater.from(getContext())
               .inflate(R.layout.coaching_action_plan_list_row, parent, false);
         return new ActionPlanClickHolder(v);
      }
   }

   class ActionPlanClickHolder
         extends ClickableViewHolder<GroupedActionPlanListItem, ActionPlanClickHolder> {

      private View list_arrow;
      private ImageView imageView;
      private TextView txtTitle, txtDate;
      private ViewContainerHelper actionItemsContainer;

      /**
       * Action items start hidden; bind shows them later for expanded items.
       */
      public ActionPlanClickHolder(View itemView) {
         super(itemView);
         txtTitle = itemView.findViewById(R.id.txt_title);
         imageView = itemView.findViewById(R.id.coach_img);
         actionItemsContainer =
               new ViewContainerHelper((LinearLayout) itemView.findViewById(R.id.lyt_action_items));
         txtDate = itemView.findViewById(R.id.txt_action_plan_header_date);
         list_arrow = itemView.findViewById(R.id.list_arrow);
         if (actionItemsContainer != null) {
            actionItemsContainer.setVisibility(View.GONE);
         }
         // Layouts without txt_title supply the title through txt_header_title.
         if (txtTitle == null) {
            txtTitle = itemView.findViewById(R.id.txt_header_title);
         }
      }

      @Override public void bind(GroupedActionPlanListItem groupedActionPlan) {
         ActionPlanDisplay actionPlan = (ActionPlanDisplay) groupedActionPlan;
         txtTitle.setText(actionPlan.getProvider().getName());
         // The booking start is converted from UTC to local time and shown as full weekday, month
         // name, two-digit day, four-digit year and 12-hour time with an AM/PM marker.
         txtDate.setText(CoachingDateUtils.formatDate(CoachingDateUtils.getLocalFromUTC(actionPlan.getBookingStart()),
               "EEEE, MMMM dd, yyyy h:mma"));

         ImageUtil.loadUserImage(imageView, actionPlan.getProvider().getImgUrl());

         // Items are rebuilt only when some are present. Otherwise the container is emptied, with
         // no header.
         if (actionPlan.getActionItems() != null && actionPlan.getActionItems().size() > 0) {
            clearItems();
            addHeader();
            List<ActionItem> sortedActionItems = CoachingSortExtensionsKt.sortActionPlans(actionPlan.getActionItems());
            for (ActionItem item : sortedActionItems) {
               addItem(item);
            }
         } else {
            clearItems();
         }
         // Holders are recycled, so visibility follows the item's stored flag rather than whatever
         // state the holder had before.
         actionItemsContainer.setVisibility(groupedActionPlan.isExpanded() ?
               View.VISIBLE :
               View.GONE);
         if (groupedActionPlan.isExpanded()) {
            // The height update is posted to run 20 ms later instead of inside bind.
            actionItemsContainer.getContainer().postDelayed(new Runnable() {
               @Override public void run() {
                  Utils.updateHeight(actionItemsContainer.getContainer());
               }
            }, 20);
         }
      }

      /**
       * Besides removing the child views, this resets the container height through
       * Utils.clearHeight.
       */
      public void clearItems() {
         actionItemsContainer.removeAllViews();
         Utils.clearHeight(actionItemsContainer.getContainer());
      }

      public void addItem(ActionItem item) {
         actionItemsContainer.addView(new ActionPlanListItemView(item, getActivity()));
      }

      /**
       * Header shown above a plan's items: a large divider, then a fixed "Action Plans" label.
       */
      public void addHeader() {
         actionItemsContainer.addBigDivider();
         actionItemsContainer.addCoachProfileHeader("Action Plans");
      }

      /**
       * Based on the container's visibility, not on the item's expanded flag.
       */
      public boolean isExpanded() {
         return (actionItemsContainer.getContainer().getVisibility() == View.VISIBLE);
      }

      /**
       * Starts the container animation and turns the arrow to 90 degrees when expanding, or back
       * to 0 when collapsing. When expand and shouldScroll are both true, the list scrolls to
       * currentPosition 320 ms later.
       */
      public void expandOrCollapse(boolean expand, boolean shouldScroll, final int currentPosition) {
         actionItemsContainer.getContainer()
               .startAnimation(Utils.expand(actionItemsContainer.getContainer(), expand));
         list_arrow.animate().rotation(expand ? 90.0f : 0.0f).start();
         if (expand && shouldScroll) {
            lytContainer.postDelayed(new Runnable() {
               @Override public void run() {
                  getRecyclerView().smoothScrollToPosition(currentPosition);
               }
            }, 320L);
         }
         // On API 16 and up, the row is taken out of accessibility and put back 10 ms later; both
         // delayed runnables are posted on lytContainer.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            lytContainer.postDelayed(new Runnable() {
               @Override @TargetApi(Build.VERSION_CODES.JELLY_BEAN) public void run() {
                  itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
               }
            }, 10);
         }
      }
   }
}
