/*
 * Holds the string keys and numeric code strings that identify classification nodes, event-model
 * parts, function calls, actions and UI settings, grouped by area into nested objects. Most
 * members are compile-time constants matched by exact, case-sensitive string equality, so a value
 * must be kept character for character. A few helpers compare a classification's type or symbolic
 * name against these keys. The Prerequisites helpers walk an EventModelClassification tree: event
 * nodes recurse into their event-model children, while other nodes match themselves or a direct
 * child. The enums near the end map fixed id strings to cases through isOfType, and nothing here
 * holds mutable state.
 */
package co.galtefen.alsma.data.model.classification

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType

object ClassificationValueConstants {

    /**
     * Keys for event-model trees. Most concepts come as a plain name plus an em_-prefixed name,
     * and these are different strings, so a check written against one spelling does not match the
     * other. isPrimaryContextItem and isFieldItem below test several spellings at once.
     */
    object EventModel {
        const val EVENT_MODEL = "event"
        const val EVENT_MODELS = "events"

        const val MODULE = "module"
        const val FUNCTION = "function"

        const val ACTIONS = "actions"
        const val ACTION = "action"

        const val TEXT = "text"
        const val TEXT_VALUE = "text_value"

        const val DT_FORMAT = "dt_format"

        const val PARAMETERS = "parameters"
        const val PARAMETER = "parameter"

        /**
         * The constant name says MULTILANGUAGE but the stored value is multilingual_value, and
         * matching uses the value.
         */
        const val MULTILANGUAGE_VALUE = "multilingual_value"
        const val PREREQUISITES = "prerequisites"
        const val PREREQUISITE = "prerequisite"
        const val PARAMS = "params"
        const val PARAM = "param"

        const val VIEW = "view"
        const val VALUE = "value"

        const val SERVER_RESPONSE = "server_response"
        const val ORDER = "order"
        const val TRIGGER = "trigger"
        const val PRE = "pre"
        const val SYNSCRIPT = "synscript"
        const val UPON_SUCCESS_MESSAGE = "upon_success_message"

        /**
         * Start of the em_-prefixed forms of the keys above. Each em_ value differs from its plain
         * counterpart, e.g. em_action versus action.
         */
        const val EM_EVENT_MODEL = "em_event"
        const val EM_EVENT_MODELS = "em_events"

        const val EM_MODULE = "em_module"

        const val EM_ACTIONS = "em_actions"
        const val EM_ACTION = "em_action"

        const val EM_TEXT = "em_text"
        const val EM_TEXT_VALUE = "em_text_value"

        const val EM_PARAMETERS = "em_parameters"
        const val EM_PARAMETER = "em_parameter"

        const val EM_PREREQUISITES = "em_prerequisites"
        const val EM_PREREQUISITE = "em_prerequisite"
        const val EM_PARAM = "em_param"

        const val EM_VIEW = "em_view"
        const val EM_VALUE = "em_value"

        const val EM_SERVER_RESPONSE = "em_server_response"
        const val EM_ORDER = "em_order"

        const val EM_UPON_SUCCESS_MESSAGE = "em_upon_success_message"


        /**
         * Each parameter here has a symbolic name and a separate numeric code string. The two
         * values are distinct, so equality against the name will not match the code, or the
         * reverse.
         */
        const val PARAM_ADDRESS = "address"
        const val PARAM_ADDRESS_CODE = "2882303766537012178"

        const val PARAM_LATITUDE1 = "latitude1"
        const val PARAM_LATITUDE1_CODE = "2882303766547432868"

        const val PARAM_LONGITUDE1 = "longitude1"
        const val PARAM_LONGITUDE1_CODE = "2882303766547433402"

        const val PARAM_LATITUDE2 = "latitude2"
        const val PARAM_LATITUDE2_CODE = "2882303766547434651"

        const val PARAM_LONGITUDE2 = "longitude2"
        const val PARAM_LONGITUDE2_CODE = "2882303766547436346"

        /**
         * These parameters are defined only by a numeric code string, with no symbolic-name
         * constant beside them, so any match must use the code.
         */
        const val PARAM_VALUE_URL = "2882303766262173269"
        const val PARAM_VALUE_TITLE = "2882303766262168434"

        const val PARAM_MINUEND = "2882303765861415482"
        const val PARAM_SUBTRAHEND = "2882303765861421056"

        const val PARAM_MEDIA_ITEM_ID = "media_item_id"
        const val PARAM_MEDIA_ITEM_ID_CODE = "2882303766557612157"

        const val PARAM_MODE_ID = "mode_id"
        const val PARAM_MODE_ID_CODE = "2882303766557612638"

        /**
         * Holds an action-like key and its code, placed among the parameters and not in Actions.
         */
        const val SET_UI_MODE = "set_ui_mode"
        const val SET_UI_MODE_CODE = "2882303766804515073"

        const val PARAM_DIVIDEND = "2882303766263637337"
        const val PARAM_DIVIDER = "2882303766079139392"

        const val PARAM_SUM_ARG1 = "2882303766079308903"
        const val PARAM_SUM_ARG2 = "2882303766079311210"

