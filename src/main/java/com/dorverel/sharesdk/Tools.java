package com.dorverel.sharesdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Tools {
    /**
     * Downloads url into a folder of external storage named after the app and tells the media
     * scanner of it. Returns the file's path, or null when the download or the write fails.
     */
    public static String saveImageToSdCard(Context context, String url) {
        File file = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
            dir.mkdirs();
            file = File.createTempFile("img", ".jpg", dir);
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return file.getAbsolutePath();
        } catch (Exception e) {
            if (file != null) {
                file.delete();
            }
            return null;
        }
    }
}
