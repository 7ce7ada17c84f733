/*
 * Holds one dated group of media for the grouped lists: date label, fold and select-all flags,
 * lists of image and video items and a numeric time used to sort groups. ShowVideoItemAdapter
 * reads and changes the flags directly on these objects.
 */
package com.lorvonix.cleanmaster.bean;

import java.util.List;

public class BaseShowMedia implements Comparable<BaseShowMedia> {

    private String subName; //子标签名称
    /**
     * Starts true; the video adapter shows a group's grid when this is true.
     */
    private boolean isFold = true; //默认折叠
    /**
     * Set by the group's check box; it is copied onto the children but not recomputed from them.
     */
    private boolean isSelectAll;  //全选
    private String createTime; //创建日期
    private List<ImageFolder> imageFolderList;
    /**
     * Can be null until set; the video adapter iterates it without a null check.
     */
    private List<VideoFolder> videoFolderList;
    /**
     * Sort key for compareTo; the text date in createTime is not used for ordering.
     */
    private long longTime;

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<ImageFolder> getImageFolderList() {
        return imageFolderList;
    }

    public void setImageFolderList(List<ImageFolder> imageFolderList) {
        this.imageFolderList = imageFolderList;
    }

    public List<VideoFolder> getVideoFolderList() {
        return videoFolderList;
    }

    public void setVideoFolderList(List<VideoFolder> videoFolderList) {
        this.videoFolderList = videoFolderList;
    }

    @Override
    public int compareTo(BaseShowMedia media) {
        // Arguments are swapped so larger longTime sorts first: a with 5 and b with 9 gives
        // compare(9, 5) = 1, placing b before a.
        return Long.compare(media.getLongTime(), getLongTime());
    }

    public long getLongTime() {
        return longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }
}
