/*
 * A LinearLayout fixed to vertical orientation, so the indicators added to it stack from top to
 * bottom.
 */
package com.dornero.android.vip.a.a;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 指示器的容器
 */
final class IndicatorContainer extends LinearLayout {
    IndicatorContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
