/*
 * Holds the numeric binding property ids that the mapper turns back into names.
 */
package com.ixdator.ninecow;

public class BR {
    public static final int _all = 0;
    public static final int bean = 1;
}
