/*
 * Lists the structure names that Gson maps between JSON strings and constants, with one
 * SerializedName per constant. Gson compares strings exactly, so spacing and plurals in the JSON
 * must match the annotation. A string that matches none of them reads as null, because no fallback
 * constant is declared. Where a constant's Kotlin name differs from its JSON string, name and
 * valueOf use the Kotlin name, while Gson reads and writes the annotated string.
 */
package co.galtefen.alsma.data.model.uis.types

import com.google.gson.annotations.SerializedName

enum class UISTypeIOStructure {

  /**
   * The JSON string ui_service_for_fe is shortened to UIS_FOR_FE here, so a lookup by Kotlin name
   * must use the short form.
   */
  @SerializedName("ui_service_for_fe")
  UIS_FOR_FE,

  @SerializedName("type_category")
  TYPE_CATEGORY,

  @SerializedName("data_properties")
  DATA_PROPERTIES,

  @SerializedName("data_binding")
  DATA_BINDING,

  @SerializedName("data_adapter")
  DATA_ADAPTER,

  @SerializedName("data_adapter_method")
  DATA_ADAPTER_METHOD,

  @SerializedName("inited_filter")
  INITED_FILTER,

  @SerializedName("generic_properties")
  GENERIC_PROPERTIES,

  @SerializedName("if_op")
  IF_OP,

  @SerializedName("compare")
  COMPARE,

  @SerializedName("relation")
  RELATION,

  @SerializedName("empty")
  EMPTY,

  @SerializedName("get_var")
  GET_VAR,

  @SerializedName("variable")
  VARIABLE,

  @SerializedName("scope")
  SCOPE,

  @SerializedName("set_dr_value")
  SET_DR_VALUE,

  /**
   * The trailing space is part of the key. JSON holding "set_dr_value " with that space reads as
   * SET_DR_VALUE2, and "set_dr_value" without it reads as SET_DR_VALUE.
   */
  @SerializedName("set_dr_value ")
  SET_DR_VALUE2,

  @SerializedName("data_reference")
  DATA_REFERENCE,

  @SerializedName("invoke_da")
  INVOKE_DA,

  @SerializedName("ap_param")
  AP_PARAM,

  @SerializedName("get_client_ip")
  GET_CLIENT_IP,

  @SerializedName("get_dr_value")
  GET_DR_VALUE,

  /**
   * The JSON string is plural (select_records) while the constant is singular (SELECT_RECORD).
   * Serializing writes the plural form back.
   */
  @SerializedName("select_records")
  SELECT_RECORD,

  @SerializedName("uis_adjustment")
  UIS_ADJUSTMENT,

  @SerializedName("state_option")
  STATE_OPTION,

  @SerializedName("uis_appearance")
  UIS_APPEARANCE,

  @SerializedName("conditional_properties")
  CONDITIONAL_PROPERTIES,

  @SerializedName("property_sheet")
  PROPERTY_SHEET,

  /**
   * STYLE_SHEET also exists in UISTypeCategory with the same JSON string. The two enums are
   * separate types, so a value of one never equals a value of the other.
   */
  @SerializedName("style_sheet")
  STYLE_SHEET,

  @SerializedName("dimension")
  DIMENSION,

  @SerializedName("dimension_unit")
  DIMENSION_UNIT,

  @SerializedName("int_constant")
  INT_CONSTANT,

  @SerializedName("get_viewport_width")
  GET_VIEWPORT_WIDTH,

  @SerializedName("orientation")
  ORIENTATION,

  @SerializedName("color")
  COLOR,

  @SerializedName("container_properties")
  CONTAINER_PROPERTIES,

  @SerializedName("h_align")
  H_ALIGN,

  @SerializedName("v_align")
  V_ALIGN,

  @SerializedName("list_properties")
  LIST_PROPERTIES,

  @SerializedName("do_apply")
  DO_APPLY,

  @SerializedName("set_var")
  SET_VAR,

  @SerializedName("field_properties")
  FIELD_PROPERTIES,

