/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.ixdator.ninecow;

public class DataBindingInfo {
}
