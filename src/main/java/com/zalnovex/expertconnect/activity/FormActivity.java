/*
 * Hosts a form in one of two modes: from a FormAction, or from a FormUpload with its position,
 * each with its own newIntent. onCreate picks the fragment source by whether an action is present,
 * and FormFragment calls back through FormListener to retitle pages and to finish. A form listener
 * registered on ExpertConnect is told about the form on Back, on successful Up and on finish; on
 * finish its return value decides whether the activity closes. The result intent returns the
 * action, position and upload so the caller can tell which form finished.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.action.FormAction;
import com.zalnovex.expertconnect.api.model.conversationengine.FormUpload;
import com.zalnovex.expertconnect.fragment.FormFragment;
import com.zalnovex.expertconnect.util.ActivityUtils;

public class FormActivity extends AppCompatActivity implements FormFragment.FormListener {
    /**
     * Only one of action and formUpload is filled, depending on which newIntent was used; a null
     * action selects upload mode throughout.
     */
    protected FormAction action;
    /**
     * The upload's position as passed in; it is 0 when launched from a FormAction.
     */
    protected int position;
    protected FormUpload formUpload;
    private ExpertConnect expertConnect;
    private FormFragment formFragment;

    public FormActivity() {

    }

    public static Intent newIntent(Context context, FormAction action) {
        return new Intent(context, FormActivity.class)
                .putExtra("action", action);
    }

    public static Intent newIntent(Context context, int position, FormUpload formUpload) {
        return new Intent(context, FormActivity.class)
                .putExtra("position", position)
                .putExtra("form_upload", formUpload);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        action = getIntent().getParcelableExtra("action");
        position = getIntent().getIntExtra("position", 0);
        formUpload = getIntent().getParcelableExtra("form_upload");
        expertConnect = ExpertConnect.getInstance(this);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            // action decides the mode; when it is null the title comes from the upload's form.
            if(action != null) {
                setTitle(action.getDisplayName());
            } else {
                setTitle(formUpload.getForm().getTitle());
            }
        }

        // First creation picks the fragment for the same mode; after recreation the fragment is
        // found again by its tag.
        if(savedInstanceState == null) {
            if(action != null) {
                formFragment = FormFragment.newInstance(action);
            } else {
                formFragment = FormFragment.newInstance(formUpload);
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, formFragment, "form_fragment_tag")
                    .commit();
        } else {
            formFragment = (FormFragment) getSupportFragmentManager().findFragmentByTag("form_fragment_tag");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The listener is told only when navigateUp succeeds, and its return value is ignored
        // here, unlike in onFormFinished.
        if(item.getItemId() == android.R.id.home && ActivityUtils.navigateUp(this, action)) {
            if(expertConnect.getFormListener() != null && formFragment != null) {
                expertConnect.getFormListener().closedWithForm(this, formFragment.getForm());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back notifies the listener whenever one is set and the fragment exists, then leaves
        // normally.
        if(expertConnect.getFormListener() != null && formFragment != null) {
            expertConnect.getFormListener().closedWithForm(this, formFragment.getForm());
        }
        super.onBackPressed();
    }

    @Override
    public void onFormPageChanged(int newPageIdx, int pageCount) {
        // newPageIdx is zero-based. For example, index 0 of 3 pages formats the string with 1 and
        // 3.
        setTitle(getString(R.string.expertconnect_n_of_n, newPageIdx + 1, pageCount));
    }

    @Override
    public void onFormSubmitted() {
        // After submission the page-counter title gives way to the form's own title again.
        if(action != null) {
            setTitle(action.getDisplayName());
        } else {
            setTitle(formUpload.getForm().getTitle());
        }
    }

    @Override
    public void onFormFinished() {
        // The result is set before the listener is asked, so it is already in place whether or not
        // the activity finishes here.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("action", action);
        returnIntent.putExtra("position", position);
        returnIntent.putExtra("form_upload", formUpload);
        setResult(RESULT_OK, returnIntent);

        // Defaults to closing; a listener returning false keeps the activity open. Without a
        // listener or a form, the activity always finishes.
        boolean closeForm = true;
        if(expertConnect.getFormListener() != null && formFragment != null && formFragment.getForm() != null) {
            closeForm = expertConnect.getFormListener().closedWithForm(this, formFragment.getForm());
        }

        if(closeForm) {
            finish();
        }
    }
}
