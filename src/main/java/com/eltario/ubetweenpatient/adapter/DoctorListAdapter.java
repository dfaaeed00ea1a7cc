/*
 * Shows a list of DataListDoctor entries, one recycled item_fragment_recommend row per doctor,
 * keeping its views in a DoctorRecommendHolder stored as the row's tag. Each bind writes the
 * doctor's texts and shows or hides the two price views along with the title. It then loads the
 * photo through the shared Universal Image Loader instance and attaches a DoctorListClickListener
 * built with this adapter and the row position.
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
import com.eltario.ubetweenpatient.bean.DataListDoctor;
import com.eltario.ubetweenpatient.api.ApiUrls;

import java.util.List;

public class DoctorListAdapter extends BaseAdapter {
    List<DataListDoctor> doctors;
    Context context;
    private DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public DoctorListAdapter(List<DataListDoctor> doctors, Context context) {
        this.doctors = doctors;
        this.context = context;
        // One options set serves all rows: the doctor placeholder shows while loading, for an
        // empty URI and on failure. Bitmaps are cached in memory and on disk, downsampled by
        // powers of two, and decoded as RGB_565, which uses two bytes per pixel.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_doctor_non)
                .showImageForEmptyUri(R.drawable.pic_doctor_non).showImageOnFail(R.drawable.pic_doctor_non)
                .cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true).considerExifParams(true).build();
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int i) {
        return doctors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        DoctorRecommendHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_recommend, viewGroup, false);
            holder = new DoctorRecommendHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DoctorRecommendHolder) convertView.getTag();
        }
        // Every text field is written on each bind, an empty value as empty, so a reused row keeps
        // nothing of the doctor it showed before; the title's brackets show only with a title.
        holder.name.setText(doctors.get(i).getUser_name());

        if (doctors.get(i).getTitle() != null&&!doctors.get(i).getTitle().equals("")) {
        	holder.title.setText(doctors.get(i).getTitle());
        	holder.price.setVisibility(View.VISIBLE);
			holder.price1.setVisibility(View.VISIBLE);
        }else{
        	holder.title.setText("");
        	holder.price.setVisibility(View.GONE);
			holder.price1.setVisibility(View.GONE);
        }
        holder.hospitalName.setText(doctors.get(i).getHospital_name());
        holder.department.setText(doctors.get(i).getDepartment());
        holder.specialField.setText(doctors.get(i).getSpecial_field());

        // Relative image paths are resolved against the server's image base URL
        String url = "";
        // Any path containing "http" anywhere is used as given; otherwise, for example, "a/b.jpg"
        // becomes IMAGE_BASE_URL + "a/b.jpg". getImg_url must not return null here, since contains
        // is called on it directly.
        if(doctors.get(i).getImg_url().contains("http")){
            url=doctors.get(i).getImg_url();
            imageLoader.displayImage(url, holder.image, options);
        }else {
            url=ApiUrls.IMAGE_BASE_URL+doctors.get(i).getImg_url();
            imageLoader.displayImage(url, holder.image, options);
        }

        // A new listener is made on every bind so it carries the current position, not the
        // position the recycled row was first built for.
        holder.detailsLayout.setOnClickListener(new DoctorListClickListener(this,i));


        return convertView;
    }
}
