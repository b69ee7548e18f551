/*
 * Gives each Android data binding variable or observable property name a small int id, the kind
 * passed to calls such as setVariable and notifyPropertyChanged. The 387 ids run from 0 to 386
 * with no gaps, in ascending order of field name compared character by character, so every id is
 * unique and only marks the name's place in this list. These ids are their own numbering, apart
 * from the Android resource ids held in the R classes. Each field is a compile-time constant, so
 * Java copies its value into every class that reads it, and those classes must be recompiled when
 * a value changes.
 */
package co.galtefen;

/**
 * A holder of constants only: nothing here is read or written at run time, and there are no
 * methods, so its whole contract is the name-to-number table below. Code should refer to the field
 * names, not the literal numbers. A number only says where its name falls in the sorted list, and
 * adding or removing a name would move every later entry.
 */
public class BR {
  /**
   * Id 0 is the value Android data binding treats as "all properties", so passing it to a
   * property-change notification refreshes every binding on that observable, not one field. It
   * sorts first because '_' (95) comes before any lowercase letter such as 'a' (97).
   */
  public static final int _all = 0;

  public static final int acceptDeclineVisibility = 1;

  public static final int action = 2;

  public static final int actionClickListener = 3;

  public static final int active = 4;

  public static final int activity = 5;

  public static final int adapter = 6;

  public static final int addButtonDrawable = 7;

  public static final int addClickListener = 8;

  public static final int addIconWidth = 9;

  public static final int addressFrom = 10;

  public static final int addressLine = 11;

  public static final int addressText = 12;

  public static final int addressTo = 13;

  /**
   * Holds id 14 and is separate from sr (318) further down. Binding to one of these names never
   * updates a variable declared under the other.
   */
  public static final int alterantiveSr = 14;

  public static final int alwaysHidden = 15;

  public static final int answerClickListener = 16;

  public static final int appBgColor = 17;

  public static final int arrowColor = 18;

  public static final int attachment = 19;

  public static final int attrText = 20;

  public static final int autoValidateText = 21;

  public static final int averageValue = 22;

  public static final int backClickListener = 23;

  public static final int background = 24;

  public static final int backgroundDrawable = 25;

  /**
   * bgColor (26) and bg_color (27) are two separate ids. The name with 'C' (67) sorts before the
   * one with '_' (95), so a layout variable must use the exact spelling that matches the field it
   * expects.
   */
  public static final int bgColor = 26;

  public static final int bg_color = 27;

  public static final int bigButtonVisibility = 28;

  public static final int borderColor = 29;

  public static final int bottomUnread = 30;

  public static final int brandItem = 31;

  public static final int brickText = 32;

  public static final int brief = 33;

  public static final int buttonText = 34;

  public static final int calendarViewModel = 35;

  public static final int callPictureVisiblility = 36;

  public static final int canAdd = 37;

  public static final int cancelClickListener = 38;

  public static final int chatActivity = 39;

  public static final int checked = 40;

  public static final int checkedBg = 41;

  public static final int chosenTextColor = 42;

  public static final int circleOutline = 43;

  public static final int circleOutlineProvider = 44;

  public static final int clearBtnVisible = 45;

  public static final int clickListener = 46;

  public static final int clickable = 47;

  public static final int collapsed = 48;

  /**
   * config (49) and configuration (50) are separate ids. The shorter name is a prefix of the
   * longer one, so it sorts, and is numbered, first.
   */
  public static final int config = 49;

  public static final int configuration = 50;

  public static final int containerBgColor = 51;

  public static final int containerClickListener = 52;

  public static final int containerVisibility = 53;

  public static final int controlsListener = 54;

  public static final int countdownVisible = 55;

  public static final int country = 56;

  public static final int countryCode = 57;

  public static final int currentAnimationProgress = 58;

  public static final int currentContentType = 59;

  public static final int currentItem = 60;

  public static final int currentMenuItem = 61;

  public static final int customTextColor = 62;

  public static final int customValueSet = 63;

  public static final int darkModeEnable = 64;

  public static final int data = 65;

  public static final int date = 66;

  public static final int days = 67;

  public static final int declineClickListener = 68;

  public static final int decoration = 69;

  public static final int defaultTextColor = 70;

  public static final int defaultTint = 71;

  public static final int defaultTypeFace = 72;

  public static final int delClickListener = 73;

  public static final int deleteClickListener = 74;

  public static final int deleteMode = 75;

  public static final int dimensionCompanion = 76;

  public static final int downloadClickListener = 77;

  public static final int drawableEnd = 78;

  public static final int drawableStart = 79;

  public static final int dropDown = 80;

  public static final int editMode = 81;

  public static final int email = 82;

