/*
 * Contract a screen uses to drive its content: attach with a context or fragment plus a screen
 * component and router, build the layout manager, then forward view attach and detach, pause and
 * resume, back presses and activity results.
 */
package co.galtefen.alsma.presentation.fragment.content.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

public interface IConfiguration {

    void onAttach(Context context, ScreenComponent screenComponent,IExplorableRouter router);

    void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter router);

    void onPause();

    void onResume();

    String getScreenName();

    IViewType getViewType();

    /**
     * BaseConfiguration builds this once and reuses it until onViewDetach.
     */
    LayoutManager getLayoutManager(Context context);

    void onViewAttach(Bundle savedInstanceState);

    void onViewDetach();

    void onDetach();

    boolean onBackPressed();

    boolean isNested();

    IExplorableRouter provideRouter();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
