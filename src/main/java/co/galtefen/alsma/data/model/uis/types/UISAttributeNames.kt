/*
 * Defines fixed string keys for attribute names, grouped into nested objects so a caller writes
 * UISAttributeNames.Group.KEY instead of a literal. No type here holds state or methods. Each
 * member is a const val String, which Kotlin inlines into every use at compile time, so reading a
 * key never needs the object to be initialized. Groups act only as namespaces: the same string can
 * appear in several groups, such as "t_id" in many of them, and such copies are equal keys.
 * Changing a value changes the key for every user of that constant, and separately compiled
 * callers keep the old string until they are rebuilt.
 */
package co.galtefen.alsma.data.model.uis.types

/**
 * Has no members of its own. Every key sits in a nested object, and these are not inner classes,
 * so they are reached through the outer name without creating any instance.
 */
object UISAttributeNames {

    /**
     * V_ORDER's value "v_order" appears only in this group, unlike the plain "order" key that
     * ResolveRoute and MenuItem share.
     */
    object Validation {
        const val V_ORDER = "v_order"
        const val INVALID_CONTENT_MESSAGE_ID = "invalid_content_message_id"
        const val VALIDATION_TYPE_ID = "validation_type_id"
        const val VALIDATION_PATTERN_ID = "validation_pattern_id"
        const val SYMBOLS_COUNT = "symbols_count"
    }

    /**
     * APPEARANCE_ID has the same string "appearance_id" as in MenuProperties, SelectRecord and
     * OpenUIS. A lookup by value cannot tell which group's constant produced it.
     */
    object TextStyles {
        const val MAX_CHAR_COUNT = "max_char_count"
        const val MAX_LINE_COUNT = "max_line_count"
        const val APPEARANCE_ID = "appearance_id"
        const val TEXT_FORMAT_ID = "text_format_id"
        const val LANG_MODEL_ID = "lang_model_id"
    }

    /**
     * VALIDATION_IDS is the same "validation_ids" string as in TextProperties and
     * DropDownProperties. The FROM and TO data ref keys appear only in this group.
     */
    object DateRangeProperties {
        const val DATE_FORMAT = "date_format"
        const val VALIDATION_IDS = "validation_ids"
        const val DATA_REF_FROM_ID = "data_ref_from_id"
        const val DATA_REF_TO_ID = "data_ref_to_id"
    }

    /**
     * Both values appear only in this group in this file.
     */
    object DataEntryProperties {
        const val UIS_CLEAN_STYLE_ID = "uis_clean_style_id"
        const val ENTRY_DR_ID = "entry_dr_id"
    }

    /**
     * PARAM_NAME and RESOLVE_TYPE_ID have exactly the same values as ResolveRoute's, so one string
     * reads either group's field.
     */
    object DrRouteInfo {
        const val ROUTE_TYPE_ID = "route_type_id"
        const val SLUG_ORDER = "slug_order"
        const val PARAM_NAME = "param_name"
        const val SLUG_AFTER = "slug_after"
        const val RESOLVE_TYPE_ID = "resolve_type_id"
    }

    /**
     * ORDER is "order", the same value as MenuItem.ORDER. SOURCE_UIS_ID matches MenuItem, and
     * TARGET_UIS_ID matches MenuProperties, SelectRecord, LinkOption and OpenUIS.
     */
    object ResolveRoute {
        const val ORDER = "order"
        const val PARAM_NAME = "param_name"
        const val PATTERN = "pattern"
        const val SOURCE_UIS_ID = "source_uis_id"
        const val TARGET_UIS_ID = "target_uis_id"
        const val ROUTE_ITEMS_COUNT = "route_items_count"
        const val RR_APP_STATE_ID = "rr_app_state_id"
        const val RR_APP_STATE_VAR_ID = "rr_app_state_var_id"
        const val RR_SLUG = "rr_slug"
        const val RESOLVE_TYPE_ID = "resolve_type_id"
    }

    /**
     * One of many single-key groups in this file. Its only key ends in _sn, and no other group
     * uses this string.
     */
    object ResolveType {
        const val RT_SN = "rt_sn"
    }

    /**
     * "system_name" is used unchanged by HAlign, VAlign, UIObjectFit, TypeCategory, DataReference,
     * DataAdapterMethod and FeFilterInfo. DimensionUnit, Orientation, FontFamily and DataBinding
     * each use a longer, distinct string instead.
     */
    object FilterType {
        const val SYSTEM_NAME = "system_name"
    }

