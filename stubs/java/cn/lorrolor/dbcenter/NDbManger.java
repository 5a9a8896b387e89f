package cn.lorrolor.dbcenter;

/**
 * Stand-in for the chat SDK table registry: the names of the message table and the two contact
 * list tables that DbCreatHelper creates.
 */
public class NDbManger {

    private static NDbManger instance;

    public static synchronized NDbManger getInstance() {
        if (instance == null) {
            instance = new NDbManger();
        }
        return instance;
    }

    public String getTableName() {
        return "chat_msg";
    }

    public String getCustListTableName() {
        return "chat_template_list";
    }

    public String getWaiterListTableName() {
        return "chat_waiter_list";
    }
}
