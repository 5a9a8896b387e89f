package cn.lorrolor.manager.bean;

/**
 * Stand-in for the chat SDK chat parameters: the customer-service template to talk to.
 */
public class ChatParamsBody {

    public String templateId;
}
