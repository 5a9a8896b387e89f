/*
 * One page of source items plus the total page count that drives paging.
 */
package com.ixdator.ninecow.module.discovery.bean;

import java.util.ArrayList;

public class SourceListBean {
    public ArrayList<SourceListSubBean> list;
    public int totalPage;
}
