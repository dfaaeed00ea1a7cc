/*
 * Renders search results of four kinds, with the kind chosen for the whole list by the static
 * SearchMoreActivity.searchType rather than per item. Doctor rows use their own layout and holder,
 * while hospital, section and viewpoint rows share one article layout. Every shown text passes
 * through KeywordHighlighter with the adapter's keyword, and images load through the shared
 * ImageLoader singleton. Each bind attaches a click listener that captures the row position.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.SearchMoreActivity;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.TwoData;
import com.eltario.ubetweenpatient.utils.KeywordHighlighter;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	List<TwoData> items;
	Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions imageOptions;
	private DisplayImageOptions doctorImageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Fixed at construction, so every row highlights the same term.
	 */
	private String keyword;

	public SearchResultAdapter(List<TwoData> items, Context context, String keyword) {
		this.items = items;
		this.context = context;
		this.keyword = keyword;
		inflater = LayoutInflater.from(context);

		// Shows the placeholder while loading, for an empty URI and on failure. Images are cached
		// in memory and on disk, subsampled by an integer factor, and decoded as RGB_565, which
		// takes two bytes per pixel instead of four.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.noimage43) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.noimage43).showImageOnFail(R.drawable.noimage43).cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.cacheOnDisk(true).considerExifParams(true)
				.build();

		// Same settings as imageOptions, only with a doctor placeholder for avatars.
		doctorImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_doctor_non) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.pic_doctor_non).showImageOnFail(R.drawable.pic_doctor_non).cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.cacheOnDisk(true).considerExifParams(true)
				.build();
	}

	@Override
	public int getCount() {
		// Counts the caller's list directly, so whoever changes that list must call
		// notifyDataSetChanged.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Recycled views are cast to the holder type of the current branch. That holds only while
		// searchType stays the same for the life of the list.
		switch (SearchMoreActivity.searchType) {
		case "名医":
			DoctorViewHolder doctorHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_recommend, parent, false);
				doctorHolder = new DoctorViewHolder(convertView);
				convertView.setTag(doctorHolder);
			} else {
				doctorHolder = (DoctorViewHolder) convertView.getTag();
			}
			doctorHolder.nameView.setText(KeywordHighlighter.highlight(keyword, items.get(position).getUser_name()));// 名医姓名
			doctorHolder.titleView.setText(KeywordHighlighter.highlight(keyword, items.get(position).getTitle()));// 名医等级
			doctorHolder.hospitalView.setText(KeywordHighlighter.highlight(keyword, items.get(position).getHospital_name()));// 所在医院
			doctorHolder.departmentView.setText(KeywordHighlighter.highlight(keyword, items.get(position).getDepartment()));// 所属科室
			doctorHolder.specialFieldView.setText(KeywordHighlighter.highlight(keyword, items.get(position).getSpecial_field()));// 特色领域
			// A URL containing "http" anywhere is used as it is. Anything else is treated as
			// relative and prefixed, so "a.jpg" becomes ApiUrls.imageBaseUrl + "a.jpg".
			if (items.get(position).getImg_url().contains("http")) {
				imageLoader.displayImage(items.get(position).getImg_url(), doctorHolder.avatar, doctorImageOptions);// 名医头像
			} else {
				imageLoader.displayImage(ApiUrls.imageBaseUrl + items.get(position).getImg_url(), doctorHolder.avatar, doctorImageOptions);// 名医头像，相对路径补全为完整地址
			}
			// Built on every bind so that a recycled row opens the item now at its position.
			doctorHolder.detailsContainer.setOnClickListener(new DoctorClickListener(this, position));
			break;

		case "医院":
			ArticleViewHolder hospitalHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.mudidi_details_childlayout_notv, parent, false);
				hospitalHolder = new ArticleViewHolder(convertView);
				convertView.setTag(hospitalHolder);
			} else {
				hospitalHolder = (ArticleViewHolder) convertView.getTag();
			}
			hospitalHolder.title.setText(KeywordHighlighter.highlight(keyword, items.get(position).getTitle()));
			hospitalHolder.abstractText.setText(KeywordHighlighter.highlight(keyword, items.get(position).getAddress()));
			imageLoader.displayImage(items.get(position).getImg_url(), hospitalHolder.thumb, imageOptions);
			// Hospital rows open their URL in ViewPointDetailsActivity, the same screen that
			// viewpoint rows use.
			hospitalHolder.container.setOnClickListener(new ViewPointListClickListener(this, position));

			break;
		case "科室":
			ArticleViewHolder sectionHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.mudidi_details_childlayout_notv, parent, false);
				sectionHolder = new ArticleViewHolder(convertView);
				convertView.setTag(sectionHolder);
			} else {
				sectionHolder = (ArticleViewHolder) convertView.getTag();
			}
			// Sections show the department name as both title and abstract, and load no thumbnail.
			sectionHolder.title.setText(KeywordHighlighter.highlight(keyword, items.get(position).getDname()));
			sectionHolder.abstractText.setText(KeywordHighlighter.highlight(keyword, items.get(position).getDname()));
			sectionHolder.container.setOnClickListener(new ViewPointSectionClickListener(this, position));
			break;
		case "观点":
			ArticleViewHolder viewPointHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.mudidi_details_childlayout_notv, parent, false);
				viewPointHolder = new ArticleViewHolder(convertView);
				convertView.setTag(viewPointHolder);
			} else {
				viewPointHolder = (ArticleViewHolder) convertView.getTag();
			}
			viewPointHolder.title.setText(KeywordHighlighter.highlight(keyword, items.get(position).getTitle()));
			viewPointHolder.abstractText.setText(KeywordHighlighter.highlight(keyword, items.get(position).getAbstract2()));
			imageLoader.displayImage(items.get(position).getImg_url(), viewPointHolder.thumb, imageOptions);
			// Viewpoint rows also open through ViewPointDetailsActivity, via their own listener.
			viewPointHolder.container.setOnClickListener(new ViewPointClickListener(this, position));
			break;
		default:
			break;
		}
		return convertView;
	}

}
