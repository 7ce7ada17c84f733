/*
 * Holds one dated group of QQOrWeiXinBean items with a label, fold and select-all flags and a
 * total size. It carries the same flags as BaseShowMedia but has no sort key.
 */
package com.lorvonix.cleanmaster.bean;

import java.util.List;

public class QQOrWeiXinListBean {

    private String subName; //子标签名称
    /**
     * Starts true, as in BaseShowMedia.
     */
    private boolean isFold = true; //默认折叠
    private boolean isSelectAll;  //全选
    private String createTime; //创建日期
    /**
     * Set by the caller; nothing here keeps it equal to the sum of the item sizes.
     */
    private long allSize;
    /**
     * Despite the name, it holds QQOrWeiXinBean items, not ImageFolder.
     */
    private List<QQOrWeiXinBean> imageFolderList;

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

    public List<QQOrWeiXinBean> getImageFolderList() {
        return imageFolderList;
    }

    public void setImageFolderList(List<QQOrWeiXinBean> imageFolderList) {
        this.imageFolderList = imageFolderList;
    }

    public long getAllSize() {
        return allSize;
    }

    public void setAllSize(long allSize) {
        this.allSize = allSize;
    }
}
