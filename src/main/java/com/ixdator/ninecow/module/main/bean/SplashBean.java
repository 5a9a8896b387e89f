/*
 * Holds a picture ad and a video ad, each described by string fields. It is Serializable so it can
 * travel as an Intent or Bundle extra.
 */
package com.ixdator.ninecow.module.main.bean;

import java.io.Serializable;

public class SplashBean implements Serializable {

    public AdBean picAdv;
    public AdBean videoAdv;

    /**
     * Must also be Serializable, or serializing the outer bean fails on its fields.
     */
    public static class AdBean implements Serializable {

        public String ad_id;
        public String ad_name;
        public String create_time;
        public String image_url;
        public String url;
        public String video_url;
        public String goods_id;
        public String image_id;
    }
}
