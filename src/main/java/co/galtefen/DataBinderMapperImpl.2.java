package co.galtefen;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Extends the androidx data binding DataBinderMapper. Each layout has a fixed private int
 * constant, and INTERNAL_LAYOUT_ID_LOOKUP is an int-to-int map that holds these constants as its
 * values.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The constants run in steps of one from 210 to 328 with no gaps. Together they make 119
   * distinct values, one for each declared layout.
   */
  private static final int LAYOUT_ITEMSTRUCTUREDTREEVIEWHOLDER = 210;

  private static final int LAYOUT_ITEMSUBCOMPONENT = 211;

  private static final int LAYOUT_ITEMSUBPRODUCTBRICK = 212;

  private static final int LAYOUT_ITEMTABLECONTAINER = 213;

  private static final int LAYOUT_ITEMTIMESCALEFILTERITEMLAYOUT = 214;

  private static final int LAYOUT_ITEMTIMESCALEFILTERLAYOUT = 215;

  private static final int LAYOUT_ITEMTOOLBARMENUOVERFLOW = 216;

  private static final int LAYOUT_ITEMTOPFILTERBAR = 217;

  private static final int LAYOUT_ITEMTOPFILTERITEM = 218;

  private static final int LAYOUT_ITEMTOPFILTEROVERFLOWTEXTONLY = 219;

  private static final int LAYOUT_ITEMTOPMENU = 220;

  private static final int LAYOUT_ITEMTWOLEVELSAGENDACHILD = 221;

  private static final int LAYOUT_ITEMWIZARDCARD = 222;

  private static final int LAYOUT_LAYOUTACTIVITYBUTTONFORMVIEW = 223;

  private static final int LAYOUT_LAYOUTBOTTOMMENULAYOUTMANAGER = 224;

  private static final int LAYOUT_LAYOUTDIALOGCANCELBUTTON = 225;

  private static final int LAYOUT_LAYOUTEMPTYMESSAGELAYOUTMESSAGE = 226;

  private static final int LAYOUT_LAYOUTFILEFORMVIEW = 227;

  private static final int LAYOUT_LAYOUTFILTERSLAYOUTMANAGER = 228;

  private static final int LAYOUT_LAYOUTFORMTOOLABRVIEW = 229;

  private static final int LAYOUT_LAYOUTIMAGETOOLBARVIEW = 230;

  private static final int LAYOUT_LAYOUTLISTLAYOUTMANAGER = 231;

  private static final int LAYOUT_LAYOUTMAPLAYOUTMANAGER = 232;

  private static final int LAYOUT_LAYOUTMERIDIANMAPLAYOUTMANAGER = 233;

  private static final int LAYOUT_LAYOUTNOEVENTS = 234;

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

  private static final int LAYOUT_MONTHFRAGMENTLAYOUT = 250;

  private static final int LAYOUT_ONLYRESULTFORMVIEW = 251;

  private static final int LAYOUT_ORDERITEMCOUPONCODE = 252;

  private static final int LAYOUT_ORDERITEMSHIPPINGGROUP = 253;

  private static final int LAYOUT_PHOTOEMPTYSTATE = 254;

  private static final int LAYOUT_PICKERFILTER = 255;

  private static final int LAYOUT_PICKERFORMVIEWTEXT = 256;

  private static final int LAYOUT_REALMATRIXDIALOGSUCCESSAFTERCHECKOUT = 257;

  private static final int LAYOUT_SCHEDULEFILTERCHUNK = 258;

  private static final int LAYOUT_SCHEDULEFILTERITEM = 259;

  private static final int LAYOUT_SCHEDULEFILTERITEMVIEWHOLDER = 260;

  private static final int LAYOUT_SCHEDULEFILTERVIEWHOLDER = 261;

  private static final int LAYOUT_SEARCHBARLAYOUT = 262;

  private static final int LAYOUT_SHAREBUTTONFORMVIEW = 263;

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

  private static final int LAYOUT_STREAMSEARCHBARLAYOUT = 279;

  private static final int LAYOUT_STREAMSTAB = 280;

  private static final int LAYOUT_STUBFORMDATETIMEEDITMODE = 281;

  private static final int LAYOUT_STUBFORMEDITTEXT = 282;

  private static final int LAYOUT_STUBFORMEDITTEXTPASS = 283;

  private static final int LAYOUT_STUBFORMLEFTLABEL = 284;

  private static final int LAYOUT_STUBFORMTITLE = 285;

  private static final int LAYOUT_SYSTEMTYPEITEM = 286;

  private static final int LAYOUT_TEXTTYPEITEM = 287;

  private static final int LAYOUT_UISERVICEROUTELAYOUT = 288;

  private static final int LAYOUT_UISERVICESTUBLAYOUT = 289;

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

  private static final int LAYOUT_VIEWTYPEBOTTOMSHEET = 300;

  private static final int LAYOUT_VIEWTYPECONTAINERBOTTOMSHEER = 301;

  private static final int LAYOUT_WEEKDAYSLAYOUT = 302;

  private static final int LAYOUT_WIZARDADDRESSSEARCHVIEWHOLDER = 303;

  private static final int LAYOUT_WIZARDCARDCOLLAPSED = 304;

  private static final int LAYOUT_WIZARDCARDEXPANDED = 305;

  private static final int LAYOUT_WIZARDCARDSCAROUSEL = 306;

  private static final int LAYOUT_WIZARDCONFIRMLOCATIONOVERLAY = 307;

  private static final int LAYOUT_WIZARDCONFIRMLOCATIONTOOLBAR = 308;

  private static final int LAYOUT_WIZARDEDITSEARCHFIELD = 309;

  private static final int LAYOUT_WIZARDFIELDACTIVITYBUTTON = 310;

  private static final int LAYOUT_WIZARDFIELDGALLERY = 311;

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

  private static final int LAYOUT_WIZARDSTEPNAVIGATIONBOTTOM = 324;

  /**
   * These three values break declaration order: this one is 327, while the two constants after it
   * are 325 and 326. Go by the number, never by position, and keep every value unique, since a
   * repeated value would make two layouts collide in the lookup.
   */
  private static final int LAYOUT_WIZARDSTEPSNAVIGATIONBAR = 327;

  private static final int LAYOUT_WIZARDSTEPTOOLBAR = 325;

  private static final int LAYOUT_WIZARDSTEPTOOLBARWRAPPER = 326;

  /**
   * This is the highest constant, 328, and it sets the lookup capacity below.
   */
  private static final int LAYOUT_WIZARDVIEWFRAGMENT = 328;

  /**
   * The initial capacity of 328 equals the highest constant, so one entry per constant fits
   * without the array having to grow. When adding a layout constant above 328, raise this capacity
   * too. SparseIntArray keeps its int keys sorted and returns 0 for a missing key, so 0 must never
   * be used as a layout constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(328);
}
