/*
 * Shows a pull-to-refresh list of recommended doctors, filtered by a hospital and a department
 * picked from two drop-down popup menus. Building the view clears the lists, loads the current
 * doctor page (or, offline, the last cached doctor response), and fetches the area-hospital and
 * section data that the popups show. Picking a hospital or a second-level section stores its id in
 * a static filter field, clears the doctor list, resets the page to 0 and reloads, while load-more
 * moves the page forward. A broadcast receiver reloads all three lists when the network comes back
 * after a loss.
 */
package com.eltario.ubetweenpatient.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.BaseApplication;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.adapter.AreaAdapter;
import com.eltario.ubetweenpatient.adapter.DoctorListAdapter;
import com.eltario.ubetweenpatient.adapter.HospitalAdapter;
import com.eltario.ubetweenpatient.adapter.TwoLevelSectionAdapter;
import com.eltario.ubetweenpatient.adapter.OneLevelSectionAdapter;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.AreaHospital;
import com.eltario.ubetweenpatient.bean.DataListDoctor;
import com.eltario.ubetweenpatient.bean.DoctorBean;
import com.eltario.ubetweenpatient.bean.Hospital;
import com.eltario.ubetweenpatient.bean.SectionEntity;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshListener;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/*推荐页*/
public class RecommendFragment extends BaseFragment implements OnClickListener,OnDismissListener,PullToRefreshListener {
	
	/**
	 * findViews also assigns this by id; onRefreshOk and onLoadMore use it to end the refresh or
	 * load animation.
	 */
	@ViewInject(R.id.refresh_view)
	PullToRefreshLayout pullToRefreshLayout;
	/**
	 * One client serves all three loads, and each load sets its cache expiry just before its own
	 * send.
	 */
	private HttpUtils httpUtils = new HttpUtils();
	private ListView lv1,doctorListview;//popupwindow视图里面的ListView
	private LinearLayout hospital_layout,Section_layout;
	LinearLayout lv1_layout;
	private TextView quyu,Section;//头部的地区和科室选择框
	private ImageView icon1,icon2;
	/**
	 * Being static, these filters are shared by every instance and outlive a rebuilt view;
	 * initDocotrData puts both into the URL, and onDestroy sets both back to "0".
	 */
	public static String hospitalid = "0",departmentid = "0";//用于查询筛选医生时提交的医院，科室参数
	private String hospitalContactUrl = ApiUrls.AREA_HOSPITAL_URL,SectionContactUrl = ApiUrls.SECTION_URL;//地区医院的URl，科室的URL
	String doctorDataURL;//推荐页加载数据的URL
	AreaAdapter adapter;
	HospitalAdapter subAdapter;
	ListView lv2;//二级菜单的listview
	OneLevelSectionAdapter oneSectionAdapter;
    TwoLevelSectionAdapter twoSectionAdapter;
	/**
	 * Set to 1 or 2 in onClick and passed to setHeadText, so a pick from the popup lands in quyu
	 * (1) or Section (2).
	 */
	int idx;//用于判断，标记当前用的是哪个PopupWindows
	private int screenWidth,screenHeight;//屏幕高度和宽度
	 //医院的集合，医院二级集合，医生的集合，用于存地区医院的数据
	public RecommendFragment(){}
	private IntentFilter intentFilter;
	private ConnectionChangeReceiver connectionChangeReceiver;
	/**
	 * Replaced, not appended, by the hospital list of whichever area row was last clicked; the
	 * hospital row click reads it by position.
	 */
	List<Hospital> hospitals = new ArrayList<Hospital>();
	/**
	 * Filled only by initAreaData, which appends, so every caller clears it before loading again.
	 */
	List<AreaHospital.DataEntity> dataEntities = new ArrayList<AreaHospital.DataEntity>();
	List<SectionEntity.OneLevelSection.TwoLevelSection> twoLevelSections = new ArrayList<SectionEntity.OneLevelSection.TwoLevelSection>();
	List<SectionEntity.OneLevelSection> oneLevelSections = new ArrayList<SectionEntity.OneLevelSection>();
	/**
	 * Backs doctorAdapter directly; each successful page or cache parse appends up to 20 rows and
	 * then notifies.
	 */
	List<DataListDoctor> doctorList = new ArrayList<DataListDoctor>();
	DoctorListAdapter doctorAdapter;
	/**
	 * Both are static and are only changed by the receiver: isfirst stays true until the first
	 * loss of network, and isNet records that a reload already ran after reconnecting.
	 */
	static boolean isNet = false,isfirst=true;//网络状态发生改变时用于标记
	private boolean isConnected=false;
	/**
	 * The raw doctor JSON read from cache in findViews; inFirstComing parses it only when offline.
	 */
	private String jsonString;
	/**
	 * Zero-based page index put into the doctor URL. It goes back to 0 whenever doctorList is
	 * cleared, and back by one when a load-more fails, so list and page stay in step.
	 */
	int page = 0;
	
