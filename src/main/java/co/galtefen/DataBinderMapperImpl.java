/*
 * Turns Android layout resource ids into binding objects for the androidx data binding runtime. A
 * static SparseIntArray maps each R.layout id to a dense internal id from 1 to 328. getDataBinder
 * reads the root view's tag and picks one of seven range methods with (id - 1) / 50; that method
 * checks the exact tag string and builds the matching binding. The array overload serves the two
 * layouts whose bindings take View arrays. Two nested tables, built on first use, answer the
 * reverse questions: tag string to layout id, and property id to name.
 */
package co.galtefen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.databinding.ActionSheetMultipleSelectBindingImpl;
import co.galtefen.databinding.ActionSheetSaveCancelViewTypeBindingImpl;
import co.galtefen.databinding.ActionSheetSingleSelectBindingImpl;
import co.galtefen.databinding.ActivityForgotPasswordBindingImpl;
import co.galtefen.databinding.ActivityMediaBindingImpl;
import co.galtefen.databinding.ActivityNewQrScannerBindingImpl;
import co.galtefen.databinding.ActivityPseudoLiveVideoBindingImpl;
import co.galtefen.databinding.ActivityQrScannerBindingImpl;
import co.galtefen.databinding.AutocompleteListItemBindingImpl;
import co.galtefen.databinding.AutocompleteListItemButtonBindingImpl;
import co.galtefen.databinding.BottomSheetSelectActionPhotoBindingImpl;
import co.galtefen.databinding.BottomSheetSelectCountryBindingImpl;
import co.galtefen.databinding.CalendarFilterViewBindingImpl;
import co.galtefen.databinding.CallFragmentNewBindingImpl;
import co.galtefen.databinding.ChatActivityButtonViewBindingImpl;
import co.galtefen.databinding.ChatBlockContactsBindingImpl;
import co.galtefen.databinding.ChatBottomLiftViewBindingImpl;
import co.galtefen.databinding.ChatGroupsLayoutBindingImpl;
import co.galtefen.databinding.ChatGroupsNewRequestsLayoutBindingImpl;
import co.galtefen.databinding.ChatLayoutBindingImpl;
import co.galtefen.databinding.ChatToolbarBindingImpl;
import co.galtefen.databinding.ChatToolbarTitleViewLayoutBindingImpl;
import co.galtefen.databinding.ChatTopLiftViewBindingImpl;
import co.galtefen.databinding.ChatUserNewRequestLayoutBindingImpl;
import co.galtefen.databinding.CountdownViewLayoutManagerBindingImpl;
import co.galtefen.databinding.DateSelectorLayoutBindingImpl;
import co.galtefen.databinding.DayAgendaFragmentLayoutStandaloneBindingImpl;
import co.galtefen.databinding.DialogAddToCartSuccessBindingImpl;
import co.galtefen.databinding.DialogAutocompleteFiltersBindingImpl;
import co.galtefen.databinding.DialogChatLiftTutorialBindingImpl;
import co.galtefen.databinding.DialogChatMentionBindingImpl;
import co.galtefen.databinding.DialogCheckoutBindingImpl;
import co.galtefen.databinding.DialogColorPickerBindingImpl;
import co.galtefen.databinding.DialogDeleteMessageAlertBindingImpl;
import co.galtefen.databinding.DialogFragmentMeridianPushBindingImpl;
import co.galtefen.databinding.DialogOauthWebBindingImpl;
import co.galtefen.databinding.DialogRealMatrixAdddToCartSuccessBindingImpl;
import co.galtefen.databinding.DialogRealmatrixMessageBindingImpl;
import co.galtefen.databinding.DialogSelectCalendarActivityBindingImpl;
import co.galtefen.databinding.DialogSelectDataLanguageBindingImpl;
import co.galtefen.databinding.DialogToolbarOverflowBindingImpl;
import co.galtefen.databinding.DlgIncomeCallBindingImpl;
import co.galtefen.databinding.EntityFilterViewBindingImpl;
import co.galtefen.databinding.FilterActionSheetBindingImpl;
import co.galtefen.databinding.FilterEntityViewCheckboxBindingImpl;
import co.galtefen.databinding.FilterStubViewHolderBindingImpl;
import co.galtefen.databinding.FiltersGroupSpaceBindingImpl;
import co.galtefen.databinding.FormGroupItemBindingImpl;
import co.galtefen.databinding.FormItemGroupItemBindingImpl;
import co.galtefen.databinding.FormViewButtonBindingImpl;
import co.galtefen.databinding.FormViewCalendarActivityButtonBindingImpl;
import co.galtefen.databinding.FormViewChatActivityBindingImpl;
import co.galtefen.databinding.FormViewColorSampleBindingImpl;
import co.galtefen.databinding.FormViewCountPickerBindingImpl;
import co.galtefen.databinding.FormViewDateTimeTitleBindingImpl;
import co.galtefen.databinding.FormViewDrawingBindingImpl;
import co.galtefen.databinding.FormViewEditDateBindingImpl;
import co.galtefen.databinding.FormViewHtmlContentBindingImpl;
import co.galtefen.databinding.FormViewListItemBindingImpl;
import co.galtefen.databinding.FormViewListItemEditableBindingImpl;
import co.galtefen.databinding.FormViewListTypeBindingImpl;
import co.galtefen.databinding.FormViewPersonHeaderBindingImpl;
import co.galtefen.databinding.FormViewPhoneBindingImpl;
import co.galtefen.databinding.FormViewRadioControlBindingImpl;
import co.galtefen.databinding.FormViewRatingEditBindingImpl;
import co.galtefen.databinding.FormViewRatingsDisplayBindingImpl;
import co.galtefen.databinding.FormViewSeparateEntryBindingImpl;
import co.galtefen.databinding.FormViewStaticTextBindingImpl;
import co.galtefen.databinding.FormViewTextBindingImpl;
import co.galtefen.databinding.FormViewTimeframeBindingImpl;
import co.galtefen.databinding.FormViewTitleDateBindingImpl;
import co.galtefen.databinding.FormViewToggleBindingImpl;
import co.galtefen.databinding.FragmentActivationCodeBindingImpl;
import co.galtefen.databinding.FragmentBigComposerBindingImpl;
import co.galtefen.databinding.FragmentBigComposerSearchEmojiBindingImpl;
import co.galtefen.databinding.FragmentCallAudioGroupBindingImpl;
import co.galtefen.databinding.FragmentCallAudioPrivateBindingImpl;
import co.galtefen.databinding.FragmentCallBindingImpl;
import co.galtefen.databinding.FragmentCallVideoGroupBindingImpl;
import co.galtefen.databinding.FragmentCallVideoPrivateBindingImpl;
import co.galtefen.databinding.FragmentConfirmSignUpBindingImpl;
import co.galtefen.databinding.FragmentContainerChatBindingImpl;
import co.galtefen.databinding.FragmentCreatePasswordBindingImpl;
import co.galtefen.databinding.FragmentFormViewBindingImpl;
import co.galtefen.databinding.FragmentLoginBindingImpl;
import co.galtefen.databinding.FragmentMeridianMapContainerBindingImpl;
import co.galtefen.databinding.FragmentOfflineHolderBindingImpl;
import co.galtefen.databinding.FragmentPasswordBindingImpl;
import co.galtefen.databinding.FragmentShoppingCartBindingImpl;
import co.galtefen.databinding.FragmentSignupBindingImpl;
import co.galtefen.databinding.FragmentSignupConfirmationTimeoutBindingImpl;
import co.galtefen.databinding.FragmentTableFormBindingImpl;
import co.galtefen.databinding.FragmentTermsAndCondsBindingImpl;
import co.galtefen.databinding.FragmentTermsCloseBindingImpl;
import co.galtefen.databinding.FragmentTermsOpenBindingImpl;
import co.galtefen.databinding.FragmentTermsOpenPassBindingImpl;
import co.galtefen.databinding.FragmentTopMenuBindingImpl;
import co.galtefen.databinding.FragmentWalletBindingImpl;
import co.galtefen.databinding.FragmentYearsBindingImpl;
import co.galtefen.databinding.FromRangeFilterViewBindingImpl;
import co.galtefen.databinding.GrandTotalBarBindingImpl;
import co.galtefen.databinding.GroupActionButtonBindingImpl;
import co.galtefen.databinding.GroupItemDefaultContainerBindingImpl;
import co.galtefen.databinding.GroupTextFieldBindingImpl;
import co.galtefen.databinding.InnerTopViewHolderBindingImpl;
import co.galtefen.databinding.ItemActionsSheetMultipleSelectBindingImpl;
import co.galtefen.databinding.ItemActionsSheetSingleSelectBindingImpl;
import co.galtefen.databinding.ItemAdHtmlContentBindingImpl;
import co.galtefen.databinding.ItemAdSpaceDiscussionBoardWidgetBindingImpl;
import co.galtefen.databinding.ItemAdStructuredListBindingImpl;
import co.galtefen.databinding.ItemAdStructuredTableBindingImpl;
import co.galtefen.databinding.ItemAddComponentsButtonBindingImpl;
import co.galtefen.databinding.ItemAgendaEventDetailsBindingImpl;
import co.galtefen.databinding.ItemAgendaGoingActionBindingImpl;
import co.galtefen.databinding.ItemAgendaRootBindingImpl;
import co.galtefen.databinding.ItemAgendaScrollingContainerBindingImpl;
import co.galtefen.databinding.ItemAgendaThreadDescriptionBindingImpl;
import co.galtefen.databinding.ItemAgendaThreadTabBindingImpl;
import co.galtefen.databinding.ItemBigComposerColorPickerBindingImpl;
import co.galtefen.databinding.ItemBigComposerEmojiBindingImpl;
import co.galtefen.databinding.ItemBigComposerEmojiGroupTitleBindingImpl;
import co.galtefen.databinding.ItemBigComposerTextStylesBindingImpl;
import co.galtefen.databinding.ItemBottomMenuBindingImpl;
import co.galtefen.databinding.ItemBrandListBindingImpl;
import co.galtefen.databinding.ItemCalendarActionOverflowItemBindingImpl;
import co.galtefen.databinding.ItemCallParticipantBindingImpl;
import co.galtefen.databinding.ItemCarouselBindingImpl;
import co.galtefen.databinding.ItemCarouselDefaultIndicatorBindingImpl;
import co.galtefen.databinding.ItemCarouselDotsIndicatorBindingImpl;
import co.galtefen.databinding.ItemCarouselImageItemBindingImpl;
import co.galtefen.databinding.ItemCarouselTextItemBindingImpl;
import co.galtefen.databinding.ItemChatAttachmentBindingImpl;
import co.galtefen.databinding.ItemChatFilterNetworkAllBindingImpl;
import co.galtefen.databinding.ItemChatFilterNetworkSpecificBindingImpl;
import co.galtefen.databinding.ItemChatMentionBindingImpl;
import co.galtefen.databinding.ItemChatMessageContextMenuBindingImpl;
import co.galtefen.databinding.ItemComponentBindingImpl;
import co.galtefen.databinding.ItemComponentPaymentSchemeBindingImpl;
import co.galtefen.databinding.ItemDataLanguageBindingImpl;
import co.galtefen.databinding.ItemDiagramItemLayoutBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildVideoBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootVideoBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFocusedBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFocusedRootBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootVideoBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredVideoBindingImpl;
import co.galtefen.databinding.ItemDropdownMenuBindingImpl;
import co.galtefen.databinding.ItemEmbeddedOtherBindingImpl;
import co.galtefen.databinding.ItemEmbeddedSoundcloudBindingImpl;
import co.galtefen.databinding.ItemEmbeddedYoutubeBindingImpl;
import co.galtefen.databinding.ItemEmptyStateBindingImpl;
import co.galtefen.databinding.ItemEndlessDefaultMoreBindingImpl;
import co.galtefen.databinding.ItemEndlessFieldErrorMoreBindingImpl;
import co.galtefen.databinding.ItemFileListBindingImpl;
import co.galtefen.databinding.ItemFilterBindingImpl;
import co.galtefen.databinding.ItemFilterContainerBindingImpl;
import co.galtefen.databinding.ItemFilterDateRangeBindingImpl;
import co.galtefen.databinding.ItemFilterListBindingImpl;
import co.galtefen.databinding.ItemFilterMarketplaceBindingImpl;
import co.galtefen.databinding.ItemFiltersFilterBindingImpl;
import co.galtefen.databinding.ItemFiltersListItemBindingImpl;
import co.galtefen.databinding.ItemFocusedChatAttachmentBindingImpl;
import co.galtefen.databinding.ItemGrandSubtotalsBindingImpl;
import co.galtefen.databinding.ItemGroupContainerBindingImpl;
import co.galtefen.databinding.ItemGroupVideoCallerViewBindingImpl;
import co.galtefen.databinding.ItemHierarchyViewHolderBindingImpl;
import co.galtefen.databinding.ItemIconicSelectionBindingImpl;
import co.galtefen.databinding.ItemImageAdIdeaBindingImpl;
import co.galtefen.databinding.ItemImageVideoBindingImpl;
import co.galtefen.databinding.ItemLargeLoadingViewHolderBindingImpl;
import co.galtefen.databinding.ItemListAgendaCalendarAllBindingImpl;
import co.galtefen.databinding.ItemListAgendaCalendarDayBindingImpl;
import co.galtefen.databinding.ItemListItemBindingImpl;
import co.galtefen.databinding.ItemMediaListBindingImpl;
import co.galtefen.databinding.ItemMediaVideoExoPlayerBindingImpl;
import co.galtefen.databinding.ItemMosaicBannerBindingImpl;
import co.galtefen.databinding.ItemMosaicHorizontalBindingImpl;
import co.galtefen.databinding.ItemMosaicItemBindingImpl;
import co.galtefen.databinding.ItemMosaicLinksItemBindingImpl;
import co.galtefen.databinding.ItemMosaicMenuOverflowItemBindingImpl;
import co.galtefen.databinding.ItemMosaicSimpleItemBindingImpl;
import co.galtefen.databinding.ItemMosaicVerticalBindingImpl;
import co.galtefen.databinding.ItemMultilevelAgendaChildBindingImpl;
import co.galtefen.databinding.ItemOrderBindingImpl;
import co.galtefen.databinding.ItemPageBigComposerAttacmentsBindingImpl;
import co.galtefen.databinding.ItemPageBigComposerBindingImpl;
import co.galtefen.databinding.ItemPageBigComposerSmilesBindingImpl;
import co.galtefen.databinding.ItemPaymentBindingImpl;
import co.galtefen.databinding.ItemPaymentMethodBindingImpl;
import co.galtefen.databinding.ItemPaymentMethodLineBindingImpl;
import co.galtefen.databinding.ItemPlaceOrderButtonBindingImpl;
import co.galtefen.databinding.ItemRadioBrickBindingImpl;
import co.galtefen.databinding.ItemRadioColorSampleBindingImpl;
import co.galtefen.databinding.ItemSelectCountryBindingImpl;
import co.galtefen.databinding.ItemSheetContentRadioOptionBindingImpl;
import co.galtefen.databinding.ItemSheetContentRoadmapBindingImpl;
import co.galtefen.databinding.ItemSheetContentShipmentStatusBindingImpl;
import co.galtefen.databinding.ItemSheetFeesBindingImpl;
import co.galtefen.databinding.ItemSheetSelectMoveToShippingBindingImpl;
import co.galtefen.databinding.ItemSideMenuBindingImpl;
import co.galtefen.databinding.ItemSideMenuTitleBindingImpl;
import co.galtefen.databinding.ItemSmallLoadingViewHolderBindingImpl;
import co.galtefen.databinding.ItemSpeakerBindingImpl;
import co.galtefen.databinding.ItemStatisticFilterBindingImpl;
import co.galtefen.databinding.ItemStructuredListBindingImpl;
import co.galtefen.databinding.ItemStructuredTreeViewHolderBindingImpl;
import co.galtefen.databinding.ItemSubcomponentBindingImpl;
import co.galtefen.databinding.ItemSubproductBrickBindingImpl;
import co.galtefen.databinding.ItemTableContainerBindingImpl;
import co.galtefen.databinding.ItemTimeScaleFilterItemLayoutBindingImpl;
import co.galtefen.databinding.ItemTimeScaleFilterLayoutBindingImpl;
import co.galtefen.databinding.ItemToolbarMenuOverflowBindingImpl;
import co.galtefen.databinding.ItemTopFilterBarBindingImpl;
import co.galtefen.databinding.ItemTopFilterItemBindingImpl;
import co.galtefen.databinding.ItemTopFilterOverflowTextOnlyBindingImpl;
import co.galtefen.databinding.ItemTopMenuBindingImpl;
import co.galtefen.databinding.ItemTwoLevelsAgendaChildBindingImpl;
import co.galtefen.databinding.ItemWizardCardBindingImpl;
import co.galtefen.databinding.LayoutActivityButtonFormViewBindingImpl;
import co.galtefen.databinding.LayoutBottomMenuLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutDialogCancelButtonBindingImpl;
import co.galtefen.databinding.LayoutEmptyMessageLayoutMessageBindingImpl;
import co.galtefen.databinding.LayoutFileFormViewBindingImpl;
import co.galtefen.databinding.LayoutFiltersLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutFormToolabrViewBindingImpl;
import co.galtefen.databinding.LayoutImageToolbarViewBindingImpl;
import co.galtefen.databinding.LayoutListLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutMapLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutMeridianMapLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutNoEventsBindingImpl;
import co.galtefen.databinding.LayoutNoEventsSmallBindingImpl;
import co.galtefen.databinding.LayoutQrCodeButtonFormViewBindingImpl;
import co.galtefen.databinding.LayoutRolloutFormViewBindingImpl;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutStatisticFiltersLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutStatusBarBindingImpl;
import co.galtefen.databinding.LayoutTextToolbarViewBindingImpl;
import co.galtefen.databinding.LayoutTitleToolbarViewBindingImpl;
import co.galtefen.databinding.LayoutToolbarLanguageViewBindingImpl;
import co.galtefen.databinding.LayoutToolbarLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutTopMenuLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutWebViewManagerBindingImpl;
import co.galtefen.databinding.LayoutZoomableLayoutManagerBindingImpl;
import co.galtefen.databinding.LocationFormViewBindingImpl;
import co.galtefen.databinding.MixedTypeItemBindingImpl;
import co.galtefen.databinding.MonthFragmentLayoutBindingImpl;
import co.galtefen.databinding.OnlyResultFormViewBindingImpl;
import co.galtefen.databinding.OrderItemCouponCodeBindingImpl;
import co.galtefen.databinding.OrderItemShippingGroupBindingImpl;
import co.galtefen.databinding.PhotoEmptyStateBindingImpl;
import co.galtefen.databinding.PickerFilterBindingImpl;
import co.galtefen.databinding.PickerFormViewTextBindingImpl;
import co.galtefen.databinding.RealmatrixDialogSuccessAfterCheckoutBindingImpl;
import co.galtefen.databinding.ScheduleFilterChunkBindingImpl;
import co.galtefen.databinding.ScheduleFilterItemBindingImpl;
import co.galtefen.databinding.ScheduleFilterItemViewHolderBindingImpl;
import co.galtefen.databinding.ScheduleFilterViewHolderBindingImpl;
import co.galtefen.databinding.SearchBarLayoutBindingImpl;
import co.galtefen.databinding.ShareButtonFormViewBindingImpl;
import co.galtefen.databinding.SheetCancelApplyButtonsBindingImpl;
import co.galtefen.databinding.SheetContainerMarketplaceBindingImpl;
import co.galtefen.databinding.SheetContentLinkBindingImpl;
import co.galtefen.databinding.SheetContentPaymentSchemeBindingImpl;
import co.galtefen.databinding.SheetContentShipmentBindingImpl;
import co.galtefen.databinding.SheetEditQuantityBindingImpl;
import co.galtefen.databinding.SheetFilterActionButtonsBindingImpl;
import co.galtefen.databinding.SheetFilterRangeBindingImpl;
import co.galtefen.databinding.SheetFilterTitleBindingImpl;
import co.galtefen.databinding.SheetFiltersBindingImpl;
import co.galtefen.databinding.SheetOptionsBindingImpl;
import co.galtefen.databinding.SheetProductItemFilterBindingImpl;
import co.galtefen.databinding.SheetSelectLayoutBindingImpl;
import co.galtefen.databinding.SideMenuBindingImpl;
import co.galtefen.databinding.StatisticFiltersClearBtnBindingImpl;
import co.galtefen.databinding.StreamSearchBarLayoutBindingImpl;
import co.galtefen.databinding.StreamsTabBindingImpl;
import co.galtefen.databinding.StubFormDateTimeEditModeBindingImpl;
import co.galtefen.databinding.StubFormEditTextBindingImpl;
import co.galtefen.databinding.StubFormEditTextPassBindingImpl;
import co.galtefen.databinding.StubFormLeftLabelBindingImpl;
import co.galtefen.databinding.StubFormTitleBindingImpl;
import co.galtefen.databinding.SystemTypeItemBindingImpl;
import co.galtefen.databinding.TextTypeItemBindingImpl;
import co.galtefen.databinding.UiServiceRouteLayoutBindingImpl;
import co.galtefen.databinding.UiServiceStubLayoutBindingImpl;
import co.galtefen.databinding.UisFragmentBindingImpl;
import co.galtefen.databinding.UisViewCheckboxBindingImpl;
import co.galtefen.databinding.UisViewContainerBindingImpl;
import co.galtefen.databinding.UisViewDateTimeBindingImpl;
import co.galtefen.databinding.UisViewDropdownBindingImpl;
import co.galtefen.databinding.UisViewImageBindingImpl;
import co.galtefen.databinding.UisViewListBindingImpl;
import co.galtefen.databinding.UisViewMenuBindingImpl;
import co.galtefen.databinding.UisViewTextBindingImpl;
import co.galtefen.databinding.ViewMoreListItemBindingImpl;
import co.galtefen.databinding.ViewTypeBottomSheetBindingImpl;
import co.galtefen.databinding.ViewTypeContainerBottomSheerBindingImpl;
import co.galtefen.databinding.WeekDaysLayoutBindingImpl;
import co.galtefen.databinding.WizardAddressSearchViewHolderBindingImpl;
import co.galtefen.databinding.WizardCardCollapsedBindingImpl;
import co.galtefen.databinding.WizardCardExpandedBindingImpl;
import co.galtefen.databinding.WizardCardsCarouselBindingImpl;
import co.galtefen.databinding.WizardConfirmLocationOverlayBindingImpl;
import co.galtefen.databinding.WizardConfirmLocationToolbarBindingImpl;
import co.galtefen.databinding.WizardEditSearchFieldBindingImpl;
import co.galtefen.databinding.WizardFieldActivityButtonBindingImpl;
import co.galtefen.databinding.WizardFieldGalleryBindingImpl;
import co.galtefen.databinding.WizardFieldPiceRangeBindingImpl;
import co.galtefen.databinding.WizardFormFragmentBindingImpl;
import co.galtefen.databinding.WizardHReelControlItemBindingImpl;
import co.galtefen.databinding.WizardHReelInputControlsBindingImpl;
import co.galtefen.databinding.WizardNumbersCounterWidgetBindingImpl;
import co.galtefen.databinding.WizardPriceRangeBindingImpl;
import co.galtefen.databinding.WizardRadioInputControlsBindingImpl;
import co.galtefen.databinding.WizardRadioInputElementBindingImpl;
import co.galtefen.databinding.WizardSearchAddressTextViewBindingImpl;
import co.galtefen.databinding.WizardStepCarouselNavigationWrapperBindingImpl;
import co.galtefen.databinding.WizardStepChooseLocationBindingImpl;
import co.galtefen.databinding.WizardStepGetStartedBindingImpl;
import co.galtefen.databinding.WizardStepNavigationBottomBindingImpl;
import co.galtefen.databinding.WizardStepToolbarBindingImpl;
import co.galtefen.databinding.WizardStepToolbarWrapperBindingImpl;
import co.galtefen.databinding.WizardStepsNavigationBarBindingImpl;
import co.galtefen.databinding.WizardViewFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Layout-ID constants that the data binding mapper uses to identify each layout resource.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder only goes on when the looked-up value is greater than 0. An internal id of 0
   * would make this layout look unknown, and getDataBinder would return null for it.
   */
  private static final int LAYOUT_ACTIONSHEETMULTIPLESELECT = 1;

  /**
   * The range methods switch on bare case numbers, not on these constants, so each value here is
   * written again by hand in exactly one case label. If this constant moved off 2 while case 2
   * stayed put, the tag check in whichever case received it would compare the wrong tag and throw.
   */
  private static final int LAYOUT_ACTIONSHEETSAVECANCELVIEWTYPE = 2;

  /**
   * Worked dispatch: id 3 gives (3 - 1) / 50 = 0 by integer division, so getDataBinder hands this
   * layout to internalGetViewDataBinding0, whose case 3 expects the tag
   * layout/action_sheet_single_select_0.
   */
  private static final int LAYOUT_ACTIONSHEETSINGLESELECT = 3;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYMEDIA = 5;

  /**
   * ACTIVITYNEWQRSCANNER (6), ACTIVITYPSEUDOLIVEVIDEO (7) and ACTIVITYQRSCANNER (8) each have
   * their own tag string and their own case, so a view tagged for one of them never binds as
   * another.
   */
  private static final int LAYOUT_ACTIVITYNEWQRSCANNER = 6;

  private static final int LAYOUT_ACTIVITYPSEUDOLIVEVIDEO = 7;

  private static final int LAYOUT_ACTIVITYQRSCANNER = 8;

  private static final int LAYOUT_AUTOCOMPLETELISTITEM = 9;

  /**
   * AUTOCOMPLETELISTITEM (9) comes before AUTOCOMPLETELISTITEMBUTTON (10) because the shorter
   * layout name is a prefix of the longer. The button variant's tag adds _button before the _0, so
   * the two tags never compare equal.
   */
  private static final int LAYOUT_AUTOCOMPLETELISTITEMBUTTON = 10;

  private static final int LAYOUT_BOTTOMSHEETSELECTACTIONPHOTO = 11;

  private static final int LAYOUT_BOTTOMSHEETSELECTCOUNTRY = 12;

  private static final int LAYOUT_CALENDARFILTERVIEW = 13;

  /**
   * From 1 to 324 the values rise by one in declaration order, which keeps each block of 50
   * contiguous. Id 14 sits in block (14 - 1) / 50 = 0.
   */
  private static final int LAYOUT_CALLFRAGMENTNEW = 14;

  private static final int LAYOUT_CHATACTIVITYBUTTONVIEW = 15;

  private static final int LAYOUT_CHATBLOCKCONTACTS = 16;

  private static final int LAYOUT_CHATBOTTOMLIFTVIEW = 17;

  private static final int LAYOUT_CHATGROUPSLAYOUT = 18;

  /**
   * chat_groups_layout (18) precedes chat_groups_new_requests_layout (19) because, after
   * chat_groups_, 'l' (108) sorts before 'n' (110). The values follow the underscored layout
   * names.
   */
  private static final int LAYOUT_CHATGROUPSNEWREQUESTSLAYOUT = 19;

  private static final int LAYOUT_CHATLAYOUT = 20;

  private static final int LAYOUT_CHATTOOLBAR = 21;

  /**
   * chat_toolbar (21) is a prefix of chat_toolbar_title_view_layout (22), so it takes the lower
   * number. Their tags still differ because each one ends in _0 straight after its own full name.
   */
  private static final int LAYOUT_CHATTOOLBARTITLEVIEWLAYOUT = 22;

  private static final int LAYOUT_CHATTOPLIFTVIEW = 23;

  private static final int LAYOUT_CHATUSERNEWREQUESTLAYOUT = 24;

  /**
   * Like every value up to 50, id 25 falls in block 0. The block index computed from the value,
   * not the constant's position in this list, chooses the range method.
   */
  private static final int LAYOUT_COUNTDOWNVIEWLAYOUTMANAGER = 25;

  private static final int LAYOUT_DATESELECTORLAYOUT = 26;

  /**
   * This is the longest layout name in block 0. The length of a tag plays no part in dispatch,
   * which uses only the number.
   */
  private static final int LAYOUT_DAYAGENDAFRAGMENTLAYOUTSTANDALONE = 27;

  private static final int LAYOUT_DIALOGADDTOCARTSUCCESS = 28;

  private static final int LAYOUT_DIALOGAUTOCOMPLETEFILTERS = 29;

  private static final int LAYOUT_DIALOGCHATLIFTTUTORIAL = 30;

  private static final int LAYOUT_DIALOGCHATMENTION = 31;

  private static final int LAYOUT_DIALOGCHECKOUT = 32;

  private static final int LAYOUT_DIALOGCOLORPICKER = 33;

  private static final int LAYOUT_DIALOGDELETEMESSAGEALERT = 34;

  private static final int LAYOUT_DIALOGFRAGMENTMERIDIANPUSH = 35;

  private static final int LAYOUT_DIALOGOAUTHWEB = 36;

  private static final int LAYOUT_DIALOGREALMATRIXADDDTOCARTSUCCESS = 37;

  private static final int LAYOUT_DIALOGREALMATRIXMESSAGE = 38;

  private static final int LAYOUT_DIALOGSELECTCALENDARACTIVITY = 39;

  private static final int LAYOUT_DIALOGSELECTDATALANGUAGE = 40;

  private static final int LAYOUT_DIALOGTOOLBAROVERFLOW = 41;

  /**
   * Dispatch for 42: (42 - 1) / 50 = 41 / 50 = 0, so internalGetViewDataBinding0 handles this id.
   */
  private static final int LAYOUT_DLGINCOMECALL = 42;

  private static final int LAYOUT_ENTITYFILTERVIEW = 43;

  private static final int LAYOUT_FILTERACTIONSHEET = 44;

  /**
   * ENTITYFILTERVIEW (43) and FILTERENTITYVIEWCHECKBOX (45) use the same words in a different
   * order. Their numbers, tags and binding classes are all distinct.
   */
  private static final int LAYOUT_FILTERENTITYVIEWCHECKBOX = 45;

  /**
   * filter_stub_view_holder (46) comes before filters_group_space (47) because, after filter, '_'
   * (95) sorts before 's' (115). Values follow the underscored layout names even where the
   * upper-case constant names would sort the other way.
   */
  private static final int LAYOUT_FILTERSTUBVIEWHOLDER = 46;

  private static final int LAYOUT_FILTERSGROUPSPACE = 47;

  private static final int LAYOUT_FORMGROUPITEM = 48;

  /**
   * FORMGROUPITEM (48) and FORMITEMGROUPITEM (49) differ only in word order. Their tags,
   * layout/form_group_item_0 and layout/form_item_group_item_0, keep them apart at bind time.
   */
  private static final int LAYOUT_FORMITEMGROUPITEM = 49;

  /**
   * This is the last id of block 0. Ids 1 to 50 are exactly the values for which (id - 1) / 50
   * equals 0, so this is the final case in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FORMVIEWBUTTON = 50;

  /**
   * This is the first id of block 1: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1. An
   * id whose case lives in a different range method than its block would fall through that
   * method's switch and come back as null.
   */
  private static final int LAYOUT_FORMVIEWCALENDARACTIVITYBUTTON = 51;

  private static final int LAYOUT_FORMVIEWCHATACTIVITY = 52;

  private static final int LAYOUT_FORMVIEWCOLORSAMPLE = 53;

  private static final int LAYOUT_FORMVIEWCOUNTPICKER = 54;

  /**
   * FORMVIEWDATETIMETITLE (55) and FORMVIEWTITLEDATE (71) are separate layouts sixteen ids apart.
   * Both are in block 1, since 54 / 50 and 70 / 50 both equal 1.
   */
  private static final int LAYOUT_FORMVIEWDATETIMETITLE = 55;

  private static final int LAYOUT_FORMVIEWDRAWING = 56;

  private static final int LAYOUT_FORMVIEWEDITDATE = 57;

  private static final int LAYOUT_FORMVIEWHTMLCONTENT = 58;

  private static final int LAYOUT_FORMVIEWLISTITEM = 59;

  /**
   * Block check for 60: 59 / 50 = 1, so case 60 has to stay inside internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FORMVIEWLISTITEMEDITABLE = 60;

  private static final int LAYOUT_FORMVIEWLISTTYPE = 61;

  private static final int LAYOUT_FORMVIEWPERSONHEADER = 62;

  private static final int LAYOUT_FORMVIEWPHONE = 63;

  private static final int LAYOUT_FORMVIEWRADIOCONTROL = 64;

  private static final int LAYOUT_FORMVIEWRATINGEDIT = 65;

  private static final int LAYOUT_FORMVIEWRATINGSDISPLAY = 66;

  private static final int LAYOUT_FORMVIEWSEPARATEENTRY = 67;

  private static final int LAYOUT_FORMVIEWSTATICTEXT = 68;

  private static final int LAYOUT_FORMVIEWTEXT = 69;

  private static final int LAYOUT_FORMVIEWTIMEFRAME = 70;

  private static final int LAYOUT_FORMVIEWTITLEDATE = 71;

  private static final int LAYOUT_FORMVIEWTOGGLE = 72;

  /**
   * 73 is the first FRAGMENT-prefixed id. The FORMVIEW values before it and the fragment values
   * after it share block 1, which spans 51 to 100.
   */
  private static final int LAYOUT_FRAGMENTACTIVATIONCODE = 73;

  private static final int LAYOUT_FRAGMENTBIGCOMPOSER = 74;

  private static final int LAYOUT_FRAGMENTBIGCOMPOSERSEARCHEMOJI = 75;

  /**
   * LAYOUT_FRAGMENTCALL (76) is separate from LAYOUT_CALLFRAGMENTNEW (14). Since 13 / 50 = 0 and
   * 75 / 50 = 1, id 14 dispatches to block 0 and id 76 to block 1.
   */
  private static final int LAYOUT_FRAGMENTCALL = 76;

  /**
   * Ids 77 to 80 are the four call variants named audio or video, each as group or private. All
   * four share block 1, because 76 / 50 through 79 / 50 all equal 1.
   */
  private static final int LAYOUT_FRAGMENTCALLAUDIOGROUP = 77;

  private static final int LAYOUT_FRAGMENTCALLAUDIOPRIVATE = 78;

  private static final int LAYOUT_FRAGMENTCALLVIDEOGROUP = 79;

  private static final int LAYOUT_FRAGMENTCALLVIDEOPRIVATE = 80;

  /**
   * fragment_confirm_sign_up (81) writes sign_up with an underscore, while fragment_signup (90)
   * does not. Each tag is matched exactly as spelled.
   */
  private static final int LAYOUT_FRAGMENTCONFIRMSIGNUP = 81;

  private static final int LAYOUT_FRAGMENTCONTAINERCHAT = 82;

  private static final int LAYOUT_FRAGMENTCREATEPASSWORD = 83;

  private static final int LAYOUT_FRAGMENTFORMVIEW = 84;

  /**
   * Round trip for this layout: getLayoutId("layout/fragment_login_0") returns
   * R.layout.fragment_login, INTERNAL_LAYOUT_ID_LOOKUP maps that to 85, and (85 - 1) / 50 = 1
   * selects internalGetViewDataBinding1. There case 85 builds FragmentLoginBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 85;

  private static final int LAYOUT_FRAGMENTMERIDIANMAPCONTAINER = 86;

  private static final int LAYOUT_FRAGMENTOFFLINEHOLDER = 87;

  private static final int LAYOUT_FRAGMENTPASSWORD = 88;

  private static final int LAYOUT_FRAGMENTSHOPPINGCART = 89;

  private static final int LAYOUT_FRAGMENTSIGNUP = 90;

  private static final int LAYOUT_FRAGMENTSIGNUPCONFIRMATIONTIMEOUT = 91;

  private static final int LAYOUT_FRAGMENTTABLEFORM = 92;

  /**
   * Ids 93 to 96 are four terms layouts. The tags for 95 and 96 differ only by the _pass segment,
   * and that is enough for the exact comparison.
   */
  private static final int LAYOUT_FRAGMENTTERMSANDCONDS = 93;

  private static final int LAYOUT_FRAGMENTTERMSCLOSE = 94;

  private static final int LAYOUT_FRAGMENTTERMSOPEN = 95;

  private static final int LAYOUT_FRAGMENTTERMSOPENPASS = 96;

  private static final int LAYOUT_FRAGMENTTOPMENU = 97;

  private static final int LAYOUT_FRAGMENTWALLET = 98;

  private static final int LAYOUT_FRAGMENTYEARS = 99;

  /**
   * This is the upper edge of block 1: 99 / 50 = 1, whereas 101 would give 100 / 50 = 2. Block
   * boundaries therefore fall after 50, 100, 150, 200, 250 and 300.
   */
  private static final int LAYOUT_FROMRANGEFILTERVIEW = 100;

  /**
   * First id handled by internalGetViewDataBinding2, since (101 - 1) / 50 = 2.
   */
  private static final int LAYOUT_GRANDTOTALBAR = 101;

  private static final int LAYOUT_GROUPACTIONBUTTON = 102;

  private static final int LAYOUT_GROUPITEMDEFAULTCONTAINER = 103;

  private static final int LAYOUT_GROUPTEXTFIELD = 104;

  /**
   * INNERTOPVIEWHOLDER at 105 comes just before the ITEM-prefixed ids that start at 106. The
   * values keep rising one at a time across that change, so block 2 has no gap.
   */
  private static final int LAYOUT_INNERTOPVIEWHOLDER = 105;

  /**
   * ITEMACTIONSSHEETMULTIPLESELECT (106) and ACTIONSHEETMULTIPLESELECT (1) are different layouts
   * in different blocks: 105 / 50 = 2 versus 0 / 50 = 0.
   */
  private static final int LAYOUT_ITEMACTIONSSHEETMULTIPLESELECT = 106;

  private static final int LAYOUT_ITEMACTIONSSHEETSINGLESELECT = 107;

  private static final int LAYOUT_ITEMADHTMLCONTENT = 108;

  private static final int LAYOUT_ITEMADSPACEDISCUSSIONBOARDWIDGET = 109;

  private static final int LAYOUT_ITEMADSTRUCTUREDLIST = 110;

  private static final int LAYOUT_ITEMADSTRUCTUREDTABLE = 111;

  /**
   * ITEMADDCOMPONENTSBUTTON is 112, after ITEMADSTRUCTUREDTABLE at 111. Values follow the
   * underscored layout names, and item_ad_ sorts before item_add_ because '_' (95) comes before
   * 'd' (100).
   */
  private static final int LAYOUT_ITEMADDCOMPONENTSBUTTON = 112;

  private static final int LAYOUT_ITEMAGENDAEVENTDETAILS = 113;

  private static final int LAYOUT_ITEMAGENDAGOINGACTION = 114;

  private static final int LAYOUT_ITEMAGENDAROOT = 115;

  private static final int LAYOUT_ITEMAGENDASCROLLINGCONTAINER = 116;

  private static final int LAYOUT_ITEMAGENDATHREADDESCRIPTION = 117;

  private static final int LAYOUT_ITEMAGENDATHREADTAB = 118;

  private static final int LAYOUT_ITEMBIGCOMPOSERCOLORPICKER = 119;

  private static final int LAYOUT_ITEMBIGCOMPOSEREMOJI = 120;

  private static final int LAYOUT_ITEMBIGCOMPOSEREMOJIGROUPTITLE = 121;

  private static final int LAYOUT_ITEMBIGCOMPOSERTEXTSTYLES = 122;

  private static final int LAYOUT_ITEMBOTTOMMENU = 123;

  private static final int LAYOUT_ITEMBRANDLIST = 124;

  private static final int LAYOUT_ITEMCALENDARACTIONOVERFLOWITEM = 125;

  private static final int LAYOUT_ITEMCALLPARTICIPANT = 126;

  /**
   * ITEMCAROUSEL (127) opens five carousel ids, 127 to 131. All of them are in block 2, since 126
   * / 50 through 130 / 50 all equal 2.
   */
  private static final int LAYOUT_ITEMCAROUSEL = 127;

  private static final int LAYOUT_ITEMCAROUSELDEFAULTINDICATOR = 128;

  private static final int LAYOUT_ITEMCAROUSELDOTSINDICATOR = 129;

  private static final int LAYOUT_ITEMCAROUSELIMAGEITEM = 130;

  private static final int LAYOUT_ITEMCAROUSELTEXTITEM = 131;

  private static final int LAYOUT_ITEMCHATATTACHMENT = 132;

  private static final int LAYOUT_ITEMCHATFILTERNETWORKALL = 133;

  private static final int LAYOUT_ITEMCHATFILTERNETWORKSPECIFIC = 134;

  private static final int LAYOUT_ITEMCHATMENTION = 135;

  private static final int LAYOUT_ITEMCHATMESSAGECONTEXTMENU = 136;

  /**
   * Dispatch for 137: 136 / 50 = 2, so internalGetViewDataBinding2 holds case 137.
   */
  private static final int LAYOUT_ITEMCOMPONENT = 137;

  private static final int LAYOUT_ITEMCOMPONENTPAYMENTSCHEME = 138;

  private static final int LAYOUT_ITEMDATALANGUAGE = 139;

  private static final int LAYOUT_ITEMDIAGRAMITEMLAYOUT = 140;

  /**
   * Ids 141 to 150 are ten discussion board layouts. The last of them, 150, is also the last id of
   * block 2, so all ten are built by internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILD = 141;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILDVIDEO = 142;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOT = 143;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOTVIDEO = 144;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFOCUSED = 145;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFOCUSEDROOT = 146;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTURED = 147;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOT = 148;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOTVIDEO = 149;

  /**
   * This is the last id of block 2, since 149 / 50 = 2. The next id, 151, gives 150 / 50 = 3.
   */
  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDVIDEO = 150;

  /**
   * Opens block 3, which internalGetViewDataBinding3 handles.
   */
  private static final int LAYOUT_ITEMDROPDOWNMENU = 151;

  private static final int LAYOUT_ITEMEMBEDDEDOTHER = 152;

  private static final int LAYOUT_ITEMEMBEDDEDSOUNDCLOUD = 153;

  private static final int LAYOUT_ITEMEMBEDDEDYOUTUBE = 154;

  private static final int LAYOUT_ITEMEMPTYSTATE = 155;

  /**
   * ITEMENDLESSDEFAULTMORE (156) precedes ITEMENDLESSFIELDERRORMORE (157) because, after
   * item_endless_, 'd' (100) sorts before 'f' (102).
   */
  private static final int LAYOUT_ITEMENDLESSDEFAULTMORE = 156;

  private static final int LAYOUT_ITEMENDLESSFIELDERRORMORE = 157;

  private static final int LAYOUT_ITEMFILELIST = 158;

  /**
   * ITEMFILTER (159) through ITEMFILTERSLISTITEM (165) are seven neighbouring layouts whose tags
   * share the prefix layout/item_filter. String.equals compares the whole tag, so a shared prefix
   * never lets one match another.
   */
  private static final int LAYOUT_ITEMFILTER = 159;

  private static final int LAYOUT_ITEMFILTERCONTAINER = 160;

  private static final int LAYOUT_ITEMFILTERDATERANGE = 161;

  private static final int LAYOUT_ITEMFILTERLIST = 162;

  private static final int LAYOUT_ITEMFILTERMARKETPLACE = 163;

  private static final int LAYOUT_ITEMFILTERSFILTER = 164;

  private static final int LAYOUT_ITEMFILTERSLISTITEM = 165;

  private static final int LAYOUT_ITEMFOCUSEDCHATATTACHMENT = 166;

  private static final int LAYOUT_ITEMGRANDSUBTOTALS = 167;

  private static final int LAYOUT_ITEMGROUPCONTAINER = 168;

  private static final int LAYOUT_ITEMGROUPVIDEOCALLERVIEW = 169;

  private static final int LAYOUT_ITEMHIERARCHYVIEWHOLDER = 170;

  private static final int LAYOUT_ITEMICONICSELECTION = 171;

  private static final int LAYOUT_ITEMIMAGEADIDEA = 172;

  private static final int LAYOUT_ITEMIMAGEVIDEO = 173;

  /**
   * ITEMLARGELOADINGVIEWHOLDER at 174 falls in block 3 (173 / 50 = 3). Its counterpart
   * ITEMSMALLLOADINGVIEWHOLDER at 206 falls in block 4 (205 / 50 = 4), so different range methods
   * build the two.
   */
  private static final int LAYOUT_ITEMLARGELOADINGVIEWHOLDER = 174;

  private static final int LAYOUT_ITEMLISTAGENDACALENDARALL = 175;

  private static final int LAYOUT_ITEMLISTAGENDACALENDARDAY = 176;

  private static final int LAYOUT_ITEMLISTITEM = 177;

  private static final int LAYOUT_ITEMMEDIALIST = 178;

  private static final int LAYOUT_ITEMMEDIAVIDEOEXOPLAYER = 179;

  /**
   * The seven mosaic ids, 180 to 186, all sit in block 3, since 179 / 50 through 185 / 50 equal 3.
   */
  private static final int LAYOUT_ITEMMOSAICBANNER = 180;

  private static final int LAYOUT_ITEMMOSAICHORIZONTAL = 181;

  private static final int LAYOUT_ITEMMOSAICITEM = 182;

  private static final int LAYOUT_ITEMMOSAICLINKSITEM = 183;

  private static final int LAYOUT_ITEMMOSAICMENUOVERFLOWITEM = 184;

  private static final int LAYOUT_ITEMMOSAICSIMPLEITEM = 185;

  private static final int LAYOUT_ITEMMOSAICVERTICAL = 186;

  private static final int LAYOUT_ITEMMULTILEVELAGENDACHILD = 187;

  private static final int LAYOUT_ITEMORDER = 188;

  private static final int LAYOUT_ITEMPAGEBIGCOMPOSER = 189;

  /**
   * ITEMPAGEBIGCOMPOSER (189) comes before ITEMPAGEBIGCOMPOSERATTACMENTS (190) because a name that
   * is a prefix of another sorts first. The tag layout/item_page_big_composer_attacments_0 must
   * match the view's tag exactly as spelled.
   */
  private static final int LAYOUT_ITEMPAGEBIGCOMPOSERATTACMENTS = 190;

  private static final int LAYOUT_ITEMPAGEBIGCOMPOSERSMILES = 191;

  private static final int LAYOUT_ITEMPAYMENT = 192;

  private static final int LAYOUT_ITEMPAYMENTMETHOD = 193;

  private static final int LAYOUT_ITEMPAYMENTMETHODLINE = 194;

  private static final int LAYOUT_ITEMPLACEORDERBUTTON = 195;

  private static final int LAYOUT_ITEMRADIOBRICK = 196;

  private static final int LAYOUT_ITEMRADIOCOLORSAMPLE = 197;

  /**
   * ITEMSELECTCOUNTRY (198) and BOTTOMSHEETSELECTCOUNTRY (12) are separate layouts. Different
   * range methods build them, block 3 and block 0.
   */
  private static final int LAYOUT_ITEMSELECTCOUNTRY = 198;

  private static final int LAYOUT_ITEMSHEETCONTENTRADIOOPTION = 199;

  /**
   * This is the last id of block 3 (199 / 50 = 3).
   */
  private static final int LAYOUT_ITEMSHEETCONTENTROADMAP = 200;

  /**
   * This is the first id of block 4: (201 - 1) / 50 = 4 selects internalGetViewDataBinding4.
   */
  private static final int LAYOUT_ITEMSHEETCONTENTSHIPMENTSTATUS = 201;

  private static final int LAYOUT_ITEMSHEETFEES = 202;

  private static final int LAYOUT_ITEMSHEETSELECTMOVETOSHIPPING = 203;

  private static final int LAYOUT_ITEMSIDEMENU = 204;

  /**
   * ITEMSIDEMENU (204) and ITEMSIDEMENUTITLE (205) sit in block 4, whereas SIDEMENU (277) sits in
   * block 5 because 276 / 50 = 5.
   */
  private static final int LAYOUT_ITEMSIDEMENUTITLE = 205;

  private static final int LAYOUT_ITEMSMALLLOADINGVIEWHOLDER = 206;

  private static final int LAYOUT_ITEMSPEAKER = 207;

  private static final int LAYOUT_ITEMSTATISTICFILTER = 208;

  private static final int LAYOUT_ITEMSTRUCTUREDLIST = 209;

  private static final int LAYOUT_ITEMSTRUCTUREDTREEVIEWHOLDER = 210;

  private static final int LAYOUT_ITEMSUBCOMPONENT = 211;

  private static final int LAYOUT_ITEMSUBPRODUCTBRICK = 212;

  private static final int LAYOUT_ITEMTABLECONTAINER = 213;

  /**
   * ITEMTIMESCALEFILTERITEMLAYOUT (214) precedes ITEMTIMESCALEFILTERLAYOUT (215) because, after
   * item_time_scale_filter_, 'i' (105) sorts before 'l' (108).
   */
  private static final int LAYOUT_ITEMTIMESCALEFILTERITEMLAYOUT = 214;

  private static final int LAYOUT_ITEMTIMESCALEFILTERLAYOUT = 215;

  private static final int LAYOUT_ITEMTOOLBARMENUOVERFLOW = 216;

  private static final int LAYOUT_ITEMTOPFILTERBAR = 217;

  private static final int LAYOUT_ITEMTOPFILTERITEM = 218;

  private static final int LAYOUT_ITEMTOPFILTEROVERFLOWTEXTONLY = 219;

  private static final int LAYOUT_ITEMTOPMENU = 220;

  private static final int LAYOUT_ITEMTWOLEVELSAGENDACHILD = 221;

  private static final int LAYOUT_ITEMWIZARDCARD = 222;

  /**
   * ITEMWIZARDCARD at 222 is the last ITEM-prefixed value. This LAYOUT-prefixed run starts at 223,
   * still inside block 4, since 222 / 50 = 4.
   */
  private static final int LAYOUT_LAYOUTACTIVITYBUTTONFORMVIEW = 223;

  private static final int LAYOUT_LAYOUTBOTTOMMENULAYOUTMANAGER = 224;

  private static final int LAYOUT_LAYOUTDIALOGCANCELBUTTON = 225;

  private static final int LAYOUT_LAYOUTEMPTYMESSAGELAYOUTMESSAGE = 226;

  private static final int LAYOUT_LAYOUTFILEFORMVIEW = 227;

  private static final int LAYOUT_LAYOUTFILTERSLAYOUTMANAGER = 228;

  /**
   * Both the constant name and the tag keep the spelling toolabr as written. The tag check in case
   * 229 compares exactly that spelling.
   */
  private static final int LAYOUT_LAYOUTFORMTOOLABRVIEW = 229;

  private static final int LAYOUT_LAYOUTIMAGETOOLBARVIEW = 230;

  private static final int LAYOUT_LAYOUTLISTLAYOUTMANAGER = 231;

  private static final int LAYOUT_LAYOUTMAPLAYOUTMANAGER = 232;

  private static final int LAYOUT_LAYOUTMERIDIANMAPLAYOUTMANAGER = 233;

  private static final int LAYOUT_LAYOUTNOEVENTS = 234;

  /**
   * LAYOUTNOEVENTS (234) and LAYOUTNOEVENTSSMALL (235) are neighbours because layout_no_events is
   * a prefix of layout_no_events_small. Both tags are compared in full, so the _small segment is
   * what tells them apart.
   */
  private static final int LAYOUT_LAYOUTNOEVENTSSMALL = 235;

  private static final int LAYOUT_LAYOUTQRCODEBUTTONFORMVIEW = 236;

  private static final int LAYOUT_LAYOUTROLLOUTFORMVIEW = 237;

  private static final int LAYOUT_LAYOUTSEARCHVIEWLAYOUTMANAGER = 238;

  private static final int LAYOUT_LAYOUTSTATISTICFILTERSLAYOUTMANAGER = 239;

  private static final int LAYOUT_LAYOUTSTATUSBAR = 240;

  private static final int LAYOUT_LAYOUTTEXTTOOLBARVIEW = 241;

  private static final int LAYOUT_LAYOUTTITLETOOLBARVIEW = 242;

  private static final int LAYOUT_LAYOUTTOOLBARLANGUAGEVIEW = 243;

  private static final int LAYOUT_LAYOUTTOOLBARLAYOUTMANAGER = 244;

  private static final int LAYOUT_LAYOUTTOPMENULAYOUTMANAGER = 245;

  private static final int LAYOUT_LAYOUTWEBVIEWMANAGER = 246;

  private static final int LAYOUT_LAYOUTZOOMABLELAYOUTMANAGER = 247;

  private static final int LAYOUT_LOCATIONFORMVIEW = 248;

  private static final int LAYOUT_MIXEDTYPEITEM = 249;

  /**
   * Closes block 4: 249 / 50 = 4.
   */
  private static final int LAYOUT_MONTHFRAGMENTLAYOUT = 250;

  /**
   * Opens block 5 for internalGetViewDataBinding5: (251 - 1) / 50 = 5.
   */
  private static final int LAYOUT_ONLYRESULTFORMVIEW = 251;

  private static final int LAYOUT_ORDERITEMCOUPONCODE = 252;

  private static final int LAYOUT_ORDERITEMSHIPPINGGROUP = 253;

  private static final int LAYOUT_PHOTOEMPTYSTATE = 254;

  private static final int LAYOUT_PICKERFILTER = 255;

  /**
   * PICKERFILTER (255) and PICKERFORMVIEWTEXT (256) are consecutive in block 5, where 254 / 50 and
   * 255 / 50 both equal 5.
   */
  private static final int LAYOUT_PICKERFORMVIEWTEXT = 256;

  private static final int LAYOUT_REALMATRIXDIALOGSUCCESSAFTERCHECKOUT = 257;

  /**
   * The four schedule filter ids, 258 to 261, are all in block 5. schedule_filter_item (259) and
   * schedule_filter_item_view_holder (260) are told apart by their full tags.
   */
  private static final int LAYOUT_SCHEDULEFILTERCHUNK = 258;

  private static final int LAYOUT_SCHEDULEFILTERITEM = 259;

  private static final int LAYOUT_SCHEDULEFILTERITEMVIEWHOLDER = 260;

  private static final int LAYOUT_SCHEDULEFILTERVIEWHOLDER = 261;

  /**
   * The search bar layout, id 262, is one of exactly two layouts whose bindings are built from a
   * View array. The array overload of getDataBinder tests for 262 by value, and case 262 in
   * internalGetViewDataBinding5 wraps its single view into a one-element array.
   */
  private static final int LAYOUT_SEARCHBARLAYOUT = 262;

  private static final int LAYOUT_SHAREBUTTONFORMVIEW = 263;

  /**
   * SHEET-prefixed ids run from 264 to 276, thirteen layouts, all in block 5. The ITEMSHEET values
   * at 199 to 203 belong to blocks 3 and 4 instead.
   */
  private static final int LAYOUT_SHEETCANCELAPPLYBUTTONS = 264;

  private static final int LAYOUT_SHEETCONTAINERMARKETPLACE = 265;

  private static final int LAYOUT_SHEETCONTENTLINK = 266;

  private static final int LAYOUT_SHEETCONTENTPAYMENTSCHEME = 267;

  private static final int LAYOUT_SHEETCONTENTSHIPMENT = 268;

  private static final int LAYOUT_SHEETEDITQUANTITY = 269;

  private static final int LAYOUT_SHEETFILTERACTIONBUTTONS = 270;

  private static final int LAYOUT_SHEETFILTERRANGE = 271;

  private static final int LAYOUT_SHEETFILTERTITLE = 272;

  private static final int LAYOUT_SHEETFILTERS = 273;

  private static final int LAYOUT_SHEETOPTIONS = 274;

  private static final int LAYOUT_SHEETPRODUCTITEMFILTER = 275;

  private static final int LAYOUT_SHEETSELECTLAYOUT = 276;

  private static final int LAYOUT_SIDEMENU = 277;

  private static final int LAYOUT_STATISTICFILTERSCLEARBTN = 278;

  /**
   * Id 279 is the other array-built layout. The array overload tests for 279 as a literal, so
   * renumbering this constant also means changing that literal and case 279 in
   * internalGetViewDataBinding5.
   */
  private static final int LAYOUT_STREAMSEARCHBARLAYOUT = 279;

  private static final int LAYOUT_STREAMSTAB = 280;

  /**
   * The five stub form ids, 281 to 285, are all handled in internalGetViewDataBinding5, since 280
   * / 50 through 284 / 50 equal 5.
   */
  private static final int LAYOUT_STUBFORMDATETIMEEDITMODE = 281;

  private static final int LAYOUT_STUBFORMEDITTEXT = 282;

  private static final int LAYOUT_STUBFORMEDITTEXTPASS = 283;

  private static final int LAYOUT_STUBFORMLEFTLABEL = 284;

  private static final int LAYOUT_STUBFORMTITLE = 285;

  private static final int LAYOUT_SYSTEMTYPEITEM = 286;

  private static final int LAYOUT_TEXTTYPEITEM = 287;

  private static final int LAYOUT_UISERVICEROUTELAYOUT = 288;

  private static final int LAYOUT_UISERVICESTUBLAYOUT = 289;

  /**
   * Dispatch for 290: 289 / 50 = 5, so the UIS-prefixed ids 290 to 298 are all built in
   * internalGetViewDataBinding5.
   */
  private static final int LAYOUT_UISFRAGMENT = 290;

  private static final int LAYOUT_UISVIEWCHECKBOX = 291;

  private static final int LAYOUT_UISVIEWCONTAINER = 292;

  private static final int LAYOUT_UISVIEWDATETIME = 293;

  private static final int LAYOUT_UISVIEWDROPDOWN = 294;

  private static final int LAYOUT_UISVIEWIMAGE = 295;

  private static final int LAYOUT_UISVIEWLIST = 296;

  private static final int LAYOUT_UISVIEWMENU = 297;

  private static final int LAYOUT_UISVIEWTEXT = 298;

  private static final int LAYOUT_VIEWMORELISTITEM = 299;

  /**
   * This is the last id of block 5: 299 / 50 = 5.
   */
  private static final int LAYOUT_VIEWTYPEBOTTOMSHEET = 300;

  /**
   * This is the first id of block 6: 300 / 50 = 6 reaches internalGetViewDataBinding6, the last
   * range method. That block spans 301 to 350, but only 301 to 328 have cases.
   */
  private static final int LAYOUT_VIEWTYPECONTAINERBOTTOMSHEER = 301;

  private static final int LAYOUT_WEEKDAYSLAYOUT = 302;

  /**
   * WIZARD-prefixed ids begin at 303 and run to 328, twenty-six layouts, all in block 6.
   */
  private static final int LAYOUT_WIZARDADDRESSSEARCHVIEWHOLDER = 303;

  private static final int LAYOUT_WIZARDCARDCOLLAPSED = 304;

  /**
   * WIZARDCARDCOLLAPSED (304) and WIZARDCARDEXPANDED (305) are distinct from ITEMWIZARDCARD (222),
   * which is built in block 4.
   */
  private static final int LAYOUT_WIZARDCARDEXPANDED = 305;

  private static final int LAYOUT_WIZARDCARDSCAROUSEL = 306;

  private static final int LAYOUT_WIZARDCONFIRMLOCATIONOVERLAY = 307;

  private static final int LAYOUT_WIZARDCONFIRMLOCATIONTOOLBAR = 308;

  private static final int LAYOUT_WIZARDEDITSEARCHFIELD = 309;

  private static final int LAYOUT_WIZARDFIELDACTIVITYBUTTON = 310;

  private static final int LAYOUT_WIZARDFIELDGALLERY = 311;

  /**
   * WIZARDFIELDPICERANGE (312) and WIZARDPRICERANGE (317) are different layouts with different
   * tags and cases, five ids apart in block 6.
   */
  private static final int LAYOUT_WIZARDFIELDPICERANGE = 312;

  private static final int LAYOUT_WIZARDFORMFRAGMENT = 313;

  private static final int LAYOUT_WIZARDHREELCONTROLITEM = 314;

  private static final int LAYOUT_WIZARDHREELINPUTCONTROLS = 315;

  private static final int LAYOUT_WIZARDNUMBERSCOUNTERWIDGET = 316;

  private static final int LAYOUT_WIZARDPRICERANGE = 317;

  private static final int LAYOUT_WIZARDRADIOINPUTCONTROLS = 318;

  private static final int LAYOUT_WIZARDRADIOINPUTELEMENT = 319;

  private static final int LAYOUT_WIZARDSEARCHADDRESSTEXTVIEW = 320;

  private static final int LAYOUT_WIZARDSTEPCAROUSELNAVIGATIONWRAPPER = 321;

  private static final int LAYOUT_WIZARDSTEPCHOOSELOCATION = 322;

  private static final int LAYOUT_WIZARDSTEPGETSTARTED = 323;

  /**
   * This is the final value in the unbroken run from 1. The next three constants are declared out
   * of numeric order.
   */
  private static final int LAYOUT_WIZARDSTEPNAVIGATIONBOTTOM = 324;

  /**
   * This constant is declared before 325 and 326 but has the value 327. The values follow the
   * underscored layout names, where wizard_step_ sorts ahead of wizard_steps_ because '_' (95)
   * precedes 's' (115). Declaration position has no effect; only the value, the put in the static
   * block and case 327 must agree.
   */
  private static final int LAYOUT_WIZARDSTEPSNAVIGATIONBAR = 327;

  /**
   * 325 belongs to the toolbar layout. The static block puts it, and case 325 in
   * internalGetViewDataBinding6 checks layout/wizard_step_toolbar_0, so all three places agree
   * even though this line comes after 327 in the file.
   */
  private static final int LAYOUT_WIZARDSTEPTOOLBAR = 325;

  /**
   * 326 sits between the toolbar (325) and the steps navigation bar (327). Its dispatch is (326 -
   * 1) / 50 = 6.
   */
  private static final int LAYOUT_WIZARDSTEPTOOLBARWRAPPER = 326;

  /**
   * This is the highest internal id and also the number of layouts. 327 / 50 = 6 keeps it in the
   * last range method; an id of 351 would reach block 7, which getDataBinder's switch answers with
   * null.
   */
  private static final int LAYOUT_WIZARDVIEWFRAGMENT = 328;

  /**
   * Maps each R.layout resource id to one of the internal ids above. The capacity of 328 equals
   * the number of puts below, so the backing arrays never grow. Lookups binary-search the sorted
   * keys, about 9 steps for 328 entries. The static block fills it once, and after that it is only
   * read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(328);

  static {
    // Keys are R.layout ids and values are the constants. SparseIntArray keeps its own order by
    // key, so the order of these put lines does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_sheet_multiple_select, LAYOUT_ACTIONSHEETMULTIPLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_sheet_save_cancel_view_type, LAYOUT_ACTIONSHEETSAVECANCELVIEWTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_sheet_single_select, LAYOUT_ACTIONSHEETSINGLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media, LAYOUT_ACTIVITYMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_qr_scanner, LAYOUT_ACTIVITYNEWQRSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pseudo_live_video, LAYOUT_ACTIVITYPSEUDOLIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_scanner, LAYOUT_ACTIVITYQRSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autocomplete_list_item, LAYOUT_AUTOCOMPLETELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autocomplete_list_item_button, LAYOUT_AUTOCOMPLETELISTITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_select_action_photo, LAYOUT_BOTTOMSHEETSELECTACTIONPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_select_country, LAYOUT_BOTTOMSHEETSELECTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_filter_view, LAYOUT_CALENDARFILTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_fragment_new, LAYOUT_CALLFRAGMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_activity_button_view, LAYOUT_CHATACTIVITYBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_block_contacts, LAYOUT_CHATBLOCKCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_bottom_lift_view, LAYOUT_CHATBOTTOMLIFTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_groups_layout, LAYOUT_CHATGROUPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_groups_new_requests_layout, LAYOUT_CHATGROUPSNEWREQUESTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_layout, LAYOUT_CHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_toolbar, LAYOUT_CHATTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_toolbar_title_view_layout, LAYOUT_CHATTOOLBARTITLEVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_top_lift_view, LAYOUT_CHATTOPLIFTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_user_new_request_layout, LAYOUT_CHATUSERNEWREQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.countdown_view_layout_manager, LAYOUT_COUNTDOWNVIEWLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_selector_layout, LAYOUT_DATESELECTORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_agenda_fragment_layout_standalone, LAYOUT_DAYAGENDAFRAGMENTLAYOUTSTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_to_cart_success, LAYOUT_DIALOGADDTOCARTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_autocomplete_filters, LAYOUT_DIALOGAUTOCOMPLETEFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_lift_tutorial, LAYOUT_DIALOGCHATLIFTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_mention, LAYOUT_DIALOGCHATMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_checkout, LAYOUT_DIALOGCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_color_picker, LAYOUT_DIALOGCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_message_alert, LAYOUT_DIALOGDELETEMESSAGEALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_meridian_push, LAYOUT_DIALOGFRAGMENTMERIDIANPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_oauth_web, LAYOUT_DIALOGOAUTHWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_matrix_addd_to_cart_success, LAYOUT_DIALOGREALMATRIXADDDTOCARTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_realmatrix_message, LAYOUT_DIALOGREALMATRIXMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_calendar_activity, LAYOUT_DIALOGSELECTCALENDARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_data_language, LAYOUT_DIALOGSELECTDATALANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_toolbar_overflow, LAYOUT_DIALOGTOOLBAROVERFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_income_call, LAYOUT_DLGINCOMECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_filter_view, LAYOUT_ENTITYFILTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_action_sheet, LAYOUT_FILTERACTIONSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_entity_view_checkbox, LAYOUT_FILTERENTITYVIEWCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_stub_view_holder, LAYOUT_FILTERSTUBVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_group_space, LAYOUT_FILTERSGROUPSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_group_item, LAYOUT_FORMGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_item_group_item, LAYOUT_FORMITEMGROUPITEM);
    // A layout with no put here is never bound by this mapper. get returns 0, and getDataBinder
    // returns null without reading the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_button, LAYOUT_FORMVIEWBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_calendar_activity_button, LAYOUT_FORMVIEWCALENDARACTIVITYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_chat_activity, LAYOUT_FORMVIEWCHATACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_color_sample, LAYOUT_FORMVIEWCOLORSAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_count_picker, LAYOUT_FORMVIEWCOUNTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_date_time_title, LAYOUT_FORMVIEWDATETIMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_drawing, LAYOUT_FORMVIEWDRAWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_edit_date, LAYOUT_FORMVIEWEDITDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_html_content, LAYOUT_FORMVIEWHTMLCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_list_item, LAYOUT_FORMVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_list_item_editable, LAYOUT_FORMVIEWLISTITEMEDITABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_list_type, LAYOUT_FORMVIEWLISTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_person_header, LAYOUT_FORMVIEWPERSONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_phone, LAYOUT_FORMVIEWPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_radio_control, LAYOUT_FORMVIEWRADIOCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_rating_edit, LAYOUT_FORMVIEWRATINGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_ratings_display, LAYOUT_FORMVIEWRATINGSDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_separate_entry, LAYOUT_FORMVIEWSEPARATEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_static_text, LAYOUT_FORMVIEWSTATICTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_text, LAYOUT_FORMVIEWTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_timeframe, LAYOUT_FORMVIEWTIMEFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_title_date, LAYOUT_FORMVIEWTITLEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_toggle, LAYOUT_FORMVIEWTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_code, LAYOUT_FRAGMENTACTIVATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_big_composer, LAYOUT_FRAGMENTBIGCOMPOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_big_composer_search_emoji, LAYOUT_FRAGMENTBIGCOMPOSERSEARCHEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call, LAYOUT_FRAGMENTCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_audio_group, LAYOUT_FRAGMENTCALLAUDIOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_audio_private, LAYOUT_FRAGMENTCALLAUDIOPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_video_group, LAYOUT_FRAGMENTCALLVIDEOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_video_private, LAYOUT_FRAGMENTCALLVIDEOPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_sign_up, LAYOUT_FRAGMENTCONFIRMSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container_chat, LAYOUT_FRAGMENTCONTAINERCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_password, LAYOUT_FRAGMENTCREATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_view, LAYOUT_FRAGMENTFORMVIEW);
    // Example entry: R.layout.fragment_login maps to 85, which getDataBinder then routes to the
    // second range method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meridian_map_container, LAYOUT_FRAGMENTMERIDIANMAPCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_holder, LAYOUT_FRAGMENTOFFLINEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password, LAYOUT_FRAGMENTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_cart, LAYOUT_FRAGMENTSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_confirmation_timeout, LAYOUT_FRAGMENTSIGNUPCONFIRMATIONTIMEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_table_form, LAYOUT_FRAGMENTTABLEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_conds, LAYOUT_FRAGMENTTERMSANDCONDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_close, LAYOUT_FRAGMENTTERMSCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_open, LAYOUT_FRAGMENTTERMSOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_open_pass, LAYOUT_FRAGMENTTERMSOPENPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_menu, LAYOUT_FRAGMENTTOPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_years, LAYOUT_FRAGMENTYEARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.from_range_filter_view, LAYOUT_FROMRANGEFILTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grand_total_bar, LAYOUT_GRANDTOTALBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_action_button, LAYOUT_GROUPACTIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_default_container, LAYOUT_GROUPITEMDEFAULTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_text_field, LAYOUT_GROUPTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inner_top_view_holder, LAYOUT_INNERTOPVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_actions_sheet_multiple_select, LAYOUT_ITEMACTIONSSHEETMULTIPLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_actions_sheet_single_select, LAYOUT_ITEMACTIONSSHEETSINGLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_html_content, LAYOUT_ITEMADHTMLCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_space_discussion_board_widget, LAYOUT_ITEMADSPACEDISCUSSIONBOARDWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_structured_list, LAYOUT_ITEMADSTRUCTUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_structured_table, LAYOUT_ITEMADSTRUCTUREDTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_components_button, LAYOUT_ITEMADDCOMPONENTSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agenda_event_details, LAYOUT_ITEMAGENDAEVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agenda_going_action, LAYOUT_ITEMAGENDAGOINGACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agenda_root, LAYOUT_ITEMAGENDAROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agenda_scrolling_container, LAYOUT_ITEMAGENDASCROLLINGCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agenda_thread_description, LAYOUT_ITEMAGENDATHREADDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agenda_thread_tab, LAYOUT_ITEMAGENDATHREADTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_composer_color_picker, LAYOUT_ITEMBIGCOMPOSERCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_composer_emoji, LAYOUT_ITEMBIGCOMPOSEREMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_composer_emoji_group_title, LAYOUT_ITEMBIGCOMPOSEREMOJIGROUPTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_composer_text_styles, LAYOUT_ITEMBIGCOMPOSERTEXTSTYLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_menu, LAYOUT_ITEMBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_list, LAYOUT_ITEMBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_action_overflow_item, LAYOUT_ITEMCALENDARACTIONOVERFLOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_participant, LAYOUT_ITEMCALLPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_carousel, LAYOUT_ITEMCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_carousel_default_indicator, LAYOUT_ITEMCAROUSELDEFAULTINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_carousel_dots_indicator, LAYOUT_ITEMCAROUSELDOTSINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_carousel_image_item, LAYOUT_ITEMCAROUSELIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_carousel_text_item, LAYOUT_ITEMCAROUSELTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_attachment, LAYOUT_ITEMCHATATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_filter_network_all, LAYOUT_ITEMCHATFILTERNETWORKALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_filter_network_specific, LAYOUT_ITEMCHATFILTERNETWORKSPECIFIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_mention, LAYOUT_ITEMCHATMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_context_menu, LAYOUT_ITEMCHATMESSAGECONTEXTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_component, LAYOUT_ITEMCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_component_payment_scheme, LAYOUT_ITEMCOMPONENTPAYMENTSCHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_data_language, LAYOUT_ITEMDATALANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diagram_item_layout, LAYOUT_ITEMDIAGRAMITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_board_flat_feed_child, LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_board_flat_feed_child_video, LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_board_flat_feed_root, LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_board_flat_feed_root_video, LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_board_focused, LAYOUT_ITEMDISCUSSIONBOARDFOCUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_board_focused_root, LAYOUT_ITEMDISCUSSIONBOARDFOCUSEDROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_board_structured, LAYOUT_ITEMDISCUSSIONBOARDSTRUCTURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_board_structured_root, LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_board_structured_root_video, LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_board_structured_video, LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dropdown_menu, LAYOUT_ITEMDROPDOWNMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_embedded_other, LAYOUT_ITEMEMBEDDEDOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_embedded_soundcloud, LAYOUT_ITEMEMBEDDEDSOUNDCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_embedded_youtube, LAYOUT_ITEMEMBEDDEDYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_state, LAYOUT_ITEMEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_endless_default_more, LAYOUT_ITEMENDLESSDEFAULTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_endless_field_error_more, LAYOUT_ITEMENDLESSFIELDERRORMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_list, LAYOUT_ITEMFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_container, LAYOUT_ITEMFILTERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_date_range, LAYOUT_ITEMFILTERDATERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_list, LAYOUT_ITEMFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_marketplace, LAYOUT_ITEMFILTERMARKETPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filters_filter, LAYOUT_ITEMFILTERSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filters_list_item, LAYOUT_ITEMFILTERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_focused_chat_attachment, LAYOUT_ITEMFOCUSEDCHATATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grand_subtotals, LAYOUT_ITEMGRANDSUBTOTALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_container, LAYOUT_ITEMGROUPCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_video_caller_view, LAYOUT_ITEMGROUPVIDEOCALLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hierarchy_view_holder, LAYOUT_ITEMHIERARCHYVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iconic_selection, LAYOUT_ITEMICONICSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_ad_idea, LAYOUT_ITEMIMAGEADIDEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_video, LAYOUT_ITEMIMAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_large_loading_view_holder, LAYOUT_ITEMLARGELOADINGVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_agenda_calendar_all, LAYOUT_ITEMLISTAGENDACALENDARALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_agenda_calendar_day, LAYOUT_ITEMLISTAGENDACALENDARDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_item, LAYOUT_ITEMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_list, LAYOUT_ITEMMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_video_exo_player, LAYOUT_ITEMMEDIAVIDEOEXOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mosaic_banner, LAYOUT_ITEMMOSAICBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mosaic_horizontal, LAYOUT_ITEMMOSAICHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mosaic_item, LAYOUT_ITEMMOSAICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mosaic_links_item, LAYOUT_ITEMMOSAICLINKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mosaic_menu_overflow_item, LAYOUT_ITEMMOSAICMENUOVERFLOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mosaic_simple_item, LAYOUT_ITEMMOSAICSIMPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mosaic_vertical, LAYOUT_ITEMMOSAICVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multilevel_agenda_child, LAYOUT_ITEMMULTILEVELAGENDACHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_page_big_composer, LAYOUT_ITEMPAGEBIGCOMPOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_page_big_composer_attacments, LAYOUT_ITEMPAGEBIGCOMPOSERATTACMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_page_big_composer_smiles, LAYOUT_ITEMPAGEBIGCOMPOSERSMILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment, LAYOUT_ITEMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method, LAYOUT_ITEMPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method_line, LAYOUT_ITEMPAYMENTMETHODLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_place_order_button, LAYOUT_ITEMPLACEORDERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio_brick, LAYOUT_ITEMRADIOBRICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio_color_sample, LAYOUT_ITEMRADIOCOLORSAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_country, LAYOUT_ITEMSELECTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sheet_content_radio_option, LAYOUT_ITEMSHEETCONTENTRADIOOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sheet_content_roadmap, LAYOUT_ITEMSHEETCONTENTROADMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sheet_content_shipment_status, LAYOUT_ITEMSHEETCONTENTSHIPMENTSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sheet_fees, LAYOUT_ITEMSHEETFEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sheet_select_move_to_shipping, LAYOUT_ITEMSHEETSELECTMOVETOSHIPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_side_menu, LAYOUT_ITEMSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_side_menu_title, LAYOUT_ITEMSIDEMENUTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_loading_view_holder, LAYOUT_ITEMSMALLLOADINGVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_speaker, LAYOUT_ITEMSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statistic_filter, LAYOUT_ITEMSTATISTICFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_structured_list, LAYOUT_ITEMSTRUCTUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_structured_tree_view_holder, LAYOUT_ITEMSTRUCTUREDTREEVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subcomponent, LAYOUT_ITEMSUBCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subproduct_brick, LAYOUT_ITEMSUBPRODUCTBRICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_table_container, LAYOUT_ITEMTABLECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_scale_filter_item_layout, LAYOUT_ITEMTIMESCALEFILTERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_scale_filter_layout, LAYOUT_ITEMTIMESCALEFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toolbar_menu_overflow, LAYOUT_ITEMTOOLBARMENUOVERFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_filter_bar, LAYOUT_ITEMTOPFILTERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_filter_item, LAYOUT_ITEMTOPFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_filter_overflow_text_only, LAYOUT_ITEMTOPFILTEROVERFLOWTEXTONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_menu, LAYOUT_ITEMTOPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_two_levels_agenda_child, LAYOUT_ITEMTWOLEVELSAGENDACHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wizard_card, LAYOUT_ITEMWIZARDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_activity_button_form_view, LAYOUT_LAYOUTACTIVITYBUTTONFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_menu_layout_manager, LAYOUT_LAYOUTBOTTOMMENULAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_cancel_button, LAYOUT_LAYOUTDIALOGCANCELBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_message_layout_message, LAYOUT_LAYOUTEMPTYMESSAGELAYOUTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_file_form_view, LAYOUT_LAYOUTFILEFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filters_layout_manager, LAYOUT_LAYOUTFILTERSLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_form_toolabr_view, LAYOUT_LAYOUTFORMTOOLABRVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_toolbar_view, LAYOUT_LAYOUTIMAGETOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_layout_manager, LAYOUT_LAYOUTLISTLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_map_layout_manager, LAYOUT_LAYOUTMAPLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_meridian_map_layout_manager, LAYOUT_LAYOUTMERIDIANMAPLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_events, LAYOUT_LAYOUTNOEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_events_small, LAYOUT_LAYOUTNOEVENTSSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qr_code_button_form_view, LAYOUT_LAYOUTQRCODEBUTTONFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rollout_form_view, LAYOUT_LAYOUTROLLOUTFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_view_layout_manager, LAYOUT_LAYOUTSEARCHVIEWLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_statistic_filters_layout_manager, LAYOUT_LAYOUTSTATISTICFILTERSLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_status_bar, LAYOUT_LAYOUTSTATUSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_toolbar_view, LAYOUT_LAYOUTTEXTTOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_toolbar_view, LAYOUT_LAYOUTTITLETOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_language_view, LAYOUT_LAYOUTTOOLBARLANGUAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_layout_manager, LAYOUT_LAYOUTTOOLBARLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_menu_layout_manager, LAYOUT_LAYOUTTOPMENULAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_web_view_manager, LAYOUT_LAYOUTWEBVIEWMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zoomable_layout_manager, LAYOUT_LAYOUTZOOMABLELAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_form_view, LAYOUT_LOCATIONFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_type_item, LAYOUT_MIXEDTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.month_fragment_layout, LAYOUT_MONTHFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.only_result_form_view, LAYOUT_ONLYRESULTFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_item_coupon_code, LAYOUT_ORDERITEMCOUPONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_item_shipping_group, LAYOUT_ORDERITEMSHIPPINGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_empty_state, LAYOUT_PHOTOEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker_filter, LAYOUT_PICKERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker_form_view_text, LAYOUT_PICKERFORMVIEWTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.realmatrix_dialog_success_after_checkout, LAYOUT_REALMATRIXDIALOGSUCCESSAFTERCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_filter_chunk, LAYOUT_SCHEDULEFILTERCHUNK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_filter_item, LAYOUT_SCHEDULEFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_filter_item_view_holder, LAYOUT_SCHEDULEFILTERITEMVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_filter_view_holder, LAYOUT_SCHEDULEFILTERVIEWHOLDER);
    // This entry lets both getDataBinder overloads resolve the search bar layout. The single-view
    // overload wraps the view into an array for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar_layout, LAYOUT_SEARCHBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_button_form_view, LAYOUT_SHAREBUTTONFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_cancel_apply_buttons, LAYOUT_SHEETCANCELAPPLYBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_container_marketplace, LAYOUT_SHEETCONTAINERMARKETPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_content_link, LAYOUT_SHEETCONTENTLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_content_payment_scheme, LAYOUT_SHEETCONTENTPAYMENTSCHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_content_shipment, LAYOUT_SHEETCONTENTSHIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_edit_quantity, LAYOUT_SHEETEDITQUANTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_filter_action_buttons, LAYOUT_SHEETFILTERACTIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_filter_range, LAYOUT_SHEETFILTERRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_filter_title, LAYOUT_SHEETFILTERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_filters, LAYOUT_SHEETFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_options, LAYOUT_SHEETOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_product_item_filter, LAYOUT_SHEETPRODUCTITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_select_layout, LAYOUT_SHEETSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_menu, LAYOUT_SIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistic_filters_clear_btn, LAYOUT_STATISTICFILTERSCLEARBTN);
    // Like the search bar entry, this is needed by both overloads. Without it the array overload
    // would read 0 and return null before testing for 279.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_search_bar_layout, LAYOUT_STREAMSEARCHBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streams_tab, LAYOUT_STREAMSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stub_form_date_time_edit_mode, LAYOUT_STUBFORMDATETIMEEDITMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stub_form_edit_text, LAYOUT_STUBFORMEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stub_form_edit_text_pass, LAYOUT_STUBFORMEDITTEXTPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stub_form_left_label, LAYOUT_STUBFORMLEFTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stub_form_title, LAYOUT_STUBFORMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.system_type_item, LAYOUT_SYSTEMTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_type_item, LAYOUT_TEXTTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_service_route_layout, LAYOUT_UISERVICEROUTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_service_stub_layout, LAYOUT_UISERVICESTUBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uis_fragment, LAYOUT_UISFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uis_view_checkbox, LAYOUT_UISVIEWCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uis_view_container, LAYOUT_UISVIEWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uis_view_date_time, LAYOUT_UISVIEWDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uis_view_dropdown, LAYOUT_UISVIEWDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uis_view_image, LAYOUT_UISVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uis_view_list, LAYOUT_UISVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uis_view_menu, LAYOUT_UISVIEWMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uis_view_text, LAYOUT_UISVIEWTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_list_item, LAYOUT_VIEWMORELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_type_bottom_sheet, LAYOUT_VIEWTYPEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_type_container_bottom_sheer, LAYOUT_VIEWTYPECONTAINERBOTTOMSHEER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.week_days_layout, LAYOUT_WEEKDAYSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_address_search_view_holder, LAYOUT_WIZARDADDRESSSEARCHVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_card_collapsed, LAYOUT_WIZARDCARDCOLLAPSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_card_expanded, LAYOUT_WIZARDCARDEXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_cards_carousel, LAYOUT_WIZARDCARDSCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_confirm_location_overlay, LAYOUT_WIZARDCONFIRMLOCATIONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_confirm_location_toolbar, LAYOUT_WIZARDCONFIRMLOCATIONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_edit_search_field, LAYOUT_WIZARDEDITSEARCHFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_field_activity_button, LAYOUT_WIZARDFIELDACTIVITYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_field_gallery, LAYOUT_WIZARDFIELDGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_field_pice_range, LAYOUT_WIZARDFIELDPICERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_form_fragment, LAYOUT_WIZARDFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_h_reel_control_item, LAYOUT_WIZARDHREELCONTROLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_h_reel_input_controls, LAYOUT_WIZARDHREELINPUTCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_numbers_counter_widget, LAYOUT_WIZARDNUMBERSCOUNTERWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_price_range, LAYOUT_WIZARDPRICERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_radio_input_controls, LAYOUT_WIZARDRADIOINPUTCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_radio_input_element, LAYOUT_WIZARDRADIOINPUTELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_search_address_text_view, LAYOUT_WIZARDSEARCHADDRESSTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_step_carousel_navigation_wrapper, LAYOUT_WIZARDSTEPCAROUSELNAVIGATIONWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_step_choose_location, LAYOUT_WIZARDSTEPCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_step_get_started, LAYOUT_WIZARDSTEPGETSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_step_navigation_bottom, LAYOUT_WIZARDSTEPNAVIGATIONBOTTOM);
    // The three wizard-step entries are put in value order, 325, 326 and 327, even though their
    // constants were declared in the order 327, 325, 326.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_step_toolbar, LAYOUT_WIZARDSTEPTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_step_toolbar_wrapper, LAYOUT_WIZARDSTEPTOOLBARWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_steps_navigation_bar, LAYOUT_WIZARDSTEPSNAVIGATIONBAR);
    // This is the last of 328 puts. Every internal id from 1 to 328 now has exactly one resource
    // id mapped to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_view_fragment, LAYOUT_WIZARDVIEWFRAGMENT);
  }

  // Picks the generated view binding for a layout identifier and checks the tag supplied with the view.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // Every case either returns a new binding or throws. The switch has no default, so control
    // reaches the final return only for an id outside 1 to 50, which getDataBinder never passes
    // here.
    switch(internalId) {
      // A view carrying any other tag, including one from a differently named layout file, skips
      // the return and throws below.
      case 1: {
        // The literal is the receiver of equals, so a tag that is not a String, such as an
        // Integer, simply compares false. It then falls through to the throw instead of failing
        // with a ClassCastException.
        if ("layout/action_sheet_multiple_select_0".equals(tag)) {
          // The binding receives the same component and view the caller supplied. Nothing is
          // cached here, so each call builds a new object.
          return new ActionSheetMultipleSelectBindingImpl(component, view);
        }
        // The message ends with the received tag through string concatenation, so a wrong tag
        // shows its toString value. A null tag never gets here because getDataBinder throws
        // earlier.
        throw new IllegalArgumentException("The tag for action_sheet_multiple_select is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/action_sheet_save_cancel_view_type_0".equals(tag)) {
          return new ActionSheetSaveCancelViewTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_sheet_save_cancel_view_type is invalid. Received: " + tag);
      }
      // single_select at 3 and multiple_select at 1 differ only in the word before _select. The
      // exact comparison is enough to reject the wrong one.
      case 3: {
        if ("layout/action_sheet_single_select_0".equals(tag)) {
          return new ActionSheetSingleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_sheet_single_select is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_media_0".equals(tag)) {
          return new ActivityMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
      }
      // The activity_new_qr_scanner tag is checked only here. A view with the activity_qr_scanner
      // tag belongs to case 8 and would throw in this case.
      case 6: {
        if ("layout/activity_new_qr_scanner_0".equals(tag)) {
          return new ActivityNewQrScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_qr_scanner is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_pseudo_live_video_0".equals(tag)) {
          return new ActivityPseudoLiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pseudo_live_video is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_qr_scanner_0".equals(tag)) {
          return new ActivityQrScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_scanner is invalid. Received: " + tag);
      }
      // autocomplete_list_item_0 does not match the button variant's tag,
      // autocomplete_list_item_button_0, because the strings differ right after item.
      case 9: {
        if ("layout/autocomplete_list_item_0".equals(tag)) {
          return new AutocompleteListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for autocomplete_list_item is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/autocomplete_list_item_button_0".equals(tag)) {
          return new AutocompleteListItemButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for autocomplete_list_item_button is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/bottom_sheet_select_action_photo_0".equals(tag)) {
          return new BottomSheetSelectActionPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_action_photo is invalid. Received: " + tag);
      }
      // The bottom sheet country layout is built here in block 0. The item_select_country layout
      // is built by internalGetViewDataBinding3 under id 198.
      case 12: {
        if ("layout/bottom_sheet_select_country_0".equals(tag)) {
          return new BottomSheetSelectCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_country is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/calendar_filter_view_0".equals(tag)) {
          return new CalendarFilterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_filter_view is invalid. Received: " + tag);
      }
      // Case 14 is the call_fragment_new layout. Its binding is separate from
      // FragmentCallBindingImpl, which internalGetViewDataBinding1 builds for id 76.
      case 14: {
        if ("layout/call_fragment_new_0".equals(tag)) {
          return new CallFragmentNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_fragment_new is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/chat_activity_button_view_0".equals(tag)) {
          return new ChatActivityButtonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_activity_button_view is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/chat_block_contacts_0".equals(tag)) {
          return new ChatBlockContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_block_contacts is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/chat_bottom_lift_view_0".equals(tag)) {
          return new ChatBottomLiftViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bottom_lift_view is invalid. Received: " + tag);
      }
      // chat_groups_layout_0 and chat_groups_new_requests_layout_0 share the chat_groups_ prefix.
      // Each is accepted only by its own case, 18 or 19.
      case 18: {
        if ("layout/chat_groups_layout_0".equals(tag)) {
          return new ChatGroupsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_groups_layout is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/chat_groups_new_requests_layout_0".equals(tag)) {
          return new ChatGroupsNewRequestsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_groups_new_requests_layout is invalid. Received: " + tag);
      }
      // chat_layout needs exactly the tag layout/chat_layout_0. The whole-string comparison means
      // no longer chat_ tag can satisfy it.
      case 20: {
        if ("layout/chat_layout_0".equals(tag)) {
          return new ChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_layout is invalid. Received: " + tag);
      }
      // chat_toolbar_0 and chat_toolbar_title_view_layout_0 are different strings, so case 21
      // rejects a view tagged for case 22.
      case 21: {
        if ("layout/chat_toolbar_0".equals(tag)) {
          return new ChatToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_toolbar is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/chat_toolbar_title_view_layout_0".equals(tag)) {
          return new ChatToolbarTitleViewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_toolbar_title_view_layout is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/chat_top_lift_view_0".equals(tag)) {
          return new ChatTopLiftViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_top_lift_view is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/chat_user_new_request_layout_0".equals(tag)) {
          return new ChatUserNewRequestLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_user_new_request_layout is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/countdown_view_layout_manager_0".equals(tag)) {
          return new CountdownViewLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for countdown_view_layout_manager is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/date_selector_layout_0".equals(tag)) {
          return new DateSelectorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for date_selector_layout is invalid. Received: " + tag);
      }
      // The longest tag in this method is still just compared with equals; its length does not
      // change how dispatch works.
      case 27: {
        if ("layout/day_agenda_fragment_layout_standalone_0".equals(tag)) {
          return new DayAgendaFragmentLayoutStandaloneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for day_agenda_fragment_layout_standalone is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/dialog_add_to_cart_success_0".equals(tag)) {
          return new DialogAddToCartSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_to_cart_success is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/dialog_autocomplete_filters_0".equals(tag)) {
          return new DialogAutocompleteFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_autocomplete_filters is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_chat_lift_tutorial_0".equals(tag)) {
          return new DialogChatLiftTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_lift_tutorial is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/dialog_chat_mention_0".equals(tag)) {
          return new DialogChatMentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_mention is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/dialog_checkout_0".equals(tag)) {
          return new DialogCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_checkout is invalid. Received: " + tag);
      }
      // The tag literal and the binding class name describe the same layout. A mismatch between a
      // view's tag and this literal always ends in the exception below, never in a partly built
      // binding.
      case 33: {
        if ("layout/dialog_color_picker_0".equals(tag)) {
          return new DialogColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_color_picker is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/dialog_delete_message_alert_0".equals(tag)) {
          return new DialogDeleteMessageAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_message_alert is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/dialog_fragment_meridian_push_0".equals(tag)) {
          return new DialogFragmentMeridianPushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_meridian_push is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/dialog_oauth_web_0".equals(tag)) {
          return new DialogOauthWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_oauth_web is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/dialog_real_matrix_addd_to_cart_success_0".equals(tag)) {
          return new DialogRealMatrixAdddToCartSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_real_matrix_addd_to_cart_success is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/dialog_realmatrix_message_0".equals(tag)) {
          return new DialogRealmatrixMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_realmatrix_message is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/dialog_select_calendar_activity_0".equals(tag)) {
          return new DialogSelectCalendarActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_calendar_activity is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/dialog_select_data_language_0".equals(tag)) {
          return new DialogSelectDataLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_data_language is invalid. Received: " + tag);
      }
      // The toolbar overflow dialog (41) and the item_toolbar_menu_overflow layout (216) are built
      // by different range methods, blocks 0 and 4.
      case 41: {
        if ("layout/dialog_toolbar_overflow_0".equals(tag)) {
          return new DialogToolbarOverflowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_toolbar_overflow is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/dlg_income_call_0".equals(tag)) {
          return new DlgIncomeCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_income_call is invalid. Received: " + tag);
      }
      // entity_filter_view at 43 and filter_entity_view_checkbox at 45 are checked against
      // separate literals, so one cannot be bound with the other's class.
      case 43: {
        if ("layout/entity_filter_view_0".equals(tag)) {
          return new EntityFilterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for entity_filter_view is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/filter_action_sheet_0".equals(tag)) {
          return new FilterActionSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_action_sheet is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/filter_entity_view_checkbox_0".equals(tag)) {
          return new FilterEntityViewCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_entity_view_checkbox is invalid. Received: " + tag);
      }
      // filter_stub_view_holder_0 is accepted only here. The filters_group_space tag at 47 differs
      // after filter because of the underscore versus s.
      case 46: {
        if ("layout/filter_stub_view_holder_0".equals(tag)) {
          return new FilterStubViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_stub_view_holder is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/filters_group_space_0".equals(tag)) {
          return new FiltersGroupSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filters_group_space is invalid. Received: " + tag);
      }
      // form_group_item_0 and form_item_group_item_0 contain the same words in a different order.
      // The exact comparison keeps cases 48 and 49 apart.
      case 48: {
        if ("layout/form_group_item_0".equals(tag)) {
          return new FormGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_group_item is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/form_item_group_item_0".equals(tag)) {
          return new FormItemGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_item_group_item is invalid. Received: " + tag);
      }
      // This is the final case of the method. Id 51 belongs to internalGetViewDataBinding1 and
      // would fall out of this switch unhandled.
      case 50: {
        if ("layout/form_view_button_0".equals(tag)) {
          return new FormViewButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_button is invalid. Received: " + tag);
      }
    }
    // Reached only if an id outside 1 to 50 is passed. getDataBinder's block arithmetic keeps that
    // from happening, so a null here cannot stand for an unknown layout.
    return null;
  }

  // Maps the layouts with ids 51 to 100 and their tags to the matching binding
  // implementation; returns null for any other id.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Same contract as the block-0 method: each case returns a binding or throws, and an unmatched
    // id falls through to null.
    switch(internalId) {
      // Id 51 lands here because (51 - 1) / 50 = 1. The case labels in this switch run from 51 to
      // 100 with no gaps.
      case  51: {
        // A null tag is rejected before dispatch, so every tag reaching this equals call is
        // non-null, though it may be of any type.
        if ("layout/form_view_calendar_activity_button_0".equals(tag)) {
          return new FormViewCalendarActivityButtonBindingImpl(component, view);
        }
        // IllegalArgumentException signals that the view belongs to a different layout than the
        // resource id claimed. It is unchecked, so it reaches the caller unless something catches
        // RuntimeException.
        throw new IllegalArgumentException("The tag for form_view_calendar_activity_button is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/form_view_chat_activity_0".equals(tag)) {
          return new FormViewChatActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_chat_activity is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/form_view_color_sample_0".equals(tag)) {
          return new FormViewColorSampleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_color_sample is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/form_view_count_picker_0".equals(tag)) {
          return new FormViewCountPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_count_picker is invalid. Received: " + tag);
      }
      // The date-time title layout is 55 and the title-date layout is 71. Both are in this method,
      // each behind its own literal.
      case  55: {
        if ("layout/form_view_date_time_title_0".equals(tag)) {
          return new FormViewDateTimeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_date_time_title is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/form_view_drawing_0".equals(tag)) {
          return new FormViewDrawingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_drawing is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/form_view_edit_date_0".equals(tag)) {
          return new FormViewEditDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_edit_date is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/form_view_html_content_0".equals(tag)) {
          return new FormViewHtmlContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_html_content is invalid. Received: " + tag);
      }
      // form_view_list_item_0 is accepted here. form_view_list_item_editable_0 at 60 is longer and
      // cannot equal it.
      case  59: {
        if ("layout/form_view_list_item_0".equals(tag)) {
          return new FormViewListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_list_item is invalid. Received: " + tag);
      }
      // The editable list item (60) and the plain list item (59) are separate cases with distinct
      // tags. The _editable segment is part of the compared string.
      case  60: {
        if ("layout/form_view_list_item_editable_0".equals(tag)) {
          return new FormViewListItemEditableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_list_item_editable is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/form_view_list_type_0".equals(tag)) {
          return new FormViewListTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_list_type is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/form_view_person_header_0".equals(tag)) {
          return new FormViewPersonHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_person_header is invalid. Received: " + tag);
      }
      // form_view_phone has its own tag here. A view inflated from any other form view layout
      // carries a different tag and throws.
      case  63: {
        if ("layout/form_view_phone_0".equals(tag)) {
          return new FormViewPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_phone is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/form_view_radio_control_0".equals(tag)) {
          return new FormViewRadioControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_radio_control is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/form_view_rating_edit_0".equals(tag)) {
          return new FormViewRatingEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_rating_edit is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/form_view_ratings_display_0".equals(tag)) {
          return new FormViewRatingsDisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_ratings_display is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/form_view_separate_entry_0".equals(tag)) {
          return new FormViewSeparateEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_separate_entry is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/form_view_static_text_0".equals(tag)) {
          return new FormViewStaticTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_static_text is invalid. Received: " + tag);
      }
      // form_view_text at 69 is distinct from picker_form_view_text at 256, which lives in a later
      // block (255 / 50 = 5).
      case  69: {
        if ("layout/form_view_text_0".equals(tag)) {
          return new FormViewTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_text is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/form_view_timeframe_0".equals(tag)) {
          return new FormViewTimeframeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_timeframe is invalid. Received: " + tag);
      }
      // form_view_title_date at 71 and form_view_date_time_title at 55 use related words in a
      // different order; only the exact string is accepted.
      case  71: {
        if ("layout/form_view_title_date_0".equals(tag)) {
          return new FormViewTitleDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_title_date is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/form_view_toggle_0".equals(tag)) {
          return new FormViewToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_toggle is invalid. Received: " + tag);
      }
      // This is the first fragment layout in this method. Its tag starts layout/fragment_, as do
      // those of the twenty-six cases up to 98.
      case  73: {
        if ("layout/fragment_activation_code_0".equals(tag)) {
          return new FragmentActivationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activation_code is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/fragment_big_composer_0".equals(tag)) {
          return new FragmentBigComposerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_big_composer is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/fragment_big_composer_search_emoji_0".equals(tag)) {
          return new FragmentBigComposerSearchEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_big_composer_search_emoji is invalid. Received: " + tag);
      }
      // fragment_call is a prefix of the four call layouts at 77 to 80. Because each tag ends in
      // _0 straight after its own name, layout/fragment_call_0 cannot equal any of theirs.
      case  76: {
        if ("layout/fragment_call_0".equals(tag)) {
          return new FragmentCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call is invalid. Received: " + tag);
      }
      // The four call variants at 77 to 80 each check their own literal. A view's tag decides
      // which of them can succeed.
      case  77: {
        if ("layout/fragment_call_audio_group_0".equals(tag)) {
          return new FragmentCallAudioGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_audio_group is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/fragment_call_audio_private_0".equals(tag)) {
          return new FragmentCallAudioPrivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_audio_private is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/fragment_call_video_group_0".equals(tag)) {
          return new FragmentCallVideoGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_video_group is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/fragment_call_video_private_0".equals(tag)) {
          return new FragmentCallVideoPrivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_video_private is invalid. Received: " + tag);
      }
      // fragment_confirm_sign_up_0 is spelled with sign_up, unlike fragment_signup_0 at 90. The
      // comparison does not normalise the underscore.
      case  81: {
        if ("layout/fragment_confirm_sign_up_0".equals(tag)) {
          return new FragmentConfirmSignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_sign_up is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/fragment_container_chat_0".equals(tag)) {
          return new FragmentContainerChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container_chat is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/fragment_create_password_0".equals(tag)) {
          return new FragmentCreatePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_password is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/fragment_form_view_0".equals(tag)) {
          return new FragmentFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_view is invalid. Received: " + tag);
      }
      // This is the login layout, reached from getDataBinder only when the resource id maps to 85
      // and (85 - 1) / 50 = 1.
      case  85: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/fragment_meridian_map_container_0".equals(tag)) {
          return new FragmentMeridianMapContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meridian_map_container is invalid. Received: " + tag);
      }
      // fragment_offline_holder_0 is checked only here. Its binding is created for a view whose
      // tag names that layout and for no other.
      case  87: {
        if ("layout/fragment_offline_holder_0".equals(tag)) {
          return new FragmentOfflineHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline_holder is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/fragment_password_0".equals(tag)) {
          return new FragmentPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/fragment_shopping_cart_0".equals(tag)) {
          return new FragmentShoppingCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_cart is invalid. Received: " + tag);
      }
      // fragment_signup (90) and fragment_signup_confirmation_timeout (91) are neighbours. The
      // full-tag comparison keeps the shorter name from matching the longer one.
      case  90: {
        if ("layout/fragment_signup_0".equals(tag)) {
          return new FragmentSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/fragment_signup_confirmation_timeout_0".equals(tag)) {
          return new FragmentSignupConfirmationTimeoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup_confirmation_timeout is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/fragment_table_form_0".equals(tag)) {
          return new FragmentTableFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_table_form is invalid. Received: " + tag);
      }
      // fragment_terms_and_conds_0 is one of four terms tags in 93 to 96. Each appears exactly
      // once in this switch.
      case  93: {
        if ("layout/fragment_terms_and_conds_0".equals(tag)) {
          return new FragmentTermsAndCondsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_and_conds is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/fragment_terms_close_0".equals(tag)) {
          return new FragmentTermsCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_close is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/fragment_terms_open_0".equals(tag)) {
          return new FragmentTermsOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_open is invalid. Received: " + tag);
      }
      // fragment_terms_open_pass_0 is checked only at 96. A view with the tag for 95,
      // layout/fragment_terms_open_0, would throw here if its resource id mapped to 96.
      case  96: {
        if ("layout/fragment_terms_open_pass_0".equals(tag)) {
          return new FragmentTermsOpenPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_open_pass is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/fragment_top_menu_0".equals(tag)) {
          return new FragmentTopMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_menu is invalid. Received: " + tag);
      }
      // fragment_wallet_0 is accepted here in block 1 because (98 - 1) / 50 = 1.
      case  98: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new FragmentWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/fragment_years_0".equals(tag)) {
          return new FragmentYearsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_years is invalid. Received: " + tag);
      }
      // This is the last case of block 1. Id 101 moves on to internalGetViewDataBinding2.
      case  100: {
        if ("layout/from_range_filter_view_0".equals(tag)) {
          return new FromRangeFilterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for from_range_filter_view is invalid. Received: " + tag);
      }
    }
    // Falls through only for ids outside 51 to 100, which getDataBinder never routes here.
    return null;
  }

  /**
   * Maps internal layout ids 101 to 150 to their generated binding classes,
   * checking the layout tag of each before creating the binding.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases 101 to 150 cover the grand total bar, the group layouts and the first ITEM-prefixed
    // layouts. Each case has the same check, construct or throw shape as in the earlier range
    // methods.
    switch(internalId) {
      // (101 - 1) / 50 = 2 is why 101, not 100, opens this method.
      case  101: {
        if ("layout/grand_total_bar_0".equals(tag)) {
          return new GrandTotalBarBindingImpl(component, view);
        }
        // The message names the layout by its file name, without the layout/ prefix and _0 suffix,
        // and then appends what was received. That puts the expected and actual values side by
        // side in a crash log.
        throw new IllegalArgumentException("The tag for grand_total_bar is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/group_action_button_0".equals(tag)) {
          return new GroupActionButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_action_button is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/group_item_default_container_0".equals(tag)) {
          return new GroupItemDefaultContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_item_default_container is invalid. Received: " + tag);
      }
      // group_text_field_0 and the other group_ tags in 102 to 104 differ after group_, so each
      // case accepts only its own layout.
      case  104: {
        if ("layout/group_text_field_0".equals(tag)) {
          return new GroupTextFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_text_field is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/inner_top_view_holder_0".equals(tag)) {
          return new InnerTopViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inner_top_view_holder is invalid. Received: " + tag);
      }
      // item_actions_sheet_multiple_select here and action_sheet_multiple_select at id 1 are
      // different layouts. Only the tag that equals this case's literal is accepted.
      case  106: {
        if ("layout/item_actions_sheet_multiple_select_0".equals(tag)) {
          return new ItemActionsSheetMultipleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_actions_sheet_multiple_select is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/item_actions_sheet_single_select_0".equals(tag)) {
          return new ItemActionsSheetSingleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_actions_sheet_single_select is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/item_ad_html_content_0".equals(tag)) {
          return new ItemAdHtmlContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_html_content is invalid. Received: " + tag);
      }
      // This tag is among the longer ones in the block; the equals call compares every character,
      // so it costs a little more than a short tag but behaves the same way.
      case  109: {
        if ("layout/item_ad_space_discussion_board_widget_0".equals(tag)) {
          return new ItemAdSpaceDiscussionBoardWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_space_discussion_board_widget is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/item_ad_structured_list_0".equals(tag)) {
          return new ItemAdStructuredListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_structured_list is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/item_ad_structured_table_0".equals(tag)) {
          return new ItemAdStructuredTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_structured_table is invalid. Received: " + tag);
      }
      // item_add_components_button_0 is checked at 112, after the item_ad_ tags at 108 to 111,
      // matching the order of the constants.
      case  112: {
        if ("layout/item_add_components_button_0".equals(tag)) {
          return new ItemAddComponentsButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_components_button is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/item_agenda_event_details_0".equals(tag)) {
          return new ItemAgendaEventDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_event_details is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/item_agenda_going_action_0".equals(tag)) {
          return new ItemAgendaGoingActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_going_action is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/item_agenda_root_0".equals(tag)) {
          return new ItemAgendaRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_root is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/item_agenda_scrolling_container_0".equals(tag)) {
          return new ItemAgendaScrollingContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_scrolling_container is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/item_agenda_thread_description_0".equals(tag)) {
          return new ItemAgendaThreadDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_thread_description is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/item_agenda_thread_tab_0".equals(tag)) {
          return new ItemAgendaThreadTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_thread_tab is invalid. Received: " + tag);
      }
      // The four big composer item layouts at 119 to 122 each build their own binding class from
      // their own tag.
      case  119: {
        if ("layout/item_big_composer_color_picker_0".equals(tag)) {
          return new ItemBigComposerColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_composer_color_picker is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/item_big_composer_emoji_0".equals(tag)) {
          return new ItemBigComposerEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_composer_emoji is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/item_big_composer_emoji_group_title_0".equals(tag)) {
          return new ItemBigComposerEmojiGroupTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_composer_emoji_group_title is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/item_big_composer_text_styles_0".equals(tag)) {
          return new ItemBigComposerTextStylesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_composer_text_styles is invalid. Received: " + tag);
      }
      // item_bottom_menu_0 is checked here. The layout_bottom_menu_layout_manager tag at 224
      // belongs to block 4.
      case  123: {
        if ("layout/item_bottom_menu_0".equals(tag)) {
          return new ItemBottomMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_menu is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/item_brand_list_0".equals(tag)) {
          return new ItemBrandListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_list is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/item_calendar_action_overflow_item_0".equals(tag)) {
          return new ItemCalendarActionOverflowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_action_overflow_item is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/item_call_participant_0".equals(tag)) {
          return new ItemCallParticipantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_call_participant is invalid. Received: " + tag);
      }
      // item_carousel_0 is matched exactly, so the four item_carousel_ layouts at 128 to 131 never
      // satisfy this case.
      case  127: {
        if ("layout/item_carousel_0".equals(tag)) {
          return new ItemCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/item_carousel_default_indicator_0".equals(tag)) {
          return new ItemCarouselDefaultIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel_default_indicator is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/item_carousel_dots_indicator_0".equals(tag)) {
          return new ItemCarouselDotsIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel_dots_indicator is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/item_carousel_image_item_0".equals(tag)) {
          return new ItemCarouselImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel_image_item is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/item_carousel_text_item_0".equals(tag)) {
          return new ItemCarouselTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel_text_item is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/item_chat_attachment_0".equals(tag)) {
          return new ItemChatAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_attachment is invalid. Received: " + tag);
      }
      // item_chat_filter_network_all_0 and item_chat_filter_network_specific_0 differ only in
      // their last word, and the comparison catches that.
      case  133: {
        if ("layout/item_chat_filter_network_all_0".equals(tag)) {
          return new ItemChatFilterNetworkAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_filter_network_all is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/item_chat_filter_network_specific_0".equals(tag)) {
          return new ItemChatFilterNetworkSpecificBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_filter_network_specific is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/item_chat_mention_0".equals(tag)) {
          return new ItemChatMentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_mention is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/item_chat_message_context_menu_0".equals(tag)) {
          return new ItemChatMessageContextMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_context_menu is invalid. Received: " + tag);
      }
      // Dispatch example: a resource id mapped to 137 gives 136 / 50 = 2, which is how this case
      // is reached.
      case  137: {
        if ("layout/item_component_0".equals(tag)) {
          return new ItemComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_component is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/item_component_payment_scheme_0".equals(tag)) {
          return new ItemComponentPaymentSchemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_component_payment_scheme is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/item_data_language_0".equals(tag)) {
          return new ItemDataLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_data_language is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/item_diagram_item_layout_0".equals(tag)) {
          return new ItemDiagramItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diagram_item_layout is invalid. Received: " + tag);
      }
      // The discussion board ids 141 to 150 include plain and _video variants. Each variant has
      // its own tag and binding class.
      case  141: {
        if ("layout/item_discussion_board_flat_feed_child_0".equals(tag)) {
          return new ItemDiscussionBoardFlatFeedChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_child is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/item_discussion_board_flat_feed_child_video_0".equals(tag)) {
          return new ItemDiscussionBoardFlatFeedChildVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_child_video is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/item_discussion_board_flat_feed_root_0".equals(tag)) {
          return new ItemDiscussionBoardFlatFeedRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_root is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/item_discussion_board_flat_feed_root_video_0".equals(tag)) {
          return new ItemDiscussionBoardFlatFeedRootVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_root_video is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/item_discussion_board_focused_0".equals(tag)) {
          return new ItemDiscussionBoardFocusedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_focused is invalid. Received: " + tag);
      }
      // item_discussion_board_focused_root_0 extends the tag of case 145. The trailing _0 directly
      // after root keeps the two apart.
      case  146: {
        if ("layout/item_discussion_board_focused_root_0".equals(tag)) {
          return new ItemDiscussionBoardFocusedRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_focused_root is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/item_discussion_board_structured_0".equals(tag)) {
          return new ItemDiscussionBoardStructuredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_structured is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/item_discussion_board_structured_root_0".equals(tag)) {
          return new ItemDiscussionBoardStructuredRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_structured_root is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/item_discussion_board_structured_root_video_0".equals(tag)) {
          return new ItemDiscussionBoardStructuredRootVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_structured_root_video is invalid. Received: " + tag);
      }
      // This is the last case here; 151 starts internalGetViewDataBinding3.
      case  150: {
        if ("layout/item_discussion_board_structured_video_0".equals(tag)) {
          return new ItemDiscussionBoardStructuredVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_structured_video is invalid. Received: " + tag);
      }
    }
    // Returns null for ids outside 101 to 150, which the dispatcher never sends.
    return null;
  }

  // Creates the binding for layout ids 151 to 200 after checking the view tag; other ids give null.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases 151 to 200. Like its siblings, this switch has no default, so an out-of-range id
    // reaches the null return.
    switch(internalId) {
      // 151 opens block 3: 150 / 50 = 3.
      case  151: {
        if ("layout/item_dropdown_menu_0".equals(tag)) {
          return new ItemDropdownMenuBindingImpl(component, view);
        }
        // Throws before any binding object is created, so a mismatched view is left unchanged.
        throw new IllegalArgumentException("The tag for item_dropdown_menu is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/item_embedded_other_0".equals(tag)) {
          return new ItemEmbeddedOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_embedded_other is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/item_embedded_soundcloud_0".equals(tag)) {
          return new ItemEmbeddedSoundcloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_embedded_soundcloud is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/item_embedded_youtube_0".equals(tag)) {
          return new ItemEmbeddedYoutubeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_embedded_youtube is invalid. Received: " + tag);
      }
      // item_empty_state (155) and photo_empty_state (254) are separate layouts in different
      // blocks, 154 / 50 = 3 and 253 / 50 = 5.
      case  155: {
        if ("layout/item_empty_state_0".equals(tag)) {
          return new ItemEmptyStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_state is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/item_endless_default_more_0".equals(tag)) {
          return new ItemEndlessDefaultMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_endless_default_more is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/item_endless_field_error_more_0".equals(tag)) {
          return new ItemEndlessFieldErrorMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_endless_field_error_more is invalid. Received: " + tag);
      }
      // item_file_list_0 belongs to case 158. A view tagged for the layout_file_form_view layout
      // at 227 belongs to block 4 instead.
      case  158: {
        if ("layout/item_file_list_0".equals(tag)) {
          return new ItemFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file_list is invalid. Received: " + tag);
      }
      // The exact match keeps layout/item_filter_0 apart from the six longer item_filter tags that
      // follow it.
      case  159: {
        if ("layout/item_filter_0".equals(tag)) {
          return new ItemFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/item_filter_container_0".equals(tag)) {
          return new ItemFilterContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_container is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/item_filter_date_range_0".equals(tag)) {
          return new ItemFilterDateRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_date_range is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/item_filter_list_0".equals(tag)) {
          return new ItemFilterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_list is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/item_filter_marketplace_0".equals(tag)) {
          return new ItemFilterMarketplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_marketplace is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/item_filters_filter_0".equals(tag)) {
          return new ItemFiltersFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filters_filter is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/item_filters_list_item_0".equals(tag)) {
          return new ItemFiltersListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filters_list_item is invalid. Received: " + tag);
      }
      // item_focused_chat_attachment_0 and item_chat_attachment_0 at 132 are different strings,
      // built by different range methods.
      case  166: {
        if ("layout/item_focused_chat_attachment_0".equals(tag)) {
          return new ItemFocusedChatAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_focused_chat_attachment is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/item_grand_subtotals_0".equals(tag)) {
          return new ItemGrandSubtotalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grand_subtotals is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/item_group_container_0".equals(tag)) {
          return new ItemGroupContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_container is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/item_group_video_caller_view_0".equals(tag)) {
          return new ItemGroupVideoCallerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_video_caller_view is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/item_hierarchy_view_holder_0".equals(tag)) {
          return new ItemHierarchyViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hierarchy_view_holder is invalid. Received: " + tag);
      }
      // item_iconic_selection_0 is checked here in block 3 because (171 - 1) / 50 = 3.
      case  171: {
        if ("layout/item_iconic_selection_0".equals(tag)) {
          return new ItemIconicSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_iconic_selection is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/item_image_ad_idea_0".equals(tag)) {
          return new ItemImageAdIdeaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_ad_idea is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/item_image_video_0".equals(tag)) {
          return new ItemImageVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_video is invalid. Received: " + tag);
      }
      // The large loading holder is built here. Its small counterpart at 206 is built by
      // internalGetViewDataBinding4.
      case  174: {
        if ("layout/item_large_loading_view_holder_0".equals(tag)) {
          return new ItemLargeLoadingViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_large_loading_view_holder is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/item_list_agenda_calendar_all_0".equals(tag)) {
          return new ItemListAgendaCalendarAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_agenda_calendar_all is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/item_list_agenda_calendar_day_0".equals(tag)) {
          return new ItemListAgendaCalendarDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_agenda_calendar_day is invalid. Received: " + tag);
      }
      // item_list_item_0 is checked in full, so neither the view_more_list_item tag at 299 nor
      // form_view_list_item at 59 can satisfy it.
      case  177: {
        if ("layout/item_list_item_0".equals(tag)) {
          return new ItemListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_item is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/item_media_list_0".equals(tag)) {
          return new ItemMediaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_list is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/item_media_video_exo_player_0".equals(tag)) {
          return new ItemMediaVideoExoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_video_exo_player is invalid. Received: " + tag);
      }
      // item_mosaic_banner_0 opens the mosaic cases 180 to 186. Each of them compares a distinct
      // tag after item_mosaic_.
      case  180: {
        if ("layout/item_mosaic_banner_0".equals(tag)) {
          return new ItemMosaicBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_banner is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/item_mosaic_horizontal_0".equals(tag)) {
          return new ItemMosaicHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_horizontal is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/item_mosaic_item_0".equals(tag)) {
          return new ItemMosaicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_item is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/item_mosaic_links_item_0".equals(tag)) {
          return new ItemMosaicLinksItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_links_item is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/item_mosaic_menu_overflow_item_0".equals(tag)) {
          return new ItemMosaicMenuOverflowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_menu_overflow_item is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/item_mosaic_simple_item_0".equals(tag)) {
          return new ItemMosaicSimpleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_simple_item is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/item_mosaic_vertical_0".equals(tag)) {
          return new ItemMosaicVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_vertical is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/item_multilevel_agenda_child_0".equals(tag)) {
          return new ItemMultilevelAgendaChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multilevel_agenda_child is invalid. Received: " + tag);
      }
      // item_order_0 is a short tag, but no other tag in this table equals it, because every other
      // order-related name is longer.
      case  188: {
        if ("layout/item_order_0".equals(tag)) {
          return new ItemOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/item_page_big_composer_0".equals(tag)) {
          return new ItemPageBigComposerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_page_big_composer is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/item_page_big_composer_attacments_0".equals(tag)) {
          return new ItemPageBigComposerAttacmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_page_big_composer_attacments is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/item_page_big_composer_smiles_0".equals(tag)) {
          return new ItemPageBigComposerSmilesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_page_big_composer_smiles is invalid. Received: " + tag);
      }
      // item_payment, item_payment_method and item_payment_method_line are 192, 193 and 194. Each
      // longer name extends the shorter one, and the trailing _0 keeps every tag distinct.
      case  192: {
        if ("layout/item_payment_0".equals(tag)) {
          return new ItemPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/item_payment_method_0".equals(tag)) {
          return new ItemPaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/item_payment_method_line_0".equals(tag)) {
          return new ItemPaymentMethodLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_method_line is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/item_place_order_button_0".equals(tag)) {
          return new ItemPlaceOrderButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_place_order_button is invalid. Received: " + tag);
      }
      // item_radio_brick_0 and item_radio_color_sample_0 at 197 differ after item_radio_. The
      // wizard radio layouts at 318 and 319 are in block 6.
      case  196: {
        if ("layout/item_radio_brick_0".equals(tag)) {
          return new ItemRadioBrickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio_brick is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/item_radio_color_sample_0".equals(tag)) {
          return new ItemRadioColorSampleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio_color_sample is invalid. Received: " + tag);
      }
      // item_select_country_0 is checked here. The bottom sheet country tag at 12 is handled in
      // block 0.
      case  198: {
        if ("layout/item_select_country_0".equals(tag)) {
          return new ItemSelectCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_country is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/item_sheet_content_radio_option_0".equals(tag)) {
          return new ItemSheetContentRadioOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_content_radio_option is invalid. Received: " + tag);
      }
      // This is the last case of block 3.
      case  200: {
        if ("layout/item_sheet_content_roadmap_0".equals(tag)) {
          return new ItemSheetContentRoadmapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_content_roadmap is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 200.
    return null;
  }

  // Maps internal layout ids 201 to 250 to their generated bindings after checking the root tag.
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases 201 to 250 cover the remaining ITEM-prefixed layouts, the LAYOUT-prefixed ones and
    // three others, up to month_fragment_layout.
    switch(internalId) {
      // 201 is the first id with (id - 1) / 50 = 4.
      case  201: {
        if ("layout/item_sheet_content_shipment_status_0".equals(tag)) {
          return new ItemSheetContentShipmentStatusBindingImpl(component, view);
        }
        // Same failure rule as elsewhere: a wrong non-null tag throws an unchecked exception and
        // no binding is built.
        throw new IllegalArgumentException("The tag for item_sheet_content_shipment_status is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/item_sheet_fees_0".equals(tag)) {
          return new ItemSheetFeesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_fees is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/item_sheet_select_move_to_shipping_0".equals(tag)) {
          return new ItemSheetSelectMoveToShippingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_select_move_to_shipping is invalid. Received: " + tag);
      }
      // item_side_menu_0 is checked here. The plain side_menu tag at 277 is handled by
      // internalGetViewDataBinding5.
      case  204: {
        if ("layout/item_side_menu_0".equals(tag)) {
          return new ItemSideMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_side_menu is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/item_side_menu_title_0".equals(tag)) {
          return new ItemSideMenuTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_side_menu_title is invalid. Received: " + tag);
      }
      // This is the small loading holder; case 174 in the block-3 method builds the large one.
      case  206: {
        if ("layout/item_small_loading_view_holder_0".equals(tag)) {
          return new ItemSmallLoadingViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_loading_view_holder is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/item_speaker_0".equals(tag)) {
          return new ItemSpeakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_speaker is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/item_statistic_filter_0".equals(tag)) {
          return new ItemStatisticFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_statistic_filter is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/item_structured_list_0".equals(tag)) {
          return new ItemStructuredListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_structured_list is invalid. Received: " + tag);
      }
      // item_structured_tree_view_holder_0 and item_structured_list_0 at 209 share
      // item_structured_ but differ after it.
      case  210: {
        if ("layout/item_structured_tree_view_holder_0".equals(tag)) {
          return new ItemStructuredTreeViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_structured_tree_view_holder is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/item_subcomponent_0".equals(tag)) {
          return new ItemSubcomponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subcomponent is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/item_subproduct_brick_0".equals(tag)) {
          return new ItemSubproductBrickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subproduct_brick is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/item_table_container_0".equals(tag)) {
          return new ItemTableContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_table_container is invalid. Received: " + tag);
      }
      // item_time_scale_filter_item_layout_0 is longer than item_time_scale_filter_layout_0 at
      // 215, and each case accepts only its own string.
      case  214: {
        if ("layout/item_time_scale_filter_item_layout_0".equals(tag)) {
          return new ItemTimeScaleFilterItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_scale_filter_item_layout is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/item_time_scale_filter_layout_0".equals(tag)) {
          return new ItemTimeScaleFilterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_scale_filter_layout is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/item_toolbar_menu_overflow_0".equals(tag)) {
          return new ItemToolbarMenuOverflowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_toolbar_menu_overflow is invalid. Received: " + tag);
      }
      // The three top filter tags at 217 to 219 differ after item_top_filter_. Each builds its own
      // binding class.
      case  217: {
        if ("layout/item_top_filter_bar_0".equals(tag)) {
          return new ItemTopFilterBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_filter_bar is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/item_top_filter_item_0".equals(tag)) {
          return new ItemTopFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_filter_item is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/item_top_filter_overflow_text_only_0".equals(tag)) {
          return new ItemTopFilterOverflowTextOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_filter_overflow_text_only is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/item_top_menu_0".equals(tag)) {
          return new ItemTopMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_menu is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/item_two_levels_agenda_child_0".equals(tag)) {
          return new ItemTwoLevelsAgendaChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_two_levels_agenda_child is invalid. Received: " + tag);
      }
      // This is the last ITEM-prefixed case.
      case  222: {
        if ("layout/item_wizard_card_0".equals(tag)) {
          return new ItemWizardCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wizard_card is invalid. Received: " + tag);
      }
      // Layout names beginning with layout_ keep that word inside the tag too, giving tags that
      // start layout/layout_.
      case  223: {
        if ("layout/layout_activity_button_form_view_0".equals(tag)) {
          return new LayoutActivityButtonFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_button_form_view is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/layout_bottom_menu_layout_manager_0".equals(tag)) {
          return new LayoutBottomMenuLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_menu_layout_manager is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/layout_dialog_cancel_button_0".equals(tag)) {
          return new LayoutDialogCancelButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_cancel_button is invalid. Received: " + tag);
      }
      // layout_empty_message_layout_message_0 contains the word layout three times. Only the exact
      // string is compared, so the repetition has no effect.
      case  226: {
        if ("layout/layout_empty_message_layout_message_0".equals(tag)) {
          return new LayoutEmptyMessageLayoutMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_message_layout_message is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/layout_file_form_view_0".equals(tag)) {
          return new LayoutFileFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_file_form_view is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/layout_filters_layout_manager_0".equals(tag)) {
          return new LayoutFiltersLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filters_layout_manager is invalid. Received: " + tag);
      }
      // The tag literal uses the layout name exactly as written, layout_form_toolabr_view, and
      // must match the view's tag character for character.
      case  229: {
        if ("layout/layout_form_toolabr_view_0".equals(tag)) {
          return new LayoutFormToolabrViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_form_toolabr_view is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/layout_image_toolbar_view_0".equals(tag)) {
          return new LayoutImageToolbarViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_toolbar_view is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/layout_list_layout_manager_0".equals(tag)) {
          return new LayoutListLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_layout_manager is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/layout_map_layout_manager_0".equals(tag)) {
          return new LayoutMapLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_map_layout_manager is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/layout_meridian_map_layout_manager_0".equals(tag)) {
          return new LayoutMeridianMapLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_meridian_map_layout_manager is invalid. Received: " + tag);
      }
      // layout/layout_no_events_0 is matched exactly here, while the _small variant is case 235.
      case  234: {
        if ("layout/layout_no_events_0".equals(tag)) {
          return new LayoutNoEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_events is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/layout_no_events_small_0".equals(tag)) {
          return new LayoutNoEventsSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_events_small is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/layout_qr_code_button_form_view_0".equals(tag)) {
          return new LayoutQrCodeButtonFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_qr_code_button_form_view is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/layout_rollout_form_view_0".equals(tag)) {
          return new LayoutRolloutFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rollout_form_view is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/layout_search_view_layout_manager_0".equals(tag)) {
          return new LayoutSearchViewLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_view_layout_manager is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/layout_statistic_filters_layout_manager_0".equals(tag)) {
          return new LayoutStatisticFiltersLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_statistic_filters_layout_manager is invalid. Received: " + tag);
      }
      // layout_status_bar_0 is checked in block 4 because (240 - 1) / 50 = 4.
      case  240: {
        if ("layout/layout_status_bar_0".equals(tag)) {
          return new LayoutStatusBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_status_bar is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/layout_text_toolbar_view_0".equals(tag)) {
          return new LayoutTextToolbarViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_toolbar_view is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/layout_title_toolbar_view_0".equals(tag)) {
          return new LayoutTitleToolbarViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_toolbar_view is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/layout_toolbar_language_view_0".equals(tag)) {
          return new LayoutToolbarLanguageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_language_view is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/layout_toolbar_layout_manager_0".equals(tag)) {
          return new LayoutToolbarLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_layout_manager is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/layout_top_menu_layout_manager_0".equals(tag)) {
          return new LayoutTopMenuLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_menu_layout_manager is invalid. Received: " + tag);
      }
      // layout_web_view_manager_0 ends in manager like the layout_manager tags around it. The
      // differing middle words keep every tag unique.
      case  246: {
        if ("layout/layout_web_view_manager_0".equals(tag)) {
          return new LayoutWebViewManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_view_manager is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/layout_zoomable_layout_manager_0".equals(tag)) {
          return new LayoutZoomableLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zoomable_layout_manager is invalid. Received: " + tag);
      }
      // location_form_view_0 has no layout_ prefix, unlike its neighbours, and is compared as
      // written.
      case  248: {
        if ("layout/location_form_view_0".equals(tag)) {
          return new LocationFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_form_view is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/mixed_type_item_0".equals(tag)) {
          return new MixedTypeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mixed_type_item is invalid. Received: " + tag);
      }
      // This is the last case of block 4.
      case  250: {
        if ("layout/month_fragment_layout_0".equals(tag)) {
          return new MonthFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for month_fragment_layout is invalid. Received: " + tag);
      }
    }
    // Returns null for ids outside 201 to 250.
    return null;
  }

  // Maps layout ids 251 to 300 to their binding implementations after checking the layout tag.
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view, int internalId, Object tag) {
    // Cases 251 to 300. Two of them, 262 and 279, build their bindings from a one-element View
    // array instead of a single view.
    switch(internalId) {
        // (251 - 1) / 50 = 5 is why this method begins at 251.
        case 251: {
          if ("layout/only_result_form_view_0".equals(tag)) {
            return new OnlyResultFormViewBindingImpl(component, view);
          }
          // The same unchecked exception as elsewhere reports a tag that names another layout.
          throw new IllegalArgumentException("The tag for only_result_form_view is invalid. Received: " + tag);
        }
        case  252: {
          if ("layout/order_item_coupon_code_0".equals(tag)) {
            return new OrderItemCouponCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_item_coupon_code is invalid. Received: " + tag);
        }
        case  253: {
          if ("layout/order_item_shipping_group_0".equals(tag)) {
            return new OrderItemShippingGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_item_shipping_group is invalid. Received: " + tag);
        }
        // photo_empty_state_0 is separate from item_empty_state_0 at 155. Only the exact tag
        // reaches this constructor.
        case  254: {
          if ("layout/photo_empty_state_0".equals(tag)) {
            return new PhotoEmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_empty_state is invalid. Received: " + tag);
        }
        case  255: {
          if ("layout/picker_filter_0".equals(tag)) {
            return new PickerFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picker_filter is invalid. Received: " + tag);
        }
        // picker_form_view_text_0 is a different string from form_view_text_0 at 69. The added
        // picker_ prefix is part of the comparison.
        case  256: {
          if ("layout/picker_form_view_text_0".equals(tag)) {
            return new PickerFormViewTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picker_form_view_text is invalid. Received: " + tag);
        }
        case  257: {
          if ("layout/realmatrix_dialog_success_after_checkout_0".equals(tag)) {
            return new RealmatrixDialogSuccessAfterCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for realmatrix_dialog_success_after_checkout is invalid. Received: " + tag);
        }
        case  258: {
          if ("layout/schedule_filter_chunk_0".equals(tag)) {
            return new ScheduleFilterChunkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_filter_chunk is invalid. Received: " + tag);
        }
        // schedule_filter_item_0 is shorter than schedule_filter_item_view_holder_0 at 260, and
        // each is accepted only by its own case.
        case  259: {
          if ("layout/schedule_filter_item_0".equals(tag)) {
            return new ScheduleFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_filter_item is invalid. Received: " + tag);
        }
        case  260: {
          if ("layout/schedule_filter_item_view_holder_0".equals(tag)) {
            return new ScheduleFilterItemViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_filter_item_view_holder is invalid. Received: " + tag);
        }
        case  261: {
          if ("layout/schedule_filter_view_holder_0".equals(tag)) {
            return new ScheduleFilterViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_filter_view_holder is invalid. Received: " + tag);
        }
        // The search bar layout is handled by both getDataBinder overloads. This single-view path
        // and the array path check the same tag literal.
        case  262: {
          if ("layout/search_bar_layout_0".equals(tag)) {
            // Wraps the one view in a new View array because this binding's constructor takes an
            // array. The array overload passes the caller's array instead, so a single view here
            // behaves like that overload called with a one-element array.
            return new SearchBarLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for search_bar_layout is invalid. Received: " + tag);
        }
        case  263: {
          if ("layout/share_button_form_view_0".equals(tag)) {
            return new ShareButtonFormViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_button_form_view is invalid. Received: " + tag);
        }
        // The sheet_ cases from 264 to 276 each check a tag that begins layout/sheet_ and differ
        // after it.
        case  264: {
          if ("layout/sheet_cancel_apply_buttons_0".equals(tag)) {
            return new SheetCancelApplyButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_cancel_apply_buttons is invalid. Received: " + tag);
        }
        case  265: {
          if ("layout/sheet_container_marketplace_0".equals(tag)) {
            return new SheetContainerMarketplaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_container_marketplace is invalid. Received: " + tag);
        }
        case  266: {
          if ("layout/sheet_content_link_0".equals(tag)) {
            return new SheetContentLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_content_link is invalid. Received: " + tag);
        }
        case  267: {
          if ("layout/sheet_content_payment_scheme_0".equals(tag)) {
            return new SheetContentPaymentSchemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_content_payment_scheme is invalid. Received: " + tag);
        }
        case  268: {
          if ("layout/sheet_content_shipment_0".equals(tag)) {
            return new SheetContentShipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_content_shipment is invalid. Received: " + tag);
        }
        case  269: {
          if ("layout/sheet_edit_quantity_0".equals(tag)) {
            return new SheetEditQuantityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_edit_quantity is invalid. Received: " + tag);
        }
        // sheet_filter_action_buttons_0 and sheet_cancel_apply_buttons_0 at 264 both end in
        // buttons_0 but differ earlier, so neither matches the other.
        case  270: {
          if ("layout/sheet_filter_action_buttons_0".equals(tag)) {
            return new SheetFilterActionButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_filter_action_buttons is invalid. Received: " + tag);
        }
        case  271: {
          if ("layout/sheet_filter_range_0".equals(tag)) {
            return new SheetFilterRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_filter_range is invalid. Received: " + tag);
        }
        case  272: {
          if ("layout/sheet_filter_title_0".equals(tag)) {
            return new SheetFilterTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_filter_title is invalid. Received: " + tag);
        }
        case  273: {
          if ("layout/sheet_filters_0".equals(tag)) {
            return new SheetFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_filters is invalid. Received: " + tag);
        }
        case  274: {
          if ("layout/sheet_options_0".equals(tag)) {
            return new SheetOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_options is invalid. Received: " + tag);
        }
        case  275: {
          if ("layout/sheet_product_item_filter_0".equals(tag)) {
            return new SheetProductItemFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_product_item_filter is invalid. Received: " + tag);
        }
        case  276: {
          if ("layout/sheet_select_layout_0".equals(tag)) {
            return new SheetSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_select_layout is invalid. Received: " + tag);
        }
        // side_menu_0 is compared whole, so the item_side_menu (204) and item_side_menu_title
        // (205) tags never match here.
        case  277: {
          if ("layout/side_menu_0".equals(tag)) {
            return new SideMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for side_menu is invalid. Received: " + tag);
        }
        case  278: {
          if ("layout/statistic_filters_clear_btn_0".equals(tag)) {
            return new StatisticFiltersClearBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for statistic_filters_clear_btn is invalid. Received: " + tag);
        }
        // This is the second of the two array-built layouts; case 262 above is the other.
        case  279: {
          if ("layout/stream_search_bar_layout_0".equals(tag)) {
            // Same wrapping as in case 262: the single view becomes element 0 of a fresh array.
            return new StreamSearchBarLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for stream_search_bar_layout is invalid. Received: " + tag);
        }
        case  280: {
          if ("layout/streams_tab_0".equals(tag)) {
            return new StreamsTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for streams_tab is invalid. Received: " + tag);
        }
        case  281: {
          if ("layout/stub_form_date_time_edit_mode_0".equals(tag)) {
            return new StubFormDateTimeEditModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stub_form_date_time_edit_mode is invalid. Received: " + tag);
        }
        case  282: {
          if ("layout/stub_form_edit_text_0".equals(tag)) {
            return new StubFormEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stub_form_edit_text is invalid. Received: " + tag);
        }
        // stub_form_edit_text_pass (283) follows stub_form_edit_text (282). The tags differ by the
        // _pass segment, and each builds its own binding.
        case  283: {
          if ("layout/stub_form_edit_text_pass_0".equals(tag)) {
            return new StubFormEditTextPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stub_form_edit_text_pass is invalid. Received: " + tag);
        }
        case  284: {
          if ("layout/stub_form_left_label_0".equals(tag)) {
            return new StubFormLeftLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stub_form_left_label is invalid. Received: " + tag);
        }
        case  285: {
          if ("layout/stub_form_title_0".equals(tag)) {
            return new StubFormTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stub_form_title is invalid. Received: " + tag);
        }
        case  286: {
          if ("layout/system_type_item_0".equals(tag)) {
            return new SystemTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for system_type_item is invalid. Received: " + tag);
        }
        // text_type_item_0 and system_type_item_0 at 286 both end in type_item_0 but differ at the
        // start, so each case rejects the other.
        case  287: {
          if ("layout/text_type_item_0".equals(tag)) {
            return new TextTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_type_item is invalid. Received: " + tag);
        }
        case  288: {
          if ("layout/ui_service_route_layout_0".equals(tag)) {
            return new UiServiceRouteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_service_route_layout is invalid. Received: " + tag);
        }
        case  289: {
          if ("layout/ui_service_stub_layout_0".equals(tag)) {
            return new UiServiceStubLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_service_stub_layout is invalid. Received: " + tag);
        }
        // uis_fragment_0 opens the UIS-prefixed cases 290 to 298, all built here because their
        // block index is 5.
        case  290: {
          if ("layout/uis_fragment_0".equals(tag)) {
            return new UisFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_fragment is invalid. Received: " + tag);
        }
        case  291: {
          if ("layout/uis_view_checkbox_0".equals(tag)) {
            return new UisViewCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_checkbox is invalid. Received: " + tag);
        }
        case  292: {
          if ("layout/uis_view_container_0".equals(tag)) {
            return new UisViewContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_container is invalid. Received: " + tag);
        }
        case  293: {
          if ("layout/uis_view_date_time_0".equals(tag)) {
            return new UisViewDateTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_date_time is invalid. Received: " + tag);
        }
        case  294: {
          if ("layout/uis_view_dropdown_0".equals(tag)) {
            return new UisViewDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_dropdown is invalid. Received: " + tag);
        }
        case  295: {
          if ("layout/uis_view_image_0".equals(tag)) {
            return new UisViewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_image is invalid. Received: " + tag);
        }
        // uis_view_list_0 belongs to case 296 only. The other uis_view_ tags differ in the word
        // after view_.
        case  296: {
          if ("layout/uis_view_list_0".equals(tag)) {
            return new UisViewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_list is invalid. Received: " + tag);
        }
        case  297: {
          if ("layout/uis_view_menu_0".equals(tag)) {
            return new UisViewMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_menu is invalid. Received: " + tag);
        }
        case  298: {
          if ("layout/uis_view_text_0".equals(tag)) {
            return new UisViewTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_text is invalid. Received: " + tag);
        }
        case  299: {
          if ("layout/view_more_list_item_0".equals(tag)) {
            return new ViewMoreListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_more_list_item is invalid. Received: " + tag);
        }
        // This is the last case of block 5.
        case  300: {
          if ("layout/view_type_bottom_sheet_0".equals(tag)) {
            return new ViewTypeBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_type_bottom_sheet is invalid. Received: " + tag);
        }
    }
    // Returns null for ids outside 251 to 300.
    return null;
  }

    /**
     * Builds bindings for internal ids 301 to 328, the partly filled last block that spans 301 to
     * 350. It inverts the test used in the earlier range methods, throwing first when the tag
     * differs and returning afterwards, which has the same effect. An explicit default returns
     * null, and it also catches ids 329 to 350, which have no case.
     */
    private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view, int internalId,
            Object tag)
    {
        // Every case ends in either a throw or a return, so no case runs on into the next one.
        switch (internalId)
        {
            // (301 - 1) / 50 = 6 brings this id here.
            case 301:
                // Negated test: a tag that is not exactly this string, including an object that is
                // not a String, takes the throw.
                if (!"layout/view_type_container_bottom_sheer_0".equals(tag))
                {
                    // The message is split across two source lines only for width. It is one
                    // concatenated string ending in the received tag.
                    throw new IllegalArgumentException("The tag for view_type_container_bottom_sheer is invalid. Received: "
                            + tag);
                }
                // Reached only after the tag matched.
                return new ViewTypeContainerBottomSheerBindingImpl(component, view);
            case 302:
                if (!"layout/week_days_layout_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for week_days_layout is invalid. Received: " + tag);
                }
                return new WeekDaysLayoutBindingImpl(component, view);
            // The wizard_ cases start here at 303 and run to 328, all in this method.
            case 303:
                if (!"layout/wizard_address_search_view_holder_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_address_search_view_holder is invalid. Received: "
                            + tag);
                }
                return new WizardAddressSearchViewHolderBindingImpl(component, view);
            // wizard_card_collapsed_0 and wizard_card_expanded_0 at 305 differ in their last word.
            // Each builds a different binding class.
            case 304:
                if (!"layout/wizard_card_collapsed_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_card_collapsed is invalid. Received: " + tag);
                }
                return new WizardCardCollapsedBindingImpl(component, view);
            case 305:
                if (!"layout/wizard_card_expanded_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_card_expanded is invalid. Received: " + tag);
                }
                return new WizardCardExpandedBindingImpl(component, view);
            case 306:
                if (!"layout/wizard_cards_carousel_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_cards_carousel is invalid. Received: " + tag);
                }
                return new WizardCardsCarouselBindingImpl(component, view);
            case 307:
                if (!"layout/wizard_confirm_location_overlay_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_confirm_location_overlay is invalid. Received: "
                            + tag);
                }
                return new WizardConfirmLocationOverlayBindingImpl(component, view);
            case 308:
                if (!"layout/wizard_confirm_location_toolbar_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_confirm_location_toolbar is invalid. Received: "
                            + tag);
                }
                return new WizardConfirmLocationToolbarBindingImpl(component, view);
            case 309:
                if (!"layout/wizard_edit_search_field_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_edit_search_field is invalid. Received: "
                            + tag);
                }
                return new WizardEditSearchFieldBindingImpl(component, view);
            case 310:
                if (!"layout/wizard_field_activity_button_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_field_activity_button is invalid. Received: "
                            + tag);
                }
                return new WizardFieldActivityButtonBindingImpl(component, view);
            case 311:
                if (!"layout/wizard_field_gallery_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_field_gallery is invalid. Received: " + tag);
                }
                return new WizardFieldGalleryBindingImpl(component, view);
            // wizard_field_pice_range_0 is checked as written. The wizard_price_range_0 tag at 317
            // is a different string with its own case.
            case 312:
                if (!"layout/wizard_field_pice_range_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_field_pice_range is invalid. Received: "
                            + tag);
                }
                return new WizardFieldPiceRangeBindingImpl(component, view);
            case 313:
                if (!"layout/wizard_form_fragment_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_form_fragment is invalid. Received: " + tag);
                }
                return new WizardFormFragmentBindingImpl(component, view);
            case 314:
                if (!"layout/wizard_h_reel_control_item_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_h_reel_control_item is invalid. Received: "
                            + tag);
                }
                return new WizardHReelControlItemBindingImpl(component, view);
            case 315:
                if (!"layout/wizard_h_reel_input_controls_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_h_reel_input_controls is invalid. Received: "
                            + tag);
                }
                return new WizardHReelInputControlsBindingImpl(component, view);
            case 316:
                if (!"layout/wizard_numbers_counter_widget_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_numbers_counter_widget is invalid. Received: "
                            + tag);
                }
                return new WizardNumbersCounterWidgetBindingImpl(component, view);
            // wizard_price_range_0 at 317 is compared whole, so the field variant at 312 cannot
            // satisfy it.
            case 317:
                if (!"layout/wizard_price_range_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_price_range is invalid. Received: " + tag);
                }
                return new WizardPriceRangeBindingImpl(component, view);
            case 318:
                if (!"layout/wizard_radio_input_controls_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_radio_input_controls is invalid. Received: "
                            + tag);
                }
                return new WizardRadioInputControlsBindingImpl(component, view);
            case 319:
                if (!"layout/wizard_radio_input_element_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_radio_input_element is invalid. Received: "
                            + tag);
                }
                return new WizardRadioInputElementBindingImpl(component, view);
            case 320:
                if (!"layout/wizard_search_address_text_view_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_search_address_text_view is invalid. Received: "
                            + tag);
                }
                return new WizardSearchAddressTextViewBindingImpl(component, view);
            // wizard_step_carousel_navigation_wrapper_0 is the longest wizard tag. The equals call
            // still compares only whole strings.
            case 321:
                if (!"layout/wizard_step_carousel_navigation_wrapper_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_carousel_navigation_wrapper is invalid. Received: "
                            + tag);
                }
                return new WizardStepCarouselNavigationWrapperBindingImpl(component, view);
            case 322:
                if (!"layout/wizard_step_choose_location_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_choose_location is invalid. Received: "
                            + tag);
                }
                return new WizardStepChooseLocationBindingImpl(component, view);
            case 323:
                if (!"layout/wizard_step_get_started_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_get_started is invalid. Received: "
                            + tag);
                }
                return new WizardStepGetStartedBindingImpl(component, view);
            case 324:
                if (!"layout/wizard_step_navigation_bottom_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_navigation_bottom is invalid. Received: "
                            + tag);
                }
                return new WizardStepNavigationBottomBindingImpl(component, view);
            // The toolbar layout is 325: the constant, the put in the static block and this label
            // all use 325.
            case 325:
                if (!"layout/wizard_step_toolbar_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_toolbar is invalid. Received: " + tag);
                }
                return new WizardStepToolbarBindingImpl(component, view);
            // The toolbar wrapper at 326 extends the toolbar tag at 325. The _wrapper segment
            // before _0 keeps them distinct.
            case 326:
                if (!"layout/wizard_step_toolbar_wrapper_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_toolbar_wrapper is invalid. Received: "
                            + tag);
                }
                return new WizardStepToolbarWrapperBindingImpl(component, view);
            // This is the steps navigation bar. Its constant is declared before 325 and 326, but
            // only the value 327 matters here.
            case 327:
                if (!"layout/wizard_steps_navigation_bar_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_steps_navigation_bar is invalid. Received: "
                            + tag);
                }
                return new WizardStepsNavigationBarBindingImpl(component, view);
            // This is the last case; 328 is the highest id the lookup table can produce.
            case 328:
                if (!"layout/wizard_view_fragment_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_view_fragment is invalid. Received: " + tag);
                }
                return new WizardViewFragmentBindingImpl(component, view);
            // Covers 329 to 350, which the block arithmetic can send here but which have no
            // layout, and any other id passed in directly.
            default:
                return null;
        }
    }

    /**
     * Entry point for a single root view. It converts the resource id to an internal id, requires
     * a non-null tag, picks a range method by block and returns that method's binding. Example: an
     * internal id of 137 gives (137 - 1) / 50 = 2, so internalGetViewDataBinding2 runs. For a
     * resource id this mapper does not know it returns null without touching the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
    {
        // SparseIntArray.get returns 0 for a key it lacks, so 0 stands for a layout this mapper
        // does not own.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Every stored value lies between 1 and 328, so this test passes exactly for layouts in
        // the table.
        if (localizedLayoutId > 0)
        {
            // Only the root view's tag is read. The view must be non-null, since getTag is called
            // on it directly.
            Object tag = view.getTag();
            // A missing tag is rejected before dispatch, so the range methods never compare
            // against null and their messages always show a real received value.
            if (tag == null)
            {
                // This throws a plain RuntimeException, a wider type than the
                // IllegalArgumentException used for a wrong tag. Callers that catch only
                // IllegalArgumentException will not see this one.
                throw new RuntimeException("view must have a tag");
            }
            // each internal getter covers a block of 50 internal ids
            switch ((localizedLayoutId - 1) / 50)
            {
                // Ids 1 to 50: (id - 1) / 50 is 0 for all of them.
                case 0:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                // Ids 51 to 100.
                case 1:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                // Ids 101 to 150.
                case 2:
                    return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
                // Ids 151 to 200.
                case 3:
                    return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
                // Ids 201 to 250.
                case 4:
                    return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
                // Ids 251 to 300, including the two array-built layouts, 262 and 279.
                case 5:
                    return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
                // Ids 301 to 350, of which only 301 to 328 exist.
                case 6:
                    return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
                // Block 7 or above would need an id of 351 or more, which the lookup table never
                // yields. The break leads to the null return.
                default:
                    break;
            }
        }
        // Null means this mapper gives no binding for the resource id, so the view is left as it
        // is.
        return null;
    }

    /**
     * Entry point for layouts whose binding is built from several root views. Only ids 262 and 279
     * are handled here. Every other layout, known or not, gets null, and the single-view overload
     * is the one that builds those.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
    {
        // A null or empty array returns null before any lookup, so views[0] below is always in
        // bounds.
        if (views != null && views.length != 0)
        {
            // Same resource-to-internal translation as in the single-view overload.
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0)
            {
                // Only the first view's tag is checked; the remaining views go to the binding
                // unchecked. views[0] itself must be non-null, since getTag is called on it.
                Object tag = views[0].getTag();
                // A null tag on the first view throws the same RuntimeException as in the
                // single-view path.
                if (tag == null)
                {
                    throw new RuntimeException("view must have a tag");
                }
                // The literal 262 must equal LAYOUT_SEARCHBARLAYOUT. This test does not use the
                // constant, so renumbering that constant needs this line changed too.
                if (localizedLayoutId == 262)
                {
                    // Tag check identical to case 262 in internalGetViewDataBinding5.
                    if (!"layout/search_bar_layout_0".equals(tag))
                    {
                        throw new IllegalArgumentException("The tag for search_bar_layout is invalid. Received: " + tag);
                    }
                    // Passes the caller's array object itself, not a new array as the single-view
                    // path builds.
                    return new SearchBarLayoutBindingImpl(component, views);
                }
                // The literal 279 mirrors LAYOUT_STREAMSEARCHBARLAYOUT in the same way and has to
                // change with it.
                if (localizedLayoutId == 279)
                {
                    if (!"layout/stream_search_bar_layout_0".equals(tag))
                    {
                        throw new IllegalArgumentException("The tag for stream_search_bar_layout is invalid. Received: "
                                + tag);
                    }
                    // The caller's whole array is handed to the stream search bar binding, after
                    // only its first element's tag was checked.
                    return new StreamSearchBarLayoutBindingImpl(component, views);
                }
            }
        }
        // Null for an empty input, an unknown resource id, or any known layout other than 262 and
        // 279.
        return null;
    }

    /**
     * Reverse lookup from a tag string to an R.layout resource id, not to an internal id. Example:
     * layout/fragment_login_0 gives R.layout.fragment_login, which INTERNAL_LAYOUT_ID_LOOKUP then
     * maps to 85. Tags absent from the table, including names without the layout/ prefix or the _0
     * suffix, give 0.
     */
    @Override
    public int getLayoutId(String tag)
    {
        // 0 can serve as the not-found value because Android resource ids are never 0.
        int notFound = 0;
        // HashMap would accept a null key in get, and since no null key was put the result would
        // be 0 either way. Returning early just skips the lookup.
        if (tag == null)
        {
            return 0;
        }
        // The first access here runs the static initializer of InnerLayoutIdLookup, which fills
        // all 328 entries once. Later calls only read the map.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxes only when the key was found; a missing key returns notFound, which is 0.
        return layoutId != null ? layoutId.intValue() : notFound;
    }

    /**
     * Turns a binding property id into its name through InnerBrLookup. Keys run from 0 to 386, so
     * 0 returns _all and 190 returns item. Any other id, such as 387 or -1, returns null because
     * SparseArray.get yields null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId)
    {
        // The first call initializes InnerBrLookup and fills its 387 entries.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Lists the other mappers this one relies on. Each call returns a new list holding a new
     * instance of the base adapters mapper, so nothing returned here is shared between callers.
     */
    @Override
    public List<DataBinderMapper> collectDependencies()
    {
        // A capacity of 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        // Written fully qualified because that class has the same simple name as this one,
        // DataBinderMapperImpl, and an import of it would clash.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

  /**
   * Maps tag strings to R.layout ids for getLayoutId. As a static nested class, its initializer
   * runs on first use of sKeys rather than when the outer class loads, so the map is never built
   * if getLayoutId is never called.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 328: a standard HashMap rounds this up to 512 buckets with a 0.75 load threshold of
     * 384, so the 328 puts below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(328);

    static {
      // Keys use the same layout/<name>_0 form that the range methods compare against, so a tag
      // accepted there is also found here.
      sKeys.put("layout/action_sheet_multiple_select_0", R.layout.action_sheet_multiple_select);
      sKeys.put("layout/action_sheet_save_cancel_view_type_0", R.layout.action_sheet_save_cancel_view_type);
      sKeys.put("layout/action_sheet_single_select_0", R.layout.action_sheet_single_select);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_media_0", R.layout.activity_media);
      sKeys.put("layout/activity_new_qr_scanner_0", R.layout.activity_new_qr_scanner);
      sKeys.put("layout/activity_pseudo_live_video_0", R.layout.activity_pseudo_live_video);
      sKeys.put("layout/activity_qr_scanner_0", R.layout.activity_qr_scanner);
      sKeys.put("layout/autocomplete_list_item_0", R.layout.autocomplete_list_item);
      sKeys.put("layout/autocomplete_list_item_button_0", R.layout.autocomplete_list_item_button);
      sKeys.put("layout/bottom_sheet_select_action_photo_0", R.layout.bottom_sheet_select_action_photo);
      sKeys.put("layout/bottom_sheet_select_country_0", R.layout.bottom_sheet_select_country);
      sKeys.put("layout/calendar_filter_view_0", R.layout.calendar_filter_view);
      sKeys.put("layout/call_fragment_new_0", R.layout.call_fragment_new);
      sKeys.put("layout/chat_activity_button_view_0", R.layout.chat_activity_button_view);
      sKeys.put("layout/chat_block_contacts_0", R.layout.chat_block_contacts);
      sKeys.put("layout/chat_bottom_lift_view_0", R.layout.chat_bottom_lift_view);
      sKeys.put("layout/chat_groups_layout_0", R.layout.chat_groups_layout);
      sKeys.put("layout/chat_groups_new_requests_layout_0", R.layout.chat_groups_new_requests_layout);
      sKeys.put("layout/chat_layout_0", R.layout.chat_layout);
      sKeys.put("layout/chat_toolbar_0", R.layout.chat_toolbar);
      sKeys.put("layout/chat_toolbar_title_view_layout_0", R.layout.chat_toolbar_title_view_layout);
      sKeys.put("layout/chat_top_lift_view_0", R.layout.chat_top_lift_view);
      sKeys.put("layout/chat_user_new_request_layout_0", R.layout.chat_user_new_request_layout);
      sKeys.put("layout/countdown_view_layout_manager_0", R.layout.countdown_view_layout_manager);
      sKeys.put("layout/date_selector_layout_0", R.layout.date_selector_layout);
      sKeys.put("layout/day_agenda_fragment_layout_standalone_0", R.layout.day_agenda_fragment_layout_standalone);
      sKeys.put("layout/dialog_add_to_cart_success_0", R.layout.dialog_add_to_cart_success);
      sKeys.put("layout/dialog_autocomplete_filters_0", R.layout.dialog_autocomplete_filters);
      sKeys.put("layout/dialog_chat_lift_tutorial_0", R.layout.dialog_chat_lift_tutorial);
      sKeys.put("layout/dialog_chat_mention_0", R.layout.dialog_chat_mention);
      sKeys.put("layout/dialog_checkout_0", R.layout.dialog_checkout);
      sKeys.put("layout/dialog_color_picker_0", R.layout.dialog_color_picker);
      sKeys.put("layout/dialog_delete_message_alert_0", R.layout.dialog_delete_message_alert);
      sKeys.put("layout/dialog_fragment_meridian_push_0", R.layout.dialog_fragment_meridian_push);
      sKeys.put("layout/dialog_oauth_web_0", R.layout.dialog_oauth_web);
      sKeys.put("layout/dialog_real_matrix_addd_to_cart_success_0", R.layout.dialog_real_matrix_addd_to_cart_success);
      sKeys.put("layout/dialog_realmatrix_message_0", R.layout.dialog_realmatrix_message);
      sKeys.put("layout/dialog_select_calendar_activity_0", R.layout.dialog_select_calendar_activity);
      sKeys.put("layout/dialog_select_data_language_0", R.layout.dialog_select_data_language);
      sKeys.put("layout/dialog_toolbar_overflow_0", R.layout.dialog_toolbar_overflow);
      sKeys.put("layout/dlg_income_call_0", R.layout.dlg_income_call);
      sKeys.put("layout/entity_filter_view_0", R.layout.entity_filter_view);
      sKeys.put("layout/filter_action_sheet_0", R.layout.filter_action_sheet);
      sKeys.put("layout/filter_entity_view_checkbox_0", R.layout.filter_entity_view_checkbox);
      sKeys.put("layout/filter_stub_view_holder_0", R.layout.filter_stub_view_holder);
      sKeys.put("layout/filters_group_space_0", R.layout.filters_group_space);
      sKeys.put("layout/form_group_item_0", R.layout.form_group_item);
      sKeys.put("layout/form_item_group_item_0", R.layout.form_item_group_item);
      sKeys.put("layout/form_view_button_0", R.layout.form_view_button);
      sKeys.put("layout/form_view_calendar_activity_button_0", R.layout.form_view_calendar_activity_button);
      sKeys.put("layout/form_view_chat_activity_0", R.layout.form_view_chat_activity);
      sKeys.put("layout/form_view_color_sample_0", R.layout.form_view_color_sample);
      sKeys.put("layout/form_view_count_picker_0", R.layout.form_view_count_picker);
      sKeys.put("layout/form_view_date_time_title_0", R.layout.form_view_date_time_title);
      sKeys.put("layout/form_view_drawing_0", R.layout.form_view_drawing);
      sKeys.put("layout/form_view_edit_date_0", R.layout.form_view_edit_date);
      sKeys.put("layout/form_view_html_content_0", R.layout.form_view_html_content);
      sKeys.put("layout/form_view_list_item_0", R.layout.form_view_list_item);
      sKeys.put("layout/form_view_list_item_editable_0", R.layout.form_view_list_item_editable);
      sKeys.put("layout/form_view_list_type_0", R.layout.form_view_list_type);
      sKeys.put("layout/form_view_person_header_0", R.layout.form_view_person_header);
      sKeys.put("layout/form_view_phone_0", R.layout.form_view_phone);
      sKeys.put("layout/form_view_radio_control_0", R.layout.form_view_radio_control);
      sKeys.put("layout/form_view_rating_edit_0", R.layout.form_view_rating_edit);
      sKeys.put("layout/form_view_ratings_display_0", R.layout.form_view_ratings_display);
      sKeys.put("layout/form_view_separate_entry_0", R.layout.form_view_separate_entry);
      sKeys.put("layout/form_view_static_text_0", R.layout.form_view_static_text);
      sKeys.put("layout/form_view_text_0", R.layout.form_view_text);
      sKeys.put("layout/form_view_timeframe_0", R.layout.form_view_timeframe);
      sKeys.put("layout/form_view_title_date_0", R.layout.form_view_title_date);
      sKeys.put("layout/form_view_toggle_0", R.layout.form_view_toggle);
      sKeys.put("layout/fragment_activation_code_0", R.layout.fragment_activation_code);
      sKeys.put("layout/fragment_big_composer_0", R.layout.fragment_big_composer);
      sKeys.put("layout/fragment_big_composer_search_emoji_0", R.layout.fragment_big_composer_search_emoji);
      sKeys.put("layout/fragment_call_0", R.layout.fragment_call);
      sKeys.put("layout/fragment_call_audio_group_0", R.layout.fragment_call_audio_group);
      sKeys.put("layout/fragment_call_audio_private_0", R.layout.fragment_call_audio_private);
      sKeys.put("layout/fragment_call_video_group_0", R.layout.fragment_call_video_group);
      sKeys.put("layout/fragment_call_video_private_0", R.layout.fragment_call_video_private);
      sKeys.put("layout/fragment_confirm_sign_up_0", R.layout.fragment_confirm_sign_up);
      sKeys.put("layout/fragment_container_chat_0", R.layout.fragment_container_chat);
      sKeys.put("layout/fragment_create_password_0", R.layout.fragment_create_password);
      sKeys.put("layout/fragment_form_view_0", R.layout.fragment_form_view);
      // This entry drives the login round trip: the tag maps to R.layout.fragment_login, which the
      // outer table maps to 85.
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_meridian_map_container_0", R.layout.fragment_meridian_map_container);
      sKeys.put("layout/fragment_offline_holder_0", R.layout.fragment_offline_holder);
      sKeys.put("layout/fragment_password_0", R.layout.fragment_password);
      sKeys.put("layout/fragment_shopping_cart_0", R.layout.fragment_shopping_cart);
      sKeys.put("layout/fragment_signup_0", R.layout.fragment_signup);
      sKeys.put("layout/fragment_signup_confirmation_timeout_0", R.layout.fragment_signup_confirmation_timeout);
      sKeys.put("layout/fragment_table_form_0", R.layout.fragment_table_form);
      sKeys.put("layout/fragment_terms_and_conds_0", R.layout.fragment_terms_and_conds);
      sKeys.put("layout/fragment_terms_close_0", R.layout.fragment_terms_close);
      sKeys.put("layout/fragment_terms_open_0", R.layout.fragment_terms_open);
      sKeys.put("layout/fragment_terms_open_pass_0", R.layout.fragment_terms_open_pass);
      sKeys.put("layout/fragment_top_menu_0", R.layout.fragment_top_menu);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/fragment_years_0", R.layout.fragment_years);
      sKeys.put("layout/from_range_filter_view_0", R.layout.from_range_filter_view);
      sKeys.put("layout/grand_total_bar_0", R.layout.grand_total_bar);
      sKeys.put("layout/group_action_button_0", R.layout.group_action_button);
      sKeys.put("layout/group_item_default_container_0", R.layout.group_item_default_container);
      sKeys.put("layout/group_text_field_0", R.layout.group_text_field);
      sKeys.put("layout/inner_top_view_holder_0", R.layout.inner_top_view_holder);
      sKeys.put("layout/item_actions_sheet_multiple_select_0", R.layout.item_actions_sheet_multiple_select);
      sKeys.put("layout/item_actions_sheet_single_select_0", R.layout.item_actions_sheet_single_select);
      sKeys.put("layout/item_ad_html_content_0", R.layout.item_ad_html_content);
      sKeys.put("layout/item_ad_space_discussion_board_widget_0", R.layout.item_ad_space_discussion_board_widget);
      sKeys.put("layout/item_ad_structured_list_0", R.layout.item_ad_structured_list);
      sKeys.put("layout/item_ad_structured_table_0", R.layout.item_ad_structured_table);
      sKeys.put("layout/item_add_components_button_0", R.layout.item_add_components_button);
      sKeys.put("layout/item_agenda_event_details_0", R.layout.item_agenda_event_details);
      sKeys.put("layout/item_agenda_going_action_0", R.layout.item_agenda_going_action);
      sKeys.put("layout/item_agenda_root_0", R.layout.item_agenda_root);
      sKeys.put("layout/item_agenda_scrolling_container_0", R.layout.item_agenda_scrolling_container);
      sKeys.put("layout/item_agenda_thread_description_0", R.layout.item_agenda_thread_description);
      sKeys.put("layout/item_agenda_thread_tab_0", R.layout.item_agenda_thread_tab);
      sKeys.put("layout/item_big_composer_color_picker_0", R.layout.item_big_composer_color_picker);
      sKeys.put("layout/item_big_composer_emoji_0", R.layout.item_big_composer_emoji);
      sKeys.put("layout/item_big_composer_emoji_group_title_0", R.layout.item_big_composer_emoji_group_title);
      sKeys.put("layout/item_big_composer_text_styles_0", R.layout.item_big_composer_text_styles);
      sKeys.put("layout/item_bottom_menu_0", R.layout.item_bottom_menu);
      sKeys.put("layout/item_brand_list_0", R.layout.item_brand_list);
      sKeys.put("layout/item_calendar_action_overflow_item_0", R.layout.item_calendar_action_overflow_item);
      sKeys.put("layout/item_call_participant_0", R.layout.item_call_participant);
      sKeys.put("layout/item_carousel_0", R.layout.item_carousel);
      sKeys.put("layout/item_carousel_default_indicator_0", R.layout.item_carousel_default_indicator);
      sKeys.put("layout/item_carousel_dots_indicator_0", R.layout.item_carousel_dots_indicator);
      sKeys.put("layout/item_carousel_image_item_0", R.layout.item_carousel_image_item);
      sKeys.put("layout/item_carousel_text_item_0", R.layout.item_carousel_text_item);
      sKeys.put("layout/item_chat_attachment_0", R.layout.item_chat_attachment);
      sKeys.put("layout/item_chat_filter_network_all_0", R.layout.item_chat_filter_network_all);
      sKeys.put("layout/item_chat_filter_network_specific_0", R.layout.item_chat_filter_network_specific);
      sKeys.put("layout/item_chat_mention_0", R.layout.item_chat_mention);
      sKeys.put("layout/item_chat_message_context_menu_0", R.layout.item_chat_message_context_menu);
      sKeys.put("layout/item_component_0", R.layout.item_component);
      sKeys.put("layout/item_component_payment_scheme_0", R.layout.item_component_payment_scheme);
      sKeys.put("layout/item_data_language_0", R.layout.item_data_language);
      sKeys.put("layout/item_diagram_item_layout_0", R.layout.item_diagram_item_layout);
      sKeys.put("layout/item_discussion_board_flat_feed_child_0", R.layout.item_discussion_board_flat_feed_child);
      sKeys.put("layout/item_discussion_board_flat_feed_child_video_0", R.layout.item_discussion_board_flat_feed_child_video);
      sKeys.put("layout/item_discussion_board_flat_feed_root_0", R.layout.item_discussion_board_flat_feed_root);
      sKeys.put("layout/item_discussion_board_flat_feed_root_video_0", R.layout.item_discussion_board_flat_feed_root_video);
      sKeys.put("layout/item_discussion_board_focused_0", R.layout.item_discussion_board_focused);
      sKeys.put("layout/item_discussion_board_focused_root_0", R.layout.item_discussion_board_focused_root);
      sKeys.put("layout/item_discussion_board_structured_0", R.layout.item_discussion_board_structured);
      sKeys.put("layout/item_discussion_board_structured_root_0", R.layout.item_discussion_board_structured_root);
      sKeys.put("layout/item_discussion_board_structured_root_video_0", R.layout.item_discussion_board_structured_root_video);
      sKeys.put("layout/item_discussion_board_structured_video_0", R.layout.item_discussion_board_structured_video);
      sKeys.put("layout/item_dropdown_menu_0", R.layout.item_dropdown_menu);
      sKeys.put("layout/item_embedded_other_0", R.layout.item_embedded_other);
      sKeys.put("layout/item_embedded_soundcloud_0", R.layout.item_embedded_soundcloud);
      sKeys.put("layout/item_embedded_youtube_0", R.layout.item_embedded_youtube);
      sKeys.put("layout/item_empty_state_0", R.layout.item_empty_state);
      sKeys.put("layout/item_endless_default_more_0", R.layout.item_endless_default_more);
      sKeys.put("layout/item_endless_field_error_more_0", R.layout.item_endless_field_error_more);
      sKeys.put("layout/item_file_list_0", R.layout.item_file_list);
      sKeys.put("layout/item_filter_0", R.layout.item_filter);
      sKeys.put("layout/item_filter_container_0", R.layout.item_filter_container);
      sKeys.put("layout/item_filter_date_range_0", R.layout.item_filter_date_range);
      sKeys.put("layout/item_filter_list_0", R.layout.item_filter_list);
      sKeys.put("layout/item_filter_marketplace_0", R.layout.item_filter_marketplace);
      sKeys.put("layout/item_filters_filter_0", R.layout.item_filters_filter);
      sKeys.put("layout/item_filters_list_item_0", R.layout.item_filters_list_item);
      sKeys.put("layout/item_focused_chat_attachment_0", R.layout.item_focused_chat_attachment);
      sKeys.put("layout/item_grand_subtotals_0", R.layout.item_grand_subtotals);
      sKeys.put("layout/item_group_container_0", R.layout.item_group_container);
      sKeys.put("layout/item_group_video_caller_view_0", R.layout.item_group_video_caller_view);
      sKeys.put("layout/item_hierarchy_view_holder_0", R.layout.item_hierarchy_view_holder);
      sKeys.put("layout/item_iconic_selection_0", R.layout.item_iconic_selection);
      sKeys.put("layout/item_image_ad_idea_0", R.layout.item_image_ad_idea);
      sKeys.put("layout/item_image_video_0", R.layout.item_image_video);
      sKeys.put("layout/item_large_loading_view_holder_0", R.layout.item_large_loading_view_holder);
      sKeys.put("layout/item_list_agenda_calendar_all_0", R.layout.item_list_agenda_calendar_all);
      sKeys.put("layout/item_list_agenda_calendar_day_0", R.layout.item_list_agenda_calendar_day);
      sKeys.put("layout/item_list_item_0", R.layout.item_list_item);
      sKeys.put("layout/item_media_list_0", R.layout.item_media_list);
      sKeys.put("layout/item_media_video_exo_player_0", R.layout.item_media_video_exo_player);
      sKeys.put("layout/item_mosaic_banner_0", R.layout.item_mosaic_banner);
      sKeys.put("layout/item_mosaic_horizontal_0", R.layout.item_mosaic_horizontal);
      sKeys.put("layout/item_mosaic_item_0", R.layout.item_mosaic_item);
      sKeys.put("layout/item_mosaic_links_item_0", R.layout.item_mosaic_links_item);
      sKeys.put("layout/item_mosaic_menu_overflow_item_0", R.layout.item_mosaic_menu_overflow_item);
      sKeys.put("layout/item_mosaic_simple_item_0", R.layout.item_mosaic_simple_item);
      sKeys.put("layout/item_mosaic_vertical_0", R.layout.item_mosaic_vertical);
      sKeys.put("layout/item_multilevel_agenda_child_0", R.layout.item_multilevel_agenda_child);
      sKeys.put("layout/item_order_0", R.layout.item_order);
      sKeys.put("layout/item_page_big_composer_0", R.layout.item_page_big_composer);
      sKeys.put("layout/item_page_big_composer_attacments_0", R.layout.item_page_big_composer_attacments);
      sKeys.put("layout/item_page_big_composer_smiles_0", R.layout.item_page_big_composer_smiles);
      sKeys.put("layout/item_payment_0", R.layout.item_payment);
      sKeys.put("layout/item_payment_method_0", R.layout.item_payment_method);
      sKeys.put("layout/item_payment_method_line_0", R.layout.item_payment_method_line);
      sKeys.put("layout/item_place_order_button_0", R.layout.item_place_order_button);
      sKeys.put("layout/item_radio_brick_0", R.layout.item_radio_brick);
      sKeys.put("layout/item_radio_color_sample_0", R.layout.item_radio_color_sample);
      sKeys.put("layout/item_select_country_0", R.layout.item_select_country);
      sKeys.put("layout/item_sheet_content_radio_option_0", R.layout.item_sheet_content_radio_option);
      sKeys.put("layout/item_sheet_content_roadmap_0", R.layout.item_sheet_content_roadmap);
      sKeys.put("layout/item_sheet_content_shipment_status_0", R.layout.item_sheet_content_shipment_status);
      sKeys.put("layout/item_sheet_fees_0", R.layout.item_sheet_fees);
      sKeys.put("layout/item_sheet_select_move_to_shipping_0", R.layout.item_sheet_select_move_to_shipping);
      sKeys.put("layout/item_side_menu_0", R.layout.item_side_menu);
      sKeys.put("layout/item_side_menu_title_0", R.layout.item_side_menu_title);
      sKeys.put("layout/item_small_loading_view_holder_0", R.layout.item_small_loading_view_holder);
      sKeys.put("layout/item_speaker_0", R.layout.item_speaker);
      sKeys.put("layout/item_statistic_filter_0", R.layout.item_statistic_filter);
      sKeys.put("layout/item_structured_list_0", R.layout.item_structured_list);
      sKeys.put("layout/item_structured_tree_view_holder_0", R.layout.item_structured_tree_view_holder);
      sKeys.put("layout/item_subcomponent_0", R.layout.item_subcomponent);
      sKeys.put("layout/item_subproduct_brick_0", R.layout.item_subproduct_brick);
      sKeys.put("layout/item_table_container_0", R.layout.item_table_container);
      sKeys.put("layout/item_time_scale_filter_item_layout_0", R.layout.item_time_scale_filter_item_layout);
      sKeys.put("layout/item_time_scale_filter_layout_0", R.layout.item_time_scale_filter_layout);
      sKeys.put("layout/item_toolbar_menu_overflow_0", R.layout.item_toolbar_menu_overflow);
      sKeys.put("layout/item_top_filter_bar_0", R.layout.item_top_filter_bar);
      sKeys.put("layout/item_top_filter_item_0", R.layout.item_top_filter_item);
      sKeys.put("layout/item_top_filter_overflow_text_only_0", R.layout.item_top_filter_overflow_text_only);
      sKeys.put("layout/item_top_menu_0", R.layout.item_top_menu);
      sKeys.put("layout/item_two_levels_agenda_child_0", R.layout.item_two_levels_agenda_child);
      sKeys.put("layout/item_wizard_card_0", R.layout.item_wizard_card);
      sKeys.put("layout/layout_activity_button_form_view_0", R.layout.layout_activity_button_form_view);
      sKeys.put("layout/layout_bottom_menu_layout_manager_0", R.layout.layout_bottom_menu_layout_manager);
      sKeys.put("layout/layout_dialog_cancel_button_0", R.layout.layout_dialog_cancel_button);
      sKeys.put("layout/layout_empty_message_layout_message_0", R.layout.layout_empty_message_layout_message);
      sKeys.put("layout/layout_file_form_view_0", R.layout.layout_file_form_view);
      sKeys.put("layout/layout_filters_layout_manager_0", R.layout.layout_filters_layout_manager);
      sKeys.put("layout/layout_form_toolabr_view_0", R.layout.layout_form_toolabr_view);
      sKeys.put("layout/layout_image_toolbar_view_0", R.layout.layout_image_toolbar_view);
      sKeys.put("layout/layout_list_layout_manager_0", R.layout.layout_list_layout_manager);
      sKeys.put("layout/layout_map_layout_manager_0", R.layout.layout_map_layout_manager);
      sKeys.put("layout/layout_meridian_map_layout_manager_0", R.layout.layout_meridian_map_layout_manager);
      sKeys.put("layout/layout_no_events_0", R.layout.layout_no_events);
      sKeys.put("layout/layout_no_events_small_0", R.layout.layout_no_events_small);
      sKeys.put("layout/layout_qr_code_button_form_view_0", R.layout.layout_qr_code_button_form_view);
      sKeys.put("layout/layout_rollout_form_view_0", R.layout.layout_rollout_form_view);
      sKeys.put("layout/layout_search_view_layout_manager_0", R.layout.layout_search_view_layout_manager);
      sKeys.put("layout/layout_statistic_filters_layout_manager_0", R.layout.layout_statistic_filters_layout_manager);
      sKeys.put("layout/layout_status_bar_0", R.layout.layout_status_bar);
      sKeys.put("layout/layout_text_toolbar_view_0", R.layout.layout_text_toolbar_view);
      sKeys.put("layout/layout_title_toolbar_view_0", R.layout.layout_title_toolbar_view);
      sKeys.put("layout/layout_toolbar_language_view_0", R.layout.layout_toolbar_language_view);
      sKeys.put("layout/layout_toolbar_layout_manager_0", R.layout.layout_toolbar_layout_manager);
      sKeys.put("layout/layout_top_menu_layout_manager_0", R.layout.layout_top_menu_layout_manager);
      sKeys.put("layout/layout_web_view_manager_0", R.layout.layout_web_view_manager);
      sKeys.put("layout/layout_zoomable_layout_manager_0", R.layout.layout_zoomable_layout_manager);
      sKeys.put("layout/location_form_view_0", R.layout.location_form_view);
      sKeys.put("layout/mixed_type_item_0", R.layout.mixed_type_item);
      sKeys.put("layout/month_fragment_layout_0", R.layout.month_fragment_layout);
      sKeys.put("layout/only_result_form_view_0", R.layout.only_result_form_view);
      sKeys.put("layout/order_item_coupon_code_0", R.layout.order_item_coupon_code);
      sKeys.put("layout/order_item_shipping_group_0", R.layout.order_item_shipping_group);
      sKeys.put("layout/photo_empty_state_0", R.layout.photo_empty_state);
      sKeys.put("layout/picker_filter_0", R.layout.picker_filter);
      sKeys.put("layout/picker_form_view_text_0", R.layout.picker_form_view_text);
      sKeys.put("layout/realmatrix_dialog_success_after_checkout_0", R.layout.realmatrix_dialog_success_after_checkout);
      sKeys.put("layout/schedule_filter_chunk_0", R.layout.schedule_filter_chunk);
      sKeys.put("layout/schedule_filter_item_0", R.layout.schedule_filter_item);
      sKeys.put("layout/schedule_filter_item_view_holder_0", R.layout.schedule_filter_item_view_holder);
      sKeys.put("layout/schedule_filter_view_holder_0", R.layout.schedule_filter_view_holder);
      // The array-built search bar layout has an ordinary entry here. getLayoutId does not treat
      // array-built layouts differently.
      sKeys.put("layout/search_bar_layout_0", R.layout.search_bar_layout);
      sKeys.put("layout/share_button_form_view_0", R.layout.share_button_form_view);
      sKeys.put("layout/sheet_cancel_apply_buttons_0", R.layout.sheet_cancel_apply_buttons);
      sKeys.put("layout/sheet_container_marketplace_0", R.layout.sheet_container_marketplace);
      sKeys.put("layout/sheet_content_link_0", R.layout.sheet_content_link);
      sKeys.put("layout/sheet_content_payment_scheme_0", R.layout.sheet_content_payment_scheme);
      sKeys.put("layout/sheet_content_shipment_0", R.layout.sheet_content_shipment);
      sKeys.put("layout/sheet_edit_quantity_0", R.layout.sheet_edit_quantity);
      sKeys.put("layout/sheet_filter_action_buttons_0", R.layout.sheet_filter_action_buttons);
      sKeys.put("layout/sheet_filter_range_0", R.layout.sheet_filter_range);
      sKeys.put("layout/sheet_filter_title_0", R.layout.sheet_filter_title);
      sKeys.put("layout/sheet_filters_0", R.layout.sheet_filters);
      sKeys.put("layout/sheet_options_0", R.layout.sheet_options);
      sKeys.put("layout/sheet_product_item_filter_0", R.layout.sheet_product_item_filter);
      sKeys.put("layout/sheet_select_layout_0", R.layout.sheet_select_layout);
      sKeys.put("layout/side_menu_0", R.layout.side_menu);
      sKeys.put("layout/statistic_filters_clear_btn_0", R.layout.statistic_filters_clear_btn);
      // The stream search bar tag resolves like any other. Which overload builds its binding is
      // decided later, by the literal 279 in the array overload.
      sKeys.put("layout/stream_search_bar_layout_0", R.layout.stream_search_bar_layout);
      sKeys.put("layout/streams_tab_0", R.layout.streams_tab);
      sKeys.put("layout/stub_form_date_time_edit_mode_0", R.layout.stub_form_date_time_edit_mode);
      sKeys.put("layout/stub_form_edit_text_0", R.layout.stub_form_edit_text);
      sKeys.put("layout/stub_form_edit_text_pass_0", R.layout.stub_form_edit_text_pass);
      sKeys.put("layout/stub_form_left_label_0", R.layout.stub_form_left_label);
      sKeys.put("layout/stub_form_title_0", R.layout.stub_form_title);
      sKeys.put("layout/system_type_item_0", R.layout.system_type_item);
      sKeys.put("layout/text_type_item_0", R.layout.text_type_item);
      sKeys.put("layout/ui_service_route_layout_0", R.layout.ui_service_route_layout);
      sKeys.put("layout/ui_service_stub_layout_0", R.layout.ui_service_stub_layout);
      sKeys.put("layout/uis_fragment_0", R.layout.uis_fragment);
      sKeys.put("layout/uis_view_checkbox_0", R.layout.uis_view_checkbox);
      sKeys.put("layout/uis_view_container_0", R.layout.uis_view_container);
      sKeys.put("layout/uis_view_date_time_0", R.layout.uis_view_date_time);
      sKeys.put("layout/uis_view_dropdown_0", R.layout.uis_view_dropdown);
      sKeys.put("layout/uis_view_image_0", R.layout.uis_view_image);
      sKeys.put("layout/uis_view_list_0", R.layout.uis_view_list);
      sKeys.put("layout/uis_view_menu_0", R.layout.uis_view_menu);
      sKeys.put("layout/uis_view_text_0", R.layout.uis_view_text);
      sKeys.put("layout/view_more_list_item_0", R.layout.view_more_list_item);
      sKeys.put("layout/view_type_bottom_sheet_0", R.layout.view_type_bottom_sheet);
      sKeys.put("layout/view_type_container_bottom_sheer_0", R.layout.view_type_container_bottom_sheer);
      sKeys.put("layout/week_days_layout_0", R.layout.week_days_layout);
      sKeys.put("layout/wizard_address_search_view_holder_0", R.layout.wizard_address_search_view_holder);
      sKeys.put("layout/wizard_card_collapsed_0", R.layout.wizard_card_collapsed);
      sKeys.put("layout/wizard_card_expanded_0", R.layout.wizard_card_expanded);
      sKeys.put("layout/wizard_cards_carousel_0", R.layout.wizard_cards_carousel);
      sKeys.put("layout/wizard_confirm_location_overlay_0", R.layout.wizard_confirm_location_overlay);
      sKeys.put("layout/wizard_confirm_location_toolbar_0", R.layout.wizard_confirm_location_toolbar);
      sKeys.put("layout/wizard_edit_search_field_0", R.layout.wizard_edit_search_field);
      sKeys.put("layout/wizard_field_activity_button_0", R.layout.wizard_field_activity_button);
      sKeys.put("layout/wizard_field_gallery_0", R.layout.wizard_field_gallery);
      sKeys.put("layout/wizard_field_pice_range_0", R.layout.wizard_field_pice_range);
      sKeys.put("layout/wizard_form_fragment_0", R.layout.wizard_form_fragment);
      sKeys.put("layout/wizard_h_reel_control_item_0", R.layout.wizard_h_reel_control_item);
      sKeys.put("layout/wizard_h_reel_input_controls_0", R.layout.wizard_h_reel_input_controls);
      sKeys.put("layout/wizard_numbers_counter_widget_0", R.layout.wizard_numbers_counter_widget);
      sKeys.put("layout/wizard_price_range_0", R.layout.wizard_price_range);
      sKeys.put("layout/wizard_radio_input_controls_0", R.layout.wizard_radio_input_controls);
      sKeys.put("layout/wizard_radio_input_element_0", R.layout.wizard_radio_input_element);
      sKeys.put("layout/wizard_search_address_text_view_0", R.layout.wizard_search_address_text_view);
      sKeys.put("layout/wizard_step_carousel_navigation_wrapper_0", R.layout.wizard_step_carousel_navigation_wrapper);
      sKeys.put("layout/wizard_step_choose_location_0", R.layout.wizard_step_choose_location);
      sKeys.put("layout/wizard_step_get_started_0", R.layout.wizard_step_get_started);
      sKeys.put("layout/wizard_step_navigation_bottom_0", R.layout.wizard_step_navigation_bottom);
      // Unlike the constants, these three wizard-step entries appear in value order. For a HashMap
      // the order of puts does not affect lookups anyway.
      sKeys.put("layout/wizard_step_toolbar_0", R.layout.wizard_step_toolbar);
      sKeys.put("layout/wizard_step_toolbar_wrapper_0", R.layout.wizard_step_toolbar_wrapper);
      sKeys.put("layout/wizard_steps_navigation_bar_0", R.layout.wizard_steps_navigation_bar);
      // This is the 328th and last entry, the same as the number of internal ids.
      sKeys.put("layout/wizard_view_fragment_0", R.layout.wizard_view_fragment);
    }
  }

  // Maps binding ids to their property names.
  private static class InnerBrLookup {
    /**
     * Capacity 387 equals the entries 0 to 386 put below. Keys are put in ascending order, so each
     * put lands after every existing key in the sorted arrays and nothing already stored has to
     * move.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(387);

    static {
      // Id 0 is _all. Among these names it sorts first, since '_' (95) precedes every lowercase
      // letter (97 and up).
      sKeys.put(0, "_all");
      // From here on the names ascend in ASCII order together with the ids, so a name can be
      // checked against its id by its position in the list.
      sKeys.put(1, "acceptDeclineVisibility");
      sKeys.put(2, "action");
      sKeys.put(3, "actionClickListener");
      sKeys.put(4, "active");
      sKeys.put(5, "activity");
      sKeys.put(6, "adapter");
      sKeys.put(7, "addButtonDrawable");
      sKeys.put(8, "addClickListener");
      sKeys.put(9, "addIconWidth");
      sKeys.put(10, "addressFrom");
      sKeys.put(11, "addressLine");
      sKeys.put(12, "addressText");
      sKeys.put(13, "addressTo");
      sKeys.put(14, "alterantiveSr");
      sKeys.put(15, "alwaysHidden");
      sKeys.put(16, "answerClickListener");
      sKeys.put(17, "appBgColor");
      sKeys.put(18, "arrowColor");
      sKeys.put(19, "attachment");
      sKeys.put(20, "attrText");
      sKeys.put(21, "autoValidateText");
      sKeys.put(22, "averageValue");
      sKeys.put(23, "backClickListener");
      sKeys.put(24, "background");
      sKeys.put(25, "backgroundDrawable");
      sKeys.put(26, "bgColor");
      // bgColor at 26 comes before bg_color at 27 because 'C' (67) sorts before '_' (95). They are
      // separate entries with separate ids.
      sKeys.put(27, "bg_color");
      sKeys.put(28, "bigButtonVisibility");
      sKeys.put(29, "borderColor");
      sKeys.put(30, "bottomUnread");
      sKeys.put(31, "brandItem");
      sKeys.put(32, "brickText");
      sKeys.put(33, "brief");
      sKeys.put(34, "buttonText");
      sKeys.put(35, "calendarViewModel");
      sKeys.put(36, "callPictureVisiblility");
      sKeys.put(37, "canAdd");
      sKeys.put(38, "cancelClickListener");
      sKeys.put(39, "chatActivity");
      sKeys.put(40, "checked");
      sKeys.put(41, "checkedBg");
      sKeys.put(42, "chosenTextColor");
      sKeys.put(43, "circleOutline");
      sKeys.put(44, "circleOutlineProvider");
      sKeys.put(45, "clearBtnVisible");
      sKeys.put(46, "clickListener");
      sKeys.put(47, "clickable");
      sKeys.put(48, "collapsed");
      sKeys.put(49, "config");
      sKeys.put(50, "configuration");
      sKeys.put(51, "containerBgColor");
      sKeys.put(52, "containerClickListener");
      sKeys.put(53, "containerVisibility");
      sKeys.put(54, "controlsListener");
      sKeys.put(55, "countdownVisible");
      sKeys.put(56, "country");
      sKeys.put(57, "countryCode");
      sKeys.put(58, "currentAnimationProgress");
      sKeys.put(59, "currentContentType");
      sKeys.put(60, "currentItem");
      sKeys.put(61, "currentMenuItem");
      sKeys.put(62, "customTextColor");
      sKeys.put(63, "customValueSet");
      sKeys.put(64, "darkModeEnable");
      sKeys.put(65, "data");
      sKeys.put(66, "date");
      sKeys.put(67, "days");
      sKeys.put(68, "declineClickListener");
      sKeys.put(69, "decoration");
      sKeys.put(70, "defaultTextColor");
      sKeys.put(71, "defaultTint");
      sKeys.put(72, "defaultTypeFace");
      sKeys.put(73, "delClickListener");
      sKeys.put(74, "deleteClickListener");
      sKeys.put(75, "deleteMode");
      sKeys.put(76, "dimensionCompanion");
      sKeys.put(77, "downloadClickListener");
      sKeys.put(78, "drawableEnd");
      sKeys.put(79, "drawableStart");
      sKeys.put(80, "dropDown");
      sKeys.put(81, "editMode");
      sKeys.put(82, "email");
      sKeys.put(83, "emptyConfiguration");
      sKeys.put(84, "enabled");
      sKeys.put(85, "entity");
      sKeys.put(86, "error");
      sKeys.put(87, "errorText");
      sKeys.put(88, "eventTimeRange");
      sKeys.put(89, "eventsListener");
      sKeys.put(90, "exploreListener");
      sKeys.put(91, "filterId");
      sKeys.put(92, "filterParam");
      sKeys.put(93, "filterParameters");
      sKeys.put(94, "filterSelectedListener");
      sKeys.put(95, "filtersState");
      sKeys.put(96, "finishClickListener");
      sKeys.put(97, "firstInLevel");
      sKeys.put(98, "firstInRoot");
      sKeys.put(99, "firstInSection");
      sKeys.put(100, "fontName");
      sKeys.put(101, "forgotClickListener");
      sKeys.put(102, "glide");
      sKeys.put(103, "gotItText");
      sKeys.put(104, "grandTotalLine");
      sKeys.put(105, "gravity");
      sKeys.put(106, "groupHeader");
      sKeys.put(107, "hasAction");
      sKeys.put(108, "hasAdd");
      sKeys.put(109, "hasAddButton");
      sKeys.put(110, "hasAttachments");
      sKeys.put(111, "hasAutoValidateOption");
      sKeys.put(112, "hasCalendarEvent");
      sKeys.put(113, "hasCall");
      sKeys.put(114, "hasEditMode");
      sKeys.put(115, "hasEmojis");
      sKeys.put(116, "hasFiltersButton");
      sKeys.put(117, "hasImage");
      sKeys.put(118, "hasLangMenu");
      sKeys.put(119, "hasLeft");
      sKeys.put(120, "hasLeftLabel");
      sKeys.put(121, "hasNavigation");
      sKeys.put(122, "hasOngoingCall");
      sKeys.put(123, "hasPaymentOptionsBlock");
      sKeys.put(124, "hasPredefined");
      sKeys.put(125, "hasQrScan");
      sKeys.put(126, "hasRight");
      sKeys.put(127, "hasSticky");
      sKeys.put(128, "hasThirdPartyRegistration");
      sKeys.put(129, "hasThirdPartySignIn");
      sKeys.put(130, "hasTitle");
      sKeys.put(131, "hasTurtleStyle");
      sKeys.put(132, "height");
      sKeys.put(133, "hideBrief");
      sKeys.put(134, "hideRatings");
      sKeys.put(135, "hideSearch");
      sKeys.put(136, "hideSeparator");
      sKeys.put(137, "hideSpeakers");
      sKeys.put(138, "hided");
      sKeys.put(139, "hint");
      sKeys.put(140, "holder");
      sKeys.put(141, "hours");
      sKeys.put(142, "icon");
      sKeys.put(143, "iconFrom");
      sKeys.put(144, "iconImage");
      sKeys.put(145, "iconLabelSpace");
      sKeys.put(146, "iconTo");
      sKeys.put(147, "image");
      sKeys.put(148, "imagePlaceholder");
      sKeys.put(149, "imageRequest");
      sKeys.put(150, "inEditListMode");
      sKeys.put(151, "indicatorDrawableResource");
      sKeys.put(152, "info");
      sKeys.put(153, "infoLine");
      sKeys.put(154, "inputTextHint");
      sKeys.put(155, "isAddedFiles");
      sKeys.put(156, "isCancelIconVisible");
      sKeys.put(157, "isChecked");
      sKeys.put(158, "isClearVertPadding");
      sKeys.put(159, "isClickable");
      sKeys.put(160, "isComposerBtnVisible");
      sKeys.put(161, "isEmptyResults");
      sKeys.put(162, "isExpanded");
      sKeys.put(163, "isFirst");
      sKeys.put(164, "isFrameVisible");
      sKeys.put(165, "isGalleryToSublineEnabled");
      sKeys.put(166, "isHideBrandingSearchLine");
      sKeys.put(167, "isHideIcon");
      sKeys.put(168, "isHintBtnVisible");
      sKeys.put(169, "isHorizontal");
      sKeys.put(170, "isIconWithoutTitle");
      sKeys.put(171, "isImageVisible");
      sKeys.put(172, "isLast");
      sKeys.put(173, "isLeftLabel");
      sKeys.put(174, "isLineVisible");
      sKeys.put(175, "isMandatory");
      sKeys.put(176, "isMapVisible");
      sKeys.put(177, "isMixedLanguages");
      sKeys.put(178, "isNoIndicator");
      sKeys.put(179, "isNoTopBar");
      sKeys.put(180, "isNoTopBarAndTitle");
      sKeys.put(181, "isNotAtView");
      sKeys.put(182, "isQrIcon");
      sKeys.put(183, "isQrVisible");
      sKeys.put(184, "isRightLabel");
      sKeys.put(185, "isShowTextOnImage");
      sKeys.put(186, "isTitleVisible");
      sKeys.put(187, "isValueCopyBtn");
      sKeys.put(188, "isVendor");
      sKeys.put(189, "isVisible");
      // item (190) is the shortest of the item-prefixed names and therefore sorts before
      // itemClickListener at 191.
      sKeys.put(190, "item");
      sKeys.put(191, "itemClickListener");
      sKeys.put(192, "itemDecoration");
      sKeys.put(193, "itemDecorations");
      sKeys.put(194, "itemImage");
      sKeys.put(195, "itemText");
      sKeys.put(196, "itemsCount");
      sKeys.put(197, "label");
      sKeys.put(198, "labelIsVisible");
      sKeys.put(199, "labelText");
      sKeys.put(200, "languageClickListener");
      sKeys.put(201, "languageName");
      sKeys.put(202, "languageNameLocal");
      sKeys.put(203, "lastInLevel");
      sKeys.put(204, "layoutManager");
      sKeys.put(205, "leftImage");
      sKeys.put(206, "leftText");
      sKeys.put(207, "levelRelative");
      sKeys.put(208, "lineColor");
      sKeys.put(209, "lineTotalText");
      sKeys.put(210, "lineType");
      sKeys.put(211, "linkName");
      sKeys.put(212, "listAdapter");
      sKeys.put(213, "listConfig");
      sKeys.put(214, "listConfiguration");
      sKeys.put(215, "loadImagePlaceholder");
      sKeys.put(216, "loadTopImage");
      sKeys.put(217, "loginViewModel");
      sKeys.put(218, "logoutViewModel");
      sKeys.put(219, "maxValue");
      sKeys.put(220, "mediaClickListener");
      sKeys.put(221, "menuClickListener");
      sKeys.put(222, "menuConfiguration");
      sKeys.put(223, "menuItemClickListener");
      sKeys.put(224, "message");
      sKeys.put(225, "messageText");
      sKeys.put(226, "minValue");
      sKeys.put(227, "minutes");
      sKeys.put(228, "modeProgress");
      sKeys.put(229, "muteClickListener");
      sKeys.put(230, "name");
      sKeys.put(231, "nameText");
      sKeys.put(232, "nested");
      sKeys.put(233, "newContactHeaderVisibility");
      sKeys.put(234, "newToText");
      sKeys.put(235, "nextClickListener");
      sKeys.put(236, "noAnswerVisibility");
      sKeys.put(237, "noBarStyle");
      sKeys.put(238, "noLabel");
      sKeys.put(239, "noReply");
      sKeys.put(240, "noTitle");
      sKeys.put(241, "notificationCount");
      sKeys.put(242, "numberText");
      sKeys.put(243, "onBack");
      sKeys.put(244, "onCancelAddFilesClickListener");
      sKeys.put(245, "onClear");
      sKeys.put(246, "onClick");
      sKeys.put(247, "onClose");
      sKeys.put(248, "onCopyClick");
      sKeys.put(249, "onDeleteSymbolClickListener");
      sKeys.put(250, "onFilesClickListener");
      sKeys.put(251, "onGotIt");
      sKeys.put(252, "onHome");
      sKeys.put(253, "onLargeButtonClick");
      sKeys.put(254, "onNext");
      sKeys.put(255, "onPhotosClickListener");
      sKeys.put(256, "onSearchSmilesClickListener");
      sKeys.put(257, "onTakePhotoClickListener");
      sKeys.put(258, "openDiscussionListener");
      sKeys.put(259, "optionsText");
      // orderCountLine (260) precedes order_status_color (261) and order_status_text (262) because
      // 'C' (67) sorts before '_' (95).
      sKeys.put(260, "orderCountLine");
      sKeys.put(261, "order_status_color");
      sKeys.put(262, "order_status_text");
      sKeys.put(263, "overrideWidth");
      sKeys.put(264, "parentItem");
      sKeys.put(265, "parentQuotedMessage");
      sKeys.put(266, "paymentInfo");
      sKeys.put(267, "paymentMethodName");
      sKeys.put(268, "paymentName");
      sKeys.put(269, "paymentSum");
      sKeys.put(270, "pickClickListener");
      sKeys.put(271, "pickMode");
      sKeys.put(272, "picked");
      sKeys.put(273, "placeholder");
      sKeys.put(274, "preferences");
      sKeys.put(275, "priceText");
      sKeys.put(276, "qrVisible");
      sKeys.put(277, "radioElementSelected");
      sKeys.put(278, "radioElementText");
      sKeys.put(279, "rating");
      sKeys.put(280, "reSendClickListener");
      sKeys.put(281, "registerViewModel");
      sKeys.put(282, "removeListener");
      sKeys.put(283, "removeSelectedText");
      sKeys.put(284, "removeSelectedVisible");
      sKeys.put(285, "replyListener");
      sKeys.put(286, "request");
      sKeys.put(287, "resendCodeMessage");
      sKeys.put(288, "rightText");
      sKeys.put(289, "scheduleItemId");
      sKeys.put(290, "scrollListener");
      // seachConfig (291) and searchConfig (292) are distinct names with distinct ids. 'c' (99)
      // sorts before 'r' (114), which puts seachConfig first.
      sKeys.put(291, "seachConfig");
      sKeys.put(292, "searchConfig");
      sKeys.put(293, "searchConfiguration");
      sKeys.put(294, "searchViewConfiguration");
      sKeys.put(295, "seconds");
      sKeys.put(296, "selectClickListener");
      sKeys.put(297, "selected");
      sKeys.put(298, "selectedColor");
      sKeys.put(299, "selectedText");
      sKeys.put(300, "selectedTextColor");
      sKeys.put(301, "selectedTint");
      sKeys.put(302, "selectedTypeFace");
      sKeys.put(303, "selectionMode");
      sKeys.put(304, "sendClickListener");
      sKeys.put(305, "separatorColor");
      sKeys.put(306, "serviceName");
      sKeys.put(307, "shipmentFee");
      sKeys.put(308, "shipmentGroupClickListener");
      sKeys.put(309, "showStatus");
      sKeys.put(310, "showSubmitButton");
      sKeys.put(311, "showTitle");
      sKeys.put(312, "signInClickListener");
      sKeys.put(313, "signUpClickListener");
      sKeys.put(314, "skipClickListener");
      sKeys.put(315, "sliderSelectorText");
      sKeys.put(316, "sloganOnly");
      sKeys.put(317, "smallButtonsVisibility");
      sKeys.put(318, "sr");
      sKeys.put(319, "srcCheckImage");
      sKeys.put(320, "state");
      sKeys.put(321, "statefulDrawable");
      sKeys.put(322, "statefulTextColor");
      sKeys.put(323, "statusBarColor");
      sKeys.put(324, "statusColor");
      sKeys.put(325, "statusMessage");
      sKeys.put(326, "statusName");
      sKeys.put(327, "statusReferenceId");
      sKeys.put(328, "statusText");
      sKeys.put(329, "stepName");
      sKeys.put(330, "stepValue");
      sKeys.put(331, "style");
      sKeys.put(332, "subTitle");
      sKeys.put(333, "subTitleText");
      sKeys.put(334, "subline1");
      sKeys.put(335, "subline2");
      sKeys.put(336, "sublineDateFlags");
      sKeys.put(337, "subtitleText");
      sKeys.put(338, "tabSelectListener");
      sKeys.put(339, "tableItem");
      sKeys.put(340, "taxes");
      sKeys.put(341, "text");
      sKeys.put(342, "textColor");
      // textColor (342) precedes textColorCR (343) because a name that is a prefix of another
      // sorts first.
      sKeys.put(343, "textColorCR");
      sKeys.put(344, "textSize");
      sKeys.put(345, "textVisibility");
      sKeys.put(346, "timerText");
      sKeys.put(347, "timerVisible");
      sKeys.put(348, "title");
      sKeys.put(349, "titleImagePlaceholder");
      sKeys.put(350, "titleIsVisibile");
      sKeys.put(351, "titleLeftImage");
      sKeys.put(352, "titleName");
      sKeys.put(353, "titleText");
      sKeys.put(354, "titleTextColor");
      sKeys.put(355, "titleVisible");
      sKeys.put(356, "toggleListener");
      sKeys.put(357, "toolbarBg");
      sKeys.put(358, "toolbarConfig");
      sKeys.put(359, "toolbarConfiguration");
      sKeys.put(360, "toolbarHeight");
      sKeys.put(361, "toolbarStyle");
      sKeys.put(362, "topFilterItemViewModel");
      sKeys.put(363, "topPadding");
      sKeys.put(364, "topUnread");
      sKeys.put(365, "totalOrdersLine");
      sKeys.put(366, "treeItem");
      sKeys.put(367, "tryAgainClickListener");
      sKeys.put(368, "typeInList");
      sKeys.put(369, "unreadText");
      sKeys.put(370, "user");
      sKeys.put(371, "userValue");
      sKeys.put(372, "value");
      sKeys.put(373, "valueLabelText");
      sKeys.put(374, "valueText");
      sKeys.put(375, "valueType");
      sKeys.put(376, "vendorName");
      sKeys.put(377, "versionText");
      sKeys.put(378, "viewClickListener");
      // viewModel sits at 379, so convertBrIdToString(379) returns exactly this string.
      sKeys.put(379, "viewModel");
      sKeys.put(380, "viewState");
      sKeys.put(381, "visibility");
      sKeys.put(382, "visible");
      sKeys.put(383, "weekdays");
      sKeys.put(384, "widgetPBVisibility");
      sKeys.put(385, "willStartPlaying");
      // This is the highest key. convertBrIdToString answers null for 387 and above.
      sKeys.put(386, "zipCode");
    }
  }
}
