package cn.lorrolor.network.imInf.utils.NLogger;

import android.util.Log;

/**
 * Stand-in for the chat SDK logger: writes tagged lines to the Android log.
 */
public class NLogger {

    public static Printer t(String tag) {
        return new Printer(tag);
    }

    public static class Printer {

        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void json(String json) {
            Log.d(tag, json);
        }

        public void i(String message, Object... args) {
            Log.i(tag, args.length == 0 ? message : String.format(message, args));
        }
    }
}
