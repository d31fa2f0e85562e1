/*
 * Hosts the main screen: a toolbar with a navigation drawer and one content frame whose fragment
 * is swapped as the user picks drawer entries. Drawer item clicks and profile clicks come back
 * through the drawer's listener and all end in displayFragment. That method records the chosen tag
 * in currentMenu, sets the toolbar title and replaces the content fragment. onPrepareOptionsMenu
 * reads currentMenu to show the add item only on the ads management screen, and onBackPressed
 * reads it to choose between going back to home and asking to exit. On creation the home screen is
 * shown and ads are fetched, stored with Paper and announced on the event bus.
 */
package com.renteno.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.PaperKey;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.dialog.ExitConfirmationFragment;
import com.renteno.app.events.LoadAds;
import com.renteno.app.events.OpenDialogAdsPost;
import com.renteno.app.fragments.AdsManagementFragment;
import com.renteno.app.fragments.ChairmanFragment;
import com.renteno.app.fragments.ChangePasswordFragment;
import com.renteno.app.fragments.CommitteeFragment;
import com.renteno.app.fragments.FragmentDrawer;
import com.renteno.app.fragments.HomeFragment;
import com.renteno.app.fragments.NDWFragment;
import com.renteno.app.fragments.ProfileFragment;
import com.renteno.app.fragments.ReportFragment;
import com.renteno.app.fragments.TrusteeFragment;
import com.renteno.app.model.Ads;
import com.renteno.app.model.DrawerMenu;
import com.renteno.app.model.DrawerMenu.Tag;
import com.renteno.app.views.TextView;

import io.paperdb.Paper;

/**
 * Serves as the drawer fragment's click listener and provides the fragment-hosting methods (add,
 * replace, show dialog, close drawer) that its screens call.
 */
public class DashboardActivity extends AppCompatActivity implements FragmentDrawer.DrawerMenuClickListener, IFragmentActivityMethods {

    /**
     * Bound by ButterKnife in onCreate; these views are null until bind has run.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvActionBarTitle)
    TextView tvToolbarTitle;

    private AppCompatActivity mActivity;
    private ActionBarDrawerToggle mDrawerToggle;
    private FragmentDrawer fragmentDrawer;
    /**
     * Tag of the last screen passed to displayFragment, including tags that open no fragment.
     * Because onCreate shows HOME, it is set before any menu or back press can read it.
     */
    private DrawerMenu.Tag currentMenu;
    private Menu menu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        mActivity = this;
        // Binding has to come before setSupportActionBar, which needs the bound toolbar.
        ButterKnife.bind(mActivity);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because screen titles are written into tvToolbarTitle
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Ties the drawer to the toolbar's navigation icon. The two string resources are the
        // accessibility descriptions for opening and closing.
        mDrawerToggle = new ActionBarDrawerToggle(mActivity, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // Registering the toggle as a drawer listener lets its icon follow the drawer as it
        // slides.
        drawerLayout.addDrawerListener(mDrawerToggle);
        drawerLayout.setScrimColor(Color.parseColor("#cc030304"));
        // The drawer fragment is declared in the layout, so it is found by id rather than created
        // here. Setting the listener routes its menu and profile clicks to this activity.
        fragmentDrawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        fragmentDrawer.setDrawerMenuClickListener(this);
        // Home is the starting screen on every creation.
        displayFragment(DrawerMenu.Tag.HOME);
        getAds();
    }

    @Override
    public void onClickProfile() {
        displayFragment(DrawerMenu.Tag.PROFILE);
    }

    @Override
    public void onDrawerMenuClick(int position, DrawerMenu drawerMenu) {
        displayFragment(drawerMenu.getTag());
    }

    public void displayFragment(Tag drawerMenuTag) {
        displayFragment(drawerMenuTag, null);
    }