    /**
     * HREF and HREF_FUNCTION_ID have the same values as in GenericProperties. The trailing
     * semicolons have no effect in Kotlin.
     */
    object MenuItem {
        const val SCROLL_TO_UIS_ID = "scroll_to_uis_id";
        const val DRILL_DOWN_STYLE_IDS = "drill_down_style_ids";
        const val ORDER = "order";
        const val TITLE_ID = "title_id";
        const val HREF = "href";
        const val HREF_FUNCTION_ID = "href_function_id";
        const val ICON_ID = "icon_id";
        const val NAVIGATION_TYPE_ID = "navigation_type_id";
        const val SOURCE_UIS_ID = "source_uis_id";
        const val MI_APP_STATE_ID = "mi_app_state_id";
        const val MI_APP_STATE_VAR_ID = "mi_app_state_var_id";
        const val RRS_SLUG = "rrs_slug";
        /**
         * These four child keys differ only in the word after "child_" ("hover", "normal",
         * "active", "active_heading"). Each is a distinct key, so editing one value does not
         * affect the others.
         */
        const val CHILD_HOVER_MI_PS_IDS = "child_hover_mi_ps_ids";
        const val CHILD_NORMAL_MI_PS_IDS = "child_normal_mi_ps_ids";
        const val CHILD_ACTIVE_MI_PS_IDS = "child_active_mi_ps_ids";
        const val CHILD_ACTIVE_HEADING_MI_PS_IDS = "child_active_heading_mi_ps_ids";
        const val CHILD_MENU_ITEM_IDS = "child_menu_item_ids";
    }

    /**
     * ORIENTATION_ID is "orientation_id", which ListProperties, StyleSheet and GenericProperties
     * also use. The Orientation group's own key is the different "orientation_system_name".
     */
    object MenuProperties {
        const val MENU_ITEM_TITLE_ID = "menu_item_title_id";
        const val TARGET_UIS_ID = "target_uis_id";
        const val DEFAULT_MENU_ITEM_ID = "default_menu_item_id";
        const val NORMAL_MI_BODY_UIS_ID = "normal_mi_body_uis_id";
        const val HOVER_MI_BODY_UIS_ID = "hover_mi_body_uis_id";
        const val ACTIVE_MI_BODY_UIS_ID = "active_mi_body_uis_id";
        const val ACTIVE_SHEET_ID = "active_sheet_id";
        const val APPEARANCE_ID = "appearance_id";
        const val ORIENTATION_ID = "orientation_id";
        const val ROOT_MENU_ITEM_IDS = "root_menu_item_ids";
    }

    /**
     * The V_ and H_ icon keys come in expanded/collapsed pairs ending in _icon_id.
     * ExpandCollapseItemIcons below uses separate keys ending in _uis_id.
     */
    object MenuStyleSheet {
        const val ACTIVE_MI_TITLE_PS_IDS = "active_mi_title_ps_ids";
        const val NORMAL_MI_TITLE_PS_IDS = "normal_mi_title_ps_ids";
        const val HOVER_MI_TITLE_PS_IDS = "hover_mi_title_ps_ids";
        const val V_EXPANDED_ITEM_ICON_ID = "v_expanded_item_icon_id";
        const val H_EXPANDED_ITEM_ICON_ID = "h_expanded_item_icon_id";
        const val V_COLLAPSED_ITEM_ICON_ID = "v_collapsed_item_icon_id";
        const val H_COLLAPSED_ITEM_ICON_ID = "h_collapsed_item_icon_id";
        const val EXPAND_COLLAPSE_ITEM_ICONS_ID = "expand_collapse_item_icons_id";
        const val KEEP_WIDTH_UNTIL_ID = "keep_width_until_id";
        const val ICON_SIDE_BG_COLOR_ID = "icon_side_bg_color_id";
        const val MENU_ICON_SIDE_WIDTH_ID = "menu_icon_side_width_id";
        const val MENU_TITLE_SIDE_WIDTH_ID = "menu_title_side_width_id";
        const val MINI_SYMBOL_ID = "mini_symbol_id";
        const val SYMBOL_ID = "symbol_id";
        const val MENU_APPEARANCE_ID = "menu_appearance_id";
        const val MI_SPACING_ID = "mi_spacing_id";
        const val MENU_EXT_APPEARANCE_ID = "menu_ext_appearance_id";
        const val ACTIVE_HEADING_MI_ICON_PS_IDS = "active_heading_mi_icon_ps_ids";
        const val HOVER_MI_ICON_PS_IDS = "hover_mi_icon_ps_ids";
        const val ACTIVE_MI_ICON_PS_IDS = "active_mi_icon_ps_ids";
        const val ACTIVE_HEADING_MI_TITLE_PS_IDS = "active_heading_mi_title_ps_ids";
        const val ACTIVATED_HEADING_FONT_ID = "activated_heading_font_id";
        const val ACTIVATED_ITEM_FONT_ID = "activated_item_font_id";
        const val NORMAL_MI_ICON_PS_IDS = "normal_mi_icon_ps_ids";
    }