  public static final int emptyConfiguration = 83;

  public static final int enabled = 84;

  public static final int entity = 85;

  public static final int error = 86;

  public static final int errorText = 87;

  public static final int eventTimeRange = 88;

  public static final int eventsListener = 89;

  public static final int exploreListener = 90;

  public static final int filterId = 91;

  public static final int filterParam = 92;

  public static final int filterParameters = 93;

  public static final int filterSelectedListener = 94;

  public static final int filtersState = 95;

  public static final int finishClickListener = 96;

  public static final int firstInLevel = 97;

  public static final int firstInRoot = 98;

  public static final int firstInSection = 99;

  public static final int fontName = 100;

  public static final int forgotClickListener = 101;

  public static final int glide = 102;

  public static final int gotItText = 103;

  public static final int grandTotalLine = 104;

  public static final int gravity = 105;

  public static final int groupHeader = 106;

  public static final int hasAction = 107;

  public static final int hasAdd = 108;

  public static final int hasAddButton = 109;

  public static final int hasAttachments = 110;

  public static final int hasAutoValidateOption = 111;

  public static final int hasCalendarEvent = 112;

  public static final int hasCall = 113;

  public static final int hasEditMode = 114;

  public static final int hasEmojis = 115;

  public static final int hasFiltersButton = 116;

  public static final int hasImage = 117;

  public static final int hasLangMenu = 118;

  public static final int hasLeft = 119;

  public static final int hasLeftLabel = 120;

  public static final int hasNavigation = 121;

  public static final int hasOngoingCall = 122;

  public static final int hasPaymentOptionsBlock = 123;

  public static final int hasPredefined = 124;

  public static final int hasQrScan = 125;

  public static final int hasRight = 126;

  public static final int hasSticky = 127;

  public static final int hasThirdPartyRegistration = 128;

  public static final int hasThirdPartySignIn = 129;

  public static final int hasTitle = 130;

  public static final int hasTurtleStyle = 131;

  public static final int height = 132;

  public static final int hideBrief = 133;

  public static final int hideRatings = 134;

  public static final int hideSearch = 135;

  public static final int hideSeparator = 136;

  public static final int hideSpeakers = 137;

  public static final int hided = 138;

  public static final int hint = 139;

  public static final int holder = 140;

  public static final int hours = 141;

  public static final int icon = 142;

  public static final int iconFrom = 143;

  public static final int iconImage = 144;

  public static final int iconLabelSpace = 145;

  public static final int iconTo = 146;

  public static final int image = 147;

  public static final int imagePlaceholder = 148;

  public static final int imageRequest = 149;

  public static final int inEditListMode = 150;

  public static final int indicatorDrawableResource = 151;

  public static final int info = 152;

  public static final int infoLine = 153;

  public static final int inputTextHint = 154;

  public static final int isAddedFiles = 155;

  public static final int isCancelIconVisible = 156;

  public static final int isChecked = 157;

  public static final int isClearVertPadding = 158;

  public static final int isClickable = 159;

  public static final int isComposerBtnVisible = 160;

  public static final int isEmptyResults = 161;

  public static final int isExpanded = 162;

  public static final int isFirst = 163;

  public static final int isFrameVisible = 164;

  public static final int isGalleryToSublineEnabled = 165;

  public static final int isHideBrandingSearchLine = 166;

  public static final int isHideIcon = 167;

  public static final int isHintBtnVisible = 168;

  public static final int isHorizontal = 169;

  public static final int isIconWithoutTitle = 170;

  public static final int isImageVisible = 171;

  public static final int isLast = 172;

  public static final int isLeftLabel = 173;

  public static final int isLineVisible = 174;

  public static final int isMandatory = 175;

  public static final int isMapVisible = 176;

  public static final int isMixedLanguages = 177;

  public static final int isNoIndicator = 178;

  public static final int isNoTopBar = 179;

  public static final int isNoTopBarAndTitle = 180;

  public static final int isNotAtView = 181;

  public static final int isQrIcon = 182;

  public static final int isQrVisible = 183;

  public static final int isRightLabel = 184;

  public static final int isShowTextOnImage = 185;

  public static final int isTitleVisible = 186;

  public static final int isValueCopyBtn = 187;

  public static final int isVendor = 188;

  public static final int isVisible = 189;

  public static final int item = 190;

  public static final int itemClickListener = 191;

  /**
   * itemDecoration (192) and itemDecorations (193) differ only in the final 's'. Each is notified
   * and set on its own, so a change sent under one id leaves a variable bound to the other
   * unchanged.
   */
  public static final int itemDecoration = 192;

  public static final int itemDecorations = 193;

  public static final int itemImage = 194;

