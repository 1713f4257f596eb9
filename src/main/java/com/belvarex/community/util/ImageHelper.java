package com.belvarex.community.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.belvarex.community.common.helpers.system.SystemHelper;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class ImageHelper {
    /**
     * Sizes in pixels, used as request dimensions by callers.
     */
    public static final Integer DEFAULT_IMAGE_SIZE = 640;
    public static final Integer DEFAULT_AVATAR_SIZE = 152;

    /**
     * Create Gallery Picker Intent
     *
     * @return Intent the Android Intent to open gallery UI
     */
    public static Intent openGalleryIntent() {
        // ACTION_GET_CONTENT restricted to any image MIME type.
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        return galleryIntent;
    }

    /**
     * The camera app writes the full-size photo to cameraImageUri instead of returning a
     * thumbnail.
     */
    public static Intent openCameraIntent(Uri cameraImageUri) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        return cameraIntent;
    }

    /*
      Handles the Uri from the image returned from the image picker

      @param resultCode int the onActivityResult result code
      @param data Intent the onActivityResult response
      @param cameraImageUri Uri holds link to the camera image
      @return Uri Link to the image
     */
    public static Uri handleImagePick(int resultCode, Intent data, Uri cameraImageUri) {
        Uri imageUri = null;
        if (resultCode == Activity.RESULT_OK) {
            // Defaults to camera: a result with no data Uri is treated as the camera having
            // written to cameraImageUri.
            boolean isCamera = true;
            if (data != null && data.getData() != null) {
                final String action = data.getAction();
                // A data Uri with no action counts as a gallery pick.
                if (action == null) {
                    isCamera = false;
                } else {
                    isCamera = MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
                }
            }
            if (!isCamera) {
                imageUri = data.getData();
            } else {
                imageUri = cameraImageUri;
            }
        }
        // Null for any result code other than RESULT_OK.
        return imageUri;
    }

    /*
    Rotates the bitmap based on the orientation of the photo.
    */
    public static Bitmap rotateImage(Bitmap bitmap, Uri imageUri, Context context) {
        Bitmap rotatedBitmap = bitmap;
        ExifInterface ei;
        try {
            // Reads EXIF from the Uri's path, so this only finds a file for file-style Uris;
            // otherwise the orientation stays undefined and the media store is consulted.
            int orientation = ExifInterface.ORIENTATION_UNDEFINED;
            if (new File(imageUri.getPath()).canRead()) {
                ei = new ExifInterface(imageUri.getPath());
                orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            }
            System.out.println("ANDROID COMMUNITY: ROTATE " + orientation);
            // Zero is ORIENTATION_UNDEFINED: no EXIF tag, so the media store is consulted instead.
            if (orientation != 0) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        System.out.println("ANDROID COMMUNITY: 90");
                        rotatedBitmap = rotateBitmap(bitmap, 90, context);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        System.out.println("ANDROID COMMUNITY: 180");
                        rotatedBitmap = rotateBitmap(bitmap, 180, context);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        System.out.println("ANDROID COMMUNITY: 270");
                        rotatedBitmap = rotateBitmap(bitmap, 270, context);
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        break;
                }
            } else { // If getAttributeInt returns zero for the orientation, check the content resolver for the orientation.
                String[] orientationColumn = { MediaStore.Images.Media.ORIENTATION };
                int resolverOrientation = ExifInterface.ORIENTATION_UNDEFINED;
                Cursor cur = context.getContentResolver().query(imageUri, orientationColumn, null, null, null);
                if (cur != null && cur.moveToFirst() && cur.getColumnIndex(orientationColumn[0]) >= 0) {
                    // The media store column holds degrees (such as 90), so it is passed directly
                    // as the angle below.
                    resolverOrientation = cur.getInt(cur.getColumnIndex(orientationColumn[0]));
                }
                if (cur != null) {
                    cur.close();
                } // If a non-zero orientation is found above, rotate the image by that integer value.  Otherwise originally rotated bitmap returned.
                if (resolverOrientation != ExifInterface.ORIENTATION_UNDEFINED) {
                    rotatedBitmap = rotateBitmap(bitmap, resolverOrientation, context);
                }
            }
        } catch (IOException e) {
            // Unreadable EXIF data: the original bitmap is returned
        }
        return rotatedBitmap;
    }

    /*
    Rotates a bitmap by the passed in angle
    */
    public static Bitmap rotateBitmap(Bitmap source, float angle, Context context) {

        // The new bitmap is also held strongly in rotated, so it cannot be collected here.
        WeakReference<Bitmap> result = null;
        Bitmap rotated = null;

        Matrix matrix = new Matrix();

        matrix.postRotate(angle); // rotate

        //resize
        int width = source.getWidth();
        int height = source.getHeight();
        float widthRatio = 1;
        float heightRatio = 1;

        // Under low memory the output is shrunk to 70% per side, e.g. 1000x800 becomes 700x560
        // after rotation.
        if (SystemHelper.INSTANCE.isMemoryLow(context)) {
            widthRatio = 0.7f;
            heightRatio = 0.7f;
        }

        // If the memory is low, reduce the image resolution so the image can fit in memory.
        matrix.preScale(widthRatio, heightRatio);

        try {
            // The filter flag smooths the result when it is scaled or rotated.
            rotated = Bitmap.createBitmap(source, 0, 0,
                    width, height, matrix, true);
            result = new WeakReference<>(rotated);
        } catch (OutOfMemoryError err) {
            ErrorLog.Log("rotateBitmap", err);
        }

        if (rotated != null) return rotated;

        // Falls back to the unrotated source on OutOfMemoryError.
        return source;
    }

    //Method check camera availability
    public static Boolean isCameraAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        final boolean isFrontCameraAvailable = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        final boolean isBackCameraAvailable = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);

        // Either a front or a back camera is enough.
        return (isFrontCameraAvailable || isBackCameraAvailable);
    }

    /*
        Computes the sample size by which original image will be scaled

        @param options BitmapFactory Options Set of options used to scale bitmap
        @param reqWidth Integer Desired width
        @param reqHeight Integer Desired height
        @return Integer value by which the image will be scaled

     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Powers of two only. E.g. 4000x3000 with a 640x640 request: halves are 2000x1500, and
        // doubling continues while both quotients exceed 640, stopping at 4 (500x375 < 640).
        int inSampleSize = 1;
        int borderHeight = options.outHeight;
        int borderWidth = options.outWidth;

        // Images already within bounds keep a sample size of 1.
        if (borderHeight > reqHeight || borderWidth > reqWidth) {
            int halfBorderHeight = borderHeight / 2;
            int halfBorderWidth = borderWidth / 2;

            while ((halfBorderHeight / inSampleSize) > reqHeight && (halfBorderWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /*
        Decodes a downsampled bitmap from the uri

        @param contentResolver Resolver used to open the stream
        @param imageUri Uri of local image

        @return Bitmap the bitmap at on the uri
    */
    public static Bitmap decodeSampledBitmapFromUri(ContentResolver contentResolver, Uri imageUri, int reqWidth, int reqHeight) {
        Bitmap decodedImageBitmap = null;
        InputStream inputStream = null;

        try {
            // The stream is opened twice because the bounds-only decode consumes it.
            inputStream = contentResolver.openInputStream(imageUri);
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options originalImageOptions = new BitmapFactory.Options();
            // Reads only outWidth and outHeight without allocating pixels.
            originalImageOptions.inJustDecodeBounds = true;
            BitmapFactoryInstrumentation.decodeStream(inputStream, null, originalImageOptions);

            if (inputStream != null) {
                inputStream.close();
            }
            // Calculate inSampleSize
            inputStream = contentResolver.openInputStream(imageUri);
            BitmapFactory.Options sizedImageOptions = new BitmapFactory.Options();
            // The decode is sampled so the image is no smaller than the requested size on both
            // axes at once.
            sizedImageOptions.inSampleSize = ImageHelper.calculateInSampleSize(originalImageOptions, reqWidth, reqHeight);

            // Any failure leaves the result null; the finally block closes the second stream.
            decodedImageBitmap = BitmapFactoryInstrumentation.decodeStream(inputStream, null, sizedImageOptions);
        } catch (Exception ex) {
            ErrorLog.Log("decodeSampledBitmapFromUri", ex);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                ErrorLog.Log("decodeSampledBitmapFromUri", ex);
            }
        }

        return decodedImageBitmap;
    }

    /*
    Combines two photos and a background to produce an image to be uploaded

    @param bitmap User Photo
    @param photoChallengeBitmap Photo Challenge Prompt
    @return File the combined image, or null if it could not be written
     */
    static public File combineImages(Bitmap bitmap, Bitmap photoChallengeBitmap, String fileDirectory,  Integer width, Integer height) {
        File combinedImageUri = null;
        ImageHelper imageHelper = new ImageHelper();
        // Width and height must be positive; null Integers throw on unboxing.
        final Bitmap combinedImageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas comboImage = new Canvas(combinedImageBitmap);
        comboImage.drawColor(Color.WHITE);

        float locationForBitmap = 0;
        // The prompt image is placed at x = 322 unless it is narrower than the container, when it
        // is centred from there.
        float locationForPhoto = 322;
        float topMargin = 0;
        float bottomMargin = 0;
        // The user photo defaults to x = 4, e.g. a 200px-wide photo is centred at (314 - 200) / 2
        // + 0 = 57.
        locationForBitmap = imageHelper.getHorizontalCenterLocation(locationForBitmap, bitmap, 4);
        locationForPhoto = imageHelper.getHorizontalCenterLocation(locationForPhoto, photoChallengeBitmap, locationForPhoto);
        topMargin = imageHelper.getVerticalCenterLocation(bitmap, topMargin);
        bottomMargin = imageHelper.getVerticalCenterLocation(photoChallengeBitmap, bottomMargin);

        comboImage.drawBitmap(bitmap, locationForBitmap, topMargin, null);
        comboImage.drawBitmap(photoChallengeBitmap, locationForPhoto, bottomMargin, null);
        // Named with the current milliseconds, so two calls in the same millisecond write the same
        // file.
        String tmpImgName = String.format("%s.jpg", System.currentTimeMillis());

        try {
            // fileDirectory must end with a separator since it is joined directly to the name.
            String filepath = String.format("%s%s", fileDirectory, tmpImgName);
            OutputStream fOutputStream = new FileOutputStream(filepath);
            // Quality 100 gives the largest JPEG.
            combinedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100 /*quality*/,
                    fOutputStream);
            // The stream stays open if compress throws before this line.
            fOutputStream.close();

            // The File is only created after a successful write; otherwise null is returned.
            combinedImageUri = new File(filepath);
        } catch (IOException e) {
            ErrorLog.Log("combineImages", e);
        }

        return combinedImageUri;
    }

    /*
    Get image location in x axis. Narrow images are centered within the container starting at
    the given offset; otherwise the default location is used.
    */
    private float getHorizontalCenterLocation(float offset, Bitmap bitmap, float defaultLocation) {
        int widthOfPrompt = 318;
        // Container is 318 - 4 = 314 pixels wide.
        int ContainerSize = (widthOfPrompt - 4);
        if (bitmap.getWidth() < ContainerSize) {
            // Integer division drops half a pixel on odd differences, e.g. (314 - 101) / 2 = 106.
            return ((ContainerSize - bitmap.getWidth()) / 2) + offset;
        }

        return defaultLocation;
    }

    /*
    Get image location in y axis.
   */
    private float getVerticalCenterLocation(Bitmap bitmap, float topMargin) {
        int heightOfPrompt = 640;
        // Only images shorter than 640 are centred vertically.
        if (bitmap.getHeight() < heightOfPrompt) {
            topMargin = (heightOfPrompt - bitmap.getHeight()) / 2;
        }
        return topMargin;
    }
}
