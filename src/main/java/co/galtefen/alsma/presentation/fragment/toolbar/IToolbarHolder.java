/*
 * Receives what a toolbar handler computes: background, border color, a view for each slot, height
 * and margin mode. ToolbarHandlerImpl calls onStartUpdate before setting the slots and
 * onFinishUpdate after height and margins, so an implementation can treat everything in between as
 * one batch.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

import java.util.List;

public interface IToolbarHolder {

  /**
   * Set toolbar background
   *
   * @param background set background
   */
  void setBackground(Drawable background);

  void setBackgroundColor(int color);

  void setBottomBorderColor(int color);

  void setResizeListener(IToolbarHolderResizeListener listener);

  void setToolbarHeight(int height);

  void onStartUpdate();

  void onFinishUpdate();

  Context getContext();

  void setLeft(ToolbarView toolbarView);

  void setCenter(ToolbarView toolbarView);

  void setRight(ToolbarView toolbarView);

  void setLangSelector(ToolbarView toolbarView);

  void addRight(ToolbarView toolbarView);

  void setMenuItemList(List<ToolbarView> menuItemList);

  void updateMarginsToEditMode();

  void updateMarginsToViewMode();
}
