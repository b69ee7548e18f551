// Stand-in for MPAndroidChart's MPPointF (not served by any registry here): a point, taken from a small pool with getInstance and given
// back with recycleInstance.
package com.github.mikephil.charting.utils;

import java.util.ArrayDeque;

public class MPPointF {

    private static final int POOL_SIZE = 32;
    private static final ArrayDeque<MPPointF> POOL = new ArrayDeque<>();

    public float x;
    public float y;

    public static MPPointF getInstance(float x, float y) {
        MPPointF point;
        synchronized (POOL) {
            point = POOL.poll();
        }
        if (point == null) {
            point = new MPPointF();
        }
        point.x = x;
        point.y = y;
        return point;
    }

    public static void recycleInstance(MPPointF point) {
        synchronized (POOL) {
            if (POOL.size() < POOL_SIZE) {
                POOL.push(point);
            }
        }
    }
}
