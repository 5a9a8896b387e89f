/*
 * Carries a tab index that is fixed at construction.
 */
package com.ixdator.ninecow.module.main.event;

public class TabEvent {
    private int tab;
    public int getTab() {
        return tab;
    }

    public TabEvent(int tab) {
        this.tab = tab;

    }
}
