// Stand-in for org.hybridsquad.android.library.CropParams of the photo crop library,
// written from the app's calls (PersonInfoActivity: new CropParams(this), fields enable, compress).
// The output is <external storage>/LuYang/head.jpg, the file the app uploads as the head picture.
package org.hybridsquad.android.library;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class CropParams {

    public Uri uri;
    public boolean enable;
    public boolean compress;

    public CropParams(Context context) {
        File file = outputFile();
        file.getParentFile().mkdirs();
        uri = Uri.fromFile(file);
    }

    static File outputFile() {
        return new File(Environment.getExternalStorageDirectory(), "LuYang/head.jpg");
    }
}
