// Stand-in for com.zhy.base.fileprovider.FileProvider7 (not served): content URIs for files through androidx.core's
// FileProvider, authority <packageName>.android7.fileprovider (declared in the app's manifest).
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
    }
}
