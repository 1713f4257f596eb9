/*
 * Shows an issue-creation overlay through the DraftMenu host. Cancel closes the screenshot
 * overlay. Confirm passes the typed title and description to the screenshot service as a screen
 * tag, then hides this overlay. overlayView, inherited from OverlayBase, stops the overlay being
 * added twice.
 */
package com.sydalio.android;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class IssueOverlay extends OverlayBase {
    public IssueOverlay(DraftMenu menu) {
        super(menu);
    }

    public boolean addOverlay() {
        // A non-null overlayView means this overlay is already showing, so the call is refused.
        if (overlayView != null) {
            Logger2.debug("Create Issue Overlay is already active! Can't add!");
            return false;
        }
        overlayView = host.addOverlay(R.layout.sydalio_issue_creation_overlay);
        // The host could not add the layout, so overlayView stays null and a later call can try
        // again.
        if (overlayView == null) {
            Logger2.debug("Issue Creation Overlay couldn't be added.");
            return false;
        }
        final EditText titleField = (EditText) overlayView.findViewById(R.id.sydalio_edit_text_title);
        final EditText descriptionField = (EditText) overlayView.findViewById(R.id.sydalio_edit_text_description);
        final Button cancelButton = (Button) overlayView.findViewById(R.id.sydalio_button_cancel_issue);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.closeScreenshotOverlay();
            }
        });
        final Button confirmButton = (Button) overlayView.findViewById(R.id.sydalio_button_confirm_issue);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String title = titleField.getText().toString();
                final String description = descriptionField.getText().toString();
                // The fields are read at click time. Empty fields give empty strings.
                host.getScreenshotService().setScreentag(title, description);
                hide();
            }
        });
        return true;
    }

    @Override
    public void hide() {
        Logger2.debug("Removing Issue Overlay");
        // If removal fails, overlayView stays set, so addOverlay keeps refusing until a later hide
        // succeeds.
        if (host.removeOverlay(overlayView))
            overlayView = null;
    }
}
