package com.linchaolong.android.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Stand-in for the image picker library, camera only. It asks for the camera permission when it is
 * missing, then starts an image-capture intent under request code 200 that writes into a new file
 * of the external cache, shared through the app's FileProvider (authority "<package>.fileprovider").
 * When the camera returns RESULT_OK the file's Uri goes to Callback.onPickImage; a refused
 * permission goes to Callback.onPermissionDenied.
 */
public class ImagePicker {

    public static final int REQUEST_CAMERA = 200;
    private static final int REQUEST_CAMERA_PERMISSION = 201;

    private Callback callback;
    private Uri imageUri;

    public static abstract class Callback {

        public abstract void onPickImage(Uri imageUri);

        public abstract void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Only taking a picture is offered; callers turn cropping off.
     */
    public void setCropImage(boolean cropImage) {
    }

    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            activity.startActivityForResult(cameraIntent(activity), REQUEST_CAMERA);
        }
    }

    public void startCamera(Fragment fragment, Callback callback) {
        this.callback = callback;
        if (fragment.getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            fragment.startActivityForResult(cameraIntent(fragment.getContext()), REQUEST_CAMERA);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        onCameraResult(requestCode, resultCode);
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        onCameraResult(requestCode, resultCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (permissionGranted(requestCode, permissions, grantResults)) {
            activity.startActivityForResult(cameraIntent(activity), REQUEST_CAMERA);
        }
    }

    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (permissionGranted(requestCode, permissions, grantResults)) {
            fragment.startActivityForResult(cameraIntent(fragment.getContext()), REQUEST_CAMERA);
        }
    }

    private void onCameraResult(int requestCode, int resultCode) {
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && callback != null) {
            callback.onPickImage(imageUri);
        }
    }

    /**
     * True when this is the answer to our camera permission request and it was granted; a refusal
     * is reported to the callback.
     */
    private boolean permissionGranted(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION || callback == null) {
            return false;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        callback.onPermissionDenied(requestCode, permissions, grantResults);
        return false;
    }

    private Intent cameraIntent(Context context) {
        File file = new File(context.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
