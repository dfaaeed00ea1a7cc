/*
 * Tests the app's start path with Robolectric: splash, a one-time guide, then the main screen.
 * Each screen is built from the intent the previous one started, so the test follows the real
 * order of launches. The guide shows only on the first launch after server() has emptied the
 * stored state. The second test holds the StubServer's lock to delay the version answer until the
 * splash has been destroyed. It then checks that the late answer neither shows a dialog nor starts
 * a screen.
 */
package com.eltario.ubetweenpatient;

import static com.eltario.ubetweenpatient.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.eltario.ubetweenpatient.fragment.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The start: splash, the guide pages on a first launch only, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

	@Test
	public void firstLaunchShowsTheGuideThenMainAndLaterLaunchesGoStraightToMain() {
		AppTestSupport.server();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent welcomeIntent = started(splash, WelcomeActivity.class);

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
		ViewPager pager = welcome.findViewById(R.id.viewpage);
		assertEquals(4, pager.getAdapter().getCount());
		// The start button is hidden until the last of the 4 guide pages, index 3, is shown.
		assertTrue(!welcome.findViewById(R.id.start_Button).isShown());
		pager.setCurrentItem(3);
		assertTrue(welcome.findViewById(R.id.start_Button).isShown());
		welcome.findViewById(R.id.start_Button).performClick();
		Intent mainIntent = started(welcome, MainActivity.class);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
		RadioGroup tabs = main.findViewById(R.id.radio_group);
		assertEquals(4, tabs.getChildCount());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.home_frame) instanceof HomePageFragment);
		// Tabs 1 to 3 are tapped in turn, each followed by idle time, so every tab's fragment gets
		// added.
		for (int i = 1; i < 4; i++) {
			tabs.getChildAt(i).performClick();
			AppTestSupport.idle(500);
		}
		// Four fragments, the home one plus one per tapped tab, show that each tab added its own.
		assertEquals(4, main.getSupportFragmentManager().getFragments().size());

		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The guide is skipped once the first launch has been recorded, so splash goes straight to
		// the main screen.
		started(again, MainActivity.class);
	}

	@Test
	public void aSplashLeftBeforeTheVersionAnswerShowsNoDialogAndOpensNothing() {
		StubServer server = AppTestSupport.server();
		// A version code of 99 is set so the answer is distinguishable from the default and would
		// call for an update prompt.
		server.data.getJSONObject("version").getJSONObject("data").put("code", 99);
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
		// the server answers no request while its lock is held: the user leaves first
		synchronized (server) {
			controller.setup();
			controller.get().finish();
			controller.pause().stop().destroy();
		}
		SplashActivity splash = controller.get();
		// latestVersionCode reaching 99 proves the answer was still delivered to the destroyed
		// splash.
		AppTestSupport.waitFor("the version answer", () -> splash.latestVersionCode == 99);
		// Two seconds of looper time let any delayed navigation run before the check that nothing
		// appeared.
		AppTestSupport.idle(2000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
