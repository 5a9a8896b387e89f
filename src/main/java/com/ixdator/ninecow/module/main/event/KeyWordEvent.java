/*
 * Carries a search keyword and a position; there are no setters, so both values are fixed at
 * construction.
 */
package com.ixdator.ninecow.module.main.event;

public class KeyWordEvent {
    private String keywords;
    private int position;

    public KeyWordEvent(String keywords, int position) {
        this.keywords = keywords;
        this.position = position;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getPosition() {
        return position;
    }

}