    /**
     * Only two keys, and neither value matches a MenuStyleSheet icon key, because of the _uis_id
     * ending.
     */
    object ExpandCollapseItemIcons {
        const val COLLAPSED_ITEM_ICON_UIS_ID = "collapsed_item_icon_uis_id";
        const val V_EXPANDED_ITEM_ICON_UIS_ID = "v_expanded_item_icon_uis_id";
    }

    /**
     * Both values appear only in this group.
     */
    object ContainerProperties {
        const val DATA_PREP_IDS = "data_prep_ids";
        const val GTAG_ID = "gtag_id";
    }

    /**
     * These keys end in "_ids", while GenericProperties has "property_sheet_id" and
     * "property_sheet_purpose_id" without the s. The trailing s alone makes them different keys.
     */
    object ConditionalProperties {
        const val PROPERTY_SHEET_PURPOSE_IDS = "property_sheet_purpose_ids";
        const val PROPERTY_SHEET_IDS = "property_sheet_ids";
        const val APPLICABILITY_FUNCTION_ID = "applicability_function_id";
    }

    /**
     * FE_FILTER_IDS equals GenericProperties.FE_FILTER_IDS. DataAdapter uses "da_fe_filter_ids",
     * which is a different key.
     */
    object MultiItemUISProperties {
        const val MAX_VISUAL_ITEMS_COUNT = "max_visual_items_count";
        const val NO_RESULTS_UIS_ID = "no_results_uis_id";
        const val SEARCH_PANEL_ID = "search_panel_id";
        const val FE_FILTER_IDS = "fe_filter_ids";
    }

    /**
     * ITEMS_PER_PAGE_OPTION_IDS and DEFAULT_ITEMS_PER_PAGE_OPTION_ID differ in the "default_"
     * prefix and the plural ending. Both must be spelled exactly to match stored attributes.
     */
    object ListProperties {
        const val PAGINATION_UIS_ID = "pagination_uis_id";
        const val LAYOUT_ID = "layout_id";
        const val ORIENTATION_ID = "orientation_id";
        const val ITEMS_PER_PAGE_OPTION_IDS = "items_per_page_option_ids";
        const val SEPARATOR_UIS_ID = "separator_uis_id";
        const val DEFAULT_ITEMS_PER_PAGE_OPTION_ID = "default_items_per_page_option_id"
        const val LOAD_MORE_UIS_ID = "load_more_uis_id"
    }


    /**
     * Every T_ID constant in this file, starting here, has the value "t_id". Code that reads that
     * key by string gets the same key whichever group it names.
     */
    object InitiateSignin {
        const val T_ID = "t_id";
    }


    /**
     * F_ORDER "f_order" is shared with InvokeDa, SetDrValue, IfOp, DoApply and OpenUIS. SCOPE_ID,
     * T_ID and VAR_ID have the same values as in GetVar.
     */
    object SetVar {
        const val SCOPE_ID = "scope_id";
        const val T_ID = "t_id";
        const val VAR_ID = "var_id";
        const val F_ORDER = "f_order";
        const val VALUE_FID = "value_fid";
    }

    /**
     * AP_PARAM_IDS appears only in this group, while the ApParam group below holds its own set of
     * keys.
     */
    object InvokeDa {
        const val AP_PARAM_IDS = "ap_param_ids";
        const val DA_ID = "da_id";
        const val T_ID = "t_id";
        const val F_ORDER = "f_order";
    }

    /**
     * UIS_ID "uis_id" also appears in GetUISAttribute, GetItemsCount, DoApply, SelectRecord and
     * OpenUIS.
     */
    object GetParentUIS {
        const val UIS_ID = "uis_id";
        const val T_ID = "t_id";
    }

    /**
     * GetViewportWidth, GetClientIp and GetCurrentNetworkProfileId each hold only T_ID, so these
     * three differ by group name alone and give the same string.
     */
    object GetViewportWidth {
        const val T_ID = "t_id";
    }

    object GetClientIp {
        const val T_ID = "t_id";
    }

    object GetCurrentNetworkProfileId {
        const val T_ID = "t_id";
    }

    /**
     * UIS_ID and DYNAMIC_UIS_ID are distinct keys, so both can be present on one record.
     */
    object GetUISAttribute {
        const val UIS_ID = "uis_id";
        const val DYNAMIC_UIS_ID = "dynamic_uis_id";
        const val T_ID = "t_id";
        const val ATTRIBUTE_ID = "attribute_id";
    }

    /**
     * DATA_LAYER_ID equals DataProperties.DATA_LAYER_ID.
     */
    object GetItemsCount {
        const val UIS_ID = "uis_id";
        const val DATA_LAYER_ID = "data_layer_id";
        const val T_ID = "t_id";
    }

