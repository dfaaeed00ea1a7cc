/*
 * Hosts HomePageFragment, MessageFragment, RecommendFragment and MineFragment in one frame;
 * initViews creates them and hands them, with the frame id and the RadioGroup, to
 * FragmentTabSwitcher. Back needs a second press within two seconds to quit.
 */
package com.eltario.ubetweenpatient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.eltario.ubetweenpatient.fragment.HomePageFragment;
import com.eltario.ubetweenpatient.fragment.MessageFragment;
import com.eltario.ubetweenpatient.fragment.MineFragment;
import com.eltario.ubetweenpatient.fragment.RecommendFragment;
import com.eltario.ubetweenpatient.utils.AppManager;
import com.eltario.ubetweenpatient.utils.FragmentTabSwitcher;
import com.eltario.ubetweenpatient.utils.OnTabCheckedListener;

import java.util.ArrayList;

/**
 * 主页
 * 
 */
public class MainActivity extends BaseActivity implements OnTabCheckedListener {
	private RadioGroup tabGroup;
	
	/**
	 * Starting at 0 makes the first press always show the hint, since the current time is far past
	 * 2000 ms.
	 */
	private long lastBackPressTime = 0L;

	private void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.radio_group);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new HomePageFragment());
		fragments.add(new MessageFragment());
		fragments.add(new RecommendFragment());
		fragments.add(new MineFragment());

		new FragmentTabSwitcher(getSupportFragmentManager(), fragments,
				R.id.home_frame, tabGroup);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		initViews();
	}

	@Override
	public void onTabChecked(RadioGroup group, int checkedId, int index) {

	}
	
	// 返回按键监听
	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();

		// E.g. presses at 10,000 and 11,500 ms differ by 1,500, so the second one quits; a press
		// at 12,500 after one at 10,000 shows the hint again and restarts the window.
		if ((currentTime - lastBackPressTime) > 2000) {
			Toast.makeText(getApplication(), "再按一次，下的去手吗？",
					Toast.LENGTH_SHORT).show();

			lastBackPressTime = currentTime;
		} else {
			finish();

			AppManager.exitApp(this);
			// Ends the whole process once AppManager.exitApp has returned.
			System.exit(0);
		}
	}
	
}
