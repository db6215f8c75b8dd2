package com.photoframe.echomirrorblendphotoeditor.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Text files in the app's cache dir.
 */
public class FileCache {

    private final Context context;

    public FileCache(Context context) {
        this.context = context;
    }

    /** The cache dir's path. */
    public String getCacheDirPath() {
        return context.getCacheDir().getAbsolutePath();
    }

    /** Whether the file exists. */
    public boolean exists(String path) {
        return new File(path).exists();
    }

    /** The file's text, or null when it cannot be read. */
    public String readText(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the text to the file. */
    public void writeText(String path, String text) {
        try {
            Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
