package com.sydalio.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a Draft Menu, which user can use in Draft Mode for issue creation & branching support.
 */
public class DraftMenu {

    /**
     * The constructor does not check the NonNull fields; callers must pass non-null values.
     */
    @NonNull
    public final Context context;
    @NonNull
    public final ALDeviceUtil deviceUtil;
    @NonNull
    public final ScreenshotService screenshotService;
    /**
     * Branches and branchName may be null; isBranchingEnabled guards every use of them.
     */
    public final List<Branch> branches;
    public final String branchName;
    public final boolean draftMode;
    /**
     * Starts empty and is replaced only when the async load returns a non-null list, so it is
     * never null.
     */
    public List<String> screentags = new ArrayList<>();
    /**
     * Holds at most one active overlay; show methods replace it only after the new overlay shows
     * successfully.
     */
    public OverlayBase overlay = null;

    public DraftMenu(@NonNull Context context, @NonNull ALDeviceUtil deviceUtil, boolean draftMode, String branchName, List<Branch> branches, @NonNull ScreenshotService screenshotService) {
        this.context = context;
        this.deviceUtil = deviceUtil;
        this.screenshotService = screenshotService;
        this.draftMode = draftMode;

        this.branches = branches;
        this.branchName = branchName;

        // Screen tags load asynchronously; until the callback runs, getScreentags returns the
        // empty list.
        screenshotService.loadScreentags(new ScreenshotCallback<List<String>>() {
            @Override
            public void execute(List<String> result) {
                Logger2.debug("loadScreentags result %s, size %s", result, result != null ? result.size() : null);
                if (result != null) {
                    screentags = result;
                } else {
                    Logger2.debug("Screen Tag List returned null!");
                }
            }
        });
    }

    /**
     * Adds an overlay to the top of the screen.
     *
     * @param layout The xml resource for the overlay to use. This view's root group will be returned by this method on success.
     * @return the Overlays root view
     */
    public ViewGroup addOverlay(int layout) {
        // Returns null outside draft mode or without overlay permission; callers must handle a
        // null root view.
        if (!draftMode) {
            Logger2.debug("Overlay will only be added in draftmode!");
            return null;
        }
        if (!Settings.canDrawOverlays(context)) {
            Logger2.error("Could not create draft menu overlay. You need to manually activate the settings permission: 'ACTION_MANAGE_OVERLAY_PERMISSION'.");
            // Sends the user to the overlay settings screen when an activity is known, and returns
            // null either way.
            Activity activity = deviceUtil.getCurrentActivity();
            if (activity != null) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
            }
            return null;
        }

