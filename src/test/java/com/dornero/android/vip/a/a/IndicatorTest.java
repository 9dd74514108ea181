/*
 * Checks the indicator view against the j pager under Robolectric: how many views binding builds
 * and how they are tagged, how selection follows c(), the pager and clicks, and which misuse
 * throws. Each test's indicator records reported pages in pages, whose printed form is compared at
 * the end.
 */
package com.dornero.android.vip.a.a;

import static com.dornero.android.vip.a.a.IndicatorExample.adapter;
import static com.dornero.android.vip.a.a.IndicatorExample.selected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndicatorTest {
    
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> pages = new ArrayList<Integer>();
    
    /**
     * Maps page i to ids[i]; mapping(0, 1, 2, 0, 1) gives five pages three ids.
     */
    private static Map<Integer, Integer> mapping(int... ids) {
        Map<Integer, Integer> mapping = new HashMap<Integer, Integer>();
        for (int i = 0; i < ids.length; i++) {
            mapping.put(i, ids[i]);
        }
        return mapping;
    }
    
    /**
     * The listener is set before any binding, so every reported page lands in pages.
     */
    private b_2 indicator() {
        b_2 indicator = new b_2(context);
        indicator.a(new j.f() {
            public void a(int state) {
            }
            
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }
            
            public void b(int position) {
                pages.add(position);
            }
        });
        return indicator;
    }
    
    private static View child(b_2 indicator, int index) {
        return ((ViewGroup) indicator.getChildAt(0)).getChildAt(index);
    }
    
    @Test
    public void bindingBuildsOneIndicatorPerDistinctId() {
        b_2 indicator = indicator();
        // Three distinct ids give three views, each with id and tag equal to its index, and a()
        // reports 3.
        indicator.a(new j(adapter(5, mapping(0, 1, 2, 0, 1))));
        assertEquals(3, ((ViewGroup) indicator.getChildAt(0)).getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, child(indicator, i).getId());
            assertEquals(i, child(indicator, i).getTag());
        }
        assertEquals(3, indicator.a());
        
        // Rebinding with two ids keeps three views but clears the third one's id and tag, and a()
        // drops to 2.
        indicator.a(new j(adapter(3, mapping(0, 1))));
        assertEquals(3, ((ViewGroup) indicator.getChildAt(0)).getChildCount());
        assertEquals(View.NO_ID, child(indicator, 2).getId());
        assertNull(child(indicator, 2).getTag());
        assertEquals(2, indicator.a());
        indicator.c(2);
        assertEquals(2, selected(indicator));
        
        // With no mapping, every page gets its own view, four here.
        indicator.a(new j(adapter(4, null)));
        assertEquals(4, ((ViewGroup) indicator.getChildAt(0)).getChildCount());
        indicator.c(2);
        assertEquals(2, selected(indicator));
        // Each c(2) goes to a fresh pager still at page 0, so both moves are reported.
        assertEquals("[2, 2]", pages.toString());
    }
    
    @Test
    public void selectionFollowsThePagerBothWays() {
        b_2 indicator = indicator();
        j pager = new j(adapter(5, mapping(0, 1, 2, 0, 1)));
        indicator.a(pager);
        assertEquals(0, selected(indicator));
        
        // Page 4 maps to id 1. pager.a(2) then selects view 2 without going through the indicator,
        // and clicking view 0 moves back to page 0.
        indicator.c(4);
        assertEquals(1, selected(indicator));
        pager.a(2);
        assertEquals(2, selected(indicator));
        child(indicator, 0).performClick();
        assertEquals(0, selected(indicator));
        assertEquals("[4, 2, 0]", pages.toString());
    }
    
    @Test
    public void bindingErrorsAndRebinding() {
        b_2 indicator = indicator();
        try {
            indicator.c(0);
            fail("c before binding");
        } catch (IllegalStateException expected) {
        }
        try {
            indicator.a(new j(null));
            fail("pager without adapter");
        } catch (IllegalStateException expected) {
        }
        
        j first = new j(adapter(3, mapping(0, 1, 2)));
        indicator.a(first);
        indicator.a(new j(adapter(3, mapping(0, 1, 2))));
        // The replaced pager no longer reaches the indicator: the selection stays and nothing is
        // reported.
        first.a(2);
        assertEquals(0, selected(indicator));
        assertEquals("[]", pages.toString());
        
        indicator.c(2);
        // After page 2 of three, binding a two-page pager leaves the last view, 1, selected.
        indicator.a(new j(adapter(2, mapping(0, 1))));
        assertEquals(1, selected(indicator));
    }
}
