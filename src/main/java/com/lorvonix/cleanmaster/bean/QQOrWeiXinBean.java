package com.lorvonix.cleanmaster.bean;

/**
 * One row or grid cell of the QQ / WeChat cleaner: a summary row (icon resource, title, total
 * size) or a single file (path, title, last-modified date, size), with its selection flag.
 */
public class QQOrWeiXinBean {

    /**
     * 图标资源id
     */
    private int drawable;
    /**
     * 标题或文件名
     */
    private String title;
    /**
     * 文件路径
     */
    private String path;
    /**
     * Size in bytes.
     */
    private long size;
    /**
     * Last-modified time in milliseconds since the epoch.
     */
    private long date;
    private boolean isSelect;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
