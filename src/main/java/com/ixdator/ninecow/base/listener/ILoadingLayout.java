/*
 * Setter contract for a loading indicator: one drawable, four text labels (pull, refreshing,
 * release, last-updated) and one typeface applied to its text.
 */
package com.ixdator.ninecow.base.listener;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setLastUpdatedLabel(CharSequence lastUpdatedLabel);

    void setTextTypeface(Typeface tf);
}