  public static final int itemText = 195;

  public static final int itemsCount = 196;

  public static final int label = 197;

  public static final int labelIsVisible = 198;

  public static final int labelText = 199;

  public static final int languageClickListener = 200;

  public static final int languageName = 201;

  public static final int languageNameLocal = 202;

  public static final int lastInLevel = 203;

  /**
   * This 204 belongs to the data binding numbering and has nothing to do with the RecyclerView
   * attribute of the same name, which is a resource id in the R classes. Passing one where the
   * other is expected would look up the wrong entry.
   */
  public static final int layoutManager = 204;

  public static final int leftImage = 205;

  public static final int leftText = 206;

  public static final int levelRelative = 207;

  public static final int lineColor = 208;

  public static final int lineTotalText = 209;

  public static final int lineType = 210;

  public static final int linkName = 211;

  public static final int listAdapter = 212;

  /**
   * listConfig (213) and listConfiguration (214) follow the same short-then-long pattern as config
   * and configuration, and as toolbarConfig and toolbarConfiguration below, and each pair keeps
   * two separate ids.
   */
  public static final int listConfig = 213;

  public static final int listConfiguration = 214;

  public static final int loadImagePlaceholder = 215;

  public static final int loadTopImage = 216;

  public static final int loginViewModel = 217;

  public static final int logoutViewModel = 218;

  public static final int maxValue = 219;

  public static final int mediaClickListener = 220;

  public static final int menuClickListener = 221;

  public static final int menuConfiguration = 222;

  public static final int menuItemClickListener = 223;

  public static final int message = 224;

  public static final int messageText = 225;

  public static final int minValue = 226;

  public static final int minutes = 227;

  public static final int modeProgress = 228;

  public static final int muteClickListener = 229;

  public static final int name = 230;

  public static final int nameText = 231;

  public static final int nested = 232;

  public static final int newContactHeaderVisibility = 233;

  public static final int newToText = 234;

  public static final int nextClickListener = 235;

  public static final int noAnswerVisibility = 236;

  public static final int noBarStyle = 237;

  public static final int noLabel = 238;

  public static final int noReply = 239;

  public static final int noTitle = 240;

  public static final int notificationCount = 241;

  public static final int numberText = 242;

  public static final int onBack = 243;

  public static final int onCancelAddFilesClickListener = 244;

  public static final int onClear = 245;

  public static final int onClick = 246;

  public static final int onClose = 247;

  public static final int onCopyClick = 248;

  public static final int onDeleteSymbolClickListener = 249;

  public static final int onFilesClickListener = 250;

  public static final int onGotIt = 251;

  public static final int onHome = 252;

  public static final int onLargeButtonClick = 253;

  public static final int onNext = 254;

  public static final int onPhotosClickListener = 255;

  public static final int onSearchSmilesClickListener = 256;

  public static final int onTakePhotoClickListener = 257;

  public static final int openDiscussionListener = 258;

  public static final int optionsText = 259;

  public static final int orderCountLine = 260;

  /**
   * Sorts after orderCountLine (260) because 'C' (67) comes before '_' (95) at the sixth
   * character. The same rule places bg_color after bgColor.
   */
  public static final int order_status_color = 261;

  public static final int order_status_text = 262;

  public static final int overrideWidth = 263;

  public static final int parentItem = 264;

  public static final int parentQuotedMessage = 265;

  public static final int paymentInfo = 266;

  public static final int paymentMethodName = 267;

  public static final int paymentName = 268;

  public static final int paymentSum = 269;

  public static final int pickClickListener = 270;

  public static final int pickMode = 271;

  public static final int picked = 272;

  public static final int placeholder = 273;

  public static final int preferences = 274;

  public static final int priceText = 275;

  public static final int qrVisible = 276;

  public static final int radioElementSelected = 277;

  public static final int radioElementText = 278;

  public static final int rating = 279;

  public static final int reSendClickListener = 280;

  public static final int registerViewModel = 281;

  public static final int removeListener = 282;

  public static final int removeSelectedText = 283;

  public static final int removeSelectedVisible = 284;

  public static final int replyListener = 285;

  public static final int request = 286;

  public static final int resendCodeMessage = 287;

  public static final int rightText = 288;

  public static final int scheduleItemId = 289;

  public static final int scrollListener = 290;

  /**
   * seachConfig (291), searchConfig (292), searchConfiguration (293) and searchViewConfiguration
   * (294) are four different ids. A change sent for one leaves bindings on the other three
   * untouched.
   */
  public static final int seachConfig = 291;

  public static final int searchConfig = 292;

  public static final int searchConfiguration = 293;

  public static final int searchViewConfiguration = 294;

  public static final int seconds = 295;

