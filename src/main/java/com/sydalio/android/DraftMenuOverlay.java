/*
 * Shows the draft mode menu as an overlay added through the host DraftMenu and wires its four
 * buttons either to host actions or to hiding the overlay. show() inflates only while overlayView
 * is null, so isShowing() and any later show() depend on hide() clearing that field after a
 * successful removal.
 */
package com.sydalio.android;

import android.view.View;
import android.widget.Button;

public class DraftMenuOverlay extends OverlayBase {
	
	public DraftMenuOverlay(DraftMenu menu) {
		super(menu);
	}

	public boolean show() {
		// A view held from an earlier call blocks a second show, which returns false without
		// touching the layout.
		if (overlayView != null) {
			Logger2.log("Overlay is already active! Can't add!");
			return false;
		}
		overlayView = host.addOverlay(R.layout.sydalio_overlay_menu);
		// A null result from the host leaves the field null, so a later show() can try again.
		if (overlayView == null) {
			Logger2.log("Draft Mode menu couldn't be added.");
			return false;
		}
		Button captureButton = (Button) overlayView.findViewById(R.id.sydalio_button_open_capture_screen_menu);
		captureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				host.showCaptureOverlay();
			}
		});

		Button exitButton = (Button) overlayView.findViewById(R.id.sydalio_button_exit);
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hide();
			}
		});

		Button createIssueButton = (Button) overlayView.findViewById(R.id.sydalio_button_create_issue);
		createIssueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				host.showScreenshotOverlay();
			}
		});

		Button changeBranchButton = (Button) overlayView.findViewById(R.id.sydalio_button_change_branch);
		// The button is only hidden; its click listener is still set below.
		if (!host.isBranchingEnabled()) {
			changeBranchButton.setVisibility(View.GONE);
		}
		changeBranchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				host.showBranchMenu();
			}
		});

		return true;
	}

	@Override
	public void hide() {
		Logger2.log("Removing Draft Menu Overlay");
		// The field is cleared only when the host reports the removal succeeded, so a failed
		// removal keeps isShowing() true and blocks show().
		if (host.removeOverlay(overlayView)) {
			overlayView = null;
		}
	}
}