    /**
     * Uses the same three-key shape as TextResource (sn, brief, body). PATTERN "pattern" also
     * equals ResolveRoute.PATTERN.
     */
    object Pattern {
        const val PATTERN_SN = "pattern_sn";
        const val PATTERN_BRIEF = "pattern_brief";
        const val PATTERN = "pattern";
    }

    object DynamicUISAttribute {
        const val DUIS_SN = "duis_sn";
    }

    /**
     * DATA_REF_ID matches GetDrValue and DataRefInit. VALUE_FID "value_fid" matches SetVar,
     * ApParam and InitedFilter.
     */
    object SetDrValue {
        const val T_ID = "t_id";
        const val F_ORDER = "f_order";
        const val DATA_REF_ID = "data_ref_id";
        const val VALUE_FID = "value_fid";
    }

    object SlugType {
        const val ST_SN = "st_sn";
    }

    /**
     * Variable, Relation, Scope and Color each expose a single key that no other group in this
     * file uses.
     */
    object Variable {
        const val VAR_SN = "var_sn";
    }

    object Relation {
        const val RELATION_SN = "relation_sn";
    }

    object Scope {
        const val SCOPE_SN = "scope_sn";
    }

    object Color {
        const val COLOR_VALUE = "color_value";
    }

    object DimensionUnit {
        const val DIMENSION_UNIT_SYSTEM_NAME = "dimension_unit_system_name";
    }

    /**
     * Holds SetVar's keys except F_ORDER and VALUE_FID, with identical values.
     */
    object GetVar {
        const val SCOPE_ID = "scope_id";
        const val T_ID = "t_id";
        const val VAR_ID = "var_id";
    }

    object TextAppearance {
        const val TA_SN = "ta_sn";
    }

    object TextFormat {
        const val TF_SN = "tf_sn";
    }

    /**
     * "orientation_system_name" differs from the "orientation_id" key that other groups use.
     */
    object Orientation {
        const val ORIENTATION_SYSTEM_NAME = "orientation_system_name";
    }

    /**
     * HAlign and VAlign hold the same single value, "system_name".
     */
    object HAlign {
        const val SYSTEM_NAME = "system_name";
    }

    object VAlign {
        const val SYSTEM_NAME = "system_name";
    }

    object Purpose {
        const val PURPOSE_SN = "purpose_sn";
    }

    object UIObjectFit {
        const val SYSTEM_NAME = "system_name";
    }

    object UISMode {
        const val UIS_MODE_SN = "uis_mode_sn";
    }

    /**
     * Both keys also appear in SetDrValue with the same values.
     */
    object GetDrValue {
        const val DATA_REF_ID = "data_ref_id";
        const val T_ID = "t_id";
    }

    /**
     * OBJECT_FIT_ID appears only here. UIObjectFit's own key is "system_name".
     */
    object ImageStyleSheet {
        const val OBJECT_FIT_ID = "object_fit_id";
    }


    /**
     * IntConstant, IdConstant and TextConstant share one shape: a value key plus T_ID.
     */
    object IntConstant {
        const val INT_VALUE = "int_value";
        const val T_ID = "t_id";
    }

    /**
     * EXPRESSION_FID ends in _fid, while THEN_FIDS and ELSE_FIDS end in _fids. Each of the three
     * is its own key.
     */
    object IfOp {
        const val EXPRESSION_FID = "expression_fid";
        const val THEN_FIDS = "then_fids";
        const val T_ID = "t_id";
        const val ELSE_FIDS = "else_fids";
        const val F_ORDER = "f_order";
    }


    object IdConstant {
        const val ID_VALUE = "id_value";
        const val T_ID = "t_id";
    }

    /**
     * SYSTEM_NAME here is the shared "system_name" string. TIOS_DATA_REF_ID appears only in this
     * group.
     */
    object DataReference {
        const val TIOS_DATA_REF_ID = "tios_data_ref_id";
        const val SYSTEM_NAME = "system_name";
    }

    object DataBinding {
        const val DATA_BINDING_SYSTEM_NAME = "data_binding_system_name";
    }

    /**
     * RELATION_ID "relation_id" is a different key from the Relation group's "relation_sn".
     */
    object Compare {
        const val FIRST_EXP_FID = "first_exp_fid";
        const val RELATION_ID = "relation_id";
        const val SECOND_EXP_FID = "second_exp_fid";
        const val T_ID = "t_id";
    }

    /**
     * EXP_IDS "exp_ids" differs from ApParam.EXP_ID, which is "exp_id".
     */
    object And {
        const val EXP_IDS = "exp_ids";
        const val T_ID = "t_id";
    }

    object UisAdjustment {
        const val UIS_AD_SN = "uis_ad_sn";
    }

