/*
 * Lists keywords in a popup. addKeywordsToList swaps in a new list and refreshes the rows. getView
 * fills a row whose root is a TextView, and each row's click hands its keyword to the
 * ListItemClick given to the constructor.
 */
package com.renteno.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteno.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of keywords for CustomAutoCompletePopup. Tapping a row reports its keyword to the
 * ListItemClick.
 */
public class StringPopupAdatper extends BaseAdapter {

    private Context context;
    private ListItemClick listItemClick;
    /**
     * Starts empty, so getCount is 0 before the first addKeywordsToList.
     */
    private List<String> keywords = new ArrayList<>();

    public StringPopupAdatper(Context context, ListItemClick listItemClick) {
        this.context = context;
        this.listItemClick = listItemClick;
    }

    /**
     * Replaces the shown keywords with the given list.
     */
    public void addKeywordsToList(List<String> keywords) {
        // The passed list is kept, not copied, and must not be null because getCount calls size on
        // it.
        this.keywords = keywords;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public String getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a keyword when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent for its layout params but not attached; the list attaches
            // it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_string, parent, false);
        }
        // The cast below assumes the root view of item_popup_string is a TextView.
        final String keyword = keywords.get(position);
        ((TextView) convertView).setText(keyword);
        // A new listener is set on every call, so a recycled row reports the keyword it shows now,
        // not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listItemClick.OnSelectedKeywords(keyword);
            }
        });
        return convertView;
    }

    public interface ListItemClick {
        void OnSelectedKeywords(String keyword);
    }
}
