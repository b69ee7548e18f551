/*
 * Describes items that react to a tap, and models that reaction. ClickReaction's newInstance
 * factories pick one reaction type from their inputs, then attach filters, link options and an
 * owner event model. They can wrap the result in a WITH_AUTH_CHECK reaction whose next reaction
 * holds the real one. Several setters push their value into the wrapped reaction, so configuring
 * the outer wrapper also configures the inner one. Stub pairs a fixed id with a given reaction.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.usecase.event.model.IOwnerEventModel;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.google.gson.JsonElement;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;
import rx.functions.Action0;

public interface IClickable extends IItemIdentificable, IContextItem {

    @Nullable
    ClickReaction getClickReaction();

    String getItemId();

    class ClickReaction {
        public static final int REACTION_NONE = -1;
        public static final int REACTION_OPEN_VIEW = 0;
        public static final int REACTION_OPEN_URL = 1;
        public static final int REACTION_OPEN_EMAIL = 2;
        public static final int REACTION_OPEN_DIAL = 3;
        public static final int WITH_AUTH_CHECK = 4;

        public static final int REACTION_CHECK_EVENT_MODEL = 6;
        public static final int REACTION_PROCEED_WITH_LINK_OPTIONS = 5;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef(value = {REACTION_NONE, REACTION_OPEN_VIEW, REACTION_OPEN_URL, REACTION_OPEN_EMAIL, REACTION_OPEN_DIAL, WITH_AUTH_CHECK, REACTION_PROCEED_WITH_LINK_OPTIONS, REACTION_CHECK_EVENT_MODEL})
        public @interface ReactionType {
        }

        /**
         * Lazily created instance behind none(); the same object is handed to every caller.
         */
        private static ClickReaction NONE;
        private final String data;
        private final
        @ReactionType
        int reactionType;
        /**
         * Set only by the wrapping constructor, which newInstance uses for WITH_AUTH_CHECK; null
         * for every other reaction.
         */
        private ClickReaction clickReaction;
        private List<Action0> extraActions;
        private JsonElement context;
        private List<FilterItem> clickViewFilters;
        private ViewState mViewState;
        private List<EventModelClassification> mClassifications;
        private String mInitialSearchString;
        private IAdIdea mClickedMediaItem;
        private boolean isFromNavigationStyle;
        private Map<String, String> mCrossEnrichmentFilterValues;
        private LinkOptionInfo linkOptionInfo;
        private SingleSubscriber<IItemIdentificable> resultSubscriber;
        private Map<String, String> mUpdatingValuesMap;
        private IOwnerEventModel mOwnerOnClickEventModel;

        {
            // Defaults applied before every constructor body: a reaction starts in VIEW state and
            // not from navigation style.
            mViewState = ViewState.VIEW;
            isFromNavigationStyle = false;
            mUpdatingValuesMap = null;
        }

        /**
         * Because one instance is shared, anything set on it, such as view state, filters, extras
         * or owner model, is seen by every holder of none().
         */
        public static ClickReaction none() {
            if (NONE == null) {
                NONE = new ClickReaction(REACTION_NONE, (String) null);
            }
            return NONE;
        }

        public static ClickReaction newInstance(@Nullable String url, @Nullable String clickViewId, @Nullable LinkOptionInfo linkOptionInfo, List<FilterItem> clickViewFilters, boolean needAuth) {
            // Passes no classifications and no owner event model, so this overload never yields
            // REACTION_CHECK_EVENT_MODEL.
            return newInstance(url, clickViewId, linkOptionInfo, clickViewFilters, needAuth, null, null);
        }

        /**
         * Rebuilds a reaction from a wrapped one, or from the given one, without auth. Data that
         * looks like a URL, mailto or tel link is passed as url; anything else is treated as a
         * view id. Null data, as in the none() reaction and link-option reactions, is treated as
         * empty.
         */
        public static ClickReaction fromClickReaction(ClickReaction clickReaction) {
            // Only one level is unwrapped. For an auth wrapper, the inner reaction supplies the
            // data, filters, link options, classifications and owner model.
            ClickReaction clickReactionWith = clickReaction.getNextReaction() != null ? clickReaction.getNextReaction() : clickReaction;
            String urlOrEmail = clickReactionWith.getData() != null ? clickReactionWith.getData() : "";
            String url = "";
            // Example: inner data "mailto:..." moves to url and the view id becomes empty, so with
            // no classifications or link options the result is REACTION_OPEN_EMAIL. Inner data
            // "42" stays a view id and yields REACTION_OPEN_VIEW.
            if (urlOrEmail.startsWith("http") || urlOrEmail.startsWith("www")
                    || urlOrEmail.startsWith("mailto")
                    || urlOrEmail.startsWith("tel")) {
                url = urlOrEmail;
                urlOrEmail = "";
            }
            // needAuth is false, so the result is never a WITH_AUTH_CHECK wrapper. Extras,
            // context, view state, search string and the other values set later are not copied.
            return ClickReaction.newInstance(
                    url,
                    urlOrEmail,
                    clickReactionWith.linkOptionInfo,
                    clickReactionWith.clickViewFilters,
                    false,
                    clickReactionWith.mClassifications,
                    clickReactionWith.getOwnerOnClickEventModel());
        }

        /**
         * Branches in priority order. Non-empty classifications give REACTION_CHECK_EVENT_MODEL,
         * whose data is the view id, or the url when the id is empty. Otherwise link options give
         * REACTION_PROCEED_WITH_LINK_OPTIONS with null data. Otherwise an empty view id falls back
         * to the url's prefix. Otherwise REACTION_OPEN_VIEW carries the view id and the url is
         * ignored. Example: view id "42" plus an "http..." url gives REACTION_OPEN_VIEW with data
         * "42".
         */
        public static ClickReaction newInstance(@Nullable String url, @Nullable String clickViewId,
                                                @Nullable LinkOptionInfo linkOptionInfo,
                                                List<FilterItem> clickViewFilters, boolean needAuth,
                                                List<EventModelClassification> classifications,
                                                IOwnerEventModel aOwnerOnClickEventModel) {
            ClickReaction reaction;
            if (classifications != null && !classifications.isEmpty()) {
                reaction = new ClickReaction(REACTION_CHECK_EVENT_MODEL,
                        classifications,
                        !TextUtils.isEmpty(clickViewId) ? clickViewId : url,
                        linkOptionInfo
                );
            } else if (linkOptionInfo != null) {
                reaction = new ClickReaction(REACTION_PROCEED_WITH_LINK_OPTIONS, linkOptionInfo);
            } else if (TextUtils.isEmpty(clickViewId)) {
                if (TextUtils.isEmpty(url)) {
                    reaction = ClickReaction.none();
                } else {
                    // Prefix checks are case-sensitive and run in this order, so an "ftp..." or
                    // "HTTP..." url ends as none().
                    if (url.startsWith("http") || url.startsWith("www")) {
                        reaction = new ClickReaction(REACTION_OPEN_URL, url);
                    } else if (url.startsWith("mailto")) {
                        reaction = new ClickReaction(REACTION_OPEN_EMAIL, url);
                    } else if (url.startsWith("tel")) {
                        reaction = new ClickReaction(REACTION_OPEN_DIAL, url);
                    } else {
                        reaction = ClickReaction.none();
                    }
                }
            } else {
                reaction = new ClickReaction(REACTION_OPEN_VIEW, clickViewId);
            }

            // These attach to the chosen reaction, never to an auth wrapper. When none() was
            // chosen, they are written into that shared instance. An empty filter list is not
            // stored and leaves the field as it was.
            if (CollectionsUtils.isNotEmpty(clickViewFilters)) {
                reaction.clickViewFilters = clickViewFilters;
            }
            if (linkOptionInfo != null) {
                reaction.linkOptionInfo = linkOptionInfo;
            }
            reaction.setOwnerOnClickEventModel(aOwnerOnClickEventModel);

            if (needAuth) {
                // The wrapper carries only the type and the inner reaction; its data, filters and
                // link info stay null, so readers must follow getNextReaction().
                return new ClickReaction(WITH_AUTH_CHECK, reaction);
            }

            return reaction;
        }

        private ClickReaction(@ReactionType int type, ClickReaction clickReaction) {
            this.reactionType = type;
            this.clickReaction = clickReaction;
            this.data = null;
        }

        public ClickReaction(@ReactionType int type, LinkOptionInfo linkOptionInfo) {
            this.reactionType = type;
            this.data = null;
            this.linkOptionInfo = linkOptionInfo;
        }

        public ClickReaction(@ReactionType int type, String data) {
            this.reactionType = type;
            if (type == REACTION_OPEN_URL && !TextUtils.isEmpty(data) && data.startsWith("www")) {
                this.data = "http://" + data;
            } else {
                this.data = data;
            }
        }

        /**
         * Used only by newInstance for REACTION_CHECK_EVENT_MODEL; it holds the classifications,
         * the view id or url, and any link options together.
         */
        private ClickReaction(@ReactionType int type,
                              List<EventModelClassification> classifications,
                              String data,
                              LinkOptionInfo linkOptionInfo) {
            this.reactionType = type;
            this.mClassifications = classifications;
            this.data = data;
            this.linkOptionInfo = linkOptionInfo;
        }

        public List<EventModelClassification> getEventModels() {
            return mClassifications;
        }

        public void setEventModels(List<EventModelClassification> eventModels) {
            this.mClassifications = eventModels;
        }

        /**
         * The list is created on first add and keeps actions in add order; they are not passed to
         * a wrapped reaction.
         */
        public void addExtra(Action0 extra) {
            if (extraActions == null) {
                extraActions = new ArrayList<>();
            }
            this.extraActions.add(extra);
        }

        public List<Action0> getExtraActions() {
            // Returns an immutable empty list when nothing was added, so callers must not add to
            // the result.
            return extraActions == null ? Collections.emptyList()  : extraActions;
        }

        /**
         * Recurses through every wrapped level, so setting it on an auth wrapper also updates the
         * inner reaction.
         */
        public void setViewState(ViewState state) {
            mViewState = state;
            if (this.clickReaction != null) {
                clickReaction.setViewState(state);
            }
        }

        /**
         * Unlike setViewState, this writes the field of the directly wrapped reaction only, one
         * level deep.
         */
        public void setInitialSearchString(String initialSearchString) {
            mInitialSearchString = initialSearchString;
            if (this.clickReaction != null) {
                clickReaction.mInitialSearchString = initialSearchString;
            }
        }

        /**
         * Same one-level propagation as setInitialSearchString.
         */
        public void setClickedMediaItem(IAdIdea clickedMediaItem) {
            mClickedMediaItem = clickedMediaItem;
            if (this.clickReaction != null) {
                clickReaction.mClickedMediaItem = clickedMediaItem;
            }
        }

        public IAdIdea getClickedMediaItem() {
            return mClickedMediaItem;
        }

        public LinkOptionInfo getLinkOptionInfo() {
            return linkOptionInfo;
        }

        public String getInitialSearchString() {
            return mInitialSearchString;
        }
        public boolean isFromNavigationStyle() {
            return isFromNavigationStyle;
        }

        /**
         * Recurses through every wrapped level, like setViewState.
         */
        public void setFromNavigationStyle(boolean isFromNavigationStyle) {
            this.isFromNavigationStyle = isFromNavigationStyle;
            if (this.clickReaction != null) {
                clickReaction.setFromNavigationStyle(isFromNavigationStyle);
            }
        }

        /**
         * Appends to this reaction's list, creating it when absent, then recurses into the wrapped
         * reaction, so each level of the chain gets the items. A null list throws
         * NullPointerException from addAll.
         */
        public void addFilters(List<FilterItem> items) {
            if (this.clickViewFilters == null) {
                this.clickViewFilters = new ArrayList<>();
            }
            this.clickViewFilters.addAll(items);
            if (this.clickReaction != null) {
                clickReaction.addFilters(items);
            }
        }

        /**
         * Stored on this reaction only and not propagated to a wrapped one; the same holds for the
         * updating values map, context and result subscriber.
         */
        public void setCrossEnrichmentValues(Map<String, String> currentCrossEnrichmentFilterValues) {
            this.mCrossEnrichmentFilterValues = currentCrossEnrichmentFilterValues;
        }

        public Map<String, String> getCrossEnrichmentValues() {
            return mCrossEnrichmentFilterValues;
        }

        public void setUpdatingValuesMap(Map<String, String> aUpdatingValuesMap) {
            mUpdatingValuesMap = aUpdatingValuesMap;
        }

        public Map<String, String> getUpdatingValuesMap() {
            return mUpdatingValuesMap;
        }

        public IOwnerEventModel getOwnerOnClickEventModel() {
            return mOwnerOnClickEventModel;
        }

        public void setOwnerOnClickEventModel(IOwnerEventModel aOwnerOnClickEventModel) {
            mOwnerOnClickEventModel = aOwnerOnClickEventModel;
        }

        public ViewState getViewState() {
            return mViewState;
        }

        public List<FilterItem> getClickViewFilters() {
            return clickViewFilters;
        }

        /**
         * Non-null only on WITH_AUTH_CHECK wrappers built by newInstance.
         */
        public ClickReaction getNextReaction() {
            return clickReaction;
        }

        public void setContext(JsonElement context) {
            this.context = context;
        }

        public JsonElement getContext() {
            return context;
        }

        public String getData() {
            return data;
        }

        public @ReactionType
        int getReactionType() {
            return reactionType;
        }

        public SingleSubscriber<IItemIdentificable> getResultSubscriber() {
            return resultSubscriber;
        }

        public void setWithResult(SingleSubscriber<IItemIdentificable> resultSubscriber) {
            this.resultSubscriber = resultSubscriber;
        }
    }

    /**
     * Fixed pairing of an id and a reaction that has no context yet reports isWithoutContext as
     * false.
     */
    class Stub implements IClickable {

        private String id;
        private ClickReaction mClickReaction;

        public Stub(String id, ClickReaction clickReaction) {
            this.id = id;
            mClickReaction = clickReaction;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getItemId() {
            return getId();
        }

        @Override
        public ClickReaction getClickReaction() {
            return mClickReaction;
        }
        @Override
        public JsonElement getContext() {
            return null;
        }

        @Override
        public boolean isWithoutContext() {
            return false;
        }
    }
}
