/*
 * Writes raw sound resources into the public notifications directory on a background thread, and
 * reports to a listener on the main thread. copyRawAssetsToExternalStorage creates the directory
 * if it is absent. It skips each sound whose file name already exists there, streams the rest
 * through copy, and then passes only the newly written paths to the media scanner. Any
 * IOException, whether from creating the directory or from copying, ends the loop before the scan
 * and leads to copyError instead of copyFinished.
 */
package eu.ralravik.RalraVik_cz.utils.notification.sound;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import eu.ralravik.javalib.utils.notification.sound.Sound;
import eu.ralravik.javalib.utils.notification.sound.SoundsCopyListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the app's sounds into the shared Notifications folder (needs the storage permission
 * below Android 10), where the system's sound pickers list them once scanned.
 */
public class SoundManager {
    private final Context context;

    public SoundManager(Context context) {
        this.context = context;
    }

    /**
     * Copies on its own thread, leaving files already there; the listener hears on the main thread.
     */
    public void copyRawAssetsToExternalStorage(final List<Sound> sounds, final SoundsCopyListener listener) {
        // Built around the main looper, so both listener callbacks run on the main thread
        // whichever thread called this method.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS);
                // isDirectory is checked first, so an existing folder skips mkdirs. If mkdirs
                // returns false for a missing folder, this becomes an IOException, which the catch
                // below reports.
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("Cannot make " + folder);
                }
                List<String> copied = new ArrayList<>();
                for (Sound sound : sounds) {
                    File file = new File(folder, sound.getFileName());
                    // An existing file is kept unchanged, even if its content differs, and it is
                    // not added to the scan list.
                    if (!file.exists()) {
                        copy(sound.getResourceId(), file);
                        copied.add(file.getPath());
                    }
                }
                // When nothing new was written the scan is skipped. scanFile is given no mime
                // types and no completion callback.
                if (!copied.isEmpty()) {
                    MediaScannerConnection.scanFile(context, copied.toArray(new String[0]), null, null);
                }
                // Also reached when every sound already existed, so copyFinished does not mean
                // that anything was written.
                mainHandler.post(listener::copyFinished);
            } catch (IOException e) {
                mainHandler.post(() -> listener.copyError(e.getMessage()));
            }
        }, "sound-copy").start();
    }

    /**
     * Streams the raw resource into the file in 8192-byte chunks. Try-with-resources closes both
     * streams even when a read or write throws, and the exception propagates to the caller.
     */
    private void copy(int resourceId, File file) throws IOException {
        try (InputStream in = context.getResources().openRawResource(resourceId);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
