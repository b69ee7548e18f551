/*
 * Classifies nodes of an event script by mapping their JSON keys to Type constants, and carries
 * the result with its raw text as an EventModelType that can travel in an Android Parcel. Two name
 * tables sit side by side. The @SerializedName annotations feed Gson when whole objects are
 * deserialized. The private TypeMap feeds isOfType, getAliases and the companion's from(), which
 * turn a single key string into a Type by exact, case-sensitive comparison. fromWildCardValue
 * reads an EventModelType out of a SynergyWildCardValue and asks it to parse with the SDK's shared
 * Gson only when no typed value is present yet. Parceling writes the constant's Kotlin name and
 * then the raw value, and the Creator reads them back in that same order.
 */
package co.galtefen.alsma.data.model.classification.event.model

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.SynergyWildCardValue
import com.google.gson.annotations.SerializedName

/**
 * Pairs a classified Type with the nullable raw text it came from. As a data class, two instances
 * are equal only when both type and rawValue match, so the same Type with different raw text
 * counts as different. Note that from() returns a bare Type, not an EventModelType; building this
 * pair is left to the caller or to Gson.
 */
data class EventModelType(val type: Type, val rawValue: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventModelType> = Creator()

        /**
         * Returns null when wildCardValue is null. In that case every call below is a safe call on
         * a null receiver, so nothing is evaluated, not even SynergySDK.getInstance(). Otherwise
         * the result is whatever typed value the wildcard holds after at most one parse attempt,
         * and it can still be null.
         */
        fun fromWildCardValue(wildCardValue: SynergyWildCardValue?): EventModelType? {
            // The cast is a nullable cast, so a null typed value passes through as null. A
            // non-null typed value of another class makes the cast throw ClassCastException rather
            // than return null.
            var typedValue = wildCardValue?.getTypedValue<Any>() as EventModelType?
            if (typedValue == null) {
                // Runs only when no EventModelType was read on the first try. The wildcard is
                // given the SDK's shared Gson instance and the target class, so parsing uses the
                // @SerializedName names declared on Type below.
                wildCardValue?.parseElementToValue(SynergySDK.getInstance().api.gson, EventModelType::class.java)
                // Reads the typed value a second time after the parse call, with the same nullable
                // cast as the first read.
                typedValue = wildCardValue?.getTypedValue<Any>() as EventModelType?
            }
            return typedValue
        }

        /**
         * Maps one key string to its Type through TypeMap. Example: from("trigger") checks
         * EVENT_MODEL, EVENT_MODELS, ACTION and ACTIONS, which all fail, then reaches
         * PREREQUISITES, whose aliases include "trigger", and returns it. An unknown key such as
         * "xyz" yields null, not OTHER.
         */
        fun from(value: String): Type? {
            // Scans the constants in declaration order, so every lookup is linear in the number of
            // constants. If two constants ever listed the same alias, the one declared earlier
            // would win.
            Type.values().forEach {
                // The return inside forEach is a non-local return. Because forEach is inline, it
                // exits from() with the first match instead of only ending this lambda call.
                if (it.isOfType(value)) {
                    return it
                }
            }
            // Reached when no constant's alias list contains the value. This includes constants
            // that have no TypeMap entry at all, since isOfType is false for them.
            return null
        }
    }

    enum class Type {
        /**
         * Means that the current object is just event.
         */
        @SerializedName(value = "em_event", alternate = ["event"])
        EVENT_MODEL,

        /**
         * It's an events object, it isn't supposed to be mapped to any other event type but this one.
         */
        @SerializedName(value = "em_events", alternate = ["events", "synscript"])
        EVENT_MODELS,

        /**
         * Means that the current object is an action from inside of 'event' object.
         */
        @SerializedName(value = "em_action", alternate = ["action"])
        ACTION,

        /**
         * It's an actions object, it isn't supposed to be mapped to any other event type but this one.
         */
        @SerializedName(value = "em_actions", alternate = ["actions"])
        ACTIONS,

        /**
         * List of preconditions inside of 'event'
         */
        @SerializedName(value = "em_prerequisites", alternate = ["prerequisites", "pre", "trigger"])
        PREREQUISITES,

        /**
         * Means that the current object is a precondition inside of 'prerequisites'
         */
        @SerializedName(value = "em_prerequisite", alternate = ["prerequisite"])
        PREREQUISITE,

        /**
         * Done if the current object is an 'upon_success_message' object.
         */
        @SerializedName(value = "em_upon_success_message", alternate = ["upon_success_message"])
        UPON_SUCCESS_MESSAGE,

        /**
         * Means that the current object represents a SynScript module
         */
        @SerializedName(value = "em_module", alternate = ["module"])
        MODULE,

        /**
         * It's a server response object inside of 'api_call'
         */
        @SerializedName(value = "em_server_response", alternate = ["server_response"])
        SERVER_RESPONSE,

        /**
         * Means that the current WildCardValue contains a list of 'parameter' events.
         *
         * This list can be marked 'em_parameters', 'parameters' or 'params'
         */
        @SerializedName(value = "em_parameters", alternate = ["parameters", "params"])
        PARAMETERS,

        /**
         * PARAMETERS takes "params" while this constant takes "param". Because both paths compare
         * whole strings exactly, the two keys never collide despite sharing a prefix.
         */
        @SerializedName(value = "em_parameter", alternate = ["param", "parameter", "em_param"])
        PARAMETER,

        /**
         * From here to PARAM_MODE_ID, several names are strings of digits. Both Gson and isOfType
         * treat them only as text, so a JSON key must carry exactly the same characters; they are
         * never parsed as numbers.
         */
        @SerializedName("2882303766262173269") PARAM_VALUE_URL,
        @SerializedName("2882303766262168434") PARAM_VALUE_TITLE,
        @SerializedName("2882303766079139392") PARAM_DIVIDER,
        @SerializedName("2882303766263637337") PARAM_DIVIDEND,
        @SerializedName("2882303765861415482") PARAM_MINUEND,
        @SerializedName("2882303765861421056") PARAM_SUBTRAHEND,
        /**
         * These location parameters accept either a readable name or a digit string on input. When
         * Gson serializes them, it writes the readable value name.
         */
        @SerializedName(value="latitude1", alternate=["2882303766547432868"]) PARAM_LATITUDE1,
        @SerializedName(value="longitude1", alternate=["2882303766547433402"]) PARAM_LONGITUDE1,
        @SerializedName(value="latitude2", alternate=["2882303766547434651"]) PARAM_LATITUDE2,
        @SerializedName(value="longitude2", alternate=["2882303766547436346"]) PARAM_LONGITUDE2,
        @SerializedName(value="address", alternate=["2882303766537012178"]) PARAM_ADDRESS,
        @SerializedName(value = "media_item_id", alternate = ["2882303766557612157"]) PARAM_MEDIA_ITEM_ID,
        @SerializedName(value = "mode_id", alternate=["2882303766557612638"]) PARAM_MODE_ID,

        /**
         * The two sum arguments have only digit-string names, both in the annotation and in
         * TypeMap.
         */
        @SerializedName(value="2882303766079308903") PARAM_SUM_ARG1,
        @SerializedName(value="2882303766079311210") PARAM_SUM_ARG2,


        // Typical
        @SerializedName(value = "em_value", alternate = ["value"])
        VALUE,

        /**
         * Gson reads four names here, but this constant has no TypeMap entry. As a result,
         * isOfType returns false for every string, getAliases returns null, and from() never
         * yields TEXT_VALUE.
         */
        @SerializedName(value = "em_text_value", alternate = ["text_value", "text", "em_text"])
        TEXT_VALUE,

        /**
         * DT_FORMAT ("dt_format") and DT_FORMATTING ("dt_formatting"/"dt_formating") are separate
         * constants. Exact matching keeps them apart even though the keys share a prefix.
         */
        @SerializedName("dt_format")
        DT_FORMAT,

        @SerializedName("multilingual_value")
        MULTILANGUAGE_VALUE,

        // UI stuff
        @SerializedName(value="em_view", alternate=["view"])
        VIEW,

        /**
         * The pop-up size keys contain a hyphen, and the hyphen is part of the name Gson must
         * match. Neither constant appears in TypeMap.
         */
        @SerializedName("pop-up_height")
        POP_UP_HEIGHT,

        @SerializedName("pop-up_width")
        POP_UP_WIDTH,


        // Events
        @SerializedName(value = "on_field_value_change", alternate = ["em_on_field_value_change"])
        ON_FIELD_VALUE_CHANGE,

        /**
         * ORDER is declared here among the event constants, but its TypeMap entry sits elsewhere.
         * Only the key matters for the map, so order inside TypeMap has no effect on lookups.
         */
        @SerializedName(value = "em_order", alternate = ["order"])
        ORDER,

        @SerializedName("function")
        FUNCTION,

        @SerializedName(value = "em_on_click", alternate = ["on_click"])
        ON_CLICK,

        @SerializedName(value = "em_on_server_response", alternate = ["on_server_response"])
        ON_SERVER_RESPONSE,

        /**
         * Here the plain name is the Gson value and the "em_" form is the alternate, the reverse
         * of most neighbours. Both forms are accepted on input, but Gson writes
         * "on_server_request".
         */
        @SerializedName(value = "on_server_request", alternate = ["em_on_server_request"])
        ON_SERVER_REQUEST,

        @SerializedName(value = "em_on_scroll", alternate = ["on_scroll"])
        ON_SCROLL,

        @SerializedName(value = "em_on_submit", alternate = ["on_submit"])
        ON_SUBMIT,

        @SerializedName(value = "em_on_entry_accomplished", alternate = ["on_entry_accomplished"])
        ON_ENTRY_ACCOMPLISHED,

        @SerializedName(value = "em_on_init", alternate = ["on_init"])
        ON_INIT,

        @SerializedName(value = "em_on_initialized", alternate = ["on_initialized"])
        ON_INITIALIZED,

        @SerializedName(value = "on_filter_option_set", alternate = ["em_on_filter_option_set"])
        ON_FILTER_OPTION_SET,

        /**
         * ON_CONTINUE_SHOPPING is recognized only by its digit-string name, both by Gson and by
         * from().
         */
        @SerializedName("2882303766320379731")
        ON_CONTINUE_SHOPPING,

        @SerializedName(value = "on_all_items_deselected", alternate = ["em_on_all_items_deselected"])
        ON_ALL_ITEMS_DESELECTED,

        @SerializedName(value = "on_item_selected", alternate = ["em_on_item_selected"])
        ON_ITEM_SELECTED,

        @SerializedName(value = "on_item_deselected", alternate = ["em_on_item_deselected"])
        ON_ITEM_DESELECTED,

        @SerializedName(value = "em_on_load", alternate = ["on_load"])
        ON_LOAD,

        @SerializedName(value = "em_on_list_item_init", alternate = ["on_list_item_init", "on_row_init", "em_on_row_init"])
        ON_LIST_ITEM_INIT,

        @SerializedName(value = "em_displayed_items", alternate = ["displayed_items"])
        DISPLAYED_ITEMS,

        // Actions
        @SerializedName(value = "em_rollout_object", alternate = ["rollout_object"])
        ROLLOUT_OBJECT,

        @SerializedName(value = "em_api_call", alternate = ["api_call"])
        API_CALL,

        /**
         * OPEN_VIEW accepts three spellings, including a digit string. from("open_view") and
         * from("em_open_view") both resolve to this constant.
         */
        @SerializedName(value = "em_open_view", alternate = ["open_view", "2882303766294146487"])
        OPEN_VIEW,

        @SerializedName(value = "em_set_filter_value", alternate = ["set_filter_value"])
        SET_FILTER_VALUE,

        @SerializedName(value = "em_get_from", alternate = ["get_from"])
        GET_FROM,

        @SerializedName(value = "em_generate", alternate = ["generate"])
        GENERATE,

        @SerializedName(value = "em_activate_competitive_item", alternate = ["activate_competitive_item"])
        ACTIVATE_COMPETITIVE_ITEM,

        @SerializedName(value = "em_close_app", alternate = ["close_app"])
        CLOSE_APP,

        /**
         * CLOSE_VIEW has the most aliases of the action constants. Example: from("back") runs
         * through the earlier constants without a match and returns CLOSE_VIEW. The TypeMap array
         * lists the aliases in a different order than the annotation, which does not matter
         * because isOfType only asks whether any alias is equal.
         */
        @SerializedName(value = "em_close_view", alternate = ["close_view", "back", "em_back", "2882303766320378386"])
        CLOSE_VIEW,

        @SerializedName(value = "em_refresh_view", alternate = ["refresh_view"])
        REFRESH_VIEW,

        @SerializedName(value = "em_pass_item_id", alternate = ["pass_item_id"])
        PASS_ITEM_ID,

        @SerializedName(value = "em_invoke_ap", alternate = ["invoke_ap"])
        INVOKE_AP,

        @SerializedName(value = "em_video_call_init", alternate = ["video_call_init"])
        INIT_VIDEO_CALL,

        @SerializedName(value = "em_request_device_permissions", alternate = ["request_device_permissions"])
        REQUEST_DEVICE_PERMISSIONS,

        /**
         * SET_VAR and IF each have a single name, "set_var" and "if", in both tables, and no "em_"
         * form.
         */
        @SerializedName("set_var")
        SET_VAR,

        @SerializedName("if")
        IF,

        @SerializedName(value="em_else", alternate = ["else"])
        ELSE,

        @SerializedName(value = "em_compare", alternate = ["compare"])
        COMPARE,

        @SerializedName(value = "em_replace_view_stack", alternate = ["replace_view_stack"])
        REPLACE_VIEW_STACK,

        @SerializedName(value = "em_take_photo", alternate = ["take_photo"])
        TAKE_PHOTO,

        @SerializedName(value = "em_choose_photo", alternate = ["choose_photo"])
        CHOOSE_PHOTO,

        @SerializedName("set_primary_context_item")
        SET_PRIMARY_CONTEXT_ITEM,

        @SerializedName(value = "em_set_value_to_view_field", alternate = ["set_value_to_view_field", "set_field_value", "em_set_field_value"])
        SET_VALUE_TO_VIEW_FIELD,

        @SerializedName(value = "em_hide_item", alternate = ["hide_item", "hide"])
        HIDE_ITEM,

        @SerializedName(value = "em_show_item", alternate = ["show_item"])
        SHOW_ITEM,

        @SerializedName(value = "apply_style", alternate = ["em_apply_style"])
        APPLY_STYLE,

        @SerializedName(value = "set_layout", alternate = ["em_set_layout"])
        SET_LAYOUT,

        @SerializedName(value = "set_rows_layout", alternate = ["em_set_rows_layout"])
        SET_ROWS_LAYOUT,

        @SerializedName(value = "get_current_user", alternate = ["em_get_current_user"])
        GET_CURRENT_USER,

        /**
         * VALIDATE, DT_FORMATTING, SERVER_RESPOND, SELECT_ALL, CLEAR_SELECTION,
         * GET_SELECTED_ITEMS, SET_SCHEDULE_TIME_ZONE, SOFT_REFRESH and GOTO_SELECTED_RECORD are
         * read by Gson but have no TypeMap entry, so from() cannot return any of them.
         */
        @SerializedName(value = "validate", alternate = ["get_validate"])
        VALIDATE,

        @SerializedName(value = "dt_formatting", alternate = ["dt_formating"])
        DT_FORMATTING,

        @SerializedName("server_respond")
        SERVER_RESPOND,

        @SerializedName(value = "select_all", alternate = ["em_select_all"])
        SELECT_ALL,

        @SerializedName(value = "em_clear_selection", alternate = ["clear_selection"])
        CLEAR_SELECTION,

        @SerializedName("get_selected_items")
        GET_SELECTED_ITEMS,

        @SerializedName("set_mi_content")
        SET_MI_CONTENT,

        @SerializedName(value = "em_submit_current_form", alternate = ["submit_current_form"])
        SUBMIT_CURRENT_FORM,

        @SerializedName(value = "em_follow_link", alternate = ["follow_link"])
        FOLLOW_LINK,

        /**
         * The readable name is what Gson writes; the digit string is accepted only when reading.
         */
        @SerializedName(value = "get_value_from_view_field", alternate = ["2882303766026447640"])
        GET_VALUE_FROM_VIEW_FIELD,

        @SerializedName("get_current_user_email")
        GET_CURRENT_USER_EMAIL,

        /**
         * Set the time zone to list of fields of type Event, which are displayed in the view.
         * One time zone might be used to more than one field if needed.
         */
        @SerializedName(value = "set_schedule_time_zone", alternate = ["em_set_schedule_time_zone"])
        SET_SCHEDULE_TIME_ZONE,

        @SerializedName(value = "soft_refresh", alternate = ["em_soft_refresh"])
        SOFT_REFRESH,

        /**
         * Return the currently applied value(s) of filter number X in view Y.
         */
        @SerializedName("get_filter_value")
        GET_FILTER_VALUE,

        /**
         * LEGACY_LOCATE_CURRENT_TIMEZONE and LOCATE_CURRENT_TIMEZONE are distinct constants
         * reached by different digit-string keys. LOCATE_CURRENT_TIMEZONE accepts two such keys.
         */
        @SerializedName("2882303766211671032")
        LEGACY_LOCATE_CURRENT_TIMEZONE,

        @SerializedName(value = "2882303766214272765", alternate = ["2882303766214260152"])
        LOCATE_CURRENT_TIMEZONE,

        @SerializedName("2882303766079137369")
        CONCAT,

        @SerializedName("2882303766262167835") COMPOSE_LINK,
        @SerializedName("2882303766077481392") DIV,
        @SerializedName("2882303766068731638") SUBTRACTION,

        @SerializedName(value = "get_current_gps_location", alternate = ["2882303766547430902"])
        GET_CURRENT_GPS_LOCATION,

        @SerializedName(value = "get_direct_distance_by_location", alternate = ["2882303766547432193"])
        GET_DIRECT_DISTANCE_BY_LOCATION,

        @SerializedName(value="get_location_from_address", alternate = ["2882303766536998211"])
        GET_LOCATION_FROM_ADDRESS,

        @SerializedName(value = "set_media_item_mode", alternate = ["2882303766557611829"])
        SET_MEDIA_ITEM_MODE,

        /**
         * The value name is upper case. Since both Gson and isOfType compare strings with case,
         * "submit" in lower case matches neither path, and only "SUBMIT" or the digit string
         * resolves to this constant.
         */
        @SerializedName(value = "SUBMIT", alternate = ["2882303766560553374"])
        SUBMIT,

        @SerializedName(value = "next_record_available", alternate = ["2882303766630746587"])
        NEXT_RECORD_AVAILABLE,

        @SerializedName(value = "prev_record_available", alternate = ["2882303766630747508"])
        PREV_RECORD_AVAILABLE,

        @SerializedName(value = "goto_next_record", alternate = ["2882303766630743314"])
        GOTO_NEXT_RECORD,

        /**
         * GOTO_SELECTED_RECORD has only a Gson name. Unlike its next/prev neighbours, it has no
         * TypeMap entry.
         */
        @SerializedName("goto_selected_record")
        GOTO_SELECTED_RECORD,

        @SerializedName(value = "goto_prev_record", alternate = ["2882303766630745077"])
        GOTO_PREV_RECORD,

        @SerializedName(value = "set_ui_mode", alternate = ["2882303766804515073"])
        SET_UI_MODE,

        @SerializedName(value = "get_items_count", alternate = ["2882303766274264637"])
        GET_ITEMS_COUNT,

        @SerializedName("2882303765397883369")
        SUM,

        /**
         * The bare key "var" also resolves to GET_VAR, both through Gson and through from().
         */
        @SerializedName(value = "get_var", alternate = ["var", "2882303765834615073"])
        GET_VAR,

        @SerializedName("get_mi_content")
        GET_MI_CONTENT,

        @SerializedName("replaced_text_entries")
        REPLACED_TEXT_ENTRIES,

        @SerializedName("get_device_os")
        GET_DEVICE_OS,

        // values
        @SerializedName("empty")
        EMPTY,

        @SerializedName("current_item")
        CURRENT_ITEM,

        /**
         * DATA_NAME claims the short keys "field" and "em_field". FIELD_DATA_NAME further down
         * uses "field_dataname", so the two never match each other's keys.
         */
        @SerializedName(value = "em_dataname", alternate = ["dataname", "field", "em_field", "data_name"])
        DATA_NAME,

        /**
         * From here on, several constants are written on one line with their annotation. The
         * annotation still applies to the constant that follows it.
         */
        @SerializedName(value="em_object_id", alternate = ["object_id", "2882303766294148564"]) OBJECT_ID,

        @SerializedName(value="em_form_field", alternate=["form_field"]) FORM_FIELD,

        @SerializedName(value="em_filter", alternate=["filter"]) FILTER,

        @SerializedName(value="view_id", alternate=["2882303766294147007"]) VIEW_ID,

        @SerializedName("view_type_sn") VIEW_TYPE_SN,

        @SerializedName("popup_appearance") POPUP_APPEARANCE,
        @SerializedName(value="iframe", alternate=["em_iframe"]) IFRAME,
        @SerializedName(value="view_mode", alternate=["em_view_mode"]) VIEW_MODE,

        // Directly linked views and appearance types.
        //Availability – for directly linked views of 'field' view appearance type in another view
        // for which the list of displayed fields is defined.
        @SerializedName("field_dataname") FIELD_DATA_NAME,

        // Standard views
        // Complete data set view context. Available for Standard View appearance type only.
        @SerializedName("competition") COMPETITION,
        // Data set view context. Available for Standard View appearance type only.
        // Returns true when a standard view is displayed in 'default' mode (active view).
        @SerializedName("default_in_competition") DEFAULT_IN_COMPETITION,

        // Context item
        @SerializedName("item") ITEM,
        @SerializedName("current_item_id") CURRENT_ITEM_ID,

        // Schedules
        // Current schedule timestamp. Available for events attached to a Schedule data
        // field holding views (like Schedule Month, Schedule Week).
        @SerializedName("apuc") APUC,
        // Available for events attached to a Schedule data field holding views (like Schedule Month,
        // Schedule Week). Returns the account of first document of data items displayed in the view.
        @SerializedName("ap") AP,

        // Conference calling
        @SerializedName("operation") OPERATION_TYPE,
        @SerializedName("person_to_call_to") PERSON_TO_CALL,
        @SerializedName(value="special_value_identification", alternate = ["em_special_value_identification"]) SPECIAL_VALUE_IDENTIFICATION,

        @SerializedName("view_context") VIEW_CONTEXT,
        @SerializedName("generate_code") GENERATE_CODE,
        @SerializedName("count") COUNT,
        /**
         * The bare JSON key "type" classifies as TYPE through both Gson and from().
         */
        @SerializedName("type") TYPE,
        @SerializedName("expression") EXPRESSION,

        @SerializedName(value="em_left_value", alternate=["left_value"]) LEFT_VALUE,
        @SerializedName(value="em_right_value", alternate=["right_value"]) RIGHT_VALUE,
        @SerializedName(value="em_comparison_type", alternate=["comparison_type"]) COMPARISON_TYPE,
        @SerializedName(value="em_equal", alternate=["equal"]) EQUAL,
        @SerializedName(value="not_equal", alternate=["not_equal"]) NOT_EQUAL,

        @SerializedName("save_to") SAVE_TO,
        @SerializedName("scope") SCOPE,
        @SerializedName("session") SESSION,

        @SerializedName("then") THEN,

        @SerializedName("permissions") PERMISSIONS,

        @SerializedName(value="em_destination_field", alternate=["destination_field"]) DESTINATION_FIELD,
        @SerializedName("media_item") MEDIA_ITEM,
        @SerializedName("source") SOURCE,
        @SerializedName("entries") ENTRIES,
        @SerializedName("entry") ENTRY,
        @SerializedName(value="em_primary_context_item", alternate=["primary_context_item"]) PRIMARY_CONTEXT_ITEM,
        @SerializedName(value="em_sp_object_type", alternate=["sp_object_type"]) SP_OBJECT_TYPE,
        @SerializedName("special_object_identification") SPECIAL_OBJECT_IDENTIFICATION,
        @SerializedName("forward_fields") FORWARD_FIELDS,

        @SerializedName("style") STYLE,
        @SerializedName("object_type") OBJECT_TYPE,

        /**
         * CLASSIFICATION, STYLE and OBJECT_TYPE are Gson-only names, with no TypeMap entry.
         */
        @SerializedName("classification") CLASSIFICATION,

        // might be a special branch or action or anything
        NO_EVENT,

        // Any unknown or neglected type
        OTHER,
        ;

        /**
         * As a Kotlin object nested in the enum, TypeMap is built once, on first access from
         * isOfType or getAliases, after every Type constant already exists.
         */
        private object TypeMap {
            /**
             * Keys are Type constants and values are every string that classifies as that
             * constant. Constants missing from this map can be produced only by Gson, never by
             * from().
             */
            val map = mapOf(
                EVENT_MODEL to arrayOf("em_event", "event"),
                EVENT_MODELS to arrayOf("em_events", "events", "synscript"),
                ACTION to arrayOf("em_action", "action"),
                ACTIONS to arrayOf("em_actions", "actions"),
                PREREQUISITES to arrayOf("em_prerequisites", "prerequisites", "pre", "trigger"),
                PREREQUISITE to arrayOf("em_prerequisite", "prerequisite"),
                UPON_SUCCESS_MESSAGE to arrayOf("em_upon_success_message", "upon_success_message"),
                MODULE to arrayOf("em_module", "module"),
                SERVER_RESPONSE to arrayOf("em_server_response", "server_response"),
                PARAMETERS to arrayOf("em_parameters", "parameters", "params"),
                PARAMETER to arrayOf("em_parameter", "param", "parameter", "em_param"),

                PARAM_VALUE_URL to arrayOf("2882303766262173269"),
                PARAM_VALUE_TITLE to arrayOf("2882303766262168434"),
                PARAM_DIVIDER to arrayOf("2882303766079139392"),
                PARAM_DIVIDEND to arrayOf("2882303766263637337"),
                PARAM_MINUEND to arrayOf("2882303765861415482"),
                PARAM_SUBTRAHEND to arrayOf("2882303765861421056"),
                PARAM_LATITUDE1 to arrayOf("latitude1", "2882303766547432868"),
                PARAM_LONGITUDE1 to arrayOf("longitude1", "2882303766547433402"),
                PARAM_LATITUDE2 to arrayOf("latitude2", "2882303766547434651"),
                PARAM_LONGITUDE2 to arrayOf("longitude2", "2882303766547436346"),
                PARAM_ADDRESS to arrayOf("address", "2882303766537012178"),
                PARAM_SUM_ARG1 to arrayOf("2882303766079308903"),
                PARAM_SUM_ARG2 to arrayOf("2882303766079311210"),
                PARAM_MEDIA_ITEM_ID to arrayOf("media_item_id", "2882303766557612157"),
                PARAM_MODE_ID to arrayOf("mode_id", "2882303766557612638"),
                VALUE to arrayOf("em_value", "value"),
                DT_FORMAT to arrayOf("dt_format"),
                ORDER to arrayOf("em_order", "order"),
                FUNCTION to arrayOf("function"),
                ON_CLICK to arrayOf("em_on_click", "on_click"),
                ON_SERVER_RESPONSE to arrayOf("em_on_server_response", "on_server_response"),
                ON_SERVER_REQUEST to arrayOf("em_on_server_request", "on_server_request"),
                ON_SCROLL to arrayOf("em_on_scroll", "on_scroll"),
                ON_SUBMIT to arrayOf("em_on_submit", "on_submit"),
                ON_ENTRY_ACCOMPLISHED to arrayOf("em_on_entry_accomplished", "on_entry_accomplished"),
                ON_INIT to arrayOf("em_on_init", "on_init"),
                ON_INITIALIZED to arrayOf("em_on_initialized", "on_initialized"),
                ON_FILTER_OPTION_SET to arrayOf("on_filter_option_set", "em_on_filter_option_set"),
                ON_CONTINUE_SHOPPING to arrayOf("2882303766320379731"),
                ON_ALL_ITEMS_DESELECTED to arrayOf("on_all_items_deselected", "em_on_all_items_deselected"),
                ON_ITEM_SELECTED to arrayOf("on_item_selected", "em_on_item_selected"),
                ON_ITEM_DESELECTED to arrayOf("on_item_deselected", "em_on_item_deselected"),
                ON_LOAD to arrayOf("em_on_load", "on_load"),
                ON_LIST_ITEM_INIT to arrayOf("em_on_list_item_init", "on_list_item_init", "on_row_init", "em_on_row_init"),
                DISPLAYED_ITEMS to arrayOf("em_displayed_items", "displayed_items"),
                ROLLOUT_OBJECT to arrayOf("em_rollout_object", "rollout_object"),
                API_CALL to arrayOf("em_api_call", "api_call"),
                OPEN_VIEW to arrayOf("em_open_view", "open_view", "2882303766294146487"),
                SET_FILTER_VALUE to arrayOf("em_set_filter_value", "set_filter_value"),
                GET_FROM to arrayOf("em_get_from", "get_from"),
                GENERATE to arrayOf("em_generate", "generate"),
                ACTIVATE_COMPETITIVE_ITEM to arrayOf("em_activate_competitive_item", "activate_competitive_item"),
                CLOSE_APP to arrayOf("em_close_app", "close_app"),
                CLOSE_VIEW to arrayOf("em_close_view", "close_view", "em_back", "back", "2882303766320378386"),
                PASS_ITEM_ID to arrayOf("em_pass_item_id", "pass_item_id"),
                INVOKE_AP to arrayOf("em_invoke_ap", "invoke_ap"),
                INIT_VIDEO_CALL to arrayOf("em_video_call_init", "video_call_init"),
                REQUEST_DEVICE_PERMISSIONS to arrayOf("em_request_device_permissions", "request_device_permissions"),
                SET_VAR to arrayOf("set_var"),
                IF to arrayOf("if"),
                ELSE to arrayOf("em_else", "else"),
                COMPARE to arrayOf("em_compare", "compare"),
                REPLACE_VIEW_STACK to arrayOf("em_replace_view_stack", "replace_view_stack"),
                TAKE_PHOTO to arrayOf("em_take_photo", "take_photo"),
                CHOOSE_PHOTO to arrayOf("em_choose_photo", "choose_photo"),
                SET_PRIMARY_CONTEXT_ITEM to arrayOf("set_primary_context_item"),
                SET_VALUE_TO_VIEW_FIELD to arrayOf("em_set_value_to_view_field", "set_value_to_view_field", "set_field_value", "em_set_field_value"),
                HIDE_ITEM to arrayOf("em_hide_item", "hide_item", "hide"),
                SHOW_ITEM to arrayOf("em_show_item", "show_item"),
                APPLY_STYLE to arrayOf("em_apply_style", "apply_style"),
                SET_MI_CONTENT to arrayOf("set_mi_content"),
                SUBMIT_CURRENT_FORM to arrayOf("em_submit_current_form", "submit_current_form"),
                FOLLOW_LINK to arrayOf("em_follow_link", "follow_link"),
                GET_VALUE_FROM_VIEW_FIELD to arrayOf("get_value_from_view_field", "2882303766026447640"),
                GET_CURRENT_USER_EMAIL to arrayOf("get_current_user_email"),
                GET_FILTER_VALUE to arrayOf("get_filter_value"),
                LEGACY_LOCATE_CURRENT_TIMEZONE to arrayOf("2882303766211671032"),
                LOCATE_CURRENT_TIMEZONE to arrayOf("2882303766214272765", "2882303766214260152"),
                CONCAT to arrayOf("2882303766079137369"),
                COMPOSE_LINK to arrayOf("2882303766262167835"),
                DIV to arrayOf("2882303766077481392"),
                SUBTRACTION to arrayOf("2882303766068731638"),
                GET_CURRENT_GPS_LOCATION to arrayOf("get_current_gps_location", "2882303766547430902"),
                GET_DIRECT_DISTANCE_BY_LOCATION to arrayOf("get_direct_distance_by_location", "2882303766547432193"),
                GET_LOCATION_FROM_ADDRESS to arrayOf("get_location_from_address", "2882303766536998211"),
                SET_MEDIA_ITEM_MODE to arrayOf("set_media_item_mode", "2882303766557611829"),
                ON_FIELD_VALUE_CHANGE to arrayOf("on_field_value_change", "em_on_field_value_change"),
                SUBMIT to arrayOf("SUBMIT", "2882303766560553374"),
                NEXT_RECORD_AVAILABLE to arrayOf("next_record_available", "2882303766630746587"),
                PREV_RECORD_AVAILABLE to arrayOf("prev_record_available", "2882303766630747508"),
                GOTO_NEXT_RECORD to arrayOf("goto_next_record", "2882303766630743314"),
                GOTO_PREV_RECORD to arrayOf("goto_prev_record", "2882303766630745077"),
                SET_UI_MODE to arrayOf("set_ui_mode", "2882303766804515073"),
                GET_ITEMS_COUNT to arrayOf("get_items_count", "2882303766274264637"),
                SUM to arrayOf("2882303765397883369"),
                GET_VAR to arrayOf("get_var", "var"),
                GET_MI_CONTENT to arrayOf("get_mi_content"),
                REPLACED_TEXT_ENTRIES to arrayOf("replaced_text_entries"),
                GET_DEVICE_OS to arrayOf("get_device_os"),
                EMPTY to arrayOf("empty"),
                CURRENT_ITEM to arrayOf("current_item"),
                DATA_NAME to arrayOf("em_dataname", "dataname", "field", "em_field", "data_name"),
                OBJECT_ID to arrayOf("em_object_id", "object_id", "2882303766294148564"),
                FORM_FIELD to arrayOf("em_form_field", "form_field"),
                FILTER to arrayOf("em_filter", "filter"),
                VIEW_ID to arrayOf("view_id", "2882303766294147007"),
                VIEW_TYPE_SN to arrayOf("view_type_sn"),
                POPUP_APPEARANCE to arrayOf("popup_appearance"),
                IFRAME to arrayOf("iframe", "em_iframe"),
                VIEW_MODE to arrayOf("view_mode", "em_view_mode"),
                FIELD_DATA_NAME to arrayOf("field_dataname"),
                COMPETITION to arrayOf("competition"),
                DEFAULT_IN_COMPETITION to arrayOf("default_in_competition"),
                ITEM to arrayOf("item"),
                CURRENT_ITEM_ID to arrayOf("current_item_id"),
                APUC to arrayOf("apuc"),
                AP to arrayOf("ap"),
                OPERATION_TYPE to arrayOf("operation"),
                PERSON_TO_CALL to arrayOf("person_to_call_to"),
                SPECIAL_VALUE_IDENTIFICATION to arrayOf("special_value_identification", "em_special_value_identification"),
                VIEW_CONTEXT to arrayOf("view_context"),
                GENERATE_CODE to arrayOf("generate_code"),
                COUNT to arrayOf("count"),
                TYPE to arrayOf("type"),
                EXPRESSION to arrayOf("expression"),
                LEFT_VALUE to arrayOf("em_left_value", "left_value"),
                RIGHT_VALUE to arrayOf("em_right_value", "right_value"),
                COMPARISON_TYPE to arrayOf("em_comparison_type", "comparison_type"),
                EQUAL to arrayOf("em_equal", "equal"),
                NOT_EQUAL to arrayOf("not_equal", "not_equal"),
                SAVE_TO to arrayOf("save_to"),
                SCOPE to arrayOf("scope"),
                SESSION to arrayOf("session"),
                THEN to arrayOf("then"),
                PERMISSIONS to arrayOf("permissions"),
                DESTINATION_FIELD to arrayOf("em_destination_field", "destination_field"),
                MEDIA_ITEM to arrayOf("media_item"),
                SOURCE to arrayOf("source"),
                ENTRIES to arrayOf("entries"),
                ENTRY to arrayOf("entry"),
                PRIMARY_CONTEXT_ITEM to arrayOf("em_primary_context_item", "primary_context_item"),
                SP_OBJECT_TYPE to arrayOf("em_sp_object_type", "sp_object_type"),
                SPECIAL_OBJECT_IDENTIFICATION to arrayOf("special_object_identification"),
                FORWARD_FIELDS to arrayOf("forward_fields"),
                GET_CURRENT_USER to arrayOf("em_get_current_user", "get_current_user")
            )
        }

        /**
         * Checks whether a string is one of this constant's aliases. Null input gives false, and
         * so does any constant without a TypeMap entry. Example: CLOSE_VIEW.isOfType("em_back") is
         * true, while CLOSE_VIEW.isOfType("Back") is false because comparison is exact and
         * case-sensitive.
         */
        fun isOfType(type: String?) = if (type == null) {
            false
        } else {
            // When the map lookup gives null, the safe call makes the whole expression null, and
            // the elvis operator turns that into false.
            TypeMap.map[this]?.any { it == type } ?: false
        }

        /**
         * Returns the constant's own alias array straight from TypeMap, or null when the constant
         * has no entry, for example OTHER or TEXT_VALUE.
         */
        fun getAliases(): Array<String>? = TypeMap.map[this]
    }

    /**
     * Zero signals that the parceled contents hold no file descriptors or other special objects,
     * only two strings.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, type first and then rawValue, is a contract with createFromParcel, which
     * reads the strings back in the same order. Swapping either side would put the raw text into
     * Type.valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Kotlin constant name is written, not any @SerializedName alias. Renaming a constant
        // therefore changes the parceled form even if its JSON names stay the same.
        out.writeString(this.type.name)
        out.writeString(this.rawValue)
    }

    /**
     * Exposed to Android through the static CREATOR field in the companion, which holds one
     * instance of this class.
     */
    class Creator : Parcelable.Creator<EventModelType> {
        override fun createFromParcel(parcel: Parcel): EventModelType {
            // The first string must be present and must name an existing constant. A null string
            // throws at the non-null assertion, and an unknown name makes Type.valueOf throw
            // IllegalArgumentException. The second read may return null, which becomes rawValue as
            // is.
            return EventModelType(Type.valueOf(parcel.readString()!!), parcel.readString())
        }

        /**
         * Returns an array of the requested length filled with nulls, as Parcelable.Creator
         * expects. For example, size 3 gives three null slots that the caller fills later.
         */
        override fun newArray(size: Int): Array<EventModelType?> {
            return kotlin.Array(size) { null }
        }
    }
}
