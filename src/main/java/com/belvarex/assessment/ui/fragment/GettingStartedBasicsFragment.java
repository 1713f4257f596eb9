/*
 * Shows a six-item getting-started checklist with a percentage bar. Each time the fragment
 * resumes, it shows a loading indicator and asks OnboardingApi for all tutorials. The result fills
 * the bar and marks each row done or open, using the stored user, flags kept by ChecklistUtils and
 * the seen state of two tutorials. Pausing cancels a request that is still running. Tapping a row
 * opens the related screen or shows a not-supported message; the call and weigh-in rows also set
 * their completion flags before opening their screens.
 */
package com.belvarex.assessment.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvarex.assessment.R;
import com.belvarex.assessment.api.OnboardingApi;
import com.belvarex.assessment.model.TutorialType;
import com.belvarex.assessment.model.onboarding.OnboardingTutorials;
import com.belvarex.assessment.model.onboarding.Tutorial;
import com.belvarex.assessment.ui.activity.CustomizeProgramAboutYouActivity;
import com.belvarex.assessment.ui.activity.HolisticAssessmentActivity;
import com.belvarex.assessment.util.ChecklistUtils;
import com.belvarex.auth.api.AuthServicesFacade;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.ui.activity.CustomWebViewActivity;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;

import rx.Subscriber;

public class GettingStartedBasicsFragment extends BaseFragment {

  private OnboardingApi onboardingApi;
  /**
   * Both arrays hold one view per row, index 0 for row 1 through index 5 for row 6;
   * setItemComplete changes each pair together.
   */
  private View[] nextIconViews;
  private ImageView[] checkmarkViews;
  private ProgressBar checklistProgress;
  private TextView checklistProgressTotal;
  private UserStore userStore;
  /**
   * Holds the latest tutorials request so onPause can cancel it; each refresh replaces it.
   */
  private Subscriber<OnboardingTutorials> tutorialsSubscriber;

  public static GettingStartedBasicsFragment newInstance() {
    return new GettingStartedBasicsFragment();
  }

  @Override
  protected void trackPageName(AbstractAnalytics analytics) {
    //do nothing
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onboardingApi = new OnboardingApi(getActivity().getApplicationContext());
    userStore = new UserStore(getActivity());
  }

