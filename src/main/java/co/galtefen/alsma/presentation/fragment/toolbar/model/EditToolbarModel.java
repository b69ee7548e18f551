/*
 * Toolbar model for an edit screen: a cancel text on the left, a title with subtitle in the
 * center, an edit control or placeholder on the right chosen by hasEdit, and an optional language
 * selector. Each view is built lazily on first request and cached. Setters either update the
 * cached view or store the value for later creation. setHasEdit and setHasLangsSelector drop
 * cached views so the next request rebuilds them. Clicks are passed to the callback.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.view.Gravity;
import android.view.View;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ProbablyPlaceholderView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.SR;

import java.util.List;

public class EditToolbarModel implements IToolbarModel {

  /**
   * Values for hasEdit: HAS shows an edit text, PROBABLY a placeholder, NO nothing.
   */
  public static final int HAS = 0;
  public static final int PROBABLY = 1;
  public static final int NO = 2;

  public @interface HasEdit {
  }


  @HasEdit private int     hasEdit = NO;
  private TextToolbarView    mLeftToolbarView;
  private ToolbarView        mRightToolbarView;
  private TitleToolbarView   mTitleToolbarView;
  private String             title;
  private String             subTitle;
  private boolean            hasLangsSelector = false;
  private LanguageToolbarView mLanguageToolbarView;
  private LangsEntity        mCurrentLangsEntity;
  private EditToolbarModelCallback mCallback;

  public void setHasEdit(int hasEdit) {
    // The cached right view is discarded only when the value changes, for example NO to HAS, so
    // that getRightView builds the edit text on its next call. Setting the same value again keeps
    // the existing view.
    if(this.hasEdit != hasEdit) {
      mRightToolbarView = null;
    }
    this.hasEdit = hasEdit;
  }

  public void setHasLangsSelector(boolean hasLangsSelector) {
    this.hasLangsSelector = hasLangsSelector;
    // Turning the selector off drops the view, so the slot becomes null; turning it on only allows
    // getLangSelectorView to build one.
    if (!hasLangsSelector) {
      mLanguageToolbarView = null;
    }
  }

  public void setCurrentLangsEntity(LangsEntity currentLangsEntity) {
    mCurrentLangsEntity = currentLangsEntity;
    if (mLanguageToolbarView != null) {
      mLanguageToolbarView.setCurrentValue(currentLangsEntity);
    }
  }

  public void setCallback(EditToolbarModelCallback callback) {
    mCallback = callback;
  }

  public void setTitle(String title) {
    this.title = title;
    if (mTitleToolbarView != null) {
      mTitleToolbarView.setTitle(title);
    }
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
    if (mTitleToolbarView != null) {
      mTitleToolbarView.setSubTitle(subTitle);
    }
  }

  @Override
  public ToolbarView getLeftView() {
    if (mLeftToolbarView == null) {
      mLeftToolbarView = new TextToolbarView();
      mLeftToolbarView.setText(SR.cancel_text);
      // As with the other views, the listener is attached only if a callback is already set at
      // creation time.
      if (mCallback != null) {
        mLeftToolbarView.setOnClickListener(view -> mCallback.onCancelClick());
      }
    }
    return mLeftToolbarView;
  }

  @Override
  public ToolbarView getRightView() {
    if (mRightToolbarView == null) {
      // With NO nothing is cached, so the switch runs again on every call and returns null until
      // hasEdit changes. Any value other than PROBABLY or NO takes the edit-text path.
      switch (hasEdit) {
        case NO:
          break;
        case PROBABLY:
          mRightToolbarView = new ProbablyPlaceholderView();
          break;
        case HAS:
        default:
          final TextToolbarView edit = new TextToolbarView();
          edit.setText(SR.edit_text);
          edit.setGravity(Gravity.END);
          if (mCallback != null) {
            edit.setOnClickListener(view -> mCallback.onEditClick());
          }
          edit.setVisibility(hasEdit == PROBABLY ? View.GONE : View.VISIBLE);
          mRightToolbarView = edit;
          break;
      }
    }
    return mRightToolbarView;
  }

  @Override
  public ToolbarView getCenterView() {
    if (mTitleToolbarView == null) {
      mTitleToolbarView = new TitleToolbarView();
      mTitleToolbarView.setTitle(title);
      mTitleToolbarView.setSubTitle(subTitle);
    }
    return mTitleToolbarView;
  }

  @Override
  public ToolbarView getLangSelectorView() {
    if (mLanguageToolbarView == null && hasLangsSelector) {
      mLanguageToolbarView = new LanguageToolbarView();
      mLanguageToolbarView.setCurrentValue(mCurrentLangsEntity);
      if (mCallback != null) {
        mLanguageToolbarView.setClickListener((view) -> mCallback.onLangsSelectorClick(view));
      }
    }
    return mLanguageToolbarView;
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

  public interface EditToolbarModelCallback {
    void onEditClick();

    void onCancelClick();

    void onLangsSelectorClick(View v);
  }
}
