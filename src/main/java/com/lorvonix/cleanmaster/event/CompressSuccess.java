/*
 * Plain data holder that pairs either one ImageFolder or a list of them with an int mode flag.
 * Each constructor fills only one of the two folder fields and leaves the other null, so a reader
 * has to check which one is set.
 */
package com.lorvonix.cleanmaster.event;

import com.lorvonix.cleanmaster.bean.ImageFolder;

import java.util.List;

public class CompressSuccess {
    /**
     * These two values are only named here; nothing in this class compares compress against them.
     */
    public static final int SINGLE_COMPRESS = 0;
    public static final int MULTI_COMPRESS = 1;
    private List<ImageFolder> imageFolderList;
    private ImageFolder imageFolder;
    /**
     * Any int is stored; it is not checked against SINGLE_COMPRESS or MULTI_COMPRESS.
     */
    private int compress;

    /**
     * Leaves imageFolderList null, so getImageFolderList returns null for an object built this way
     * until setImageFolderList is called.
     */
    public CompressSuccess(ImageFolder imageFolder, int compress){
        this.imageFolder = imageFolder;
        this.compress = compress;
    }


    /**
     * Leaves imageFolder null, the mirror image of the single-folder constructor.
     */
    public CompressSuccess(List<ImageFolder> imageFolderList, int compress){
        this.imageFolderList = imageFolderList;
        this.compress = compress;
    }

    public int getCompress() {
        return compress;
    }

    public void setCompress(int compress) {
        this.compress = compress;
    }

    public List<ImageFolder> getImageFolderList() {
        return imageFolderList;
    }

    public void setImageFolderList(List<ImageFolder> imageFolderList) {
        this.imageFolderList = imageFolderList;
    }

    public ImageFolder getImageFolder() {
        return imageFolder;
    }

    public void setImageFolder(ImageFolder imageFolder) {
        this.imageFolder = imageFolder;
    }
}