        /**
         * Unlike most keys, these values use a hyphen in pop-up. Because matching is exact,
         * writing pop_up would not match.
         */
        const val POP_UP_WIDTH = "pop-up_width"
        const val POP_UP_HEIGHT = "pop-up_height"

        /**
         * Compares the enum type held by the classification with VALUE. If eventModelType is null,
         * the safe call yields null, and the comparison returns false instead of throwing.
         */
        fun isValue(eventModelClassification: EventModelClassification) = EventModelType.Type.VALUE == eventModelClassification.eventModelType?.type
        /**
         * The String overload hands the raw value to EventModelType.Type.isOfType, so how classSn
         * is matched, null included, is decided there and not here.
         */
        fun isValue(classSn: String?) = EventModelType.Type.VALUE.isOfType(classSn)

        /**
         * Same pattern as isValue, but tests for the ON_CLICK type. The name mentions
         * prerequisites, yet the check only looks at the type and not at where the node sits in
         * the tree.
         */
        fun isPrerequisitesOnClick(eventModelClassification: EventModelClassification) = EventModelType.Type.ON_CLICK == eventModelClassification.eventModelType?.type
        fun isPrerequisitesOnClick(classSn: String?) = EventModelType.Type.ON_CLICK.isOfType(classSn)

        /**
         * Tests for the ORDER type. A classification with a null eventModelType gives false.
         */
        fun isOrder(eventModelClassification: EventModelClassification) = EventModelType.Type.ORDER == eventModelClassification.eventModelType?.type
        fun isOrder(classSn: String?) = EventModelType.Type.ORDER.isOfType(classSn)

        /**
         * Tests for the PARAMETER type, following the same null rule as the other overloads.
         */
        fun isParameter(eventModelClassification: EventModelClassification) = EventModelType.Type.PARAMETER == eventModelClassification.eventModelType?.type
        fun isParameter(classSn: String?) = EventModelType.Type.PARAMETER.isOfType(classSn)

        /**
         * General form of the String overloads above with the type passed in. Note the argument
         * order: the value comes first, while isOfType is called on the type.
         */
        fun isValueOfEMType(aValue: String?, aType: EventModelType.Type) = aType.isOfType(aValue)
        /**
         * Exact match against two spellings. A null argument gives false, because both constants
         * are non-null strings.
         */
        fun isPrimaryContextItem(aStr: String?) = aStr == Classes.PRIMARY_CONTEXT_ITEM || aStr == Classes.EM_PRIMARY_CONTEXT_ITEM

        /**
         * Accepts five symbolic names, including both data_name and dataname. The check is
         * case-sensitive, so "Field" or "em_Field" return false.
         */
        fun isFieldItem(aStr: String?) = aStr == Classes.FIELD || aStr == Classes.EM_FIELD || aStr == Classes.DATA_NAME || aStr == Classes.DATANAME || aStr == Classes.EM_DATANAME

        /**
         * Nodes with a null emOrder sort as 0. Kotlin's sortedBy is stable, so equal keys keep
         * their input order, and the input list is not changed. Example: orders [2, null, 1, 0]
         * become [null, 0, 1, 2], with null before 0 because it came first.
         */
        fun List<EventModelClassification>.sortByOrder() = sortedBy { it.emOrder ?: 0 }

        /**
         * The same ordering as the extension above, with the list passed as the argument.
         */
        @JvmName("sortListByOrder")
        fun sortByOrder(aList: List<EventModelClassification>): List<EventModelClassification> = aList.sortByOrder()

        /**
         * Names and code strings of built-in functions. Some functions have both a name and a
         * code, e.g. GET_VAR and GET_VAR_CODE, while others have only one of the two.
         */
        object Functions {
            // SUBMIT is upper case, unlike the other names. Since comparison is case-sensitive,
            // "submit" would not match it.
            const val SUBMIT = "SUBMIT"
            const val EMPTY = "empty"
            const val CURRENT_ITEM = "current_item"
            const val REPLACED_TEXT_ENTRIES = "replaced_text_entries"

            const val IF = "if"

            const val GET_ITEMS_COUNT = "get_items_count"

            const val GET_FILTER_VALUE = "get_filter_value"

            const val VAR = "var"
            // Three distinct code strings exist for locating the current timezone (this one,
            // LOCATE_CURRENT_TIMEZONE and LEGACY_LOCATE_CURRENT_TIMEZONE). Equality against one
            // does not cover the others.
            const val LOCATE_CURRENT_TIMEZONE2 = "2882303766214260152"
            const val GET_VAR = "get_var"
            const val SUM = "2882303765397883369"
            const val SUBTRACTION = "2882303766068731638"
            const val DIV = "2882303766077481392"
            const val CONCAT = "2882303766079137369"

            const val LOCATE_CURRENT_TIMEZONE = "2882303766214272765"

            const val COMPOSE_LINK = "2882303766262167835"

            const val SUBMIT_CODE = "2882303766560553374"

