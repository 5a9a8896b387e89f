/*
 * Holds the user page's two share entries, each with a title, photo, intro and URL.
 */
package com.ixdator.ninecow.module.profile.bean;

public class UserPageBean {

    /**
     * reg_share 新人分享
     * vip_share vip红包码
     */

    public UserPageShareBean reg_share;
    public UserPageShareBean vip_share;

    public static class UserPageShareBean {

        public String title;
        public String photo;
        public String intro;
        public String url;
    }
}
