package com.lorvonix.cleanmaster.bean;

/**
 * One audio file found by FileManagerUtils.getAudioList, with a select flag for the list screen.
 */
public class AudioFolder {

    /**
     * 路径
     */
    private String path;

    /**
     * 文件名
     */
    private String name;

    /**
     * 歌手; "&lt;unknown&gt;" when the file names none, the same text MediaStore uses.
     */
    private String author;

    /**
     * 大小, in bytes
     */
    private long size;

    /**
     * 时长, in milliseconds; 0 when the file gives none.
     */
    private long duration;

    private boolean isSelect;

    public AudioFolder(String path, String name, String author, long size, long duration) {
        this.path = path;
        this.name = name;
        this.author = author;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
