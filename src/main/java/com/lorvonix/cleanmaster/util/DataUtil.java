/*
 * Shares one image-folder list between screens through a static field, and the getter never
 * returns null.
 */
package com.lorvonix.cleanmaster.util;

import com.lorvonix.cleanmaster.bean.ImageFolder;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {
    //按文件全路径分文件夹，存储文件夹里的文件，便于删除
    public static List<ImageFolder> imageFolderList=null;

    public static List<ImageFolder> getImageFolderList() {
        if(imageFolderList==null){
            // While the field is unset, each call returns a new empty list, so items added to it
            // are not kept.
            return new ArrayList<>();
        }
        return imageFolderList;
    }

    public static void setImageFolderList(List<ImageFolder> list) {
        imageFolderList = list;
    }
}
