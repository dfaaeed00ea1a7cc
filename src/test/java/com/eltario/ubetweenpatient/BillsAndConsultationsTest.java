/*
 * Tests the bills, purchased-video and consultation screens against the StubServer. Each test
 * resets the server with AppTestSupport.server(), logs in a fresh phone number and seeds data such
 * as purchases. It then builds the screen and uses waitFor until the list adapter holds the
 * expected count. Evaluation is checked as a full round trip: submitting it, then reopening the
 * list to see what the server kept. Token state is static in the app, so the @After step logs out
 * to keep later tests from inheriting a session.
 */
package com.eltario.ubetweenpatient;

import static com.eltario.ubetweenpatient.AppTestSupport.nextStarted;
import static com.eltario.ubetweenpatient.AppTestSupport.pull;
import static com.eltario.ubetweenpatient.AppTestSupport.started;
import static com.eltario.ubetweenpatient.AppTestSupport.text;
import static com.eltario.ubetweenpatient.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.utils.DateFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentApi;

/** Bills and purchased videos, consultations and their evaluation. */
@RunWith(RobolectricTestRunner.class)
public class BillsAndConsultationsTest {

	/**
	 * Runs after every test, including failed ones, so a token left in the static preferences
	 * never reaches the next test.
	 */
	@After
	public void logOut() {
		AppTestSupport.keepToken("");
	}

	@Test
	public void billsAndPurchasedVideosListWhatTheUserPaidFor() {
		AppTestSupport.server();
		AppTestSupport.logIn("13900000011");
		// Two purchases are seeded, so the bills list should show two paid bills.
		ContentApi.markBought("13900000011", "202");
		ContentApi.markBought("13900000011", "205");

		MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
		ListView list = bills.findViewById(R.id.bill_listview);
		// The adapter reports one more entry than there are paid bills: two purchases give 3, just
		// as 16 paid videos later give 17.
		waitFor("the bills", () -> list.getAdapter().getCount() == 3);
		// The summary line counts only the paid bills, here 2.
		assertEquals("总共 2 条已支付账单", bills.relatedText.getText().toString());
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(text(row, R.id.tv_trade_no).startsWith("流水账号：V"));
		assertEquals("视频名称：高血压用药常识", text(row, R.id.tv_subject));
		assertEquals("视频价格：14.00元", text(row, R.id.tv_fee));
		// The expected creation time is the current Unix time in seconds, as formatted by
		// DateFormatter, so the row must carry the time of purchase.
		assertEquals("创建时间：" + DateFormatter.formatTimestamp(String.valueOf(System.currentTimeMillis() / 1000)),
				text(row, R.id.tv_createtime));
		assertEquals("支付状态：已经支付", text(row, R.id.tv_paystatus));
		row.findViewById(R.id.item_bill).performClick();
		// Tapping the row at adapter position 1 shows the toast "流水账单1".
		assertEquals("流水账单1", ShadowToast.getTextOfLatestToast());

		PurchasedActivity purchased = Robolectric.buildActivity(PurchasedActivity.class).setup().get();
		GridView grid = purchased.findViewById(R.id.shipin_gridview);
		waitFor("the purchased videos", () -> grid.getAdapter().getCount() == 2);
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("颈椎病的预防", text(cell, R.id.title_first_01));
		cell.findViewById(R.id.shouy_relative).performClick();
		// The second cell opens the video detail with id "202", passed in the "id" extra.
		assertEquals("202", nextStarted(purchased).getStringExtra("id"));
	}

	@Test
	public void billsAndPurchasedVideosCanBeScrolledWhileTheyRefresh() {
		AppTestSupport.server();
		AppTestSupport.logIn("13900000014");
		// Ids 201 to 224 are marked (24 ids), but only 16 of them are paid videos, and only those
		// appear as bills.
		for (int id = 201; id <= 224; id++) {
			ContentApi.markBought("13900000014", String.valueOf(id)); // the 16 paid videos
		}
		MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
		ListView list = bills.findViewById(R.id.bill_listview);
		waitFor("the bills", () -> list.getAdapter().getCount() == 17);
		// Pulling down starts a refresh, and the scroll during the refresh must neither break the
		// list nor change its size, which stays 17.
		pull(list, false);
		list.scrollListBy(600);
		waitFor("the refreshed bills", () -> list.getAdapter().getCount() == 17);

		PurchasedActivity purchased = Robolectric.buildActivity(PurchasedActivity.class).setup().get();
		GridView grid = purchased.findViewById(R.id.shipin_gridview);
		waitFor("the purchased videos", () -> grid.getAdapter().getCount() == 16);
		// The grid gets the same check: the refresh is pulled, the grid is scrolled, and the count
		// settles back at 16.
		pull(grid, false);
		grid.scrollListBy(600);
		waitFor("the refreshed videos", () -> grid.getAdapter().getCount() == 16);
	}