    /**
     * Maps a drawer tag to a screen. Each case calls handleMenu so the options menu is rebuilt for
     * the new currentMenu. Most cases set a title and create a fragment, and the fragment is
     * swapped in at the end. Tags with no fragment (logout and the toast-only entries) skip the
     * swap.
     */
    public void displayFragment(Tag drawerMenuTag, @Nullable Bundle bundle) {
        Fragment fragment = null;
        this.currentMenu = drawerMenuTag;
        switch (drawerMenuTag) {
            case HOME:
                handleMenu();
                fragment = new HomeFragment();
                tvToolbarTitle.setText(R.string.toolbar_title_home);
                break;
            case CHAIRMAN:
                handleMenu();
                tvToolbarTitle.setText(R.string.toolbar_title_chairmans);
                fragment = new ChairmanFragment();
                break;
            case NDW:
                handleMenu();
                tvToolbarTitle.setText(R.string.toolbar_title_ndw);
                fragment = new NDWFragment();
                break;
            case CHANGE_PASSWORD:
                handleMenu();
                tvToolbarTitle.setText(R.string.toolbar_title_change_password);
                fragment = new ChangePasswordFragment();
                break;
            case PROFILE:
                handleMenu();
                tvToolbarTitle.setText(R.string.toolbar_title_profile);
                fragment = new ProfileFragment();
                break;
            // Logout clears the stored preferences and the ads, sign-up and user entries kept by
            // Paper, then returns to the launcher.
            case LOGOUT:
                handleMenu();
                PreferenceUtil.clear();
                Paper.book().delete(PaperKey.ADS);
                Paper.book().delete(PaperKey.signUpDTO);
                Paper.book().delete(PaperKey.user);
                Intent intent = new Intent(mActivity, LauncherActivity.class);
                // NEW_TASK together with CLEAR_TASK starts the launcher as the root of a fresh
                // task and removes this activity's task, so back cannot return to the dashboard.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // finish also ends this activity directly in case the flags have not torn it down
                // yet.
                finish();
                break;
            case TRUSTEE:
                handleMenu();
                tvToolbarTitle.setText(R.string.drawer_trustee);
                fragment = new TrusteeFragment();
                break;
            // Founders and my business only show a toast. currentMenu still changes to their tag
            // while the visible fragment stays the same.
            case FOUNDERS:
                handleMenu();
                ToastUtils.showToast(mActivity, "Coming Soon");
                break;
            case MY_BUSINESS:
                handleMenu();
                ToastUtils.showToast(mActivity, "Coming Soon");
                break;
            case COMMITTEE:
                handleMenu();
                tvToolbarTitle.setText(R.string.drawer_committee);
                fragment = new CommitteeFragment();
                break;
            case MANAGE_ADS:
                handleMenu();
                tvToolbarTitle.setText(R.string.drawer_manage_ads);
                fragment = new AdsManagementFragment();
                break;
            case REQUEST_REPORTS:
                handleMenu();
                tvToolbarTitle.setText(R.string.drawer_reports);
                fragment = new ReportFragment();
                break;
        }
        if (fragment != null) {
            // No back stack entry is added, so back presses are handled by onBackPressed rather
            // than by popping fragments.
            replaceFragment(fragment, null, false, null);
        }
    }


    /**
     * invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, which re-reads
     * currentMenu.
     */
    private void handleMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Item 0 of the main_add menu is shown only while ads management is the current
            // screen. This relies on that menu having at least one item.
            if (currentMenu == DrawerMenu.Tag.MANAGE_ADS) {
                menu.getItem(0).setVisible(true);
            } else {
                menu.getItem(0).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_add, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The activity itself does not open a dialog here. It posts OpenDialogAdsPost, and
        // whichever subscriber on the event bus receives it reacts.
        if (item.getItemId() == R.id.addMark) {
            App.getEventBus().post(new OpenDialogAdsPost());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void closeDrawer() {
        // The null check covers calls made before the views are bound.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate's state restore makes the toggle icon match whether the drawer is
        // open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void showDialog(DialogFragment dialogFragment) {
    }

    @Override
    public void addFragment(final Fragment fragment, String tag, final boolean addToBackStack, final String backStackName) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_frame, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(backStackName);
            ft.commit();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ft.commitNow();
            } else {
                ft.commit();
                getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    @Override
    public void replaceFragment(final Fragment fragment, String tag, final boolean addToBackStack, final String backStackName) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(backStackName);
            ft.commit();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ft.commitNow();
            } else {
                ft.commit();
                getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and nothing else happens on that press.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (currentMenu != null && currentMenu != Tag.HOME) {
            // On any non-home screen, back hands the drawer a HOME entry instead of exiting.
            // Returning home depends on the drawer's updateMenuItem.
            if (fragmentDrawer != null) {
                fragmentDrawer.updateMenuItem(new DrawerMenu(getString(R.string.drawer_home), Tag.HOME, true));
            }
        } else {
            // On home, back asks for confirmation. The dialog cannot be cancelled, and only its
            // onExit callback finishes the activity.
            ExitConfirmationFragment exitConfirmation = new ExitConfirmationFragment();
            exitConfirmation.setCancelable(false);
            exitConfirmation.setOnExit(new ExitConfirmationFragment.OnExit() {
                @Override
                public void onExit() {
                    finish();
                }
            });
            exitConfirmation.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Asks the API for ads. On success they are stored under PaperKey.ADS before LoadAds is
     * posted, so subscribers reading Paper after the event find the new data.
     */
    public void getAds() {
        App.getAPIHelper().getAds(new BaseAPIHelper.OnRequestComplete<Ads>() {
            @Override
            public void onSuccess(Ads object) {
                Paper.book().write(PaperKey.ADS, object);
                App.getEventBus().post(new LoadAds());
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
            }
        });
    }
}