    /**
     * Every key here also exists in OpenUIS with the same value.
     */
    object DoApply {
        const val UIS_ID = "uis_id";
        const val T_ID = "t_id";
        const val F_ORDER = "f_order";
    }


    object AppState {
        const val AS_SN = "as_sn";
    }

    /**
     * Follows the same three-key layout as Pattern, with a "tr_" prefix.
     */
    object TextResource {
        const val TR_SN = "tr_sn";
        const val TR_BRIEF = "tr_brief";
        const val TR_TEXT = "tr_text";
    }

    object TextConstant {
        const val TEXT_VALUE = "text_value";
        const val T_ID = "t_id";
    }

    /**
     * Holds only T_ID.
     */
    object Empty {
        const val T_ID = "t_id";
    }

    /**
     * DIM_UNIT_ID is "dim_unit_id", which is not the DimensionUnit group's key.
     */
    object Dimension {
        const val DIM_UNIT_ID = "dim_unit_id";
        const val DIM_VALUE = "dim_value";
        const val PROPERTY_IDS = "property_ids";
    }



    /**
     * DST_IDS and SRC_IDS differ from SelectRecord's "dst_dr_id" and "src_dr_id".
     */
    object In {
        const val DST_IDS = "dst_ids";
        const val SRC_IDS = "src_ids";
        const val T_ID = "t_id";
    }

    /**
     * DYNAMICS_ID and TYPE_CATEGORY_ID have the same values as UISForFe's DYNAMIC_ID and
     * TYPE_CATEGORY. HOVER_SHEET_ID matches GenericProperties.
     */
    object PropertySheet {
        const val DYNAMICS_ID = "dynamics_id";
        const val T_ID = "t_id";
        const val TYPE_CATEGORY_ID = "type_category_id";
        const val HOVER_SHEET_ID = "hover_sheet_id";
    }

    object TypeCategory {
        const val SYSTEM_NAME = "system_name";
    }

    object UISForFe {
        const val CHILD_UIS_IDS = "child_uis_ids";
        /**
         * The name has no s, but the value is "dynamics_id", equal to PropertySheet.DYNAMICS_ID.
         * Matching works on the value, not the name.
         */
        const val DYNAMIC_ID = "dynamics_id";
        /**
         * The name has no _ID suffix, yet the value is "type_category_id".
         */
        const val TYPE_CATEGORY = "type_category_id";
        const val T_ID = "t_id";
        const val UIS_ORDER = "uis_order";
        const val ZINDEX = "zindex";
    }

    /**
     * VAR_ID matches SetVar and GetVar, and VALUE_FID matches SetVar, SetDrValue and InitedFilter.
     */
    object ApParam {
        const val APP_ID = "app_id";
        const val PARAM_ID = "param_id";
        const val VALUE_FID = "value_fid";
        const val EXP_ID = "exp_id";
        const val VAR_ID = "var_id";
    }

    /**
     * UPDATE_DATA_MODE_ID, UIS_INITED_FILTER_IDS, ADJUSTMENT_ID, APPEARANCE_ID and TARGET_UIS_ID
     * all have the same values as in OpenUIS.
     */
    object SelectRecord {
        const val TARGET_UIS_ID = "target_uis_id";
        const val APPEARANCE_ID = "appearance_id";
        const val T_ID = "t_id";
        const val SELECTION_STATE_ID = "selection_state_id";
        const val UIS_ID = "uis_id";
        const val ADJUSTMENT_ID = "adjustment_id";
        const val MULTI_ITEM_UIS_ID = "multi_item_uis_id";
        const val UPDATE_DATA_MODE_ID = "update_data_mode_id";
        const val DST_DR_ID = "dst_dr_id";
        const val SRC_DR_ID = "src_dr_id";
        const val SELECTION_DR_ID = "selection_dr_id";
        const val UIS_INITED_FILTER_IDS = "uis_inited_filter_ids";
    }


    /**
     * UI_SERVICE_ID matches FeFilterInfo, and DATA_REF_INIT_IDS matches OpenUIS.
     */
    object LinkOption {
        const val TARGET_UIS_ID = "target_uis_id";
        const val DATA_REF_INIT_IDS = "data_ref_init_ids";
        const val BREADCRUMBS_DATA_REF_ID = "breadcrumbs_data_ref_id";
        const val MODE_ID = "mode_id";
        const val UI_SERVICE_ID = "ui_service_id";
        const val FILTERSET_ID = "filterset_id";
        const val T_ID = "t_id";
        const val LINK_OPTION_UIS_FID = "link_option_uis_fid";
    }

