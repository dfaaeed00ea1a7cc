/*
 * Exercises the viewpoint channel screen, its per-channel ItemFragment tabs inside a ViewPager,
 * and the web detail screens, all under Robolectric against the stub server. Channel tests find a
 * tab's fragment by its "catid" argument through tab() and count its rows through articles().
 * articles() returns -1 until the fragment has a view, so waitFor can keep polling while views are
 * recreated. Detail-page tests build each screen with a "webview_url" extra via page(), read the
 * WebView's last loaded URL via loaded(), and leave through pressBack() so the real key dispatch
 * runs. Network state set on Robolectric's shadow ConnectivityManager stays in force for the rest
 * of the test.
 */
package com.eltario.ubetweenpatient;

import static com.eltario.ubetweenpatient.AppTestSupport.idle;
import static com.eltario.ubetweenpatient.AppTestSupport.started;
import static com.eltario.ubetweenpatient.AppTestSupport.text;
import static com.eltario.ubetweenpatient.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltario.ubetweenpatient.activity.PatientAppointmentsActivity;
import com.eltario.ubetweenpatient.bean.DataListDoctor;
import com.eltario.ubetweenpatient.fragment.HomeAndDoctorsTest;
import com.eltario.ubetweenpatient.fragment.ItemFragment;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

import java.util.Arrays;
import java.util.List;

/** The viewpoint channels with their articles, and the detail pages. */
@RunWith(RobolectricTestRunner.class)
public class ViewpointsTest {

