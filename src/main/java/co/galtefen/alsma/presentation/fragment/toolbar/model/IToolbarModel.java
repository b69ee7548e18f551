/*
 * Supplies a view per toolbar slot plus optional height and margin mode; null means nothing for
 * that slot.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

import java.util.List;

public interface IToolbarModel {

  ToolbarView getLeftView();

  ToolbarView getRightView();

  ToolbarView getCenterView();

  ToolbarView getLangSelectorView();

  List<ToolbarView> getMenuItemViewList();

  Integer getHeight();

  Boolean isNotAtView();

}
