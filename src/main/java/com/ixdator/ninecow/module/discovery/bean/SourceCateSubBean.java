/*
 * One source type, an id and a display name, also nested inside list items.
 */
package com.ixdator.ninecow.module.discovery.bean;

public class SourceCateSubBean {
    public String stype_id;
    public String stype_name;
}
