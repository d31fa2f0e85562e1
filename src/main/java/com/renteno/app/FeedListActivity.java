/*
 * Shows a paged, swipe-refreshable list of feed posts, with one optional ad read from local Paper
 * storage. Pages are fetched by skip offset through loadFeeds: once from onCreate, then from the
 * adapter's next-page callback, a swipe refresh, or a PostUpload event received over the app event
 * bus. The flags isRequested and pageMaxLimitReached, together with the feedsRequest counter,
 * allow one request at a time, stop paging at the end and drop stale answers. Admins can delete a
 * post after confirming a dialog. The event-bus registration made in onCreate is undone in
 * onDestroy.
 */
package com.renteno.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.adapter.FeedAdapter;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.PaperKey;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.StringUtils;
import com.renteno.app.events.LoadAds;
import com.renteno.app.events.PostUpload;
import com.renteno.app.model.Ads;
import com.renteno.app.model.AdsDTO;
import com.renteno.app.model.Feed;
import com.renteno.app.model.FeedDTO;
import com.renteno.app.model.UserDTO;
import com.renteno.app.views.TextView;
import com.squareup.picasso.Picasso;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedListActivity extends BaseActivityTabMenu {
    /**
     * The list handed to the adapter; this class appends to it and clears it, then notifies the
     * adapter.
     */
    private List<Feed> feedList;
    /**
     * isRequested is true while the latest page request is outstanding; pageMaxLimitReached is
     * true once a page came back short or empty.
     */
    private boolean isRequested, pageMaxLimitReached;
    /**
     * Counts the page requests; an answer to one that a newer request replaced is dropped.
     */
    private int feedsRequest;
    private FeedAdapter feedAdapter;
    @BindView(R.id.rvFeed)
    RecyclerView rvFeed;
    @BindView(R.id.vRefresh)
    SwipeRefreshLayout vgRefresh;
    @BindView(R.id.tvAd)
    TextView tvAds;
    @BindView(R.id.ivAd)
    ImageView ivAd;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed);
        // Fills the @BindView fields, which every later line of onCreate uses.
        ButterKnife.bind(mActivity);
        setUpToolbar(true);
        // Registration lets onNewPostUploaded receive PostUpload events until onDestroy.
        App.getEventBus().register(this);
        // Setup to Toolbar
        setToolbarTitle(R.string.toolbar_title_feeds);

        vgRefresh.setColorSchemeResources(R.color.colorPrimary);
        vgRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is always hidden, because loadFeeds shows its own progress
                // dialog. A swipe while a request is running is ignored. Otherwise the list restarts
                // from skip 0.
                vgRefresh.setRefreshing(false);
                if (!isRequested) {
                    feedList.clear();
                    feedAdapter.notifyDataSetChanged();
                    pageMaxLimitReached = false;
                    loadFeeds(0, true);
                }
            }
        });

        pageMaxLimitReached = false;
        feedList = new ArrayList<>();
        tvAds.setSelected(true);
        feedAdapter = new FeedAdapter(feedList);
        feedAdapter.setListener(new FeedAdapter.Listener() {
            @Override
            public void onNextPageRequest(int skip) {
                // The adapter supplies the skip offset of the next page; nothing is fetched once
                // the end is reached.
                if (!pageMaxLimitReached) {
                    loadFeeds(skip, false);
                }
            }

            @Override
            public void onClickImage(String imageUrl, boolean isImage) {
                // A URL not flagged as an image opens the player; an image URL opens the image
                // viewer.
                if (!isImage) {
                    Intent intent = new Intent(mActivity, MyPlayerActivity.class);
                    intent.putExtra("VIDEO_URL", imageUrl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, ImageDetailActivity.class);
                    intent.putExtra("IMAGE_URL", imageUrl);
                    startActivity(intent);
                }
            }

            @Override
            public void onClickUserHeader(UserDTO userDTO) {
                Intent intent = new Intent(mActivity, MembersDetailsActivity.class);
                intent.putExtra("MEMBER_BASIC_DETAILS", userDTO);
                startActivity(intent);
            }

            @Override
            public void deleteFeed(Feed feed) {
                // Deletion is offered only to a stored admin user; for anyone else the tap does
                // nothing.
                if (PreferenceUtil.getUser() != null && PreferenceUtil.getUser().isAdmin()) {
                    AlertDialog.Builder builder;
                    // On Lollipop and later the dialog uses the Material alert theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(mActivity, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(mActivity);
                    }
                    builder.setTitle("Delete feed")
                            .setMessage("Are you sure you want to delete this feed?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The server delete runs only after the user confirms.
                                    proceedDelete(feed);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Do nothing
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });
        rvFeed.setLayoutManager(new LinearLayoutManager(mActivity));
        rvFeed.setAdapter(feedAdapter);
        loadFeeds(0, true);
        loadAds(new LoadAds());
    }

    private void loadAds(LoadAds loadAds) {
        // The ad area starts hidden, so it stays hidden when no ads are stored or none match.
        adLayout.setVisibility(View.GONE);
        if (Paper.book().contains(PaperKey.ADS)) {
            Ads ads = Paper.book().read(PaperKey.ADS);
            if (ads != null && ads.getAds() != null && ads.getAds().size() > 0) {
                AdsDTO homeScreen = null;
                for (AdsDTO item : ads.getAds()) {
                    // The first entry with screen number 2 and a true status wins; later matches
                    // are ignored.
                    if (item.getScreenNumber() == 2 && item.isStatus()) {
                        homeScreen = item;
                        break;
                    }
                }
                if (homeScreen != null) {
                    adLayout.setVisibility(View.VISIBLE);
                    // A "text" ad shows its content as text. Any other type treats the content as
                    // an image URL loaded by Picasso, and empty content hides the ad area.
                    if (homeScreen.getType().equals("text")) {
                        tvAds.setText(homeScreen.getContent());
                        tvAds.setVisibility(View.VISIBLE);
                        ivAd.setVisibility(View.GONE);
                    } else if (!StringUtils.isEmpty(homeScreen.getContent())) {
                        adLayout.setVisibility(View.VISIBLE);
                        tvAds.setVisibility(View.GONE);
                        ivAd.setVisibility(View.VISIBLE);
                        Picasso.with(mActivity).load(homeScreen.getContent()).into(ivAd);
                    } else {
                        adLayout.setVisibility(View.GONE);
                    }
                } else {
                    adLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void proceedDelete(final Feed feed) {
        showProgressDialog();
        App.getAPIHelper().deleteFeed(feed, new BaseAPIHelper.OnRequestComplete<Object>() {
            @Override
            public void onSuccess(Object object) {
                dismissProgressDialog();
                // The post leaves the list only when the server answers with a non-null result; on
                // failure the dialog closes and the list is unchanged.
                if (object != null && feedAdapter != null) {
                    feedAdapter.deleteFeed(feed);
                }
            }

            @Override
            public void onFailure(String error, int statusCode) {
                dismissProgressDialog();
            }
        });
    }

    private void loadFeeds(int skip, final boolean showProgress) {
        // Only one request runs at a time, and both callbacks of the latest request reset
        // isRequested. Once the end is reached, no page is fetched until a refresh or a new post
        // clears the flag.
        if (!isRequested && !pageMaxLimitReached) {
            isRequested = true;
            // The id captured here identifies this request. For example, if request 1 is running
            // when a new post resets the flags and starts request 2, request 1's answer finds 1 !=
            // 2 and is dropped.
            final int request = ++feedsRequest;
            // A progress dialog is shown only for the first load and for a swipe refresh.
            if (showProgress) {
                showProgressDialog();
            }
            App.getAPIHelper().getFeeds(skip, new BaseAPIHelper.OnRequestComplete<FeedDTO>() {
                @Override
                public void onSuccess(FeedDTO object) {
                    // The dialog is dismissed before the staleness check, so it never stays up for
                    // a dropped answer.
                    if (showProgress) {
                        dismissProgressDialog();
                    }
                    if (request != feedsRequest) {
                        return;
                    }
                    isRequested = false;
                    if (object != null && object.getRecords() != null && object.getRecords().size() > 0) {
                        // A page size of 10 is assumed. With 7 records, 7 % 10 != 0 marks the end.
                        // With 10 or 20 records, paging continues, and a later empty answer sets
                        // the end flag.
                        pageMaxLimitReached = object.getRecords().size() % 10 != 0;
                        feedList.addAll(object.getRecords());
                        feedAdapter.notifyDataSetChanged();
                    } else {
                        pageMaxLimitReached = true;
                    }
                }

                @Override
                public void onFailure(String error, int statusCode) {
                    if (showProgress) {
                        dismissProgressDialog();
                    }
                    // Only the latest request's failure clears the flag, and the end flag is left
                    // alone, so a later scroll can retry the same page.
                    if (request == feedsRequest) {
                        isRequested = false;
                    }
                }
            });
        }
    }

    @OnClick(R.id.floatingActionButton)
    public void onClickFloatingActionButton() {
        Intent intent = new Intent(mActivity, FeedPostActivity.class);
        // A post made on that screen comes back to this list as a PostUpload event.
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPostUploaded(PostUpload postUpload) {
        // Both flags are cleared first so the reload from the first page is never blocked, even by
        // a request still in flight, whose answer is then dropped. No progress dialog is shown.
        pageMaxLimitReached = false;
        isRequested = false;
        feedList.clear();
        feedAdapter.notifyDataSetChanged();
        loadFeeds(0, false);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the activity is destroyed stops events from reaching it afterwards.
        App.getEventBus().unregister(this);
        super.onDestroy();
    }
}
