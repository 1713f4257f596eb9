/*
 * Shows a draft-menu overlay that lists the host's branches in a spinner and preselects the one
 * whose id matches host.branchName. On confirm it hands the chosen branch to the screenshot
 * service and tells the user it applies at the next start. Both buttons close the menu through the
 * host. show and hide share overlayView: show refuses while it is set, and hide clears it only
 * once the host reports the view removed.
 */
package com.sydalio.android;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.util.List;

/**
 * Draft menu overlay for choosing the branch whose texts the app loads at its next start.
 */
public class BranchMenuOverlay extends OverlayBase {

    public BranchMenuOverlay(DraftMenu menu) {
        super(menu);
    }

    /**
     * False when an overlay is already shown or the host could not add the layout.
     */
    public boolean show() {
        // A non-null view means an earlier show has not yet been undone by a successful hide.
        if (overlayView != null) {
            Logger2.debug("Branch Menu Overlay is already active! Can't add!");
            return false;
        }
        overlayView = host.addOverlay(R.layout.sydalio_overlay_branch_menu);
        if (overlayView == null) {
            Logger2.debug("Branch Menu Overlay couldn't be added.");
            return false;
        }
        final List<Branch> branches = host.getBranches();
        final Spinner spinner = (Spinner) overlayView.findViewById(R.id.sydalio_spinner_branch_select);
        ArrayAdapter<Branch> adapter = new ArrayAdapter<>(host.context, android.R.layout.simple_spinner_item, branches);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The host is given the current branch's id.
        for (int i = 0; i < branches.size(); i++) {
            // The loop does not stop at a match, so with duplicate ids the last matching entry is
            // selected; with no match the spinner keeps its first item.
            if (branches.get(i).id != null && branches.get(i).id.equals(host.branchName)) {
                spinner.setSelection(i);
            }
        }

        Button cancelButton = (Button) overlayView.findViewById(R.id.sydalio_button_cancel_branch);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.closeBranchMenu();
            }
        });
        Button confirmButton = (Button) overlayView.findViewById(R.id.sydalio_button_confirm_branch);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Branch branch = (Branch) spinner.getSelectedItem();
                // An empty branch list leaves no selected item, so confirming then only closes the
                // menu.
                if (branch != null) {
                    host.getScreenshotService().setBranch(branch);
                    host.showToast("Branch '" + branch.name + "' is loaded when the app starts again.");
                }
                host.closeBranchMenu();
            }
        });
        return true;
    }

    @Override
    public void hide() {
        Logger2.debug("Removing Branch Menu Overlay");
        // If removal fails the view is kept, and show keeps refusing until a later hide succeeds.
        if (host.removeOverlay(overlayView)) {
            overlayView = null;
        }
    }
}
