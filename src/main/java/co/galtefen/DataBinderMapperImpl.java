package co.galtefen;

import androidx.databinding.DataBinderMapper;

// Layout-ID constants that the data binding mapper uses to identify each layout resource.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The values form one dense run from 1 to 209, numbered in the order the constants are declared,
   * with no gaps and no repeats. Each value must stay distinct. Two constants sharing a number
   * could not be told apart, and as case labels in one switch the repeat would not compile.
   */
  private static final int LAYOUT_ACTIONSHEETMULTIPLESELECT = 1;

  private static final int LAYOUT_ACTIONSHEETSAVECANCELVIEWTYPE = 2;

  private static final int LAYOUT_ACTIONSHEETSINGLESELECT = 3;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYMEDIA = 5;

  private static final int LAYOUT_ACTIVITYNEWQRSCANNER = 6;

  private static final int LAYOUT_ACTIVITYPSEUDOLIVEVIDEO = 7;

  private static final int LAYOUT_ACTIVITYQRSCANNER = 8;

  private static final int LAYOUT_AUTOCOMPLETELISTITEM = 9;

  private static final int LAYOUT_AUTOCOMPLETELISTITEMBUTTON = 10;

  private static final int LAYOUT_BOTTOMSHEETSELECTACTIONPHOTO = 11;

  private static final int LAYOUT_BOTTOMSHEETSELECTCOUNTRY = 12;

  private static final int LAYOUT_CALENDARFILTERVIEW = 13;

  private static final int LAYOUT_CALLFRAGMENTNEW = 14;

  private static final int LAYOUT_CHATACTIVITYBUTTONVIEW = 15;

  private static final int LAYOUT_CHATBLOCKCONTACTS = 16;

  private static final int LAYOUT_CHATBOTTOMLIFTVIEW = 17;

  private static final int LAYOUT_CHATGROUPSLAYOUT = 18;

  private static final int LAYOUT_CHATGROUPSNEWREQUESTSLAYOUT = 19;

  private static final int LAYOUT_CHATLAYOUT = 20;

  private static final int LAYOUT_CHATTOOLBAR = 21;

  private static final int LAYOUT_CHATTOOLBARTITLEVIEWLAYOUT = 22;

  private static final int LAYOUT_CHATTOPLIFTVIEW = 23;

  private static final int LAYOUT_CHATUSERNEWREQUESTLAYOUT = 24;

  private static final int LAYOUT_COUNTDOWNVIEWLAYOUTMANAGER = 25;

  private static final int LAYOUT_DATESELECTORLAYOUT = 26;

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

  private static final int LAYOUT_DLGINCOMECALL = 42;

  private static final int LAYOUT_ENTITYFILTERVIEW = 43;

  private static final int LAYOUT_FILTERACTIONSHEET = 44;

  private static final int LAYOUT_FILTERENTITYVIEWCHECKBOX = 45;

  /**
   * FILTERSTUBVIEWHOLDER (46) comes before FILTERSGROUPSPACE (47), although a plain sort of these
   * constant names would put FILTERSGROUPSPACE first. The numbering does not follow the sort order
   * of the names here, so re-sorting this block by name would reassign numbers.
   */
  private static final int LAYOUT_FILTERSTUBVIEWHOLDER = 46;

  private static final int LAYOUT_FILTERSGROUPSPACE = 47;

  private static final int LAYOUT_FORMGROUPITEM = 48;

  private static final int LAYOUT_FORMITEMGROUPITEM = 49;

  private static final int LAYOUT_FORMVIEWBUTTON = 50;

  private static final int LAYOUT_FORMVIEWCALENDARACTIVITYBUTTON = 51;

  private static final int LAYOUT_FORMVIEWCHATACTIVITY = 52;

  private static final int LAYOUT_FORMVIEWCOLORSAMPLE = 53;

  private static final int LAYOUT_FORMVIEWCOUNTPICKER = 54;

  private static final int LAYOUT_FORMVIEWDATETIMETITLE = 55;

  private static final int LAYOUT_FORMVIEWDRAWING = 56;

  private static final int LAYOUT_FORMVIEWEDITDATE = 57;

  private static final int LAYOUT_FORMVIEWHTMLCONTENT = 58;

  private static final int LAYOUT_FORMVIEWLISTITEM = 59;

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

  private static final int LAYOUT_FRAGMENTACTIVATIONCODE = 73;

  private static final int LAYOUT_FRAGMENTBIGCOMPOSER = 74;

  private static final int LAYOUT_FRAGMENTBIGCOMPOSERSEARCHEMOJI = 75;

  private static final int LAYOUT_FRAGMENTCALL = 76;

  private static final int LAYOUT_FRAGMENTCALLAUDIOGROUP = 77;

  private static final int LAYOUT_FRAGMENTCALLAUDIOPRIVATE = 78;

  private static final int LAYOUT_FRAGMENTCALLVIDEOGROUP = 79;

  private static final int LAYOUT_FRAGMENTCALLVIDEOPRIVATE = 80;

  private static final int LAYOUT_FRAGMENTCONFIRMSIGNUP = 81;

  private static final int LAYOUT_FRAGMENTCONTAINERCHAT = 82;

  private static final int LAYOUT_FRAGMENTCREATEPASSWORD = 83;

  private static final int LAYOUT_FRAGMENTFORMVIEW = 84;

  private static final int LAYOUT_FRAGMENTLOGIN = 85;

  private static final int LAYOUT_FRAGMENTMERIDIANMAPCONTAINER = 86;

  private static final int LAYOUT_FRAGMENTOFFLINEHOLDER = 87;

  private static final int LAYOUT_FRAGMENTPASSWORD = 88;

  private static final int LAYOUT_FRAGMENTSHOPPINGCART = 89;

  private static final int LAYOUT_FRAGMENTSIGNUP = 90;

  private static final int LAYOUT_FRAGMENTSIGNUPCONFIRMATIONTIMEOUT = 91;

  private static final int LAYOUT_FRAGMENTTABLEFORM = 92;

  private static final int LAYOUT_FRAGMENTTERMSANDCONDS = 93;

  private static final int LAYOUT_FRAGMENTTERMSCLOSE = 94;

  private static final int LAYOUT_FRAGMENTTERMSOPEN = 95;

  private static final int LAYOUT_FRAGMENTTERMSOPENPASS = 96;

  private static final int LAYOUT_FRAGMENTTOPMENU = 97;

  private static final int LAYOUT_FRAGMENTWALLET = 98;

  private static final int LAYOUT_FRAGMENTYEARS = 99;

  private static final int LAYOUT_FROMRANGEFILTERVIEW = 100;

  private static final int LAYOUT_GRANDTOTALBAR = 101;

  private static final int LAYOUT_GROUPACTIONBUTTON = 102;

  private static final int LAYOUT_GROUPITEMDEFAULTCONTAINER = 103;

  private static final int LAYOUT_GROUPTEXTFIELD = 104;

  private static final int LAYOUT_INNERTOPVIEWHOLDER = 105;

  private static final int LAYOUT_ITEMACTIONSSHEETMULTIPLESELECT = 106;

  private static final int LAYOUT_ITEMACTIONSSHEETSINGLESELECT = 107;

  private static final int LAYOUT_ITEMADHTMLCONTENT = 108;

  private static final int LAYOUT_ITEMADSPACEDISCUSSIONBOARDWIDGET = 109;

  private static final int LAYOUT_ITEMADSTRUCTUREDLIST = 110;

  private static final int LAYOUT_ITEMADSTRUCTUREDTABLE = 111;

  /**
   * ITEMADDCOMPONENTSBUTTON is numbered 112, after ITEMADSTRUCTUREDLIST (110) and
   * ITEMADSTRUCTUREDTABLE (111), even though "ADD" sorts before "ADS". This is a second spot where
   * name order and number order differ.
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

  private static final int LAYOUT_ITEMCOMPONENT = 137;

  private static final int LAYOUT_ITEMCOMPONENTPAYMENTSCHEME = 138;

  private static final int LAYOUT_ITEMDATALANGUAGE = 139;

  private static final int LAYOUT_ITEMDIAGRAMITEMLAYOUT = 140;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILD = 141;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILDVIDEO = 142;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOT = 143;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOTVIDEO = 144;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFOCUSED = 145;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFOCUSEDROOT = 146;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTURED = 147;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOT = 148;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOTVIDEO = 149;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDVIDEO = 150;

  private static final int LAYOUT_ITEMDROPDOWNMENU = 151;

  private static final int LAYOUT_ITEMEMBEDDEDOTHER = 152;

  private static final int LAYOUT_ITEMEMBEDDEDSOUNDCLOUD = 153;

  private static final int LAYOUT_ITEMEMBEDDEDYOUTUBE = 154;

  private static final int LAYOUT_ITEMEMPTYSTATE = 155;

  private static final int LAYOUT_ITEMENDLESSDEFAULTMORE = 156;

  private static final int LAYOUT_ITEMENDLESSFIELDERRORMORE = 157;

  private static final int LAYOUT_ITEMFILELIST = 158;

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

  private static final int LAYOUT_ITEMLARGELOADINGVIEWHOLDER = 174;

  private static final int LAYOUT_ITEMLISTAGENDACALENDARALL = 175;

  private static final int LAYOUT_ITEMLISTAGENDACALENDARDAY = 176;

  private static final int LAYOUT_ITEMLISTITEM = 177;

  private static final int LAYOUT_ITEMMEDIALIST = 178;

  private static final int LAYOUT_ITEMMEDIAVIDEOEXOPLAYER = 179;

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

  private static final int LAYOUT_ITEMPAGEBIGCOMPOSERATTACMENTS = 190;

  private static final int LAYOUT_ITEMPAGEBIGCOMPOSERSMILES = 191;

  private static final int LAYOUT_ITEMPAYMENT = 192;

  private static final int LAYOUT_ITEMPAYMENTMETHOD = 193;

  private static final int LAYOUT_ITEMPAYMENTMETHODLINE = 194;

  private static final int LAYOUT_ITEMPLACEORDERBUTTON = 195;

  private static final int LAYOUT_ITEMRADIOBRICK = 196;

  private static final int LAYOUT_ITEMRADIOCOLORSAMPLE = 197;

  private static final int LAYOUT_ITEMSELECTCOUNTRY = 198;

  private static final int LAYOUT_ITEMSHEETCONTENTRADIOOPTION = 199;

  private static final int LAYOUT_ITEMSHEETCONTENTROADMAP = 200;

  private static final int LAYOUT_ITEMSHEETCONTENTSHIPMENTSTATUS = 201;

  private static final int LAYOUT_ITEMSHEETFEES = 202;

  private static final int LAYOUT_ITEMSHEETSELECTMOVETOSHIPPING = 203;

  private static final int LAYOUT_ITEMSIDEMENU = 204;

  private static final int LAYOUT_ITEMSIDEMENUTITLE = 205;

  private static final int LAYOUT_ITEMSMALLLOADINGVIEWHOLDER = 206;

  private static final int LAYOUT_ITEMSPEAKER = 207;

  private static final int LAYOUT_ITEMSTATISTICFILTER = 208;

  /**
   * This is the highest value, and 209 is also the number of constants, because the run starts at
   * 1 and has no gaps. A constant added after this one takes 210 and leaves every existing value
   * unchanged. Inserting one earlier shifts every later value up by one. For example, a new entry
   * placed just before FROMRANGEFILTERVIEW would push it from 100 to 101 and this constant to 210.
   */
  private static final int LAYOUT_ITEMSTRUCTUREDLIST = 209;
}
