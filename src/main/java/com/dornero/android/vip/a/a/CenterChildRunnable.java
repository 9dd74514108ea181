/*
 * Smoothly scrolls the indicator so one child sits vertically centred, then clears the indicator's
 * pending scroll task.
 */
package com.dornero.android.vip.a.a;

import android.view.View;

/**
 * 用于滑动以显示已被选择的子视图至指示器中间
 */
final class CenterChildRunnable implements Runnable {
    final b_2 indicator;
    final View view;
    
    CenterChildRunnable(b_2 indicatorView, View selectedView) {
        indicator = indicatorView;
        view = selectedView;
    }
    
    @Override
    public final void run() {
        // E.g. child top 300, indicator height 200, child height 40 gives 300 - 80 = 220.
        final int scroll = (view.getTop()) - ((indicator.getHeight() - view.getHeight()) / 2);
        indicator.smoothScrollTo(0, scroll);
        indicator.scrollRunnable = null;
    }
}