    /**
     * The extra spaces before "=" have no effect. INIT_IDS "init_ids" and DATA_REF_INIT_IDS are
     * separate keys.
     */
    object OpenUIS {
        const val ADJUSTMENT_ID = "adjustment_id";
        const val APPEARANCE_ID = "appearance_id";
        const val F_ORDER  = "f_order";
        const val BACKGROUND_STYLE_IDS  = "background_style_ids";
        const val UIS_ID  = "uis_id";
        const val UIS_INITED_FILTER_IDS  = "uis_inited_filter_ids";
        const val UPDATE_DATA_MODE_ID  = "update_data_mode_id";
        const val DATA_REF_INIT_IDS  = "data_ref_init_ids";
        const val ADJUSTMENT_UIS_ID  = "adjustment_uis_id";
        const val TARGET_UIS_ID  = "target_uis_id";
        const val MODE_ID  = "mode_id";
        const val T_ID  = "t_id";
        const val INIT_IDS  = "init_ids";
    }


    object SelectableProperties {
        const val DR_INFO_IDS = "dr_info_ids";
    }

    /**
     * Holds only the shared "system_name" key.
     */
    object DataAdapterMethod {
        const val SYSTEM_NAME = "system_name";
    }

    /**
     * Both keys appear only in this group.
     */
    object FieldProperties {
        const val ON_UIS_VALUE_CHANGE_IDS = "on_uis_value_change_ids"
        const val PLACEHOLDER_UIS_ID = "placeholder_uis_id"
    }

    object DimProperty {
        const val DP_SN = "dp_sn"
    }

    /**
     * DATA_ADAPTER_ID and DATA_ADAPTER_IDS differ only by the final s. DATA_ADAPTER_ID equals
     * InitedDataAdapter.DATA_ADAPTER_ID. SRC_UIS_ID and DATA_SRC_UIS_ID are separate keys.
     */
    object DataProperties {
        const val MEANINGFUL_DATA_REF_IDS = "meaningful_data_ref_ids"
        const val BUILT_IN_ITEM_IDS = "built_in_item_ids"
        const val DATA_SCOPE_UIS_IDS = "data_scope_uis_ids"
        const val INIT_DATA_ADAPTER_ID = "init_data_adapter_id"
        const val BINDING_METHOD_ID = "binding_method_id"
        const val DATA_TEMPLATE_ID = "data_template_id"
        const val DATA_ADAPTER_ID = "data_adapter_id"
        const val DATA_ADAPTER_IDS = "data_adapter_ids"
        const val UIS_DATA_REF_ID = "uis_data_ref_id"
        const val ID_DATA_REF_ID = "id_data_ref_id"
        const val SRC_UIS_ID = "src_uis_id"
        const val DATA_SRC_UIS_ID = "data_src_uis_id"
        const val DATA_LAYER_ID = "data_layer_id"
        const val LIMIT = "limit"
    }

    /**
     * FONT_WEIGHT has no _id suffix, unlike the other four Font keys.
     */
    object Font {
        const val FONT_FAMILY_ID = "font_family_id"
        const val FONT_SIZE_ID = "font_size_id"
        const val FONT_COLOR_ID = "font_color_id"
        const val FONT_SRC_TYPE_ID = "font_src_type_id"
        const val FONT_WEIGHT = "font_weight"
    }

    object FontFamily {
        const val FONT_FAMILY_SYSTEM_NAME = "font_family_system_name"
    }

    object FontSrcType {
        const val FST_SN = "fst_sn"
    }

    object UISAppearance {
        const val UISA_SN = "uisa_sn"
    }

    /**
     * COLOR_ID and WIDTH_ID have the same values as StyleSheet.COLOR_ID and StyleSheet.WIDTH_ID.
     */
    object Border {
        const val COLOR_ID = "color_id"
        const val WIDTH_ID = "width_id"
        const val LINE_STYLE_ID = "line_style_id"
    }

    object LineStyle {
        const val LINE_STYLE_SN = "line_style_sn"
    }

