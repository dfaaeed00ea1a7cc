package com.eltario.ubetweenpatient.oversearegister;

/**
 * 提供被监听时候的接口,需要实现该接口来定制监听处理
 */
public interface OnLetterChangedListener {
	/**
	 * 当字母索引变化时的回调函数
	 * @param letter - 被选中的字母索引
	 */
	public void onLetterChanged(String letter);
}
