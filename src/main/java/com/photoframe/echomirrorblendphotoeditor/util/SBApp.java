package com.photoframe.echomirrorblendphotoeditor.util;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application. Holds the frame thumbnails that FrameLoader decodes, keyed by the small image's
 * resource id.
 */
public class SBApp extends Application {

    public final Map<Integer, Bitmap> frameThumbnails = new ConcurrentHashMap<>();

    /**
     * The hook where an ad would show on leaving a screen. Stand-in: no ad service is part of this
     * build, so nothing is shown.
     */
    public void onScreenExit(int screen) {
    }
}
