package com.eltario.ubetweenpatient.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/*推荐页的网络状态监听*/
class ConnectionChangeReceiver extends BroadcastReceiver {
	 final RecommendFragment recommendFragment;
	 ConnectionChangeReceiver(RecommendFragment recommendFragment){
		 this.recommendFragment=recommendFragment;
	 }
        @Override
        public void onReceive(Context context, Intent intent) {	            
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(context.CONNECTIVITY_SERVICE);
            NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Counts as offline only when neither the mobile nor the wifi network is connected. A
            // missing NetworkInfo counts as not connected.
            if ((gprs == null || !gprs.isConnected()) && (wifi == null || !wifi.isConnected())) {//网络不可用
               	RecommendFragment.isNet=false;
               	RecommendFragment.isfirst=false;//不是第一次
               	return;
            } 
            // Reload only on the first connect after a disconnect. isNet stays true until the next
            // loss of network.
            if(RecommendFragment.isfirst || RecommendFragment.isNet){
            return;
            }
	            recommendFragment.dismissDialog();
				// The lists are cleared first because initData, initData2 and initDocotrData all
				// append to them.
				recommendFragment.dataEntities.clear();
				recommendFragment.oneLevelSections.clear();
				recommendFragment.initData();				
				recommendFragment.initData2();
				recommendFragment.doctorList.clear();
				recommendFragment.page=0;
				recommendFragment.initDocotrData();
				RecommendFragment.isNet=true;	          
        }
}
