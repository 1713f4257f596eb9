/*
 * Shows a draft-menu overlay where the user picks a screen tag from the host's list or types a new
 * one, then uploads a screenshot under that tag through the host's screenshot service. The upload
 * result comes back through a callback, and its toast and the return to the capture overlay are
 * posted to the main looper. Cancel also returns through restoreCaptureOverlay. overlayView
 * follows the same rule as the other overlays: show refuses while it is set, and hide clears it
 * only after a successful removal.
 */
package com.sydalio.android;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Draft menu overlay for uploading a screenshot under a screen tag, chosen from the list or typed
 * in as a new one.
 */
public class CaptureScreenshotOverlay extends OverlayBase {

    public CaptureScreenshotOverlay(DraftMenu menu) {
        super(menu);
    }

    /**
     * False when an overlay is already shown or the host could not add the layout.
     */
    public boolean show() {
        if (overlayView != null) {
            Logger2.debug("Capture Screenshot Overlay is already active! Can't add!");
            return false;
        }
        overlayView = host.addOverlay(R.layout.sydalio_overlay_capture_screenshot);
        if (overlayView == null) {
            Logger2.debug("Capture Screenshot Overlay couldn't be added.");
            return false;
        }
        final Spinner spinner = (Spinner) overlayView.findViewById(R.id.sydalio_spinner_screentag_select);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(host.context, android.R.layout.simple_spinner_item, host.getScreentags());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        final EditText nameField = (EditText) overlayView.findViewById(R.id.sydalio_screen_name_edit_text);

        Button cancelButton = (Button) overlayView.findViewById(R.id.sydalio_button_cancel_capture);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.restoreCaptureOverlay();
            }
        });
        Button confirmButton = (Button) overlayView.findViewById(R.id.sydalio_button_confirm_capture);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A typed name wins over the chosen one.
                String tag = nameField.getText().toString().trim();
                // Trimming means a name of only spaces counts as empty: " Home " becomes "Home",
                // while "   " falls back to the spinner's selection.
                if (tag.isEmpty() && spinner.getSelectedItem() != null) {
                    tag = spinner.getSelectedItem().toString();
                }
                // The tag is empty here only when nothing was typed and the spinner has no item,
                // and the overlay then stays open for another try.
                if (tag.isEmpty()) {
                    host.showToast("Choose or enter a screen name.");
                    return;
                }
                // A final copy is needed because tag is reassigned above and the anonymous
                // callback uses the name in its toast.
                final String screenTag = tag;
                host.getScreenshotService().uploadScreenshot(screenTag, new ScreenshotCallback<Boolean>() {
                    @Override
                    public void execute(final Boolean success) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Boolean.TRUE.equals treats a null result the same as false, so
                                // it reports a failure.
                                host.showToast(Boolean.TRUE.equals(success)
                                        ? "Screenshot uploaded for '" + screenTag + "'."
                                        : "Screenshot upload failed.");
                                host.restoreCaptureOverlay();
                            }
                        });
                    }
                });
            }
        });
        return true;
    }

    @Override
    public void hide() {
        Logger2.debug("Removing Capture Screenshot Overlay");
        if (host.removeOverlay(overlayView)) {
            overlayView = null;
        }
    }
}
