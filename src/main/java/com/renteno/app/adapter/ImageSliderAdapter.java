/*
 * Supplies the pages of a slider from a list of Media items, one page per item. Each page inflates
 * a layout and loads into it with Picasso either the image URL or, for a video, its thumbnail URL,
 * showing the play button only for videos. Tapping a page passes the item's URL, and whether it is
 * an image, to the CallBack given at construction.
 */
package com.renteno.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renteno.app.R;
import com.renteno.app.model.Media;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageSliderAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private CallBack callBack;
    private List<Media> media;

    public interface CallBack {
        void onClickImage(String url, boolean isImage);
    }

    public ImageSliderAdapter(Context mContext, List<Media> images, CallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        // The list is stored as given, not copied, and getCount reads its size on each call.
        this.media = images;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        ViewGroup imageLayout = (ViewGroup) inflater.inflate(R.layout.list_item_image, collection, false);
        AppCompatImageView ivImage = ButterKnife.findById(imageLayout, R.id.ivImage);
        AppCompatImageView btnPlay = ButterKnife.findById(imageLayout, R.id.btnPlay);
        // Hidden by default on every new page; only the video branch below shows it again.
        btnPlay.setVisibility(View.GONE);
        final Media mediaItem = media.get(position);
        // Type strings are compared exactly, so any other value, including a different letter
        // case, falls to the placeholder branch; a null type throws here.
        if(mediaItem.getType().equals("image")) {
            Picasso.with(mContext).load(mediaItem.getUrl())
                    .error(R.mipmap.image_placeholder)
                    .placeholder(R.mipmap.image_placeholder)
                    .into(ivImage);
        } else if(mediaItem.getType().equals("video")) {
            btnPlay.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(mediaItem.getThumbnailUrl())
                    .error(R.mipmap.image_placeholder)
                    .placeholder(R.mipmap.image_placeholder)
                    .into(ivImage);
        } else {
            ivImage.setImageResource(R.mipmap.image_placeholder);
        }

        // The page must be attached to the container before it is returned, and destroyItem later
        // removes this same view.
        collection.addView(imageLayout);
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a video this passes the media URL, not the thumbnail, with isImage false; an
                // unknown type also yields false.
                callBack.onClickImage(mediaItem.getUrl(), mediaItem.getType().equals("image"));
            }
        });
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return media.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough to match a view to its key.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page has an empty title.
        return "";
    }

}
