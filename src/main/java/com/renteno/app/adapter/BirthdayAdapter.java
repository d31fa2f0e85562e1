/*
 * Lists users with their birthday, each row showing the short name, current city, avatar and date
 * of birth, and reports a row tap through CallBack. Binding puts the row's UserDTO into the row
 * view's tag. The one click listener made per ViewHolder hands that tag to onClickBirthday, so the
 * user reported always matches the data last bound to that row.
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

public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.ViewHolder> {
    /**
     * Set from the parent view in onCreateViewHolder; image loading here uses the application
     * context instead.
     */
    private Context context;
    /**
     * May be null; getItemCount then returns zero and no rows appear.
     */
    private List<UserDTO> list;
    private CallBack callBack;

    public BirthdayAdapter(List<UserDTO> list, CallBack callBack) {
        this.list = list;
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.list_item_birthday,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        UserDTO item = list.get(position);

        holder.tvUserName.setText(item.getShortName());
        holder.tvLocation.setText(item.getCurrentCity());

        // Only a non-empty URL goes to Picasso, resized to 60 by 60 with the default avatar as
        // placeholder. An empty one sets the default avatar at once, which also clears any photo
        // left from a recycled row.
        if (!StringUtils.isEmpty(item.getProfilePic()))
            Picasso.with(App.getAppContext()).load(item.getProfilePic())
                    .resize(60,60)
                    .placeholder(R.mipmap.ic_avatar_default)
                    .into(holder.ivUser);
        else
            holder.ivUser.setImageResource(R.mipmap.ic_avatar_default);


        // The date of birth string is shown exactly as the DTO returns it, with no formatting
        // here.
        holder.tvBirthday.setText(item.getDateOfBirth());

        // Replaces the tag on each bind, so a recycled row's earlier user is never reported on
        // tap.
        holder.vgItem.setTag(item);
    }

    @Override
    public int getItemCount() {

        int count = 0;

        if (list != null)
        {
            count = list.size();
        }

        return count;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        final ViewGroup vgItem;
        final ImageView ivUser;
        final TextView tvUserName;
        final TextView tvLocation;
        final TextView tvBirthday;


        public ViewHolder(View itemView) {
            super(itemView);
            vgItem = ButterKnife.findById(itemView,R.id.vgItem);
            ivUser = ButterKnife.findById(itemView,R.id.ivProfile);
            tvUserName = ButterKnife.findById(itemView,R.id.tvUserName);
            tvLocation = ButterKnife.findById(itemView,R.id.tvLocation);
            tvBirthday = ButterKnife.findById(itemView,R.id.tvbday);


            vgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens until a user has been tagged on the row and a callback was
                    // supplied.
                    if (view.getTag()!=null && callBack!=null)
                    {
                        callBack.onClickBirthday((UserDTO)view.getTag());
                    }
                }
            });
        }
    }

    public interface CallBack{
        void onClickBirthday(UserDTO dto);
    }
}
