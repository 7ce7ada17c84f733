/*
 * Serializable record of a file's name, path, sizes, times, flags and an optional bitmap, with
 * public fields and ordering by fileTime.
 */
package com.lorvonix.cleanmaster.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class FileInfo implements Serializable, Comparable<FileInfo> {
    public String fileName;
    public String fileSizeString;
    public String filePath;
    public String fileType;
    public String title;
    public int TYPE;
    public boolean IsDir;

    public int Count;
    public long dbId;
    public long fileSize;
    public long ModifiedDate;
    public long fileTime;
    public boolean canRead;
    public boolean canWrite;
    public boolean isHidden;

    public boolean Selected;

    public Bitmap bitmap;

    @Override
    public int compareTo(FileInfo fileInfo) {
        // Descending by fileTime: with this at 10 and the argument at 20, Long.compare(20, 10) =
        // 1, so the newer-stamped file sorts first.
        return Long.compare(fileInfo.fileTime, this.fileTime);
    }
}
