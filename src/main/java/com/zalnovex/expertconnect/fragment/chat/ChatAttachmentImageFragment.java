/*
 * Lets the user attach a camera photo, a camera video or a gallery image. Each button starts an
 * external activity with its own request code (1 photo, 2 video, 3 gallery), routed through the
 * parent fragment by the base class. onActivityResult passes the resulting Uri to the parent
 * fragment, which must implement ChatImageListener. The photo's target Uri is chosen before launch
 * and kept in mediaPath, which is saved with instance state.
 */
package com.zalnovex.expertconnect.fragment.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentChatAttachmentPicture;
import com.zalnovex.expertconnect.view.ExpertConnectItem;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatAttachmentImageFragment extends ChatAttachmentFragment implements
        Holdr_ExpertconnectFragmentChatAttachmentPicture.Listener {

  private Holdr_ExpertconnectFragmentChatAttachmentPicture holdr;

  private PackageManager packageManager;
  /**
   * Holds the photo target between launching the camera and its result; saved under media_path in
   * case the fragment is recreated meanwhile, and cleared after every result.
   */
  private Uri mediaPath;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      mediaPath = savedInstanceState.getParcelable("media_path");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return wrapInflater(inflater)
            .inflate(Holdr_ExpertconnectFragmentChatAttachmentPicture.LAYOUT, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    holdr = new Holdr_ExpertconnectFragmentChatAttachmentPicture(view);
    holdr.setListener(this);
    packageManager = getActivity().getPackageManager();
    // Devices without a camera hide both capture options, leaving only the gallery.
    if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
      holdr.takePhoto.setVisibility(View.GONE);
      holdr.recordVideo.setVisibility(View.GONE);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The camera returns no Uri for a photo, so the one chosen before launch is used; a null
    // mediaPath skips this branch.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK && mediaPath != null) {
      //returned from taking picture
      ((ChatImageListener) getParentFragment()).onImage(mediaPath);
      Toast.makeText(getActivity(), "Took picture", Toast.LENGTH_SHORT).show();
    } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && (mediaPath = data.getData()) != null) {
      //returned from taking video
      ((ChatImageListener) getParentFragment()).onVideo(mediaPath);
      Toast.makeText(getActivity(), "Took video", Toast.LENGTH_SHORT).show();
    } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && (mediaPath = data.getData()) != null) {
      //returned from gallery
      ((ChatImageListener) getParentFragment()).onImage(mediaPath);
      Toast.makeText(getActivity(), "Chose from gallery", Toast.LENGTH_SHORT).show();
    }
    // Cleared on every result, including cancels, so an old path is not reused by a later request.
    mediaPath = null;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("media_path", mediaPath);
  }

  @Override public void onTakePhotoClick(ExpertConnectItem expertConnectItem) {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // resolveActivity returns null when no app handles the intent, in which case the click does
    // nothing.
    if (takePictureIntent.resolveActivity(packageManager) != null) {
      File photoFile = null;
      try {
        photoFile = createImageFile();
      } catch (IOException e) {
        ExpertConnectLog.Error("Zalnovex", e.getMessage(), e);
        Toast.makeText(getActivity(), "Unable to create image path", Toast.LENGTH_SHORT).show();
      }
      if (photoFile != null) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
          takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          mediaPath = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName()+".provider", photoFile);
        } else {
          mediaPath = Uri.fromFile(photoFile);
        }

        // The camera writes the full-size image to this Uri instead of returning only a thumbnail.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mediaPath);
        startActivityForResult(takePictureIntent, 1);
      }
    }
  }

  @Override public void onRecordVideoClick(ExpertConnectItem expertConnectItem) {
    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    if (takeVideoIntent.resolveActivity(packageManager) != null) {
      startActivityForResult(takeVideoIntent, 2);
    }
  }

  @Override public void onFromGalleryClick(ExpertConnectItem expertConnectItem) {
    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    if (pickPhoto.resolveActivity(packageManager) != null) {
      startActivityForResult(pickPhoto, 3);
    }
  }

  /**
   * createTempFile inserts unique digits between prefix and suffix, so two photos in the same
   * second still get distinct names in the app's external Pictures directory.
   */
  private File createImageFile() throws IOException {
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    String imageFileName = "JPEG_" + timeStamp + "_";
    File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    return File.createTempFile(
        imageFileName,  /* prefix */
        ".jpg",         /* suffix */
        storageDir      /* directory */
    );
  }
}
