/*
 * Base search view listener whose callbacks do nothing by default, so subclasses override only the
 * events they need.
 */
package co.galtefen.alsma.presentation.fragment.chat

import android.view.View

import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration

abstract class ChatSearchEventsListener : SearchViewConfiguration.EventsListener {
  override fun onRemoveSelected() {

  }

  override fun onAddClick() {
  }

  override fun onListEditModeChange(isInEditMode: Boolean) {
  }

  override fun onContentTypeClick(anchor: View) {
  }

  override fun onFiltersClick(): Unit = Unit

  override fun onChangeFilterState(aFiltersState: Boolean): Unit = Unit

  /**
   * Returns false by default for QR search clicks.
   */
  override fun onQrSearchClick() = false
}