    /**
     * The largest group in this file, with 38 keys. Margin and padding each have one overall key
     * plus four per-side keys.
     */
    object StyleSheet {
        const val ORIENTATION_ID = "orientation_id";
        const val H_ALIGN_ID = "h_align_id";
        const val V_ALIGN_ID = "v_align_id";
        const val COLOR_ID = "color_id";
        const val TEXT_DECORATION_LINE_ID = "text_decoration_line_id";
        const val CURSOR_ID = "cursor_id";
        const val FONT_ID = "font_id"
        const val BG_COLOR_ID = "bg_color_id"
        const val DROP_SHADOW_ID = "drop_shadow_id"
        const val WIDTH_ID = "width_id"
        const val HEIGHT_ID = "height_id"
        const val ASPECT_RATIO_ID = "aspect_ratio_id";
        const val MIN_WIDTH_ID = "min_width_id"
        const val MIN_HEIGHT_ID = "min_height_id"
        const val MAX_WIDTH_ID = "max_width_id"
        const val MAX_HEIGHT_ID = "max_height_id"
        const val BORDER_ID = "border_id"
        const val BORDER_BOTTOM_ID = "border_bottom_id"
        const val BORDER_TOP_ID = "border_top_id"
        const val BORDER_LEFT_ID = "border_left_id"
        const val BORDER_RIGHT_ID = "border_right_id"
        const val MARGIN_ID = "margin_id"
        const val PADDING_ID = "padding_id"
        /**
         * The rounding keys, from ROUNDING down to RIGHT_BOTTOM_ROUNDING, have no _id suffix,
         * unlike the margin and padding keys.
         */
        const val ROUNDING = "rounding"
        const val ROUNDING_TOP = "rounding_top"
        const val TOP_MARGIN_ID = "top_margin_id"
        const val LEFT_MARGIN_ID = "left_margin_id"
        const val RIGHT_MARGIN_ID = "right_margin_id"
        const val BOTTOM_MARGIN_ID = "bottom_margin_id"
        const val TOP_PADDING_ID = "top_padding_id"
        const val LEFT_PADDING_ID = "left_padding_id"
        const val RIGHT_PADDING_ID = "right_padding_id"
        const val BOTTOM_PADDING_ID = "bottom_padding_id"
        const val LEFT_TOP_ROUNDING = "left_top_rounding"
        const val RIGHT_TOP_ROUNDING = "right_top_rounding"
        const val LEFT_BOTTOM_ROUNDING = "left_bottom_rounding"
        const val RIGHT_BOTTOM_ROUNDING = "right_bottom_rounding"
        /**
         * UIS_ORDER "uis_order" also appears in UISForFe and GenericProperties.
         */
        const val UIS_ORDER = "uis_order"

    }


    /**
     * DYNAMIC_HREF_ID, FILE_CLOUD_ID and PLACEHOLDER have the same values as in TextProperties.
     */
    object ImageProperties {
        const val UIS_FILE_ID = "uis_file_id"
        const val FILE_CLOUD_ID = "file_cloud_id"
        const val DYNAMIC_HREF_ID = "dynamic_href_id"
        const val ALT_TEXT_DATA_TEMPLATE_ID = "alt_text_data_template_id"
        const val ALT_TEXT_BINDING_METHOD_ID = "alt_text_binding_method_id"
        const val PLACEHOLDER = "placeholder"
        const val CLIENT_HEIGHT_ID = "client_height_id"
        const val CLIENT_WIDTH_ID = "client_width_id"
    }



    /**
     * VALIDATION_IDS matches DateRangeProperties and DropDownProperties.
     */
    object TextProperties {
        const val TEXT = "text"
        const val VALIDATION_IDS = "validation_ids"
        const val DYNAMIC_HREF_ID = "dynamic_href_id"
        const val FILE_CLOUD_ID = "file_cloud_id"
        const val PLACEHOLDER = "placeholder"
        const val LINE_HEIGHT = "line_height"
    }



    /**
     * INITED_FILTER_IDS "inited_filter_ids" differs from the "uis_inited_filter_ids" key in
     * SelectRecord and OpenUIS.
     */
    object DataAdapter {
        const val DA_FE_FILTER_IDS = "da_fe_filter_ids";
        const val LOAD_ORDER_ID = "load_order_id";
        const val INITED_FILTER_IDS = "inited_filter_ids";
        const val DATA_STORE_INFO_ID = "data_store_info_id";
        const val ACCESS_POINT_ID = "access_point_id";
        const val DATA_PERSISTANCE_ID = "data_persistance_id";
        const val INVOKE_ORDER = "invoke_order";
        const val METHOD_ID = "method_id";
        const val PRIMARY_DATA_LAYER_ID = "primary_data_layer_id";
    }

    /**
     * Each FEFI_ALT_ key has a matching FEFI_ key without "alt_", except FEFI_ALT_SRC_DATA_REF_ID.
     * FE_FILTER_ID and FILTER_ID are distinct keys.
     */
    object FeFilterInfo {
        const val FEFI_ALT_FILTER_ID = "fefi_alt_filter_id";
        const val FEFI_ALT_SLUG = "fefi_alt_slug";
        const val FEFI_ALT_SRC_DATA_REF_ID = "fefi_alt_src_data_ref_id";
        const val FEFI_ALT_VISUAL_DATA_REF_ID = "fefi_alt_visual_data_ref_id";
        const val FEFI_SLUG = "fefi_slug";
        const val FEFI_UIS_ID = "fefi_uis_id";
        const val FEFI_VISUAL_DATA_REF_ID = "fefi_visual_data_ref_id";
        const val FE_FILTER_ID = "fe_filter_id";
        const val FILTER_ID = "filter_id";
        const val FILTER_ML_VALUE_IDS = "filter_ml_value_ids";
        const val FILTER_SEARCH_VALUE_UIS_ID = "filter_search_value_uis_id";
        const val FILTER_STYLE_ID = "filter_style_id";
        const val FILTER_VALUE_IDS = "filter_value_ids";
        const val NAME = "name";
        const val APPLY_UI_IDS = "apply_ui_ids";
        const val CLEAR_UI_IDS = "clear_ui_ids";
        const val SRC_DATA_REF_ID = "src_data_ref_id";
        const val TITLE_UI_ID = "title_ui_id";
        const val UI_SERVICE_ID = "ui_service_id";
        const val APPLIANCE_REF_ID = "appliance_ref_id";
        const val VALUE_FUNCTION_ID = "value_function_id";
        const val SYSTEM_NAME = "system_name";
        const val SRC_DATA_LAYER_ID = "src_data_layer_id";
    }

