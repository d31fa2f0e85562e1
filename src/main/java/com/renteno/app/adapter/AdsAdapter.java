/*
 * Shows ad entries in a RecyclerView, one card per AdsDTO, and passes taps to a caller-supplied
 * Listener. onBindViewHolder uses the ad's type to show either text or an image, and colors an
 * Activated/Deactivated badge from its status. The ViewHolder sends a tap on that badge to
 * enableDisable and a tap anywhere else on the card to onClickItem. The constructor's list is kept
 * by reference and read at bind and click time, so changes to it only show after a notify, as
 * changeStatus does.
 */
package com.renteno.app.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renteno.app.R;
import com.renteno.app.config.App;
import com.renteno.app.config.StringUtils;
import com.renteno.app.model.AdsDTO;
import com.renteno.app.views.TextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.ViewHolder> {
    /**
     * Kept by reference and may be null, in which case getItemCount reports zero rows and nothing
     * is bound.
     */
    private List<AdsDTO> list;
    private Listener listener;

    public AdsAdapter(List<AdsDTO> list, Listener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.layout_ads_add_item, parent, false));
    }

    /**
     * Rebinds every row whenever a list is present, so each badge shows the status its DTO holds
     * right now; with a null list nothing happens.
     */
    public void changeStatus(AdsDTO dto){
        if (list!=null){
            for (AdsDTO adsDTO:list
                 ) {
                if (adsDTO.getId().equals(dto.getId()))
                {
                    break;
                }

            }


            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AdsDTO item = list.get(position);
        holder.tvType.setText(item.getType());
        holder.tvScreenName.setText("Screen Number: "+ item.getScreenNumber());
        // Only the exact, case-sensitive type "text" shows the content as text; any other type
        // value treats the content as an image URL.
        if (item.getType().equals("text"))
        {
            holder.tvAdContent.setVisibility(View.VISIBLE);
            holder.ivAdImage.setVisibility(View.GONE);
            holder.tvAdContent.setText(item.getContent());
        } else {
            // An empty URL is not loaded, because Picasso rejects an empty path, and shows nothing.
            if(!StringUtils.isEmpty(item.getContent()))
            {
                holder.tvAdContent.setVisibility(View.GONE);
                holder.ivAdImage.setVisibility(View.VISIBLE);
                Picasso.with(App.getAppContext()).load(item.getContent()).into(holder.ivAdImage);
            } else {
                // With no URL both views are hidden, so a recycled row does not keep the previous
                // ad's text or picture.
                holder.tvAdContent.setVisibility(View.GONE);
                holder.ivAdImage.setVisibility(View.GONE);
            }
        }

        // Each branch sets both the label and the color, so a recycled holder never keeps the
        // other state's badge.
        if (item.isStatus()){
            holder.tvEnable.setText("Activated");
            holder.tvEnable.setBackgroundColor(ContextCompat.getColor(App.getAppContext(),R.color.secondaryColor));
        } else
        {
            holder.tvEnable.setText("Deactivated");
            holder.tvEnable.setBackgroundColor(ContextCompat.getColor(App.getAppContext(),R.color.colorPrimaryDark));
        }
    }

    @Override
    public int getItemCount() {
        int count=0;
        if (list!=null)
        {
            count = list.size();
        }

        return count;
    }

    public class ViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvType;
        CardView parenLayout;
        TextView tvEnable;
        TextView tvAdContent;
        ImageView ivAdImage;
        TextView tvScreenName;

        public ViewHolder(View itemView) {
            super(itemView);
            parenLayout = ButterKnife.findById(itemView,R.id.parenLayout);
            // The card and the badge share this single listener; onClick tells them apart by
            // comparing the clicked view with tvEnable.
            parenLayout.setOnClickListener(this);
            tvType = ButterKnife.findById(itemView,R.id.tvType);
            tvEnable = ButterKnife.findById(itemView,R.id.tvEnabled);
            tvEnable.setOnClickListener(this);
            tvScreenName = ButterKnife.findById(itemView,R.id.tvScreenName);
            tvAdContent =ButterKnife.findById(itemView,R.id.tvAdContent);
            ivAdImage = ButterKnife.findById(itemView,R.id.ivAdImage);
        }

        @Override
        public void onClick(View v) {
            if (listener!=null)
            {
                if (v == tvEnable){
                    // getAdapterPosition gives the holder's current position, so the DTO passed
                    // out is the one shown now, even after earlier notified inserts or removals.
                    listener.enableDisable(list.get(getAdapterPosition()));
                } else {
                    listener.onClickItem(list.get(getAdapterPosition()));
                }

            }
        }
    }

    public interface Listener{
        void onClickItem(AdsDTO ad);

        void enableDisable(AdsDTO ad);
    }
}
