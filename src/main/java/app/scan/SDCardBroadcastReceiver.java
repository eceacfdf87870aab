package app.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * The storage the app works on: the external storage and any secondary storage that is mounted.
 * Registered for media changes, it forgets the directories it found.
 */
public class SDCardBroadcastReceiver extends BroadcastReceiver {
    private static String[] directories = null;

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static synchronized String[] getStorageDirectories() {
        if (directories == null) {
            ArrayList<String> list = new ArrayList<>();
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                list.add(getExternalStoragePath());
            }
            String secondary = System.getenv("SECONDARY_STORAGE");
            if (secondary != null) {
                for (String path : secondary.split(File.pathSeparator)) {
                    if (new File(path).isDirectory() && !list.contains(path)) {
                        list.add(path);
                    }
                }
            }
            directories = list.toArray(new String[0]);
        }
        return directories;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (SDCardBroadcastReceiver.class) {
            directories = null;
        }
    }
}
