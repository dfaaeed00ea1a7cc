/*
 * Robolectric tests cover the country picker started from the login screen and the
 * CountryComparator that orders its rows. The first test walks every adapter row to check section
 * order and which rows show a header. It then drives the SideBar by touch and picks a row,
 * checking that the result sent back with code 99 puts the dialing code on the login screen. The
 * second test sorts bare CountryItems by catalog alone.
 */
package com.eltario.ubetweenpatient.oversearegister;

import static com.eltario.ubetweenpatient.AccountSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltario.ubetweenpatient.AppTestSupport;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The country picker, opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class OverSeaRegisterTest {

	@Test
	public void sectionsSideBarAndTheChosenCodeBack() {
		AppTestSupport.server();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// This view on the login screen opens the picker, and its intent is kept so the result can
		// be routed back.
		click(login, R.id.tv_appointment);
		Intent open = AppTestSupport.nextStarted(login);
		OverSeaRegisterActivity picker = Robolectric.buildActivity(OverSeaRegisterActivity.class, open).setup().get();
		ListView list = picker.findViewById(R.id.country_lvcountry);
		CountryAdapter adapter = (CountryAdapter) list.getAdapter();
		// the four 常用 first, then sections by pinyin, each header on its first row
		String last = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			String catalog = ((CountryItem) adapter.getItem(i)).getCatalog();
			// The first four rows belong to 常用. After them every catalog must be a single capital
			// letter, and anything else must be exactly "?".
			assertEquals(catalog, i < 4 ? "常用" : catalog.matches("[A-Z]") ? catalog : "?");
			// Row 4 starts the first letter section and is not compared with 常用; from row 5 on,
			// catalogs never go backwards.
			assertTrue(i <= 4 || catalog.compareTo(last) >= 0);
			TextView header = adapter.getView(i, null, list).findViewById(R.id.catalog);
			// A header is visible exactly on the first row of each catalog.
			assertEquals(!catalog.equals(last), header.getVisibility() == View.VISIBLE);
			last = catalog;
		}

		// touching M on the side bar shows M large and goes to its section
		SideBar bar = picker.findViewById(R.id.sidrbar);
		TextView overlay = picker.findViewById(R.id.dialog);
		// The touch lands in the middle of slot 13 of the side bar, 13.5 slots down its height,
		// which is the slot the test expects to be M.
		float y = (13.5f / SideBar.LETTERS.length) * bar.getHeight();
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("M", overlay.getText().toString());
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// The list jump is not immediate, so idling lets it happen before the first visible row is
		// read.
		AppTestSupport.idle(100);
		assertEquals(adapter.getPositionForSection('M'), list.getFirstVisiblePosition());
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
		// Lifting the finger hides the overlay as INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, overlay.getVisibility());

		// choosing 香港 sends +852 back; the login screen shows it
		list.performItemClick(null, 1, 1);
		assertTrue(picker.isFinishing());
		assertEquals(99, shadowOf(picker).getResultCode());
		// The picker's result is fed back to the login screen together with the intent that opened
		// the picker.
		shadowOf(login).receiveResult(open, 99, shadowOf(picker).getResultIntent());
		assertEquals("+852", AppTestSupport.text(login.getWindow().getDecorView(), R.id.tv_prefix));
	}

	@Test
	public void frequentRegionsFirstThenLettersThenHash() {
		List<CountryItem> countries = new ArrayList<CountryItem>();
		// The catalogs are unsorted and include duplicates of each kind. Sorting must keep the
		// duplicates and put 常用 first, then letters in order, then #.
		for (String catalog : new String[] { "B", "#", "常用", "A", "#", "常用", "A" }) {
			CountryItem country = new CountryItem();
			country.setCatalog(catalog);
			countries.add(country);
		}
		Collections.sort(countries, new CountryComparator());
		List<String> catalogs = new ArrayList<String>();
		for (CountryItem country : countries) {
			catalogs.add(country.getCatalog());
		}
		assertEquals(Arrays.asList("常用", "常用", "A", "A", "B", "#", "#"), catalogs);
	}
}
