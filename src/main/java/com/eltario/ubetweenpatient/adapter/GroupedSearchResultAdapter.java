/*
 * Expandable-list adapter for a combined search. Each group is one OneData category, and its data2
 * list holds the hits. The category name decides the child view type and layout, the number of
 * child rows the group reports, the group's icon and separators, and which click listener each row
 * receives. Viewpoint, doctor, hospital and department groups show one child row per hit, while a
 * video group packs its first two hits into a single row. Every text field highlights keyword
 * matches through KeywordHighlighter, and images load asynchronously through the shared
 * ImageLoader.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.OneData;
import com.eltario.ubetweenpatient.utils.KeywordHighlighter;

import java.util.List;

/**
 * Search results grouped by category name (tname). Each group row shows the name, an icon and a
 * hit count. Child rows are drawn per category, and taps open detail or "more" screens through the
 * click listener classes in this package.
 */
public class GroupedSearchResultAdapter extends BaseExpandableListAdapter {
	/*** 观点类型 */
	public final int TYPE_VIEWPOINT = 0;
	/*** 名医类型 */
	public final int TYPE_DOCTOR = 1;
	/*** 医院类型 */
	public final int TYPE_HOSPITAL = 2;
	/*** 科室类型 */
	public final int TYPE_DEPARTMENT = 3;
	/*** 视频类型 */
	public final int TYPE_VIDEO = 4;
	/**
	 * Package-private so the click listeners in this package can read the list, the context and
	 * the keyword. Listeners look items up by position at the moment of the tap, not when the row
	 * was bound.
	 */
	List<OneData> groups;
	/**
	 * Used to inflate child rows and, by the click listeners, to start activities.
	 */
	Context context;
	/**
	 * Nothing here changes it after construction; every highlighted field in every row is rendered
	 * against it.
	 */
	String keyword;
	/**
	 * Used only for group rows. Child rows call LayoutInflater.from(context) on each bind, which
	 * comes from the same context.
	 */
	private LayoutInflater inflater;
	/**
	 * The process-wide ImageLoader singleton. It must be initialised with a configuration before
	 * the first displayImage call, or that call fails.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The three option sets differ only in their placeholder image. All of them cache in memory
	 * and on disk and decode as RGB_565, which uses two bytes per pixel instead of four.
	 */
	private DisplayImageOptions image43Options;// 4：3的图片
	/**
	 * Used for every video thumbnail in both slots of a video row.
	 */
	private DisplayImageOptions image169Options;// 16:9的图片
	private DisplayImageOptions doctorImageOptions;

	public GroupedSearchResultAdapter(Context context, List<OneData> groups,
			String keyword) {
		// The caller's list is kept by reference, so changes the caller makes to it appear after
		// notifyDataSetChanged.
		this.groups = groups;
		this.context = context;
		this.keyword = keyword;

		inflater = LayoutInflater.from(context);

		// 4:3的图片
		image43Options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.noimage43)
				.showImageForEmptyUri(R.drawable.noimage43)
				.showImageOnFail(R.drawable.noimage43).cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
				.considerExifParams(true).build();