    /**
     * DATA_SCOPE_UIS_IDS equals DataProperties.DATA_SCOPE_UIS_IDS, and VALIDATION_IDS is the
     * shared "validation_ids".
     */
    object DropDownProperties {
        const val CREATE_UIS_ID = "create_uis_id";
        const val EDIT_UIS_ID = "edit_uis_id";
        const val SELECTION_UIS_ID = "selection_uis_id";
        const val ENTRY_STYLE_IDS = "entry_style_ids";
        const val EMPTIABLE_DR_IDS = "emptiable_dr_ids";
        const val TRIANGLE_ACTIVITY_ID = "triangle_activity_id";
        const val VALIDATION_IDS = "validation_ids";
        const val ON_ITEM_SELECTED_IDS = "on_item_selected_ids";
        const val H_DROP_OFFSET_ID = "h_drop_offset_id";
        const val V_DROP_OFFSET_ID = "v_drop_offset_id";
        const val DATA_SCOPE_UIS_IDS = "data_scope_uis_ids";
    }

    object InitedDataAdapter {
        const val CONDITION_ID = "condition_id";
        const val DATA_ADAPTER_ID = "data_adapter_id";
    }

    /**
     * FILTER_ID equals FeFilterInfo.FILTER_ID. FVALUE and IVALUE are separate keys.
     */
    object InitedFilter {
        const val VALUE_FID = "value_fid";
        const val URLABLE_ID = "urlable_id";
        const val FVALUE = "fvalue";
        const val IVALUE = "ivalue";
        const val DYNAMIC_VALUE_ID = "dynamic_value_id";
        const val FILTER_ID = "filter_id";
    }

    /**
     * ON_INIT_IDS and ON_RECORD_INIT_IDS are distinct keys. HREF and HREF_FUNCTION_ID match
     * MenuItem.
     */
    object GenericProperties {
        const val ORIENTATION_ID = "orientation_id"
        const val APPLICABILITY_IDS = "applicability_ids"
        const val HREF_FUNCTION_ID = "href_function_id"
        const val HREF = "href"
        const val UIS_ORDER = "uis_order"
        const val CONDITIONAL_PROPERTY_IDS = "conditional_property_ids"
        const val BALLON_ID = "ballon_id"
        const val PROPERTY_SHEET_ID = "property_sheet_id"
        const val UIS_MODE_ID = "uis_mode_id"
        const val PURPOSE_ID = "purpose_id"
        const val FORM_MODE_ID = "orm_mode_id"
        const val PROPERTY_SHEET_PURPOSE_ID = "property_sheet_purpose_id"
        const val ON_RECORD_INIT_IDS = "on_record_init_ids"
        const val ON_CLICK_IDS = "on_click_ids"
        const val ROUTE_IDS = "route_ids"
        const val TITLE_TEMPLATE = "title_template";
        const val DR_ROUTE_RESOLVE_INFO_IDS = "dr_route_resolve_info_ids";
        const val EDITABLE_IDS = "editable_ids"
        const val FE_FILTER_IDS = "fe_filter_ids"
        const val HIDDEN_CONDITION_ID = "hidden_condition_id";
        const val HOVER_SHEET_ID = "hover_sheet_id";
        const val ON_INIT_IDS = "on_init_ids";
    }

    /**
     * DATA_REF_ID "data_ref_id" matches SetDrValue and GetDrValue. DR_ROUTE_INFO_ID is singular,
     * while GenericProperties has DR_ROUTE_RESOLVE_INFO_IDS.
     */
    object DataRefInit {
        const val DATA_REF_VALUE_ID = "data_ref_value_id"
        const val DYNAMIC_DATA_REF_ID = "dynamic_data_ref_id"
        const val SLUG_ID = "slug_id"
        const val LAYER_ID = "layer_id"
        const val DATA_REF_ID = "data_ref_id"
        const val DR_ROUTE_INFO_ID = "dr_route_info_id"
    }

}
