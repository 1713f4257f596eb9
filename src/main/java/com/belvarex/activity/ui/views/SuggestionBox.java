/*
 * Shows a goal suggestion card, found in the fragment's activity layout, as soon as the object is
 * constructed. An ordinary suggestion turns its title and body keys into string resource names and
 * shows both texts with a close button. A suggestion whose body contains "Week2" shows only a
 * fixed change-goal body with an arrow, and the card becomes clickable. The card fades to full
 * alpha and has its visibility updated when the fade ends; if the layout has no card, nothing is
 * shown.
 */
package com.belvarex.activity.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.activity.model.ActivityGoalSuggestion;
import com.belvarex.activity.ui.fragment.DashboardFragment;
import com.belvarex.foundation.ui.util.VisibilityUtil;

import java.util.Locale;

public class SuggestionBox {

    private final DashboardFragment        fragment;
    private final ActivityGoalSuggestion   goalSuggestion;
    private final View                     suggestionBox;

    public SuggestionBox(DashboardFragment fragment, ActivityGoalSuggestion goalSuggestion) {
        this.fragment = fragment;
        this.goalSuggestion = goalSuggestion;
        suggestionBox = fragment.getActivity().findViewById(R.id.suggestion_box);
        changeSuggestionBoxTypeAndShow(goalSuggestion);
    }

    private void changeSuggestionBoxTypeAndShow(ActivityGoalSuggestion currentSuggestion) {
        String title;
        CharSequence body;
        // The stored suggestion decides the branch while the title and body keys come from the
        // argument; the constructor passes the same object for both.
        if (!isWeek2Message(goalSuggestion)) {
            title = getSuggestionStringId(currentSuggestion.getTitle());
            body = getSuggestionStringId(currentSuggestion.getBody());
        } else {
            title = "";
            body = getString(R.string.dynamic_suggestion_change_goal);
        }
        // Without the card in the layout the texts are still resolved, but nothing is shown.
        if (suggestionBox != null) {
            setSuggestionFields(title, body, isWeek2Message(goalSuggestion));
            showSuggestionBox(true);
        }
    }

    public ActivityGoalSuggestion getGoalSuggestion() {
        return goalSuggestion;
    }

    public static boolean isWeek2Message(ActivityGoalSuggestion goalSuggestion) {
        String message = goalSuggestion.getBody();
        // A null body is treated as an ordinary suggestion.
        return message != null && message.contains("Week2");
    }

    private String getSuggestionStringId(String suggestion) {
        // Dots become underscores and the key is lowercased, e.g. "Goal.Up" looks up
        // dynamic_goals_goal_up; getIdentifier returns 0 when no such string exists.
        String title = suggestion.replaceAll("\\.", "_").toLowerCase(Locale.ROOT);
        return getString(fragment.getResources().getIdentifier("dynamic_goals_" + title, "string", fragment.getActivity().getPackageName()));
    }

    private void setSuggestionFields(CharSequence title, CharSequence body, boolean changeGoal) {
        TextView suggestionTitle = findTextViewById(R.id.suggestion_title);
        TextView suggestionBody = findTextViewById(R.id.suggestion_body);
        View suggestionView = suggestionBox.findViewById(R.id.suggestion_box_view);
        // The card is configured only when both text views exist. In change-goal mode the title
        // and close button are hidden and the arrow is shown, and otherwise the reverse; the body
        // is shown in both modes.
        if (suggestionTitle != null && suggestionBody != null) {
            suggestionView.setClickable(changeGoal);
            showView(R.id.suggestion_close_button, !changeGoal);
            showView(R.id.arrow, changeGoal);
            setTextAndShow(suggestionTitle, title, !changeGoal ? true : false);
            setTextAndShow(suggestionBody, body, true);
        }
    }

    private TextView findTextViewById(int layoutId) {
        return (TextView) fragment.getActivity().findViewById(layoutId);
    }

    private void setTextAndShow(TextView textView, CharSequence value, boolean visibilityValue) {
        textView.setText(value);
        VisibilityUtil.gone(textView).orVisibleIf(visibilityValue);
    }

    private void showView(int layoutId, boolean isVisible) {
        // Views missing from the layout are skipped rather than failing.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        View view = fragment.getActivity().findViewById(layoutId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void showSuggestionBox(final boolean changeGoal) {
        // The flag picks the target alpha, 1 or 0, and is also passed to the visibility call that
        // runs when the 500 ms fade ends.
        float alpha = changeGoal ? 1f : 0f;
        suggestionBox.animate().alpha(alpha).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                VisibilityUtil.gone(suggestionBox).orVisibleIf(changeGoal);
            }
        });
    }

    private String getString(int resId) {
        return fragment.getString(resId);
    }
}
