/*
 * Plain data holder that bundles five FileInfo lists (apk, log, temp, empty and large entries) so
 * they travel together as one object. The constructor stores each reference as given, without
 * copying or null checks, so the holder and whoever built the lists share the same list instances.
 * Each list has its own getter and setter.
 */
package com.lorvonix.cleanmaster.event;

import com.lorvonix.cleanmaster.bean.FileInfo;

import java.util.List;

public class ScanPubbish {
      private List<FileInfo> apkList;
      private List<FileInfo> logList;
      private List<FileInfo> tempList;
      private List<FileInfo> emptyList;
      private List<FileInfo> largeList;

    /**
     * All five parameters are List<FileInfo>, so swapping two arguments still compiles but files
     * the lists under the wrong getters.
     */
    public ScanPubbish(List<FileInfo> apkList, List<FileInfo> logList, List<FileInfo> tempList, List<FileInfo> emptyList, List<FileInfo> largeList) {
        this.apkList = apkList;
        this.logList = logList;
        this.tempList = tempList;
        this.emptyList = emptyList;
        this.largeList = largeList;
    }

    public List<FileInfo> getApkList() {
        return apkList;
    }

    public List<FileInfo> getLargeList() {
        return largeList;
    }

    public void setLargeList(List<FileInfo> largeList) {
        this.largeList = largeList;
    }

    public void setApkList(List<FileInfo> apkList) {
        this.apkList = apkList;
    }

    public List<FileInfo> getLogList() {
        return logList;
    }

    public void setLogList(List<FileInfo> logList) {
        this.logList = logList;
    }

    public List<FileInfo> getTempList() {
        return tempList;
    }

    public void setTempList(List<FileInfo> tempList) {
        this.tempList = tempList;
    }

    public List<FileInfo> getEmptyList() {
        return emptyList;
    }

    public void setEmptyList(List<FileInfo> emptyList) {
        this.emptyList = emptyList;
    }
}
