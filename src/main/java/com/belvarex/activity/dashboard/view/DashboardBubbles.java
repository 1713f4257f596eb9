/*
 * Shows weekly fit points, steps and active minutes in three bubbles on a dashboard, and animates
 * them. Each populateMetricsBubbles call builds two-line texts, "value\nunit", and puts the
 * current type's metric in the left bubble. It then picks one of four screens: empty state, first
 * fly-in, fly-in back from the trophy, or trophy. The fields currentAnimation,
 * initialAnimationSeen and actionTakenByUser tie this together. Animator listeners and delayed
 * callbacks read them to decide whether to fly the bubbles back in. Tapping the middle or right
 * bubble changes the dashboard type, refreshes the dashboard and spins the bubbles into their new
 * slots.
 */
package com.belvarex.activity.dashboard.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.belvarex.activity.R;
import com.belvarex.activity.common.span.CustomTypeFaceSpan;
import com.belvarex.activity.dashboard.fragment.DashboardFragment;
import com.belvarex.activity.dashboard.model.ActivityMetrics;
import com.belvarex.activity.dashboard.model.DashboardMetric;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.StringUtil;

import java.text.NumberFormat;

/**
 * Handle dashboard bubbles and animations
 */
public class DashboardBubbles {

    /**
     * Becomes true once the first fly-in and wobble end, or at once on the first empty state.
     * Until then, touches are ignored and initBubblePositions may still take its snapshot.
     */
    boolean initialAnimationSeen = false;
    /**
     * Set by any touch once the first animation has been seen. While it is true, the delayed
     * second wobble is skipped.
     */
    private boolean actionTakenByUser = false;
    /**
     * Tracks which animated screen is active. Listeners update it when animations start and end.
     * The delayed callbacks check it, so a fly-in that has already happened stops a later one from
     * starting.
     */
    private Animation currentAnimation;

    private enum Animation {
        FLY_IN, FLY_OUT, SPIN, TROPHY, EMPTY_STATE, NO_ANIMATION;

