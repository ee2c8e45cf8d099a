// Stand-in for org.hybridsquad.android.library.CropHelper of the photo crop library,
// written from the app's calls (PersonInfoActivity: buildCameraIntent, buildGalleryIntent,
// handleResult, clearCacheDir; request codes 128 for the camera and 127 for the crop/gallery).
package org.hybridsquad.android.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class CropHelper {

    public static final int REQUEST_CROP = 127;
    public static final int REQUEST_CAMERA = 128;
    /** Side of the square picture the crop writes. */
    private static final int OUTPUT_SIZE = 300;

    /** Takes a photo into params.uri. */
    public static Intent buildCameraIntent(CropParams params) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    /** Picks a picture and crops it into params.uri. */
    public static Intent buildGalleryIntent(CropParams params) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        return putCropExtras(intent, params);
    }

    /** Crops the photo at params.uri into params.uri. */
    public static Intent buildCropFromUriIntent(CropParams params) {
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(params.uri, "image/*");
        return putCropExtras(intent, params);
    }

    private static Intent putCropExtras(Intent intent, CropParams params) {
        return intent.putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("outputX", OUTPUT_SIZE)
                .putExtra("outputY", OUTPUT_SIZE)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        CropParams params = handler.getCropParams();
        if (requestCode == REQUEST_CAMERA) {
            if (params.enable) {
                handler.handleIntent(buildCropFromUriIntent(params), REQUEST_CROP);
            } else {
                deliver(handler, params);
            }
        } else if (requestCode == REQUEST_CROP) {
            deliver(handler, params);
        }
    }

    private static void deliver(CropHandler handler, CropParams params) {
        if (!new File(params.uri.getPath()).exists()) {
            handler.onFailed("图片获取失败");
            return;
        }
        handler.onPhotoCropped(params.uri);
        if (params.compress) {
            handler.onCompressed(params.uri);
        }
    }

    /** Deletes the picture the crop wrote. */
    public static void clearCacheDir() {
        CropParams.outputFile().delete();
    }
}
