/*
 * Maps each style name string to the Java Class of an IStyle implementation, so a name read from
 * data can be resolved to the type that represents it. All of the data sits in one read-only map
 * held by the StylesMap object; nothing else in the file runs. A lookup is an exact,
 * case-sensitive string match, so "drop-down", "auto-dropdown" and "non_clicable" only match when
 * spelled exactly as written here. A name that is not listed gives null from get, and the caller
 * has to handle that case. Adding a style means importing its class and adding one pair to the
 * map.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.ActionButtonLineHeightStyle
import co.galtefen.alsma.data.model.form.style.AllDataTotalStyle
import co.galtefen.alsma.data.model.form.style.AllowBlankValueStyle
import co.galtefen.alsma.data.model.form.style.BadgeStyle
import co.galtefen.alsma.data.model.form.style.BgBorderShadowStyle
import co.galtefen.alsma.data.model.form.style.BigQrButtonStyle
import co.galtefen.alsma.data.model.form.style.CacheStyle
import co.galtefen.alsma.data.model.form.style.ChartColorRangeStyle
import co.galtefen.alsma.data.model.form.style.ChartTypeStyle
import co.galtefen.alsma.data.model.form.style.ChildMenuInListStyle
import co.galtefen.alsma.data.model.form.style.ClickToSelectStyle
import co.galtefen.alsma.data.model.form.style.CloseAfterSubmitStyle
import co.galtefen.alsma.data.model.form.style.ColorSampleSizeStyle
import co.galtefen.alsma.data.model.form.style.ConfirmationTextStyle
import co.galtefen.alsma.data.model.form.style.ContainerMarginStyle
import co.galtefen.alsma.data.model.form.style.ContainerPaddingStyle
import co.galtefen.alsma.data.model.form.style.ContentCroppingBottomFadeStyle
import co.galtefen.alsma.data.model.form.style.ContentMarginStyle
import co.galtefen.alsma.data.model.form.style.ContentPaddingStyle
import co.galtefen.alsma.data.model.form.style.CountdownTimerStyle
import co.galtefen.alsma.data.model.form.style.CountdownTimerTextStyle
import co.galtefen.alsma.data.model.form.style.DataFormatStyle
import co.galtefen.alsma.data.model.form.style.DataNameInMacrosStyle
import co.galtefen.alsma.data.model.form.style.DataValueColor
import co.galtefen.alsma.data.model.form.style.DataValueOrderStyle
import co.galtefen.alsma.data.model.form.style.DateOnlyStyle
import co.galtefen.alsma.data.model.form.style.DefaultColumnCountStyle
import co.galtefen.alsma.data.model.form.style.DefaultPresetStyle
import co.galtefen.alsma.data.model.form.style.DefaultRowCountStyle
import co.galtefen.alsma.data.model.form.style.DiagramDataSourceStyle
import co.galtefen.alsma.data.model.form.style.DigitsOnlyStyle
import co.galtefen.alsma.data.model.form.style.DirectlyDownload
import co.galtefen.alsma.data.model.form.style.DotsMarginStyle
import co.galtefen.alsma.data.model.form.style.DownloadOnlyStyle
import co.galtefen.alsma.data.model.form.style.EditTextNumberStyle
import co.galtefen.alsma.data.model.form.style.EnableZoomStyle
import co.galtefen.alsma.data.model.form.style.ExploreDataToText
import co.galtefen.alsma.data.model.form.style.FillBgShadow
import co.galtefen.alsma.data.model.form.style.FilterInModalStyle
import co.galtefen.alsma.data.model.form.style.FilterSourceStyle
import co.galtefen.alsma.data.model.form.style.ForceDisableEditStyle
import co.galtefen.alsma.data.model.form.style.ForcedViewStyle
import co.galtefen.alsma.data.model.form.style.ForwardFieldsStyle
import co.galtefen.alsma.data.model.form.style.ForwardFiltersStyle
import co.galtefen.alsma.data.model.form.style.GridItemMargin
import co.galtefen.alsma.data.model.form.style.GroupFieldsToScreen
import co.galtefen.alsma.data.model.form.style.GroupItemMarginStyle
import co.galtefen.alsma.data.model.form.style.HProportionStyle
import co.galtefen.alsma.data.model.form.style.HiddenFieldStyle
import co.galtefen.alsma.data.model.form.style.HideBrandingSearchLineStyle
import co.galtefen.alsma.data.model.form.style.HideIfEmptyFieldsStyle
import co.galtefen.alsma.data.model.form.style.HideLabelStyle
import co.galtefen.alsma.data.model.form.style.HideSearchStyle
import co.galtefen.alsma.data.model.form.style.HideThisItemStyle
import co.galtefen.alsma.data.model.form.style.HideTitle
import co.galtefen.alsma.data.model.form.style.HideViewTitleStyle
import co.galtefen.alsma.data.model.form.style.HintIconStyle
import co.galtefen.alsma.data.model.form.style.HtmlSymbol
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.IconMarginStyle
import co.galtefen.alsma.data.model.form.style.IconWithoutTitle
import co.galtefen.alsma.data.model.form.style.ImageQualityStyle
import co.galtefen.alsma.data.model.form.style.InnerMarginStyle
import co.galtefen.alsma.data.model.form.style.LabelIsInvisibleStyle
import co.galtefen.alsma.data.model.form.style.LabelMarginStyle
import co.galtefen.alsma.data.model.form.style.LabelPaddingStyle
import co.galtefen.alsma.data.model.form.style.LabelWithLinesOnSides
import co.galtefen.alsma.data.model.form.style.LeaveNetworkStyle
import co.galtefen.alsma.data.model.form.style.LineClampStyle
import co.galtefen.alsma.data.model.form.style.LineHeightMultiplierStyle
import co.galtefen.alsma.data.model.form.style.ListDotsColorStyle
import co.galtefen.alsma.data.model.form.style.ListDotsRoundedStyle
import co.galtefen.alsma.data.model.form.style.ListDotsSizeStyle
import co.galtefen.alsma.data.model.form.style.ListDotsStyle
import co.galtefen.alsma.data.model.form.style.ListItemOpenStyle
import co.galtefen.alsma.data.model.form.style.ModalGalleryStyle
import co.galtefen.alsma.data.model.form.style.NavigationStyle
import co.galtefen.alsma.data.model.form.style.NeedAuth
import co.galtefen.alsma.data.model.form.style.NetParamMonospaceFontStyle
import co.galtefen.alsma.data.model.form.style.NoFormTitleStyle
import co.galtefen.alsma.data.model.form.style.OnClickLinkStyle
import co.galtefen.alsma.data.model.form.style.PassItemId
import co.galtefen.alsma.data.model.form.style.PersonToContext
import co.galtefen.alsma.data.model.form.style.PivotalPointStyle
import co.galtefen.alsma.data.model.form.style.PopupWarning
import co.galtefen.alsma.data.model.form.style.PrefixStyle
import co.galtefen.alsma.data.model.form.style.PreloadDataStyle
import co.galtefen.alsma.data.model.form.style.PreselectedStyle
import co.galtefen.alsma.data.model.form.style.QRButtonStyle
import co.galtefen.alsma.data.model.form.style.QuantitySelectorStyle
import co.galtefen.alsma.data.model.form.style.RefreshStyle
import co.galtefen.alsma.data.model.form.style.ReloadAfterSubmitStyle
import co.galtefen.alsma.data.model.form.style.ReloadStyle
import co.galtefen.alsma.data.model.form.style.ResetMarginStyle
import co.galtefen.alsma.data.model.form.style.ResetPaddingStyle
import co.galtefen.alsma.data.model.form.style.ScrollableStyle
import co.galtefen.alsma.data.model.form.style.ShowIfEmptyFieldsStyle
import co.galtefen.alsma.data.model.form.style.ShowIfField
import co.galtefen.alsma.data.model.form.style.ShowIfValue
import co.galtefen.alsma.data.model.form.style.SloganTextColorStyle
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle
import co.galtefen.alsma.data.model.form.style.StickyMenuStyle
import co.galtefen.alsma.data.model.form.style.SubmitCurrentFormStyle
import co.galtefen.alsma.data.model.form.style.TimeFormatStyle
import co.galtefen.alsma.data.model.form.style.TimeOnlyStyle
import co.galtefen.alsma.data.model.form.style.TitleStyle
import co.galtefen.alsma.data.model.form.style.ToSideMenu
import co.galtefen.alsma.data.model.form.style.TopFilter
import co.galtefen.alsma.data.model.form.style.TopMarginStyle
import co.galtefen.alsma.data.model.form.style.UnreadColorDarkStyle
import co.galtefen.alsma.data.model.form.style.UnreadColorStyle
import co.galtefen.alsma.data.model.form.style.VProportionStyle
import co.galtefen.alsma.data.model.form.style.ValidationPatternStyle
import co.galtefen.alsma.data.model.form.style.ValueMarginStyle
import co.galtefen.alsma.data.model.form.style.ViewportMinWidthStyle
import co.galtefen.alsma.data.model.form.style.WithQrSearchStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonBgColor
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonBorderColor
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonBorderSize
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonBrick
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonContainerMargin
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonContainerPadding
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonCounterValueColorStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonDotStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonFontCase
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonFontColor
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonFontSize
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonFontWeight
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonOnlyDotStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonRoundCornerStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonSelectedBgColor
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonTextAlign
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonWidth
import co.galtefen.alsma.data.model.form.style.ad.AdTitleColor
import co.galtefen.alsma.data.model.form.style.ad.BackgroundColor
import co.galtefen.alsma.data.model.form.style.ad.BackgroundRepeat
import co.galtefen.alsma.data.model.form.style.ad.BackgroundSize
import co.galtefen.alsma.data.model.form.style.ad.BgBorder
import co.galtefen.alsma.data.model.form.style.ad.BgBorderHover
import co.galtefen.alsma.data.model.form.style.ad.BorderColor
import co.galtefen.alsma.data.model.form.style.ad.BorderSize
import co.galtefen.alsma.data.model.form.style.ad.FillBg
import co.galtefen.alsma.data.model.form.style.ad.FillBgBorder
import co.galtefen.alsma.data.model.form.style.ad.FontStyle
import co.galtefen.alsma.data.model.form.style.ad.FontTypeStyle
import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle
import co.galtefen.alsma.data.model.form.style.ad.GridColumnsStyle
import co.galtefen.alsma.data.model.form.style.ad.HeaderTopStyle
import co.galtefen.alsma.data.model.form.style.ad.ItemsPerSpace
import co.galtefen.alsma.data.model.form.style.ad.LineColor
import co.galtefen.alsma.data.model.form.style.ad.LineSize
import co.galtefen.alsma.data.model.form.style.ad.ListBackgroundColor
import co.galtefen.alsma.data.model.form.style.ad.ListSeparatorColor
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle
import co.galtefen.alsma.data.model.form.style.ad.NoSpace
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners
import co.galtefen.alsma.data.model.form.style.ad.Sandwich
import co.galtefen.alsma.data.model.form.style.ad.SpaceNormalBGColor
import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.ad.TextDecoration
import co.galtefen.alsma.data.model.form.style.ad.TitleBgBorder
import co.galtefen.alsma.data.model.form.style.ad.TitleBgColor
import co.galtefen.alsma.data.model.form.style.ad.TitleFontSize
import co.galtefen.alsma.data.model.form.style.ad.ZIndexStyle
import co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BottomBarBgColor
import co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BottomBarBorderColor
import co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BottomBarHeightStyle
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBgColor
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBorderColor
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBorderSize
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontDecoration
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontSize
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontStyle
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontWeight
import co.galtefen.alsma.data.model.form.style.ad.button.BtnTextColor
import co.galtefen.alsma.data.model.form.style.ad.carousel.ActiveNavigationColor
import co.galtefen.alsma.data.model.form.style.ad.carousel.IndicatorBackgroundColor
import co.galtefen.alsma.data.model.form.style.ad.carousel.IndicatorDividerColor
import co.galtefen.alsma.data.model.form.style.ad.carousel.NavigationColor
import co.galtefen.alsma.data.model.form.style.ad.carousel.NavigationDotsStyle
import co.galtefen.alsma.data.model.form.style.ad.carousel.NoBarStyle
import co.galtefen.alsma.data.model.form.style.ad.carousel.SolidDotsStyle
import co.galtefen.alsma.data.model.form.style.ad.top_bar.BgColor
import co.galtefen.alsma.data.model.form.style.ad.top_bar.NoTopBarAndTitle
import co.galtefen.alsma.data.model.form.style.ad.top_bar.NoTopBarStyle
import co.galtefen.alsma.data.model.form.style.ad.top_bar.TopBarBorderColor
import co.galtefen.alsma.data.model.form.style.ad.top_bar.TopBarBorderSize
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxActiveColorStyle
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxContainerMargin
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxDefaultColorStyle
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxMark
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxShape
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxSizeStyle
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownArrowStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownBGColorStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownBgBorderStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownMaxHeightStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownMinHeightStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownTextColorActiveStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownTextColorStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownTextPaddingStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownWidthStyle
import co.galtefen.alsma.data.model.form.style.dropdown.InputBGColorStyle
import co.galtefen.alsma.data.model.form.style.dropdown.InputBorderStyle
import co.galtefen.alsma.data.model.form.style.dropdown.InputFontNameStyle
import co.galtefen.alsma.data.model.form.style.dropdown.InputFontWeightStyle
import co.galtefen.alsma.data.model.form.style.dropdown.InputLineHeightStyle
import co.galtefen.alsma.data.model.form.style.dropdown.InputPaddingStyle
import co.galtefen.alsma.data.model.form.style.dropdown.InputTextColorStyle
import co.galtefen.alsma.data.model.form.style.dropdown.InputTextSizeStyle
import co.galtefen.alsma.data.model.form.style.elements.HideElement
import co.galtefen.alsma.data.model.form.style.filter.AppendToDtStyle
import co.galtefen.alsma.data.model.form.style.filter.DefaultFiltersCompactLayoutStyle
import co.galtefen.alsma.data.model.form.style.filter.FilterChildViewClick
import co.galtefen.alsma.data.model.form.style.filter.FiltersLeftStyle
import co.galtefen.alsma.data.model.form.style.filter.HideTopFiltersStyle
import co.galtefen.alsma.data.model.form.style.filter.ShowFromDateOnlyStyle
import co.galtefen.alsma.data.model.form.style.form.FieldLabelEditable
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.general.ClickableStyle
import co.galtefen.alsma.data.model.form.style.general.ColorSampleBorderStyle
import co.galtefen.alsma.data.model.form.style.general.ContainerBorderStyle
import co.galtefen.alsma.data.model.form.style.general.ContentBorderStyle
import co.galtefen.alsma.data.model.form.style.general.DirectionStyle
import co.galtefen.alsma.data.model.form.style.general.FieldPositionStyle
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle
import co.galtefen.alsma.data.model.form.style.general.GrayedStyle
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle
import co.galtefen.alsma.data.model.form.style.general.LabelBorderStyle
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle
import co.galtefen.alsma.data.model.form.style.general.NoLabelStyle
import co.galtefen.alsma.data.model.form.style.general.NonClickableStyle
import co.galtefen.alsma.data.model.form.style.general.RightLabelStyle
import co.galtefen.alsma.data.model.form.style.general.ShowTitleStyle
import co.galtefen.alsma.data.model.form.style.general.SurveyStyle
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle
import co.galtefen.alsma.data.model.form.style.general.WithoutContext
import co.galtefen.alsma.data.model.form.style.iframe.HidePopupControlUIStyle
import co.galtefen.alsma.data.model.form.style.iframe.ShowViewInIframe
import co.galtefen.alsma.data.model.form.style.image.BackgroundImageStyle
import co.galtefen.alsma.data.model.form.style.image.BackgroundPositionStyle
import co.galtefen.alsma.data.model.form.style.image.ImageBackgroundStyle
import co.galtefen.alsma.data.model.form.style.image.ImageCircle
import co.galtefen.alsma.data.model.form.style.image.ImageCover
import co.galtefen.alsma.data.model.form.style.image.ImageFillStyle
import co.galtefen.alsma.data.model.form.style.image.ImageFitStyle
import co.galtefen.alsma.data.model.form.style.image.ImgContainStyle
import co.galtefen.alsma.data.model.form.style.image.PicUploadIconStyle
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextMaxSizeStyle
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextStyle
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextSupportedExtensionsStyle
import co.galtefen.alsma.data.model.form.style.image.PreventRedirectAndShowImageModalStyle
import co.galtefen.alsma.data.model.form.style.image.UploadPicStyle
import co.galtefen.alsma.data.model.form.style.inversion.ImgHeightStyle
import co.galtefen.alsma.data.model.form.style.inversion.ImgWidthStyle
import co.galtefen.alsma.data.model.form.style.label.LabelWidthStyle
import co.galtefen.alsma.data.model.form.style.list.HorizontalListStyle
import co.galtefen.alsma.data.model.form.style.list.HorizontallyDullScroll
import co.galtefen.alsma.data.model.form.style.location.AddressFormatStyle
import co.galtefen.alsma.data.model.form.style.location.AdvancedAddressableStyle
import co.galtefen.alsma.data.model.form.style.location.SelectOnTheMapStyle
import co.galtefen.alsma.data.model.form.style.menu.MainMenuItemSeparatorBorderStyle
import co.galtefen.alsma.data.model.form.style.menu.MainMenuItemSeparatorMarginStyle
import co.galtefen.alsma.data.model.form.style.menu.MainMenuItemSeparatorPaddingStyle
import co.galtefen.alsma.data.model.form.style.menu.MainMenuItemSeparatorStyle
import co.galtefen.alsma.data.model.form.style.menu.MenuItemWithImageAlignedToRight
import co.galtefen.alsma.data.model.form.style.radio.AutoDropdown
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonHeightStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsActiveBorderStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsActiveColorStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsActiveFillStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsBorderStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsBrickStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsDisabledFadeStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsFillStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsFontColorStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsFontSizeStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsFontWeightStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsSelectedBorderStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsSelectedFontColorStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsStringStyle
import co.galtefen.alsma.data.model.form.style.radio.ReplaceValueWithColorStyle
import co.galtefen.alsma.data.model.form.style.ratings.OnlyLink
import co.galtefen.alsma.data.model.form.style.search.SearchBarAccentColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarAlternativeAccentColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarAlternativeTextColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarBGColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarBorderColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarFontColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchButtonBgColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchButtonHoverBgColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchButtonIconColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchButtonIconHoverColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchButtonStyle
import co.galtefen.alsma.data.model.form.style.search.SearchButtonWidthStyle
import co.galtefen.alsma.data.model.form.style.security.SymbolsToAsterisksStyle
import co.galtefen.alsma.data.model.form.style.separate_entry.AutoSubmitStyle
import co.galtefen.alsma.data.model.form.style.separate_entry.SpacesCountStyle
import co.galtefen.alsma.data.model.form.style.separate_entry.SymbolsPerSpaceStyle
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuArrowColorStyle
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuDivider
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuSeparatorColorStyle
import co.galtefen.alsma.data.model.form.style.stream.StreamIdStyle
import co.galtefen.alsma.data.model.form.style.stream.StreamTypeStyle
import co.galtefen.alsma.data.model.form.style.stream.StreamWidgetBgColor
import co.galtefen.alsma.data.model.form.style.stream.StreamWidgetBubbleColor
import co.galtefen.alsma.data.model.form.style.text.CaseStyle
import co.galtefen.alsma.data.model.form.style.text.FontSize
import co.galtefen.alsma.data.model.form.style.text.FormTitleStyle
import co.galtefen.alsma.data.model.form.style.text.HintResourceStyle
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle
import co.galtefen.alsma.data.model.form.style.text.TextColorStyle
import co.galtefen.alsma.data.model.form.style.text.TextSizeStyle
import co.galtefen.alsma.data.model.form.style.title.IconLabelSpaceStyle
import co.galtefen.alsma.data.model.form.style.video.AllowFullScreenStyle
import co.galtefen.alsma.data.model.form.style.video.HideVideoControlsStyle
import co.galtefen.alsma.data.model.form.style.video.LoopStyle
import co.galtefen.alsma.data.model.form.style.video.MixedPlayStyle
import co.galtefen.alsma.data.model.form.style.video.MutedStyle
import co.galtefen.alsma.data.model.form.style.video.PlaysInlineStyle
import co.galtefen.alsma.data.model.form.style.video.VideoAutoPlayStyle
import co.galtefen.alsma.data.model.form.style.video.VideoControlsStyle
import co.galtefen.alsma.data.model.form.style.wow.CommonFieldsStyle
import co.galtefen.alsma.data.model.form.style.wow.ContextMenuStyle
import co.galtefen.alsma.data.model.form.style.wow.DisplayViewId
import co.galtefen.alsma.data.model.form.style.wow.DoNotCacheDynamicData
import co.galtefen.alsma.data.model.form.style.wow.DoNotSendExplore
import co.galtefen.alsma.data.model.form.style.wow.EventIdStyle
import co.galtefen.alsma.data.model.form.style.wow.FlagsAndExtension
import co.galtefen.alsma.data.model.form.style.wow.GroupTabsStyle
import co.galtefen.alsma.data.model.form.style.wow.HideAddPaymentMethodStyle
import co.galtefen.alsma.data.model.form.style.wow.ImageGalleryToSublineStyle
import co.galtefen.alsma.data.model.form.style.wow.MathFunctionStyle
import co.galtefen.alsma.data.model.form.style.wow.MoviesScheduleStyle
import co.galtefen.alsma.data.model.form.style.wow.RealMatrixStyle
import co.galtefen.alsma.data.model.form.style.wow.SendGaEventStyle
import co.galtefen.alsma.data.model.form.style.wow.ShowResultOnlyStyle
import co.galtefen.alsma.data.model.form.style.wow.ShowSuccessfullyPopupAfterSubmitStyle
import co.galtefen.alsma.data.model.form.style.wow.StringToQrStyle
import co.galtefen.alsma.data.model.form.style.wow.SubmitAfterAuthStyle
import co.galtefen.alsma.data.model.form.style.wow.SubmitToSelectorStyle
import co.galtefen.alsma.data.model.form.style.wow.TabTypeStyle
import co.galtefen.alsma.data.model.form.style.wow.TicketOnlyAccessStyle
import co.galtefen.alsma.data.model.form.style.wow.ValueCopyBtn
import co.galtefen.alsma.data.model.form.style.wow.ValueIDFromMainKeyStyle

/**
 * Holds the table as a Kotlin object, so one instance exists and the map is built once, when the
 * object is first accessed. After that, every reader shares the same map. There are no methods;
 * callers read styles directly.
 */
