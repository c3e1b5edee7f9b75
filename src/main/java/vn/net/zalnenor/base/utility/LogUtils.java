package vn.net.zalnenor.base.utility;

/**
 * Both methods discard their arguments.
 */
public class LogUtils {
    // Logging is a no-op.
    public static void logTagged(String tag, String message) {
    }

    public static void log(Object object) {
    }
}
