package cn.lorrolor.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.bean.ChatParamsBody;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.utils.base.GlobalUtilFactory;

/**
 * Stand-in for the chat SDK entry point. It keeps the site and the signed-in user in
 * SDKCoreManager; no chat service is reachable here, so startChat opens the conversation and
 * tells the user that chat is not available.
 */
public class Lorrolor {

    /** failed() code when login is called before initSDK. */
    public static final int ERROR_NOT_INITIALIZED = 1;

    private static Lorrolor instance;

    public static synchronized Lorrolor getInstance() {
        if (instance == null) {
            instance = new Lorrolor();
        }
        return instance;
    }

    public void initSDK(Context context, String siteId) {
        SDKCoreManager.getInstance().setNtid(siteId);
    }

    public void login(String userId, String userName, LorrolorCoreCallback callback) {
        if (SDKCoreManager.getInstance().getNtid() == null) {
            callback.failed(ERROR_NOT_INITIALIZED);
            return;
        }
        SDKCoreManager.getInstance().setUserId(userId);
        callback.successed();
    }

    public void logout() {
        SDKCoreManager.getInstance().setUserId(null);
        GlobalUtilFactory.getGlobalUtil().converId = "";
    }

    /**
     * May be called from a web page's script thread, so the notice is shown on the main thread.
     */
    public void startChat(final Context context, ChatParamsBody params) {
        GlobalUtilFactory.getGlobalUtil().converId = params.templateId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "客服暂不可用", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
