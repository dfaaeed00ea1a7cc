/*
 * Shows a paged doctor list filtered by hospital and department, with two drop-down pickers fed
 * from area and department lists fetched when the view is built. Picking a hospital or a
 * second-level department writes the static hospitalid or departmentid, clears doctorList, sets
 * page to 0 and requests again; the response callback appends to doctorList and notifies
 * doctorAdapter. Pull-to-refresh restarts at page 0 and load-more asks for the next page; offline,
 * the last doctor response cached under "json_tuijian" fills the list instead. A
 * ConnectionChangeReceiver registered in onCreate reloads these lists once connectivity returns.
 * All requests go through one HttpUtils, and their callbacks change the shared lists directly.
 */
package com.eltario.ubetweenpatient.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.eltario.ubetweenpatient.bean.AreaHospital.DataEntity;
import com.eltario.ubetweenpatient.bean.DataListDoctor;
import com.eltario.ubetweenpatient.bean.DoctorBean;
import com.eltario.ubetweenpatient.bean.Hospital;
import com.eltario.ubetweenpatient.bean.SectionEntity;
import com.eltario.ubetweenpatient.bean.SectionEntity.OneLevelSection;
import com.eltario.ubetweenpatient.bean.SectionEntity.OneLevelSection.TwoLevelSection;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshListener;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendBtnFragment extends BaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener, PullToRefreshListener {
    /**
     * findViews assigns this with findViewById regardless of the annotation.
     */
    @ViewInject(R.id.refresh_view)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * The adapters are rebuilt each time a drop-down opens or a row is picked; setSelectedPosition
     * on the level-one adapters marks the picked row.
     */
    AreaAdapter adapter;
    HospitalAdapter subAdapter;
    OneLevelSectionAdapter oneSectionAdapter;
    TwoLevelSectionAdapter twoSectionAdapter;
    private LinearLayout hospital_layout;
    private LinearLayout Section_layout;
    private TextView quyu;
    private TextView Section;
    private ImageView icon1;
    private ImageView icon2;
    private int screenHeight;
    private int screenWidth;
    /**
     * showPopupWindow reassigns lv1_layout, lv1 and lv2 from each new popup's layout, and the item
     * listeners read these fields rather than locals.
     */
    LinearLayout lv1_layout;
    private ListView lv1;
    ListView lv2;
    /**
     * Rebuilt by initDocotrData on every call from hospitalid, departmentid and page.
     */
    String doctorDataURL;
    /**
     * One client for every request here; configCurrentHttpCacheExpiry before each send sets the
     * cache expiry for that request to 10 * 1000 ms, i.e. 10 seconds.
     */
    private HttpUtils httpUtils = new HttpUtils();
    private String hospitalContactUrl = ApiUrls.HOSPITAL_CONTACT_URL;
    private String SectionContactUrl = ApiUrls.SECTION_CONTACT_URL;
    /**
     * Replaced rather than filled when an area row is picked: it then refers to that area's own
     * hospital list, which the lv2 listener indexes.
     */
    List<Hospital> hospitals = new ArrayList<Hospital>();
    /**
     * Filled by initAreaData; while it is empty the hospital drop-down does not open.
     */
    List<DataEntity> dataEntities = new ArrayList<DataEntity>();
    /**
     * Replaced by the picked first-level section's getSub() list, the same way hospitals is.
     */
    List<TwoLevelSection> twoLevelSections = new ArrayList<TwoLevelSection>();
    /**
     * Filled by initSectionData; while it is empty the department drop-down does not open.
     */
    List<OneLevelSection> oneLevelSections = new ArrayList<OneLevelSection>();
    /**
     * Handed to doctorAdapter in findViews; every later change to it is followed by
     * doctorAdapter.notifyDataSetChanged().
     */
    List<DataListDoctor> doctorList = new ArrayList<DataListDoctor>();
    private ListView doctorListview;
    DoctorListAdapter doctorAdapter;
    /**
     * Static, so a chosen filter outlives this instance until onDestroy puts both back to "0";
     * each is inserted as a path segment of the doctor URL.
     */
    public static String hospitalid = "0";
    public static String departmentid = "0";
    /**
     * Cached doctor response, read once in findViews and used by inFirstComing only when offline.
     */
    private String jsonString;
    /**
     * Set only in onClick, from the network state at click time.
     */
    private boolean isConnected = false;
    /**
     * Page number sent as pageno. onRefresh sets it back to 0 and a load-more that goes online
     * increments it before requesting, so the first load-more asks for page 1; a failed request
     * takes it back.
     */
    int page = 0;
    private ConnectionChangeReceiver connectionChangeReceiver;
    private IntentFilter intentFilter;
    /**
     * Both flags are static, so every instance shares them. isfirst stays true until the receiver
     * first sees no network. isNet is false after a loss and true again after the reload that
     * follows it.
     */
    static boolean isfirst = true;
    static boolean isNet = false;
    /**
     * Which drop-down is open: 1 for hospital, 2 for department. onClick sets it, and setHeadText
     * reads it when an lv2 row is picked.
     */
    int idx;

    /**
     * findViews needs the inflated view and starts the first loads, so the lists and adapter are
     * set up before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_btn_circle, container, false);
        initBackButton(view);
        initScreenWidth();
        findViews(view);
        return view;
    }

    /**
     * Registers once per fragment instance, paired with unregisterReceiver in onDestroy; the
     * receiver is tied to the activity, not the view, so it stays registered while the view is
     * rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentFilter = new IntentFilter();
        // Both actions reach the same onReceive, which checks the current network state and
        // ignores which action fired.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        connectionChangeReceiver = new ConnectionChangeReceiver(this);
        getActivity().registerReceiver(connectionChangeReceiver, intentFilter);
    }

    /**
     * Besides binding views, resets the lists and page and starts the first loads. doctorAdapter
     * must exist before inFirstComing, because both the network callback and JsonAddToList notify
     * it.
     */
    private void findViews(View view) {
        hospital_layout = (LinearLayout) view.findViewById(R.id.hospital_layout);
        Section_layout = (LinearLayout) view.findViewById(R.id.Section_layout);
        doctorListview = (ListView) view.findViewById(R.id.listview);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        quyu = (TextView) view.findViewById(R.id.quyu);
        Section = (TextView) view.findViewById(R.id.Section);
        icon1 = (ImageView) view.findViewById(R.id.icon1);
        icon2 = (ImageView) view.findViewById(R.id.icon2);
        jsonString = BaseApplication.getCacheManager().getAsString("json_tuijian");
        // The view can be made again for this instance: the loads below start its lists over.
        doctorList.clear();
        dataEntities.clear();
        oneLevelSections.clear();
        page = 0;
        doctorAdapter = new DoctorListAdapter(doctorList, getActivity());
        doctorListview.setAdapter(doctorAdapter);
        hospital_layout.setOnClickListener(this);
        Section_layout.setOnClickListener(this);
        pullToRefreshLayout.setOnRefreshListener(this);
        inFirstComing();
        initAreaData();
        initSectionData();
    }

    /**
     * Appends to dataEntities without clearing, so a second call would duplicate areas;
     * findViews and ConnectionChangeReceiver clear the list first. On failure the list stays empty
     * and the hospital drop-down will not open.
     */
    final void initAreaData() {
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, hospitalContactUrl, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.v("TAG", "地区医院||" + result + "============================");
                AreaHospital areaHospital = JSONObject.parseObject(result, AreaHospital.class);
                dataEntities.addAll(areaHospital.getData());

            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Same contract as initAreaData, for oneLevelSections and the department drop-down.
     */
    final void initSectionData() {
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, SectionContactUrl, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.v("TAG", "科室||section" + result + "============================");
                SectionEntity sectionEntity = JSONObject.parseObject(result, SectionEntity.class);
                oneLevelSections.addAll(sectionEntity.getData());
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Uses a fixed page size of 20. For example, hospitalid "3", departmentid "0" and page 1 give
     * DOCTOR_DATA_URL + "3/pd/0/pageno/1/pagesize/20". The response's getData().getData2() is
     * appended to doctorList, so callers clear the list first when they want a new first page.
     */
    final void initDocotrData() {

        doctorDataURL = ApiUrls.DOCTOR_DATA_URL + String.valueOf(hospitalid) + "/pd/"
                + String.valueOf(departmentid) + "/pageno/" + String.valueOf(page) + "/pagesize/20";

        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, doctorDataURL, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                DoctorBean doctorBean = JSONObject.parseObject(result, DoctorBean.class);
                // Every successful response overwrites the cache, so the cached copy is whichever
                // page arrived last.
                BaseApplication.getCacheManager().put("json_tuijian", result);
                doctorList.addAll(doctorBean.getData().getData2());
                doctorAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(R.string.net_err);
                // Only a load-more asks for a page above 0: step back so the next one asks again.
                if (page > 0) page--;
            }
        });

    }

    /**
     * Builds a new popup on each call and fills its left list lv1 from dataEntities (idx 1) or
     * oneLevelSections (idx 2). Picking a row there shows its sublist in lv2; picking in lv2 sets
     * the filter, updates the header text and reloads page 0. If the chosen source list is empty,
     * or idx is any other value, the popup is never shown.
     */
    public void showPopupWindow(View parent, final int idx) {
        // 获取自定义布局文件windows_popupwindow.xml的视图
        View popupWindow_view = LayoutInflater.from(getActivity())
                .inflate(R.layout.windows_popupwindow, null);
        // 创建PopupWindow实例,宽度MATCH_PARENT,高度WRAP_CONTENT
        final PopupWindow popupwindw = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lv1 = (ListView) popupWindow_view.findViewById(R.id.lv1);
        lv2 = (ListView) popupWindow_view.findViewById(R.id.lv2);
        lv1_layout = (LinearLayout) popupWindow_view.findViewById(R.id.lv_layout);
        switch (idx) {
            case 1:
                if (dataEntities != null && dataEntities.size() != 0) {
                    // onDismiss swaps this back to icon_435.
                    icon1.setImageResource(R.drawable.icon_43343434);
                    adapter = new AreaAdapter(getActivity(), dataEntities);
                    lv1.setAdapter(adapter);
                    lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
                            if (parentView.getAdapter() instanceof AreaAdapter) {
                                adapter.setSelectedPosition(position);
                                adapter.notifyDataSetChanged();
                                lv2.setVisibility(View.INVISIBLE);
                                if (lv2.getVisibility() == View.INVISIBLE) {
                                    lv2.setVisibility(View.VISIBLE);
                                    lv1_layout.getLayoutParams().width = 0;
                                    // The lv2 listener below reads this field, so its positions
                                    // index the picked area's hospitals.
                                    hospitals = dataEntities.get(position).getHospital();
                                    int hospitalCount = hospitals.size();
                                    if (hospitals.size() != 0) {
                                        subAdapter = new HospitalAdapter(getActivity(), hospitals);
                                    } else {
                                        subAdapter = new HospitalAdapter(getActivity(), hospitals);
                                        subAdapter.notifyDataSetChanged();
                                        lv2.setVisibility(View.VISIBLE);
                                    }
                                    if (subAdapter == null && hospitalCount == 0) {
                                        lv2.setVisibility(View.VISIBLE);
                                    } else {
                                        lv2.setAdapter(subAdapter);
                                        subAdapter.notifyDataSetChanged();
                                        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(
                                                    AdapterView<?> parentView,
                                                    View itemView, int position,
                                                    long id) {
                                                String hospitalName = hospitals
                                                        .get(position)
                                                        .getTitle();
                                                // Uses the field idx, which onClick set to 1 before
                                                // opening this popup.
                                                setHeadText(RecommendBtnFragment.this.idx, hospitalName);
                                                popupwindw.dismiss();
                                                hospitalid = hospitals.get(
                                                        position).getId();
                                                // The list is cleared and page set to 0 before the
                                                // request, so the new hospital's first page replaces
                                                // the old results instead of being appended to them.
                                                doctorList.clear();
                                                page = 0;
                                                initDocotrData();
                                                // Shows the emptied list at once; the response
                                                // notifies again when it arrives.
                                                doctorAdapter.notifyDataSetChanged();
                                                subAdapter = null;
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                    popupwindw.setOutsideTouchable(true);
                    // onDismiss restores both icons and full window alpha, undoing the 0.6 dimming
                    // set below.
                    popupwindw.setOnDismissListener(this);
                    popupwindw.setContentView(popupWindow_view);
                    popupwindw.setFocusable(true);
                    // On older Android versions, a PopupWindow dismisses on outside touches only
                    // when it has a background, hence the empty BitmapDrawable.
                    popupwindw.setBackgroundDrawable(new BitmapDrawable());
                    backgroundAlpha(0.6f);//0.0-1.0
                    popupwindw.setTouchable(true);
                    // Anchored below the view passed in, which onClick looks up in the activity as
                    // search_condition_layout.
                    popupwindw.showAsDropDown(parent);
                }
                break;
            case 2:
                // Mirrors case 1 for departments: a first-level section plays the area's role, and
                // the id of the chosen second-level section becomes departmentid.
                if (oneLevelSections != null && oneLevelSections.size() != 0) {
                    icon2.setImageResource(R.drawable.icon_43343434);
                    oneSectionAdapter = new OneLevelSectionAdapter(getActivity(), oneLevelSections);
                    lv1.setAdapter(oneSectionAdapter);
                    lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
                            if (parentView.getAdapter() instanceof OneLevelSectionAdapter) {
                                oneSectionAdapter.setSelectedPosition(position);
                                oneSectionAdapter.notifyDataSetChanged();
                                lv2.setVisibility(View.INVISIBLE);
                                if (lv2.getVisibility() == View.INVISIBLE) {
                                    lv2.setVisibility(View.VISIBLE);
                                    lv1_layout.getLayoutParams().width = 0;
                                    twoLevelSections = oneLevelSections
                                            .get(position).getSub();
                                    // A section with no sub-sections leaves twoSectionAdapter
                                    // null, so no adapter or listener is set on lv2 for it.
                                    if (twoLevelSections.size() != 0) {
                                        twoSectionAdapter = new TwoLevelSectionAdapter(
                                                getActivity(), twoLevelSections);

                                    } else
                                        twoSectionAdapter = null;
                                    if (twoSectionAdapter != null) {
                                        lv2.setAdapter(twoSectionAdapter);
                                        twoSectionAdapter
                                                .notifyDataSetChanged();
                                        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(
                                                    AdapterView<?> parentView,
                                                    View itemView, int position,
                                                    long id) {
                                                final String departmentname = twoLevelSections
                                                        .get(position)
                                                        .getDname();
                                                setHeadText(RecommendBtnFragment.this.idx, departmentname);
                                                popupwindw.dismiss();
                                                departmentid = twoLevelSections
                                                        .get(position).getId();
                                                doctorDataURL = ApiUrls.DOCTOR_DATA_URL + String.valueOf(hospitalid)
                                                        + "/pd/"
                                                        + String.valueOf(departmentid)
                                                        + "/pageno/" + "0" + "/pagesize/20";

                                                doctorList.clear();
                                                // Same reset as the hospital pick: clear, page 0,
                                                // then request, so the new department's first page
                                                // replaces the list.
                                                page = 0;
                                                initDocotrData();
                                                doctorAdapter.notifyDataSetChanged();

                                                twoSectionAdapter = null;
                                            }
                                        });
                                    } else {
                                        lv2.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    });
                    popupwindw.setOutsideTouchable(true);
                    popupwindw.setOnDismissListener(this);
                    popupwindw.setContentView(popupWindow_view);
                    popupwindw.setFocusable(true);
                    popupwindw.setBackgroundDrawable(new BitmapDrawable());
                    backgroundAlpha(0.6f);//0.0-1.0
                    popupwindw.setTouchable(true);
                    popupwindw.showAsDropDown(parent);
                }
                break;
        }
    }


    /**
     * Reports success to the layout 1500 ms later on a fixed timer, not when the request finishes,
     * so the spinner can stop before or after the data arrives.
     */
    private void onRefreshOk() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                doctorAdapter.notifyDataSetChanged();
            }
        }.sendEmptyMessageDelayed(0, 1500);
    }

    private void initScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        Log.v("屏幕宽高", "宽度" + screenWidth + "高度" + screenHeight);
    }

    /**
     * Connectivity is checked at click time. An offline click only shows a toast and never opens a
     * drop-down, even if the lists are already loaded.
     */
    @Override
    public void onClick(View view) {
        isConnected = NetworkUtils.isNetworkAvailable(getActivity());
        switch (view.getId()) {
            case R.id.hospital_layout:
                // Stored before showPopupWindow so the lv2 listeners later write the matching
                // header.
                idx = 1;
                if (isConnected)
                    showPopupWindow(getActivity().findViewById(R.id.search_condition_layout), idx);
                else
                    ToastUtil.showToast("请检查您的网络！");
                break;
            case R.id.Section_layout:
                idx = 2;
                if (isConnected)
                    showPopupWindow(getActivity().findViewById(R.id.search_condition_layout), idx);
                else
                    ToastUtil.showToast("请检查您的网络！");
                break;
            default:
                break;
        }
    }

    // 切换下拉框后头布局显示的文字

    final void setHeadText(int idx, String text) {
        // 1 writes the area header and 2 the department header; any other value changes nothing.
        switch (idx) {
            case 1:
                quyu.setText(text);
                break;
            case 2:
                Section.setText(text);
                break;

        }
    }


    /**
     * Resets the static filters so a new fragment starts with both at "0"; isfirst and isNet are
     * left as they are and carry over.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(connectionChangeReceiver);
        hospitalid = "0";
        departmentid = "0";
    }

    // 设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just this fragment's view: 0.6 while
        // a drop-down is open, 1 after it closes.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Resets both icons, since it does not check which drop-down closed.
     */
    @Override
    public void onDismiss() {
        icon1.setImageResource(R.drawable.icon_435);
        icon2.setImageResource(R.drawable.icon_435);
        backgroundAlpha(1f);
    }

    /**
     * Online, it requests the current page. Offline, it rebuilds the list from the cached response
     * if there is one, and otherwise only shows a toast.
     */
    private void inFirstComing() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            initDocotrData();
        } else if (jsonString != null && !"".equals(jsonString)) {
            JsonAddToList(jsonString);
        } else {
            ToastUtil.showToast(R.string.no_network_reminder);
        }
    }

    /**
     * Offline, a load-more leaves page untouched and only shows a toast; it does not fall back to
     * the cache.
     */
    private void inLoadMore() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            page++;
            initDocotrData();
        } else {
            ToastUtil.showToast(R.string.no_network_reminder);
        }
    }

    /**
     * Clears and notifies before reloading so the list empties at once; with page at 0,
     * inFirstComing fetches the first page, or uses the cached response when offline.
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        doctorList.clear();
        doctorAdapter.notifyDataSetChanged();
        page = 0;
        inFirstComing();
        onRefreshOk();
    }

    /**
     * Like onRefreshOk, but the layout is told the load succeeded after a fixed 500 ms rather than
     * when the response comes back.
     */
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        inLoadMore();
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                doctorAdapter.notifyDataSetChanged();
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Appends, so callers clear doctorList first. The cache stores initDocotrData's raw response,
     * so it parses into the same DoctorBean shape.
     */
    private void JsonAddToList(String s) {
        DoctorBean doctorBean = JSONObject.parseObject(s, DoctorBean.class);
        doctorList.addAll(doctorBean.getData().getData2());
        doctorAdapter.notifyDataSetChanged();
    }

}