            // The code constants and the name constants for the record-navigation functions are
            // separate values. PREV/NEXT_RECORD_AVAILABLE below are the names.
            const val NEXT_RECORD_AVAILABLE_CODE = "2882303766630746587"
            const val PREV_RECORD_AVAILABLE_CODE = "2882303766630747508"

            const val PREV_RECORD_AVAILABLE = "prev_record_available"
            const val NEXT_RECORD_AVAILABLE = "next_record_available"

            const val GOTO_PREV_RECORD = "goto_prev_record"
            const val GOTO_PREV_RECORD_CODE = "2882303766630745077"

            const val GOTO_NEXT_RECORD = "goto_next_record"
            const val GOTO_NEXT_RECORD_CODE = "2882303766630743314"

            // GOTO_SELECTED_RECORD has no code constant, unlike the prev and next variants.
            const val GOTO_SELECTED_RECORD = "goto_selected_record"
            const val LEGACY_LOCATE_CURRENT_TIMEZONE = "2882303766211671032"

            const val GET_VAR_CODE = "2882303765834615073"

            const val FUN_NOW = "2882303765834321787"

            const val GET_VALUE_FROM_VIEW_FIELD = "get_value_from_view_field"
            const val GET_VALUE_FROM_VIEW_FIELD_CODE = "2882303766026447640"

            const val GET_CURRENT_GPS_LOCATION = "get_current_gps_location"
            const val GET_CURRENT_GPS_LOCATION_CODE = "2882303766547430902"

            const val GET_DIRECT_DISTANCE_BY_LOCATION = "get_direct_distance_by_location"
            const val GET_DIRECT_DISTANCE_BY_LOCATION_CODE = "2882303766547432193"

            const val GET_LOCATION_FROM_ADDRESS = "get_location_from_address"
            const val GET_LOCATION_FROM_ADDRESS_CODE = "2882303766536998211"

            const val SET_MEDIA_ITEM_MODE = "set_media_item_mode"
            const val SET_MEDIA_ITEM_MODE_CODE = "2882303766557611829"


            const val GET_MI_CONTENT = "get_mi_content"


            const val GET_ITEMS_COUNT_CODE = "2882303766274264637"

            const val GET_DEVICE_OS = "get_device_os"
            const val GET_CURRENT_USER_EMAIL = "get_current_user_email"
        }

        /**
         * Value keys, again as a plain and em_-prefixed pair.
         */
        object Values {
            const val DISPLAYED_ITEMS = "displayed_items"
            const val EM_DISPLAYED_ITEMS = "em_displayed_items"
        }

        /**
         * Trigger names for prerequisites, each in a plain and an em_ form.
         * ON_CONTINUE_SHOPPING_CODE exists only as a code, and ON_INIT is separate from
         * ON_INITIALIZED.
         */
        object Prerequisites {
            const val ON_SUBMIT = "on_submit"
            const val ON_LOAD = "on_load"
            const val ON_ENTRY_ACCOMPLISHED = "on_entry_accomplished"
            const val ON_SERVER_RESPONSE = "on_server_response"
            const val ON_CLICK = "on_click"
            const val ON_ROW_INIT = "on_row_init"
            const val ON_LIST_ITEM_INIT = "on_list_item_init"

            const val ON_FIELD_VALUE_CHANGE = "on_field_value_change"
            const val ON_ITEM_DESELECTED = "on_item_deselected"
            const val ON_ITEM_SELECTED = "on_item_selected"
            const val ON_ALL_ITEMS_DESELECTED = "on_all_items_deselected"
            const val ON_SERVER_REQUEST = "on_server_request"
            const val ON_FILTER_OPTION_SET = "on_filter_option_set"
            const val ON_INITIALIZED = "on_initialized"

            const val ON_INIT = "on_init"

            const val EM_ON_SUBMIT = "em_on_submit"
            const val EM_ON_LOAD = "em_on_load"
            const val EM_ON_ENTRY_ACCOMPLISHED = "em_on_entry_accomplished"
            const val EM_ON_SERVER_RESPONSE = "em_on_server_response"
            const val EM_ON_CLICK = "em_on_click"
            const val EM_ON_ROW_INIT = "em_on_row_init"
            const val EM_ON_LIST_ITEM_INIT = "em_on_list_item_init"

            const val EM_ON_FIELD_VALUE_CHANGE = "em_on_field_value_change"
            const val EM_ON_ITEM_DESELECTED = "em_on_item_deselected"
            const val EM_ON_ITEM_SELECTED = "em_on_item_selected"
            const val EM_ON_ALL_ITEMS_DESELECTED = "em_on_all_items_deselected"
            const val EM_ON_SERVER_REQUEST = "em_on_server_request"
            const val EM_ON_FILTER_OPTION_SET = "em_on_filter_option_set"
            const val EM_ON_INITIALIZED = "em_on_initialized"

            const val ON_CONTINUE_SHOPPING_CODE = "2882303766320379731"

            const val EM_ON_SCROLL = "em_on_scroll"
            const val ON_SCROLL = "on_scroll"

            const val EM_ON_INIT = "em_on_init"

