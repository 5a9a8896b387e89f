/*
 * Holds the list of source types returned by the type request.
 */
package com.ixdator.ninecow.module.discovery.bean;

import java.util.ArrayList;

public class SourceCateInfoBean {
    public ArrayList<SourceCateSubBean> list;
}
