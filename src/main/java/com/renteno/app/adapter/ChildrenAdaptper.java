/*
 * Keeps an editable list of family members that grows through add and shrinks through delete,
 * showing each with name, age, optional details and a gender icon. Taps on a row's delete icon go
 * to a Listener. The list starts null and is created by the first add; getFamilyMembers returns
 * that same list object, so it is null before any add and later reflects every change. Each change
 * calls notifyDataSetChanged, which rebinds all rows.
 */
package com.renteno.app.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteno.app.R;
import com.renteno.app.model.FamilyMemberDTO;

import java.util.ArrayList;
import java.util.List;

public class ChildrenAdaptper extends RecyclerView.Adapter<ChildrenAdaptper.ViewHolder> {

    /**
     * Null until the first add; callers read it back through getFamilyMembers.
     */
    private List<FamilyMemberDTO> list;
    private Listener listener;

    public List<FamilyMemberDTO> getFamilyMembers() {
        return list;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Creates the list on the first call, then appends and rebinds all rows; adding the same entry
     * twice lists it twice.
     */
    public void add(FamilyMemberDTO dto)
    {
        if (list == null)
        {
            list = new ArrayList<>();
        }

        list.add(dto);
        notifyDataSetChanged();

    }

    /**
     * Removes the first entry equal to dto according to its equals method; if none matches, the
     * list is unchanged but rows are still rebound.
     */
    public void delete(FamilyMemberDTO dto)
    {
        list.remove(dto);
        notifyDataSetChanged();

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new ViewHolder(inflater.inflate(R.layout.layout_children, parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        FamilyMemberDTO item = list.get(position);
        // Joins name, four spaces and the age in parentheses, so a name "Name" with age 7 shows as
        // "Name    (7)".
        holder.tvName.setText(item.getName() +"    " +"("+ item.getAge() + ")");

        // Empty details hide the line; non-empty details set it visible again, because a recycled
        // row may have hidden it.
        if (item.getOtherDetails().isEmpty())
        {
            holder.tvOtherInfo.setVisibility(View.GONE);
        }else
        {
            holder.tvOtherInfo.setVisibility(View.VISIBLE);
            holder.tvOtherInfo.setText(item.getOtherDetails());
        }


        // Only "male" in any letter case gets the male icon; every other value, an empty one
        // included, gets the female icon.
        if (item.getGender().equalsIgnoreCase("male"))
        {
            holder.ivIcon.setImageResource(R.mipmap.ic_male);
        } else {
            holder.ivIcon.setImageResource(R.mipmap.ic_female);
        }
    }

    @Override
    public int getItemCount() {
        int count =0;
        if (list != null)
        {
            count = list.size();
        }
            return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatImageView ivIcon;
        TextView tvName;
        TextView tvOtherInfo;
        AppCompatImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = ButterKnife.findById(itemView,R.id.ivMaleFemale);
            tvName = ButterKnife.findById(itemView,R.id.tvName);
            tvOtherInfo = ButterKnife.findById(itemView,R.id.tvOtherInfo);
            ivDelete = ButterKnife.findById(itemView,R.id.ivDelete);
            ivDelete.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Only the delete icon uses this handler, and taps are ignored until setListener has
            // been called. The listener receives the entry and decides whether to call delete.
            if (v ==ivDelete && listener!=null)
            {
                listener.onClickDelete(list.get(getAdapterPosition()));
            }

        }
    }

    public interface Listener{
        void onClickDelete(FamilyMemberDTO dto);
    }
}
