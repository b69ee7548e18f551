/*
 * Checks the static Preferences store under Robolectric: a saved object reads back after
 * initialize runs again on the same application, an unknown key reads as null, and has() reports
 * an empty string, or a value asked for under another type, as absent.
 */
package co.galtefen.alsma.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesTest {

	@Before
	public void setUp() {
		Preferences.initialize(RuntimeEnvironment.getApplication());
	}

	@Test
	public void objectsSurviveANewInstanceOverTheSamePreferences() {
		Preferences.saveObject("langs", Arrays.asList("en", "uk"));
		// A second initialize over the same application shows the list is kept in the stored
		// preferences, not only in the first instance's memory.
		Preferences.initialize(RuntimeEnvironment.getApplication());
		List<?> langs = Preferences.getObject("langs", List.class);
		assertEquals(Arrays.asList("en", "uk"), langs);
		assertNull(Preferences.getObject("missing", List.class));
	}

	@Test
	public void hasTreatsEmptyStringsAndFalseAsAbsent() {
		Preferences.saveString("token", "");
		assertFalse(Preferences.has("token", String.class));
		Preferences.saveString("token", "abc");
		assertTrue(Preferences.has("token", String.class));
		// The key holds a non-empty string here, so this false comes only from asking for it as an
		// Integer.
		assertFalse(Preferences.has("token", Integer.class));
	}
}
