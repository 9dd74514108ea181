package com.dornero.android.vip.a.a;

import android.graphics.drawable.Drawable;

import java.util.Map;

/**
 * The adapter that the indicator's caller extends.
 */
public abstract class e {
    /**
     * A new drawable for one indicator; the chosen indicator is marked selected.
     */
    public abstract Drawable a();
    
    /**
     * The number of pages.
     */
    public abstract int b();
    
    /**
     * The indicator id of each page, or null when pages aren't mapped.
     */
    public abstract Map<Integer, Integer> c();
}
