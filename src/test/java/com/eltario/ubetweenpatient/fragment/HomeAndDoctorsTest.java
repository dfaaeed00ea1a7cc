/*
 * Runs the home tab, the find-a-doctor tab and RecommendActivity against the test server, driving
 * lists with pull gestures and waiting on the main looper for their asynchronous loads. The static
 * helpers are shared steps. offline switches the shadow connectivity manager to no network.
 * loadMoreOffline and loadMoreFailing each make one load-more fail and then put the network or the
 * server data back, and doctorPages chains them over a doctor list so that both doctor screens are
 * checked the same way. pick drives the two-level hospital and department pop-ups, and the home
 * test also shows how the home feed is cached and what is shown without it.
 */
package com.eltario.ubetweenpatient.fragment;

import static com.eltario.ubetweenpatient.AppTestSupport.idle;
import static com.eltario.ubetweenpatient.AppTestSupport.pull;
import static com.eltario.ubetweenpatient.AppTestSupport.started;
import static com.eltario.ubetweenpatient.AppTestSupport.text;
import static com.eltario.ubetweenpatient.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltario.ubetweenpatient.AppTestSupport;
import com.eltario.ubetweenpatient.BaseApplication;
import com.eltario.ubetweenpatient.DoctorDetailsActivity;
import com.eltario.ubetweenpatient.MainActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.RecommendActivity;
import com.eltario.ubetweenpatient.SearchShouyeActivity;
import com.eltario.ubetweenpatient.VedioActivity;
import com.eltario.ubetweenpatient.VideoDetailsActivity;
import com.eltario.ubetweenpatient.ViewPointDetailsActivity;
import com.eltario.ubetweenpatient.ViewpointActivity;
import com.alibaba.fastjson.JSON;
import com.eltario.ubetweenpatient.adapter.DoctorListAdapter;
import com.eltario.ubetweenpatient.bean.DataListDoctor;
import com.eltario.ubetweenpatient.bean.RouteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

