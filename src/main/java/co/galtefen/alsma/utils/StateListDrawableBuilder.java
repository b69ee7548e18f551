/*
 * Fluent builder that records state sets and drawables in two parallel lists. Each call appends
 * one entry to each list, so index i in one always pairs with index i in the other. build copies
 * the pairs into a new StateListDrawable in the order they were added. Order matters because a
 * StateListDrawable picks the first entry matching the view's state, so addDefaultState should
 * come last.
 */
package co.galtefen.alsma.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StateListDrawableBuilder {

    private List<int[]> mStates = new ArrayList<>();
    private List<Drawable> mDrawables = new ArrayList<>();

    public static StateListDrawableBuilder newBuilder() {
        return new StateListDrawableBuilder();
    }

    public StateListDrawableBuilder addState(int[] states, Drawable drawable) {
        mStates.add(states);
        mDrawables.add(drawable);
        return this;
    }

    public StateListDrawableBuilder addState(int state, Drawable drawable) {
        // Wraps a single state; a negated attribute, such as minus state_enabled, matches when
        // that state is off.
        return addState(new int[]{state}, drawable);
    }

    public StateListDrawableBuilder addDefaultState(Drawable drawable) {
        // An empty state set matches every state, so any entry added after it is never chosen.
        mStates.add(new int[]{});
        mDrawables.add(drawable);
        return this;
    }

    public StateListDrawable build() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        for (int i = 0; i < mStates.size(); i++) {
            // Each call creates a new StateListDrawable holding every state added so far.
            stateListDrawable.addState(mStates.get(i), mDrawables.get(i));
        }
        return stateListDrawable;
    }

    private int[][] to2dArray(List<int[]> states) {
        int[][] stateArray = new int[states.size()][1];
        int i = 0;
        for (int[] state : states) {
            stateArray[i] = state;
            i++;
        }
        return stateArray;
    }

    private int[] toIntArray(List<Integer> integers) {
        int[] ret = new int[integers.size()];
        Iterator<Integer> iterator = integers.iterator();
        for (int i = 0; i < ret.length; i++)
        {
            ret[i] = iterator.next();
        }
        return ret;
    }
}
