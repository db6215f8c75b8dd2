package com.photoframe.echomirrorblendphotoeditor.model;

/**
 * One app of the more-apps list: its name and its package name.
 */
public class ShareAppItem {

    private String name;
    private String packageName;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