  @Override
  @Nullable
  public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.getting_started_basics_layout, container, false);
    wireUpViews(view);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, so returning from a screen opened by a row shows that row's updated
    // state.
    refresh();
  }

  @Override
  public void onPause() {
    // Dismisses the loading indicator only while the request is still open, because onCompleted or
    // onError has already dismissed it otherwise.
    if (tutorialsSubscriber != null && !tutorialsSubscriber.isUnsubscribed()) {
      tutorialsSubscriber.unsubscribe();
      UIUtil.dismissLoadingFragment(getActivity());
    }
    super.onPause();
  }

  private void wireUpViews(final View view) {
    checklistProgress = (ProgressBar) view.findViewById(R.id.getting_started_checklist_progress);
    checklistProgressTotal =
        (TextView) view.findViewById(R.id.getting_started_checklist_progress_total);

    checkmarkViews = new ImageView[6];
    checkmarkViews[0] = (ImageView) view.findViewById(R.id.checkmark_1);
    checkmarkViews[1] = (ImageView) view.findViewById(R.id.checkmark_2);
    checkmarkViews[2] = (ImageView) view.findViewById(R.id.checkmark_3);
    checkmarkViews[3] = (ImageView) view.findViewById(R.id.checkmark_4);
    checkmarkViews[4] = (ImageView) view.findViewById(R.id.checkmark_5);
    checkmarkViews[5] = (ImageView) view.findViewById(R.id.checkmark_6);

    nextIconViews = new View[6];
    nextIconViews[0] = view.findViewById(R.id.next_icon_1);
    nextIconViews[1] = view.findViewById(R.id.next_icon_2);
    nextIconViews[2] = view.findViewById(R.id.next_icon_3);
    nextIconViews[3] = view.findViewById(R.id.next_icon_4);
    nextIconViews[4] = view.findViewById(R.id.next_icon_5);
    nextIconViews[5] = view.findViewById(R.id.next_icon_6);

    // Captured once here and used later by the call row's click handler.
    final Activity activity = getActivity();

    view.findViewById(R.id.item_1_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        final Intent intent =
            new Intent(GettingStartedBasicsFragment.this.getActivity(), CustomizeProgramAboutYouActivity.class);
        startActivity(intent);
      }
    });
    view.findViewById(R.id.item_2_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        // Rows 2 and 3 only show a snackbar; the cast needs the host activity to be a
        // BaseActivity.
        redoTutorialNotSupported();
      }
    });
    view.findViewById(R.id.item_3_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        redoTutorialNotSupported();
      }
    });
    view.findViewById(R.id.item_4_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        final Intent intent =
            new Intent(GettingStartedBasicsFragment.this.getActivity(), HolisticAssessmentActivity.class);
        startActivity(intent);
      }
    });
    view.findViewById(R.id.item_5_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        // The free call counts as done as soon as the row is tapped, before any scheduling happens
        // in the web page.
        ChecklistUtils.setFreeCallCompleted(true);
        final String baseUrl = Host.COACHING.getUrl().toString();
        // Sets the login cookies for the coaching host before the web view loads the scheduler
        // page under that host.
        AuthServicesFacade.getSharedInstance().setLoginCookiesForWebview(activity.getApplicationContext(), baseUrl);
        CustomWebViewActivity.startWithNoHeaderAndFooter(activity, R.string.getting_started_call_title,
                                                         baseUrl + "members/scheduler/", true, null);
      }
    });
    view.findViewById(R.id.item_6_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        // The weigh-in day also counts as set as soon as the row is tapped.
        ChecklistUtils.setWeighInDayCompleted(true);
        final Intent intent = new Intent();
        // Names the target activity by its class name string rather than a class reference; if no
        // such activity is declared, startActivity throws ActivityNotFoundException.
        intent.setClassName(getActivity().getApplicationContext(),
                            "com.belvarex.journey.ui.activity.WeightSettingsActivity");
        startActivity(intent);
      }
    });
  }

  private void redoTutorialNotSupported() {
    ((BaseActivity) getActivity()).showSnackbar(getString(R.string.redo_tutorial_not_supported));
  }

  private void refresh() {
    final FragmentActivity activity = getActivity();
    UIUtil.showLoadingFragment(activity);
    // The new subscriber is stored in the field as it is passed in, so onPause can reach it while
    // the request runs.
    onboardingApi.getAllTutorials(tutorialsSubscriber = new Subscriber<OnboardingTutorials>() {
      @Override
      public void onCompleted() {
        UIUtil.dismissLoadingFragment(activity);
      }

      @Override
      public void onError(final Throwable e) {
        UIUtil.dismissLoadingFragment(activity);
        // Acknowledging the network-error alert finishes the whole host activity, not just this
        // fragment.
        UIUtil.alert(activity, activity.getString(R.string.networkError),
                     activity.getString(R.string.networkErrorMessage),
                     new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(final DialogInterface dialogInterface, final int i) {
                         activity.finish();
                       }
                     });
      }

      @Override
      public void onNext(final OnboardingTutorials onbTutorials) {
        // The bar is set before the rows; both methods read the user again from userStore rather
        // than keeping a copy.
        updateChecklistProgress(onbTutorials);
        updateChecklist(onbTutorials);
      }
    });
  }

  private void updateChecklistProgress(final OnboardingTutorials onbTutorials) {
    // The value is treated as a percentage from 0 to 100: it goes straight into the bar and into
    // the label with a percent sign.
    final int progress = ChecklistUtils.getChecklistProgress(userStore.readUser(), onbTutorials);
    checklistProgress.setProgress(progress);

    // At 0 the label is hidden rather than showing 0%.
    if (progress > 0) {
      checklistProgressTotal.setVisibility(View.VISIBLE);
      checklistProgressTotal.setText(String.valueOf(progress) + "%");
      // Measures the label with no size limits to learn its natural width before layout runs.
      checklistProgressTotal.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
      final int measuredWidth = checklistProgressTotal.getMeasuredWidth();
      // The bar width comes from the progress drawable's bounds; if those are still empty, the
      // margin becomes 0 through Math.max.
      final Rect rect = checklistProgress.getProgressDrawable().getBounds();
      final int width = rect.right - rect.left;
      final FrameLayout.LayoutParams layoutParams =
          (FrameLayout.LayoutParams) checklistProgressTotal.getLayoutParams();
      // Puts the label's right edge at the end of the filled part: 50% of a 400px bar with an 80px
      // label gives 200 - 80 = 120. Low percentages keep the label at the bar's left edge.
      layoutParams.leftMargin = Math.max(0, (int) (width * (progress / 100.0f)) - measuredWidth);
      checklistProgressTotal.requestLayout();
    } else {
      checklistProgressTotal.setVisibility(View.GONE);
    }
  }

  private void updateChecklist(final OnboardingTutorials onbTutorials) {
    final User user = userStore.readUser();
    // Four rows come from the user record and ChecklistUtils flags; the two tutorial rows are set
    // from the fetched list below.
    setItemComplete(ChecklistUtils.CheckListItem.COMPLETED_PROFILE.getValue(), user.isProfileCompleted());
    setItemComplete(ChecklistUtils.CheckListItem.COMPLETED_PERSONAL_ASSESSMENT.getValue(),
                    user.isHasCompletedPersonalAssessment());
    setItemComplete(ChecklistUtils.CheckListItem.SCHEDULED_FREE_CALL.getValue(),
                    ChecklistUtils.isFreeCallCompleted());
    setItemComplete(ChecklistUtils.CheckListItem.WEIGH_IN_DAY_SET.getValue(),
                    ChecklistUtils.isWeighInDayCompleted());

    final Tutorial[] tutorials = onbTutorials.getTutorials();
    // Only the TRACK_FOOD and MY_DAY_INTRO ids change a row, and other tutorials are ignored. A
    // repeated id leaves the last entry's state, and a missing one leaves its row unchanged.
    for (int i = 0; i < tutorials.length; ++i) {
      final Tutorial tutorial = tutorials[i];
      final int id = tutorial.getTutorialId();
      if (id == TutorialType.TRACK_FOOD.getTutorialId()) {
        setItemComplete(ChecklistUtils.CheckListItem.TRACKED_FIRST_FOOD_TUTORIAL.getValue(),
                        tutorial.getSeen());
      } else if (id == TutorialType.MY_DAY_INTRO.getTutorialId()) {
        setItemComplete(ChecklistUtils.CheckListItem.MY_DAY_TUTORIAL.getValue(),
                        tutorial.getSeen());
      }
    }
  }

  private void setItemComplete(final int index, final boolean isComplete) {
    // Checklist values count from 1 while the arrays count from 0, so value 3 addresses
    // checkmarkViews[2]; a value outside 1 to 6 throws ArrayIndexOutOfBoundsException.
    final int i = index - 1;
    // A done row gets a green checkmark and loses its next arrow; an open row shows a gray
    // checkmark and the arrow.
    if (isComplete) {
      checkmarkViews[i].setImageResource(R.drawable.ic_checkmark_green);
      nextIconViews[i].setVisibility(View.GONE);
    } else {
      checkmarkViews[i].setImageResource(R.drawable.ic_checkmark_gray);
      nextIconViews[i].setVisibility(View.VISIBLE);
    }
  }
}
