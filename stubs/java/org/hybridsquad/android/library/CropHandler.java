// Stand-in for org.hybridsquad.android.library.CropHandler of the photo crop library,
// written from the app's calls (PersonInfoActivity implements it).
package org.hybridsquad.android.library;

import android.content.Intent;
import android.net.Uri;

public interface CropHandler {

    void onPhotoCropped(Uri uri);

    void onCompressed(Uri uri);

    void onCancel();

    void onFailed(String message);

    void handleIntent(Intent intent, int requestCode);

    CropParams getCropParams();
}
