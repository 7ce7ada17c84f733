package com.lorvonix.cleanmaster.bean;

/**
 * One album (image or video folder) in the album lists: folder name, item count, total size in
 * bytes, cover path and parent path.
 */
public class ShowImageBean implements Comparable<ShowImageBean> {

    /**
     * 相册名称
     */
    private String name;
    /**
     * 数量
     */
    private int count;
    /**
     * Total size of the album's files in bytes.
     */
    private long size;
    /**
     * 封面路径
     */
    private String parth;
    /**
     * 上级路径
     */
    private String parentPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getParth() {
        return parth;
    }

    public void setParth(String parth) {
        this.parth = parth;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    /**
     * Orders by count from largest to smallest, so the fullest album is listed first; e.g. an
     * album of 20 sorts before one of 5.
     */
    @Override
    public int compareTo(ShowImageBean bean) {
        return Integer.compare(bean.getCount(), getCount());
    }
}
