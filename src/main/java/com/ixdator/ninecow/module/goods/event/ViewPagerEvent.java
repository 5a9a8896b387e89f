/*
 * Event carrying a nullable Boolean scroll flag, with the same shape as ShowSkuEvent.
 */
package com.ixdator.ninecow.module.goods.event;

public class ViewPagerEvent {

    Boolean isCanScroll;

    public ViewPagerEvent(Boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public Boolean getCanScroll() {
        return isCanScroll;
    }

    public void setCanScroll(Boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

}
