package co.galtefen;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;

/**
 * Holds the table that turns a numeric data-binding property id back into its name. The table sits
 * in a nested holder class, so it is built only when first used, not when this mapper is loaded.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps binding ids to their property names.
  private static class InnerBrLookup {
    /**
     * The capacity of 387 equals the number of entries below (ids 0 through 386), so filling the
     * table never grows the array. Ids are put in ascending order, so each put lands at the end of
     * the sorted key array and shifts nothing. The JVM runs the static block once, on first access
     * to sKeys, under its class-initialization lock. Concurrent first readers therefore see the
     * full table, and nothing shown writes to it afterwards.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(387);

    static {
      // Id 0 is reserved for "_all", the data-binding name that means every property of an
      // observable changed at once. Real property names start at 1.
      sKeys.put(0, "_all");
      // Ids run from 0 with no gaps, and the names are in ascending code-point order: uppercase
      // letters, then '_', then lowercase letters. A name's id is therefore its position in this
      // sorted list, and inserting or renaming a name renumbers every later entry. Putting the
      // same id twice replaces the earlier name without any error. Looking up an id outside 0 to
      // 386 with get() returns null.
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
      // "bg_color" follows "bgColor" because '_' sorts after 'C'. The two are distinct keys with
      // separate ids, and merging them would shift every id after this one.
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
      // "configuration" comes before "containerBgColor" because the names are compared character
      // by character, and 'f' sorts before 't'.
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
      // By the same underscore rule, "order_status_color" comes right after "orderCountLine", and
      // "order_status_text" follows it.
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
      sKeys.put(260, "orderCountLine");
      sKeys.put(261, "order_status_color");
      sKeys.put(262, "order_status_text");
      sKeys.put(263, "overrideWidth");
      sKeys.put(264, "parentItem");
      // "reSendClickListener" sorts before "registerViewModel" because uppercase 'S' comes before
      // lowercase 'g'.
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
      // "seachConfig" and "searchConfig" are different strings, so they are different properties
      // with their own ids. Changing either one's spelling changes where it sorts and the ids of
      // the entries around it.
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
      // "subTitleText" comes five places before "subtitleText" because 'T' sorts before 't'. They
      // are separate properties, as are "subTitle" and any lowercase variant.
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
      // This is the last id, 386, which is one less than the capacity given to the array. Adding
      // an entry after it means raising that capacity to keep the no-growth property. Adding one
      // earlier in the list means renumbering everything from that point on.
      sKeys.put(371, "userValue");
      sKeys.put(372, "value");
      sKeys.put(373, "valueLabelText");
      sKeys.put(374, "valueText");
      sKeys.put(375, "valueType");
      sKeys.put(376, "vendorName");
      sKeys.put(377, "versionText");
      sKeys.put(378, "viewClickListener");
      sKeys.put(379, "viewModel");
      sKeys.put(380, "viewState");
      sKeys.put(381, "visibility");
      sKeys.put(382, "visible");
      sKeys.put(383, "weekdays");
      sKeys.put(384, "widgetPBVisibility");
      sKeys.put(385, "willStartPlaying");
      sKeys.put(386, "zipCode");
    }
  }

}
