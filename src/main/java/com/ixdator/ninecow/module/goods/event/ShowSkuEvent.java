/*
 * Event carrying a nullable Boolean scroll flag; a null flag would fail if unboxed to boolean.
 */
package com.ixdator.ninecow.module.goods.event;

public class ShowSkuEvent {

    Boolean isCanScroll;

    public ShowSkuEvent(Boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public Boolean getCanScroll() {
        return isCanScroll;
    }

    public void setCanScroll(Boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

}
