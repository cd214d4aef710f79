/*
 * Checks that values written through one NormeVelApplication are read back by a new instance that
 * shares its base context, as after a restart.
 */
package hu.normevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class NormeVelApplicationTest {

	@Test
	public void persistentDataIsThereAgainAfterARestart() {
		NormeVelApplication app = (NormeVelApplication) RuntimeEnvironment.getApplication();
		app.setPersistentData("nap", "kedd");
		app.setPersistentData("semmi", null);

		NormeVelApplication restarted = new NormeVelApplication();
		// attachBaseContext is protected, so reflection gives the new instance the same Context
		// before onCreate runs.
		ReflectionHelpers.callInstanceMethod(restarted, "attachBaseContext", ClassParameter.from(Context.class, app.getBaseContext()));
		restarted.onCreate();
		assertEquals("kedd", restarted.getPersistentData("nap"));
		// A key stored with null counts as present yet reads as null, unlike a key that was never
		// stored.
		assertTrue(restarted.hasPersistentData("semmi"));
		assertNull(restarted.getPersistentData("semmi"));
		assertFalse(restarted.hasPersistentData("más"));
	}
}
