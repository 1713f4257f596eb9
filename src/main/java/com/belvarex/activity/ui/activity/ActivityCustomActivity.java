/*
 * Lets the user create a custom activity or rename an existing one, depending on whether a
 * "custom_activity" extra arrived in the starting intent. The text watcher keeps the button
 * enabled only while the name field has text. A click builds a fresh subscriber, shows the
 * progress dialog and sends either a create or an update request through the API client. Success
 * returns RESULT_OK and closes the screen, while failures leave it open with an alert. The back
 * button returns RESULT_CANCELED, and onDestroy releases the subscriber from the latest click.
 */
package com.belvarex.activity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvarex.activity.R;
import com.belvarex.activity.client.CmxActivityApiClient;
import com.belvarex.activity.model.CustomActivity;
import com.belvarex.activity.utils.SubscriberUtils;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ActivityCustomActivity extends BaseFitActivity {
    private Button btnCreateUpdate;
    private EditText edtName;
    /**
     * Null means create mode; a non-null value comes only from the "custom_activity" extra and
     * holds the id that update requests use.
     */
    private CustomActivity customActivityUpdated = null;
    private Subscriber<CustomActivity> customActivitySubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_activity);

        // Both checks are needed because getExtras() is null when the intent carries no extras at
        // all.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("custom_activity")) {
            customActivityUpdated = (CustomActivity) getIntent().getExtras().getSerializable("custom_activity");
        }

        edtName = (EditText) findViewById(R.id.custom_activity_name);
        btnCreateUpdate = (Button) findViewById(R.id.btn_create_update);

        final CmxActivityApiClient apiClient = new CmxActivityApiClient(this);

        // In update mode the title and button change, and the click below updates the activity
        // under its id instead of creating one.
        if (isUpdating()) {
            setTitle(R.string.custom_activity_update_activity);
            btnCreateUpdate.setText(R.string.custom_activity_update);
        } else {
            setTitle(R.string.custom_activity_create_activity);
        }

        edtName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no implement
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no implement
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty string disables the button, so a name made only of spaces still
                // enables it and gets sent.
                if (edtName != null && edtName.getText() != null && !edtName.getText().toString().isEmpty()) {
                    btnCreateUpdate.setEnabled(true);
                } else {
                    btnCreateUpdate.setEnabled(false);
                }
            }
        });

        btnCreateUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    showProgressDialog();

                    // Each click assigns a new subscriber to the field, so onDestroy only reaches
                    // the one from the most recent click.
                    customActivitySubscriber = new Subscriber<CustomActivity>() {

                        @Override
                        public void onCompleted() {
                            // no-op
                        }

                        @Override
                        public void onError(final Throwable e) {
                            // The dialog is dismissed before any alert so the alert is not hidden
                            // behind the loading overlay.
                            dismissProgressDialog();

                            // Errors that are not HttpException close the progress dialog and show
                            // a network error message.
                            if (e instanceof HttpException) {
                                Response response = ((HttpException) e).response();

                                // 409: an activity with this name already exists
                                if (response != null && response.code() == 409) {
                                    showAlert(R.string.genericErrorTitle, R.string.custom_activity_error_name_exists);
                                } else {
                                    showAlert(R.string.networkError, R.string.genericErrorBody);
                                }
                            } else {
                                showAlert(R.string.networkError, R.string.networkErrorMessage);
                            }
                        }

                        @Override
                        public void onNext(CustomActivity customActivity) {
                            dismissProgressDialog();
                            // RESULT_OK tells the caller that a custom activity was created or
                            // updated so it can reload.
                            setResult(RESULT_OK);
                            finish();
                        }
                    };

                    // The mode is fixed at onCreate, so one screen either always updates or always
                    // creates.
                    if (isUpdating()) {
                        apiClient.updateCustomActivity(customActivityUpdated.getId(), edtName.getText().toString(), customActivitySubscriber);
                    } else {
                        apiClient.createCustomActivity(edtName.getText().toString(), customActivitySubscriber);
                    }
                } else {
                    // With no network, no dialog is shown and no request or subscriber is created.
                    showAlert(R.string.networkError, R.string.networkErrorMessage);
                }
            }
        });
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent returnIntent = new Intent();
        // RESULT_CANCELED with an empty intent tells the caller that nothing changed.
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field is still null here if the button was never clicked.
        SubscriberUtils.unsubscribe(customActivitySubscriber);
    }

    private boolean isUpdating() {
        return customActivityUpdated != null;
    }
}
