package com.eltario.ubetweenpatient;

import static com.eltario.ubetweenpatient.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.eltario.ubetweenpatient.fragment.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		assertTrue(!welcome.findViewById(R.id.start_Button).isShown());
		pager.setCurrentItem(3);
		assertTrue(welcome.findViewById(R.id.start_Button).isShown());
		welcome.findViewById(R.id.start_Button).performClick();
		Intent mainIntent = started(welcome, MainActivity.class);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
		RadioGroup tabs = main.findViewById(R.id.radio_group);
		assertEquals(4, tabs.getChildCount());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.home_frame) instanceof HomePageFragment);
		for (int i = 1; i < 4; i++) {
			tabs.getChildAt(i).performClick();
			AppTestSupport.idle(500);
		}
		assertEquals(4, main.getSupportFragmentManager().getFragments().size());

		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		started(again, MainActivity.class);
	}
}
