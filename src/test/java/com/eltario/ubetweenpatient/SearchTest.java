/*
 * Tests the search flow with Robolectric against the StubServer: the search box's saved history,
 * the combined results grouped by type, and the per-type "more" screens. search() types into the
 * box and taps its button. row() and child() scroll a position into view before returning its
 * child view, because a list holds only the rows currently laid out. Result checks wait on list
 * counts, since answers arrive through the main looper. Paging is checked by counting rows before
 * and after upward pulls, downward refreshes and new keywords.
 */
package com.eltario.ubetweenpatient;

import static com.eltario.ubetweenpatient.AppTestSupport.idle;
import static com.eltario.ubetweenpatient.AppTestSupport.pull;
import static com.eltario.ubetweenpatient.AppTestSupport.started;
import static com.eltario.ubetweenpatient.AppTestSupport.text;
import static com.eltario.ubetweenpatient.AppTestSupport.type;
import static com.eltario.ubetweenpatient.AppTestSupport.waitFor;
import static com.eltario.ubetweenpatient.fragment.HomeAndDoctorsTest.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.eltario.ubetweenpatient.bean.SearchAutoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Search: the search box with its history, the combined results and the per-type result lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Types the keyword and presses the search button. */
	static void search(Activity activity, String keyword) {
		type(activity, R.id.et_search, keyword);
		activity.findViewById(R.id.button_cancel).performClick();
	}

	static List<String> history(SearchShouyeActivity activity) {
		// The history list carries header or footer views, so the wrapped adapter is read to get
		// only the saved keywords.
		ListAdapter rows = ((HeaderViewListAdapter) ((ListView) activity.findViewById(R.id.auto_listview)).getAdapter()).getWrappedAdapter();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			shown.add(((SearchAutoData) rows.getItem(i)).getContent());
		}
		return shown;
	}

	/** The row at a list position, scrolled into view. */
	static View row(AbsListView list, int position) {
		// Selecting the position and idling lets the list lay that row out; the returned child is
		// indexed relative to the first visible position.
		list.setSelection(position);
		idle(100);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static View child(ExpandableListView list, int group, int child) {
		// A negative child index asks for the group's own row; otherwise the child's packed
		// position is turned into a flat list position.
		return row(list, list.getFlatListPosition(child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child)));
	}

	/** Where the keyword is coloured in a text view. */
	static List<Integer> highlighted(View root, int id) {
		// The text must be Spanned; each ForegroundColorSpan contributes its start offset, so "心"
		// coloured at the second character gives [1].
		CharSequence text = ((TextView) root.findViewById(id)).getText();
		List<Integer> starts = new ArrayList<Integer>();
		for (ForegroundColorSpan span : ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class)) {
			starts.add(((Spanned) text).getSpanStart(span));
		}
		return starts;
	}

	static <T extends Activity> T open(Class<T> type, String keyword, String tname) {
		// keyword and tname go in as extras; tname picks the result type, and a null tname is used
		// for the combined screen.
		return Robolectric.buildActivity(type, new Intent(app(), type).putExtra("keyword", keyword).putExtra("tname", tname)).setup().get();
	}

	@Test
	public void searchBoxSavesFiltersAndClearsHistory() {
		AppTestSupport.server();
		// History lives in the "search_history" preferences, which survive between tests, so they
		// are cleared first.
		app().getSharedPreferences("search_history", Context.MODE_PRIVATE).edit().clear().commit();
		SearchShouyeActivity activity = Robolectric.buildActivity(SearchShouyeActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.auto_listview);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(0, history(activity).size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_fenlei_layout).getVisibility());
		// An empty keyword is rejected with a toast and nothing is added to the history.
		search(activity, "");
		assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());

		search(activity, "心脏");
		assertEquals("心脏", started(activity, SearchShowActivity.class).getStringExtra("keyword"));
		assertEquals(View.VISIBLE, list.getVisibility());
		// The history is shown, and the list becomes visible, as soon as the first keyword is
		// saved.
		assertEquals(Arrays.asList("心脏"), history(activity));
		search(activity, "ABC");
		search(activity, "心血管");
		search(activity, "心脏");
		// Newest comes first and a repeated keyword moves to the front without duplicating: 心脏,
		// ABC, 心血管, 心脏 gives 心脏, 心血管, ABC.
		assertEquals(Arrays.asList("心脏", "心血管", "ABC"), history(activity));

		type(activity, R.id.et_search, "心");
		// Typing filters the history to entries containing the text.
		assertEquals(Arrays.asList("心脏", "心血管"), history(activity));
		type(activity, R.id.et_search, "ab");
		// "ab" matches "ABC", so the filter ignores case.
		assertEquals(Arrays.asList("ABC"), history(activity));
		// The row's add button copies that entry into the search box without searching.
		row(list, 0).findViewById(R.id.auto_add).performClick();
		assertEquals("ABC", text(activity.getWindow().getDecorView(), R.id.et_search));
		type(activity, R.id.et_search, "");
		// Intents queued by the earlier searches are drained, so started() below sees only the one
		// from this click.
		while (shadowOf(activity).getNextStartedActivity() != null) {
			// the results screens opened by the searches above
		}
		// With the box empty all three entries show again, and position 1 is 心血管.
		list.performItemClick(row(list, 1), 1, 0);
		assertEquals("心血管", started(activity, SearchShowActivity.class).getStringExtra("keyword"));
		// The stored form is the keywords joined with commas, with a trailing comma, newest first.
		assertEquals("心脏,心血管,ABC,", app().getSharedPreferences("search_history", Context.MODE_PRIVATE)
				.getString("search_history", null));

		activity.findViewById(R.id.clear_history).performClick();
		// Clearing removes the preference key itself, hides the list and shows the category layout
		// again.
		assertFalse(app().getSharedPreferences("search_history", Context.MODE_PRIVATE).contains("search_history"));
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_fenlei_layout).getVisibility());
		search(activity, "骨科");
		assertEquals(Arrays.asList("骨科"), history(activity));
	}

	@Test
	public void combinedResultsShowGroupsOpenItemsAndMore() {
		AppTestSupport.server();
		SearchShowActivity activity = open(SearchShowActivity.class, "心", null);
		ExpandableListView list = activity.findViewById(R.id.sear_expandable);
		// "心" matches three types, and the groups come back in the order 观点, 名医, 视频.
		waitFor("the combined results", () -> list.getExpandableListAdapter().getGroupCount() == 3);
		View group = child(list, 0, -1);
		assertEquals("观点", text(group, R.id.type));
		assertEquals("相关10条", text(group, R.id.xiangG_tv));
		assertEquals("名医", text(child(list, 1, -1), R.id.type));
		assertEquals("相关4条", text(child(list, 1, -1), R.id.xiangG_tv));
		assertEquals("视频", text(child(list, 2, -1), R.id.type));
		// The viewpoint group reports 10 related items but holds only 3 child rows.
		assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
		assertEquals(Arrays.asList(1), highlighted(child(list, 0, 0), R.id.home_article_title));

		child(list, 0, 0).findViewById(R.id.child_mingyi).performClick();
		// A viewpoint child opens a web page whose URL is built from the server address and the
		// article id.
		assertEquals(StubServer.url("page/article/2"), started(activity, ViewPointDetailsActivity.class).getStringExtra("webview_url"));
		child(list, 1, 0).findViewById(R.id.doctor_Details).performClick();
		assertEquals("101", started(activity, DoctorDetailsActivity.class).getStringExtra("DOCTORDATAID"));
		child(list, 2, 0).findViewById(R.id.shouy_relative1).performClick();
		assertEquals("209", started(activity, VideoDetailsActivity.class).getStringExtra("id"));
		child(list, 0, -1).findViewById(R.id.more_btn).performClick();
		// The "more" button of the viewpoint group passes both the keyword and the group's type
		// name.
		Intent more = started(activity, SearchMoreActivity.class);
		assertEquals("心", more.getStringExtra("keyword"));
		assertEquals("观点", more.getStringExtra("tname"));
		child(list, 2, -1).findViewById(R.id.more_btn).performClick();
		// Videos have their own more screen, SearchVideoActivity, not SearchMoreActivity.
		assertEquals("视频", started(activity, SearchVideoActivity.class).getStringExtra("tname"));

		search(activity, "北京");
		// Searching on the open screen replaces the groups: "北京" gives two groups, the second of
		// them hospitals.
		waitFor("the results for 北京", () -> list.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals("医院", text(child(list, 1, -1), R.id.type));
		child(list, 1, 0).findViewById(R.id.child_mingyi).performClick();
		assertEquals(StubServer.url("page/hospital/1"), started(activity, ViewPointDetailsActivity.class).getStringExtra("webview_url"));

		View noResult = activity.findViewById(R.id.no_result_layout);
		search(activity, "无此内容");
		waitFor("no result", () -> noResult.getVisibility() == View.VISIBLE);
		assertEquals(activity.getString(R.string.no_search_content_reminder), text(noResult, R.id.no_network_reuslt));
		search(activity, "");
		// An empty keyword shows a different message in the same no-result layout, with no request
		// made.
		assertEquals(activity.getString(R.string.no_search_guanjianzi), text(noResult, R.id.no_network_reuslt));

		offline();
		// While offline, the screen shows the no-network message already after setup, without
		// waiting for a request.
		SearchShowActivity offline = open(SearchShowActivity.class, "心", null);
		assertEquals(View.VISIBLE, offline.findViewById(R.id.no_result_layout).getVisibility());
		assertEquals(activity.getString(R.string.no_network_reminder), text(offline.getWindow().getDecorView(), R.id.no_network_reuslt));
	}

	@Test
	public void moreResultsPageAndRefresh() {
		StubServer server = AppTestSupport.server();
		SearchMoreActivity doctors = open(SearchMoreActivity.class, "医", "名医");
		ListView list = doctors.findViewById(R.id.sear_more_expandable);
		// The list holds one row more than the doctors loaded: a first page of 20 gives 21, and
		// all 25 give 26.
		waitFor("the first page of doctors", () -> list.getCount() == 21);
		assertEquals("名医", text(list, R.id.type));
		assertEquals("相关25条", text(list, R.id.xiangguan_tv));
		// Pulling up loads the next page and appends the remaining 5 doctors.
		pull(list, true);
		waitFor("the second page appended", () -> list.getCount() == 26);
		// The idle lets the load-more state settle before the next pull starts.
		idle(600);
		pull(list, false);
		// A downward refresh goes back to page 0 and drops the appended rows, so the count returns
		// to 21.
		waitFor("the list back at page 0", () -> list.getCount() == 21);
		row(list, 1).findViewById(R.id.doctor_Details).performClick();
		assertEquals("101", started(doctors, DoctorDetailsActivity.class).getStringExtra("DOCTORDATAID"));
		SearchMoreActivity hospitals = open(SearchMoreActivity.class, "北京", "医院");
		ListView hospitalList = hospitals.findViewById(R.id.sear_more_expandable);
		// "北京" matches hospitals filling 3 rows.
		waitFor("the hospitals in 北京", () -> hospitalList.getCount() == 3);
		row(hospitalList, 2).findViewById(R.id.child_mingyi).performClick();
		assertEquals(StubServer.url("page/hospital/2"), started(hospitals, ViewPointDetailsActivity.class).getStringExtra("webview_url"));

		// Five videos named "健康讲座0" to "健康讲座4" (ids 300 to 304) are added to the server data,
		// raising the matches for "讲" from 17 to 22.
		for (int i = 0; i < 5; i++) {
			JSONObject video = new JSONObject();
			video.put("id", "30" + i);
			video.put("name", "健康讲座" + i);
			video.put("vprice", "1.00");
			video.put("img_url", StubServer.url("img/video30" + i + ".png"));
			video.put("url", StubServer.url("page/video/30" + i));
			server.data.getJSONArray("videos").add(video);
		}
		SearchVideoActivity videos = open(SearchVideoActivity.class, "讲", "视频");
		AbsListView grid = videos.findViewById(R.id.shipin_gridview);
		// The grid has no extra row: a first page of 20 gives 20 cells, and the header reports all
		// 22.
		waitFor("the first page of videos", () -> grid.getCount() == 20);
		assertEquals("相关22条", text(videos.getWindow().getDecorView(), R.id.xiangguan_tv));
		pull(grid, true);
		waitFor("the second page of videos", () -> grid.getCount() == 22);
		idle(600);
		pull(grid, false);
		waitFor("the videos back at page 0", () -> grid.getCount() == 20);
		row(grid, 0).findViewById(R.id.shouy_relative).performClick();
		// Cell 0 after the refresh opens video "201".
		assertEquals("201", started(videos, VideoDetailsActivity.class).getStringExtra("id"));
	}

	@Test
	public void moreResultsCanBeScrolledWhileTheyRefresh() {
		AppTestSupport.server();
		SearchMoreActivity doctors = open(SearchMoreActivity.class, "医", "名医");
		ListView list = doctors.findViewById(R.id.sear_more_expandable);
		waitFor("the first page of doctors", () -> list.getCount() == 21);
		pull(list, false);
		list.scrollListBy(600);
		waitFor("the refreshed doctors", () -> list.getCount() == 21);

		SearchVideoActivity videos = open(SearchVideoActivity.class, "讲", "视频");
		AbsListView grid = videos.findViewById(R.id.shipin_gridview);
		// The 17 matching videos fit in one page, so the refresh must return the same 17 cells.
		waitFor("the videos on 讲", () -> grid.getCount() == 17);
		pull(grid, false);
		grid.scrollListBy(600);
		waitFor("the refreshed videos", () -> grid.getCount() == 17);
	}

	@Test
	public void searchingAgainStartsFromTheFirstPageAndHighlightsTheNewKeyword() {
		AppTestSupport.server();
		SearchMoreActivity viewpoints = open(SearchMoreActivity.class, "名医", "观点");
		ListView list = viewpoints.findViewById(R.id.sear_more_expandable);
		waitFor("the first page of viewpoints", () -> list.getCount() == 21);
		pull(list, true);
		// Two pages of viewpoints give 32 rows, which is 31 items plus the extra row.
		waitFor("the second page appended", () -> list.getCount() == 32);
		idle(600);
		search(viewpoints, "饮食");
		// A new keyword starts again at page 0, so only its 6 rows remain, not the earlier pages.
		waitFor("the viewpoints on 饮食", () -> list.getCount() == 6);
		// The highlight follows the new keyword, which starts at offset 8 in row 1's title.
		assertEquals(Arrays.asList(8), highlighted(row(list, 1), R.id.home_article_title));

		SearchVideoActivity videos = open(SearchVideoActivity.class, "讲", "视频");
		AbsListView grid = videos.findViewById(R.id.shipin_gridview);
		waitFor("the videos on 讲", () -> grid.getCount() == 17);
		search(videos, "失眠");
		waitFor("the videos on 失眠", () -> grid.getCount() == 3);
		assertEquals(Arrays.asList(0), highlighted(row(grid, 0), R.id.title_first_01));
	}
}
