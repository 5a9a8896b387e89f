/*
 * Carries the about, book and share page addresses that HomeIndexBean exposes as h5url.
 */
package com.ixdator.ninecow.module.home.bean;

public class H5Bean {

    public String about_url;
    public String book_url;
    public String share_url;

}
