package com.lorvonix.cleanmaster.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * One video file. FileManagerUtils.getVideoList builds it from a file on storage, and
 * VideoCompressDetailActivity keeps the compressed copies in SQLite through VideoFolderDao.
 * The select and delete flags are screen state only and are not stored.
 */
@Entity
public class VideoFolder implements Serializable {

    private static final long serialVersionUID = 73610248151L;

    /**
     * Row id; null until the record is inserted.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 路径. Unique in the table, so saving the same file again replaces its row.
     */
    @Index(unique = true)
    private String path;

    /**
     * 文件名
     */
    private String name;

    /**
     * 上级路径
     */
    private String parentPath;

    /**
     * 大小, in bytes
     */
    private long size;

    /**
     * Last modified time in seconds, the unit MediaStore uses for dates.
     */
    private long date;

    /**
     * 时长, in milliseconds; 0 when the file gives none.
     */
    private long duration;

    @Transient
    private boolean isSelect;

    @Transient
    private boolean deleteflag;

    public VideoFolder(Long id, String path, String name, String parentPath, long size, long date, long duration) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.parentPath = parentPath;
        this.size = size;
        this.date = date;
        this.duration = duration;
    }

    public VideoFolder() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isDeleteflag() {
        return deleteflag;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }
}
