/*
 * Footer holder backed by a bare View with no content. Its progress and error calls do nothing, so
 * it serves only as the row whose binding triggers the next load.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.view.View;
import android.view.ViewGroup;

public class InvisibleMoreViewHolder extends AbsMoreViewHolder implements IMoreViewHolder {

    public static InvisibleMoreViewHolder newInstance(ViewGroup parent) {
        return new InvisibleMoreViewHolder(new View(parent.getContext()));
    }

    private InvisibleMoreViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showError() {

    }
}
