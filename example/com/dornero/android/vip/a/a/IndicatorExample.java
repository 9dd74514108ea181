/*
 * Binds an indicator view inside a Robolectric activity to a five-page pager whose pages share
 * three indicators, then prints the selection after binding, after c(4) and after a click.
 * adapter() and selected() are also used by IndicatorTest. page changes only through the
 * indicator's listener, so each printed line shows both the selected view and the last page
 * reported.
 */
package com.dornero.android.vip.a.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The page indicator's example: five pages mapped to three indicators, bound in an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorExample {
    
    /**
     * An adapter of the given pages; each indicator is blue when selected and grey otherwise.
     */
    static e adapter(final int pages, final Map<Integer, Integer> mapping) {
        return new e() {
            @Override
            public Drawable a() {
                StateListDrawable drawable = new StateListDrawable();
                // The selected state goes first because a StateListDrawable uses the first state
                // set that matches, and the empty set added below matches everything; in the
                // reverse order every indicator would stay grey.
                drawable.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(Color.BLUE));
                drawable.addState(new int[0], new ColorDrawable(Color.LTGRAY));
                return drawable;
            }
            
            @Override
            public int b() {
                return pages;
            }
            
            @Override
            public Map<Integer, Integer> c() {
                return mapping;
            }
        };
    }
    
    /**
     * Index of the first selected view in the indicator's first child, or -1 when none is
     * selected.
     */
    static int selected(b_2 indicator) {
        ViewGroup container = (ViewGroup) indicator.getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }
    
    private int page = 0;
    
    private void print(String step, b_2 indicator) {
        System.out.println(step + ": indicator " + selected(indicator) + " selected, page " + page);
    }
    
    @Test
    public void run() {
        Map<Integer, Integer> mapping = new HashMap<Integer, Integer>();
        // Ids 0, 1, 2, 0, 1 give five pages three indicators, and pages 3 and 4 light indicators 0
        // and 1.
        int[] ids = {0, 1, 2, 0, 1};
        for (int i = 0; i < ids.length; i++) {
            mapping.put(i, ids[i]);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        j pager = new j(adapter(5, mapping));
        b_2 indicator = new b_2(activity);
        indicator.a(new j.f() {
            public void a(int state) {
            }
            
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }
            
            public void b(int position) {
                page = position;
            }
        });
        activity.setContentView(indicator);
        indicator.a(pager);
        
        System.out.println("indicators: " + ((ViewGroup) indicator.getChildAt(0)).getChildCount() + ", a(): " + indicator.a());
        print("bound", indicator);
        // Page 4 has id 1, so this prints indicator 1 selected, page 4.
        indicator.c(4);
        print("c(4)", indicator);
        ((ViewGroup) indicator.getChildAt(0)).getChildAt(2).performClick();
        // The clicked view's tag, 2, becomes the pager's page, so this prints indicator 2
        // selected, page 2.
        print("click on indicator 2", indicator);
    }
}
