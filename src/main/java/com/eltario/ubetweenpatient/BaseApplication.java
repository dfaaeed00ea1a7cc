/*
 * Sets up process-wide state once the app starts: onCreate stores the application context and this
 * instance in static fields, builds the shared DiskCache, configures the global ImageLoader, and
 * copies the saved session name, session id and token from UserPreferences into SessionData. The
 * static getters return null until onCreate has run. getToken reads SessionData.token on each
 * call, so it reflects any later change to that field.
 */
package com.eltario.ubetweenpatient;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.eltario.ubetweenpatient.config.SessionData;
import com.eltario.ubetweenpatient.utils.DiskCache;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import java.io.File;

public class BaseApplication extends Application {

	private static BaseApplication instance;
	private static Context appContext;
	private static DiskCache cacheManager;

	public static Context getAppContext() {
		return appContext;
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public static DiskCache getCacheManager() {
		return cacheManager;
	}

	
	/**
	 * Returns the token that onCreate fills from UserPreferences.getToken().
	 */
	public static String getToken() {
		return SessionData.token;
	}

	private void initImageLoader() {

		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				this);
		File cacheDir = StorageUtils.getOwnCacheDirectory(this,
				"eltarioPatient/imageCache");

		// Images are cached on disk with no size cap, in a folder under the app's own cache
		// directory, and bitmaps kept in memory are limited to 480 by 800 pixels.
		config.diskCache(new UnlimitedDiskCache(cacheDir));
		config.memoryCacheExtraOptions(480, 800);
		
		config.threadPoolSize(5);
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheFileCount(100);

		// Connect timeout of 5 seconds and read timeout of 20 seconds, both given in milliseconds.
		ImageDownloader downloader = new BaseImageDownloader(this, 5 * 1000,
				20 * 1000);
		config.imageDownloader(downloader);

		ImageLoaderConfiguration configuration = config.build();
		ImageLoader.getInstance().init(configuration);
	}

	@Override
	public void onCreate() {

		super.onCreate();
		appContext = getApplicationContext();
		instance = this;

		// Must follow the appContext assignment, since getAppContext would otherwise return null
		// here.
		cacheManager = DiskCache.getInstance(getAppContext());

		initImageLoader(); // 初始化imageloader

		// 登录帐号
		SessionData.sessionName = UserPreferences.getSessionName();
		
		// sessionId
		SessionData.sessionId = UserPreferences.getSessionId();

		// token
		SessionData.token = UserPreferences.getToken();

	}

}
