/*
 * Contract for a handler that owns a toolbar model and pushes it into an installed holder through
 * updateToolbar, optionally merging slot views from a child handler.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

import java.util.List;

public abstract class ToolbarHandler {

  public abstract void updateToolbar(ToolbarHandler child);

  public abstract void setToolbarModel(IToolbarModel toolbarModel);

  public abstract IToolbarModel getToolbarModel();

  public abstract void installToolbarHolder(IToolbarHolder toolbarHolder);

  public abstract IToolbarHolder getToolbarHolder();

  public abstract boolean hasToolbarHolder();


  /**
   * A parent reads these slot getters from its child during updateToolbar; in ToolbarHandlerImpl
   * each one returns null when no model is set.
   */
  protected abstract ToolbarView getLeftToolbarView();

  protected abstract ToolbarView getRightToolbarView();

  protected abstract ToolbarView getCenterToolbarView();

  protected abstract ToolbarView getLangSelectorToolbarView();

  protected abstract List<ToolbarView> getMenuItemToolbarViewList();
}
