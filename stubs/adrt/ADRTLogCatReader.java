package adrt;

import android.content.Context;

/**
 * Stand-in for the on-device IDE's debug-log bridge, which each activity calls first. There is no
 * such IDE here, so it does nothing.
 */
public class ADRTLogCatReader {

    public static void onContext(Context context, String idePackage) {
    }
}
