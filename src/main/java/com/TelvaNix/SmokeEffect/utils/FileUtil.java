package com.TelvaNix.SmokeEffect.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.TelvaNix.SmokeEffect.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the app's picture storage: the saved pictures in "Smoke Effect" and the temporary ones
 * in "Smoke Effect/.temp", both under the app's external pictures folder (internal files folder
 * when there is no external storage).
 */
public class FileUtil {

    private static int counter;

    /**
     * A new, not yet existing PNG file in the given folder, or null if the folder can't be made.
     */
    public static File getNewFile(Context context, String folder) {
        return getNewFile(context, folder, ".png");
    }

    /**
     * Same as getNewFile(Context, String) with the given extension (e.g. ".jpg").
     */
    static synchronized File getNewFile(Context context, String folder, String extension) {
        File dir = getFolder(context, folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file;
        do {
            file = new File(dir, "IMG_" + stamp + "_" + (counter++) + extension);
        } while (file.exists());
        return file;
    }

    private static File getFolder(Context context, String folder) {
        File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, folder);
    }

    /**
     * Writes the bitmap into the file as PNG.
     */
    public static void saveImageToGallery(File file, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the media scanner to index the file.
     */
    public static void notifySystemGallery(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Deletes every file in the temporary folder; the saved pictures are kept.
     */
    public static void deleteAllTempFiles(Context context) {
        File[] files = getFolder(context, Constants.DESTINATION_OF_TEMPORARY_IMAGE).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
