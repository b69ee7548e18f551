/*
 * Builds the toolbar model for a screen, choosing the kind by whether the presenter from
 * getPresenter is on top of the navigation stack. A top screen gets a MainToolbarModel whose
 * callback sends clicks to the presenter's parent router. That callback uses the menu and language
 * items only when the presenter is a MenuPresenter, and falls back to empty, null or no-op results
 * otherwise. Any other screen gets a StackToolbarModel filled from the base delegate's title,
 * title-hiding and edit-disabling hooks, with back clicks sent to the parent router.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import android.view.View;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.MenuPresenter;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.MainToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel;

import java.util.Collections;
import java.util.List;

import rx.Single;

import timber.log.Timber;

public class ViewToolbarDelegate extends BaseToolbarDelegate {

    /**
     * Set once in the constructor and read only when a MainToolbarModel is built.
     */
    private boolean isSocialNetworkStyle;

    public ViewToolbarDelegate(boolean isSocialNetworkStyle){
        this.isSocialNetworkStyle = isSocialNetworkStyle;
    }

    @Override
    public IToolbarModel getToolbarModel() {
        // Captured once, so most callbacks below, which run later on user clicks, act on the
        // presenter that was current when this model was built.
        BasePresenter presenter = getPresenter();
        if (presenter.isTopStack()) {
            MainToolbarModel model = new MainToolbarModel(isSocialNetworkStyle);
            model.setCallBack(new MainToolbarModel.MainToolbarModelCallBack() {

                @Override
                public void onAppModeClick() {
                    presenter.getParentRouter().showAppModeManageScreen();
                }

                @Override
                public void onMenuClick(View view) {
                    // A presenter that is not a MenuPresenter still opens the main menu, only with
                    // an empty side-menu list.
                    presenter.getParentRouter()
                            .showMainMenu(view,
                                    presenter instanceof MenuPresenter ?
                                            ((MenuPresenter) presenter).getSideMenuItems() :
                                            Collections.emptyList());
                }

                @Override
                public void onLogoClick(View view) {
                    presenter.getParentRouter().showEditModeScreen(view);
                }

                @Override
                public void onAppNameClick() {
                    // Because of the short-circuit, backToStartingScreen is only tried on a
                    // MenuPresenter. The "explore" action runs when the presenter is not a
                    // MenuPresenter or when that call returns false.
                    if(!(presenter instanceof MenuPresenter) || !getPresenter().backToStartingScreen())
                        getPresenter().getParentRouter().handleAction(null, new AlsmaActivity("explore", null));
                }

                @Override
                public void onChangeLanguageClick() {
                    if(presenter instanceof MenuPresenter) {
                        MenuItem languageMenuItem =
                                ((MenuPresenter) presenter).getLanguageMenuItem();
                        // Same check as hasChangeLanguageSideMenu, so the click does something
                        // only when the language entry would be offered; otherwise it is silently
                        // ignored.
                        if (languageMenuItem != null && languageMenuItem.getViewInfo() != null) {
                            //noinspection CheckResult
                            addSubscription(Single.just(languageMenuItem.getViewInfo())
                                    .map(type -> {
                                        Parameters.Builder builder = Parameters.newBuilder();
                                        // The item's context is passed only when it is present and
                                        // not a JSON null; otherwise the Parameters carry no
                                        // context.
                                        if (languageMenuItem.getContext() != null &&
                                                !languageMenuItem.getContext().isJsonNull())
                                            builder.setContext(languageMenuItem.getContext());
                                        return type.provideView(builder.build(), null, null);
                                    })
                                    .subscribe(fragment ->
                                            presenter.getExplorableRouter().showScreen(fragment),
                                            e -> Timber.e(e, "Error open change language dialog")
                                    ));
                        }
                    }
                }

                @Override
                public boolean hasChangeLanguageSideMenu() {
                    if(presenter instanceof MenuPresenter) {
                        MenuItem languageMenuItem =
                                ((MenuPresenter) presenter).getLanguageMenuItem();
                        return languageMenuItem != null &&
                                languageMenuItem.getViewInfo() != null;
                    }
                    return false;
                }

                @Override
                public List<MenuItem> getMenuItemListForToolbar() {
                    // Returns null, not an empty list, for a presenter that is not a
                    // MenuPresenter, so callers must handle null.
                    if(presenter instanceof MenuPresenter) return ((MenuPresenter) presenter).getMenuItemsForToolbar();
                    else return null;
                }

                @Override
                public void onMenuItemSelected(MenuItem item) {
                    if(presenter instanceof MenuPresenter)
                        ((MenuPresenter) presenter).onMenuItemSelected(item, null, false);
                }
            });
            return model;
        } else {
            // Title, title visibility and edit lock are read from the base delegate once, at build
            // time; later changes need a new model.
            StackToolbarModel model = new StackToolbarModel();
            model.setTitle(getTitle());
            model.setTitleVisibility(!needHideTitle());
            model.setForcedDisableEdit(forceDisableEdit());
            model.setCallBack(new StackToolbarModel.StackToolbarModelCallBack() {
                // Only the back click does anything here; the edit and language-selector callbacks
                // are left empty.
                @Override
                public void onBackClick() {
                    presenter.getParentRouter().performBackClick();
                }

                @Override
                public void onEditClick() {

                }

                @Override
                public void onLangsSelectorClick(View view) {

                }
            });
            return model;
        }
    }
}
