/*
 * Two-step onboarding screen that explains FitPoints, then previews the daily dashboard. The view
 * is inflated hidden. After dependencies are injected, it sends the NUMBER_OF_DAYS,
 * NUMBER_OF_MINUTES and INTENSITY arguments to the onboarding client to get a suggested weekly
 * goal. The result, or a fallback of 1, fills three styled bubbles and the title before the view
 * is revealed. On success the goal is saved, then a "yes" additional setting, then a local
 * preference, each only after the previous call succeeds. The button's first press switches to
 * sample dashboard numbers; a second press hands control back to the host through
 * FitPointsActions.
 */
package com.belvarex.activity.onboarding.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.belvarex.activity.R;
import com.belvarex.activity.common.ActivitySingleton;
import com.belvarex.activity.common.span.CustomTypeFaceSpan;
import com.belvarex.activity.onboarding.FitPointsActions;
import com.belvarex.activity.onboarding.model.ActivityGoal;
import com.belvarex.activity.onboarding.model.ActivityGoalSuggestion;
import com.belvarex.activity.onboarding.network.FitnessOnboardingClient;
import com.belvarex.activity.settings.model.ActivitySettings;
import com.belvarex.activity.settings.model.AdditionalSettings;
import com.belvarex.activity.settings.network.ActivitySettingsClient;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.FontUtil;
import com.belvarex.foundation.util.StringUtil;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class FitPointsExplanationFragment extends BaseFragment {

    /**
     * The bundle should carry the three onboarding answers read in getActivityMetrics; any missing
     * key is read as 0.
     */
    public static FitPointsExplanationFragment newInstance(Bundle bundle) {
        FitPointsExplanationFragment fragment = new FitPointsExplanationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private View rootView;
    /**
     * False while the FitPoints explanation is on screen; the first button press sets it, so the
     * next press finishes the screen.
     */
    private boolean nextPressed = false;
    /**
     * Set from the suggestion or the fallback in populateViews, and reused by the dashboard
     * preview on the first button press.
     */
    private int weeklyPoints;
    private FitPointsActions fitPointsActions;

    @Inject
    ActivitySettingsClient settingsClient;

    @Inject
    FitnessOnboardingClient onboardingClient;

    @Inject
    UserPreferencesManager userPreferencesManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FitPointsActions is only logged and leaves
        // fitPointsActions null.
        if (context instanceof FitPointsActions) {
            fitPointsActions = (FitPointsActions)context;
        } else {
            Timber.e("Must implement FitPointsActions");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_fitpoints_explanation, container, false);
        // Kept hidden until populateViews has filled the bubbles, so the layout's default texts
        // never appear.
        rootView.setVisibility(View.GONE);
        setButtonListener();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before getActivityMetrics, which uses the injected onboarding and settings
        // clients.
        ActivitySingleton.getComponent(getActivity()).inject(this);
        getActivityMetrics();
    }

    private void getActivityMetrics() {
        UIUtil.showLoadingFragment(getActivity());
        int numberOfDays = getArguments().getInt("NUMBER_OF_DAYS", 0);
        int numberOfMinutes = getArguments().getInt("NUMBER_OF_MINUTES", 0);
        int intensity = getArguments().getInt("INTENSITY", 0);

        onboardingClient.calculateInitialActivityGoal(
                String.valueOf(numberOfDays),
                String.valueOf(numberOfMinutes),
                String.valueOf(intensity + 1),
                new SingleSubscriber<ActivityGoalSuggestion>() {
                    @Override
                    public void onSuccess(ActivityGoalSuggestion value) {
                        populateViews(value);
                        // The goal is saved only when a suggestion arrives; after an error the
                        // screen still appears with the fallback, but nothing is stored.
                        saveInitialActivityGoal(value.getWeeklyPoints());
                    }

                    @Override
                    public void onError(Throwable error) {
                        populateViews(null);
                    }
                });
    }

    private void saveInitialActivityGoal(int fitPoints) {
        settingsClient.setWeeklyActivityGoal(fitPoints, new SingleSubscriber<ActivityGoal>() {
            @Override
            public void onSuccess(ActivityGoal value) {
                // The explanation flag is written only after the goal is saved; an error here is
                // ignored, so neither the flag nor the preference is set.
                setFitpointsExplanationBoolean();
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    private void setFitpointsExplanationBoolean() {
        ActivitySettings activitySettings = new ActivitySettings();
        activitySettings.setAdditionalSettings(new AdditionalSettings("yes"));

        settingsClient.setAdditionalSettings(activitySettings, new SingleSubscriber<ActivitySettings>() {
            @Override
            public void onSuccess(ActivitySettings value) {
                // This local preference is written only once the server has accepted the
                // additional settings.
                userPreferencesManager.putBoolean("HAS_SEEN_FIT_POINTS_EXPLANATION", true);
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    private void populateViews(ActivityGoalSuggestion activityGoalSuggestion) {
        // The response can arrive after the fragment has been detached; the views are then left
        // alone, but the loading indicator is still dismissed below.
        if (isAdded()) {
            // A failed request passes null, and the screen then shows a goal of 1.
            this.weeklyPoints = activityGoalSuggestion != null ? activityGoalSuggestion.getWeeklyPoints() : 1;

            // The placeholders are replaced as text because a %d format would not accept the dash;
            // with weeklyPoints 150 the first placeholder becomes "—" and the second becomes
            // "150".
            String bubbleFirstLine = getString(R.string.of)
                    .replace("%1$d", "—")
                    .replace("%2$d", String.valueOf(this.weeklyPoints));
            setPrimaryBubbleText(bubbleFirstLine);

            // The dash marks these two values as unknown, and the span helpers colour any first
            // line that contains it differently.
            setSecondaryBubbleText(R.id.bubble_right, "—", R.string.steps);
            setSecondaryBubbleText(R.id.bubble_middle, "—", R.string.minutes);

            setTextOfTextView(R.id.tip_title, getString(R.string.activity_weekly_fitpoints_goal,this.weeklyPoints));

            rootView.setVisibility(View.VISIBLE);
        }

        UIUtil.dismissLoadingFragment(getActivity());

    }

    private void setButtonListener() {
        View nextButton = rootView.findViewById(R.id.tip_button);
        nextButton.setOnClickListener(view -> {
            if (!nextPressed) {
                nextPressed = true;

                ((TextView)view).setText(getString(R.string.ok));
                // The preview uses the real format call with a sample count of 1 against the
                // user's weekly goal.
                setPrimaryBubbleText(getString(R.string.of, 1, this.weeklyPoints));

                setSecondaryBubbleText(R.id.bubble_right, String.valueOf(895), R.string.steps);
                setSecondaryBubbleText(R.id.bubble_middle, String.valueOf(10), R.string.minutes);

                // setTranslationX sets an absolute offset, so this places the pointer 57 dp from
                // its layout position rather than adding to an earlier shift.
                translatePointerBy(57);

                TextView title =  rootView.findViewById(R.id.tip_title);
                title.setText(R.string.activity_my_day_dashboard);

                TextView description =  rootView.findViewById(R.id.tip_description);
                description.setText(R.string.activity_my_day_dashboard_description);
            }  else {
                // Second and later presses go to the host; this needs onAttach to have found
                // FitPointsActions on the host.
                fitPointsActions.onSeenFitPoints();
            }
        });
    }

    private void translatePointerBy(int translationXInDp) {
        // The offset is given in dp and converted here, so the shift looks the same across screen
        // densities.
        float pixelValue = UIUtil.convertDPToPixels(getContext(), translationXInDp);
        View pointer = rootView.findViewById(R.id.explanation_pointer);
        pointer.setTranslationX(pixelValue);
    }

    private void setSecondaryBubbleText(int viewId, String number, @StringRes int resId) {
        // The number and the label are joined by a newline because getMiddleAndRightSpannable
        // splits on it to find the number line.
        String formattedString = number + "\n" + StringUtil.capitalize(getString(resId));
        setTextOfTextView(viewId, getMiddleAndRightSpannable(formattedString));
    }

    private void setPrimaryBubbleText(String string) {
        // getLeftBubbleSpannable needs the newline added here; without it layoutSplit[1] would not
        // exist.
        String formattedString = string + "\n" + getString(R.string.fitpoints_no_tm);
        setTextOfTextView(R.id.bubble_left, getLeftBubbleSpannable(formattedString));
    }

    private void setTextOfTextView(int viewId, CharSequence charSequence) {
        TextView textView = rootView.findViewById(viewId);
        textView.setText(charSequence);
    }

    // The first word of the first line is the enlarged count; the line after the break is the FitPoints label
    private CharSequence getLeftBubbleSpannable(String originalText) {
        // The pattern "\n+" collapses repeated newlines, so layoutSplit[1] is always the label
        // line that setPrimaryBubbleText appends.
        String[] layoutSplit = originalText.split("\\n+");
        // Only the first whitespace-separated word of the first line is enlarged; for a line
        // starting "12 of" that word is "12".
        String firstLine = layoutSplit[0].split("\\s+")[0];
        String secondLine = layoutSplit[1]; //Fit Points
        // Words shorter than 4 characters are scaled 3.3x and longer ones 2.5x, so "—" gets 3.3
        // and "1000" gets 2.5.
        float relativeFirstLineSize = firstLine.length() < 4 ? 3.3f : 2.5f;
        // startOffset is where the label line begins, and it ends the range that the light and
        // grey spans cover.
        int startOffset = originalText.indexOf(secondLine);

        SpannableStringBuilder builder = new SpannableStringBuilder(originalText);

        if (firstLine.contains("—")) {
            ForegroundColorSpan redFont = new ForegroundColorSpan(getColor(R.color.ww540));
            builder.setSpan(redFont, 0, firstLine.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Bold covers the whole text first; the narrower spans added afterwards restyle the rest
        // of the first line and the label.
        builder.setSpan(getTypeFaceSpan(Typeface.BOLD), 0, originalText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        CustomTypeFaceSpan lightSpan = getTypeFaceSpan(Typeface.NORMAL);
        // Covers everything from the end of the first word through the newline, so only the
        // leading number keeps the bold, enlarged style.
        builder.setSpan(lightSpan, firstLine.length(), startOffset, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan greySpan = new ForegroundColorSpan(getColor(R.color.ww560));
        builder.setSpan(greySpan, firstLine.length(), startOffset, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        RelativeSizeSpan relFirstLineSpan = new RelativeSizeSpan(relativeFirstLineSize);
        builder.setSpan(relFirstLineSpan, 0, firstLine.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The label line is drawn slightly smaller (0.9x) in colour ww000.
        RelativeSizeSpan relThirdLineSpan = new RelativeSizeSpan(0.9f);
        builder.setSpan(relThirdLineSpan, startOffset, originalText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getColor(R.color.ww000));
        builder.setSpan(blackSpan, startOffset, originalText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return builder;
    }

    private int getColor (@ColorRes int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    private CustomTypeFaceSpan getTypeFaceSpan(int style) {
        return new CustomTypeFaceSpan(FontUtil.getTypeface(getContext(), style));
    }

    private CharSequence getMiddleAndRightSpannable(String originalText) {
        String[] layoutSplit = originalText.split("\\n+");
        String firstLine = layoutSplit[0];
        // First lines shorter than 5 characters are scaled 1.5x and longer ones 1.3x, so "895"
        // gets 1.5 and "10000" gets 1.3.
        float relativeFirstLineSize = firstLine.length() < 5 ? 1.5f : 1.3f;

        SpannableStringBuilder builder = new SpannableStringBuilder(originalText);

        CustomTypeFaceSpan boldSpan = getTypeFaceSpan(Typeface.BOLD);
        builder.setSpan(boldSpan, 0, layoutSplit[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan blackSpan;
        // A dash placeholder gets colour ww540, matching the left bubble; real numbers get ww110.
        if (firstLine.contains("—")) {
            blackSpan = new ForegroundColorSpan(getColor(R.color.ww540));
        } else {
            blackSpan = new ForegroundColorSpan(getColor(R.color.ww110));
        }

        builder.setSpan(blackSpan, 0, layoutSplit[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // FontUtil font style 4
        CustomTypeFaceSpan heavySpan = getTypeFaceSpan(4);
        // The range starts at the newline, so the label and its line break get the weight-4 face
        // while the number keeps bold.
        builder.setSpan(heavySpan, layoutSplit[0].length(), originalText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        RelativeSizeSpan relFirstLineSpan = new RelativeSizeSpan(relativeFirstLineSize);
        builder.setSpan(relFirstLineSpan, 0, layoutSplit[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Left empty, so no page name is reported for this screen.
     */
    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }
}
