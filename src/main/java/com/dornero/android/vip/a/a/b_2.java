/*
 * Shows one ImageView indicator per adapter page in a scrolling container, keeps the current
 * page's indicator selected and scrolls it to the middle. Binding a pager through either a(j)
 * overload requires it to have an adapter, passes this view to the pager and rebuilds the
 * indicators with b(). Selection goes through c(position), which b(), b(int) and the two-argument
 * binder call: it stores the position, marks the matching child and posts a CenterChildRunnable.
 * That task lives in scrollRunnable, is cancelled on each new selection and on detach, and is
 * reposted on attach; page callbacks also reach an optional listener.
 */
package com.dornero.android.vip.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class b_2 extends ScrollView implements h {
    
    /**
     * Null until a pager is bound; a() and b() read its adapter directly, so they need a bound
     * pager first.
     */
    j viewPager;
    
    /**
     * Holds the result of the last a() call.
     */
    private int itemCount = 0;
    
    // top margin in dp between two indicators
    public static final int b = 10;
    
    /**
     * Last position passed to c(); b() clamps it and selects it again after a rebuild.
     */
    private int currentPosition;
    
    private j.f pageChangeListener;
    
    private final IndicatorContainer container;
    
    public b_2(Context context) {
        this(context, null);
    }
    
    private b_2(Context context, AttributeSet attrs) {
        super(context, null);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        container = new IndicatorContainer(context); 
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(com.s1.lib.d.b_2.a(context, 6.0F), 0, com.s1.lib.d.b_2.a(context, 6.0F), 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(container, params);
    }
    
    /**
     * One listener instance is shared by every mapped indicator.
     */
    private View.OnClickListener itemClickListener = new IndicatorClickListener(this);
    
    /**
     * The pending centering task, or null once it has run, since CenterChildRunnable clears it.
     */
    Runnable scrollRunnable;
    
    private void scrollToChild(int position) {
        final View child = container.getChildAt(position);
        
        // Cancelling the old task first means only the latest request scrolls.
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        
        scrollRunnable = new CenterChildRunnable(this, child);
        post(scrollRunnable);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        // A task removed at detach that never ran is still referenced here, so it is posted again.
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The reference is kept so onAttachedToWindow can repost it.
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }
    
    @Override
    public final void a(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.a(state);
        }
    }
    
    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.a(position, positionOffset, positionOffsetPixels);
        }
    }
    
    @Override
    public final void b(int position) {
    	// The indicators update before the listener hears of the new page.
    	c(position);
        if (pageChangeListener != null) {
            pageChangeListener.b(position);
        }
    }
    
    @Override
    public final void a(j view) {
        // Binding the same pager again does nothing here.
        if (viewPager != view) {
            if (viewPager != null) {
                // Passing null to the old pager detaches this view from it.
                viewPager.a(null);
            }
            
            // b() reads the adapter right away, so a pager without one is rejected before it is
            // stored.
            if (view.a() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            
            viewPager = view;
            viewPager.a(this);
            b();
        }
    }
    
    @Override
    public final void a(j view, int initialPosition) {
        if (viewPager != view) {
            if (viewPager != null) {
                viewPager.a(null);
            }
            
            if (view.a() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            
            viewPager = view;
            viewPager.a(this);
            b();
        }
        
        // Runs even when the pager was already bound, so the initial position is always applied.
        c(initialPosition);
    }
    
    @Override
    public final void a(j.f listener) {
        pageChangeListener = listener;
    }

    /**
     * 获取不包含复制的item总个数
     */
    public final int a(){
    	// Counts distinct mapped values: mapping {0→5, 1→6, 2→5} with count 3 gives 2. Unmapped
    	// positions, or a null mapping, add nothing.
    	Set<Integer> unique = new HashSet<Integer>();
    	e adapter = viewPager.a();
        Map<Integer, Integer> mapping = adapter.c();
        int count = adapter.b();
        
        for(int i=0; i<count; i++){
        	if(mapping!=null && mapping.get(i)!=null){
        		unique.add(mapping.get(i));
        	}
        }
    	itemCount = unique.size();
    	return itemCount;
    }
    
    @Override
    public final void b() {
        // Rebuilds every indicator from scratch.
        container.removeAllViews();
        e adapter = viewPager.a();
        Map<Integer, Integer> mapping = adapter.c();
        int count = adapter.b();
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        LinearLayout.LayoutParams itemParams = params;
        for (int i = 0; i < count; i++) {
        	
        	//避免产生重复的id
        	if(mapping!=null && mapping.get(i)!=null){
        		// The first position with a given id gets the view and later duplicates are
        		// skipped, so with {0→5, 1→6, 2→5} only positions 0 and 1 get children.
        		if(container.findViewById(mapping.get(i)) == null){
        			ImageView indicator = new ImageView(getContext());
                    indicator.setOnClickListener(itemClickListener);
                    indicator.setImageDrawable(adapter.a());
                    indicator.setId(mapping.get(i));
                    // The tag keeps the page index of the first position for this id.
                    indicator.setTag(i);//记录下每个index
                    
                    // Only position 0 gets no top margin; each later indicator is spaced b below
                    // the previous one.
                    if (i == 0) {
                        container.addView(indicator, params);
                    } else {
                    	itemParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                    	itemParams.topMargin = com.s1.lib.d.b_2.a(getContext(), b);
                    	itemParams.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                        container.addView(indicator, itemParams);
                    }

        		}
        		
        	} else{
        		// An unmapped position gets an indicator with no id, tag or click handling, and it
        		// reuses the last created item params, or the first indicator's before any.
        		ImageView indicator = new ImageView(getContext());
                indicator.setImageDrawable(adapter.a());
                container.addView(indicator, itemParams);
        	}
        	
            
        }
        // A stored position past the last page is pulled back to count - 1.
        if (currentPosition >= count ) {
        	// With an empty adapter this gives -1, which matches no child index in c().
        	currentPosition = count - 1;
        }
        c(currentPosition);
        // The children changed, so layout is requested again.
        requestLayout();
    }
    
    @Override
    public void c(int position) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        e adapter = viewPager.a();
        final Map<Integer, Integer> mapping = adapter.c();
        
        // Without a mapping, or for an unmapped position, the position itself is used as the child
        // index.
        int id = position;
        
        // Stored before mapping, so the raw position is what b() restores later.
        this.currentPosition = position;
        if(mapping!=null && mapping.get(position)!=null){
        	// The mapped value is used as a child index and compared with i below, e.g. {0→0, 1→1,
        	// 2→0} makes position 2 select child 0.
        	id = mapping.get(position);
        }
        
        // The raw position, not the mapped index, is passed to the pager.
        viewPager.a(position);
        
        final int tabCount = container.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = container.getChildAt(i);
            // Only the child at index id is selected and all others are cleared; an out-of-range
            // id selects none.
            final boolean isSelected = (i == id);
            child.setSelected(isSelected);
            if (isSelected) {
                // Cancelling the previous task leaves only the newest centering pending.
                if (scrollRunnable != null) {
                    removeCallbacks(scrollRunnable);
                }
                scrollRunnable = new CenterChildRunnable(this, child);
                post(scrollRunnable);
            }
        }
    }
}