object StylesMap {
    /**
     * Built with mapOf, which keeps entries in the order they are written. If a key repeats, only
     * its last pair is kept. "top_bar_border_color" and "top_bar_border_size" are first paired
     * with LineColor and LineSize and later with TopBarBorderColor and TopBarBorderSize, so they
     * resolve to the later two, and reordering those lines changes the result. Several names are
     * aliases for one class: "color" and "text_color" both resolve to TextColorStyle, and
     * "line_height", "font_line_height" and "title_line_height" all resolve to
     * LineHeightMultiplierStyle. The Class<out IStyle> type makes the compiler reject any value
     * that does not implement IStyle.
     */
    val styles: Map<String, Class<out IStyle>> = mapOf("font_size" to FontSize::class.java,
            "link_only" to OnlyLink::class.java,
            "no_label" to NoLabelStyle::class.java,
            "survey" to SurveyStyle::class.java,
            "forced_editable" to ForcedEditableStyle::class.java,
            "show_title" to ShowTitleStyle::class.java,
            "form_bg_picture" to BackgroundImageStyle::class.java,
            "color" to TextColorStyle::class.java,
            "form_title" to FormTitleStyle::class.java,
            "field_position" to FieldPositionStyle::class.java,

            "pic_upload" to UploadPicStyle::class.java,
            "grayed" to GrayedStyle::class.java,
            "pic_upload_text" to PicUploadTextStyle::class.java,
            "pic_upload_supported_extension_text" to PicUploadTextSupportedExtensionsStyle::class.java,
            "pic_upload_max_size_text" to PicUploadTextMaxSizeStyle::class.java,
            "pic_upload_icon" to PicUploadIconStyle::class.java,

            "bg_color" to BackgroundColor::class.java,
            "bg_repeat" to BackgroundRepeat::class.java,
            "bg_size" to BackgroundSize::class.java,
            "border_color" to BorderColor::class.java,
            "border_size" to BorderSize::class.java,
            "line_color" to LineColor::class.java,
            "top_bar_border_color" to LineColor::class.java,
            "line_size" to LineSize::class.java,
            "top_bar_border_size" to LineSize::class.java,
            "without_context" to WithoutContext::class.java,
            "do_not_pass_context" to WithoutContext::class.java,
            "need_auth" to NeedAuth::class.java,
            "title" to TitleStyle::class.java,
            "countdown" to CountdownTimerStyle::class.java,
            "countdown_text" to CountdownTimerTextStyle::class.java,
            "slogan_color" to SloganTextColorStyle::class.java,
            "leave_network" to LeaveNetworkStyle::class.java,
            "hide_search" to HideSearchStyle::class.java,
            "sticky_menu_item" to StickyMenuStyle::class.java,


            //================top-menu=================
            "top_bar_border_color" to TopBarBorderColor::class.java,
            "top_bar_border_size" to TopBarBorderSize::class.java,

            //================style-text================
            "font_weight" to FontWeight::class.java,
            "font_style" to FontStyle::class.java,
            "font_type" to FontTypeStyle::class.java,
            "text_decoration" to TextDecoration::class.java,

            "top_bar_bg_color" to BgColor::class.java,
            "no_space_bg" to NoSpace::class.java,

            //=================style-btn================
            "btn_bg_color" to BtnBgColor::class.java,
            "btn_border_color" to BtnBorderColor::class.java,
            "btn_border_size" to BtnBorderSize::class.java,
            "btn_text_color" to BtnTextColor::class.java,
            "btn_font_size" to BtnFontSize::class.java,
            "btn_font_style" to BtnFontStyle::class.java,
            "btn_font_weight" to BtnFontWeight::class.java,
            "btn_font_decoration" to BtnFontDecoration::class.java,

            "list_bg_color" to ListBackgroundColor::class.java,
            "list_separator_color" to ListSeparatorColor::class.java,

            "title_font_size" to TitleFontSize::class.java,
            "title_color" to AdTitleColor::class.java,
            "text_align" to TextAlign::class.java,

            "sandwich" to Sandwich::class.java,
            "space_round_corners" to RoundCorners::class.java,

            "navigation_dots" to NavigationDotsStyle::class.java,
            "no_bar" to NoBarStyle::class.java,
            "active_navigation_color" to ActiveNavigationColor::class.java,
            "bar_color" to IndicatorBackgroundColor::class.java,
            "bar_border_color" to IndicatorDividerColor::class.java,
            "navigation_color" to NavigationColor::class.java,

            "no_shadow" to NoShadowStyle::class.java,
            "full_width" to FullWidthStyle::class.java,
            "header_top" to HeaderTopStyle::class.java,
            "items_per_space" to ItemsPerSpace::class.java,
            "fill_bg" to FillBg::class.java,
            "to_sidemenu" to ToSideMenu::class.java,
            "images_thumbnail_hd" to ImageQualityStyle::class.java,

            "person_to_context" to PersonToContext::class.java,
            "social_network" to SocialNetworkStyle::class.java,
            "close_after_submit" to CloseAfterSubmitStyle::class.java,
            "popup_warning" to PopupWarning::class.java,

            "badge" to BadgeStyle::class.java,
            "refresh" to RefreshStyle::class.java,

            "list_item_open" to ListItemOpenStyle::class.java,
            "unread_color" to UnreadColorStyle::class.java,
            "unread_color_dark" to UnreadColorDarkStyle::class.java,
            "stream_id" to StreamIdStyle::class.java,
            "stream_widget_streamtype" to StreamTypeStyle::class.java,
            "stream_widget_bgcolor" to StreamWidgetBgColor::class.java,
            "stream_widget_bubblecolor" to StreamWidgetBubbleColor::class.java,

            "no_top_bar" to NoTopBarStyle::class.java,
            "non_clicable" to NonClickableStyle::class.java,
            "clickable" to ClickableStyle::class.java,
            "grid_view_tile_default_width" to DefaultColumnCountStyle::class.java,
            "grid_view_tile_default_height" to DefaultRowCountStyle::class.java,
            "h_proportion" to HProportionStyle::class.java,
            "v_proportion" to VProportionStyle::class.java,

            "click_to_select" to ClickToSelectStyle::class.java,

            "left_label" to LeftLabelStyle::class.java,
            "hint_text" to HintResourceStyle::class.java,
            NoTopBarAndTitle.NAME to NoTopBarAndTitle::class.java,

            "navigation" to NavigationStyle::class.java,
            "cache_data" to CacheStyle::class.java,
            "search_with_qr" to WithQrSearchStyle::class.java,
            "string_to_qrcode" to StringToQrStyle::class.java,

            "bottom_bar_height" to BottomBarHeightStyle::class.java,
            "directly_download" to DirectlyDownload::class.java,
            "z_index" to ZIndexStyle::class.java,
            "space_normal_bg_color" to SpaceNormalBGColor::class.java,
            "grid_columns" to GridColumnsStyle::class.java,
            "enable_zoom" to EnableZoomStyle::class.java,
            "pivotal_point" to PivotalPointStyle::class.java,
            "rich_text" to RichTextStyle::class.java,
            "hide_this_item" to HideThisItemStyle::class.java,
            "big_qr_code_button" to BigQrButtonStyle::class.java,

            "data_source" to DiagramDataSourceStyle::class.java,
            "data_value_color" to DataValueColor::class.java,
            "chart_type" to ChartTypeStyle::class.java,
            "filter_source" to FilterSourceStyle::class.java,

            "auto-dropdown" to AutoDropdown::class.java,
            "label_is_invisible" to LabelIsInvisibleStyle::class.java,

            "group_fields_to_screen" to GroupFieldsToScreen::class.java,

            "radiobuttons_fill" to RadioButtonsFillStyle::class.java,
            "radiobuttons_active_fill" to RadioButtonsActiveFillStyle::class.java,
            "radiobuttons_selected_fill" to RadioButtonsActiveFillStyle::class.java,
            "radiobuttons_disabled_fade" to RadioButtonsDisabledFadeStyle::class.java,
            "radiobuttons_active_color" to RadioButtonsActiveColorStyle::class.java,
            "radiobuttons_border" to RadioButtonsBorderStyle::class.java,
            "radiobuttons_font_weight" to RadioButtonsFontWeightStyle::class.java,
            "radiobuttons_font_size" to RadioButtonsFontSizeStyle::class.java,
            "radiobuttons_font_color" to RadioButtonsFontColorStyle::class.java,
            "radiobuttons_selected_font_color" to RadioButtonsSelectedFontColorStyle::class.java,
            "radiobuttons_brick" to RadioButtonsBrickStyle::class.java,
            "radiobuttons_height" to RadioButtonHeightStyle::class.java,

            "actionbuttons_brick" to ActionButtonBrick::class.java,
            "actionbuttons_backgroundcolor" to ActionButtonBgColor::class.java,
            "actionbuttons_fontcolor" to ActionButtonFontColor::class.java,
            "actionbuttons_text_color" to ActionButtonFontColor::class.java,
            "actionbuttons_bordercolor" to ActionButtonBorderColor::class.java,
            "actionbuttons_selectedcolor" to ActionButtonSelectedBgColor::class.java,

            "actionbutton_width" to ActionButtonWidth::class.java,

            "icon_without_title" to IconWithoutTitle::class.java,

            "data_format" to DataFormatStyle::class.java,
            "net_param_monospace_font" to NetParamMonospaceFontStyle::class.java,
            "default_preset" to DefaultPresetStyle::class.java,
            "data_value_order" to DataValueOrderStyle::class.java,
            "time_format" to TimeFormatStyle::class.java,
            "all_data_total" to AllDataTotalStyle::class.java,
            "chart_color_range" to ChartColorRangeStyle::class.java,

            "reload" to ReloadStyle::class.java,
            "hide_title" to HideTitle::class.java,

            "modal_gallery" to ModalGalleryStyle::class.java,

            "filters_top" to TopFilter::class.java,
            "qr_button" to QRButtonStyle::class.java,

            "actionbuttons_only_dot" to ActionButtonOnlyDotStyle::class.java,
            "actionbuttons_dot" to ActionButtonDotStyle::class.java,

            "h_align" to HAlignStyle::class.java,
            "v_align" to VAlignStyle::class.java,

            "container_padding" to ContainerPaddingStyle::class.java,
            "content_padding" to ContentPaddingStyle::class.java,
            "label_padding" to LabelPaddingStyle::class.java,
            "title_padding" to LabelPaddingStyle::class.java,

            "container_margin" to ContainerMarginStyle::class.java,
            "value_margin" to ValueMarginStyle::class.java,
            "content_margin" to ContentMarginStyle::class.java,
            "label_margin" to LabelMarginStyle::class.java,
            "title_margin" to LabelMarginStyle::class.java,
            "grid_item_margin" to GridItemMargin::class.java,

            "text_size" to TextSizeStyle::class.java,
            "explore_data_to_text" to ExploreDataToText::class.java,
            "img_contain" to ImgContainStyle::class.java,

            "text_color" to TextColorStyle::class.java,
            "font_case" to CaseStyle::class.java,

            "br_border" to BorderDecoration::class.java,

            "side_menu_separator_color" to SideMenuSeparatorColorStyle::class.java,
            "parent_menu_item_arrow_color" to SideMenuArrowColorStyle::class.java,
            "horizontally" to HorizontalListStyle::class.java,
            "horizontally_dullscroll" to HorizontallyDullScroll::class.java,

            "preload" to PreloadDataStyle::class.java,
            "onclick_link" to OnClickLinkStyle::class.java,
            "contentcropping_bottom_fade" to ContentCroppingBottomFadeStyle::class.java,

            "img_aspect_fit" to ImageFitStyle::class.java,
            "img_aspect_fill" to ImageFillStyle::class.java,

            "child_menu_inlist" to ChildMenuInListStyle::class.java,

            "label_border" to LabelBorderStyle::class.java,
            "container_border" to ContainerBorderStyle::class.java,
            "content_border" to ContentBorderStyle::class.java,

            "side_menu_divider" to SideMenuDivider::class.java,

            "content_prefix" to PrefixStyle.ContentPrefixStyle::class.java,
            "label_prefix" to PrefixStyle.LabelPrefixStyle::class.java,

            "line_clamp" to LineClampStyle::class.java,

            "actionbutton_round_corner" to ActionButtonRoundCornerStyle::class.java,

            "hide_element" to HideElement::class.java,
            "line_height" to LineHeightMultiplierStyle::class.java,
            "font_line_height" to LineHeightMultiplierStyle::class.java,
            "title_line_height" to LineHeightMultiplierStyle::class.java,

            "reset_margin" to ResetMarginStyle::class.java,
            "reset_padding" to ResetPaddingStyle::class.java,

            "fill_bg_shadow" to FillBgShadow::class.java,
            "fill_bg_border" to FillBgBorder::class.java,
            "img_cover" to ImageCover::class.java,
            "img_circle" to ImageCircle::class.java,
            "inner_margin" to InnerMarginStyle::class.java,
            "top_margin" to TopMarginStyle::class.java,
            "html_symbol" to HtmlSymbol::class.java,

            "image_background" to ImageBackgroundStyle::class.java,
            "submit_to_selector" to SubmitToSelectorStyle::class.java,

            "show_successfully_popup_after_submit" to ShowSuccessfullyPopupAfterSubmitStyle::class.java,
            "forward_filters" to ForwardFiltersStyle::class.java,
            "title_bg_border" to TitleBgBorder::class.java,
            "bg_border" to BgBorder::class.java,
            "bg_border_hover" to BgBorderHover::class.java,
            "title_bg_color" to TitleBgColor::class.java,
            "download_only" to DownloadOnlyStyle::class.java,
            "forward_fields" to ForwardFieldsStyle::class.java,

            "field_label_editable" to FieldLabelEditable::class.java,
            "hide_if_empty_fields" to HideIfEmptyFieldsStyle::class.java,
            "show_if_empty_fields" to ShowIfEmptyFieldsStyle::class.java,
            "submit_current_form" to SubmitCurrentFormStyle::class.java,
            "actionbutton_line_height" to ActionButtonLineHeightStyle::class.java,
            "show_if_field" to ShowIfField::class.java,
            "show_if_value" to ShowIfValue::class.java,
            "actionbuttons_border_size" to ActionButtonBorderSize::class.java,
            "actionbuttons_container_padding" to ActionButtonContainerPadding::class.java,
            "actionbuttons_container_margin" to ActionButtonContainerMargin::class.java,
            "actionbuttons_font_size" to ActionButtonFontSize::class.java,
            "actionbuttons_font_weight" to ActionButtonFontWeight::class.java,
            "actionbuttons_font_case" to ActionButtonFontCase::class.java,
            "label_with_line_on_sides" to LabelWithLinesOnSides::class.java,
            "value_copy_btn" to ValueCopyBtn::class.java,
            "movies_schedule" to MoviesScheduleStyle::class.java,
            "filter_in_modal" to FilterInModalStyle::class.java,
            "show_fromdate_only" to ShowFromDateOnlyStyle::class.java,
            "checkbox_container_margin" to CheckboxContainerMargin::class.java,
            "checkbox_mark" to CheckboxMark::class.java,
            "checkbox_shape" to CheckboxShape::class.java,
            "checkbox" to CheckboxStyle::class.java,
            "checkbox_active_color" to CheckboxActiveColorStyle::class.java,
            "checkbox_default_color" to CheckboxDefaultColorStyle::class.java,
            "do_not_cache_dynamic_data" to DoNotCacheDynamicData::class.java,
            "actionbuttons_text_align" to ActionButtonTextAlign::class.java,
            "checkbox_size" to CheckboxSizeStyle::class.java,
            "movies_dockbro" to RealMatrixStyle::class.java,
            "display_view_id" to DisplayViewId::class.java,

            "set_filter_child_view_click" to FilterChildViewClick::class.java,

            "video_autoplay" to VideoAutoPlayStyle::class.java,
            "loop" to LoopStyle::class.java,
            "muted" to MutedStyle::class.java,
            "video_controls" to VideoControlsStyle::class.java,
            "mixed_play" to MixedPlayStyle::class.java,
            "playsinline" to PlaysInlineStyle::class.java,
            "date_only" to DateOnlyStyle::class.java,
            "bg_border_shadow" to BgBorderShadowStyle::class.java,
            "reload_after_submit" to ReloadAfterSubmitStyle::class.java,
            "dataname_in_macros" to DataNameInMacrosStyle::class.java,
            "confirmation_text" to ConfirmationTextStyle::class.java,
            "ticket_only_access" to TicketOnlyAccessStyle::class.java,
            "event" to EventIdStyle::class.java,

            "image_gallery_to_subline" to ImageGalleryToSublineStyle::class.java,
            "background_position" to BackgroundPositionStyle::class.java,
            "label_width" to LabelWidthStyle::class.java,
            "context_menu" to ContextMenuStyle::class.java,

            "bottom_bar_bg_color" to BottomBarBgColor::class.java,
            "bottom_bar_border_color" to BottomBarBorderColor::class.java,
            "do_not_send_explore" to DoNotSendExplore::class.java,
            "list_dots" to ListDotsStyle::class.java,
            "list_dots_rounded" to ListDotsRoundedStyle::class.java,
            "list_dots_color" to ListDotsColorStyle::class.java,
            "list_dots_size" to ListDotsSizeStyle::class.java,
            "tab_type" to TabTypeStyle::class.java,
            "group_tabs" to GroupTabsStyle::class.java,
            "radiobuttons_string" to RadioButtonsStringStyle::class.java,
            "time_only" to TimeOnlyStyle::class.java,
            "show_result_only" to ShowResultOnlyStyle::class.java,
            "common_fields" to CommonFieldsStyle::class.java,
            "math_function" to MathFunctionStyle::class.java,
            "actionbuttons_counter_value_color" to ActionButtonCounterValueColorStyle::class.java,
            "value_id_from_main_key" to ValueIDFromMainKeyStyle::class.java,
            "submit_after_auth" to SubmitAfterAuthStyle::class.java,
            "hide_video_controls" to HideVideoControlsStyle::class.java,
            "allowfullscreen" to AllowFullScreenStyle::class.java,
            "replace_value_with_color_sample" to ReplaceValueWithColorStyle::class.java,
            "color_sample_size" to ColorSampleSizeStyle::class.java,
            "color_sample_border" to ColorSampleBorderStyle::class.java,
            "radiobuttons_active_border_color" to RadioButtonsActiveBorderStyle::class.java,
            "radiobuttons_selected_border_color" to RadioButtonsSelectedBorderStyle::class.java,
            "send_ga_event" to SendGaEventStyle::class.java,
            "hide_branding_serach_line" to HideBrandingSearchLineStyle::class.java,
            "right_label" to RightLabelStyle::class.java,
            "preselected" to PreselectedStyle::class.java,
            "allow_blank_value" to AllowBlankValueStyle::class.java,

            "pass_item_id" to PassItemId::class.java,

            "quantity_selection" to QuantitySelectorStyle::class.java,
            "icon_label_space" to IconLabelSpaceStyle::class.java,
            "flags_and_extensions" to FlagsAndExtension::class.java,

            "hide_add_payment_method" to HideAddPaymentMethodStyle::class.java,
            "validation_pattern" to ValidationPatternStyle::class.java,
            "spaces_count" to SpacesCountStyle::class.java,
            "digits_only" to DigitsOnlyStyle::class.java,
            "numeric" to EditTextNumberStyle::class.java,

            "symbols_per_space" to SymbolsPerSpaceStyle::class.java,
            "auto_submit" to AutoSubmitStyle::class.java,

            "no_form_title" to NoFormTitleStyle::class.java,
            "hidden_field" to HiddenFieldStyle::class.java,
            "hide_view_title" to HideViewTitleStyle::class.java,

            "search_button" to SearchButtonStyle::class.java,
            "search_button_bg_color" to SearchButtonBgColorStyle::class.java,
            "search_button_bg_hover_color" to SearchButtonHoverBgColorStyle::class.java,
            "search_button_icon_color" to SearchButtonIconColorStyle::class.java,
            "search_button_icon_hover_color" to SearchButtonIconHoverColorStyle::class.java,
            "search_button_width" to SearchButtonWidthStyle::class.java,

            "img_width" to ImgWidthStyle::class.java,
            "img_height" to ImgHeightStyle::class.java,
            "viewport_min_width" to  ViewportMinWidthStyle::class.java,
            "hide_label" to HideLabelStyle::class.java,

            "scrollable" to ScrollableStyle::class.java,
            "dots_margin" to DotsMarginStyle::class.java,
            "show_view_in_iframe" to ShowViewInIframe::class.java,
            "hide_popup_control_ui" to HidePopupControlUIStyle::class.java,
            "force_disable_edit" to ForceDisableEditStyle::class.java,

            "drop-down" to DropDownStyle::class.java,
            "drop-down_min_height" to DropDownMinHeightStyle::class.java,
            "drop-down_max_height" to DropDownMaxHeightStyle::class.java,
            "drop-down_width" to DropDownWidthStyle::class.java,
            "drop-down_bg_color" to DropDownBGColorStyle::class.java,
            "drop-down_text_color" to DropDownTextColorStyle::class.java,
            "drop-down_text_color_active" to DropDownTextColorActiveStyle::class.java,
            "drop-down_bg_border" to DropDownBgBorderStyle::class.java,
            "drop-down_text_padding" to DropDownTextPaddingStyle::class.java,
            "drop-down_arrow" to DropDownArrowStyle::class.java,

            "icon_margin" to IconMarginStyle::class.java,
            "select_on_the_map" to SelectOnTheMapStyle::class.java,
            "advanced_addressable" to AdvancedAddressableStyle::class.java,
            "address_format" to AddressFormatStyle::class.java,
            "append_to_dt" to AppendToDtStyle::class.java,

            "input_border" to InputBorderStyle::class.java,
            "input_bg" to InputBGColorStyle::class.java,
            "input_text_color" to InputTextColorStyle::class.java,
            "input_padding" to InputPaddingStyle::class.java,
            "input_text_size" to InputTextSizeStyle::class.java,
            "input_font_weight" to InputFontWeightStyle::class.java,
            "input_line_height" to InputLineHeightStyle::class.java,
            "input_font" to InputFontNameStyle::class.java,

            "group_item_margin" to GroupItemMarginStyle::class.java,

            "filters_left" to FiltersLeftStyle::class.java,
            "menu_item_with_image_aligned_to_right" to MenuItemWithImageAlignedToRight::class.java,
            "hide_top_filters" to HideTopFiltersStyle::class.java,
            "default_filters_compact_layout" to DefaultFiltersCompactLayoutStyle::class.java,

            "searchbar_background_color" to SearchBarBGColorStyle::class.java,
            "searchbar_border_color" to SearchBarBorderColorStyle::class.java,
            "searchbar_font_color" to SearchBarFontColorStyle::class.java,
            "searchbar_alternative_text_color" to SearchBarAlternativeTextColorStyle::class.java,
            "searchbar_alternative_accent_color" to SearchBarAlternativeAccentColorStyle::class.java,
            "searchbar_accent_color" to SearchBarAccentColorStyle::class.java,

            "solid_dots" to SolidDotsStyle::class.java,

            "direction" to DirectionStyle::class.java,

            "symbols_to_asterisks" to SymbolsToAsterisksStyle::class.java,

            "hint_icon" to HintIconStyle::class.java,

            "forced_view" to ForcedViewStyle::class.java,

            "main_menu_item_separator" to MainMenuItemSeparatorStyle::class.java,
            "main_menu_item_separator_border" to MainMenuItemSeparatorBorderStyle::class.java,
            "main_menu_item_separator_padding" to MainMenuItemSeparatorPaddingStyle::class.java,
            "main_menu_item_separator_margin" to MainMenuItemSeparatorMarginStyle::class.java,
            "prevent_redirect_and_show_image_modal" to PreventRedirectAndShowImageModalStyle::class.java)
}
