/*
 * Converts dp to whole pixels: at density 1.5, 10 dp gives 15, and 3 dp gives 4.5, which rounds to
 * 5.
 */
package com.s1.lib.d;

import android.content.Context;

public final class b_2 {
    /**
     * dp in pixels for the context's display, rounded to an int.
     */
    public static int a(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