            /**
             * Delegates to findPrerequisiteWithType with ON_SUBMIT. It returns null when no
             * prerequisite of that type is reachable by the rules of that search.
             */
            fun EventModelClassification.getOnSubmit(): EventModelClassification? {
                return findPrerequisiteWithType(this, EventModelType.Type.ON_SUBMIT)
            }

            /**
             * Same search as getOnSubmit, for the ON_SERVER_RESPONSE type.
             */
            fun EventModelClassification.getOnServerResponse(): EventModelClassification? {
                return findPrerequisiteWithType(this, EventModelType.Type.ON_SERVER_RESPONSE)
            }

            /**
             * Same search as getOnSubmit, for the ON_ENTRY_ACCOMPLISHED type.
             */
            fun EventModelClassification.getOnEntryAccomplished(): EventModelClassification? {
                return findPrerequisiteWithType(this, EventModelType.Type.ON_ENTRY_ACCOMPLISHED)
            }

            /**
             * The same lookup as the extension below, with the model passed as the argument.
             */
            @JvmName("getSaveToOf")
            fun getSaveTo(aModel: EventModelClassification): EventModelClassification? = aModel.getSaveTo()

            /**
             * Unlike the prerequisite getters, this uses findClassificationWithType. That search
             * matches on eventModelType alone and accepts any non-event node, not only
             * prerequisite nodes.
             */
            fun EventModelClassification.getSaveTo(): EventModelClassification? {
                return findClassificationWithType(this, EventModelType.Type.SAVE_TO)
            }

            /**
             * Same search as getOnSubmit, for the ON_LIST_ITEM_INIT type.
             */
            fun EventModelClassification.getOnListItemInit(): EventModelClassification? {
                return findPrerequisiteWithType(this, EventModelType.Type.ON_LIST_ITEM_INIT)
            }

            /**
             * Depth-first search where the first match wins. Event nodes keep only children
             * flagged isEventModel, recurse into each in list order and return the first non-null
             * result. Prerequisite nodes are checked themselves, then their direct children only.
             * Any other node kind, or null childClassifications, gives null.
             */
            private fun findPrerequisiteWithType(classification: EventModelClassification, type: EventModelType.Type): EventModelClassification? {
                return when {
                    // when takes the first true branch, so a node flagged both as an event and as
                    // a prerequisite is handled as an event and never checked as a prerequisite
                    // itself.
                    classification.isMultipleEvents || classification.isSingleEvent -> {
                        classification.childClassifications?.filter { it.isEventModel }?.firstNotNullOfOrNull { findPrerequisiteWithType(it, type) }
                    }
                    classification.isPrerequisites || classification.isSinglePrerequisite -> {
                        // The node's own type comes from parsing valueRaw as a wildcard value, not
                        // from eventModelType. A null or unparsable valueRaw yields null, which
                        // never equals the non-null type, so the search falls through to the
                        // children.
                        val classificationType = classification.valueRaw?.let { EventModelType.fromWildCardValue(it) }?.type

                        if (type == classificationType) {
                            classification
                        } else {
                            // A child matches if either its eventModelType or its parsed valueRaw
                            // has the wanted type. Example: with valueRaw null on the node and a
                            // child whose eventModelType is ON_SUBMIT, that child is returned.
                            // Grandchildren are not searched.
                            classification.childClassifications?.firstOrNull { it.eventModelType?.type == type || it.valueRaw?.let { EventModelType.fromWildCardValue(it) }?.type == type }
                        }
                    }
                    else -> null
                }
            }

            /**
             * Same event-node recursion as findPrerequisiteWithType. Every other node is matched
             * by its eventModelType, never by valueRaw. Because the else branch catches
             * everything, a non-event node of any kind can be returned.
             */
            private fun findClassificationWithType(classification: EventModelClassification, type: EventModelType.Type): EventModelClassification? {
                return when {
                    classification.isMultipleEvents || classification.isSingleEvent -> {
                        classification.childClassifications?.filter { it.isEventModel }?.firstNotNullOfOrNull { findClassificationWithType(it, type) }
                    }
                    else -> {
                        val classificationType = classification.eventModelType?.type

                        if (type == classificationType) {
                            classification
                        } else {
                            // Only one level below the node is searched. A matching grandchild is
                            // not found.
                            classification.childClassifications?.firstOrNull { it.eventModelType?.type == type }
                        }
                    }
                }
            }
        }

        /**
         * Action names, mostly paired with em_ forms. OPEN_VIEW and CLOSE_VIEW also have separate
         * code strings further down, which are distinct values from the names.
         */
        object Actions {
            const val REQUEST_DEVICE_PERMISSIONS = "request_device_permissions"
            const val EM_REQUEST_DEVICE_PERMISSIONS = "em_request_device_permissions"

            const val BACK = "back"
            const val EM_BACK = "em_back"

            const val CLOSE_VIEW = "close_view"
            const val EM_CLOSE_VIEW = "em_close_view"

            const val CLOSE_APP = "close_app"
            const val EM_CLOSE_APP = "em_close_app"

            const val ROLLOUT_OBJECT = "rollout_object"
            const val EM_ROLLOUT_OBJECT = "em_rollout_object"

