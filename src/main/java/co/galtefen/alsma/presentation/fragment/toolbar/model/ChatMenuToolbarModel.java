/*
 * Toolbar model with a title in the center and a right view supplied from outside. The other
 * slots, height and margin mode are all null, so a handler leaves those to a child or skips them.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

import java.util.List;

public class ChatMenuToolbarModel implements IToolbarModel {

  private TitleToolbarView mTitleToolbarView;
  private CharSequence     title;
  private ChatToolbarModelCallback mCallback;
  private ToolbarView mRightToolbarView;


  public void setCallback(ChatToolbarModelCallback callback) {
    mCallback = callback;
  }


  /**
   * The title is kept so that a center view created later starts with it, and it is forwarded at
   * once when that view already exists.
   */
  public void setTitle(CharSequence title) {
    this.title = title;
    if (mTitleToolbarView != null) {
      mTitleToolbarView.setTitle(title);
    }
  }

  public void setRightToolbarView(ToolbarView rightToolbarView) {
    mRightToolbarView = rightToolbarView;
  }

  @Override
  public ToolbarView getLeftView() {
    return null;
  }

  @Override
  public ToolbarView getRightView() {
    return mRightToolbarView;
  }

  @Override
  public ToolbarView getCenterView() {
    // Created on first request and reused, so later setTitle calls reach the same view the holder
    // shows.
    if (mTitleToolbarView == null) {
      mTitleToolbarView = new TitleToolbarView();
      mTitleToolbarView.setTitle(title);
    }
    return mTitleToolbarView;
  }

  @Override
  public ToolbarView getLangSelectorView() {
    return null;
  }

  @Override
  public List<ToolbarView> getMenuItemViewList() {
    return null;
  }

  @Override
  public Integer getHeight() {
    return null;
  }

  @Override
  public Boolean isNotAtView() {
    return null;
  }

  public interface ChatToolbarModelCallback {
    void onAddClick();
  }
}
