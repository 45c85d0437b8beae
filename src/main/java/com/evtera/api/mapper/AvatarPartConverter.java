/*
 * Turns a local file path into a multipart part for an avatar upload; apply lets it serve directly
 * as an Rx map function.
 */
package com.evtera.api.mapper;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.MultipartBody.Part;
import okhttp3.RequestBody;

public class AvatarPartConverter implements Function<String, Part> {

    @Override
    public Part apply(String fileName) throws Exception {
        return toFilePart(fileName);
    }

    public Part toFilePart(String fileName) throws Exception {
        // Null or empty names, and any value starting with http such as a remote URL, are rejected
        // before the file system is touched.
        if (TextUtils.isEmpty(fileName) || fileName.startsWith("http")) {
            throw new IllegalStateException("invalid file: " + fileName);
        }

        File file = new File(fileName);
        if (!file.exists()) {
            throw new FileNotFoundException("File not found: " + fileName);
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The form field is avatar and only the last path segment is sent as the file name, so
        // "/sdcard/pic.jpg" goes out as "pic.jpg".
        return Part.createFormData("avatar", file.getName(), requestFile);
    }
}