        ViewGroup rootView = null;
        WindowManager wm = null;
        WindowManager.LayoutParams layoutParams = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (ViewGroup) inflater.inflate(layout, null);
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Full width and content height at the top center. NOT_TOUCH_MODAL lets touches outside
        // the overlay reach the app below.
        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        try {
            // A missing WindowManager goes down the same failure path as a failed addView, giving
            // null and a log entry.
            if (wm == null) {
                throw new Exception();
            }
            wm.addView(rootView, layoutParams);
        } catch (Exception e) {
            rootView = null;
            Logger2.debug("Error adding overlay : %s", e);
            Logger2.error("Could not create draft menu overlay. You might need to add the permission: 'android.permission.SYSTEM_ALERT_WINDOW' to your manifest.");
        }
        return rootView;
    }

    /**
     * Tries to find a branch by name. This will return null if branching is not enabled or the branch was not found.
     *
     * @param name Name of the branch. Needs to be identical in capitalization.
     * @return the branch object or null if it could not be found or branching is disabled.
     */
    public Branch findBranch(String name) {
        if (isBranchingEnabled()) {
            // The name match is exact and case-sensitive; the first match wins if names repeat.
            for (Branch branch : branches) {
                if (branch.name.equals(name)) {
                    return branch;
                }
            }
        }
        return null;
    }

    /**
     * Shows the default draft menu as overlay.
     *
     * @return true if successfully added to view
     */
    public boolean showOverlay() {
        // verify if already showing this overlay
        if (overlay != null && overlay instanceof DraftMenuOverlay) {
            // Returns false if the main menu is already shown, so callers cannot tell "already
            // open" from "failed to show".
            return false;
        }

        DraftMenuOverlay newOverlay = new DraftMenuOverlay(this);
        if (newOverlay.show()) {
            // The old overlay is hidden only after the new one shows, so a failed show keeps the
            // previous overlay.
            if (overlay != null) {
                overlay.hide();
            }
            overlay = newOverlay;
            return true;
        }
        return false;
    }

    /**
     * Removes the given overlay view from the window.
     *
     * @param view The view to remove.
     * @return true on success
     */
    public boolean removeOverlay(ViewGroup view) {
        if (view == null) {
            Logger2.debug("Overlay is not active! Can't remove!");
            return false;
        }
        try {
            WindowManager wm = null;
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                throw new Exception();
            }
            wm.removeView(view);
        } catch (Exception e) {
            Logger2.debug("Error removing overlay : %s", e);
            return false;
        }
        Logger2.debug("Removed Overlay!");
        return true;
    }

    /**
     * Shows the branch menu.
     */
    public void showBranchMenu() {
        if (!isBranchingEnabled()) {
            Logger2.debug("branching not enabled.");
            return;
        }

        // Check for existing overlay, either ignore show request
        // or close overlay if not our expected overlay type.
        if (overlay != null) {
            if (overlay instanceof BranchMenuOverlay) {
                Logger2.debug("BranchMenuOverlay already active");
                return;
            }
            // This hides the current overlay before showing the new one, so a failed show leaves
            // nothing visible. The later hide call may hit an overlay that is already hidden.
            overlay.hide();
        }

        BranchMenuOverlay newOverlay = new BranchMenuOverlay(this);
        if (newOverlay.show()) {
            if (overlay != null) {
                overlay.hide();
            }
            overlay = newOverlay;
        }
    }

    /**
     * Closes the branch menu.
     */
    public void closeBranchMenu() {
        // After closing, the main draft menu is shown again, so the user always returns to it.
        if (overlay instanceof BranchMenuOverlay) {
            overlay.hide();
            overlay = null;
            showOverlay();
        }
    }

    /**
     * Shows the screenshot capture menu.
     */
    public void showCaptureOverlay() {

        // Ignore the show request if this overlay is already shown.
        if (overlay != null) {
            if (overlay instanceof CaptureScreenshotOverlay) {
                Logger2.debug("CaptureScreenshotOverlay already active");
                return;
            }
        }

        // Unlike the branch and issue menus, this does not hide the current overlay first, so a
        // failed show keeps it.
        CaptureScreenshotOverlay newOverlay = new CaptureScreenshotOverlay(this);
        if (newOverlay.show()) {
            if (overlay != null) {
                overlay.hide();
            }
            overlay = newOverlay;
        }
    }

    /**
     * Switches from the screenshot capture menu back to the main draft menu.
     */
    public void restoreCaptureOverlay() {
        // showOverlay swaps in the main menu and hides the capture overlay only if the new one
        // shows.
        if (overlay instanceof CaptureScreenshotOverlay) {
            showOverlay();
        }
    }

    /**
     * Shows the screenshot uploader menu.
     */
    public void showScreenshotOverlay() {

        // Check for existing overlay, either ignore show request
        // or close overlay if not our expected overlay type.
        if (overlay != null) {
            if (overlay instanceof IssueOverlay) {
                // This IssueOverlay branch logs the CaptureScreenshotOverlay message.
                Logger2.debug("CaptureScreenshotOverlay already active");
                return;
            }
            overlay.hide();
        }

        IssueOverlay newOverlay = new IssueOverlay(this);
        if (newOverlay.addOverlay()) {
            if (overlay != null) {
                overlay.hide();
            }
            overlay = newOverlay;
        }
    }

    /**
     * Closes the screenshot uploader menu.
     */
    public void closeScreenshotOverlay() {
        if (overlay instanceof IssueOverlay) {
            overlay.hide();
            overlay = null;
            showOverlay();
        }
    }

    /**
     * Hides the current overlay.
     */
    public void closeOverlay() {
        if (overlay != null) {
            // The overlay reference is cleared after hiding, so later show calls can show it again.
            overlay.hide();
            overlay = null;
        }
    }

    /**
     * Shows a toast with given message and short length.
     */
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * @return true if an overlay is set and currently showing.
     */
    public boolean isOverlayActive() {
        // A hidden overlay still counts as set, so this checks isShowing as well as null.
        return overlay != null && overlay.isShowing();
    }

    /**
     * @return true if branching is enabled
     */
    public boolean isBranchingEnabled() {
        // All three conditions are needed: a non-null, non-empty branch list and a current branch
        // name.
        return branches != null && !branches.isEmpty() && branchName != null;
    }

    @NonNull
    public ScreenshotService getScreenshotService() {
        return screenshotService;
    }

    /**
     * @return Branch selection List.
     */
    public List<Branch> getBranches() {
        // Returns a new list each time, empty when branching is disabled, so callers may change it
        // freely.
        List<Branch> brs = new ArrayList<>();
        if (isBranchingEnabled()) {
            assert branches != null;
            brs.addAll(branches);
        }
        return brs;
    }

    /**
     * @return Device Util.
     */
    public ALDeviceUtil getDeviceUtil() {
        return deviceUtil;
    }

    /**
     * @return Screen tag list
     */
    public List<String> getScreentags() {
        return screentags;
    }
}
