/*
 * Shared helpers for toolbar delegates. They resolve the title and read the view type's styles to
 * decide whether to hide the title or disable editing. They also forward invalidate and close
 * requests to the presenter, and those requests do nothing when there is no presenter.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import co.galtefen.alsma.data.model.form.style.ForceDisableEditStyle;
import co.galtefen.alsma.data.model.form.style.HideViewTitleStyle;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

import com.annimon.stream.Stream;

public abstract class BaseToolbarDelegate extends BaseDelegate implements IToolbarDelegate {

    /**
     * Uses the screen parameters' title when one is set and falls back to the view type name;
     * unlike the other helpers it does not check for a missing presenter.
     */
    protected String getTitle() {
        String name = null;

        Parameters parameters = getPresenter().getParameters();
        if (parameters != null && parameters.getTitle() != null) {
            name = parameters.getTitle();
        }
        else {
            name = getPresenter().getViewType().getName();
        }

        return name;
    }

    protected Boolean needHideTitle() {
        if (getPresenter() == null) {
            return false;
        }

        // True when any style is a HideViewTitleStyle that reports hidden; a matching style that
        // is not hidden, like any other style, is ignored.
        return Stream.of(getPresenter().getViewType()
                .getStyles())
                .filter(p -> p instanceof HideViewTitleStyle && ((HideViewTitleStyle) p).isHidden())
                .findFirst()
                .isPresent();
    }

    protected Boolean forceDisableEdit() {
        if (getPresenter() == null) {
            return false;
        }

        // Same scan as needHideTitle, but matches a ForceDisableEditStyle whose needDisable is
        // true.
        return Stream.of(getPresenter().getViewType()
                .getStyles())
                .filter(p -> p instanceof ForceDisableEditStyle && ((ForceDisableEditStyle) p).needDisable())
                .findFirst()
                .isPresent();
    }

    protected void requestInvalidate() {
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.invalidateToolbar();
        }
    }

    /**
     * Closing goes through the parent router's back click, so it follows the same path as a back
     * press.
     */
    protected void onCloseClick() {
        BasePresenter presenter = getPresenter();

        if (presenter != null) {
            presenter
                    .getParentRouter()
                    .performBackClick();
        }
    }
}
