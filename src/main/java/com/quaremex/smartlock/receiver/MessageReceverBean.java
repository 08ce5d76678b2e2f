/*
 * Event object posted on EventBus for each forwarded push. Notifications fill title, content and
 * extraMap and carry no bean, while custom messages carry the bean and an empty content.
 */
package com.quaremex.smartlock.receiver;

import java.util.Map;

public class MessageReceverBean {


    public MessageBean mssagebean;
    public String title;
    public String content;

    public Map<String, String> extraMap ;

    public MessageReceverBean(MessageBean mssagebean, String title, String content, Map<String, String> extraMap) {
        this.mssagebean = mssagebean;
        this.title = title;
        this.content = content;
        this.extraMap = extraMap;
    }
}