  public static final int selectClickListener = 296;

  public static final int selected = 297;

  public static final int selectedColor = 298;

  public static final int selectedText = 299;

  public static final int selectedTextColor = 300;

  public static final int selectedTint = 301;

  public static final int selectedTypeFace = 302;

  public static final int selectionMode = 303;

  public static final int sendClickListener = 304;

  public static final int separatorColor = 305;

  public static final int serviceName = 306;

  public static final int shipmentFee = 307;

  public static final int shipmentGroupClickListener = 308;

  public static final int showStatus = 309;

  public static final int showSubmitButton = 310;

  public static final int showTitle = 311;

  public static final int signInClickListener = 312;

  public static final int signUpClickListener = 313;

  public static final int skipClickListener = 314;

  public static final int sliderSelectorText = 315;

  public static final int sloganOnly = 316;

  public static final int smallButtonsVisibility = 317;

  /**
   * Id 318 is separate from alterantiveSr (14). The names share a suffix but not a prefix, so they
   * sort far apart.
   */
  public static final int sr = 318;

  public static final int srcCheckImage = 319;

  public static final int state = 320;

  public static final int statefulDrawable = 321;

  public static final int statefulTextColor = 322;

  public static final int statusBarColor = 323;

  public static final int statusColor = 324;

  public static final int statusMessage = 325;

  public static final int statusName = 326;

  public static final int statusReferenceId = 327;

  public static final int statusText = 328;

  public static final int stepName = 329;

  public static final int stepValue = 330;

  public static final int style = 331;

  /**
   * subTitleText (333) and subtitleText (337) differ only in the case of one letter, and they are
   * distinct ids. 'T' (84) sorts before 'l' (108), so subTitleText comes before subline1 (334),
   * while 't' (116) sorts after 'l', which puts subtitleText after sublineDateFlags (336).
   */
  public static final int subTitle = 332;

  public static final int subTitleText = 333;

  public static final int subline1 = 334;

  public static final int subline2 = 335;

  public static final int sublineDateFlags = 336;

  public static final int subtitleText = 337;

  public static final int tabSelectListener = 338;

  public static final int tableItem = 339;

  public static final int taxes = 340;

  public static final int text = 341;

  public static final int textColor = 342;

  public static final int textColorCR = 343;

  public static final int textSize = 344;

  public static final int textVisibility = 345;

  public static final int timerText = 346;

  public static final int timerVisible = 347;

  public static final int title = 348;

  public static final int titleImagePlaceholder = 349;

  /**
   * titleIsVisibile (350) and titleVisible (355) are separate ids, so a layout must use the name
   * its variable was declared with.
   */
  public static final int titleIsVisibile = 350;

  public static final int titleLeftImage = 351;

  public static final int titleName = 352;

  public static final int titleText = 353;

  public static final int titleTextColor = 354;

  public static final int titleVisible = 355;

  public static final int toggleListener = 356;

  public static final int toolbarBg = 357;

  /**
   * toolbarConfig (358) and toolbarConfiguration (359) are adjacent separate ids, following the
   * same short-before-long ordering as the config pairs above.
   */
  public static final int toolbarConfig = 358;

  public static final int toolbarConfiguration = 359;

  public static final int toolbarHeight = 360;

  public static final int toolbarStyle = 361;

  public static final int topFilterItemViewModel = 362;

  public static final int topPadding = 363;

  public static final int topUnread = 364;

  public static final int totalOrdersLine = 365;

  public static final int treeItem = 366;

  public static final int tryAgainClickListener = 367;

  public static final int typeInList = 368;

  public static final int unreadText = 369;

  public static final int user = 370;

  public static final int userValue = 371;

  /**
   * value (372) sorts before valueLabelText (373), valueText (374) and valueType (375) because a
   * name that is a prefix of another always comes first in this ordering.
   */
  public static final int value = 372;

  public static final int valueLabelText = 373;

  public static final int valueText = 374;

  public static final int valueType = 375;

  public static final int vendorName = 376;

  public static final int versionText = 377;

  public static final int viewClickListener = 378;

  public static final int viewModel = 379;

  public static final int viewState = 380;

  /**
   * visibility (381), visible (382) and isVisible (189) are three unrelated ids. isVisible sorts
   * among the "is" names, far from the other two.
   */
  public static final int visibility = 381;

  public static final int visible = 382;

  public static final int weekdays = 383;

  public static final int widgetPBVisibility = 384;

  public static final int willStartPlaying = 385;

  /**
   * The last and largest id, 386. With _all at 0 and no gaps, the class holds 387 distinct ids, so
   * any valid id here lies between 0 and 386 inclusive.
   */
  public static final int zipCode = 386;
}
