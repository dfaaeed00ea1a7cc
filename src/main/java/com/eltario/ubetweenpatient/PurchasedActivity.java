/*
 * Lists the user's purchased videos in a grid with pull-to-refresh and load-more. onCreate injects
 * views, binds a VideoAdapter to videoList, reads the JSON cached under "buy_video" and calls
 * loadVideos. When online, loadVideos requests page pageIndex; when offline, it parses the cache
 * or shows the no-network panel. Requests are GETs for 20 items per page with the user token,
 * answered by PurchasedRequestCallback, which receives this activity. Refresh clears videoList and
 * restarts at page 0, load-more advances pageIndex, and both release the pull control after a
 * fixed delay rather than on response.
 */
package com.eltario.ubetweenpatient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.adapter.VideoAdapter;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.VideoBean;
import com.eltario.ubetweenpatient.bean.VideoDeatils;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshListener;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购买
 */

@SuppressLint("HandlerLeak")
public class PurchasedActivity extends BaseActivity implements
        PullToRefreshListener {

    /**
     * Zero-based page number placed in the request URL; onRefresh resets it to 0 and
     * loadMoreFromNetwork raises it only when online.
     */
    int pageIndex = 0;
    private String cachedVideoJson;
    /**
     * The adapter is built on this list, so the list is cleared and appended to in place but never
     * reassigned.
     */
    List<VideoDeatils> videoList = new ArrayList<VideoDeatils>();
    VideoAdapter adapter;
    @ViewInject(R.id.shipin_gridview)
    private GridView gridView;

    @ViewInject(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @ViewInject(R.id.no_result_layout_com)
    private RelativeLayout noResultLayout;
    @ViewInject(R.id.no_network_reuslt_com)
    private TextView noNetworkText;

    /**
     * 视频解析
     */
    private void parseVideos(String json) {
        // Appends rather than replaces, so parsing the same JSON twice shows each video twice;
        // onRefresh clears the list first.
        VideoBean bean = JSONObject.parseObject(json, VideoBean.class);
        videoList.addAll(bean.getData().getData2());
        adapter.notifyDataSetChanged();

    }

    /**
     * 前判断有没有网络
     */
    private void loadVideos() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            requestPage();
        } else {
            // Offline with nothing cached shows the no-network panel; with a cached string the
            // saved videos are shown instead.
            if (cachedVideoJson == null || "".equals(cachedVideoJson)) {
                noResultLayout.setVisibility(View.VISIBLE);
                noNetworkText.setText(R.string.no_network_reminder);
            } else {
                parseVideos(cachedVideoJson);
            }
        }
    }

    /**
     * 判断有没有网络
     */
    private void loadMoreFromNetwork() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // The page advances only when a request goes out, so offline pulls do not skip pages:
            // after page 0, the next pull asks for page 1.
            pageIndex += 1;
            requestPage();
        } else {
            ToastUtil.showToast(R.string.no_network_reminder);
        }

    }

    /**
     * 初始化
     */
    private void initList() {
        adapter = new VideoAdapter(videoList, getApplicationContext());
        gridView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(PurchasedActivity.this);
    }

    /**
     * 请求网络
     */
    private void requestPage() {
        // For the second page this yields PURCHASED_VIDEO_URL + "1/pagesize/20/token/" + token;
        // the page size is fixed at 20.
        String url = ApiUrls.PURCHASED_VIDEO_URL + String.valueOf(pageIndex)
                + "/pagesize/20/token/" + UserPreferences.getToken();
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpMethod.GET, url, new PurchasedRequestCallback(
                PurchasedActivity.this));

    }

    @SuppressLint("HandlerLeak")
    private void delayRefreshDone() {
        // 延迟通知控件刷新完毕
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased);
        initBackButton();
        setTitleText(getString(R.string.already_buy_title));
        ViewUtils.inject(PurchasedActivity.this);
        initList();
        // Read after initList so that parseVideos, reached through loadVideos, finds the adapter
        // already built.
        cachedVideoJson = BaseApplication.getCacheManager().getAsString("buy_video");
        loadVideos();
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        loadMoreFromNetwork();

        // The control is released 500 ms later whether or not a request was sent or answered.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件加载完毕了哦！
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 500);

    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        videoList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        loadVideos();
        delayRefreshDone();

    }
}
