/*
 * Shows a screen with camera and gallery icons and returns whatever the chosen source produces to
 * the activity that started it. onCreate wires each icon to a method that checks permissions
 * first. With them, it launches either CameraActivity or the system content picker for images;
 * without them, it shows the app-settings rationale instead. Storage and camera permissions are
 * requested at creation. onActivityResult forwards any successful result to the caller and closes
 * this screen.
 */
package com.belvarex.crm.camera.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belvarex.crm.R;
import com.belvarex.crm.camera.ui.CameraActivity;
import com.belvarex.crm.common.ui.BaseCRMActivity;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.PermissionsUtil;

public class MediaSelectorActivity extends BaseCRMActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_media_selector);
        setTitle(getString(R.string.crm_source));
        final ImageView camera = (ImageView) findViewById(R.id.camera_icon);
        final ImageView gallery = (ImageView) findViewById(R.id.gallery_icon);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        // Requested up front so that the later hasPermissions checks in openCamera and openGallery
        // can pass. If the user declines, those clicks fall through to the settings rationale.
        PermissionsUtil.INSTANCE.requestPermissions(this, 1005,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    private void openGallery() {
        if (PermissionsUtil.INSTANCE.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 1002);
        } else {
            PermissionsUtil.INSTANCE.showAppSettingsRationale(this, null);
        }
    }
    private void openCamera() {
        if (PermissionsUtil.INSTANCE.hasPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            startActivityForResult(new Intent(this, CameraActivity.class), 1001);
        } else {
            PermissionsUtil.INSTANCE.showAppSettingsRationale(this, null);
        }
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so an OK result from either the camera (1001) or the
        // gallery (1002) is passed on unchanged with its Intent. Cancelled or failed results leave
        // this screen open for another choice.
        if (resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