	@Test
	public void anEvaluationSendsTheRatingsAndCommentAndTheServerKeepsThem() {
		AppTestSupport.server();
		AppTestSupport.logIn("13900000012");
		MyConsultationActivity consultations = Robolectric.buildActivity(MyConsultationActivity.class).setup().get();
		ListView list = consultations.findViewById(R.id.lv_consultation);
		// The seeded user has three consultations; row 0 is the one checked and evaluated below.
		waitFor("the consultations", () -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("血压偏高需要长期吃药吗", text(row, R.id.consultation_title_tv));
		assertEquals(DateFormatter.formatTimestamp("1700000000"), text(row, R.id.entity_time_tv));
		row.findViewById(R.id.ll_consultation).performClick();
		Intent intent = nextStarted(consultations);
		EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
		assertEquals("血压偏高需要长期吃药吗", evaluate.consultView.getText().toString());
		assertEquals(View.VISIBLE, evaluate.submitButton.getVisibility());
		// A rating bar that is not an indicator accepts touches, meaning the consultation is not
		// evaluated yet.
		assertFalse(evaluate.attitudeRating.isIndicator());
		evaluate.attitudeRating.setRating(4);
		evaluate.effectRating.setRating(5);
		// The comment has surrounding spaces and the characters ?, %, / and +, which must survive
		// the request unchanged apart from trimming.
		evaluate.commentEdit.setText(" 医生很耐心? 100%好/谢谢+ ");
		evaluate.submitButton.performClick();
		// On success the screen closes itself, so the wait is on isFinishing, not on a toast.
		waitFor("the evaluation's answer", evaluate::isFinishing);
		assertEquals(evaluate.getString(R.string.evaluate_reset_succe), ShadowToast.getTextOfLatestToast());
		// Exactly one toast means the success toast was the only message shown during submission.
		assertEquals(1, ShadowToast.shownToastCount());

		MyConsultationActivity again = Robolectric.buildActivity(MyConsultationActivity.class).setup().get();
		ListView listAgain = again.findViewById(R.id.lv_consultation);
		waitFor("the consultations", () -> listAgain.getAdapter().getCount() == 3);
		View evaluated = listAgain.getAdapter().getView(0, null, listAgain);
		// The reopened list shows the comment as the server stored it, trimmed of its outer
		// spaces.
		assertEquals("医生很耐心? 100%好/谢谢+", text(evaluated, R.id.content_tv));
		evaluated.findViewById(R.id.ll_consultation).performClick();
		EvaluateActivity shown = Robolectric.buildActivity(EvaluateActivity.class, nextStarted(again)).setup().get();
		assertEquals(4f, shown.attitudeRating.getRating(), 0f);
		assertEquals(5f, shown.effectRating.getRating(), 0f);
		assertEquals("医生很耐心? 100%好/谢谢+", shown.commentEdit.getText().toString());
		// An evaluated consultation opens read-only: the saved ratings and comment are shown and
		// there is no submit button.
		assertEquals(View.GONE, shown.submitButton.getVisibility());
	}

	@Test
	public void anEvaluationNeedsACommentAndTheDoctorsReply() {
		AppTestSupport.server();
		AppTestSupport.logIn("13900000013");
		// A non-zero reply date lets submission go ahead, so the blank comment is the only thing
		// that can be rejected here.
		EvaluateActivity noComment = evaluate("1", "1700086400");
		noComment.attitudeRating.setRating(3);
		// A comment of spaces only counts as empty.
		noComment.commentEdit.setText("   ");
		noComment.submitButton.performClick();
		assertEquals(noComment.getString(R.string.edittext_evaluate), ShadowToast.getTextOfLatestToast());
		// Rejected input keeps the screen open so the user can correct it.
		assertFalse(noComment.isFinishing());

		// A reply date of "0" is what stops this evaluation, even though a comment is given.
		EvaluateActivity unreplied = evaluate("2", "0");
		unreplied.commentEdit.setText("谢谢");
		unreplied.submitButton.performClick();
		assertEquals(unreplied.getString(R.string.evaluate_reset_no), ShadowToast.getTextOfLatestToast());
		assertFalse(unreplied.isFinishing());
	}

	@Test
	public void aBadOrExpiredTokenSendsTheUserToLogin() {
		AppTestSupport.server();
		// A token the server does not know stands for both bad and expired tokens.
		AppTestSupport.keepToken("expired0token");
		// Each list screen opens the login screen with the toast second_loginto as soon as its
		// first request is refused.
		assertGoesToLogin(Robolectric.buildActivity(MyBillActivity.class).setup().get(), R.string.second_loginto);
		assertGoesToLogin(Robolectric.buildActivity(PurchasedActivity.class).setup().get(), R.string.second_loginto);
		assertGoesToLogin(Robolectric.buildActivity(MyConsultationActivity.class).setup().get(),
				R.string.second_loginto);
		EvaluateActivity evaluate = evaluate("1", "1700086400");
		evaluate.attitudeRating.setRating(5);
		evaluate.effectRating.setRating(5);
		evaluate.commentEdit.setText("很好");
		evaluate.submitButton.performClick();
		// A refused evaluation uses a different toast, second_loginto_more, and also leaves the
		// evaluate screen open.
		assertGoesToLogin(evaluate, R.string.second_loginto_more);
		assertFalse(evaluate.isFinishing());
	}

	private static void assertGoesToLogin(Activity activity, int toast) {
		// started consumes the next started intent, so each call must come right after the screen
		// under test has started login.
		started(activity, LoginActivity.class);
		assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
	}

	/** The evaluate screen for a consultation not evaluated yet, as the list opens it. */
	private static EvaluateActivity evaluate(String id, String replyDate) {
		// cent and cent2 of "0" and an empty comment make the consultation unevaluated; qreplydate
		// decides whether the doctor has replied.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
				.putExtra("idString", id).putExtra("title", "咨询" + id).putExtra("cent", "0")
				.putExtra("cent2", "0").putExtra("comment", "").putExtra("qreplydate", replyDate);
		return Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
	}
}
