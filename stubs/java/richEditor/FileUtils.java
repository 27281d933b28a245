/** Stand-in for the app's missing richEditor module: the folder for editor photos, emptied when the editor closes. */
package richEditor;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    private final File mDir;

    public FileUtils(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) base = new File(context.getFilesDir(), "Pictures");
        mDir = new File(base, "richText");
    }

    public String getStorageDirectory() {
        return mDir.getAbsolutePath();
    }

    public void deleteRichTextImage() {
        File[] files = mDir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) f.delete();
        }
    }
}
