package com.lorvonix.cleanmaster.util;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scans the QQ and WeChat folders named in Constants. Every method walks the disk on an io
 * thread and delivers its single result on the main thread.
 */
public class QQAndWeiXinFileUtils {

    /**
     * Running total of getDirectoryList. Callers reset it to 0 before a scan.
     */
    public static volatile long weixinCacheSize = 0;

    /**
     * WeChat keeps chat images under MicroMsg/&lt;account&gt;/image2 and short videos under
     * MicroMsg/&lt;account&gt;/video.
     */
    private static final String WEIXIN_IMAGE_DIR = "image2";
    private static final String WEIXIN_VIDEO_DIR = "video";
    private static final String WEIXIN_VIDEO_SUFFIX = ".mp4";

    /**
     * Adds the length of every file under dir to weixinCacheSize and emits the total reached.
     */
    public static Observable<Long> getDirectoryList(File dir) {
        return Observable.fromCallable(() -> {
            addDirectorySize(dir);
            return weixinCacheSize;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void addDirectorySize(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addDirectorySize(file);
            } else {
                weixinCacheSize += file.length();
            }
        }
    }

    /**
     * Emits the size of the file at path, or of everything under it when it is a directory; 0
     * when nothing is there.
     */
    public static Observable<Long> getFileSize(String path) {
        return Observable.fromCallable(() -> FileUtil.getFileSize(new File(path)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Appends the path of every file under dir to list and emits list.
     */
    public static Observable<List<String>> getPathList(List<String> list, File dir) {
        return Observable.fromCallable(() -> {
            collectFiles(list, dir, null);
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Appends the path of every file inside an "image2" folder under dir to list and emits list.
     */
    public static Observable<List<String>> getWeixinImagePathList(List<String> list, File dir) {
        return Observable.fromCallable(() -> {
            collectInFolders(list, dir, WEIXIN_IMAGE_DIR, null);
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Appends the path of every .mp4 file inside a "video" folder under dir to list and emits
     * list.
     */
    public static Observable<List<String>> getWeixinVideoPathList(List<String> list, File dir) {
        return Observable.fromCallable(() -> {
            collectInFolders(list, dir, WEIXIN_VIDEO_DIR, WEIXIN_VIDEO_SUFFIX);
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Walks dir and collects files from the subtree of each folder named folderName.
     */
    private static void collectInFolders(List<String> list, File dir, String folderName, String suffix) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (file.getName().equals(folderName)) {
                    collectFiles(list, file, suffix);
                } else {
                    collectInFolders(list, file, folderName, suffix);
                }
            }
        }
    }

    /**
     * Adds every file under dir, or only those whose name ends with suffix when it is not null.
     */
    private static void collectFiles(List<String> list, File dir, String suffix) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(list, file, suffix);
            } else if (suffix == null || file.getName().toLowerCase().endsWith(suffix)) {
                list.add(file.getAbsolutePath());
            }
        }
    }
}
