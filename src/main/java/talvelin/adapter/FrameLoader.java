/*
 * Its constructor starts one background thread that walks the given frames and decodes each small
 * image not yet in SBApp.frameThumbnails, storing the bitmap under its resource id. Nothing tells
 * FrameAdapter when decoding ends; cells bound later pick the bitmaps up.
 */
package talvelin.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.photoframe.echomirrorblendphotoeditor.util.SBApp;

import talvelin.model.FrameItem;

import java.util.ArrayList;

/**
 * Decodes the frames' small images into SBApp's thumbnails, off the main thread. Construction
 * starts the work.
 */
public class FrameLoader {

    public FrameLoader(Context context, final ArrayList<FrameItem> items) {
        final Resources resources = context.getResources();
        // The cast requires the manifest's application class to be SBApp or a subclass of it.
        final SBApp app = (SBApp) context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (FrameItem item : items) {
                    if (!app.frameThumbnails.containsKey(item.getSmallImage())) {
                        Bitmap bitmap = BitmapFactory.decodeResource(resources, item.getSmallImage());
                        // ConcurrentHashMap rejects null values, so an undecodable id is left out
                        // and its cell keeps drawing the resource.
                        if (bitmap != null) {
                            app.frameThumbnails.put(item.getSmallImage(), bitmap);
                        }
                    }
                }
            }
        }).start();
    }
}
