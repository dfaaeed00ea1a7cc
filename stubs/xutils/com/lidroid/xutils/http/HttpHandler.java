// Stand-in for xUtils 2's HttpHandler, written from this project's callers.
package com.lidroid.xutils.http;

/**
 * What HttpUtils.send returns. Callers only keep it in a field, so it carries nothing.
 */
public class HttpHandler<T> {
}