        /**
         * Linear scan over the given values. Returns false when no values are passed.
         */
        private boolean isAnyOf(Animation... animations) {
            for (Animation animation : animations) {
                if (this == animation) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Names the tapped bubble whose metric moves into the left slot. It selects which of the two
     * rotation set-ups the spin uses.
     */
    private enum SpinMode {MIDDLE_BUBBLE_HERO, RIGHT_BUBBLE_HERO}

    // Fragment and views
    private final DashboardFragment fragment;
    /**
     * Container view whose bounds set the off-screen targets for the fly-in and fly-out.
     */
    private final View bubbleDashboard;
    private TextView leftBubble, middleBubble, rightBubble;
    private TextView heroBody;
    private ImageView heroImage;

    /**
     * Supplies the fragment, the weekly metrics and the current type. It also refreshes the
     * dashboard and fades views in and out.
     */
    private final BubblesDashboard dashboard;

    // Bubble coordinates
    private Point leftBubbleCoordinates, middleBubbleCoordinates, rightBubbleCoordinates;

    // Bubble text
    private String fitPointsText = "", stepsText = "", minutesText = "";

    /**
     * The touch listeners are installed here, but they ignore events until initialAnimationSeen is
     * set.
     */
    public DashboardBubbles(BubblesDashboard dashboard) {
        this.dashboard = dashboard;
        fragment = dashboard.getFragment();
        bubbleDashboard = dashboard.getBubblesDashboardView();
        leftBubble = bubbleDashboard.findViewById(R.id.bubble_left);
        middleBubble = bubbleDashboard.findViewById(R.id.bubble_middle);
        rightBubble = bubbleDashboard.findViewById(R.id.bubble_right);
        heroBody = bubbleDashboard.findViewById(R.id.trophy_body);
        heroImage = bubbleDashboard.findViewById(R.id.hero_image);
        // NO_ANIMATION is the idle state. The second wobble only plays in this state, and each
        // fly-in or spin returns to it when it ends.
        currentAnimation = Animation.NO_ANIMATION;

        initTouchListeners();
    }

    /**
     * Each bubble gets its own listener, which holds that bubble. This lets the ACTION_UP branch
     * tell by equality which bubble was released.
     */
    private void initTouchListeners() {
        leftBubble.setOnTouchListener(getBubbleTouchListener(leftBubble));
        middleBubble.setOnTouchListener(getBubbleTouchListener(middleBubble));
        rightBubble.setOnTouchListener(getBubbleTouchListener(rightBubble));
    }

    /**
     * Records the laid-out resting positions that the fly-in and spin animations return to. Only
     * animateBubblesIfNeeded calls this, and only before the first animation, so the bubbles have
     * not yet been moved off screen. The float-to-int casts drop the fraction.
     */
    private void initBubblePositions() {
        leftBubbleCoordinates = new Point((int) leftBubble.getX(), (int) leftBubble.getY());
        middleBubbleCoordinates = new Point((int) middleBubble.getX(), (int) middleBubble.getY());
        rightBubbleCoordinates = new Point((int) rightBubble.getX(), (int) rightBubble.getY());
    }

    /**
     * Init integer metrics as string for the views
     *
     * @param activityMetrics weekly values
     */
    private void initBubbleStrings(ActivityMetrics activityMetrics) {

        DashboardMetric fitPointsMetric = activityMetrics.getFitPoints();
        DashboardMetric stepsMetric = activityMetrics.getSteps();
        DashboardMetric minutesMetric = activityMetrics.getActiveMinutes();
        // Each text is cleared first, so a null metric leaves its text empty, since the field is
        // only assigned inside the check.
        fitPointsText = stepsText = minutesText = "";
        if (fitPointsMetric != null) {
            int fitPointsWeekly = fitPointsMetric.getWeeklyValue();
            // With a goal, the value and goal are formatted through R.string.of. Otherwise the
            // plain number is used. In both cases, getWeeklyValue replaces it with an em dash when
            // the weekly value is 0, so 0 fit points gives "—" followed by the unit.
            String fitPointsFormat = dashboard.showGoal() ? getString(R.string.of, fitPointsWeekly, fitPointsMetric.getWeeklyGoal()) : String.valueOf(fitPointsWeekly);
            // cut returns "" if either part is empty, for example when the fragment is detached
            // and getString returns "". That empty text later stops populateMetricsBubbles from
            // drawing anything.
            fitPointsText = cut(getWeeklyValue(fitPointsWeekly, fitPointsFormat), getString(R.string.fitpoints_no_tm));
        }
        if (stepsMetric != null) {
            int steps = stepsMetric.getWeeklyValue();
            // The integer instance of the default locale adds grouping. For example, 12345 becomes
            // "12,345" in an English locale. A zero still becomes the em dash.
            String stepsText1 = getWeeklyValue(steps, NumberFormat.getIntegerInstance().format(steps));
            String stepsText2 = capitalize(getString(R.string.steps));
            stepsText = cut(stepsText1, stepsText2);

        }
        if (minutesMetric != null) {
            int activeMinutes = minutesMetric.getWeeklyValue();
            String minutesText1 = getWeeklyValue(activeMinutes, NumberFormat.getIntegerInstance().format(activeMinutes));
            String minutesText2 = capitalize(getString(R.string.minutes));
            minutesText = cut(minutesText1, minutesText2);

        }
    }

    // Touch handling

    /**
     * Bubble touch listener for every bubble. Finds the view that has been touched, and sets a push down feeling to it.
     *
     * @param bubble clicked
     * @return the touch listener for the bubble
     */
    private View.OnTouchListener getBubbleTouchListener(final TextView bubble) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Before the first animation finishes, every event is still consumed, but nothing
                // else happens.
                if (initialAnimationSeen) {
                    // Any touch event counts as interaction, even a cancelled press, so the
                    // delayed second wobble will not play.
                    actionTakenByUser =true;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Pressing shrinks the bubble to 90% from its current scale, to give a
                            // pushed-down feel.
                            getScaleAnimator(bubble, 0.9f).start();
                            break;
                        case MotionEvent.ACTION_UP:
                            /* The user creates a bubble pop with a wobble effect.
                               If the trophy screen is showing, this bubble pop brings
                               the bubbles back, so we reset the animation which does that.
                             */
                            if (bubble.equals(leftBubble)) {
                                // Keyframes run from the pressed 0.9 back through 1, overshoot to
                                // 1.1, and settle at 1.
                                AnimatorSet animatorSet = getScaleAnimator(bubble, 0.9f, 1f, 1.1f, 1f);
                                animatorSet.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        if (currentAnimation == Animation.TROPHY)
                                            resetAnimationIfNeeded();
                                    }
                                });
                                animatorSet.start();
                            }

                            // In every layout, the type this switch picks is the metric shown in
                            // the middle bubble. For example, under FITPOINTS the middle shows
                            // minutes, so a tap makes MINUTES current and minutes moves to the
                            // left bubble.
                            if (bubble.equals(middleBubble)) {
                                switch (dashboard.getCurrentType()) {
                                    case FITPOINTS:
                                        dashboard.setCurrentType(BubblesDashboard.Type.MINUTES);
                                        break;
                                    case STEPS:
                                        dashboard.setCurrentType(BubblesDashboard.Type.FITPOINTS);
                                        break;
                                    case MINUTES:
                                        dashboard.setCurrentType(BubblesDashboard.Type.STEPS);
                                        break;
                                    default:
                                        break;
                                }
                                onBubbleAction(SpinMode.MIDDLE_BUBBLE_HERO);
                            }

