/*
 * Gives a ViewPager one page per VariantImage. instantiateItem builds an ImageView, starts a Glide
 * load into it, adds it to the container and returns the view itself as the page key.
 * isViewFromObject matches pages to that key by identity, and destroyItem removes the same view,
 * so both depend on instantiateItem returning the view.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.productlist_new.VariantImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the images of one product variant. Each page is a full-size ImageView loaded with Glide,
 * and that view is also the page's key object.
 */
public class ViewpagerAdapter extends PagerAdapter {

    private List<VariantImage> items;
    private Context mContext;

    public ViewpagerAdapter(List<VariantImage> items, Context context) {
        // A null list gives zero pages instead of failing in getCount.
        this.items = items != null ? items : new ArrayList<VariantImage>();
        this.mContext = context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER shows the whole image inside the page without cropping it.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mContext)
                .load(items.get(position).getImage())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new))
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because the key object is the page view itself.
        return view == object;
    }
}