            const val TAKE_PHOTO = "take_photo"
            const val EM_TAKE_PHOTO = "em_take_photo"

            const val CHOOSE_PHOTO = "choose_photo"
            const val EM_CHOOSE_PHOTO = "em_choose_photo"

            const val GET_FROM = "get_from"
            const val EM_GET_FROM = "em_get_from"

            const val GET_VALIDATE = "get_validate"

            const val CLEAR_SELECTION = "clear_selection"
            const val OPEN_VIEW = "open_view"

            const val ELSE = "else"
            const val IF = "if"

            const val SET_SCHEDULE_TIME_ZONE = "set_schedule_time_zone"
            const val EM_SET_SCHEDULE_TIME_ZONE = "em_set_schedule_time_zone"

            /**
             * The constant names end in a lower-case All, while the values are all lower case.
             */
            const val EM_SELECT_All = "em_select_all"
            const val SELECT_All = "select_all"

            const val ACTIVATE_COMPETITIVE_ITEM = "activate_competitive_item"
            const val EM_ACTIVATE_COMPETITIVE_ITEM = "em_activate_competitive_item"

            const val EM_ELSE = "em_else"

            /**
             * DT_FORMATTING and DT_FORMATING below hold different strings, so a check against one
             * does not match the other.
             */
            const val DT_FORMATTING = "dt_formatting"

            const val GENERATE = "generate"
            const val EM_GENERATE = "em_generate"

            /**
             * For the video call, the value order is video_call_init and not the init_video_call
             * order of the constant name.
             */
            const val EM_INIT_VIDEO_CALL = "em_video_call_init"

            const val SUBMIT_CURRENT_FORM = "submit_current_form"
            const val EM_SUBMIT_CURRENT_FORM = "em_submit_current_form"

            const val EM_SHOW_ITEM = "em_show_item"
            const val EM_HIDE_ITEM = "em_hide_item"

            const val SHOW_ITEM = "show_item"
            const val HIDE_ITEM = "hide_item"

            const val HIDE = "hide"

            const val EM_INVOKE_AP = "em_invoke_ap"

            const val EM_API_CALL = "em_api_call"
            const val API_CALL = "api_call"

            const val INIT_VIDEO_CALL = "video_call_init"

            const val GET_SELECTED_ITEMS = "get_selected_items"

            const val VALIDATE = "validate"

            const val INVOKE_AP = "invoke_ap"

            const val SET_VAR = "set_var"

            const val SERVER_RESPOND = "server_respond"

            const val SET_LAYOUT = "set_layout"

            const val SET_MI_CONTENT = "set_mi_content"

            const val SET_ROWS_LAYOUT = "set_rows_layout"

            const val EM_SET_ROWS_LAYOUT = "em_set_rows_layout"

            const val EM_SOFT_REFRESH = "em_soft_refresh"

            const val SET_FILTER_VALUE = "set_filter_value"

            const val EM_FOLLOW_LINK = "em_follow_link"

            const val SOFT_REFRESH = "soft_refresh"

            const val EM_OPEN_VIEW = "em_open_view"

            const val EM_CLEAR_SELECTION = "em_clear_selection"

            const val DT_FORMATING = "dt_formating"

            const val COMPARE = "compare"
            const val EM_COMPARE = "em_compare"

            const val GET_CURRENT_USER = "get_current_user"
            const val EM_GET_CURRENT_USER = "em_get_current_user"

            const val EM_SET_LAYOUT = "em_set_layout"
            const val EM_APPLY_STYLE = "em_apply_style"

            const val EM_SET_FILTER_VALUE = "em_set_filter_value"

            const val EM_SET_VALUE_TO_VIEW_FIELD = "em_set_value_to_view_field"

            const val OPEN_VIEW_CODE = "2882303766294146487"
            const val CLOSE_VIEW_CODE = "2882303766320378386"

            const val SET_PRIMARY_CONTEXT_ITEM = "set_primary_context_item"

            const val REFRESH_VIEW = "refresh_view"

            const val EM_REFRESH_VIEW = "em_refresh_view"

            const val EM_REPLACE_VIEW_STACK = "em_replace_view_stack"

            const val REPLACE_VIEW_STACK = "replace_view_stack"

            const val PASS_ITEM_ID = "pass_item_id"

            const val EM_PASS_ITEM_ID = "em_pass_item_id"

            const val APPLY_STYLE = "apply_style"
            const val SET_VALUE_TO_VIEW_FIELD = "set_value_to_view_field"

            const val FOLLOW_LINK = "follow_link"
        }

        /**
         * Symbolic names of classifications. CLS_AP and CLS_APUC are exact values and should not
         * be read as abbreviations of anything else here.
         */
        object Classes {
            const val CLASSIFICATION = "classification"
            const val TYPE = "type"

            const val CLS_AP = "ap"
            const val CLS_APUC = "apuc"

            const val DESTINATION_FIELD = "destination_field"
            const val EM_DESTINATION_FIELD = "em_destination_field"
            const val PERMISSIONS = "permissions"

            const val EXPRESSION = "expression"
            const val RIGHT_VALUE = "right_value"

