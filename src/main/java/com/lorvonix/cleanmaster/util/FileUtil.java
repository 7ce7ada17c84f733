package com.lorvonix.cleanmaster.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileFilter;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for the cleaners and browsers: delete (keeping the media store in step), size,
 * walk, type by extension, open with another app, and hand a video to the album.
 */
public class FileUtil {

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic", ".heif"};
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".avi", ".mkv", ".mov", ".wmv", ".flv", ".rmvb",
            ".rm", ".mpg", ".mpeg", ".m4v", ".ts", ".webm"};

    /**
     * Deletes one file and its media store row. type picks the media table: "image", "video",
     * "audio", anything else the files table. Returns true when the file is gone afterwards, also
     * when it was already missing; a directory is never deleted here and gives false.
     */
    public static boolean deleteSingleFile(Context context, String type, String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
        if (file.exists()) {
            return false;
        }
        Uri table;
        if ("image".equals(type)) {
            table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if ("video".equals(type)) {
            table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if ("audio".equals(type)) {
            table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            table = MediaStore.Files.getContentUri("external");
        }
        try {
            context.getContentResolver().delete(table, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        } catch (SecurityException e) {
            // Android refuses rows that another app owns, or that are not there: the file is gone all the same.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Deletes a file, or a folder with everything in it, dropping the files' media store rows.
     * Returns true when nothing is left at path.
     */
    public static boolean deleteFile(Context context, String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(context, child.getAbsolutePath());
            }
            file.delete();
            return !file.exists();
        }
        return deleteSingleFile(context, "file", path);
    }

    /**
     * Size in bytes: a file's length, or the sum over everything in a folder.
     */
    public static long getFileSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /**
     * Adds to out every file under dir that filter accepts, walking into the folders it accepts.
     */
    public static void collectFiles(File dir, FileFilter filter, List<File> out) {
        File[] files = dir.listFiles(filter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file, filter, out);
            } else {
                out.add(file);
            }
        }
    }

    /**
     * Whether a file name or path ends with an image extension, ignoring case.
     */
    public static boolean isImage(String name) {
        return endsWithAny(name, IMAGE_EXTENSIONS);
    }

    /**
     * Whether a file name or path ends with a video extension, ignoring case.
     */
    public static boolean isVideo(String path) {
        return endsWithAny(path, VIDEO_EXTENSIONS);
    }

    private static boolean endsWithAny(String name, String[] extensions) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the file with an app that views its type; the type comes from the extension, and any
     * type is allowed when it is unknown. From Android 7.0 the file is shared through the app's
     * FileProvider.
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        String mimeType = getMimeType(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts a video that lies in shared storage into the album by having the media scanner index
     * it. Returns false when the context is gone or the file does not exist.
     */
    public static boolean videoSaveAlbum(WeakReference<Context> contextReference, File file) {
        Context context = contextReference.get();
        if (context == null || !file.isFile()) {
            return false;
        }
        String mimeType = getMimeType(file);
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()},
                new String[]{mimeType == null ? "video/mp4" : mimeType}, null);
        return true;
    }

    /**
     * MIME type for the file's extension, or null when the name has none or it is unknown.
     */
    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
