/*
 * Adds the shared toolbar to BaseActivity: the bound toolbar becomes the support action bar, its
 * built-in title is hidden in favour of tvToolbarTitle, and Up closes the screen. Both fields stay
 * null until BaseActivityTabMenu_ViewBinding fills them, so the toolbar methods fail if called
 * before binding.
 */
package com.renteno.app;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.renteno.app.views.TextView;

/**
 * Base of the screens whose layout includes the shared toolbar. The subclass binds the views with
 * ButterKnife right after setContentView, then calls setUpToolbar and setToolbarTitle.
 */
public class BaseActivityTabMenu extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvActionBarTitle)
    TextView tvToolbarTitle;

    /**
     * Same as setUpToolbar(true).
     */
    public void setUpToolbar() {
        setUpToolbar(true);
    }

    /**
     * Makes the toolbar the action bar with its default title hidden; the title goes in
     * tvToolbarTitle. With showBack, the Up arrow is shown and closes the screen.
     */
    public void setUpToolbar(boolean showBack) {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so it is not null here; hiding
        // its title leaves tvToolbarTitle as the only visible title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
    }

    public void setToolbarTitle(String title) {
        tvToolbarTitle.setText(title);
    }

    /**
     * Overload taking a string resource id instead of text.
     */
    public void setToolbarTitle(int titleResId) {
        tvToolbarTitle.setText(titleResId);
    }

    /**
     * Up finishes the screen. Subclasses that override this and handle Up themselves are not
     * affected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Any other item goes on to the inherited handling.
        return super.onOptionsItemSelected(item);
    }
}
