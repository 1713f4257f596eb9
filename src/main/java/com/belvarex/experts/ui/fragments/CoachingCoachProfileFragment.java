/*
 * Shows one coach's profile page: on every resume it fetches the coach's display data, fetches the
 * member's own profile once, then rebuilds the header and all page sections from both. The host
 * activity must implement CoachProfileFragmentActions (checked in onAttach), and all navigation
 * away from the page, including the error page, goes through it. Setup runs in a fixed order:
 * onCreate makes the analytics helper, onCreateView reads the arguments and wraps the containers,
 * and onResume starts the loading chain. Every request subscriber is kept in one list and
 * cancelled when the view is destroyed.
 */
package com.belvarex.experts.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvarex.experts.R;
import com.belvarex.experts.client.CoachingApiClient;
import com.belvarex.experts.model.ActionPlanDisplay;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.model.CoachProfileDisplay;
import com.belvarex.experts.model.ExcludedCoach;
import com.belvarex.experts.model.MemberProfile;
import com.belvarex.experts.model.Review;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.ui.activities.CoachingMessageActivity;
import com.belvarex.experts.ui.activities.CoachingWriteReviewActivity;
import com.belvarex.experts.utils.CoachingDialog;
import com.belvarex.experts.utils.ConfigSingleton;
import com.belvarex.experts.utils.ImageUtil;
import com.belvarex.experts.utils.SubscriberUtils;
import com.belvarex.experts.utils.ViewContainerHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CoachingCoachProfileFragment extends BaseFragment {

    /**
     * Inflated in onCreateView; loadHeaderFooter looks the header and button views up in it on
     * every rebuild.
     */
    View rootView;
    /**
     * Read from the "coach_id" argument in onCreateView; onResume refuses to load anything while
     * it is null or empty.
     */
    String coachId;

    /**
     * Read from the "scroll" argument, default false, and checked at the end of every loadViews
     * call.
     */
    boolean scrollToBottom = false;

    /**
     * Only made visible in loadViews, so the header area appears once data has arrived.
     */
    private ViewContainerHelper topContainer;
    /**
     * Cleared and refilled on every loadViews call, which keeps sections from piling up across
     * resumes.
     */
    private ViewContainerHelper mainContainer;
    NestedScrollView scrllCoach;

    private CoachingAnalytics coachingAnalytics;
    private CoachProfileFragmentActions coachProfileFragmentActions;
    /**
     * Replaced on each successful fetch; the load methods and every click listener read this field
     * when they run, so they see the latest data.
     */
    CoachProfileDisplay coachProfileDisplay;
    /**
     * Kept across resumes and fetched only while null, so after the first load only the coach data
     * is refetched; the book button reads it at click time.
     */
    private MemberProfile memberProfile;

    /**
     * Every subscriber this fragment creates is added here, including those from button clicks,
     * and onDestroyView cancels and empties the list.
     */
    private ArrayList<Subscriber> subscribersList = new ArrayList<>();

    // COACH PROFILE FRAGMENT INTERFACE ------------------------------------------------------------
    public interface CoachProfileFragmentActions {
        /**
         * Callbacks the host activity supplies; the fragment never navigates by itself except for
         * the message and review activities.
         */
        void initializeCoachProfileFragmentView();
        void goToLandingPage();
        void goToLoadAllCoaches();
        void showErrorPage();
        void goToReviews(CoachProfile coachProfile);
        void goToBookSession(String id, String name);
        void goToActionPlans(CoachProfile coachProfile);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here, and the rethrown exception
            // names the host's class in its message.
            this.coachProfileFragmentActions = (CoachProfileFragmentActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(((Activity) context).getClass().getName()
                    + " must implement interface CoachProfileFragmentActions");
        }
    }

    /**
     * Left empty; page tracking happens instead in onResume through trackCoachProfileState.
     */
    @Override
    protected void trackPageName(AbstractAnalytics abstractAnalytics) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists, so every later callback can
        // use it.
        coachingAnalytics = new CoachingAnalytics(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host gets to set up its own view before each load, even when the coach id is
        // missing.
        coachProfileFragmentActions.initializeCoachProfileFragmentView();

        // We make sure to have at least the coach id of the coach we want to show
        if (coachId == null || coachId.isEmpty()) {
            // Without an id no request starts and no loading indicator is shown, so the page stays
            // empty behind the alert.
            UIUtil.alert(getActivity(), "Error trying to initialize coach profile: no coach id");
        }
        else {
            coachingAnalytics.trackCoachProfileState(coachId);
            // Shown here and dismissed in loadViews once both the coach and the member data are
            // in.
            UIUtil.showLoadingFragment(getActivity());
            // Runs on every resume, so returning from the message or review screens reloads the
            // profile.
            getCoachDisplay();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coaching_coach_profile, container, false);
        topContainer = new ViewContainerHelper((LinearLayout)rootView.findViewById(R.id.lyt_coach_profile_top_container));
        mainContainer = new ViewContainerHelper((LinearLayout)rootView.findViewById(R.id.lyt_coach_profile_main_container));
        scrllCoach = (NestedScrollView)rootView.findViewById(R.id.scll_coach);

        // Arguments are read here, so they are read again each time the view is recreated; the
        // fragment expects getArguments to be set.
        coachId = getArguments().getString("coach_id");
        scrollToBottom = getArguments().getBoolean("scroll", false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view goes away stops late responses from reaching loadViews and
        // touching views of a destroyed layout.
        SubscriberUtils.unsubscribeAll(subscribersList);
        // Emptied so the next view starts with a fresh list and the old subscribers are no longer
        // referenced.
        subscribersList.clear();
        super.onDestroyView();
    }


    // LOAD VIEWS ----------------------------------------------------------------------------------
    // Get coach display information (and more) of the coach whose id is specified in the argument
    private void getCoachDisplay() {
        // First step of the loading chain: a success stores the display data and either fetches
        // the member profile (first load) or builds the page directly; any error hands over to the
        // host's error page.
        Subscriber observable = new Subscriber<CoachProfileDisplay>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                coachProfileFragmentActions.showErrorPage();
            }

            @Override
            public void onNext(CoachProfileDisplay coachProfileDisplay) {
                // The qualified this is needed because the callback parameter has the same name as
                // the field.
                CoachingCoachProfileFragment.this.coachProfileDisplay = coachProfileDisplay;

                // We get the user profile because we need some information from him
                if (memberProfile == null) {
                    // Chaining the member fetch here means loadViews never runs while
                    // memberProfile is still null.
                    getMemberProfile();
                }
                else {
                    loadViews();
                }
            }
        };
        // Added before the request starts, so it can be cancelled even while the response is
        // pending.
        subscribersList.add(observable);
        CoachingApiClient.getSharedInstance(getActivity()).getCoachProfileDisplay(coachId, observable);
    }


    // Get user profile information
    private void getMemberProfile() {
        // Second step of the chain, used only on the first load; an error again goes to the host's
        // error page.
        Subscriber observable = new Subscriber<MemberProfile>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                coachProfileFragmentActions.showErrorPage();
            }

            @Override
            public void onNext(MemberProfile memberProfile) {
                // We store memberProfile values the first time we call coach profile
                CoachingCoachProfileFragment.this.memberProfile = memberProfile;

                // Both the coach data and the member profile are set by now, which every section
                // builder and the book button rely on.
                loadViews();
            }
        };
        subscribersList.add(observable);
        CoachingApiClient.getSharedInstance(getActivity()).getMemberProfile(observable);
    }


    // Load coach profile views
    private void loadViews() {

        // Matches the indicator shown in onResume.
        UIUtil.dismissLoadingFragment(getActivity());

        // Show header, footer and main containers
        topContainer.setVisibility(View.VISIBLE);
        // Needed because loadViews runs after every resume; the header views in rootView are
        // updated in place instead.
        mainContainer.removeAllViews();

        // Load views and sections
        loadHeaderFooter();
        // The call order fixes the order of sections on screen: action plan, bullet points, about,
        // then reviews.
        loadActionPlan();
        loadBulletPointAboutCoachSection();
        loadAboutCoachSection();
        loadReviewsSection();

        if (scrollToBottom) {
            // Runs after all sections are added and scrolls to the y position given by the scroll
            // view's own bottom edge.
            scrllCoach.scrollTo(0, scrllCoach.getBottom());
        }
    }


    // Load coach profile info header and footer (button views)
    private void loadHeaderFooter() {

        // Looked up on each rebuild; setting the listeners again below replaces the earlier ones
        // rather than adding more.
        ImageView coachImage = (ImageView)rootView.findViewById(R.id.coach_img);
        TextView coachName = (TextView)rootView.findViewById(R.id.txt_coach_name);
        TextView ratingCount = (TextView)rootView.findViewById(R.id.txt_rating_count);
        TextView description = (TextView)rootView.findViewById(R.id.txt_description);
        Button messageButton = (Button)rootView.findViewById(R.id.message_button);
        Button dontShowButton = (Button)rootView.findViewById(R.id.dont_show_coach_button);
        Button bookButton = (Button)rootView.findViewById(R.id.book_session_button);
        SimpleRatingBar ratingBar = (SimpleRatingBar)rootView.findViewById(R.id.rating_bar);

        ImageUtil.loadUserImage(coachImage, coachProfileDisplay.getCoachProfile().getImgUrl());
        coachName.setText(coachProfileDisplay.getCoachProfile().getName());
        coachName.setFocusable(true);
        String descriptionStr = coachProfileDisplay.getCoachProfile().getDescription();
        // Long descriptions are cut: a 200-character text shows its first 140 characters plus
        // "...", 143 in all, while exactly 140 characters or a null value is set unchanged.
        if (descriptionStr != null && descriptionStr.length() > 140) {
            description.setText(descriptionStr.substring(0, 140) + "...");
        }
        else {
            description.setText(descriptionStr);
        }
        description.setFocusable(true);
        // A count of 12 shows "(12)"; the spoken description puts the same number into the plural
        // text in place of its placeholder string.
        ratingCount.setText("(" + coachProfileDisplay.getCoachProfile().getReviewsCount() + ")");
        ratingCount.setContentDescription(
                getString(R.string.number_of_sessions_plural).replace(getString(R.string.variable_string), String.valueOf(coachProfileDisplay.getCoachProfile().getReviewsCount()))
        );
        ratingCount.setFocusable(true);
        // A null rating shows zero stars and reads as "0"; a rating of 4.5 sets 4.5f and reads as
        // "4.5".
        ratingBar.setRating(coachProfileDisplay.getCoachProfile().getRating() == null ? 0 : coachProfileDisplay.getCoachProfile().getRating().floatValue());
        ratingBar.setContentDescription(
                getString(R.string.rating_description).replace(getString(R.string.variable_string),
                        coachProfileDisplay.getCoachProfile().getRating() == null ? "0" : coachProfileDisplay.getCoachProfile().getRating().toString())
        );
        ratingBar.setFocusable(true);

        // Show message button depending on coachProfileDisplay value
        if (coachProfileDisplay.getContactableByUser()) {
            // Only the button's visibility depends on this flag; its click listener is attached
            // either way.
            messageButton.setVisibility(View.VISIBLE);
        }
        else {
            messageButton.setVisibility(View.GONE);
        }

        // MESSAGE COACH ---------------------------------------------------------------------------
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coachingAnalytics.trackCoachProfileMessageCoachAction();
                // Tracked first, then the chat screen is opened with the coach profile under the
                // "coach" extra.
                Intent chatIntent = new Intent(getActivity(), CoachingMessageActivity.class);
                chatIntent.putExtra("coach", coachProfileDisplay.getCoachProfile());
                // Started from the fragment, so the result comes back to this fragment rather than
                // only to the activity.
                startActivityForResult(chatIntent, 54888);
            }
        });

        // BOOK APPOINTMENT ------------------------------------------------------------------------
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){


                // Checked before any coach condition: a member who has not completed a first
                // booking and has exactly one upcoming booking gets an alert; with two upcoming
                // bookings the coach checks below run instead.
                if (!memberProfile.getHasCompletedFirstBooking() && memberProfile.getUpcomingBookingsCount() == 1) {
                    UIUtil.alert(getContext(), getResources().getString(R.string.no_more_availability_msg_before_first_session));
                }
                else {
                    // We check if there is still availability for the user
                    if (!coachProfileDisplay.getCoachProfile().hasAvailability()) {
                        // No availability wins over the bookable check when both fail; the
                        // dialog's upper-cased button sends the user to the full coach list.
                        CoachingDialog.confirm(
                            getContext(),
                            getString(R.string.no_more_availability_title),
                            getString(R.string.no_more_availability_msg),
                            getString(R.string.see_more_coaches).toUpperCase(),
                            null,
                            null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    coachProfileFragmentActions.goToLoadAllCoaches();
                                }
                            },
                            null,
                            null
                        );
                    }
                    // We check if the user can book for this coach (limitation to 3 sessions)
                    else if (!coachProfileDisplay.getCoachProfile().getBookableByUser()) {
                        // Shown when the coach has availability but this member may not book them;
                        // the dialog's button leads back to the landing page.
                        CoachingDialog.confirm(
                            getContext(),
                            getString(R.string.only_3_sessions_title),
                            getString(R.string.only_3_sessions_msg),
                            getString(R.string.view_my_sessions),
                            null,
                            null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    coachProfileFragmentActions.goToLandingPage();
                                }
                            },
                            null,
                            null
                        );
                    }
                    else {
                        // The only branch that records the booking action and opens booking,
                        // passing the coach's id and name.
                        coachingAnalytics.trackCoachProfileBookCallAction();
                        coachProfileFragmentActions.goToBookSession(coachProfileDisplay.getCoachProfile().getId(), coachProfileDisplay.getCoachProfile().getName());
                    }
                }
            }
        });

        // DON'T SHOW THIS COACH -------------------------------------------------------------------
        dontShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        // The indicator is dismissed only on error; on success the host moves to
                        // the landing page instead.
                        UIUtil.showLoadingFragment(getActivity());

                        // We set the coach excluded
                        Subscriber observable = new Subscriber<List<ExcludedCoach>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the user stays on this profile with a network error
                                // alert.
                                UIUtil.dismissLoadingFragment(getActivity());
                                UIUtil.alert(getContext(), getString(R.string.networkError), getString(R.string.networkErrorMessage));
                            }

                            // The returned list itself is not read; any emission counts as
                            // success.
                            @Override
                            public void onNext(List<ExcludedCoach> excludedCoachList) {
                                // We return to coaching home
                                coachProfileFragmentActions.goToLandingPage();
                            }
                        };
                        // Tracked like the load requests, so leaving the view cancels a pending
                        // exclusion.
                        subscribersList.add(observable);
                        CoachingApiClient.getSharedInstance(getActivity()).setExcludedCoach(coachProfileDisplay.getCoachProfile().getId(), observable);
            }
        });
    }

    // Load current action plan if available
    private void loadActionPlan() {

        // We check if there is a current action plan (and that it has action items)
        if (coachProfileDisplay.getCurrentActionPlan() == null
                || coachProfileDisplay.getCurrentActionPlan().getObjects() == null
                || coachProfileDisplay.getCurrentActionPlan().getObjects().size() <= 0
                || ((ActionPlanDisplay) coachProfileDisplay.getCurrentActionPlan().getObjects().get(0)).getActionItems() == null
                || ((ActionPlanDisplay) coachProfileDisplay.getCurrentActionPlan().getObjects().get(0)).getActionItems().size() <= 0)
        {
            // The whole section, header included, is skipped unless there is a plan whose object
            // list is non-empty and whose first object, read as ActionPlanDisplay, has at least
            // one action item; only that first object is checked.
            return;
        }

        // Added only after the guard passes, so an empty plan leaves no orphan header.
        mainContainer.addCoachProfileHeader(getString(R.string.current_action_plans));

        // ACTION PLAN COACH BAR ---------------------------------------------------------------------------
        mainContainer.addActionPlanCoachHeader(coachProfileDisplay, coachingAnalytics);

        // ACTION PLAN MY ACTIONS ---------------------------------------------------------------------------
        mainContainer.addCoachingMoreButtonView(coachProfileDisplay, new View.OnClickListener() {
            // The button's content comes from the display data, and its click leads to the coach's
            // action plans.
            @Override
            public void onClick(View view) {
                coachingAnalytics.trackCoachProfilePastActionPlanAction();
                coachProfileFragmentActions.goToActionPlans(coachProfileDisplay.getCoachProfile());
            }
        });
    }

    // Coach profile fixed text/bullet point about coach section -----------------------------------
    private void loadBulletPointAboutCoachSection() {

        // ABOUT USER ---------------------------------------------------------------------------
        mainContainer.addCoachProfileHeader(
                getString(R.string.about_user).replace(getString(R.string.username_string),
                        coachProfileDisplay.getCoachProfile().getName() != null ? coachProfileDisplay.getCoachProfile().getName() : "")
        );

        // Add location information (only if available) ------------------------------------------
        if (coachProfileDisplay.getCoachProfile().getLocation() != null && !coachProfileDisplay.getCoachProfile().getLocation().isEmpty()) {
            // Both bullets use the same location string and appear only when it is non-null and
            // non-empty.
            mainContainer.addBulletPointItem(
                getString(R.string.lead_meetings_in).replace(getString(R.string.variable_string), coachProfileDisplay.getCoachProfile().getLocation())
            );
            mainContainer.addBulletPointItem(
                getString(R.string.located_in).replace(getString(R.string.variable_string), coachProfileDisplay.getCoachProfile().getLocation())
            );
        }

        // Add weight information (only if available) --------------------------------------------
        if (coachProfileDisplay.getCoachProfile().getWeightLost() != null
            && coachProfileDisplay.getCoachProfile().getWeightLostDurationYear() != null)
        {
            // Needs both values: a weight of 20 and a duration of 2 replace the weight and date
            // placeholders with "20" and "2"; if either is null the bullet is left out.
            String txt = getString(R.string.weight_loosed)
                    .replace(getString(R.string.weight_string), String.valueOf(coachProfileDisplay.getCoachProfile().getWeightLost()))
                    .replace(getString(R.string.date_string), String.valueOf(coachProfileDisplay.getCoachProfile().getWeightLostDurationYear()));
            mainContainer.addBulletPointItem(txt);
        }

        // Add kids information (only if available) -----------------------------------------------
        if (coachProfileDisplay.getCoachProfile().getNumKids() != null) {
            // The text comes from a config lookup keyed by the kids count as a string, e.g. "2"; a
            // count of zero is still looked up.
            mainContainer.addBulletPointItem(ConfigSingleton.getInstance().getKids(coachProfileDisplay.getCoachProfile().getNumKids().toString()));
        }

        // Add timezone information (only if available) ------------------------------------------
        if (coachProfileDisplay.getCoachProfile().getTimezone() != null && !coachProfileDisplay.getCoachProfile().getTimezone().isEmpty()) {
            // The timezone string is shown as it is, with no template around it.
            mainContainer.addBulletPointItem(coachProfileDisplay.getCoachProfile().getTimezone());
        }

        // Add language information (only if available) --------------------------------------------
        if (coachProfileDisplay.getCoachProfile().getLanguagesConfDisplayString() != null) {
            // Only null is checked here, so an empty language string still adds a bullet.
            mainContainer.addBulletPointItem(
                    getString(R.string.second_language)
                            .replace(getString(R.string.variable_string), coachProfileDisplay.getCoachProfile().getLanguagesConfDisplayString())
            );
        }
    }

    // Coach profile about coach section -----------------------------------------------------------
    private void loadAboutCoachSection() {

        // Add speciality information -------------------------------------------------------------
        mainContainer.addAboutCoach(getString(R.string.interests), coachProfileDisplay.getCoachProfile().getSpecialtiesConfDisplayString());

        // Add clientele information --------------------------------------------------------------
        mainContainer.addAboutCoach(getString(R.string.works_well_with), coachProfileDisplay.getCoachProfile().getClienteleConfDisplayString());

        // Add diet information -------------------------------------------------------------------
        mainContainer.addAboutCoach(getString(R.string.dietary_focus), coachProfileDisplay.getCoachProfile().getDietaryPrefsConfDisplayString());

        // Add interests information --------------------------------------------------------------
        mainContainer.addAboutCoach(getString(R.string.me_time_includes), coachProfileDisplay.getCoachProfile().getInterestsFormatted());
    }

    // Coach reviews -------------------------------------------------------------------------------
    private void loadReviewsSection() {

        // REVIEWS ---------------------------------------------------------------------------------
        mainContainer.addCoachProfileHeader(
                getString(R.string.coach_reviews).replace(getString(R.string.username_string),
                        coachProfileDisplay.getCoachProfile().getName() != null ? coachProfileDisplay.getCoachProfile().getName() : "")
        );

        // WITH REVIEWS ----------------------------------------------------------------------------
        if (coachProfileDisplay.getCoachReviews() != null
                && coachProfileDisplay.getCoachReviews().getObjects() != null
                && coachProfileDisplay.getCoachReviews().getObjects().size() > 0)
        {
            // First 2 reviews available for the coach
            mainContainer.addCoachReviewItem((Review) coachProfileDisplay.getCoachReviews().getObjects().get(0), new View.OnClickListener() {
                // The first review opens the write-review screen with the coach and that review,
                // started through the activity so the result goes to the activity, not this
                // fragment.
                @Override
                public void onClick(View view) {
                    Intent reviewIntent = new Intent(getActivity(), CoachingWriteReviewActivity.class);
                    reviewIntent.putExtra("coach", coachProfileDisplay.getCoachProfile());
                    reviewIntent.putExtra("review", (Serializable) coachProfileDisplay.getCoachReviews().getObjects().get(0));
                    getActivity().startActivityForResult(reviewIntent, 54891);
                }
            });
            // At most two reviews are shown: with one review only the first item appears, and with
            // five the first two do.
            if (coachProfileDisplay.getCoachReviews().getObjects().size() >= 2) {
                mainContainer.addCoachReviewItem((Review) coachProfileDisplay.getCoachReviews().getObjects().get(1), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent reviewIntent = new Intent(getActivity(), CoachingWriteReviewActivity.class);
                        reviewIntent.putExtra("coach", coachProfileDisplay.getCoachProfile());
                        reviewIntent.putExtra("review", (Serializable) coachProfileDisplay.getCoachReviews().getObjects().get(1));
                        getActivity().startActivityForResult(reviewIntent, 54891);
                    }
                });
            }
            // Added whenever at least one review exists, even if all of them are already shown.
            mainContainer.addCoachingMoreButtonView(getString(R.string.see_more_reviews), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    coachingAnalytics.trackCoachProfileMoreReviewAction();
                    coachProfileFragmentActions.goToReviews(coachProfileDisplay.getCoachProfile());
                }
            });
        }
        // WITHOUT REVIEWS -------------------------------------------------------------------------
        else {
            // Used when the review page, its object list or the list's contents are missing; this
            // view gets the whole display data and the analytics helper.
            mainContainer.addCoachProfileNoReviewsView(coachProfileDisplay, coachingAnalytics);
        }
    }
}
