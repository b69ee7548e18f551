/*
 * Keeps state sets and colours in two parallel lists, with one entry for each addState call. build
 * copies them in the same order into the arrays that ColorStateList takes. Each adder returns the
 * builder, so calls can be chained. The builder stores the caller's state arrays as given, and
 * build can be called more than once.
 */
package co.galtefen.alsma.utils;

import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class ColorStateListBuilder {

    private List<int[]> mStates = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();

    public static ColorStateListBuilder newBuilder() {
        return new ColorStateListBuilder();
    }

    /**
     * ColorStateList picks the first matching entry, so the order of addState calls decides
     * priority.
     */
    public ColorStateListBuilder addState(int[] states, @ColorInt int color) {
        mStates.add(states);
        mColors.add(color);
        return this;
    }

    public ColorStateListBuilder addState(int state, @ColorInt int color) {
        // Takes a single state id, for example android.R.attr.state_pressed. A negative id means
        // that the state must be absent.
        return addState(new int[]{state}, color);
    }

    /**
     * An empty state array matches every state, so this should be added last.
     */
    public ColorStateListBuilder addDefaultState(@ColorInt int color) {
        return addState(new int[]{}, color);
    }

    public ColorStateList build() {
        int[][] states = new int[mStates.size()][];
        int[] colors = new int[mColors.size()];
        for (int i = 0; i < mStates.size(); i++) {
            states[i] = mStates.get(i);
            colors[i] = mColors.get(i);
        }
        return new ColorStateList(states, colors);
    }
}
