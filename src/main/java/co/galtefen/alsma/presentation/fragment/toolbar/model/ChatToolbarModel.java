/*
 * Toolbar model with a title in the center and an add button on the right whose click goes to the
 * callback. All other slots, height and margin mode are null. Both views are built on first
 * request and reused afterwards.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

import java.util.List;

public class ChatToolbarModel implements IToolbarModel {


  private ImageToolbarView mImageToolbarView;
  private TitleToolbarView mTitleToolbarView;
  private CharSequence     title;
  private ChatToolbarModelCallback mCallback;

  public void setCallback(ChatToolbarModelCallback callback) {
    mCallback = callback;
  }


  /**
   * A title set before getCenterView is called is stored and applied when the view is created.
   */
  public void setTitle(CharSequence title) {
    this.title = title;
    if (mTitleToolbarView != null) {
      mTitleToolbarView.setTitle(title);
    }
  }

  @Override
  public ToolbarView getLeftView() {
    return null;
  }

  @Override
  public ToolbarView getRightView() {
    // The listener is attached only if a callback is already set when the view is first built, so
    // setCallback must come before the first getRightView call. The lambda itself reads mCallback
    // at click time.
    if (mImageToolbarView == null) {
      mImageToolbarView = new ImageToolbarView();
      mImageToolbarView.setImage(R.drawable.ic_add_16_0);
      if (mCallback != null) {
        mImageToolbarView.setOnClickListener(view -> mCallback.onAddClick());
      }
    }
    return mImageToolbarView;
  }

  @Override
  public ToolbarView getCenterView() {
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
