/*
 * One source item: text, creation time, like and share counts, image paths, the stype and skype
 * type fields, an id and an is_collection flag.
 */
package com.ixdator.ninecow.module.discovery.bean;

import java.util.ArrayList;

public class SourceListSubBean {
    public String content;
    public String create_time;
    public int like_num;
    public int share_num;
    public ArrayList<String> images_path;
    public SourceCateSubBean stype;
    public SourceCateSubBean skype;
    public String sources_id;
    public int is_collection;
}
