package cn.lorrolor.manager.inf.outer;

/**
 * Stand-in for the chat SDK login callback.
 */
public interface LorrolorCoreCallback {

    void successed();

    void failed(int code);
}
