/*
 * Holds optional settings that BaseFragment applies to the host activity window after its view is
 * created; a null field leaves that setting alone, which is why the numbers are boxed Integers.
 * The builder fills one instance in place and build returns that same instance, so later builder
 * calls still change it. The two windowBackground overloads exclude each other, so the last one
 * called wins.
 */
package co.galtefen.alsma.presentation.fragment.base.appearance;

import android.graphics.drawable.Drawable;

import co.galtefen.alsma.presentation.fragment.base.appearance.navigation.WindowNavigationBehaviour;

public class WindowBehavior{

    public Integer adjustSoftInputMode;

    public Integer windowBackgroundDrawableRes;
    public Drawable windowBackgroundDrawable;

    public WindowNavigationBehaviour navigationBehaviour;

    public static Builder builder(){
        return new Builder();
    }

    public static class Builder{

        private WindowBehavior mWindowBehavior;

        public Builder() {
            mWindowBehavior = new WindowBehavior();
        }

        public Builder adjustSoftInput(int adjustSoftInputMode){
            mWindowBehavior.adjustSoftInputMode = adjustSoftInputMode;
            return this;
        }

        public Builder windowNavigationBehavior(WindowNavigationBehaviour windowNavBehavior){
            mWindowBehavior.navigationBehaviour = windowNavBehavior;
            return this;
        }

        public Builder windowBackground(int colorRes){
            mWindowBehavior.windowBackgroundDrawableRes = colorRes;
            mWindowBehavior.windowBackgroundDrawable = null;
            return this;
        }

        public Builder windowBackground(Drawable colorDrawable){
            mWindowBehavior.windowBackgroundDrawable = colorDrawable;
            mWindowBehavior.windowBackgroundDrawableRes = null;
            return this;
        }

        public WindowBehavior build(){
            return mWindowBehavior;
        }
    }


}
