/*
 * Serializable record of one image file: path, name, time text, size text, parent path, numeric id
 * and select, delete and optimize flags. Each flag has two accessor pairs, one with an is prefix
 * and one with get/setIs names, that read and write the same field.
 */
package com.lorvonix.cleanmaster.bean;

import java.io.Serializable;

public class ImageFolder implements Serializable {

    /**
     * Fixed so that serialized forms stay readable as long as the field layout is kept compatible.
     */
    private static final long serialVersionUID = 56423411311L;
    /**
     * 路径
     */
    private String path;

    /**
     * 文件夹名称
     */
    private String name;

    /**
     * 创建时间
     */
    private String time;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Kept as text, unlike the long sizes in other beans.
     */
    private String size;

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * 上级路径
     */
    private String parentPath;

    private boolean isSelect;

    private boolean deleteflag;

    private boolean isOptimize;

    public boolean isDeleteflag() {
        return deleteflag;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    /**
     * Arguments come in the order name, time, path, size, parentPath, id; the id text is parsed,
     * so null or non-numeric text throws NumberFormatException.
     */
    public ImageFolder(String name, String time, String path, String size, String parentPath, String id) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.size = size;
        this.parentPath = parentPath;
        this.id = Long.parseLong(id);
    }

    /**
     * A different order from the other constructor: parentPath comes first and the id is already a
     * long.
     */
    public ImageFolder(String parentPath, String path, String name, String time, String size, long id, boolean isSelect, boolean deleteflag, boolean isOptimize) {
        this.parentPath = parentPath;
        this.path = path;
        this.name = name;
        this.time = time;
        this.size = size;
        this.id = id;
        this.isSelect = isSelect;
        this.deleteflag = deleteflag;
        this.isOptimize = isOptimize;
    }

    public ImageFolder() {
    }

    public boolean isOptimize() {
        return isOptimize;
    }

    public void setOptimize(boolean optimize) {
        isOptimize = optimize;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Same field as isSelect() and setSelect().
     */
    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Same field as isDeleteflag().
     */
    public boolean getDeleteflag() {
        return deleteflag;
    }

    public boolean getIsOptimize() {
        return isOptimize;
    }

    /**
     * Writes the same field as setOptimize.
     */
    public void setIsOptimize(boolean optimize) {
        isOptimize = optimize;
    }
}
