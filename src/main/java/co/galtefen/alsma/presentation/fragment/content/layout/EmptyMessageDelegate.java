package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.alsma.utils.Preconditions;

import java.util.Objects;

/**
 * Lightweight {@link LayoutManager} which only serves as a handy way to add an 'Empty element'
 */
public class EmptyMessageDelegate implements LayoutManager {

  /**
   * Never null. The constructor rejects null.
   */
  private final EmptyMessageConfiguration mConfiguration;
  private View mRoot;

  public EmptyMessageDelegate(EmptyMessageConfiguration configuration) {
    mConfiguration = Preconditions.checkNotNull(configuration, "EmptyMessageDelegate. Configuration must not be null");
  }

  @Override
  public void initView(Context context, ViewGroup parent) {
    mRoot = LayoutInflater.from(context).inflate(R.layout.layout_empty_message, parent, false);
  }

  /**
   * These lifecycle calls do nothing, so the owner must not depend on them.
   */
  @Override
  public void onAttached(Bundle savedInstanceState) { /** unsupported */}

  @Override
  public void onPaused() { /** unsupported */}

  @Override
  public void onResumed() { /** unsupported */}

  @Override
  public void onDetach() { /** unsupported */}

  /**
   * Just add view to root layout. Delegate don't have any lifecycle callbacks. Don't have window insets.
   */
  public void installTo(ViewGroup parent) {
    // Throws if initView has not run. The parent passed to initView only supplies layout params,
    // so the view is not added until this call.
    parent.addView(getRoot());
  }

  @Override
  public View getRoot() {
    return Objects.requireNonNull(mRoot, "EmptyMessageDelegate. View is null. Call initView() first");
  }

  @Override
  public WindowBehavior getWindowBehavior() {
    // Throws every time, so callers must not ask this delegate for window behaviour.
    throw new IllegalArgumentException("EmptyMessageDelegate doesn't support window behavior");
  }
}