		// 16：9的图片
		image169Options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.noimage169)
				.showImageForEmptyUri(R.drawable.noimage169)
				.showImageOnFail(R.drawable.noimage169).cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
				.considerExifParams(true).build();
		// Portrait placeholder, used only for doctor images whose URL already contains "http".
		doctorImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.pic_doctor_non)
				.showImageForEmptyUri(R.drawable.pic_doctor_non)
				.showImageOnFail(R.drawable.pic_doctor_non).cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
				.considerExifParams(true).build();

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes data2 directly. A video group reports a single row, so only its first item is
		// ever returned here.
		return groups.get(groupPosition).getData2().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Positions double as ids, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// 观点为文章数据，医院、科室为文章数据，名医为名医数据，视频为视频数据。
		// 其他分组沿用子项位置作为类型

		int type = childPosition;

		// Matching is by the exact Chinese group name, so tname must be non-null and spelled as
		// here. The same names are checked in getChildrenCount, getGroupView and
		// GroupMoreClickListener.
		if (groups.get(groupPosition).getTname().equals("观点")) {
			type = TYPE_VIEWPOINT;
		} else if (groups.get(groupPosition).getTname().equals("名医")) {
			type = TYPE_DOCTOR;
		} else if (groups.get(groupPosition).getTname().equals("医院")) {
			type = TYPE_HOSPITAL;
		} else if (groups.get(groupPosition).getTname().equals("科室")) {
			type = TYPE_DEPARTMENT;
		} else if (groups.get(groupPosition).getTname().equals("视频")) {
			type = TYPE_VIDEO;
		}

		// An unrecognised tname keeps the child position as the type. getChildrenCount gives such
		// a group one row, so that row is child 0, type 0, and is drawn as a viewpoint row from
		// data2.get(0).
		return type;
	}

	@Override
	public int getChildTypeCount() {
		// Must cover every value getChildType returns. The list keeps a separate recycled-view
		// pool per type, and the five TYPE_ constants are 0 to 4.
		return 5;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// 观点为文章数据，医院、科室为文章数据，名医为名医数据，视频为视频数据。
		ChildViewHolder holder = null;
		DoctorItemHolder doctorHolder = null;
		HomeFirstHolder homeFirstHolder = null;
		// The list only passes back a convertView recycled from the same child type, so each
		// branch's tag cast finds the holder that branch created.
		int type = getChildType(groupPosition, childPosition);
		switch (type) {
		case TYPE_VIEWPOINT:
			if (convertView == null) {

				// Viewpoint, hospital and department rows share this layout and ChildViewHolder
				// but remain separate view types.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.mudidi_details_childlayout_notv, parent,
						false);
				holder = new ChildViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}

			// childPosition stays within data2 here because getChildrenCount returns the data2
			// size for this category.
			holder.titleView.setText(KeywordHighlighter.highlight(this.keyword,
					groups.get(groupPosition).getData2().get(childPosition)
							.getTitle()));
			holder.abstractView
					.setText(KeywordHighlighter.highlight(this.keyword, groups
							.get(groupPosition).getData2().get(childPosition)
							.getAbstract2()));

			// Loads asynchronously. The 4:3 placeholder shows while the image loads and stays if
			// the URL is empty or the load fails.
			imageLoader.displayImage(groups.get(groupPosition).getData2()
					.get(childPosition).getImg_url(), holder.thumbImage,
					image43Options);

			// A new listener is set on every bind so it carries this row's current positions
			// rather than those of the view's previous use.
			holder.container.setOnClickListener(new GroupedViewPointClickListener(
					this, groupPosition, childPosition));

			break;

		case TYPE_DOCTOR:
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_fragment_recommend, parent, false);
				doctorHolder = new DoctorItemHolder(convertView);
				convertView.setTag(doctorHolder);
			} else {
				doctorHolder = (DoctorItemHolder) convertView.getTag();
			}

			// 姓名(职称)
			doctorHolder.name.setText(KeywordHighlighter.highlight(this.keyword,
					groups.get(groupPosition).getData2().get(childPosition)
							.getUser_name()));
			doctorHolder.title.setText(KeywordHighlighter.highlight(
					this.keyword,
					groups.get(groupPosition).getData2().get(childPosition)
							.getTitle()));
			// 医院
			doctorHolder.hospitalName
					.setText(KeywordHighlighter.highlight(
							this.keyword,
							groups.get(groupPosition).getData2()
									.get(childPosition).getHospital_name()));
			// 科室
			doctorHolder.department.setText(KeywordHighlighter.highlight(
					this.keyword,
					groups.get(groupPosition).getData2().get(childPosition)
							.getDepartment()));
			// 擅长领域
			doctorHolder.specialField
					.setText(KeywordHighlighter.highlight(
							this.keyword,
							groups.get(groupPosition).getData2()
									.get(childPosition).getSpecial_field()));

			// img_url must be non-null here. A value with "http" in it is used as is. Anything
			// else is treated as a path, e.g. "a/b.jpg" becomes imageBaseUrl + "a/b.jpg".
			if (groups.get(groupPosition).getData2().get(childPosition)
					.getImg_url().contains("http")) {
				imageLoader.displayImage(
						groups.get(groupPosition).getData2().get(childPosition)
								.getImg_url(), doctorHolder.avatar,
						doctorImageOptions);
			} else {
				// Path-based portraits use the 4:3 placeholder, not the doctor one.
				imageLoader.displayImage(
						ApiUrls.imageBaseUrl
								+ groups.get(groupPosition).getData2()
										.get(childPosition).getImg_url(),
						doctorHolder.avatar, image43Options);
			}

			// Only the details layout gets the listener, so taps elsewhere in the row do nothing.
			doctorHolder.detailsLayout
					.setOnClickListener(new GroupedDoctorClickListener(this,
							groupPosition, childPosition));

			break;

		case TYPE_HOSPITAL:

			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(
						R.layout.mudidi_details_childlayout_notv, parent,
						false);
				holder = new ChildViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}

			holder.titleView.setText(KeywordHighlighter.highlight(this.keyword,
					groups.get(groupPosition).getData2().get(childPosition)
							.getTitle()));
			// Hospital rows show the address in the slot where viewpoint rows show the abstract.
			holder.abstractView.setText(KeywordHighlighter.highlight(
					this.keyword,
					groups.get(groupPosition).getData2().get(childPosition)
							.getAddress()));

			imageLoader.displayImage(groups.get(groupPosition).getData2()
					.get(childPosition).getImg_url(), holder.thumbImage,
					image43Options);

			// Hospital and department rows share the viewpoint layout but each gets its own
			// listener class, so every category's tap is handled separately.
			holder.container
					.setOnClickListener(new ViewPointAddressClickListener(
							this, groupPosition, childPosition));

			break;

		case TYPE_DEPARTMENT:

			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(
						R.layout.mudidi_details_childlayout_notv, parent,
						false);
				holder = new ChildViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}

			// Department rows show dname in both text views and load no thumbnail.
			holder.titleView.setText(KeywordHighlighter.highlight(this.keyword,
					groups.get(groupPosition).getData2().get(childPosition)
							.getDname()));

			holder.abstractView.setText(KeywordHighlighter.highlight(
					this.keyword,
					groups.get(groupPosition).getData2().get(childPosition)
							.getDname()));

			holder.container
					.setOnClickListener(new ViewPointDnameClickListener(
							this, groupPosition, childPosition));

			break;
		case TYPE_VIDEO:
			if (convertView == null) {

				// Video rows use their own two-slot layout and HomeFirstHolder instead of the
				// shared child layout.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.mudidi_details_childlayout1, parent, false);
				homeFirstHolder = new HomeFirstHolder(convertView);
				convertView.setTag(homeFirstHolder);
			} else {
				homeFirstHolder = (HomeFirstHolder) convertView.getTag();
			}

			// A video group always has exactly one child row, which shows the first one or two
			// items of data2. With an empty list neither branch runs.
			if (groups.get(groupPosition).getData2().size() == 1) {
				// videoTitle视频标题
				homeFirstHolder.titleFirst1.setText(KeywordHighlighter
						.highlight(this.keyword,
								groups.get(groupPosition).getData2().get(0)
										.getName()));

				// price
				String price1 = groups.get(groupPosition).getData2().get(0)
						.getVprice();
				// Renders a white "￥" followed by the price in yellow, e.g. price "99" shows as
				// ￥99.
				homeFirstHolder.price
						.setText(Html
								.fromHtml("<font color='#ffffff'>￥</font><font color='#F3FF7B'>"
										+ price1 + "</font></font>"
										+ "<font color='#999999'>"));

				// Only one video, so the second slot's icon and price are hidden.
				homeFirstHolder.iconFirst2.setVisibility(View.GONE);
				homeFirstHolder.price1.setVisibility(View.GONE);
				imageLoader.displayImage(groups.get(groupPosition).getData2()
						.get(0).getImg_url(), homeFirstHolder.thumbFirst1,
						image169Options);

				// Only the group position is passed. The row always stands for the group's first
				// video, so no child position is needed.
				homeFirstHolder.homeRelative1
						.setOnClickListener(new SingleVideoClickListener(
								this, groupPosition));
			} else if (groups.get(groupPosition).getData2().size() >= 2) {
				// videoTitle视频标题
				homeFirstHolder.titleFirst1.setText(KeywordHighlighter
						.highlight(this.keyword,
								groups.get(groupPosition).getData2().get(0)
										.getName())

				);

				// price
				String price1 = groups.get(groupPosition).getData2().get(0)
						.getVprice();
				homeFirstHolder.price
						.setText(Html
								.fromHtml("<font color='#ffffff'>￥</font><font color='#F3FF7B'>"
										+ price1 + "</font></font>"
										+ "<font color='#999999'>"));
				// Both slots load with the 16:9 options, so they show the same placeholder.
				imageLoader.displayImage(groups.get(groupPosition).getData2()
						.get(0).getImg_url(), homeFirstHolder.thumbFirst1,
						image169Options);

				// The second slot shows data2.get(1). Items from index 2 onward are never
				// displayed in this row.
				homeFirstHolder.titleFirst2.setText(KeywordHighlighter
						.highlight(this.keyword,
								groups.get(groupPosition).getData2().get(1)
										.getName()));

				String price2 = groups.get(groupPosition).getData2().get(1)
						.getVprice();
				homeFirstHolder.price1
						.setText(Html
								.fromHtml("<font color='#ffffff'>￥</font><font color='#F3FF7B'>"
										+ price2 + "</font></font>"
										+ "<font color='#999999'>"));
				imageLoader.displayImage(groups.get(groupPosition).getData2()
						.get(1).getImg_url(), homeFirstHolder.thumbFirst2,
						image169Options);
				// A row bound before for a single video had hidden them.
				homeFirstHolder.iconFirst2.setVisibility(View.VISIBLE);
				homeFirstHolder.price1.setVisibility(View.VISIBLE);
				// Each slot gets its own listener, and both are keyed only by the group position.
				homeFirstHolder.homeRelative1
						.setOnClickListener(new FirstVideoClickListener(
								this, groupPosition));
				homeFirstHolder.homeRelative2
						.setOnClickListener(new SecondVideoClickListener(
								this, groupPosition));
			}
			break;
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Any group other than the four below, including 视频, gets a single child row. For example,
		// a video group holding 7 items still reports 1.
		int childCount = 1;
		// 显示观点，名医，名院，科室的数据
		if (groups.get(groupPosition).getTname().equals("观点")
				|| groups.get(groupPosition).getTname().equals("名医")
				|| groups.get(groupPosition).getTname().equals("医院")
				|| groups.get(groupPosition).getTname().equals("科室")) {
			// For these four categories the row count equals the data2 size, so an empty data2
			// makes the group expand to no rows at all.
			childCount = groups.get(groupPosition).getData2().size();
		}
		return childCount;

	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Like the child ids, the group id is simply the position.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		HomeMoreHolder holder = null;

		if (convertView == null) {
			// Inflated with no parent, so the list supplies the row's layout params instead of
			// those on the XML root.
			convertView = inflater
					.inflate(R.layout.mudidi_details_grouplayout, null);
			holder = new HomeMoreHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled group view carries the HomeMoreHolder that was set in its tag when it was
			// first inflated.
			holder = (HomeMoreHolder) convertView.getTag();
		}

		// The header shows tname exactly. Its spelling must match the names tested below for the
		// right icon and separators to appear.
		holder.type.setText(groups.get(groupPosition).getTname());
		String num;
		// Every branch sets all three separator lines and the icon explicitly, because a recycled
		// group view may come from a different category.
		if (groups.get(groupPosition).getTname().equals("观点")) {

			// Viewpoint groups hide all three separators; every other category shows them.
			holder.homeLine.setVisibility(View.GONE);
			holder.homeLine1.setVisibility(View.GONE);
			holder.homeLine2.setVisibility(View.GONE);
			holder.icon.setImageResource(R.drawable.home_groud_guandian);

			num = groups.get(groupPosition).getNum();
			// Shows the server-supplied count, e.g. num "12" reads 相关12条 with the number in red.
			holder.xiangGuanText.setText(Html
					.fromHtml("<font color='#999999'>相关</font><font color='#FF0000'>"
							+ num + "</font></font>"
							+ "<font color='#999999'>条"));
		} else {
			if (groups.get(groupPosition).getTname().equals("视频")) {
				// num is shown exactly as the server sent it. A null num is concatenated and
				// appears as the text null.
				num = groups.get(groupPosition).getNum();
				holder.xiangGuanText.setText(Html
						.fromHtml("<font color='#999999'>相关</font><font color='#FF0000'>"
								+ num
								+ "</font></font>"
								+ "<font color='#999999'>条"));

				// The non-viewpoint branches differ only in the icon; the count text and
				// separators are set the same way in each.
				holder.homeLine.setVisibility(View.VISIBLE);
				holder.homeLine1.setVisibility(View.VISIBLE);
				holder.homeLine2.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(R.drawable.home_groud_shipin);

			} else if (groups.get(groupPosition).getTname().equals("名医")) {
				num = groups.get(groupPosition).getNum();
				holder.xiangGuanText.setText(Html
						.fromHtml("<font color='#999999'>相关</font><font color='#FF0000'>"
								+ num
								+ "</font></font>"
								+ "<font color='#999999'>条"));

				holder.homeLine.setVisibility(View.VISIBLE);
				holder.homeLine1.setVisibility(View.VISIBLE);
				holder.homeLine2.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(R.drawable.home_groud_doctor);
			} else if (groups.get(groupPosition).getTname().equals("医院")) {
				num = groups.get(groupPosition).getNum();
				holder.xiangGuanText.setText(Html
						.fromHtml("<font color='#999999'>相关</font><font color='#FF0000'>"
								+ num
								+ "</font></font>"
								+ "<font color='#999999'>条"));
				holder.homeLine.setVisibility(View.VISIBLE);
				holder.homeLine1.setVisibility(View.VISIBLE);
				holder.homeLine2.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(R.drawable.home_groud_hospital);
			} else {
				// Any other name, such as 科室, uses the viewpoint icon.
				num = groups.get(groupPosition).getNum();
				holder.xiangGuanText.setText(Html
						.fromHtml("<font color='#999999'>相关</font><font color='#FF0000'>"
								+ num
								+ "</font></font>"
								+ "<font color='#999999'>条"));
				holder.homeLine.setVisibility(View.VISIBLE);
				holder.homeLine1.setVisibility(View.VISIBLE);
				holder.homeLine2.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(R.drawable.home_groud_guandian);
			}

		}
		// The "more" button carries the group position. The listener picks the target screen from
		// tname at click time.
		holder.moreButton.setOnClickListener(new GroupMoreClickListener(this,
				groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child taps are handled by listeners on inner layouts, not by the list's own child click.
		return false;
	}

}
