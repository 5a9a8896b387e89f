/*
 * Carries an authentication result: a token, user, platform and referee ids, and a URL.
 */
package com.ixdator.ninecow.module.profile.bean;

public class AuthBean {

    public String token;
    public String platform_id;
    public int referee_id;
    public String user_id;
    public String url;
}
