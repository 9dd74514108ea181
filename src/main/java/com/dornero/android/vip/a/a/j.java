/*
 * Page moves go only through a(int), which ignores a move to the current page. The adapter is
 * fixed at construction and may be null, so any check for it falls to the code that binds the
 * pager.
 */
package com.dornero.android.vip.a.a;

/**
 * The pager that the indicator binds to. It holds its adapter and the current page, and tells its
 * one page-change listener when the page changes.
 */
public class j {
    
    private final e adapter;
    
    /**
     * Starts at 0, so a first move to page 0 notifies nobody.
     */
    private int currentPage = 0;
    
    private f listener;
    
    public j(e pagerAdapter) {
        adapter = pagerAdapter;
    }
    
    public final e a() {
        return adapter;
    }
    
    /**
     * Replaces the listener; null clears it.
     */
    public final void a(f pageChangeListener) {
        listener = pageChangeListener;
    }
    
    /**
     * The page is set before the listener hears of it, so a listener that moves the pager to the
     * same page again ends the chain.
     */
    public final void a(int page) {
        // With page 2 current, a(2) does nothing, while a(3) stores 3 and then calls b(3).
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.b(page);
            }
        }
    }
    
    /**
     * 页面变化监听
     */
    public interface f {
        void a(int state);
        
        void a(int position, float positionOffset, int positionOffsetPixels);
        
        void b(int position);
    }
}
