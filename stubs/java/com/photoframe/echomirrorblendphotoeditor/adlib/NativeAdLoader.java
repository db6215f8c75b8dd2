// Stand-in for the native ad loader: no ad service runs here, so no ad is loaded and the slot stays empty.
package com.photoframe.echomirrorblendphotoeditor.adlib;

import android.app.Activity;

import com.facebook.ads.NativeAdLayout;

public class NativeAdLoader {

    public NativeAdLoader(Activity activity, NativeAdLayout container) {
    }
}
