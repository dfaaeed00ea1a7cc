/*
 * Runs the app's start-up flow as a Robolectric JUnit test. main runs that test through JUnitCore
 * and turns the result into the exit code. start opens the splash intent, then keeps advancing the
 * main looper until the current activity starts another one, and opens that intent as the next
 * numbered screen. open builds each activity, prints its texts through collectTexts and saves a
 * PNG of it; pressStart is the only code that acts on a screen.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The host: starts the stand-in server, launches the manifest's launcher activity under
 * Robolectric and follows the screens the program starts, printing each one's name and visible
 * texts and writing its screenshot to target/start/. On the guide pages it does what a user does:
 * pages to the end and presses the start button.
 * Run with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Launcher.class);
		// Running JUnitCore without a listener prints nothing, so each failure's stack trace is
		// printed here, and exit code 1 signals any failure.
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		StubServer.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.eltario.ubetweenpatient");
		launch.setClassName("com.eltario.ubetweenpatient",
				"com.eltario.ubetweenpatient.SplashActivity");
		Activity activity = open(launch, 1);
		// Screens are numbered 2 to 9 after the splash, so at most nine screens are followed; the
		// loop ends early once a screen starts nothing.
		for (int screen = 2; screen < 10; screen++) {
			Intent next = null;
			// Each attempt advances the looper by 100 ms of virtual time and also sleeps 20 ms of
			// real time, giving other threads time to post their results. At most 200 attempts
			// allows 20 s of looper time per screen.
			for (int i = 0; i < 200 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
				next = shadowOf(activity).getNextStartedActivity();
				// The welcome pages start nothing on their own, so the press is retried on every
				// attempt until a new activity has been started.
				if (next == null && activity.getClass().getSimpleName().equals("WelcomeActivity")) {
					pressStart(activity);
				}
			}
			if (next == null) {
				break;
			}
			activity = open(next, screen);
		}
		System.out.println("Reached " + activity.getClass().getSimpleName());
	}

	private static void pressStart(Activity welcome) {
		android.support.v4.view.ViewPager pager = welcome.findViewById(
				welcome.getResources().getIdentifier("viewpage", "id", welcome.getPackageName()));
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		View start = welcome.findViewById(
				welcome.getResources().getIdentifier("start_Button", "id", welcome.getPackageName()));
		// The click happens only once the button is actually on screen; otherwise the next attempt
		// tries again after the looper has advanced.
		if (start.isShown()) {
			start.performClick();
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent, int number) throws Exception {
		// The intent must name an explicit component, and the app's classes must be on the test
		// classpath for this lookup to work.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
				intent.getComponent().getClassName());
		// setup() drives the activity through create, start, postCreate, resume and visible, so
		// its layout exists before its texts are read.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		String name = type.getSimpleName();
		StringBuilder texts = new StringBuilder();
		collectTexts(activity.getWindow().getDecorView(), texts);
		System.out.println("Screen " + number + ": " + name + texts);
		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so a view that has not been laid out still
		// gives a 1×1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/start");
		dir.mkdirs();
		// The file is named like "3-WelcomeActivity.png", and a later run overwrites it.
		try (FileOutputStream out = new FileOutputStream(new File(dir, number + "-" + name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return activity;
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// isShown is false when this view or any of its ancestors is hidden, so the whole subtree
		// is skipped. Buttons and edit fields count as TextViews here.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
