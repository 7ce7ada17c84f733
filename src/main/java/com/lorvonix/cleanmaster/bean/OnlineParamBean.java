/*
 * Gson target for an online settings JSON object with the keys hotStart, splashAd and version.
 * Getters turn absent values into empty ones so callers need no null checks.
 */
package com.lorvonix.cleanmaster.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OnlineParamBean {

    /**
     * hotStart : 热启动时间
     * splashAd : 开屏广告id
     * version : 允许展示广告版本号
     */

    @SerializedName("hotStart")
    private int hotStart;
    @SerializedName("splashAd")
    private String splashAd;
    /**
     * The JSON key "version" fills the field versionList.
     */
    @SerializedName("version")
    private List<String> versionList;

    public List<String> getVersionList() {
        // On null this returns a fresh empty list each call, so items added to it are not stored.
        return versionList == null ? new ArrayList<>() : versionList;
    }

    public void setVersionList(List<String> version) {
        this.versionList = version;
    }

    /**
     * Stays 0 when the key is absent, since the field is a primitive.
     */
    public int getHotStart() {
        return hotStart;
    }

    public void setHotStart(int hotStart) {
        this.hotStart = hotStart;
    }

    public String getSplashAd() {
        // Returns an empty string when the key was absent or null.
        return splashAd == null ? "" : splashAd;
    }

    public void setSplashAd(String splashAd) {
        this.splashAd = splashAd;
    }

}
