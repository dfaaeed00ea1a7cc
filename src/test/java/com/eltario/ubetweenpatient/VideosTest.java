/*
 * Drives the video list and video detail screens under Robolectric against the stub server that
 * AppTestSupport.server() starts. The tests cover paging, pull refresh, the cached fallback when
 * no network is active, and how the detail screen picks its free, bought or unpaid state from the
 * server's answer. Server replies arrive asynchronously, so each test builds its activities with
 * Robolectric and polls with waitFor until they reach the views. The play address the screen chose
 * is read back as the WebView's last loaded URL. The token saved through AppTestSupport.keepToken
 * is shared state, so logOut clears it and the purchase tests set it before opening a screen.
 */
package com.eltario.ubetweenpatient;

import static com.eltario.ubetweenpatient.AppTestSupport.started;
import static com.eltario.ubetweenpatient.AppTestSupport.text;
import static com.eltario.ubetweenpatient.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentApi;

/** The video list and a video's details, with its buying and its three states. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

	/**
	 * Prefix of every play address. An unpaid video loads PLAY + id with no token segment, e.g.
	 * PLAY + "202". A free or bought one loads PLAY + id + "/token/" + token, which for a guest
	 * ends in an empty token, e.g. PLAY + "201/token/".
	 */
	private static final String PLAY = "http://doctor.example/api/video/play/id/";

	@After
	public void logOut() {
		// Runs after every test so a login made in one test cannot turn a later test's guest into
		// a logged-in user.
		AppTestSupport.keepToken("");
	}

	@Test
	public void videoListPagesRefreshesOpensDetailsAndFallsBackToItsCacheOffline() {
		AppTestSupport.server();
		VedioActivity list = Robolectric.buildActivity(VedioActivity.class).setup().get();
		GridView grid = list.findViewById(R.id.shipin_gridview);
		PullToRefreshLayout pull = list.findViewById(R.id.refresh_view);
		// The first page arrives asynchronously, so the count is polled rather than asserted
		// straight after setup.
		waitFor("the first page", () -> grid.getAdapter().getCount() == 20);
		list.onLoadMore(pull);
		// The second page appends four cells to the first 20, giving 24.
		waitFor("the second page", () -> grid.getAdapter().getCount() == 24);
		// false asks for a refresh rather than a further page, so the 24 cells are replaced by a
		// fresh first page of 20.
		AppTestSupport.pull(pull, false);
		grid.scrollListBy(600); // while the refresh is on its way
		waitFor("the refreshed first page", () -> grid.getAdapter().getCount() == 20);

		// The cell is built straight from the adapter at position 1, so it does not depend on what
		// is laid out on screen after the scroll.
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("颈椎病的预防", text(cell, R.id.title_first_01));
		assertEquals("￥11.00", text(cell, R.id.v_price));
		// The click target is the cell's shouy_relative layout, whose listener opens the details.
		cell.findViewById(R.id.shouy_relative).performClick();
		Intent details = started(list, VideoDetailsActivity.class);
		// The detail screen gets the video id as the "id" string extra.
		assertEquals("202", details.getStringExtra("id"));

		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the next VedioActivity has to use its cache, which still holds
		// the 20-item first page stored by the loads above.
		shadowOf(net).setActiveNetworkInfo(null);
		VedioActivity offline = Robolectric.buildActivity(VedioActivity.class).setup().get();
		GridView cached = offline.findViewById(R.id.shipin_gridview);
		assertEquals(20, cached.getAdapter().getCount());
		assertEquals(View.GONE, offline.findViewById(R.id.no_result_layout_com).getVisibility());
		// With the cache entry gone there is nothing to fall back on, so the third screen shows
		// the no-result layout with the no-network reminder.
		BaseApplication.getCacheManager().remove("json_video");
		VedioActivity empty = Robolectric.buildActivity(VedioActivity.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.no_result_layout_com).getVisibility());
		assertEquals(empty.getString(R.string.no_network_reminder), text(empty.getWindow().getDecorView(),
				R.id.no_network_reuslt_com));
	}

	@Test
	public void buyingGoesThroughLoginAndThePayPageAndTheStateIsAskedAgain() {
		AppTestSupport.server();
		AppTestSupport.keepToken("");
		ActivityController<VideoDetailsActivity> guestScreen = open("202");
		VideoDetailsActivity guest = guestScreen.get();
		waitFor("the unpaid state", () -> guest.buyButton.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, guest.priceLayout.getVisibility());
		assertEquals("11.00", guest.priceText.getText().toString());
		// A guest's unpaid load has no token segment at all.
		assertEquals(PLAY + "202", loaded(guest.webView));
		guest.buyButton.performClick();
		started(guest, LoginActivity.class);

		// the user had bought it elsewhere; the login's broadcast has the state asked again
		String token = AppTestSupport.logIn("13900000001");
		ContentApi.markBought("13900000001", "202");
		// The "login" extra carries the new token. The state asked for again now comes back
		// bought, and the play URL is reloaded with the token appended.
		guest.sendBroadcast(new Intent("action.refresh").putExtra("login", token));
		waitFor("the bought state", () -> guest.buyButton.getVisibility() == View.GONE);
		assertEquals(guest.getString(R.string.already_buy), guest.isBoughtText.getText().toString());
		assertEquals(View.GONE, guest.priceLayout.getVisibility());
		assertEquals(PLAY + "202/token/" + token, loaded(guest.webView));
		// The first screen is taken through pause, stop and destroy before the second one is
		// opened.
		guestScreen.pause().stop().destroy();

		VideoDetailsActivity details = open("205").get();
		waitFor("the unpaid state", () -> details.buyButton.getVisibility() == View.VISIBLE);
		details.buyButton.performClick();
		Intent payIntent = started(details, PayActivity.class);
		// Pay address shape: BUY_VIDEO_URL + "205/token/" + token.
		String buyUrl = ApiUrls.BUY_VIDEO_URL + "205/token/" + token;
		assertEquals(buyUrl, payIntent.getStringExtra("buyUrl"));
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
		// PayActivity loads the "buyUrl" extra unchanged into its pay_web WebView.
		assertEquals(buyUrl, loaded((WebView) pay.findViewById(R.id.pay_web)));

		// the billing service's payment, then the pay screen's finish
		ContentApi.markBought("13900000001", "205");
		// The finish layout closes the pay screen, and the details screen then receives the bought
		// answer asynchronously, hence the waitFor below.
		pay.findViewById(R.id.finish_pay_layout).performClick();
		assertTrue(pay.isFinishing());
		waitFor("the bought state", () -> details.buyButton.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, details.buyFlagLayout.getVisibility());
		assertEquals(details.getString(R.string.already_buy), details.isBoughtText.getText().toString());
		assertEquals(PLAY + "205/token/" + token, loaded(details.webView));
	}

	@Test
	public void theServerAnswerDecidesFreeBoughtOrUnpaidAndABadTokenGoesToLogin() {
		AppTestSupport.server();
		AppTestSupport.keepToken("");
		VideoDetailsActivity guestFree = open("201").get();
		waitFor("the free state", () -> guestFree.buyFlagLayout.getVisibility() == View.VISIBLE);
		assertEquals(guestFree.getString(R.string.free_video), guestFree.isBoughtText.getText().toString());
		assertEquals(PLAY + "201/token/", loaded(guestFree.webView));

		String token = AppTestSupport.logIn("13900000002");
		ContentApi.markBought("13900000002", "206");
		VideoDetailsActivity bought = open("206").get();
		waitFor("the bought state", () -> bought.buyFlagLayout.getVisibility() == View.VISIBLE);
		assertEquals(bought.getString(R.string.already_buy), bought.isBoughtText.getText().toString());
		assertEquals(View.GONE, bought.buyButton.getVisibility());
		assertEquals(PLAY + "206/token/" + token, loaded(bought.webView));
		bought.buyButton.performClick();
		// A null next started activity proves the hidden buy button's click opened no screen.
		assertEquals(null, shadowOf(bought).getNextStartedActivity());

		VideoDetailsActivity unpaid = open("208").get();
		waitFor("the unpaid state", () -> unpaid.buyButton.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, unpaid.buyFlagLayout.getVisibility());
		assertEquals("17.00", unpaid.priceText.getText().toString());
		assertEquals(PLAY + "208", loaded(unpaid.webView));

		// A token the stub server never gave out, so the state request is refused.
		AppTestSupport.keepToken("expired0token");
		VideoDetailsActivity expired = open("208").get();
		started(expired, LoginActivity.class);
		assertEquals(expired.getString(R.string.second_loginto), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, expired.buyButton.getVisibility());
	}

	/**
	 * The Intent carries both the "id" and the "webview_url" extras. setup() runs the lifecycle to
	 * resumed, and the controller is returned so a caller can end the screen later, as the buying
	 * test does.
	 */
	private static ActivityController<VideoDetailsActivity> open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
				.putExtra("id", id).putExtra("webview_url", "http://doctor.example/page/video/" + id);
		return Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup();
	}

	private static String loaded(WebView webView) {
		// The last URL handed to the WebView, as recorded by Robolectric's shadow.
		return shadowOf(webView).getLastLoadedUrl();
	}
}
