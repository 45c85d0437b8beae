/*
 * Resolves content URIs to file paths, classifies paths as local or remote, and caps file size.
 */
package com.evtera.logging;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public final class FileUtils {
    public static String getFilePath(Context context, Uri uri) {
        String result;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                result = uri.getPath();
            } else {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // A missing DATA column falls back to the URI's own path, the same as a null or
                // empty cursor does.
                result = index < 0 ? uri.getPath() : cursor.getString(index);
            }
        }
        return result;
    }

    public static boolean isLocalPath(String path) {
        // Any path containing http anywhere, including https, counts as remote.
        return !TextUtils.isEmpty(path) && !path.contains("http");
    }

    public static boolean isSizeAllowed(String photoPath) {
        // A missing file has length 0 and so passes; the limit is 10485760 bytes, and a file must
        // be strictly smaller.
        long fileSizeInBytes = new File(Uri.parse(photoPath).getPath()).length();
        long maxFileSizeInBytes = 10 * 1024 * 1024;
        return fileSizeInBytes < maxFileSizeInBytes;
    }
}