	/**
	 * Binds the header views, resets the lists and the page, wires the listeners and starts the
	 * three loads; the adapter must exist before inFirstComing, because both the cache path and
	 * onSuccess call doctorAdapter.notifyDataSetChanged.
	 */
	private void findViews(View layoutView) {
		hospital_layout = (LinearLayout) layoutView.findViewById(R.id.hospital_layout);
		Section_layout = (LinearLayout) layoutView.findViewById(R.id.Section_layout);
		doctorListview=(ListView) layoutView.findViewById(R.id.listview);
		pullToRefreshLayout = (PullToRefreshLayout) layoutView.findViewById(R.id.refresh_view);
		quyu=(TextView) layoutView.findViewById(R.id.quyu);
		Section=(TextView) layoutView.findViewById(R.id.Section);
		icon1=(ImageView) layoutView.findViewById(R.id.icon1);
		icon2=(ImageView) layoutView.findViewById(R.id.icon2);
		// Read before inFirstComing so the offline path has data; it holds whichever doctor
		// response succeeded last, which may be a later page or another filter.
		jsonString = BaseApplication.getCacheManager().getAsString("json_tuijian");//第一次进入缓存获取
		// The view can be made again for this instance: the loads below start its lists over.
		doctorList.clear();
		dataEntities.clear();
		oneLevelSections.clear();
		page=0;
		doctorAdapter=new DoctorListAdapter(doctorList, getActivity());
		doctorListview.setAdapter(doctorAdapter);
		hospital_layout.setOnClickListener(this);
		Section_layout.setOnClickListener(this);
		pullToRefreshLayout.setOnRefreshListener(this);
		 inFirstComing();
		 initAreaData();
		 initSectionData();
	}
	/**
	 * Online it requests the page now in page; offline it falls back to the cache, and with no
	 * non-empty cache it only shows a toast, leaving the list empty.
	 */
	private void inFirstComing(){
		if(NetworkUtils.isNetworkAvailable(getActivity())){//网络可用
			initDocotrData();
		}else{//网络不可用
		  if(jsonString!=null&&!"".equals(jsonString)){//缓存中存在数据
	         JsonAddToList(jsonString);
	      }else{
	         ToastUtil.showToast(R.string.no_network_reminder);
	      }
		}
	}
	/**
	 * Offline the page is not advanced, so a later load-more still asks for the right page.
	 */
	private void inLoadMore() {
		if(NetworkUtils.isNetworkAvailable(getActivity())){//网络可用
			page++;//加载更多，参数加一，表示加载下一页
			initDocotrData();
		}else{//网络不可用
			ToastUtil.showToast(R.string.no_network_reminder);
		}
	}
	/**
	 * Fetches areas with their hospitals by GET; a failure is ignored, so dataEntities stays empty
	 * and the area popup will not open until a later load succeeds.
	 */
	final void initAreaData() {
		// 设置当前请求的缓存时间
		httpUtils.configCurrentHttpCacheExpiry(10*1000);// 默认缓存的过期时间是60s
		httpUtils.send(HttpRequest.HttpMethod.GET, hospitalContactUrl, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String jsonString = responseInfo.result;
				Log.v("TAG", "地区医院||"+jsonString + "============================");

				AreaHospital areaHospital = JSONObject.parseObject(jsonString,
						AreaHospital.class);
				// Appends, so a second call without clearing would list every area twice.
				dataEntities.addAll(areaHospital.getData());
			}

		});
	}
	/**
	 * Same pattern for sections: a failure leaves oneLevelSections empty, and the section popup
	 * then stays closed.
	 */
	final void initSectionData() {
		// 设置当前请求的缓存时间
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);// 默认缓存的过期时间是60s
		httpUtils.send(HttpRequest.HttpMethod.GET, SectionContactUrl, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String jsonString = responseInfo.result;
				Log.v("TAG", "科室||section"+jsonString + "============================");
				SectionEntity sectionEntity = JSONObject.parseObject(jsonString,SectionEntity.class);
				oneLevelSections.addAll(sectionEntity.getData());
			}

		});
	}
	//初始化ListView的值，并setAdpter
	final void initDocotrData() {
		// For example, hospitalid "0", departmentid "0" and page 2 give RECOMMEND_DOCTOR_URL
		// followed by "0/pd/0/pageno/2/pagesize/20", that is the third page of 20 doctors.
		doctorDataURL=ApiUrls.RECOMMEND_DOCTOR_URL+String.valueOf(hospitalid)+"/pd/"+String.valueOf(departmentid)+"/pageno/"+String.valueOf(page)+"/pagesize/20";//personal doctor医生推荐的URl
		// 设置当前请求的缓存时间
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);// 默认缓存的过期时间是60s
		httpUtils.send(HttpRequest.HttpMethod.GET, doctorDataURL, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.showToast(R.string.net_err);
				// 只有加载更多请求大于0的页，失败时退回，下次重新请求这一页
				if(page>0) page--;
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String jsonString = responseInfo.result;
				DoctorBean doctorBean = JSONObject.parseObject(jsonString,DoctorBean.class);
				// Each success overwrites the cached copy, so offline start-up shows only this one
				// page.
				BaseApplication.getCacheManager().put("json_tuijian", jsonString);//当前的json在缓存中保存起来
				// Appends; every path that asks for page 0 (findViews, onRefresh, the two menus,
				// the receiver) clears doctorList first.
				doctorList.addAll(doctorBean.getData().getData2());//数组就是json数据中的data值
				doctorAdapter.notifyDataSetChanged();
			}

		});
	}
	//解析缓存的json，把医生加入列表
	private void JsonAddToList(String jsonString) {
		// Same parse as onSuccess, but from the cached string and without a network request.
		DoctorBean doctorBean = JSONObject.parseObject(jsonString,DoctorBean.class);
		doctorList.addAll(doctorBean.getData().getData2());//数组就是json数据中的data值
		doctorAdapter.notifyDataSetChanged();
	}
	//得到屏幕的宽和高
	private void initScreenWidth() {
		// 屏幕宽和高
		DisplayMetrics dm = this.getResources().getDisplayMetrics();// 获得屏幕分辨率对象
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		Log.v("屏幕宽高", "宽度"+screenWidth+"高度"+screenHeight);
	}

	/**
	 * The refresh ends after a fixed 1500 ms, not when the request returns; the extra notify shows
	 * whatever rows have arrived by then.
	 */
	private void onRefreshOk() {//刷新完成后响应的方法
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
				doctorAdapter.notifyDataSetChanged();
			}
		};
		handler.sendEmptyMessageDelayed(0, 1500);//传送延迟消息
	}
	
	/**
	 * Only 1 and 2 change a header; any other position leaves both texts as they are.
	 */
	final void setHeadText(int position,String value) {//设置头部地区/类型 的值(1、2、3..)
		switch (position) {
		case 1:
			quyu.setText(value);
			break;
		case 2:
			Section.setText(value);
			break;
		

		}
	}

	/**
	 * Dims the whole activity window: showPopupWindow passes 0.6 while a menu is open, and
	 * onDismiss puts back 1.
	 */
	public void backgroundAlpha(float bgAlpha) {
		// 设置背景界面的透明度
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);

	}
	/**
	 * Inflates a new popup on each call and points lv1, lv2 and lv1_layout at its lists; position
	 * 1 fills lv1 with areas, position 2 with first-level sections, and with no data for that
	 * position nothing is shown.
	 */
	public void showPopupWindow(View parentView, int position) {
		View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.windows_popupwindow, null);
		final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 lv1 = (ListView) popupWindow_view.findViewById(R.id.lv1);
		 lv2 = (ListView) popupWindow_view.findViewById(R.id.lv2);
		lv1_layout=(LinearLayout) popupWindow_view.findViewById(R.id.lv_layout);
		switch (position) {
		case 1:
			if (dataEntities != null && dataEntities.size() != 0) {
				icon1.setImageResource(R.drawable.icon_43343434);
				adapter = new AreaAdapter(getActivity(), dataEntities);
                lv1.setAdapter(adapter);			
				lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						if (parent.getAdapter() instanceof AreaAdapter) {
							adapter.setSelectedPosition(pos);
							adapter.notifyDataSetChanged();
							lv2.setVisibility(View.INVISIBLE);
							if (lv2.getVisibility() == View.INVISIBLE) {
								lv2.setVisibility(View.VISIBLE);
								lv1_layout.getLayoutParams().width = 0;
								// Clicking area row 3, for example, puts that area's hospitals
								// into lv2; hospitals keeps the list the getter returns.
								hospitals = dataEntities.get(pos).getHospital();
								int hospitalCount=hospitals.size();
								// Both branches build an adapter, so lv2 always gets one here, and
								// it is empty when the area has no hospitals.
								if (hospitals.size() != 0) {
									subAdapter = new HospitalAdapter(
											getActivity(), hospitals);
								} else {
									subAdapter = new HospitalAdapter(
											getActivity(), hospitals);
									subAdapter.notifyDataSetChanged();
									lv2.setVisibility(View.VISIBLE);//如果没有查到数据默认一直显示
								}
								if (subAdapter == null&hospitalCount==0) {
									lv2.setVisibility(View.VISIBLE);
								} else {
									lv2.setAdapter(subAdapter);
									subAdapter.notifyDataSetChanged();
									lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent, View v,
												int position, long id) {
											// Picking a hospital sets the area header, closes the
											// menu and stores its id; departmentid is kept, so
											// hospital and department filters combine.
											String region = hospitals
													.get(position).getTitle();
											setHeadText(idx, region);
											popupWindow.dismiss();
											hospitalid = hospitals.get(position).getId();
											// Clearing and resetting page to 0 before
											// initDocotrData makes the new filter start at its
											// first page instead of adding to old rows.
											doctorList.clear();//清除，保证肯点击此菜单后，医生列表不累加
											page=0;
											initDocotrData();
											doctorAdapter.notifyDataSetChanged();
											subAdapter=null;
										}
									});
								}
							}
						}
					}
				});
				popupWindow.setOutsideTouchable(true);
				popupWindow.setOnDismissListener(this);
				popupWindow.setContentView(popupWindow_view);// 设置PopupWindow布局
				popupWindow.setFocusable(true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());// 此时属性才有效
				backgroundAlpha(0.6f);
				popupWindow.setTouchable(true);
				// The menu opens just below the anchor view that onClick passes in.
				popupWindow.showAsDropDown(parentView);
			}
			break;
		case 2://一级科室
			if (oneLevelSections != null && oneLevelSections.size() != 0) {
				icon2.setImageResource(R.drawable.icon_43343434);
				oneSectionAdapter = new OneLevelSectionAdapter(getActivity(), oneLevelSections);
				lv1.setAdapter(oneSectionAdapter);
				lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						if (parent.getAdapter() instanceof OneLevelSectionAdapter) {
							oneSectionAdapter.setSelectedPosition(pos);
							oneSectionAdapter.notifyDataSetChanged();
							lv2.setVisibility(View.INVISIBLE);
							if (lv2.getVisibility() == View.INVISIBLE) {
								lv2.setVisibility(View.VISIBLE);
								lv1_layout.getLayoutParams().width = 0;
								// Replaced by the second-level list of the clicked first-level
								// row.
								twoLevelSections=oneLevelSections.get(pos).getSub();
								if (twoLevelSections.size() != 0) {
									twoSectionAdapter = new TwoLevelSectionAdapter(
											getActivity(), twoLevelSections);
								} else {
									// With no second-level entries no adapter is set, so lv2 keeps
									// whatever it showed after an earlier click in this popup, or
									// stays empty.
									twoSectionAdapter=null;
								}
								if (twoSectionAdapter == null) {
									lv2.setVisibility(View.VISIBLE);
								} else {
									lv2.setAdapter(twoSectionAdapter);
									twoSectionAdapter.notifyDataSetChanged();
									lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent, View v,
												int position, long id) {
											String sectionname = twoLevelSections.get(position).getDname();
											setHeadText(idx, sectionname);
											popupWindow.dismiss();
											// hospitalid is left as it is, so choosing a
											// department narrows the current hospital filter.
											departmentid=twoLevelSections.get(position).getId();
											doctorDataURL=ApiUrls.RECOMMEND_DOCTOR_URL+String.valueOf(hospitalid)+"/pd/"+String.valueOf(departmentid)+"/pageno/0"+"/pagesize/20";
											doctorList.clear();//先清楚一下，保证肯点击此菜单后，医生列表不累加
											page=0;
											initDocotrData();
											doctorAdapter.notifyDataSetChanged();
											twoSectionAdapter=null;
										}
									});
								}
							}
						}
					}
				});
				popupWindow.setOutsideTouchable(true);
				popupWindow.setOnDismissListener(this);
				popupWindow.setContentView(popupWindow_view);// 设置PopupWindow布局
				popupWindow.setFocusable(true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());// 此时属性才有效
				backgroundAlpha(0.6f);
				popupWindow.setTouchable(true);
				popupWindow.showAsDropDown(parentView);
			}
			break;
		
		}
	}

	@Override
	public void onClick(View v) {
        // The network is checked on every click; offline, a toast shows and no menu opens.
        isConnected= NetworkUtils.isNetworkAvailable(getActivity());
		switch (v.getId()) {
		case R.id.hospital_layout://弹出地区医院菜单
			idx = 1;
            if(isConnected){
            	// The anchor is looked up in the activity's layout, so the drop-down hangs under
            	// the search condition bar.
            	showPopupWindow(getActivity().findViewById(R.id.search_condition_layout), 1);
            }else{
            	ToastUtil.showToast("请检查您的网络！");
            }
			break;
		case R.id.Section_layout://弹出一级科室菜单
			idx = 2;
			if(isConnected){
            	showPopupWindow(getActivity().findViewById(R.id.search_condition_layout), 2);
            }else{
            	ToastUtil.showToast("请检查您的网络！");
            }     
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Screen metrics are read before findViews starts any loading.
		View root = inflater.inflate(R.layout.fragment_circle, container, false);
		initScreenWidth();
		findViews(root);
		return root;
	}
	/**
	 * Resets both arrow icons whichever menu closed, and undoes the dimming from showPopupWindow.
	 */
	@Override
	public void onDismiss() {	
		icon1.setImageResource(R.drawable.icon_435);
		icon2.setImageResource(R.drawable.icon_435);
		backgroundAlpha(1f);
	}

	/**
	 * The receiver is registered on the activity for connectivity changes and for the user-present
	 * broadcast; both run the same check in onReceive.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intentFilter=new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		connectionChangeReceiver=new ConnectionChangeReceiver(this);
        getActivity().registerReceiver(connectionChangeReceiver, intentFilter);
	}
	/**
	 * Unregisters the receiver added in onCreate and puts both static filters back to "0" for the
	 * next instance.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(connectionChangeReceiver);	
		hospitalid="0";
		departmentid="0";
	}

	/**
	 * Clears the rows and resets the page to 0, then reloads page 0 online or re-reads the cache
	 * offline; onRefreshOk ends the animation.
	 */
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		doctorList.clear();//先清楚一下，保证刷新后医生列表不累加
		doctorAdapter.notifyDataSetChanged();
		page=0;
		inFirstComing();
		onRefreshOk();
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
      // Online, inLoadMore advances the page first, so initDocotrData asks for the next 20
      // doctors; offline the page stays.
      inLoadMore();
		// 加载操作
		Handler handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
				doctorAdapter.notifyDataSetChanged();
			}
		};
		// Ends the load-more animation after 500 ms whatever the request does; rows arriving later
		// are shown by onSuccess's own notify.
		handler.sendEmptyMessageDelayed(0, 500);
	}

	/*推荐页的网络状态监听*/
	static class ConnectionChangeReceiver extends BroadcastReceiver {
		 /**
		  * Kept so onReceive can clear and reload this fragment's lists.
		  */
		 final RecommendFragment recommendFragment;
		 ConnectionChangeReceiver(RecommendFragment recommendFragment){
			 this.recommendFragment=recommendFragment;
		 }
	        @Override
	        public void onReceive(Context context, Intent intent) {	            
	            ConnectivityManager cm = (ConnectivityManager)
	                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
	            NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	            if ((gprs == null || !gprs.isConnected()) && (wifi == null || !wifi.isConnected())) {//网络不可用
	               	// A loss clears isfirst, so the next connected broadcast is treated as a
	               	// return of the network.
	               	RecommendFragment.isNet=false;
	               	RecommendFragment.isfirst=false;//不是第一次
	               	return;
	            } 
	            // Trace: at start-up isfirst is true, so connected broadcasts do nothing; after a
	            // loss isNet and isfirst are false, so the next connected broadcast reloads and
	            // sets isNet true, and later ones are skipped until another loss.
	            if(RecommendFragment.isfirst || RecommendFragment.isNet){
	            return;
	            }
		            recommendFragment.dismissDialog();
					// The lists are cleared first because initAreaData, initSectionData and initDocotrData all
					// append to them.
					recommendFragment.dataEntities.clear();
					recommendFragment.oneLevelSections.clear();
					recommendFragment.initAreaData();				
					recommendFragment.initSectionData();
					recommendFragment.doctorList.clear();
					recommendFragment.doctorAdapter.notifyDataSetChanged();
					// The page goes back to 0 together with the clear, so the reload fetches the
					// first page of the current filters.
					recommendFragment.page=0;
					recommendFragment.initDocotrData();
					RecommendFragment.isNet=true;	          
	        }
	}
}
