package com.lorvonix.cleanmaster.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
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
     * Running total of addDirectorySize. Callers reset it to 0 before a scan.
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
    public static Observable<Long> addDirectorySize(File dir) {
        return Observable.fromCallable(() -> {
            weixinCacheSize += FileUtil.getFileSize(dir);
            return weixinCacheSize;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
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
        return Observable.fromCallable(() -> addPaths(list, dir, file -> true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Appends the path of every file inside an "image2" folder under dir to list and emits list.
     */
    public static Observable<List<String>> getWeixinImagePathList(List<String> list, File dir) {
        return Observable.fromCallable(() -> addPaths(list, dir,
                file -> file.isDirectory() || inFolder(dir, file, WEIXIN_IMAGE_DIR)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Appends the path of every .mp4 file inside a "video" folder under dir to list and emits
     * list.
     */
    public static Observable<List<String>> getWeixinVideoPathList(List<String> list, File dir) {
        return Observable.fromCallable(() -> addPaths(list, dir, file -> file.isDirectory()
                || inFolder(dir, file, WEIXIN_VIDEO_DIR) && file.getName().toLowerCase().endsWith(WEIXIN_VIDEO_SUFFIX)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Appends the path of every file under dir that filter accepts to list and returns list.
     */
    private static List<String> addPaths(List<String> list, File dir, FileFilter filter) {
        List<File> files = new ArrayList<>();
        FileUtil.collectFiles(dir, filter, files);
        for (File file : files) {
            list.add(file.getAbsolutePath());
        }
        return list;
    }

    /**
     * Whether file lies inside a folder named folderName somewhere below dir.
     */
    private static boolean inFolder(File dir, File file, String folderName) {
        return file.getPath().substring(dir.getPath().length()).contains(File.separator + folderName + File.separator);
    }
}
