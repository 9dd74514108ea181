// Stand-in for the Skynet analytics SDK. No analytics service can be had here: it keeps the
// reports it receives and writes each to the log.
package com.dornero.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Skynet {
    public static final List<String> reports = new ArrayList<String>();

    public static void onErrorReportEvent(String report) {
        reports.add(report);
        Log.e("Skynet", report);
    }
}
