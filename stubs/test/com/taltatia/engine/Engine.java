// Stand-in for the native engine, libmortargame.so: the record of the calls that its shadows
// receive, and their answers. A run's or test's own call may change step, openSL, glesVersion,
// quit and restart; the record and the answers are reset after each test.
package com.taltatia.engine;

import java.util.ArrayList;
import java.util.List;

public class Engine {
    private static final List<String> calls = new ArrayList<String>();

    public static volatile boolean step = true;
    public static volatile boolean openSL = true;
    public static volatile int glesVersion = 2;
    public static volatile boolean quit = false;
    public static volatile boolean restart = false;
    static volatile boolean licensed = false;

    /**
     * Records a call as name(arg, arg, ...); an argument other than a string, number or boolean
     * is written as its class's simple name.
     */
    static synchronized void call(String name, Object... args) {
        StringBuilder line = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            boolean plain = arg == null || arg instanceof String || arg instanceof Number || arg instanceof Boolean;
            line.append(i > 0 ? ", " : "").append(plain ? String.valueOf(arg) : arg.getClass().getSimpleName());
        }
        calls.add(line.append(')').toString());
    }

    /**
     * The calls received so far, in order.
     */
    public static synchronized List<String> calls() {
        return new ArrayList<String>(calls);
    }

    static synchronized void reset() {
        calls.clear();
        step = true;
        openSL = true;
        glesVersion = 2;
        quit = false;
        restart = false;
        licensed = false;
    }
}
