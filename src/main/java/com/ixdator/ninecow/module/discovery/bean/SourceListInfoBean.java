/*
 * Wraps a page of source items as the data of the list response.
 */
package com.ixdator.ninecow.module.discovery.bean;

public class SourceListInfoBean {
    public SourceListBean list;
}
