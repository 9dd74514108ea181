/*
 * Contract for a page indicator that binds a pager, optionally at a start page, and also hears its
 * changes.
 */
package com.dornero.android.vip.a.a;

/**
 * 页面指示器
 */
public interface h extends j.f {
    void a(j view);
    
    void a(j view, int initialPosition);
    
    void a(j.f listener);
    
    void b();
    
    void c(int position);
}
