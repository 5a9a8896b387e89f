/*
 * Read-only string accessors: a title, three title/value pairs, a name, a description and an
 * avatar URL.
 */
package com.ixdator.ninecow.base.listener;

public interface IGetBonusInfo {
    String getTitle();

    String getFirstTitle();

    String getFirstValue();

    String getSecondTitle();

    String getSecondValue();

    String getThirdTitle();

    String getThirdValue();

    String getName();

    String getDesc();

    String getAvatarUrl();

}
