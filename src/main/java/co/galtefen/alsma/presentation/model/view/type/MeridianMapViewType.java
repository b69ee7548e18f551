/*
 * Builds a view-only screen around a MeridianMapFragment keyed by the first context item of the
 * view type. provideView merges the caller's filters, creates the map fragment, and passes it
 * along with the parameters into a configuration that ContentFragment hosts. The configuration
 * creates its ContentPresenter on the first fragment attach and installs toolbar and search
 * delegates once. initLayoutManager then puts the search view and toolbar setup on the presenter
 * and places the prepared fragment in a MeridianMapLayoutManager. No picking, QR search or initial
 * search is offered.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.classification.ClassificationAllValues;
import co.galtefen.alsma.data.model.form.style.HideSearchStyle;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.search.ISearchActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MeridianMapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.map.meridian.MeridianMapFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import com.annimon.stream.Stream;

import rx.SingleSubscriber;

public class MeridianMapViewType extends BaseViewType<BaseExploreResponse<?>>
{

	public static final String NAME = "meridian_map";

	@Override
	public Fragment provideView(Parameters params, SingleSubscriber<Boolean> resultCallback, ParentActionsSubscriber parentActionsSubscriber)
	{
		putCallerFilters(params.getAdditionalFilters());

		// The map fragment is created here, once per provideView call, and shared with the
		// configuration so that layout setup can place that same instance.
		MeridianMapFragment meridianMapFragment = MeridianMapFragment.newInstance(getMapKey(), getViewSymbolicName());

		ConfigurationImpl conf = new ConfigurationImpl(this, params, meridianMapFragment);
		return ContentFragment.newInstance(conf);
	}

	/**
	 * Reads context_items[0].item_id from the context as a string. If the context_items array is
	 * missing or empty, or its first element is not an object holding item_id, the call chain
	 * throws instead of returning.
	 */
	private String getMapKey()
	{
		return getContext().getAsJsonObject().getAsJsonArray("context_items").get(0).getAsJsonObject().getAsJsonPrimitive("item_id").getAsString();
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
	 * Presenter and layout manager stay null until the first onAttach(Fragment, ...) and
	 * initLayoutManager run, while mFragment is fixed at construction.
	 */
	private static class ConfigurationImpl extends BaseConfiguration
	{
		private final Parameters mParameters;
		private MeridianMapViewType mViewType;
		private ContentPresenter mPresenter;
		private LayoutManager mLayoutManager;
		private final MeridianMapFragment mFragment;

		public ConfigurationImpl(MeridianMapViewType viewType, Parameters params, MeridianMapFragment meridianMapFragment)
		{
			mFragment = meridianMapFragment;
			mViewType = viewType;
			mParameters = params;
		}

		@Override
		public IViewType getViewType()
		{
			return mViewType;
		}

		/**
		 * This overload does nothing; setup happens only in the Fragment overload.
		 */
		@Override
		public void onAttach(Context context, ScreenComponent fragmentComponent, IExplorableRouter parentRouter)
		{
		}

		@Override
		public void onAttach(Fragment fragment, ScreenComponent fragmentComponent, IExplorableRouter parentRouter)
		{
			// Creating the presenter only when it is absent keeps the delegates from being
			// installed twice on reattach.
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
		 * Requires a prior onAttach(Fragment, ...), because it uses mPresenter and its parent
		 * router.
		 */
		@Override
		public LayoutManager initLayoutManager(Context context)
		{
			SearchViewConfiguration svConf = new SearchViewConfiguration(context);
			// Search is always hidden when any style of the view type is a HideSearchStyle.
			boolean hide = Stream.of(mViewType.getStyles()).filter(s -> s instanceof HideSearchStyle).findFirst().isPresent();

			ClassificationAllValues values = mViewType.getClassificationAllValues();
			// The add button image is set from the newable_icon URL only when the values, the item
			// and the URL are all non-null.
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

			// The search view configuration goes only to the presenter; the layout manager below
			// is built without it.
			mPresenter.setSearchViewConfiguration(svConf);

			// The handler plays no part in the toolbar configuration, which is derived only from
			// the parent router's toolbar style; the handler is stored on the presenter.
			ToolbarHandlerImpl handler = new ToolbarHandlerImpl();
			ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = provideToolbarConfiguration(
					handler,
					mPresenter.getParentRouter().getToolbarStyle()
			);
			mPresenter.setToolbarHandler(handler);

			// The layout holds the toolbar and the map fragment created in provideView, so
			// building it again places that same fragment instance.
			mLayoutManager = MeridianMapLayoutManager.builder()
					.setToolbarConfiguration(toolbarConfig)
					.setMeridianMapFragment(mFragment)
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
		 * Only a toolbar delegate and a plain search delegate are installed, toolbar first.
		 */
		protected void installDelegates(BasePresenter presenter)
		{
			presenter.addDelegate(provideToolbarDelegate());
			presenter.addDelegate(getSearchDelegate());
		}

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
		 * Returns the presenter as this screen's router, which is null before the first fragment
		 * attach.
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

	}
}
