/*
 * Opens a dialog once the draft gesture has been held for two seconds. The dialog lets the user
 * flip draft mode and, when branches are given, pick one, then reports the choice to the
 * SyncListener and closes the app after a countdown. onGestureStarted and onGestureEnded arm and
 * cancel a delayed showRunnable on the main handler. The runnable shows the dialog only if the
 * remembered activity still exists and is not finishing. draftMode is the state the dialog
 * toggles, and its current value picks the positive button's label.
 */
package com.sydalio.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The dialog that turns draft mode on or off and, when the project has branches, picks the branch.
 * It opens once the draft gesture has been held for {@link #HOLD_MS}. After a change the app
 * closes, since the store and its branch are chosen at start.
 */
public class DraftModeDialog {

    public static final long HOLD_MS = 2000L;
    public static final long CLOSE_MS = 3000L;

    public final SydalioService store;
    public boolean draftMode;
    public final String branchId;
    public final List<Branch> branches;
    public final SyncListener listener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so a pending show does not keep a closed activity alive; it starts empty, making the
     * runnable do nothing until a gesture sets it.
     */
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    public AlertDialog dialog = null;

    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                show(activity);
            }
        }
    };

    public DraftModeDialog(SydalioService store, boolean draftMode, String branchId, List<Branch> branches, SyncListener listener) {
        this.store = store;
        this.draftMode = draftMode;
        this.branchId = branchId;
        this.branches = branches;
        this.listener = listener;
    }

    public void onGestureStarted(Activity activity) {
        // While the dialog is up, a new gesture neither replaces the activity nor queues another
        // show.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        // Removing first means a restarted gesture restarts the two-second wait instead of leaving
        // two shows queued.
        mainHandler.removeCallbacks(showRunnable);
        mainHandler.postDelayed(showRunnable, HOLD_MS);
    }

    /**
     * Lifting a finger before the hold time is over cancels the dialog.
     */
    public void onGestureEnded() {
        mainHandler.removeCallbacks(showRunnable);
    }

    public void show(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_TITLE)
                .setMessage(R.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CLOSING_NOTE);

        final Spinner branchSpinner;
        if (branches != null && !branches.isEmpty()) {
            branchSpinner = new Spinner(activity);
            ArrayAdapter<Branch> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, branches);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            branchSpinner.setAdapter(adapter);
            for (int i = 0; i < branches.size(); i++) {
                // Without a break, duplicate ids end on the last match; an unmatched branchId
                // leaves the first item selected.
                if (branches.get(i).id != null && branches.get(i).id.equals(branchId)) {
                    branchSpinner.setSelection(i);
                }
            }
            builder.setView(branchSpinner);
        } else {
            branchSpinner = null;
        }

        builder.setPositiveButton(draftMode ? R.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_DISABLE : R.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENABLE,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With no spinner the listener receives a null branch.
                        Branch branch = branchSpinner != null ? (Branch) branchSpinner.getSelectedItem() : null;
                        draftMode = !draftMode;
                        listener.onSyncResult(draftMode, branch);
                        closeApp(activity);
                    }
                });
        // Cancel has no listener, so it only dismisses; the dismiss listener below still fires.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs on every dismissal, including the one after the positive button, so
                // onSyncResult is followed by onSyncFinished.
                listener.onSyncFinished();
            }
        });
        dialog = builder.show();
    }

    /**
     * Counts down in a dialog, then ends the app so it starts again with the new setting.
     */
    public void closeApp(final Activity activity) {
        final String countdown = activity.getString(R.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS);
        final String reopen = activity.getString(R.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_REOPEN_APPLICATION);
        // Not cancelable, so the back key cannot dismiss the countdown before the app closes.
        final AlertDialog closing = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(String.format(countdown, CLOSE_MS / 1000L) + "\n" + reopen)
                .show();
        new CountDownTimer(CLOSE_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up to whole seconds: 2400 ms left gives 3399 / 1000 = 3, and
                // 1000 ms gives 1999 / 1000 = 1, so a fraction of a second left shows as 1 rather
                // than 0.
                closing.setMessage(String.format(countdown, (millisUntilFinished + 999L) / 1000L) + "\n" + reopen);
            }

            @Override
            public void onFinish() {
                closing.dismiss();
                // finishAffinity ends this activity and those below it in the task; exitApp is
                // called only when ALInternal has a device util.
                activity.finishAffinity();
                ALDeviceUtil deviceUtil = ALInternal.getInstance().deviceUtil;
                if (deviceUtil != null) {
                    deviceUtil.exitApp();
                }
            }
        }.start();
    }
}
