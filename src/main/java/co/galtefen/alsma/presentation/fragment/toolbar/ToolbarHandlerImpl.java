/*
 * Builds the toolbar by copying views from its own model, or from a child handler's model, into
 * the installed holder. updateToolbar sets the background first, outside the update bracket. It
 * then fills each slot between onStartUpdate and onFinishUpdate and applies height and margin
 * mode. Left, center, language selector and menu items prefer this handler's model and fall back
 * to the child, while the right slot prefers the child. Nothing happens until installToolbarHolder
 * has been given a non-null holder.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.MainToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.CR;

import java.util.List;

public class ToolbarHandlerImpl extends ToolbarHandler {

  private IToolbarHolder  mToolbarHolder;
  /**
   * May stay null; then every slot getter returns null and only a child's views reach the holder.
   */
  private IToolbarModel   mToolbarModel;

  @Override
  public void setToolbarModel(IToolbarModel toolbarModel) {
    mToolbarModel = toolbarModel;
  }

  @Override
  public IToolbarModel getToolbarModel() {
    return mToolbarModel;
  }

  @Override
  public void installToolbarHolder(IToolbarHolder toolbarHolder) {
    mToolbarHolder = toolbarHolder;
  }

  @Override
  public IToolbarHolder getToolbarHolder() {
    return mToolbarHolder;
  }

  @Override
  public boolean hasToolbarHolder() {
    return mToolbarHolder != null;
  }


  @Override
  public void updateToolbar(ToolbarHandler child) {

    if (!hasToolbarHolder()) {
      return;
    }

    if(mToolbarModel != null) {
      // A main model always gets a border color of 0 and the theme's primary color as background.
      // A custom model changes the background only when it asks for it. Any other model leaves the
      // background untouched.
      if (mToolbarModel instanceof MainToolbarModel) {
        mToolbarHolder.setBottomBorderColor(0);
        final int color = App.getApplication(mToolbarHolder.getContext()).getColorResources().getColorInt(CR.colorPrimary);
        mToolbarHolder.setBackgroundColor(color);
      } else if (mToolbarModel instanceof CustomToolbarModel) {
        if (((CustomToolbarModel)mToolbarModel).getNeedUpdateBackground()) {
          mToolbarHolder.setBackground(((CustomToolbarModel) mToolbarModel).getBackgroundDrawable());
        }
      }
    }

    mToolbarHolder.onStartUpdate();

    updateLeftView(mToolbarHolder, child);

    updateCenterView(mToolbarHolder, child);

    updateRightView(mToolbarHolder, child);

    updateMenuItemViewList(mToolbarHolder, child);

    updateLangSelectorView(mToolbarHolder, child);

    // Height and margin mode are applied after the slots and only when the model returns non-null
    // values. A null height keeps whatever height the holder had, and a null isNotAtView changes
    // no margins.
    if(mToolbarModel != null) {
      if (mToolbarModel.getHeight() != null) {
        final int height = mToolbarModel.getHeight();
        mToolbarHolder.setToolbarHeight(height);
      }
      if(mToolbarModel.isNotAtView() != null) {
        if (mToolbarModel.isNotAtView()) {
          mToolbarHolder.updateMarginsToEditMode();
        } else {
          mToolbarHolder.updateMarginsToViewMode();
        }
      }
    }

    mToolbarHolder.onFinishUpdate();
  }

  protected void updateLeftView(IToolbarHolder toolbarHolder, ToolbarHandler child) {
    ToolbarView toolbarView = getLeftToolbarView();
    if (toolbarView == null && child != null) {
      toolbarView = child.getLeftToolbarView();
    }
    toolbarHolder.setLeft(toolbarView);
  }

  /**
   * Reversed precedence: with child right view X and own right view Y the holder gets X; Y is used
   * only when the child is null or returns null.
   */
  protected void updateRightView(IToolbarHolder toolbarHolder, ToolbarHandler child) {
    ToolbarView toolbarView = null;
    if (child != null) {
      toolbarView = child.getRightToolbarView();
    }
    if (toolbarView == null) {
      toolbarView = getRightToolbarView();
    }
    toolbarHolder.setRight(toolbarView);
  }

  protected void updateCenterView(IToolbarHolder toolbarHolder, ToolbarHandler child) {
    ToolbarView toolbarView = getCenterToolbarView();
    if (toolbarView == null && child != null) {
      toolbarView = child.getCenterToolbarView();
    }
    toolbarHolder.setCenter(toolbarView);
  }

  protected void updateLangSelectorView(IToolbarHolder toolbarHolder, ToolbarHandler child) {
    ToolbarView toolbarView = getLangSelectorToolbarView();
    if (toolbarView == null && child != null) {
      toolbarView = child.getLangSelectorToolbarView();
    }
    toolbarHolder.setLangSelector(toolbarView);
  }

  /**
   * Only a null list triggers the fallback; an empty list from this model is passed on as is. If
   * both are null, the holder receives null.
   */
  protected void updateMenuItemViewList(IToolbarHolder toolbarHolder, ToolbarHandler child) {
    List<ToolbarView> list = getMenuItemToolbarViewList();
    if (list == null && child != null) {
      list = child.getMenuItemToolbarViewList();
    }
    toolbarHolder.setMenuItemList(list);
  }

  protected ToolbarView getLeftToolbarView() {
    return mToolbarModel == null ? null : mToolbarModel.getLeftView();
  }

  protected ToolbarView getCenterToolbarView() {
    return mToolbarModel == null ? null : mToolbarModel.getCenterView();
  }

  protected ToolbarView getRightToolbarView() {
    return mToolbarModel == null ? null : mToolbarModel.getRightView();
  }

  protected ToolbarView getLangSelectorToolbarView() {
    return mToolbarModel == null ? null : mToolbarModel.getLangSelectorView();
  }

  protected List<ToolbarView> getMenuItemToolbarViewList() {
    return mToolbarModel == null ? null : mToolbarModel.getMenuItemViewList();
  }

}
