/*
 * Displays a paged feed of posts, each with an optional media slider, an author header, a
 * description, a relative time and a delete icon shown only to admins. User actions go to a
 * Listener. The signed-in user is read once from PreferenceUtil in the constructor and only
 * decides delete visibility. Binding the second-to-last post asks the listener for the next page,
 * and results are expected in the same feeds list followed by a notify. Media taps come from a
 * per-row ImageSliderAdapter, while header and delete taps look up the post at the holder's
 * current position.
 */
package com.renteno.app.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renteno.app.R;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.StringUtils;
import com.renteno.app.model.Feed;
import com.renteno.app.model.UserDTO;
import com.renteno.app.views.TextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {
    /**
     * Kept by reference; a null list shows no rows.
     */
    private List<Feed> feeds;
    private Listener listener;
    /**
     * Read only at construction, so a later change of signed-in user or admin flag has no effect
     * until a new adapter is made.
     */
    private UserDTO userDTO;
    /**
     * Set in onCreateViewHolder before any binding, then used for Picasso and for each slider
     * adapter.
     */
    private Context context;

    public FeedAdapter(List<Feed> feeds) {
        this.feeds = feeds;
        userDTO = PreferenceUtil.getUser();
    }

    /**
     * Removes the first matching post and rebinds all rows; a null or empty list is left alone.
     */
    public void deleteFeed(Feed feed) {

        if (feeds != null && feeds.size() > 0) {
            feeds.remove(feed);
            notifyDataSetChanged();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.list_item_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Fires while binding the second-to-last post: with 20 posts, binding position 18 calls
        // onNextPageRequest(20). A one-item list never triggers it, since the target position is
        // -1. It fires again whenever that position is rebound.
        if (position == feeds.size() - 2) {
            listener.onNextPageRequest(feeds.size());
        }

        Feed feed = feeds.get(position);

        if (feed.getMedia() != null && feed.getMedia().size() > 0) {
            // A new slider adapter is built on every bind, so a recycled row never shows the
            // previous post's media.
            ImageSliderAdapter imagesAdapter = new ImageSliderAdapter(context, feed.getMedia(), new ImageSliderAdapter.CallBack() {
                @Override
                public void onClickImage(String url, boolean isImage) {
                    listener.onClickImage(url, isImage);
                }
            });
            holder.viewpager.setAdapter(imagesAdapter);
            holder.circleIndicator.setViewPager(holder.viewpager);
            holder.viewpager.setVisibility(View.VISIBLE);
            holder.circleIndicator.setVisibility(View.VISIBLE);
            holder.gradientView.setVisibility(View.VISIBLE);
        } else {
            // Without media, the pager, its indicator dots and the gradient overlay hide together.
            holder.viewpager.setVisibility(View.GONE);
            holder.circleIndicator.setVisibility(View.GONE);
            holder.gradientView.setVisibility(View.GONE);
        }

        // A recycled row first drops the previous feed's name and picture; loading null cancels its
        // pending load and shows the placeholder.
        holder.tvName.setText("");
        Picasso.with(context).load((String) null).placeholder(R.mipmap.image_placeholder).into(holder.ivCircleProfile);
        if (feed.getUser() != null) {
            holder.tvName.setText(feed.getUser().getShortName());
            if (!StringUtils.isEmpty(feed.getUser().getProfilePic()))
                Picasso.with(context).load(feed.getUser().getProfilePic()).placeholder(R.mipmap.image_placeholder).error(R.mipmap.image_placeholder).into(holder.ivCircleProfile);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the header layout is the same for
        // admins and others.
        if (userDTO != null && userDTO.isAdmin()) holder.ivDelete.setVisibility(View.VISIBLE);
        else holder.ivDelete.setVisibility(View.INVISIBLE);
        holder.tvDescription.setText(feed.getDescription());
        // getTimeStamp is applied twice in a row: first to the post's creation date, then to that
        // result, which gives the shown text.
        holder.tvHoursAgo.setText(CommonUtils.getTimeStamp(CommonUtils.getTimeStamp(feed.getCreatedDate())));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (feeds != null) {
            count = feeds.size();
        }
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView tvName;
        final TextView tvDescription;
        final TextView tvHoursAgo;
        final ImageView ivDelete;
        final CircleIndicator circleIndicator;
        final CircleImageView ivCircleProfile;
        final RelativeLayout header;
        final ViewPager viewpager;
        final CardView parentView;
        final View gradientView;
        final ImageView btnPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            ivDelete = ButterKnife.findById(itemView, R.id.ic_delete);
            parentView = ButterKnife.findById(itemView, R.id.parentView);
            header = ButterKnife.findById(itemView, R.id.header);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Header taps on posts without a user are dropped, just as binding shows no
                    // name for them.
                    if (listener != null && feeds.get(getAdapterPosition()).getUser() != null) {
                        listener.onClickUserHeader(feeds.get(getAdapterPosition()).getUser());
                    }
                }
            });
            viewpager = ButterKnife.findById(itemView, R.id.mViewPager);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // This only reports the post; the adapter's own deleteFeed must be called
                        // to take it out of the rows.
                        listener.deleteFeed(feeds.get(getAdapterPosition()));
                    }
                }
            });
            tvHoursAgo = ButterKnife.findById(itemView, R.id.tvTimesAgo);
            circleIndicator = ButterKnife.findById(itemView, R.id.indicator);
            tvName = ButterKnife.findById(itemView, R.id.tvTitleOfFeed);
            ivCircleProfile = ButterKnife.findById(itemView, R.id.ivCircleProfile);
            tvDescription = ButterKnife.findById(itemView, R.id.ivDescription);
            btnPlay = ButterKnife.findById(itemView, R.id.btnPlay);
            gradientView = ButterKnife.findById(itemView, R.id.gradientView);
        }
    }


    public interface Listener {
        /**
         * Receives the list size at the time of the request, e.g. 20 when the 19th of 20 posts
         * binds.
         */
        void onNextPageRequest(int totalShowing);

        void onClickImage(String mediaUrl, boolean isImage);

        void onClickUserHeader(UserDTO dto);

        void deleteFeed(Feed feed);
    }
}
