/*
 * Turns a click on an indicator into a page change by passing the view's tag to the indicator's
 * pager.
 */
package com.dornero.android.vip.a.a;

import android.view.View;

/**
 * 点击指示器时切换到对应的页面
 */
final class IndicatorClickListener implements View.OnClickListener {
    final b_2 indicator;
    
    IndicatorClickListener(b_2 indicatorView) {
        indicator = indicatorView;
    }
    
    @Override
    public final void onClick(View view) {
        indicator.viewPager.a((Integer) view.getTag());
    }
}