            const val EM_RIGHT_VALUE = "em_right_value"
            const val LEFT_VALUE = "left_value"

            const val EM_LEFT_VALUE = "em_left_value"

            const val COMPARISON_TYPE = "comparison_type"
            const val EM_COMPARISON_TYPE = "em_comparison_type"

            const val EM_EQUAL = "em_equal"

            /**
             * Matching compares values and not constant names, so EM_NOT_EQUAL and NOT_EQUAL are
             * equal strings and match the same input.
             */
            const val EQUAL = "equal"
            const val EM_NOT_EQUAL = "not_equal"

            const val NOT_EQUAL = "not_equal"

            const val EM_OBJECT_ID = "em_object_id"
            const val EM_PRIMARY_CONTEXT_ITEM = "em_primary_context_item"
            const val EM_SP_OBJECT_TYPE = "em_sp_object_type"

            const val EM_SPECIAL_VALUE_IDENTIFICATION = "em_special_value_identification"

            const val COMPETITION = "competition"
            const val DEFAULT_IN_COMPETITION = "default_in_competition"

            const val FIELD = "field"

            const val SP_OBJECT_TYPE = "sp_object_type"

            const val SCOPE = "scope"

            const val VIEW_MODE = "view_mode"

            const val GENERATE_CODE = "generate_code"

            const val OPERATION_TYPE = "operation"

            const val OBJECT_TYPE = "object_type"

            const val EM_FORM_FIELD = "em_form_field"

            const val DATA_NAME = "data_name"
            const val DATANAME = "dataname"

            const val EM_DATANAME = "em_dataname"

            const val COUNT = "count"

            const val CURRENT_ITEM_ID = "current_item_id"
            const val SOURCE = "source"

            const val IFRAME = "iframe"

            const val EM_IFRAME = "em_iframe"

            const val FIELD_DATA_NAME = "field_dataname"

            const val SAVE_TO = "save_to"

            const val PERSON_TO_CALL = "person_to_call_to"

            const val POPUP_APPEARANCE = "popup_appearance"

            const val FORWARD_FIELDS = "forward_fields"

            const val ENTRIES = "entries"

            const val ENTRY = "entry"

            const val SESSION = "session"

            const val STYLE = "style"

            const val ITEM = "item"
            const val OBJECT_ID = "object_id"
            const val OBJECT_ID_CODE = "2882303766294148564"

            const val FORM_FIELD = "form_field"

            const val MEDIA_ITEM = "media_item"

            const val PRIMARY_CONTEXT_ITEM = "primary_context_item"

            const val VIEW_ID = "view_id"
            const val VIEW_ID_CODE = "2882303766294147007"

            const val VIEW_TYPE_SN = "view_type_sn"

            const val VIEW_CONTEXT = "view_context"

            const val SPECIAL_OBJECT_IDENTIFICATION = "special_object_identification"

            const val SPECIAL_VALUE_IDENTIFICATION = "special_value_identification"

            const val THEN = "then"


            const val EM_VIEW_MODE = "em_view_mode"

            const val EM_FIELD = "em_field"

            const val FILTER = "filter"

            const val EM_FILTER = "em_filter"

            /**
             * Returns true if any classification in the list has the symbolic name
             * default_in_competition. A null list gives false through the elvis, and an empty list
             * gives false because any on an empty collection is false.
             */
            fun isDefaultInCompetition(classifications: List<Classification>?) =
                classifications?.any { it.classificationSymbolicName ==  DEFAULT_IN_COMPETITION } ?: false

            /**
             * Holds one appearance value, nested under Classes next to the POPUP_APPEARANCE key.
             */
            object PopupAppearance {
                const val BOTTOM_ROLLER = "bottom_roller"
            }
        }

        /**
         * Holds a single style id as a code string.
         */
        object Styles {
            const val STYLE_ID_NON_CLICKABLE = "2882303765911718504"
        }
    }

    /**
     * The two validation outcomes are separate code strings, compared by exact equality.
     */
    object Validate {
        const val VALIDATE_SUCCESS = "2882303765427366068"
        const val VALIDATE_FAIL = "2882303765427366148"
    }

    /**
     * Filter keys. DateRange and its NowPlus units are nested so that their short names, such as
     * DAYS, do not clash with other constants.
     */
    object Filter {
        const val DEFAULT_FILTERS_COMPACT_LAYOUT = "default_filters_compact_layout"
        const val CROSS_ENRICHMENT_TO = "cross_enrichment_to"
        const val CROSS_ENRICHMENT = "cross_enrichment"

        const val RESTRICTIVE = "restrictive_filter"

        object DateRange{
            const val NOW_PLUS = "now_plus"
            const val MIN_DT_FORMULA = "min_dt_formula"
            const val MAX_DT_FORMULA = "max_dt_formula"

            /**
             * Unit names as plain strings. DAYS_END is a separate value from DAYS, so the two
             * units are told apart by the string alone.
             */
            object NowPlus{
                const val MINUTES = "minutes"
                const val HOURS = "hours"
                const val DAYS = "days"
                const val DAYS_END = "days_end"
                const val SECONDS = "seconds"
            }
        }
    }