	@Test
	public void channelTabsListTheirPagedArticlesOpenThemAndComeBackFromTheCacheOffline() {
		StubServer server = AppTestSupport.server();
		ViewpointActivity activity = Robolectric.buildActivity(ViewpointActivity.class).setup().get();
		ViewPager pager = activity.findViewById(R.id.pager);
		// The pager has no adapter until the channel list arrives, so the null check keeps the
		// poll from throwing.
		waitFor("the channel tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
		// The indicator's first child is the strip holding one TextView per channel, so children 0
		// and 2 are the first and third channels.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
		assertEquals("心脑血管", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("母婴健康", ((TextView) tabs.getChildAt(2)).getText().toString());
		waitFor("the first channel's first page", () -> articles(activity, "1") == 20);
		ItemFragment first = tab(activity, "1");
		PullToRefreshLayout pull = first.getView().findViewById(R.id.refresh_view);
		HomeAndDoctorsTest.loadMoreOffline((ListView) first.getView().findViewById(R.id.guandian_listview));
		HomeAndDoctorsTest.loadMoreFailing(server, "articles", (ListView) first.getView().findViewById(R.id.guandian_listview));
		first.onLoadMore(pull);
		waitFor("its second page", () -> articles(activity, "1") == 25);

		// away to the third tab and back: the first tab's view is made again, from its first page
		pager.setCurrentItem(2, false);
		waitFor("the third channel", () -> articles(activity, "3") == 3);
		pager.setCurrentItem(0);
		waitFor("the first channel again", () -> articles(activity, "1") == 20);
		// Coming back to the first tab recreated its view, so the refresh layout is looked up
		// again; the earlier reference belongs to the discarded view.
		pull = first.getView().findViewById(R.id.refresh_view);
		first.onLoadMore(pull);
		waitFor("its second page again", () -> articles(activity, "1") == 25);
		HomeAndDoctorsTest.refreshAndScroll((ListView) first.getView().findViewById(R.id.guandian_listview));
		// A refresh after scrolling replaces the 25 rows with a fresh first page of 20.
		waitFor("the refreshed first page", () -> articles(activity, "1") == 20);

		ListView list = first.getView().findViewById(R.id.guandian_listview);
		// Row 1 is the second article, and clicking its child_mingyi view passes that article's
		// page, "/article/2", as "webview_url".
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("冠心病的早期信号", text(row, R.id.home_article_title));
		row.findViewById(R.id.child_mingyi).performClick();
		Intent details = started(activity, ViewPointDetailsActivity.class);
		assertEquals("http://doctor.example/page/article/2", details.getStringExtra("webview_url"));
		// The title bar's right button opens the search screen.
		activity.findViewById(R.id.ivTitleBtnRigh).performClick();
		started(activity, SearchShouyeActivity.class);

		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the new screen has to build its tabs and first page from what the
		// earlier loads cached.
		shadowOf(net).setActiveNetworkInfo(null);
		ViewpointActivity offline = Robolectric.buildActivity(ViewpointActivity.class).setup().get();
		ViewPager cachedPager = offline.findViewById(R.id.pager);
		// Still polled because the tabs and their fragments appear only after the cached data is
		// applied.
		waitFor("the cached tabs", () -> cachedPager.getAdapter() != null && cachedPager.getAdapter().getCount() == 3);
		waitFor("the cached articles", () -> articles(offline, "1") == 20);
	}

	@Test
	public void withoutMobileDataTheChannelsLoadWhenWifiComesBack() {
		AppTestSupport.server();
		BaseApplication.getCacheManager().clear();
		ShadowConnectivityManager net = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		net.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		net.setActiveNetworkInfo(null);
		ViewpointActivity activity = Robolectric.buildActivity(ViewpointActivity.class).setup().get();
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Lets the first broadcast be handled while still offline, before Wi-Fi appears.
		idle(100);
		// A connected, available Wi-Fi NetworkInfo. It is set both as the Wi-Fi type's info and as
		// the active network.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		net.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		net.setActiveNetworkInfo(wifi);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ViewPager pager = activity.findViewById(R.id.pager);
		waitFor("the channel tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
		assertEquals(View.GONE, activity.findViewById(R.id.no_result_layout_com).getVisibility());
	}

	@Test
	public void detailPagesLoadTheirPageAndLeaveAsWritten() {
		AppTestSupport.server();
		String article = "http://doctor.example/page/article/1";
		ViewPointDetailsActivity viewpoint = Robolectric.buildActivity(ViewPointDetailsActivity.class,
				page(ViewPointDetailsActivity.class, article)).setup().get();
		assertEquals(article, loaded(viewpoint));
		assertEquals("详情", text(viewpoint.getWindow().getDecorView(), R.id.ivTitleName));
		pressBack(viewpoint);
		// Leaving loads about:blank into the WebView, so the last loaded URL is no longer the
		// article.
		assertEquals("about:blank", loaded(viewpoint));

		String doctorPage = "http://doctor.example/page/doctor/101";
		DoctorDetailsActivity doctor = Robolectric.buildActivity(DoctorDetailsActivity.class,
				page(DoctorDetailsActivity.class, doctorPage).putExtra("DOCTORDATAID", "101")
						.putExtra(DoctorDetailsActivity.showRightButtonKey, "1")).setup().get();
		assertEquals(doctorPage, loaded(doctor));
		assertEquals("医生详情", text(doctor.getWindow().getDecorView(), R.id.ivTitleName));
		doctor.findViewById(R.id.ivTitleBtnRigh).performClick();
		Intent appointment = started(doctor, PatientAppointmentsActivity.class);
		assertEquals("101", appointment.getStringExtra("DOCTORDATAID"));
		pressBack(doctor);

		String hospital = "http://doctor.example/page/hospital/1";
		// The medical page takes the doctor id from the "DOCTORDATA" object's user_id, not from a
		// "DOCTORDATAID" extra, so "102" must come back in the appointment Intent.
		DataListDoctor doctorData = new DataListDoctor();
		doctorData.setUser_id("102");
		MedicalDetailActivity medical = Robolectric.buildActivity(MedicalDetailActivity.class,
				page(MedicalDetailActivity.class, hospital).putExtra(MedicalDetailActivity.showRightButtonKey, "1")
						.putExtra("DOCTORDATA", doctorData)).setup().get();
		assertEquals(hospital, loaded(medical));
		assertEquals("详情", text(medical.getWindow().getDecorView(), R.id.tv_title_bar_title));
		medical.findViewById(R.id.tv_appointment).performClick();
		Intent medicalAppointment = started(medical, PatientAppointmentsActivity.class);
		assertEquals("102", medicalAppointment.getStringExtra("DOCTORDATAID"));
		// rl_back is the medical page's own back view; it finishes the screen without going
		// through the Back key.
		medical.findViewById(R.id.rl_back).performClick();
		assertTrue(medical.isFinishing());
		MedicalDetailActivity noButton = Robolectric.buildActivity(MedicalDetailActivity.class,
				page(MedicalDetailActivity.class, hospital).putExtra(MedicalDetailActivity.showRightButtonKey, "0"))
				.setup().get();
		assertEquals(View.GONE, noButton.findViewById(R.id.tv_appointment).getVisibility());
		pressBack(noButton);
	}

	@Test
	public void detailPagesLeaveKeysOtherThanBackToTheSystem() {
		AppTestSupport.server();
		KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		for (Class<? extends Activity> type : DETAIL_PAGES) {
			Activity activity = openPage(type);
			assertFalse(type.getSimpleName(), activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void webPagesKeepNoPasswords() {
		AppTestSupport.server();
		for (Class<? extends Activity> type : DETAIL_PAGES) {
			assertFalse(type.getSimpleName(), ((WebView) openPage(type).findViewById(R.id.video_webview))
					.getSettings().getSavePassword());
		}
		assertFalse(((WebView) openPage(PayActivity.class).findViewById(R.id.pay_web)).getSettings().getSavePassword());
	}

	/**
	 * Screens that share the video_webview id, so loaded() and the loops above can read each one
	 * the same way.
	 */
	private static final List<Class<? extends Activity>> DETAIL_PAGES = Arrays.asList(ViewPointDetailsActivity.class,
			DoctorDetailsActivity.class, MedicalDetailActivity.class, VideoDetailsActivity.class);

	/** A web page screen with the extras any of them needs. */
	private static Activity openPage(Class<? extends Activity> type) {
		String url = "http://doctor.example/page/doctor/101";
		// The same URL is put in as "buyUrl" as well, so PayActivity opened through this helper
		// loads it too.
		return Robolectric.buildActivity(type, page(type, url).putExtra("buyUrl", url)
				.putExtra(MedicalDetailActivity.showRightButtonKey, "0").putExtra("id", "202")).setup().get();
	}

	private static Intent page(Class<? extends Activity> type, String url) {
		// Only "webview_url" is set here; callers add the extras their screen reads.
		return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("webview_url", url);
	}

	private static String loaded(Activity activity) {
		// Reads R.id.video_webview, so PayActivity, whose WebView is pay_web, is read directly by
		// its test.
		return shadowOf((WebView) activity.findViewById(R.id.video_webview)).getLastLoadedUrl();
	}

	/** The Back key as the device sends it; the screen leaves (fullscreen video is not shown here). */
	private static void pressBack(Activity activity) {
		// dispatchKeyEvent goes through the screen's own key handling rather than calling
		// onBackPressed directly. The class name is the assertion message, so a failure names the
		// screen.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.getClass().getSimpleName(), activity.isFinishing());
	}

	private static ItemFragment tab(ViewpointActivity activity, String catid) {
		// Only the fragments the support FragmentManager holds right now are searched. The first
		// ItemFragment whose "catid" argument matches is returned, and null when that channel's
		// fragment is not attached.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ItemFragment && catid.equals(fragment.getArguments().getString("catid"))) {
				return (ItemFragment) fragment;
			}
		}
		return null;
	}

	/** The rows the channel's tab shows, or -1 while it has no view. */
	private static int articles(ViewpointActivity activity, String catid) {
		ItemFragment tab = tab(activity, catid);
		if (tab == null || tab.getView() == null) {
			// -1 never equals an expected row count, so waitFor keeps polling until the view
			// exists.
			return -1;
		}
		return ((ListView) tab.getView().findViewById(R.id.guandian_listview)).getAdapter().getCount();
	}
}
