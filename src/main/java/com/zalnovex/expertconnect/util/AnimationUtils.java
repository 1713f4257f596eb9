/*
 * Fades views in and out with their property animators, keeping in a shared set each view whose
 * fade-out is still running, so that fadeIn can bring it back instead of skipping it as already
 * visible.
 */
package com.zalnovex.expertconnect.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class AnimationUtils {

    private static Set<View> animatingSet = Collections.newSetFromMap(new IdentityHashMap<View, Boolean>());

    public static void fadeIn(final View view) {
        // a view that is still fading out must be faded back in
        if (!animatingSet.remove(view)) {
            // ignore if the view has already been displayed
            if (view.getVisibility() == View.VISIBLE)
                return;
        }

        // Stops any running fade before starting over, so two fades never run at once.
        cancel(view);

        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);

        view.animate()
                .alpha(1)
                .setListener(null);
    }

    public static void fadeOut(final View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;

        cancel(view);
        animatingSet.add(view);

        view.animate()
                .alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setAlpha(1);
                        view.setVisibility(View.INVISIBLE);

                        animatingSet.remove(view);
                    }
                });
    }

    public static void cancel(View view) {
        animatingSet.remove(view);
        view.animate().cancel();
    }

}
