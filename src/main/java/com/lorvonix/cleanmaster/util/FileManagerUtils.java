package com.lorvonix.cleanmaster.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.lorvonix.cleanmaster.bean.AudioFolder;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.bean.VideoFolder;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Finds images, videos, audio, documents and other files on external storage by walking its file
 * tree. Hidden entries (names starting with ".") are skipped, and for media so are folders holding
 * a ".nomedia" file, the same folders the system media scanner leaves out. Every method walks on
 * an io thread and delivers its single result on the main thread; the context argument is not
 * needed for the walk.
 */
public class FileManagerUtils {

    private static final List<String> AUDIO_SUFFIXES = Arrays.asList("mp3", "wav", "aac", "amr", "flac", "ogg", "m4a", "wma", "ape", "mid");
    private static final List<String> DOCUMENT_SUFFIXES = Arrays.asList("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps");

    /**
     * getFileList type for documents; any other type lists the files that are neither media nor
     * documents.
     */
    private static final int TYPE_DOCUMENT = 0;

    /**
     * The artist text MediaStore stores when a file names none; ShowAudioAdapter shows it as 未知.
     */
    private static final String UNKNOWN_AUTHOR = "<unknown>";

    /**
     * Images grouped by the name of the folder that holds them (e.g. "Camera", "Screenshots"),
     * newest first in each group. An ImageFolder's size is its length in bytes as text and its
     * time the last-modified milliseconds as text.
     */
    public static Observable<HashMap<String, List<ImageFolder>>> getImageList(Context context) {
        return Observable.fromCallable(() -> {
            HashMap<String, List<ImageFolder>> map = new HashMap<>();
            for (File file : listFiles(file -> FileUtil.isImage(file.getName()))) {
                ImageFolder imageFolder = new ImageFolder();
                imageFolder.setPath(file.getAbsolutePath());
                imageFolder.setName(file.getName());
                imageFolder.setParentPath(file.getParent());
                imageFolder.setTime(String.valueOf(file.lastModified()));
                imageFolder.setSize(String.valueOf(file.length()));
                groupOf(map, file).add(imageFolder);
            }
            return map;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Videos grouped by the name of the folder that holds them, newest first in each group. The
     * date is in seconds and the duration in milliseconds (0 when the file gives none).
     */
    public static Observable<HashMap<String, List<VideoFolder>>> getVideoList(Context context) {
        return Observable.fromCallable(() -> {
            HashMap<String, List<VideoFolder>> map = new HashMap<>();
            for (File file : listFiles(file -> FileUtil.isVideo(file.getName()))) {
                String[] metadata = extractMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION);
                groupOf(map, file).add(new VideoFolder(null, file.getAbsolutePath(), file.getName(), file.getParent(),
                        file.length(), file.lastModified() / 1000, parseLong(metadata[0])));
            }
            return map;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Audio files grouped by the name of the folder that holds them, newest first in each group,
     * with artist and duration read from the file.
     */
    public static Observable<HashMap<String, List<AudioFolder>>> getAudioList(Context context) {
        return Observable.fromCallable(() -> {
            HashMap<String, List<AudioFolder>> map = new HashMap<>();
            for (File file : listFiles(file -> AUDIO_SUFFIXES.contains(suffixOf(file)))) {
                String[] metadata = extractMetadata(file.getAbsolutePath(),
                        MediaMetadataRetriever.METADATA_KEY_ARTIST, MediaMetadataRetriever.METADATA_KEY_DURATION);
                String author = metadata[0] == null || metadata[0].isEmpty() ? UNKNOWN_AUTHOR : metadata[0];
                groupOf(map, file).add(new AudioFolder(file.getAbsolutePath(), file.getName(), author,
                        file.length(), parseLong(metadata[1])));
            }
            return map;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Documents (type 0) or other files (type 1), newest first.
     */
    public static Observable<List<FileInfo>> getFileList(Context context, int type) {
        return Observable.fromCallable(() -> {
            List<FileInfo> list = new ArrayList<>();
            for (File file : listFiles(null)) {
                String suffix = suffixOf(file);
                boolean document = DOCUMENT_SUFFIXES.contains(suffix);
                boolean media = FileUtil.isImage(file.getName()) || FileUtil.isVideo(file.getName()) || AUDIO_SUFFIXES.contains(suffix);
                if (type == TYPE_DOCUMENT ? document : !document && !media) {
                    list.add(toFileInfo(file));
                }
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every file on external storage, largest first, so the head of the list holds the big files.
     */
    public static Observable<List<FileInfo>> getBigFileList(Context context) {
        return Observable.fromCallable(() -> {
            List<FileInfo> list = new ArrayList<>();
            for (File file : listFiles(null)) {
                list.add(toFileInfo(file));
            }
            Collections.sort(list, (f1, f2) -> Long.compare(f2.fileSize, f1.fileSize));
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The files under external storage that media accepts, newest first; with media null, every
     * file, ".nomedia" folders included.
     */
    private static List<File> listFiles(FileFilter media) {
        List<File> files = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        if (media == null || !new File(root, ".nomedia").exists()) {
            FileUtil.collectFiles(root, file -> !file.getName().startsWith(".") && (media == null
                    || (file.isDirectory() ? !new File(file, ".nomedia").exists() : media.accept(file))), files);
        }
        Collections.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
        return files;
    }

    private static <T> List<T> groupOf(HashMap<String, List<T>> map, File file) {
        String folder = file.getParentFile().getName();
        List<T> group = map.get(folder);
        if (group == null) {
            group = new ArrayList<>();
            map.put(folder, group);
        }
        return group;
    }

    private static FileInfo toFileInfo(File file) {
        FileInfo fileInfo = new FileInfo();
        String suffix = suffixOf(file);
        fileInfo.fileName = file.getName();
        fileInfo.title = file.getName();
        fileInfo.filePath = file.getAbsolutePath();
        fileInfo.fileSize = file.length();
        fileInfo.fileTime = file.lastModified();
        fileInfo.fileType = suffix.isEmpty() ? "未知" : suffix;
        return fileInfo;
    }

    /**
     * Lower-case text after the last dot of the name, "" when there is none.
     */
    private static String suffixOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * Reads the given metadata keys of a media file; an entry is null when the file has none or
     * cannot be read.
     */
    private static String[] extractMetadata(String path, int... keys) {
        String[] values = new String[keys.length];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            for (int i = 0; i < keys.length; i++) {
                values[i] = retriever.extractMetadata(keys[i]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
