/*
 * Shows birthday and anniversary lists as two swipeable pages with tabs under the toolbar.
 * loadTabView builds the two fragments, gives them to the pager adapter and links the tab bar to
 * the pager. It then replaces the tabs that linking created with custom bold text views, titled
 * from the bday_anniversary_tabs array, with the first tab selected.
 */
package com.renteno.app;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renteno.app.adapter.BdayAndAnniversaryPagerAdapter;
import com.renteno.app.config.TypefaceLoader;
import com.renteno.app.fragments.AnniversaryListFragment;
import com.renteno.app.fragments.BirthdayListFragment;

import java.util.ArrayList;
import java.util.List;

public class BirthdayAndAnniversaryActivity extends BaseActivityTabMenu {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    private BdayAndAnniversaryPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_and_anniversary);
        // Binding must happen before loadTabView, which uses the bound pager and tab layout.
        ButterKnife.bind(mActivity);
        setUpToolbar(true);
        loadTabView();
        setToolbarTitle(R.string.label_birthday_and_anniversary);
    }

    private void loadTabView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BirthdayListFragment());
        fragments.add(new AnniversaryListFragment());


        pagerAdapter = new BdayAndAnniversaryPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // With only two pages, a limit of 2 keeps both attached while the user swipes.
        mViewPager.setOffscreenPageLimit(2);


        // setupWithViewPager has already added tabs. They are removed so the loop can add custom
        // ones at the same positions.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tab_item, mTabLayout, false);
            // Titles are read by index, so the array needs at least as many entries as there are
            // fragments, here two.
            tv.setText(getResources().getStringArray(R.array.bday_anniversary_tabs)[i]);
            tab.setCustomView(tv);
            boolean isFirstTab = i == 0;


            // Only index 0 is added as selected. The calls below also mark its custom view
            // selected so its styling matches the current page.
            mTabLayout.addTab(tab, i, isFirstTab);
            Typeface typeface = TypefaceLoader.get(mActivity, "fonts/Bold.ttf");
            tv.setTypeface(typeface);
            tv.setSelected(isFirstTab);
            if (isFirstTab) {
                tab.select();
            }
        }


    }
}
