/*
 * These Robolectric tests check the generated data-binding code against the layouts. The first
 * test walks every layout file in the source tree, inflates it through DataBindingUtil and
 * collects every mismatch before asserting, so one run reports all failing layouts at once. The
 * other two tests drive a single generated binding: its views, its include, one variable, and the
 * tag check in bind. All inflation uses a context themed with the app theme.
 */
package co.galtefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.databinding.LayoutListLayoutManagerBinding;
import co.galtefen.databinding.LayoutListLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutStatusBarBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

  /**
   * The app theme is applied so that theme attributes referenced by the layouts resolve during
   * inflation.
   */
  private final ContextThemeWrapper context =
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

  /**
   * Every layout whose root carries a data-binding tag inflates through DataBindingUtil (the androidx
   * mapper, then the app's table) into its generated XBindingImpl with every bound view found; plain layouts give
   * no binding.
   */
  @Test
  public void everyDataBindingLayoutInflatesIntoItsBindingImpl() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> faults = new ArrayList<>();
    int bound = 0;
    // The path is relative to the working directory, so the test expects to run from the module
    // folder that holds src/main/res.
    File[] layouts = new File("src/main/res/layout").listFiles();
    for (File file : layouts) {
      String name = file.getName().replace(".xml", "");
      // A layout counts as a binding layout when its raw text contains
      // android:tag="layout/<name>_0". Nothing is parsed; it is a plain substring check.
      boolean tagged = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
          .contains("android:tag=\"layout/" + name + "_0\"");
      FrameLayout parent = new FrameLayout(context);
      ViewDataBinding binding;
      // The layout id comes from reflecting on R.layout with the file name. Inflating with a
      // parent and attachToRoot true is what lets a merge layout inflate at all.
      try {
        // attached, so a <merge> layout binds its root views as one binding
        binding = DataBindingUtil.inflate(inflater, R.layout.class.getField(name).getInt(null), parent, true);
      } catch (RuntimeException e) {
        // An inflation failure is recorded as the last cause in its getCause chain, then the next
        // layout is tried.
        Throwable cause = e;
        while (cause.getCause() != null) cause = cause.getCause();
        faults.add(name + ": " + cause);
        continue;
      }
      // Untagged layouts pass only if DataBindingUtil returns null for them.
      if (!tagged) {
        if (binding != null) faults.add(name + ": a plain layout gave " + binding.getClass().getSimpleName());
        continue;
      }
      // For example, layout_list_layout_manager must give LayoutListLayoutManagerBindingImpl in
      // the databinding package.
      String expected = "co.galtefen.databinding." + camel(name) + "BindingImpl";
      if (binding == null || !binding.getClass().getName().equals(expected)) {
        faults.add(name + ": " + (binding == null ? "no binding" : binding.getClass().getName()));
        continue;
      }
      // The public fields of the Impl's superclass, the abstract binding, are its bound views. A
      // null field means the view that field names was not found in the inflated tree.
      for (Field view : binding.getClass().getSuperclass().getDeclaredFields()) {
        if (Modifier.isPublic(view.getModifiers()) && view.get(binding) == null) {
          faults.add(name + ": " + view.getName() + " not found");
        }
      }
      bound++;
    }
    assertTrue(faults.size() + " layouts:\n" + String.join("\n", faults), faults.isEmpty());
    // The count pins how many layouts bind, so adding or removing a binding layout means changing
    // this number.
    assertEquals(328, bound);
  }

  @Test
  public void aBindingSetsItsViewsAndKnowsItsIncludes() {
    LayoutListLayoutManagerBinding binding = LayoutListLayoutManagerBinding.inflate(LayoutInflater.from(context));

    assertTrue(binding instanceof LayoutListLayoutManagerBindingImpl);
    assertTrue(binding.statusBar instanceof LayoutStatusBarBindingImpl);
    assertNotNull(binding.list);
    assertNotNull(binding.fab);
    // getBinding on the root must return this same object, so the binding is tied to its root
    // view.
    assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

    // The generated code maps this variable to the fab's visibility; GONE after
    // executePendingBindings shows that mapping ran.
    binding.setIsQrVisible(false);
    binding.executePendingBindings();
    assertEquals(View.GONE, binding.fab.getVisibility());
  }

  @Test
  public void aRootTaggedForAnotherLayoutIsRejected() {
    View view = new FrameLayout(context);
    view.setTag("layout/layout_status_bar_0");
    try {
      // The root's tag names another layout, so bind must throw. fail() is reached only if bind
      // accepts the root.
      LayoutListLayoutManagerBinding.bind(view);
      fail();
    } catch (IllegalArgumentException expected) {
      assertTrue(expected.getMessage().startsWith("The tag for layout_list_layout_manager is invalid"));
    }
  }

  private static String camel(String name) {
    StringBuilder out = new StringBuilder();
    for (String part : name.split("_")) {
      // Empty parts from doubled or edge underscores are skipped, so layout_status_bar gives
      // LayoutStatusBar.
      if (!part.isEmpty()) out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return out.toString();
  }
}
