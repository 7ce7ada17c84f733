/*
 * Mutable holder of an icon resource, title, description, type code and success flag.
 */
package com.lorvonix.cleanmaster.bean;

public class AuthPepairBean {
    public int icon;
    public String title;
    public String desc;
    public int type;
    public boolean success;
}
