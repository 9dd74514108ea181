package com.dornero.android.vip.a.a;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 指示器的容器
 */
final class f extends LinearLayout {
    f(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
