package com.photoframe.echomirrorblendphotoeditor.model;

import java.util.ArrayList;

/**
 * The web service's answer: the apps to list.
 */
public class ShareAppResponse {

    private ArrayList<ShareAppItem> apps;

    public ArrayList<ShareAppItem> getApps() {
        return apps;
    }
}