    object SystemSpaceType {
        const val BATTERY_STATUS = "battery_status"
    }

    /**
     * Keys for analytics event fields, all prefixed with ga_.
     */
    object GA{
        const val GA_EVENT = "ga_event"
        const val GA_HIT_TYPE = "ga_hit_type"
        const val GA_EVENT_CATEGORY = "ga_event_category"
        const val GA_EVENT_ACTION = "ga_event_action"
        const val GA_EVENT_LABEL = "ga_event_label"
        const val GA_ACTION = "ga_action"
        const val GA_EVENT_VALUE = "ga_event_value"
    }

    /**
     * A mix of symbolic names and code strings. UI_MODE_TABLE_AS_FORM and the BOOL_TRUE_CODE and
     * BOOL_FALSE_CODE pair are values to compare against, not keys.
     */
    object General {
        const val TYPE = "type"
        const val DEFAULT_VALUE = "default_value"
        const val LANG_BUTTON_AS_MOBWEB = "lang_button_as_mobweb"
        const val HIDE_SELECTION = "hide_selection"
        const val TEI_ARROW_SELECTION = "tei_arrow_selection"
        const val PLACE_STATUS = "place_status"
        const val ROW_LAYOUT = "row_layout"
        const val UI_MODE = "ui_mode"
        const val UI_MODE_TABLE_AS_FORM = "106237834"
        const val EMPTY_STATE_VALUE = "empty_state_value"
        const val ON_ENTRY_PERMISSIONS_REQUEST = "on_entry_permissions_request"
        const val MANDATORY_OBJECT_SELECTION = "mandatory_object_selection"
        const val DEVICE_PERMISSION = "device_permission"
        const val USE_CASE = "use_case"
        const val SOURCE_TYPE = "source_type"
        const val VALUE_ML = "value_ml"
        const val FORMAT = "format"
        const val FILTRABLE = "filtrable"
        const val USE_CASE_VIEW_PHOTOS = "2882303766549733617"
        const val USE_CASE_MAKE_PHOTOS = "2882303766549734073"
        const val BOOL_TRUE_CODE = "2882303765587386414"
        const val BOOL_FALSE_CODE = "2882303765734974579"
        const val VISUAL_STYLE = "visual_style"
        const val VISUAL_STYLE_TURTLE = "2882303766528159593"

        const val ZERO_DAYS = "zero_days"
        const val ZERO_HOURS = "zero_hours"
        const val ZERO_MINUTES = "zero_minutes"
        const val ZERO_SECONDS = "zero_seconds"

        const val SEARCH_TEMPLATE = "search_template"

        /**
         * Value names nested under General. EMPTY here holds the same string as
         * EventModel.Functions.EMPTY.
         */
        object Values{
            const val DROP_DOWN = "drop_down"
            const val COLLAPSED = "collapsed"
            const val EXPANDED = "expanded"
            const val EMPTY = "empty"
        }
    }

    object DateTime {
        const val SOURCE_DT_FIELD = "source_dt_field"
        const val CURRENT_DATE_TIME = "current_date_time"
        const val MODIFY_VALUE = "modify_value"
    }

    object Custom {
        const val CUSTOM_LOCAL_VALUE = "custom_local_value"
    }

    /**
     * Each case wraps exactly one id string. isOfType is plain equality, so the parameter is
     * non-null and the match is exact. Example: ID_SAVED.isOfType on the same string is true, and
     * on any other string false.
     */
    enum class DialogResult(val ids: String) {
        ID_SAVED("2882303765711301160"),
        ID_CANCELED("2882303765304083028");

        fun isOfType(id: String) = ids == id
    }

    /**
     * Two view modes, each identified by a single id string compared by equality.
     */
    enum class ModeID(val ids: String) {
        ID_EDIT("104526552"),
        ID_VIEW("104526574");

        fun isOfType(id: String) = ids == id
    }

    /**
     * Availability of a table row as two id strings, compared exactly like ModeID.
     */
    enum class TableRowAvailability(val ids: String) {
        AVAILABLE("106237444"),
        UNAVAILABLE("106237464");

        fun isOfType(id: String) = ids == id
    }

    /**
     * Unlike the enums above, each case may carry several ids. isOfType is true when the given id
     * equals any element of the array. Example: PX holds two ids, so either one returns true for
     * PX.
     */
    enum class MeasureUnitCls(
        val ids: Array<String>
    ) {
        VPH(arrayOf("2882303764916711325")),
        VW(arrayOf("2882303765304083028")),
        PX(arrayOf("2882303765439613097", "2882303764916710206")),
        RAW(arrayOf("2882303765866250800"));

        fun isOfType(id: String) = ids.contains(id)
    }

    /**
     * Sort keys. OBJECT_TYPE holds the same string as EventModel.Classes.OBJECT_TYPE, so the value
     * alone does not tell which context it came from.
     */
    object Sort {
        const val VISUALISATION_TYPE = "visualisation_type"

        const val SORT_BY = "sort_by"
        const val SORT_DEFAULT = "sort_default"
        const val SORTING_ENABLED = "sorting_enabled"
        const val OBJECT_TYPE = "object_type"
        const val SORT_INDEX = "sort_index"
        const val SORT_TYPE = "sort_type"
    }

