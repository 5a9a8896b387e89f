package cn.lorrolor.utils.base;

/**
 * Stand-in for the chat SDK global state: the open conversation id and which contact list is shown
 * (0 = template list, otherwise the waiter list).
 */
public class GlobalUtilFactory {

    public static int hasBeenListType = 0;

    private static GlobalUtil globalUtil;

    public static synchronized GlobalUtil getGlobalUtil() {
        if (globalUtil == null) {
            globalUtil = new GlobalUtil();
        }
        return globalUtil;
    }

    public static class GlobalUtil {

        public String converId = "";
    }
}
