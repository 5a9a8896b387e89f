/*
 * Has no fields: receiving an instance of this type is the whole signal.
 */
package com.ixdator.ninecow.module.main.event;

public class RefreshWebEvent {
}
