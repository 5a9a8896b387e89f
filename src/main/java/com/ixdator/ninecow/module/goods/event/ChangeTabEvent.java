/*
 * Event carrying a target tab position in toPos.
 */
package com.ixdator.ninecow.module.goods.event;

public class ChangeTabEvent {

    public int toPos;

    public ChangeTabEvent(int toPos) {
        this.toPos = toPos;
    }

}
