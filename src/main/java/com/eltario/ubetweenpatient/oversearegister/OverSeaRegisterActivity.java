/*
 * Lets the user pick a country or region dialling code. onCreate wires the back button and title,
 * then initViews builds items from two parallel string arrays, sorts them by catalog and binds the
 * adapter. Side bar letters jump the list, and row taps store the chosen value and go back.
 * onBackPressed returns selectedCountry under "rpText" with result code 99, or null if nothing was
 * picked.
 */
package com.eltario.ubetweenpatient.oversearegister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 取得国际电话区号
 */
public class OverSeaRegisterActivity extends Activity {

	/**返回按钮*/
	private RelativeLayout backLayout;
	
	/**标题*/
	private TextView titleText;
	
	/**国家地区列表*/
	ListView countryList;
	
	/**汉字转拼音类*/
	private PinyinConverter pinyinConverter;
	
	/**国家地区数据对象*/
	private List<CountryItem> countries;
	
	/**根据拼音排序*/
	private CountryComparator comparator;
	/**侧边栏*/
	private SideBar sideBar;
	
	/**展示字母被选中的内容*/
	private TextView dialogText;
	
	/**
	 * Package-private, like countryList and adapter, so the listener classes can read or set it.
	 */
	String selectedCountry;

	/**国家地区Adapter*/
	CountryAdapter adapter;
	/**
	 * 初始化国家地区
	 * @param name 国家地区名字数组
	 * @param value  国家地区代码数组
	 */
	private List<CountryItem> buildCountries(String[] name,String[] value){
		// name and value are paired by index, so value needs at least name.length entries. A name
		// whose pinyin starts with a letter gets that letter as its catalog, any other name gets
		// "#", and four fixed names are then moved to 常用.
		List<CountryItem> countries = new ArrayList<CountryItem>();
		for (int i = 0; i < name.length; i++) {
			CountryItem country = new CountryItem();
			country.setName(name[i]);
			country.setValue(value[i]);
			String catalog = pinyinConverter.toPinyin(name[i]).substring(0, 1).toUpperCase();
			if(catalog.matches("[A-Z]")) {
				country.setCatalog(catalog.toUpperCase());
			} else {
				country.setCatalog("#");
			}
			String countryName = country.getName();
			if("中国大陆".equals(countryName) || "香港".equals(countryName) ||
					"澳门".equals(countryName) ||"台湾".equals(countryName)) {
				country.setCatalog("常用");
			}
			countries.add(country);
		}
		return countries;
	}
	
	private void initViews() {
		
		// The converter must exist before buildCountries runs below.
		pinyinConverter = PinyinConverter.getInstance();
		comparator = new CountryComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setDialogText(dialogText);
		/**
		 * 设置右侧选择监听
		 */
		sideBar.setOnLetterChangedListener(new SectionSelectListener(this));
		countryList = (ListView) findViewById(R.id.country_lvcountry);
		countryList.setOnItemClickListener(new ItemClickListener(this));
		
		/**初始化数据*/
		countries = this.buildCountries(getResources().getStringArray(R.array.date),
				getResources().getStringArray(R.array.value));
		
		// Sorting must come before the adapter sees the list. Collections.sort is stable and the
		// comparator ties items of one catalog, so those items keep their array order.
		Collections.sort(countries, comparator);
		this.adapter = new CountryAdapter(this, countries);
		countryList.setAdapter(adapter);
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("rpText", selectedCountry);
		// The result is set before super.onBackPressed finishes the activity.
		setResult(99, intent);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oversea_register);
		
		/**返回布局*/
		backLayout = (RelativeLayout) findViewById(R.id.back);
		backLayout.setOnClickListener(new BackClickListener(this));
		
		/**标题布局*/
		titleText = (TextView) findViewById(R.id.tv_title_bar_title);
		titleText.setText(R.string.select_countries_and_regions);
		
		initViews();
	}

}
