/*
 * Shows navigation drawer entries, one text row per DrawerMenu with its group name. The entry
 * whose isSelected flag is true is marked through the text view's selected state. A tap on the row
 * layout sends both the adapter position and the DrawerMenu to OnMenuClick; changing the selection
 * flags and refreshing rows is left to the caller.
 */
package com.renteno.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteno.app.R;
import com.renteno.app.model.DrawerMenu;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

    /**
     * May be null, which shows an empty drawer.
     */
    private List<DrawerMenu> menus;
    private OnMenuClick onMenuClick;

    public DrawerAdapter(List<DrawerMenu> menus, OnMenuClick onMenuClick) {
        this.menus = menus;
        this.onMenuClick = onMenuClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.list_item_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(menus.get(position).getGroupName());
        // Selected is set on every bind, true or false, so a recycled row does not keep a previous
        // highlight.
        holder.tvName.setSelected(menus.get(position).isSelected());
    }

    @Override
    public int getItemCount() {
        int count =0;
        if (menus!=null)
        {
            count = menus.size();
        }
        return count;

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        RelativeLayout parent;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName =ButterKnife.findById(itemView,R.id.tvDrawerItemName);
            parent = ButterKnife.findById(itemView,R.id.layout);
            // Only the row layout is clickable; onClick still checks the view so other views could
            // share this handler.
            parent.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v == parent && onMenuClick!=null)
            {
                // The index argument and the item lookup use the same current position, so they
                // always refer to the same entry.
                onMenuClick.menuSelected(getAdapterPosition(),menus.get(getAdapterPosition()));
            }
        }
    }

    public interface OnMenuClick{
        void menuSelected(int position, DrawerMenu item);
    }
}