  @SerializedName("text_styles")
  TEXT_STYLES,

  @SerializedName("menu_properties")
  MENU_PROPERTIES,

  @SerializedName("menu_style_sheet")
  MENU_STYLE_SHEET,

  @SerializedName("font")
  FONT,

  @SerializedName("font_family")
  FONT_FAMILY,

  @SerializedName("text_properties")
  TEXT_PROPERTIES,

  @SerializedName("image_style_sheet")
  IMAGE_STYLE_SHEET,

  @SerializedName("image_properties")
  IMAGE_PROPERTIES,

  @SerializedName("multi_item_uis_properties")
  MULTI_ITEM_UIS_PROPERTIES,

  @SerializedName("ui_object_fit")
  UI_OBJECT_FIT,

  @SerializedName("inited_data_adapter")
  INITED_DATA_ADAPTER,

  @SerializedName("fe_filter_info")
  FE_FILTER_INFO,

  @SerializedName("and")
  AND,

  @SerializedName("get_items_count")
  GET_ITEMS_COUNT,

  @SerializedName("get_uis_attribute")
  GET_UIS_ATTRIBUTE,

  @SerializedName("get_parent_uis")
  GET_PARENT_UIS,

  @SerializedName("dynamic_uis_attribute")
  DYNAMIC_UIS_ATTRIBUTE,

  @SerializedName("dim_property")
  DIM_PROPERTY,

  @SerializedName("open_uis")
  OPEN_UIS,

  @SerializedName("id_constant")
  ID_CONSTANT,

  @SerializedName("in")
  IN,

  @SerializedName("ui_cursor")
  UI_CURSOR,

  @SerializedName("initiate_signin")
  INITIATE_SIGNIN,

  @SerializedName("get_current_network_profile_id")
  GET_CURRENT_NETWORK_PROFILE_ID,

  @SerializedName("purpose")
  PURPOSE,

  @SerializedName("expand_collapse_item_icons")
  EXPAND_COLLAPSE_ITEM_ICONS,

  @SerializedName("font_src_type")
  FONT_SRC_TYPE,

  @SerializedName("resolve_route")
  RESOLVE_ROUTE,

  @SerializedName("resolve_type")
  RESOLVE_TYPE,

  @SerializedName("app_state")
  APP_STATE,

  @SerializedName("menu_item")
  MENU_ITEM,

  @SerializedName("selectable_properties")
  SELECTABLE_PROPERTIES,

  @SerializedName("data_entry_properties")
  DATA_ENTRY_PROPERTIES,

  @SerializedName("drop_down_properties")
  DROP_DOWN_PROPERTIES,

  @SerializedName("border")
  BORDER,

  @SerializedName("line_style")
  LINE_STYLE,

  @SerializedName("uis_mode")
  UIS_MODE,

  @SerializedName("link_option")
  LINK_OPTION,

  /**
   * The JSON key is data_ref_init while the constant is named DATA_REF_UNIT. Parsing matches only
   * the annotated string.
   */
  @SerializedName("data_ref_init")
  DATA_REF_UNIT,

  @SerializedName("dr_route_info")
  DR_ROUTE_INFO,

  @SerializedName("slug_type")
  SLUG_TYPE,

  @SerializedName("text_constant")
  TEXT_CONSTANT,

  @SerializedName("date_range_properties")
  DATE_RANGE_PROPERTIES,

  @SerializedName("open_gallery")
  OPEN_GALLERY,

  @SerializedName("pattern")
  PATTERN,

  @SerializedName("text_format")
  TEXT_FORMAT,

  @SerializedName("text_resource")
  TEXT_RESOURCE,

  @SerializedName("validation")
  VALIDATION,

  @SerializedName("filter_type")
  FILTER_TYPE,

  /**
   * A constant added after this one needs its own SerializedName. Without one, Gson matches it
   * only by its uppercase Kotlin name, as happens with UNKNOWN in UISTypeCategory.
   */
  @SerializedName("text_appearance")
  TEXT_APPEARANCE





}
