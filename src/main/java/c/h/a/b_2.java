package c.h.a;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Text files in the app's cache dir.
 */
public class b_2 {

    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** The cache dir's path. */
    public String a() {
        return context.getCacheDir().getAbsolutePath();
    }

    /** Whether the file exists. */
    public boolean a(String path) {
        return new File(path).exists();
    }

    /** The file's text, or null when it cannot be read. */
    public String c(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the text to the file. */
    public void a(String path, String text) {
        try {
            Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