/** The home tab, the find-a-doctor tab and RecommendActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndDoctorsTest {

	public static void offline() {
		// A null active network is what the screens read as offline; it stays that way until a
		// test sets it back.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** A load-more while offline only tells so; the page stays for the next one online. */
	public static void loadMoreOffline(ListView list) {
		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so it can be restored exactly after the offline
		// attempt.
		NetworkInfo online = net.getActiveNetworkInfo();
		offline();
		// In pull, true is the load-more gesture and false the refresh, as the helpers here use
		// them.
		pull(list, true);
		// The no-network toast is already there when pull returns, so it is asserted without
		// waiting.
		assertEquals(list.getContext().getString(R.string.no_network_reminder), ShadowToast.getTextOfLatestToast());
		// The list is given time to settle before the network comes back, so the next load-more
		// starts from a quiet list.
		idle(600);
		shadowOf(net).setActiveNetworkInfo(online);
	}

	/** A pull to refresh, and the list scrolled on while the refresh loads. */
	public static void refreshAndScroll(ListView list) {
		// The refresh is started on the list, then the load-more gesture is made on its parent
		// while the refresh is still loading.
		pull(list, false);
		pull((View) list.getParent(), true);
	}

	/** A load-more the server fails (its list taken away meanwhile) tells so; the page stays for the next one. */
	public static void loadMoreFailing(StubServer server, String key, ListView list) {
		// Taking the key out of the server data makes the next request for it fail. The same
		// object is put back afterwards, so later pages come from unchanged data.
		Object items = server.data.remove(key);
		pull(list, true);
		waitFor("the failure told", () -> list.getContext().getString(R.string.net_err).equals(ShadowToast.getTextOfLatestToast()));
		idle(600);
		server.data.put(key, items);
	}

	/**
	 * A doctor list's first page, refreshed while it is scrolled, then a load-more offline and one
	 * the server fails, each keeping the page, then the second page appended.
	 */
	static void doctorPages(StubServer server, ListView list) {
		// The counts trace the paging: 20 doctors on the first page, still 20 after the refresh,
		// then 25 once the second page of 5 is appended. This also shows that the two failed
		// load-mores added nothing.
		waitFor("the first page of doctors", () -> list.getCount() == 20);
		refreshAndScroll(list);
		waitFor("the refreshed first page", () -> list.getCount() == 20);
		// Looper time is let pass after the refresh before the next load-more is tried.
		idle(1600);
		loadMoreOffline(list);
		loadMoreFailing(server, "doctors", list);
		pull(list, true);
		waitFor("the second page appended", () -> list.getCount() == 25);
		idle(600);
	}

	@Test
	public void homeTabShowsTheFeedOpensItemsAndTilesAndRefreshes() {
		StubServer server = AppTestSupport.server();
		// The cache is cleared so the first feed must come from the server and then be written
		// under json_homepage.
		BaseApplication.getCacheManager().clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ExpandableListView list = main.findViewById(R.id.home_listview);
		waitFor("the home feed", () -> list.getExpandableListAdapter().getGroupCount() == 2);
		idle(100);
		assertEquals("名医观点", ((RouteType) list.getExpandableListAdapter().getGroup(0)).getType());
		// The feed has two groups, the first with four children and the second with one. The
		// cached JSON containing the second group's type shows the response was stored.
		assertEquals(4, list.getExpandableListAdapter().getChildrenCount(0));
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
		assertEquals("高血压患者的日常饮食", text(list, R.id.home_article_title));
		assertTrue(BaseApplication.getCacheManager().getAsString("json_homepage").contains("名医视频"));

		list.findViewById(R.id.child_mingyi).performClick();
		assertEquals(StubServer.url("page/article/1"), started(main, ViewPointDetailsActivity.class).getStringExtra("webview_url"));
		// ListView only builds rows near the visible area, so the list is scrolled to its last row
		// before the video item can be found and clicked.
		list.setSelection(list.getCount() - 1);
		idle(100);
		list.findViewById(R.id.shouy_relative1).performClick();
		assertEquals("202", started(main, VideoDetailsActivity.class).getStringExtra("id"));

		// pull to refresh reloads the feed from the server, without doubling it
		server.data.getJSONArray("articles").getJSONObject(0).put("title", "新的观点");
		pull(list, false);
		waitFor("the refreshed feed", () -> list.getExpandableListAdapter().getGroupCount() == 2
				&& "新的观点".equals(((RouteType) list.getExpandableListAdapter().getGroup(0)).getData2().get(0).getTitle()));
		idle(100);
		assertEquals("新的观点", text(list, R.id.home_article_title));

		// a refresh the server fails tells so and shows the cached feed
		Object articles = server.data.remove("articles");
		pull(list, false);
		waitFor("the failure told", () -> main.getString(R.string.net_err).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		server.data.put("articles", articles);

		// Each tile and the search bar open their own screen.
		main.findViewById(R.id.one).performClick();
		started(main, ViewpointActivity.class);
		main.findViewById(R.id.two).performClick();
		started(main, VedioActivity.class);
		main.findViewById(R.id.three).performClick();
		started(main, RecommendActivity.class);
		main.findViewById(R.id.search_linear).performClick();
		started(main, SearchShouyeActivity.class);

		// offline, a new home tab shows the cached feed; after tile four clears the cache, only a toast
		offline();
		MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(100);
		// Offline, a new home tab still shows the two cached groups.
		assertEquals(2, ((ExpandableListView) offline.findViewById(R.id.home_listview)).getExpandableListAdapter().getGroupCount());
		offline.findViewById(R.id.four).performClick();
		assertEquals("名医有约", ShadowToast.getTextOfLatestToast());
		// Tile four shows its toast and empties json_homepage, so the next home tab, having
		// neither network nor cache, only shows the no-network toast.
		assertNull(BaseApplication.getCacheManager().getAsString("json_homepage"));
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(main.getString(R.string.no_network_reminder), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void doctorTabListsPagesFiltersAndOpensADoctor() {
		StubServer server = AppTestSupport.server();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Switching to the doctor tab starts its first load, which doctorPages waits for.
		main.findViewById(R.id.tab_recommend).performClick();
		idle(100);
		ListView list = main.findViewById(R.id.listview);
		doctorPages(server, list);
		pull(list, true);
		// A third page comes back empty; the cache holds the empty data2 array and the list keeps
		// its 25 rows.
		waitFor("the empty third page", () -> BaseApplication.getCacheManager().getAsString("json_tuijian").contains("\"data2\":[]"));
		assertEquals(25, list.getCount());
		idle(600);
		pull(list, false);
		// A refresh resets paging to page 0, leaving only the first 20 doctors.
		waitFor("the list back at page 0", () -> list.getCount() == 20);
		idle(1600);

		// Row 0 in both levels picks the first hospital; its 5 doctors narrow to 2 once the
		// department is chosen too, so the two filters combine.
		pick(main, R.id.hospital_layout, 0, 0);
		assertEquals("北京第一人民医院", text(main.getWindow().getDecorView(), R.id.quyu));
		waitFor("doctors of hospital 1", () -> list.getCount() == 5);
		pick(main, R.id.Section_layout, 0, 0);
		assertEquals("心血管内科", text(main.getWindow().getDecorView(), R.id.Section));
		waitFor("doctors of hospital 1 in department 11", () -> list.getCount() == 2);
		idle(100);

		// Child 1 is the second row on screen. Its details button opens DoctorDetailsActivity with
		// the doctor id, right-button flag 1 and the doctor page URL.
		list.getChildAt(1).findViewById(R.id.doctor_Details).performClick();
		Intent doctor = started(main, DoctorDetailsActivity.class);
		assertEquals("125", doctor.getStringExtra("DOCTORDATAID"));
		assertEquals("1", doctor.getStringExtra(DoctorDetailsActivity.showRightButtonKey));
		assertEquals(StubServer.url("page/doctor/125"), doctor.getStringExtra("webview_url"));
		// The activity is taken through the rest of its lifecycle so its teardown code runs inside
		// the test.
		controller.pause().stop().destroy();
	}

	@Test
	public void aReusedDoctorRowShowsOnlyItsOwnDoctor() {
		DataListDoctor titled = JSON.parseObject("{user_name:'王医生',title:'主任医师',hospital_name:'一院',img_url:'a.png'}", DataListDoctor.class);
		DataListDoctor untitled = JSON.parseObject("{user_name:'李医生',img_url:'b.png'}", DataListDoctor.class);
		// Two doctors, one with a title and a hospital and one without, share a single row view
		// through convertView.
		DoctorListAdapter adapter = new DoctorListAdapter(Arrays.asList(titled, untitled), RuntimeEnvironment.getApplication());
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		View row = adapter.getView(0, null, parent);
		// Passing the row back as convertView must return the same view, so the second doctor is
		// drawn over the first doctor's fields.
		assertEquals(row, adapter.getView(1, row, parent));
		assertEquals("李医生", text(row, R.id.tv_name));
		// Fields the second doctor lacks are emptied and tv_02 is hidden, rather than left over
		// from the first doctor.
		assertEquals("", text(row, R.id.title));
		assertEquals("", text(row, R.id.hospital_name));
		assertEquals(View.GONE, row.findViewById(R.id.tv_02).getVisibility());
		// Binding the first doctor again restores the title and makes tv_02 and tv_04 visible
		// again, so hiding is undone on the next bind.
		adapter.getView(0, row, parent);
		assertEquals("主任医师", text(row, R.id.title));
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_02).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_04).getVisibility());
	}

	/** Opens a picker, taps the first-level row, then the second-level row. */
	static void pick(Activity activity, int picker, int first, int second) {
		activity.findViewById(picker).performClick();
		idle(100);
		// The picker's pop-up is taken from the shadow application as its latest PopupWindow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView lv1 = popup.getContentView().findViewById(R.id.lv1);
		lv1.performItemClick(lv1.getChildAt(first), first, 0);
		// The second-level list is filled after the first-level tap, so the looper runs before
		// that list is read.
		idle(100);
		ListView lv2 = popup.getContentView().findViewById(R.id.lv2);
		lv2.performItemClick(lv2.getChildAt(second), second, 0);
		// Choosing a second-level row closes the pop-up.
		assertTrue(!popup.isShowing());
	}

	@Test
	public void recommendActivityFilterStartsAgainFromTheFirstPage() {
		StubServer server = AppTestSupport.server();
		ActivityController<RecommendActivity> controller = Robolectric.buildActivity(RecommendActivity.class).setup();
		RecommendActivity activity = controller.get();
		idle(100);
		ListView list = activity.findViewById(R.id.listview);
		doctorPages(server, list);

		// Index 1 in both levels picks a different hospital, whose first page has 4 doctors; a
		// department then narrows it to 1.
		pick(activity, R.id.hospital_layout, 1, 1);
		assertEquals("上海仁济医院", text(activity.getWindow().getDecorView(), R.id.quyu));
		waitFor("the first page of hospital 4", () -> list.getCount() == 4);
		pick(activity, R.id.Section_layout, 1, 0);
		waitFor("hospital 4 in department 21", () -> list.getCount() == 1);

		// its view made again for the same fragment lists the doctor once, newly loaded
		idle(10000);
		server.find("doctors", "104").put("user_name", "刘晓明二");
		Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.recommend_activity);
		// Detaching and attaching the same fragment builds its view anew, so the fresh ListView
		// has to be looked up again.
		activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
		activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
		ListView again = activity.findViewById(R.id.listview);
		waitFor("the doctor loaded again", () -> again.getCount() > 0
				&& "刘晓明二".equals(((DataListDoctor) again.getAdapter().getItem(again.getCount() - 1)).getUser_name()));
		// Exactly one row shows the rebuilt view reloaded the filtered page rather than adding to
		// the old rows. The new name shows the data came from the server.
		assertEquals(1, again.getCount());

		// The back button finishes the activity.
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
	}
}
