/*
 * Builds and shows a one-off tip dialog with a transparent window background and fixed title, body
 * and button texts. It is shown only when ContextUtil accepts the activity. When a target view is
 * given, the window is pinned just below the target, and once the dialog is on screen its pointer
 * view is shifted sideways to sit under the target's horizontal centre. The single button runs the
 * caller's callback and then dismisses the dialog; tapping outside does not close it.
 */
package com.belvarex.activity.onboarding.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.foundation.util.ContextUtil;

public class FitpointsExplanationDialog {

    public interface OnClickListener {
        void onClick();
    }

    public static void show(Activity context, View target, OnClickListener onClickListener) {
        // When the activity is rejected nothing is built or shown, so the callback can never fire.
        if (ContextUtil.isContextValid(context)) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.fitpoints_dialog);

            //align the icon to the target view
            if (target != null) {
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                int targetY = location[1];

                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

                // With TOP gravity, y is the offset of the window's top, so the dialog starts at
                // the target's bottom edge; for example, a target at screen y 300 with height 120
                // gives y 420.
                wmlp.y = targetY + target.getHeight();
                dialog.getWindow().setAttributes(wmlp);
                // The pointer is measured in the show listener because before the dialog is shown
                // its views have no screen position or width.
                dialog.setOnShowListener(d -> {
                    View v = dialog.findViewById(R.id.explanation_pointer);
                    int[] locationListener = new int[2];
                    v.getLocationOnScreen(locationListener);
                    // Moves the pointer's centre onto the target's centre: with a target at x 100
                    // and width 200, and a pointer at x 40 and width 20, the offset is 100 - 40 +
                    // 100 - 10 = 150. Both halves use integer division.
                    float offSet = location[0] - locationListener[0] + (target.getWidth() / 2) - (v.getWidth() / 2);
                    v.setTranslationX(offSet);
                });
            }

            TextView tipButton = dialog.findViewById(R.id.tip_button);
            tipButton.setText(R.string.fitpoints_transition_cta);
            // The callback runs before dismiss, and onClickListener is dereferenced without a
            // check, so callers must pass one.
            tipButton.setOnClickListener(v -> {
                onClickListener.onClick();
                dialog.dismiss();
            });

            TextView title = dialog.findViewById(R.id.tip_title);
            title.setText(R.string.fitpoints_transition_title);

            TextView description = dialog.findViewById(R.id.tip_description);
            description.setText(R.string.fitpoints_transition_body);

            dialog.show();
        }
    }
}
