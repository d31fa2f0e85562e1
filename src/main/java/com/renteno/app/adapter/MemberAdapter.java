/*
 * Binds a list of UserDTO members into RecyclerView rows showing short name, current city and
 * profile picture. While binding near the end of the list it asks the CallBack for the next page,
 * passing the current size as the skip value. A tap on a row reports that row's member, which
 * reaches the click handler through the row view's tag set during binding.
 */
package com.renteno.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteno.app.R;
import com.renteno.app.config.App;
import com.renteno.app.config.StringUtils;
import com.renteno.app.model.UserDTO;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {

    private CallBack callBack;
    private List<UserDTO> members;
    /**
     * Captured from the parent in onCreateViewHolder, so it stays null until the first row is
     * created.
     */
    private Context context;

    public MemberAdapter(List<UserDTO> members, CallBack callBack) {
        this.members = members;
        this.callBack = callBack;
    }

    public interface CallBack {
        void onClickMember(UserDTO userDTO);

        void onNextPageRequest(int skip);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);
        return new ViewHolder(mInflater.inflate(R.layout.list_item_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Ask for the next page shortly before the end of the list is reached
        if(members.size() > 2 && position == members.size() - 2) {
            // The current size doubles as skip, e.g. with 20 members loaded the request passes 20.
            // The check runs on every bind of the second-to-last row, so binding that row again
            // repeats the request, and lists of two or fewer members never ask for more.
            callBack.onNextPageRequest(members.size());
        }
        final UserDTO member = members.get(position);
        holder.tvUserName.setText(member.getShortName());
        holder.tvLocation.setText(member.getCurrentCity());
        if(!StringUtils.isEmpty(member.getProfilePic())) {
            // Loads through the application context rather than the stored one and resizes to 60
            // by 60 pixels, showing the default avatar while loading.
            Picasso.with(App.getAppContext())
                    .load(member.getProfilePic())
                    .resize(60, 60)
                    .placeholder(R.mipmap.ic_avatar_default)
                    .into(holder.ivUser);
        } else {
            // Set explicitly because holders are recycled and could otherwise keep a previous
            // member's picture.
            holder.ivUser.setImageResource(R.mipmap.ic_avatar_default);
        }
        // The click listener reads this tag, so it must be set on every bind to keep a recycled
        // row's click in step with its current member.
        holder.vgItem.setTag(member);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (members != null) {
            return members.size();
        } else {
            return 0;
        }
    }

    /**
     * Declared as an inner class, not static, so its listener can reach the adapter's callBack.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup vgItem;
        private final ImageView ivUser;
        private final TextView tvUserName;
        private final TextView tvLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            vgItem = ButterKnife.findById(itemView, R.id.vgItem);
            ivUser = ButterKnife.findById(itemView, R.id.ivProfile);
            tvUserName = ButterKnife.findById(itemView, R.id.tvUserName);
            tvLocation = ButterKnife.findById(itemView, R.id.tvLocation);

            vgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps on a row not yet bound or when no callback was supplied.
                    if (view.getTag() != null && callBack != null) {
                        callBack.onClickMember((UserDTO) view.getTag());
                    }
                }
            });
        }

    }

}
