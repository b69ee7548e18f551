/*
 * Names the kinds of UI element that Gson reads from and writes to the lowercase strings in each
 * SerializedName. UNKNOWN has no annotation, so Gson matches it only by the literal name
 * "UNKNOWN". Any string not listed here reads as null and does not fall back to UNKNOWN.
 */
package co.galtefen.alsma.data.model.uis.types

import com.google.gson.annotations.SerializedName

enum class UISTypeCategory {

  @SerializedName("container")
  CONTAINER,

  @SerializedName("text")
  TEXT,

  @SerializedName("image")
  IMAGE,

  @SerializedName("video")
  VIDEO,

  @SerializedName("style_sheet")
  STYLE_SHEET,

  @SerializedName("menu")
  MENU,

  @SerializedName("user_info")
  USER_INFO,

  @SerializedName("list")
  LIST,

  @SerializedName("drop_down")
  DROP_DOWN,

  @SerializedName("date")
  DATE,

  @SerializedName("line_chart")
  LINE_CHART,

  @SerializedName("pie_chart")
  PIE_CHART,

  @SerializedName("bar_chart")
  BAR_CHART,

  @SerializedName("funnel_chart")
  FUNNEL_CHART,

  @SerializedName("carousel")
  CAROUSEL,

  @SerializedName("tree")
  TREE,

  @SerializedName("table")
  TABLE,

  @SerializedName("checkbox")
  CHECKBOX,

  @SerializedName("rating")
  RATING,

  @SerializedName("file")
  FILE,

  @SerializedName("map")
  MAP,

  @SerializedName("state")
  STATE,

  @SerializedName("date_range")
  DATE_RANGE,

  @SerializedName("financial_amount_formation_type")
  FINANCIAL_AMOUNT_FORMATION_TYPE,

  @SerializedName("search")
  SEARCH,

  @SerializedName("open_now_status")
  OPEN_NOW_STATUS,

  @SerializedName("work_schedule")
  WORK_SCHEDULE,

  @SerializedName("route")
  ROUTE,

  @SerializedName("progress_uis")
  PROGRESS_UIS,

  @SerializedName("gallery")
  GALLERY,

  @SerializedName("form")
  FORM,

  @SerializedName("shape")
  SHAPE,

  @SerializedName("ccf")
  CCF,

  @SerializedName("sort_order")
  SORT_ORDER,

  @SerializedName("generic")
  GENERIC,

  /**
   * No lowercase JSON key maps to this constant. It appears only where code assigns it or where
   * the JSON literally holds UNKNOWN.
   */
  UNKNOWN

}
