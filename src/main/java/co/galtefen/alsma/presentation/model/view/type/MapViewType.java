/*
 * Builds the map screen for a view type, both for plain viewing and for picking a single item on
 * the map. Each entry point merges the caller's extra filters, wraps the view type and parameters
 * in a configuration, and hands that configuration to ContentFragment. The configuration creates a
 * ContentPresenter on the first fragment attach and installs its delegates once. Later it builds a
 * MapLayoutManager from the search view, toolbar and map settings, so attach has to happen before
 * initLayoutManager. The single-pick configuration swaps in selection toolbar and location-search
 * delegates and adds delegates that apply the pick through the caller's subscriber.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.classification.ClassificationAllValues;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.HideSearchStyle;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.form.style.WithQrSearchStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.apply.PickMapActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.PickMapDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.ISearchActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.InitialSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.PickBySearchLocationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.QrSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import rx.SingleSubscriber;

public class MapViewType extends BaseViewType<BaseExploreResponse<?>> implements IPickerViewType<BaseExploreResponse<?>>
{
	public static final String NAME = "map";

	@Override
	public Fragment provideView(Parameters params, SingleSubscriber<Boolean> resultCallback, ParentActionsSubscriber parentActionsSubscriber)
	{
		// Additional filters are appended to this view type's own filter list, in place of those
		// an earlier call added.
		putCallerFilters(params.getAdditionalFilters());

		ConfigurationImpl conf = new ConfigurationImpl(this, params);
		return ContentFragment.newInstance(conf);
	}

	@Override
	public Fragment pickMultiple(Parameters params, List<IItemIdentificable> preselected, List<IItemIdentificable> excluded, int minCount, SingleSubscriber<List<? extends IItemIdentificable>> subscriber)
	{
		putCallerFilters(params.getAdditionalFilters());

		ConfigurationImpl conf = new ConfigurationImpl(this, params);
		return ContentFragment.newInstance(conf);
	}

	@Override
	public Fragment pickSingle(Parameters params, IItemIdentificable preselected, List<IItemIdentificable> excluded, int minCount, SingleSubscriber<IItemIdentificable> subscriber)
	{
		putCallerFilters(params.getAdditionalFilters());

		// Single picking gets its own configuration, which carries minCount, the preselected item,
		// the excluded list and the subscriber handed on to PickMapActionApplyDelegate.
		ConfigurationImpl conf = new PickSingleConfiguration(this, params, minCount, preselected, excluded, subscriber);
		return ContentFragment.newInstance(conf);
	}

	@Override
	public boolean isMultiLingual(ViewState viewState)
	{
		return false;
	}

	@Override
	public boolean canContainEdit()
	{
		return false;
	}

	@Override
	public Class<BaseExploreResponse<?>> provideExploreResponseClass()
	{
		return null;
	}

	/**
	 * Holds the state of one screen. The presenter and layout manager are filled in during attach
	 * and layout setup, not in the constructor, so getPresenter and provideRouter return null
	 * until the first onAttach(Fragment, ...).
	 */
	private static class ConfigurationImpl extends BaseConfiguration
	{
		private final Parameters mParameters;
		private MapViewType mViewType;
		private ContentPresenter mPresenter;
		private LayoutManager mLayoutManager;

		public ConfigurationImpl(MapViewType viewType, Parameters params)
		{
			mViewType = viewType;
			mParameters = params;
		}

		@Override
		public IViewType getViewType()
		{
			return mViewType;
		}

		/**
		 * The Context-only attach does nothing; the presenter is set up only by the Fragment
		 * overload below.
		 */
		@Override
		public void onAttach(Context context, ScreenComponent fragmentComponent, IExplorableRouter parentRouter)
		{
		}

		@Override
		public void onAttach(Fragment fragment, ScreenComponent fragmentComponent, IExplorableRouter parentRouter)
		{
			// The presenter is created and given its delegates only once. When the same
			// configuration is attached again, the existing presenter and its delegates are reused
			// rather than installed a second time.
			if (mPresenter == null)
			{
				mPresenter = new ContentPresenter(mViewType, mParameters);
				installDelegates(mPresenter);
			}

			mPresenter.onAttach(fragment, fragmentComponent, parentRouter);
		}

		@Override
		public ContentPresenter getPresenter()
		{
			return mPresenter;
		}

		/**
		 * Must run after onAttach(Fragment, ...), because it dereferences mPresenter and its
		 * parent router. As side effects, it also stores the search view configuration and the
		 * toolbar handler on the presenter.
		 */
		@Override
		public LayoutManager initLayoutManager(Context context)
		{
			SearchViewConfiguration svConf = new SearchViewConfiguration(context);
			// Search is hidden for good when any style of the view type is a HideSearchStyle.
			boolean hide = Stream.of(mViewType.getStyles()).filter(s -> s instanceof HideSearchStyle).findFirst().isPresent();

			ClassificationAllValues values = mViewType.getClassificationAllValues();
			// The add button gets a custom image only when the classification values hold a
			// newable_icon entry whose URL is non-null; if any level is missing, the drawable is
			// left untouched.
			if (values != null)
			{
				ClassificationAllValueItem item = values.get("newable_icon");
				if (item != null)
				{
					String url = item.getValue_url();
					if (url != null)
					{
						svConf.setAddButtonDrawable(context, url);
					}
				}
			}

			svConf.setAlwaysHidden(hide);
			// The callback registered for WithQrSearchStyle enables QR scanning and makes its
			// control visible.
			doOnAvailableStyle(mViewType, style ->
			{
				svConf.setHasQrScan(true);
				svConf.setIsQrVisible(true);
			}, WithQrSearchStyle.class);

			mPresenter.setSearchViewConfiguration(svConf);

			// The handler takes no part in building the toolbar configuration, which comes only
			// from the parent router's toolbar style; the handler is given to the presenter
			// instead.
			ToolbarHandlerImpl handler = new ToolbarHandlerImpl();
			ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = provideToolbarConfiguration(
					handler,
					mPresenter.getParentRouter().getToolbarStyle()
			);
			mPresenter.setToolbarHandler(handler);

			// The presenter doubles as the map-ready listener, so map readiness is reported
			// straight to it.
			mLayoutManager = MapLayoutManager.builder()
					.setToolbarConfiguration(toolbarConfig)
					.setSearchViewConfiguration(svConf)
					.setMapConfiguration(provideMapConfiguration(mPresenter))
					.build();

			return mLayoutManager;
		}

		@Override
		protected BaseEventsHandler getEventsHandler()
		{
			return null;
		}

		@Override
		public String getScreenName()
		{
			return mViewType.getViewSymbolicName();
		}

		/**
		 * Delegates are installed in a fixed order: toolbar, search, QR search, then an
		 * InitialSearchDelegate only when the parameters carry a non-null initial search string.
		 * Subclasses add theirs after this.
		 */
		protected void installDelegates(BasePresenter presenter)
		{
			presenter.addDelegate(provideToolbarDelegate());
			presenter.addDelegate(getSearchDelegate());
			presenter.addDelegate(new QrSearchDelegate());
			if (mParameters.getInitialSearchString() != null)
			{
				presenter.addDelegate(new InitialSearchDelegate(mParameters.getInitialSearchString()));
			}
		}

		/**
		 * This is an overridable hook; the single-pick configuration replaces the plain search
		 * delegate here with a location-search one.
		 */
		public ISearchActionDelegate getSearchDelegate()
		{
			return new SearchActionDelegateImpl();
		}

		protected IToolbarDelegate provideToolbarDelegate()
		{
			// The view toolbar is told whether any style of the view type is a SocialNetworkStyle.
			boolean hasSocialNetwork = Stream.of(mViewType.getStyles()).filter(s -> s instanceof SocialNetworkStyle).findFirst().isPresent();

			return new ViewToolbarDelegate(hasSocialNetwork);
		}

		/**
		 * The presenter acts as the router for this screen, so this returns null before the first
		 * fragment attach.
		 */
		@Override
		public IExplorableRouter provideRouter()
		{
			return mPresenter;
		}

		private ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarHandler toolbarHandler, ToolbarLayoutManager.ToolbarStyle toolbarStyle)
		{
			return ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(toolbarStyle);
		}

		protected MapLayoutManager.MapConfiguration provideMapConfiguration(MapLayoutManager.IMapReadyListener listener)
		{
			return new MapLayoutManager.MapConfiguration(listener);
		}
	}

	/**
	 * Configuration for picking one item. It keeps the base search view, toolbar layout and map
	 * setup, changes the toolbar and search delegates, and adds pick delegates.
	 */
	private static class PickSingleConfiguration extends ConfigurationImpl
	{
		private final int mMinimum;
		private final List<IItemIdentificable> mExcluded;
		private final SingleSubscriber<IItemIdentificable> mSubscriber;
		private final ICoordinatable mPreselected;

		public PickSingleConfiguration(MapViewType viewType, Parameters params, int minCount, IItemIdentificable preselected, List<IItemIdentificable> excluded, SingleSubscriber<IItemIdentificable> subscriber)
		{
			super(viewType, params);
			mMinimum = minCount;
			// Only a preselected item that implements ICoordinatable is kept, since
			// PickMapDelegate takes an ICoordinatable. Any other item, as well as null, leaves no
			// preselection.
			mPreselected = preselected != null && preselected instanceof ICoordinatable ? (ICoordinatable) preselected : null;
			mExcluded = excluded;
			mSubscriber = subscriber;
		}

		@Override
		protected IToolbarDelegate provideToolbarDelegate()
		{
			// The cast holds because the constructor accepts only a MapViewType. The name of the
			// first SAVE_BUTTON field, or null if the view has none, goes to the selection toolbar
			// together with the minimum count, and the selected subtitle is switched off.
			Optional<String> optName = Stream.of(((MapViewType) getViewType()).getFields()).filter(f -> f.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON).map(FormFieldModel::getName).findFirst();

			SelectToolbarDelegate delegate = new SelectToolbarDelegate(mMinimum, optName.orElse(null));
			delegate.setShowSelectedSubtitle(false);
			return delegate;
		}

		@Override
		protected void installDelegates(BasePresenter presenter)
		{
			// The base delegates come first, followed by the apply delegate that reports to the
			// subscriber, the map pick delegate with the preselection, and a location-search
			// delegate.
			super.installDelegates(presenter);
			presenter.addDelegate(new PickMapActionApplyDelegate(mSubscriber));
			presenter.addDelegate(new PickMapDelegate(mPreselected));
			presenter.addDelegate(new PickBySearchLocationDelegate());
		}

		@Override
		public ISearchActionDelegate getSearchDelegate()
		{
			return new PickBySearchLocationDelegate();
		}
	}
}
