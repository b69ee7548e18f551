/*
 * Drives a screen's lifecycle by forwarding each callback first to a lazily built LayoutManager
 * and then to a presenter. When getPresenter returns null, which it does unless a subclass
 * overrides it, the callback goes to an events handler instead. getLayoutManager must run before
 * onViewAttach, onPause or onResume, because those call the layout manager without a null check.
 * onViewDetach drops the layout manager, so the next getLayoutManager call builds a fresh one
 * through initLayoutManager.
 */
package co.galtefen.alsma.presentation.fragment.content.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;

import com.annimon.stream.Stream;

import rx.functions.Action1;

/**
 * Base configuration class
 */
public abstract class BaseConfiguration implements IConfiguration {

    /**
     * Created on the first getLayoutManager call and reset to null in onViewDetach; every
     * lifecycle method here uses it.
     */
    private LayoutManager mLayoutManager;

    @Override
    public void onPause() {
        mLayoutManager.onPaused();

        IPresenter presenter = this.getPresenter();
        if( presenter != null )
            presenter.onPause();
    }

    @Override
    public void onResume() {
        mLayoutManager.onResumed();

        IPresenter presenter = this.getPresenter();
        if( presenter != null )
            presenter.onResume();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public final LayoutManager getLayoutManager(Context context) {
        // Repeated calls return the same instance until onViewDetach clears the field.
        if( mLayoutManager == null )
            mLayoutManager = initLayoutManager( context );

        return mLayoutManager;
    }

    protected abstract LayoutManager initLayoutManager( Context context );

    @Override
    public void onViewAttach(Bundle savedInstanceState) {
        mLayoutManager.onAttached( savedInstanceState );

        IPresenter presenter = this.getPresenter();
        // With no presenter the events handler receives the attach instead, so getEventsHandler
        // must not return null in that case.
        if( presenter == null ) {
            BaseEventsHandler handler = this.getEventsHandler();
            handler.onViewAttach();
        } else {
            presenter.onViewAttach(mLayoutManager, savedInstanceState);
        }
    }

    @Override
    public boolean onBackPressed() {
        IPresenter presenter = getPresenter();
        // Without a presenter the press is reported as not handled.
        return presenter != null && presenter.onBackPressed();
    }

    @Override
    public void onViewDetach() {
        // Unlike the other callbacks, this one checks for null, so detach still runs when no
        // layout manager was built.
        if( mLayoutManager != null )
            mLayoutManager.onDetach();

        IPresenter presenter = this.getPresenter();
        if( presenter == null ) {
            BaseEventsHandler handler = this.getEventsHandler();
            handler.onViewDetach();
        } else {
            presenter.onViewDetach();
        }
        //clearing cached fields that was initialized in initLayoutManager(Context)
        mLayoutManager = null;
    }

    @Override
    public void onDetach() {
        IPresenter presenter = this.getPresenter();
        if( presenter == null ) {
            BaseEventsHandler handler = this.getEventsHandler();
            handler.onDetach();
        } else {
            presenter.onDetach();
        }
    }

    @Deprecated
    protected final <T extends IStyle> void doOnAvailableStyle(BaseViewType<? extends BaseExploreResponse<?>> viewType, Action1<T> onContext , Class<T> styleClass) {
        // Passes only the first style that is an instance of styleClass to the action; nothing
        // runs when no style matches.
        Stream.of( viewType.getStyles() )
                .filter( (IStyle input) -> styleClass.isInstance( input ) )
                .map( (IStyle input) -> styleClass.cast( input ) )
                .findFirst()
                .executeIfPresent( onContext::call );
    }

    @Deprecated
    protected final <T extends IStyle> void doOnAvailableStyles(BaseViewType<? extends BaseExploreResponse<?>> viewType, Action1<T> onContext , Class<T> styleClass) {
        // Unlike doOnAvailableStyle, every matching style is cast and passed to the action, in
        // list order.
        Stream.of( viewType.getStyles() )
                .filter( (IStyle input) -> styleClass.isInstance( input ) )
                .map( (IStyle input) -> styleClass.cast( input ) )
                .forEach( onContext::call );
    }

    @Override
    public boolean isNested() {
        return false;
    }

    protected abstract BaseEventsHandler getEventsHandler();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPresenter presenter = this.getPresenter();
        if( presenter != null ) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns null, so by default every presenter branch above is skipped; subclasses override it
     * to route callbacks to a presenter.
     */
    public IPresenter getPresenter() {
        return null;
    }
}