                            // Picks the metric shown in the right bubble under the current layout.
                            // For example, under FITPOINTS the right shows steps, so a tap makes
                            // STEPS current.
                            if (bubble.equals(rightBubble)) {
                                switch (dashboard.getCurrentType()) {
                                    case FITPOINTS:
                                        dashboard.setCurrentType(BubblesDashboard.Type.STEPS);
                                        break;
                                    case STEPS:
                                        dashboard.setCurrentType(BubblesDashboard.Type.MINUTES);
                                        break;
                                    case MINUTES:
                                        dashboard.setCurrentType(BubblesDashboard.Type.FITPOINTS);
                                        break;
                                    default:
                                        break;
                                }
                                onBubbleAction(SpinMode.RIGHT_BUBBLE_HERO);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            // A cancelled press only undoes the press-down scale. A released
                            // middle or right bubble instead gets its scale from the spin.
                            getScaleAnimator(bubble, 1f).start();
                            break;
                    }
                }
                // Returning true consumes every event, so this listener receives the whole gesture
                // (down, up, cancel) for the bubble.
                return true;
            }
        };
    }

    /**
     * Flies the bubbles back in when the trophy or the empty state is showing
     */
    public void resetAnimationIfNeeded() {
        // Only the trophy and empty screens have the bubbles off screen. In any other state,
        // including SPIN, this does nothing.
        if (currentAnimation.isAnyOf(Animation.TROPHY, Animation.EMPTY_STATE)) {
            getFlyInSet().start();
        }
    }

    /**
     * Clicks are disabled until the spin ends, so a second tap cannot start an overlapping spin.
     * SPIN is set before the refresh. If the refresh reaches animateBubblesIfNeeded, it then takes
     * the no-op reset branch instead of showing the trophy. The spin is built after the refresh
     * call.
     */
    private void onBubbleAction(SpinMode spinMode) {
        setBubblesClickable(false);
        currentAnimation = Animation.SPIN;
        dashboard.refreshDashboard();
        spinBubbles(spinMode);
    }

    // Spin the bubbles

    /**
     * Rotates all of the bubbles and changes its sizes.
     */
    private void spinBubbles(SpinMode spinMode) {
        getBubblesSpinAnimator(spinMode).start();
    }

    /**
     * The default branch keeps an empty set. The shared listener re-enables the bubbles and
     * returns to NO_ANIMATION when whichever spin set ends.
     */
    private AnimatorSet getBubblesSpinAnimator(SpinMode spinMode) {
        AnimatorSet animatorSet = new AnimatorSet();
        switch (spinMode) {
            case MIDDLE_BUBBLE_HERO:
                animatorSet = setupMiddleBubbleAnimator();
                break;
            case RIGHT_BUBBLE_HERO:
                animatorSet = setupRightBubbleAnimator();
                break;
            default:
                break;
        }

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                currentAnimation = Animation.SPIN;
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimation = Animation.NO_ANIMATION;
                setBubblesClickable(true);
                super.onAnimationEnd(animation);
            }
        });

        return animatorSet;
    }

    /**
     * Middle tap: the left bubble starts in the middle slot and grows with a wobble. The middle
     * bubble starts in the right slot, and the right bubble starts in the left slot. Each then
     * slides back to its own position, which makes it look as if all three rotated one slot to the
     * left.
     */
    private AnimatorSet setupMiddleBubbleAnimator() {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(getBubbleSpinAnimation(leftBubble, middleBubbleCoordinates, 2f / 3, 0.6f, 1f, 1.1f, 1f),
                getBubbleSpinAnimation(middleBubble, rightBubbleCoordinates, 1.2017543f, 1f),
                getBubbleSpinAnimation(rightBubble, leftBubbleCoordinates, 1.2481751f, 1f));

        return animatorSet;
    }

    /**
     * Right tap: the left bubble starts in the right slot, the middle bubble in the left slot and
     * the right bubble in the middle slot. All three then slide to their own positions.
     */
    private AnimatorSet setupRightBubbleAnimator() {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(getBubbleSpinAnimation(leftBubble, rightBubbleCoordinates, 0.8011696f, 0.7210526f, 1f, 1.1f, 1f),
                getBubbleSpinAnimation(middleBubble, leftBubbleCoordinates, 1.5f, 1f),
                getBubbleSpinAnimation(rightBubble, middleBubbleCoordinates, 0.8321168f, 1f));

        return animatorSet;
    }

    /**
     * Creates a set of animations for one bubble
     *
     * @param bubble      to be spun
     * @param coordinates coordinates the bubble starts from
     * @param size        starting scale of the bubble
     * @param values      scale values for the ObjectAnimator
     * @return AnimatorSet for this animation
     */
    private AnimatorSet getBubbleSpinAnimation(final View bubble, final Point coordinates, float size, float... values) {
        // The bubble's current position is the end point of the animation. The bubble must be at
        // rest when this is built, or it will slide to the wrong place.
        Point initialCoordinates = new Point((int) bubble.getX(), (int) bubble.getY());

        // Scaling with the default center pivot shrinks the view evenly on both sides. For
        // example, width 300 at scale 2/3 draws 200 wide, which gives a diff of 50. Moving x back
        // by 50 lines the visible left edge up with the target slot.
        float xSizeDiff = (bubble.getWidth() - bubble.getWidth() * size) / 2;
        float ySizeDiff = (bubble.getHeight() - bubble.getHeight() * size) / 2;

        // The jump to the start slot happens at once, when the set is built rather than when it
        // starts.
        bubble.setX(coordinates.x - xSizeDiff);
        bubble.setY(coordinates.y - ySizeDiff);

        // Set new sizes
        bubble.setScaleX(size);
        bubble.setScaleY(size);

        AnimatorSet animatorSet = new AnimatorSet();

        // The x and y animators get a single value, so they animate from the jumped position back
        // to the recorded one. The scale animators run the given keyframes.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(bubble, "scaleX", values),
                ObjectAnimator.ofFloat(bubble, "scaleY", values),
                ObjectAnimator.ofFloat(bubble, "x", initialCoordinates.x),
                ObjectAnimator.ofFloat(bubble, "y", initialCoordinates.y)
        );

        return animatorSet;
    }

    /**
     * Public entry point. If any of the three texts comes out empty, because a metric is null or
     * the fragment is not usable, the bubbles are neither updated nor animated.
     */
    public void populateMetricsBubbles(BubblesDashboard.Type currentType, ActivityMetrics activityMetrics) {
        initBubbleStrings(activityMetrics);
        if (!isAnyEmpty(fitPointsText, stepsText, minutesText)) {
            populateBubblesWithText(currentType, activityMetrics);
        }
    }

    private void populateBubblesWithText(BubblesDashboard.Type currentType, ActivityMetrics activityMetrics) {
        // All three metrics are used without a null check. The non-empty texts checked by the
        // caller can only come from non-null metrics.
        DashboardMetric fitPointsMetric = activityMetrics.getFitPoints();
        final String fitPointsADA;
        if (showGoal()) {
            fitPointsADA = getString(R.string.ada_weekly_fitpoints_goal, fitPointsMetric.getWeeklyValue(), fitPointsMetric.getWeeklyGoal());
        } else {
            fitPointsADA = getString(R.string.ada_weekly_fitpoints_no_goal, fitPointsMetric.getWeeklyValue());
        }

        String stepsADA = getString(R.string.ada_weekly_steps, activityMetrics.getSteps().getWeeklyValue());
        String minutesADA = getString(R.string.ada_weekly_minutes, activityMetrics.getActiveMinutes().getWeeklyValue());

        // The current type always goes in the left bubble, and the other two follow a fixed
        // rotation. The content descriptions follow the same order. FITPOINTS and any other value
        // use the default branch.
        switch (currentType) {
            case STEPS:
                setBubbleText(stepsText, fitPointsText, minutesText);
                setUpADASupport(stepsADA, fitPointsADA, minutesADA);
                break;
            case MINUTES:
                setBubbleText(minutesText, stepsText, fitPointsText);
                setUpADASupport(minutesADA, stepsADA, fitPointsADA);
                break;
            default:
                setBubbleText(fitPointsText, minutesText, stepsText);
                setUpADASupport(fitPointsADA, minutesADA, stepsADA);
                break;
        }

        animateBubblesIfNeeded();
    }

    /**
     * The screens are checked in priority order. An empty week always wins, then the first fly-in.
     * During a spin or the trophy, it resets, which is a no-op for SPIN. Otherwise it checks for a
     * trophy, which itself falls back to a reset.
     */
    private void animateBubblesIfNeeded() {

        if (!initialAnimationSeen)
            initBubblePositions();

        // Animated empty state
        if (isWeeklyLogEmpty()) {
            showEmptyState();
        } else if (!initialAnimationSeen)
            // Initial fly in for the bubbles
            playInitialFlyIn();
         else if (currentAnimation == Animation.SPIN || currentAnimation == Animation.TROPHY)
            resetAnimationIfNeeded();
         else
            showTrophyIfNeeded();
    }

    /**
     * Only the middle and right bubbles are disabled, and the left bubble keeps receiving touches.
     * On the first load the bubbles jump off screen without animating. Later, an animated fly-out
     * is used. If the empty state is already showing, only the text is refreshed.
     */
    private void showEmptyState() {
        setViewsClickable(false, middleBubble, rightBubble);
        if (!initialAnimationSeen) {
            moveBubbles(BubblesPosition.ALL_OUT_OF_VIEW);
            // Marking the first animation as seen here turns on touch handling, even though no
            // fly-in was played.
            initialAnimationSeen = true;
            showEmptyImageAndText();
        } else if (currentAnimation != Animation.EMPTY_STATE) {
            getEmptyStateAnimator().start();
        } else {
            setUpEmptyText();
        }
    }

    private AnimatorSet getEmptyStateAnimator() {
        AnimatorSet flyOutAnimator = getFlyOutAnimator();
        flyOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // EMPTY_STATE is set at the start of the fly-out, so a populate call during the
                // fly-out takes the text-only branch of showEmptyState.
                currentAnimation = Animation.EMPTY_STATE;
                dashboard.fadeOut(dashboard.getBarChart());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showEmptyImageAndText();
            }
        });
        return flyOutAnimator;
    }

    private void showEmptyImageAndText() {
        // Set again here because the first-load path reaches this without the fly-out listener.
        currentAnimation = Animation.EMPTY_STATE;
        leftBubble.setTextColor(getColor(R.color.ww500));
        setUpEmptyText();
        // The left bubble is hidden through alpha rather than visibility. getFlyInSet restores
        // alpha 1 and the normal text color when the bubbles return.
        if (leftBubble.getAlpha() == 1f)
            leftBubble.setAlpha(0f);
        // Zeroing alpha before making the image visible keeps it from showing at full opacity
        // before dashboard.fadeIn runs.
        heroImage.setAlpha(0f);
        heroImage.setVisibility(View.VISIBLE);
        dashboard.fadeIn(heroImage);
        dashboard.fadeIn(heroBody);
        changeImageAndShow(R.drawable.activity_running_drawable);
    }

    private void setUpEmptyText() {
        // Reads the goal from the dashboard's weekly metrics, not from the metrics passed to
        // populateMetricsBubbles. A goal of 0 or less falls back to the generic prompt.
        int fitPointsGoal = dashboard.getWeeklyMetrics().getFitPoints().getWeeklyGoal();
        if (showGoal() && fitPointsGoal > 0) {
            String trackTowardWeekly = getString(R.string.track_towards_weekly_fitpoints_goal, String.valueOf(fitPointsGoal), getString(R.string.fitpoints_no_tm));
            heroBody.setText(trackTowardWeekly);
        } else {
            heroBody.setText(R.string.start_tracking_your_activity);
        }
    }

    private void changeImageAndShow(int newImage) {
        // Skipped when the fragment is not added, because the drawable lookup needs the fragment's
        // context.
        if (fragment.isAdded()) {
            heroImage.setImageDrawable(getVectorDrawable(newImage));
            showViews(heroImage);
        }
    }

    private Drawable getVectorDrawable(int newImage) {
        return AppCompatResources.getDrawable(fragment.getContext(), newImage);
    }

    /**
     * If the weekly metrics are all zero, then the user will see an empty state
     *
     * @return true if the state is empty, and all metrics are zero
     */
    private boolean isWeeklyLogEmpty() {
        // Every metric must be exactly 0 for the week to count as empty. A single step is enough
        // to leave the empty state.
        ActivityMetrics weeklyMetrics = dashboard.getWeeklyMetrics();
        return weeklyMetrics.getActiveMinutes().getWeeklyValue() == 0
                && weeklyMetrics.getFitPoints().getWeeklyValue() == 0
                && weeklyMetrics.getSteps().getWeeklyValue() == 0;
    }


    /**
     * Fly the bubbles in, wobble them, then show the trophy if needed
     */
    private void playInitialFlyIn() {
        // The fly-in plays, then the wobble. The listener runs only after both have ended, so
        // touches stay ignored for the whole sequence.
        AnimatorSet resultSet = new AnimatorSet();
        resultSet.playSequentially(getInitialFlyInAnimatorSet(),
                getSequentialWobbleSet());

        resultSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Enables touch handling before the trophy check, which may immediately start the
                // trophy fly-out.
                initialAnimationSeen = true;
                super.onAnimationEnd(animation);
                showTrophyIfNeeded();
                /* Wait three seconds before wobbling again in case that the user did not interact with the dashboard
                 */
                new Handler().postDelayed(() -> {
                    if (shouldWobbleSecondTime())
                        getSequentialWobbleSet().start();
                }, 3000);
            }
        });

        resultSet.start();

    }

    /**
     * The second wobble needs three things: the fragment is still attached, the user has not
     * touched a bubble, and nothing is animating or showing. For example, if the trophy is up,
     * currentAnimation is TROPHY and the wobble is skipped.
     */
    final boolean shouldWobbleSecondTime() {
        return fragment.isAdded() && !actionTakenByUser && currentAnimation == Animation.NO_ANIMATION;
    }

    /**
     * Trophy should be displayed if there has been a day goal or weekly goal won
     */
    private boolean shouldDisplayTrophy() {
        ActivityMetrics weeklyMetrics = dashboard.getWeeklyMetrics();
        // Either a daily or a weekly goal win is enough to show the trophy.
        return weeklyMetrics.shouldDisplayTrophyDaily() || weeklyMetrics.shouldDisplayTrophyWeekly();
    }

    /**
     * All of the bubbles wobble in one by one
     *
     * @return the animation set to be played
     */
    final AnimatorSet getSequentialWobbleSet() {
        // Setting the duration on an AnimatorSet applies it to each child. After a 250 ms delay,
        // each bubble wobbles for 250 ms in turn, about 750 ms in total.
        AnimatorSet wobbleSet = new AnimatorSet();
        wobbleSet.playSequentially(getWobbleAnimator(leftBubble),
                getWobbleAnimator(middleBubble),
                getWobbleAnimator(rightBubble));
        wobbleSet.setStartDelay(250);
        wobbleSet.setDuration(250);
        return wobbleSet;
    }

    /**
     * @param bubble Bubble to be translated to a new point
     * @param point  the new coordinates
     * @return the animation to be played
     */
    private AnimatorSet getMovementAnimator(TextView bubble, Point point) {
        // The start values are read when the set is built. The bubble must already be where the
        // motion should begin, and it will jump back there if it moves before the set starts.
        AnimatorSet movementSet = new AnimatorSet();
        movementSet.playTogether(ObjectAnimator.ofFloat(bubble, "x", bubble.getX(), point.x),
                ObjectAnimator.ofFloat(bubble, "y", bubble.getY(), point.y)
        );
        movementSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return movementSet;
    }

    private AnimatorSet getWobbleAnimator(final TextView bubble) {
        // Grows to 110% and back, starting from full size.
        return getScaleAnimator(bubble, 1f, 1.1f, 1f);
    }

    private void moveBubble(final View bubble, float newX, float newY) {
        bubble.setX(newX);
        bubble.setY(newY);
    }


    private AnimatorSet getInitialFlyInAnimatorSet() {

        // Must run before getFlyInSet. The movement animators record their start values at build
        // time, so this ordering is what makes them start off screen.
        moveBubbles(BubblesPosition.ALL_OUT_OF_VIEW);

        // Fly in
        AnimatorSet translationAnimator = getFlyInSet();
        translationAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {

                showViews(leftBubble, middleBubble, rightBubble);
                super.onAnimationStart(animation);
            }
        });
        // Delays only the fly-in. The wobble in the sequence follows after it ends.
        translationAnimator.setStartDelay(250);

        return translationAnimator;
    }

    private void moveBubbles(BubblesPosition position) {
        // Uses getBottom of the container, so the middle bubble ends one bubble height below the
        // container's bottom edge.
        float dashboardBottom = bubbleDashboard.getBottom();
        float newX, newY;

        // For ALL_OUT_OF_VIEW, the left bubble is placed one bubble width left of the container's
        // x and keeps its y. The middle bubble drops below the container, and the right bubble
        // moves one width past the container's right edge.
        if (position == BubblesPosition.ALL_OUT_OF_VIEW) {
            newX = bubbleDashboard.getX() - leftBubble.getWidth();
            newY = leftBubble.getY();
        } else {
            newX = leftBubble.getX() + convertDpToPixel(65);
            newY = leftBubble.getY() + convertDpToPixel(55);
        }

        // Move the bubbles to their start positions
        moveBubble(leftBubble, newX, newY);
        moveBubble(middleBubble, middleBubble.getX(), dashboardBottom + middleBubble.getHeight());
        moveBubble(rightBubble, bubbleDashboard.getRight() + rightBubble.getWidth(), rightBubble.getY());
    }

    /**
     * Targets are the coordinates from initBubblePositions, so that snapshot must already have
     * been taken. animateBubblesIfNeeded takes it before any path that can later reach this.
     */
    private AnimatorSet getFlyInSet() {
        AnimatorSet flyInSet = new AnimatorSet();
        flyInSet.playTogether(
                getMovementAnimator(leftBubble, leftBubbleCoordinates),
                getMovementAnimator(middleBubble, middleBubbleCoordinates),
                getMovementAnimator(rightBubble, rightBubbleCoordinates)
        );
        flyInSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restores what the trophy and empty screens changed: the bar chart, the hero
                // views, click handling, and the idle state that lets delayed callbacks act.
                dashboard.fadeIn(dashboard.getBarChart());
                hideViews(heroImage, heroBody);
                setBubblesClickable(true);
                currentAnimation = Animation.NO_ANIMATION;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                currentAnimation = Animation.FLY_IN;
                dashboard.fadeOut(heroBody);
                hideViews(heroImage);
                // The start listener undoes the empty state's alpha and its dimmed left bubble
                // color, so the returning bubbles look normal whichever screen they leave.
                showViews(leftBubble, middleBubble, rightBubble);
                if (leftBubble.getAlpha() != 1f)
                    leftBubble.setAlpha(1f);
                leftBubble.setTextColor(getColor(R.color.ww110));
            }
        });
        // Each of the three movement animators runs for 500 ms, and they run together.
        flyInSet.setDuration(500);
        return flyInSet;
    }

    private AnimatorSet getTrophyAnimatorSet() {
        // After the fly-out, the trophy image and text are shown, the fragment records that the
        // trophy was shown, and a timed return is scheduled.
        AnimatorSet flyOutAnimator = getFlyOutAnimator();
        flyOutAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                dashboard.fadeOut(dashboard.getBarChart());
                // TROPHY is set at the start, so a left-bubble tap during or after the fly-out can
                // bring the bubbles back through resetAnimationIfNeeded.
                currentAnimation = Animation.TROPHY;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                heroBody.setText(R.string.goal_achieved_body);
                leftBubble.setTextColor(getColor(R.color.ww500));
                dashboard.fadeIn(heroBody);
                changeImageAndShow(R.drawable.trophy_drawable);
                fragment.setTrophyAsShown();
                flyOutAfterTrophyShown();
            }
        });
        return flyOutAnimator;
    }

    /**
     * Schedules the return after 5000 ms. If the bubbles have flown in earlier, for example after
     * a left-bubble tap, currentAnimation is no longer TROPHY and the callback does nothing.
     */
    private void flyOutAfterTrophyShown(){
        // Fly in after 5 seconds
        new Handler().postDelayed(() -> {
            // Fly in again if the animation has not been canceled!
            if (fragment.isAdded() && currentAnimation == Animation.TROPHY)
                getFlyInSet().start();
        }, 5000);
    }

    private AnimatorSet getFlyOutAnimator() {
        // Off-screen targets are computed from the current positions when the set is built. The
        // middle bubble leaves downward, and the left and right bubbles leave sideways past the
        // container edges.
        float dashboardBottom = bubbleDashboard.getHeight();
        Point newPosition1 = new Point(bubbleDashboard.getLeft() - leftBubble.getWidth(), (int) leftBubble.getY());
        Point newPosition2 = new Point((int) middleBubble.getX(), (int) dashboardBottom + middleBubble.getHeight());
        Point newPosition3 = new Point(bubbleDashboard.getRight() + rightBubble.getWidth(), (int) rightBubble.getY());

        AnimatorSet flyOutSet = new AnimatorSet();
        flyOutSet.playTogether(
                getMovementAnimator(leftBubble, newPosition1),
                getMovementAnimator(middleBubble, newPosition2),
                getMovementAnimator(rightBubble, newPosition3));
        flyOutSet.setDuration(500);
        return flyOutSet;
    }

    private int getColor(@ColorRes int colorResource) {
        return ContextCompat.getColor(fragment.getContext(), colorResource);
    }

    /**
     * Package-private so the fragment side can request the trophy. With no trophy due, it brings
     * back the bubbles if the trophy or empty screen is showing.
     */
    final void showTrophyIfNeeded() {
        if (initialAnimationSeen && shouldDisplayTrophy()) {
            // The bubbles are already out of view in the empty state, so only the trophy is swapped in
            if (currentAnimation == Animation.EMPTY_STATE) {
                currentAnimation = Animation.TROPHY;
                heroBody.setText(R.string.goal_achieved_body);
                changeImageAndShow(R.drawable.trophy_drawable);
                flyOutAfterTrophyShown();
                return;
            }

            // The left bubble stays enabled during the trophy, because its tap is what dismisses
            // the trophy early.
            setViewsClickable(false, middleBubble, rightBubble);
            getTrophyAnimatorSet().start();
        } else {
            resetAnimationIfNeeded();
        }
    }

    private void showViews(View... views) {
        changeViewsVisibility(View.VISIBLE, views);
    }

    private void hideViews(View... views) {
        // INVISIBLE rather than GONE keeps the views in the layout, so positions and sizes stay
        // valid for later animations.
        changeViewsVisibility(View.INVISIBLE, views);
    }

    private void changeViewsVisibility(int visibility, View[] views) {
        for (View v : views) {
            v.setVisibility(visibility);
        }
    }

    // Set bubble and background text and images

    /**
     * When the data has been calculated, we populate the bubbles with the weeklyMetrics
     *
     * @param leftData   value for the left bubble
     * @param middleData value for the middle bubble
     * @param rightData  value for the right bubble
     */
    private void setBubbleText(String leftData, String middleData, String rightData) {

        // The left bubble gets the large-number styling, and the other two get the smaller shared
        // style.
        leftBubble.setText(getLeftBubbleSpannable(leftData));
        middleBubble.setText(getMiddleAndRightSpannable(middleData));
        rightBubble.setText(getMiddleAndRightSpannable(rightData));
    }

    /**
     * Give each bubble the ADA value so they will be read correctly. The order will be: left, middle, right.
     *
     * @param adaLeft   value for the active left bubble
     * @param adaMiddle value for the active middle bubble
     * @param adaRight  value for the active right bubble
     */
    private void setUpADASupport(String adaLeft, String adaMiddle, String adaRight) {
        // Accessibility services read these descriptions instead of the styled, dash-substituted
        // text. The strings use the raw weekly values.
        leftBubble.setContentDescription(adaLeft);
        middleBubble.setContentDescription(adaMiddle);
        rightBubble.setContentDescription(adaRight);
    }

    private CharSequence getMiddleAndRightSpannable(String bubbleText) {
        // The first line is the value before the first run of newlines. For example,
        // "12,345\nSteps" gives "12,345". It has length 6, so it is shown at 1.3x. A lone "—" has
        // length 1, so it gets 1.5x and the muted ww540 color.
        String firstLine = bubbleText.split("\\n+")[0];
        float relativeSpanSize = firstLine.length() < 5 ? 1.5f : 1.3f;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bubbleText);
        spannableStringBuilder.setSpan(new CustomTypeFaceSpan(fragment.FONT_BOLD), 0, firstLine.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(firstLine.contains("—") ? R.color.ww540 : R.color.ww110)), 0, firstLine.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new CustomTypeFaceSpan(fragment.FONT_MEDIUM), firstLine.length(), bubbleText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(relativeSpanSize), 0, firstLine.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }


    private CharSequence getLeftBubbleSpannable(String bubbleValue) {
        String firstLine, secondLine;
        if (showGoal()) {
            // With a goal, only the first whitespace-separated token of the first line is
            // enlarged. The rest of that line gets the regular font and the ww560 color. There
            // must be a second line, and text built by cut always has one.
            firstLine = bubbleValue.split("\\n+")[0].split("\\s+")[0];
            secondLine = bubbleValue.split("\\n+")[1];
        } else {
            firstLine = bubbleValue.split("\\n+")[0];
            secondLine = bubbleValue.split("\\n+")[1];
        }
        // Values shorter than 4 characters get 3.3x and longer ones get 2.2x. For example, "—" or
        // "850" is drawn larger than "1,234".
        float firstLineRelativeSpanSize = firstLine.length() < 4 ? 3.3f : 2.2f;
        float secondLineRelativeSpanSize = 0.9f;
        // indexOf finds the first occurrence of the unit text. The unit's size and color spans run
        // from there to the end.
        int secondLineStartPosition = bubbleValue.indexOf(secondLine);


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bubbleValue);
        if(firstLine.contains("—"))
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.ww540)), 0, firstLine.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(new CustomTypeFaceSpan(fragment.FONT_BOLD), 0, bubbleValue.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (showGoal()) {
            spannableStringBuilder.setSpan(new CustomTypeFaceSpan(fragment.FONT_REGULAR), firstLine.length(), secondLineStartPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.ww560)), firstLine.length(), secondLineStartPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        spannableStringBuilder.setSpan(new RelativeSizeSpan(firstLineRelativeSpanSize), 0, firstLine.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(secondLineRelativeSpanSize), secondLineStartPosition, bubbleValue.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.ww000)), secondLineStartPosition, bubbleValue.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Public setter. Setting it to false allows the delayed second wobble again, and setting it to
     * true suppresses it.
     */
    public void setActionTakenByUser(boolean actionTakenByUser) {
        this.actionTakenByUser = actionTakenByUser;
    }

    private enum BubblesPosition {HERO_BUBBLE_IN_MIDDLE, ALL_OUT_OF_VIEW}

    // Utils
    private void setBubblesClickable(boolean isClickable) {
        setViewsClickable(isClickable, leftBubble, middleBubble, rightBubble);
    }

    /**
     * Disabling a view also stops its OnTouchListener from being called. This is what blocks taps
     * during spins and on the empty and trophy screens.
     */
    private void setViewsClickable(boolean isClickable, View... views) {
        for (View v : views) {
            v.setClickable(isClickable);
            v.setEnabled(isClickable);
        }
    }

    /**
     * With one value, the animation runs from the current scale to that value. With several
     * values, they act as keyframes.
     */
    private AnimatorSet getScaleAnimator(View v, float... values) {
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(
                ObjectAnimator.ofFloat(v, "scaleX", values),
                ObjectAnimator.ofFloat(v, "scaleY", values));
        return scaleSet;
    }

    /**
     * @return true if the weekly metrics say the goal should be shown
     */
    public boolean showGoal() {
        ActivityMetrics weeklyMetrics = dashboard.getWeeklyMetrics();
        // Reads the dashboard's weekly metrics. A null flag counts as false.
        return weeklyMetrics.getShowGoal() != null && weeklyMetrics.getShowGoal();
    }

    private String getString(@StringRes int resourceId) {
        // Returns "" instead of throwing when the fragment is detached or its context is invalid.
        // That empty string then empties the bubble text through cut and isAnyEmpty.
        return isValidFragment() ? fragment.getString(resourceId) : "";
    }

    private String getString(@StringRes int formatResource, Object... values) {
        return isValidFragment() ? fragment.getString(formatResource, values) : "";
    }

    private boolean isValidFragment() {
        // A null fragment, a fragment that is not added, or an invalid context all make string
        // lookups return "".
        return fragment != null && fragment.isAdded() && ContextUtil.isContextValid(fragment.getContext());
    }

    private String cut(String bubbleText, String bubbleUnit) {
        // Joins the value and unit with a newline, which the spannable builders split on. If
        // either part is empty, it returns "".
        return isAnyEmpty(bubbleText, bubbleUnit) ? "" : bubbleText + "\n" + bubbleUnit;
    }

    private String capitalize(String textToCapitalize) {
        return StringUtil.isEmpty(textToCapitalize) ? "" : StringUtil.capitalize(textToCapitalize);
    }

    /**
     * Returns true as soon as one value is empty according to StringUtil.isEmpty. Returns false
     * when no values are given.
     */
    private boolean isAnyEmpty(String... values) {
        for (String value : values) {
            if (StringUtil.isEmpty(value)) return true;
        }
        return false;
    }

    private static int convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Uses the system display density. For example, 65 dp at 480 dpi gives 65 × 3 = 195 px,
        // and the cast drops any fraction.
        return (int) (dp * (metrics.densityDpi / 160f));
    }

    /**
     * @param weeklyValue total
     * @param metricValue value to be formatted by the method
     * @return if the value is 0, we display a m dash. If not, we return the value passed in.
     */
    private String getWeeklyValue(int weeklyValue, String metricValue) {
        // A weekly value of zero becomes an em dash. The spannable builders look for that dash to
        // apply the muted color.
        return weeklyValue == 0 ? "—" : metricValue;
    }
}
