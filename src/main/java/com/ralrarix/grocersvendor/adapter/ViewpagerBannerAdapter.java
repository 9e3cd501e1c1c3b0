/*
 * Supplies promotion banner pages to a ViewPager. Each page is a row layout whose image Glide
 * loads from the promotion at that position. Tapping the image passes that promotion to an
 * optional listener after a 200 ms delay. The page view itself is the key object that
 * isViewFromObject and destroyItem rely on. setData replaces the list, and because every position
 * is reported as changed, the pager rebuilds all pages.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.home.Promotion.Promotion;

import java.util.ArrayList;
import java.util.List;

public class ViewpagerBannerAdapter extends PagerAdapter {

    private List<Promotion> items;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;




    public ViewpagerBannerAdapter(List<Promotion> listOfItems, Context context) {
        this.items = listOfItems;
        this.mContext = context;
    }



    /**
     * The page is inflated with attachToRoot false, added to the pager here, and returned as the
     * key, so isViewFromObject compares and destroyItem removes this same view.
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.row_promotion_list, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);

        Glide.with(mContext).load(items.get(position).getImage()).placeholder(R.drawable.placeholder_big).into(imageView);
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The listener field is read at tap time, so a listener set after the page was
                // built still receives taps; with none set the tap does nothing.
                if (onItemClickListener != null) {
                    final Promotion item = items.get(position);
                    // The Handler is created on the thread handling the click, and the callback
                    // fires on that thread 200 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the item read at click time, so a list swapped in by setData
                            // during the delay is not indexed.
                            onItemClickListener.onItemClick(v, item);
                        }
                    }, 200);
                }
            }
        });

        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Promotion item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (View) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        ViewPager viewPager = (ViewPager) container;
        viewPager.removeView(view);
    }

    /**
     * Reporting POSITION_NONE for every page tells the ViewPager that no existing page keeps its
     * place, so notifyDataSetChanged in setData destroys and re-instantiates every page from the
     * new list.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setData(ArrayList<Promotion> productImageArrayList) {
        items = productImageArrayList;
        notifyDataSetChanged();
    }
}
