/*
 * Event with no data; sending it is itself the signal.
 */
package com.ixdator.ninecow.module.goods.event;

public class RefreshCartNumEvent {

    public RefreshCartNumEvent() {
    }

}