    /**
     * Flags and subtype keys shared across features.
     */
    object Common {
        const val CLASSIFICABLE = "classificable"
        const val SUB_TYPE = "sub_type"
        const val FIELD_TYPE_IMAGE_PLACEHOLDER = "field_type_image_placeholder"
        const val EMBEDDED_PAYLOAD_DATA = "embedded_payload_data"
        const val PASS_ITEM_ID_AS_FILTER = "pass_item_id_as_filter"
        const val SEND_VALUE_TO_MAIN_SUBMIT = "send_value_to_main_submit"
    }

    /**
     * Keys with no better group. MY_WORKSPACE and SHOPPING_HISTORY carry a phone_ prefix in the
     * value that the constant names do not show.
     */
    object Other {
        const val MY_WORKSPACE = "phone_my_workspace"
        const val SHOPPING_HISTORY = "phone_shopping_history"
        const val DEFAULT_VIEW_MOD = "default_view_mod"
        const val NEWABLE_ICON = "newable_icon"
        const val NEW_VALUE = "new_value"
        const val SELECT = "select"
        const val INSTANT_EDITABLE = "instant_editable"

        const val FIELD_LEVEL_EDITABLE = "field_level_editable"
    }

    /**
     * Chart keys. Style and Axis are nested so that names like VALUE and STYLE can repeat without
     * clashing with other groups.
     */
    object Charts {
        const val Y_AXIS = "y_axis"
        const val X_AXIS = "x_axis"
        const val CHART_SETTINGS = "chart_settings"

        object Style {
            const val VALUE = "value"
            const val VALUE_LABEL = "value_label"
            const val BASE_LINE = "base_line"
            const val AXIS_LINE = "axis_line"
        }

        object Axis {
            const val VALUE_TYPE = "value_type"
            const val MIN_VALUE = "min_value"
            const val MAX_VALUE = "max_value"
            const val SCALE_STEP = "scale_step"
            const val STYLE = "style"
        }
    }

    /**
     * Holds the single value the where_to_go key can be compared against in the shown code.
     */
    object WhereToGoValues {
        const val WIZARD_NEXT_STEP = "wizard_next_step"
    }

    /**
     * VIEW here is the same string as GeneralWizardSymbolics.VIEW and EventModel.VIEW.
     */
    object StepType {
        const val VIEW = "view"
    }

    /**
     * A second Actions object at the top level, separate from EventModel.Actions. A reference to
     * Actions must be qualified to pick which one is meant.
     */
    object Actions {
        const val SHOW_PLACEHOLDER_AT_VIEW = "show_placeholder_at_view"
        const val EM_SET_FIELD_VALUE = "em_set_field_value"
        const val SET_FIELD_VALUE = "set_field_value"
    }

    /**
     * Most values carry an ext_ux_ prefix, but STEP_SIZE, VALUE_LABEL, VALUE_TYPE, MIN and MAX do
     * not. VALUE_LABEL and VALUE_TYPE equal the strings in Charts.
     */
    object ExtUxTypes {
        const val START_VALUE = "ext_ux_start_value"
        const val STEP_SIZE = "step"
        const val HEADER = "ext_ux_header"
        const val VALUES = "ext_ux_values"
        const val MEDIA = "ext_ux_media"
        const val VALUE_LABEL = "value_label"
        const val VALUE_TYPE = "value_type"
        const val MIN = "min"
        const val MAX = "max"
    }

    /**
     * LETS_START includes an apostrophe in its value, and UNSWIPEABLE_STEP stores
     * no_swipeable_step. Matching uses these exact values, not the constant names.
     */
    object StepViewType {
        const val H_COUNTER = "h_counter"
        const val H_RADIO = "h_radio"
        const val V_RADIO = "v_radio"
        const val H_REEL = "h_reel"
        const val LETS_START = "let's_start"
        const val LOCATION_PICKER = "location_picker"
        const val UNSWIPEABLE_STEP = "no_swipeable_step"
        const val PRICE_RANGE = "price_range"
    }

    /**
     * Value type names in lower case.
     */
    object ValueTypes {
        const val INT = "int"
        const val STRING = "string"
    }

    /**
     * Wizard keys. STEP holds the plural steps, and VALUE_ORDER holds order, which is the same
     * string as EventModel.ORDER.
     */
    object GeneralWizardSymbolics {
        const val WIZARD = "wizard"
        const val WIZARD_STYLE = "wizard_style"

        const val CONTROL_TOP = "control_top"
        const val VALUE_ORDER = "order"

        const val EXT_UX_CONTROL_TYPE = "ext_ux_control_type"

        const val CUSTOM_VIEW_TYPE = "custom_view_type"

        const val STEP = "steps"
        const val STEP_TYPE = "step_type"
        const val STEP_ORDER = "step_order"
        const val VIEW = "view"
        const val INITIAL_VALUE = "initial_value"

        const val WHERE_TO_GO = "where_to_go"

        const val FIELD = "field"
    }
}
