/*
 * Lifecycle contract for presenters, mirroring fragment callbacks from attach through view
 * creation, pause/resume, activity results and detach. It inherits routing from IExplorableRouter,
 * and a presenter can be attached to either a fragment or a bare context.
 */
package co.galtefen.alsma.presentation.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

public interface IPresenter extends IExplorableRouter {
    /**
     * Two attach overloads: one for a fragment host and one for a plain context, each with its
     * screen component and router.
     */
    void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter router);
    void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter router);
    void onViewAttach(LayoutManager aLayoutManager, Bundle savedInstanceState);
    void onCreateView(Fragment fragment);
    void onViewDetach();
    void onDetach();
    boolean onBackPressed();
    void onPause();
    void onResume();
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setHideNotPopupUI(boolean b);
}
