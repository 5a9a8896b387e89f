package cn.lorrolor.manager;

/**
 * Stand-in for the chat SDK session state: the site id given to initSDK and the signed-in user.
 */
public class SDKCoreManager {

    private static SDKCoreManager instance;

    private String ntid;
    private String userId;

    public static synchronized SDKCoreManager getInstance() {
        if (instance == null) {
            instance = new SDKCoreManager();
        }
        return instance;
    }

    public String getNtid() {
        return ntid;
    }

    public void setNtid(String ntid) {
        this.ntid = ntid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
