/*
 * Shows the ads fetched from the API, caching each non-empty result in Paper storage under
 * PaperKey.ADS, and opens AddAdsDialog to create or edit an ad. The fragment listens on the app
 * event bus while its view exists, so an OpenDialogAdsPost event has the same effect as a tap on
 * the fab. Before the dialog opens, the ad is stored as the current ad in PreferenceUtil: the
 * tapped ad when editing, or a fresh one with FRESHID when creating. A post from the dialog
 * reloads the whole list through getAds, which builds a new adapter.
 */
package com.renteno.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renteno.app.R;
import com.renteno.app.adapter.AdsAdapter;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.AppConstants;
import com.renteno.app.config.Logger;
import com.renteno.app.config.PaperKey;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.dialog.AddAdsDialog;
import com.renteno.app.events.OpenDialogAdsPost;
import com.renteno.app.model.Ads;
import com.renteno.app.model.AdsDTO;

import io.paperdb.Paper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdsManagementFragment extends BaseFragment {
    /**
     * A new adapter is built on every successful non-empty load; the field stays null until the
     * first one, and the status-toggle callback uses whichever instance is current.
     */
    private AdsAdapter adsAdapter;

    @BindView(R.id.emptyPanel)
    RelativeLayout rlEmptyPanel;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ads;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so the subscription lasts as long as the view.
        App.getEventBus().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getAds();

    }

    /**
     * Runs on the main thread whatever thread posted the event, because it opens a dialog through
     * onClickUploadButton.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventForOpenDialog(OpenDialogAdsPost openDialogAdsPost) {
        onClickUploadButton();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        App.getEventBus().unregister(this);
    }

    /**
     * Fetches all ads. On a non-empty result it caches them, shows the list and builds a new
     * adapter. Otherwise it shows the empty panel. A failure is only logged, so the views keep
     * their previous state.
     */
    private void getAds() {
        App.getAPIHelper().getAds(new BaseAPIHelper.OnRequestComplete<Ads>() {

            @Override
            public void onSuccess(Ads object) {

                if (object != null && object.getAds() != null && object.getAds().size() > 0) {
                    Paper.book().write(PaperKey.ADS,object);

                    recyclerView.setVisibility(View.VISIBLE);
                    rlEmptyPanel.setVisibility(View.GONE);
                    adsAdapter = new AdsAdapter(object.getAds(), new AdsAdapter.Listener() {
                        @Override
                        public void onClickItem(final AdsDTO adsDTO) {
                            PreferenceUtil.setCurrentAds(adsDTO);
                            final AddAdsDialog addAdsDialog = new AddAdsDialog();
                            addAdsDialog.setListener(new AddAdsDialog.Listener() {
                                @Override
                                public void onCancelClick() {
                                    addAdsDialog.dismiss();
                                }

                                @Override
                                public void onPostClick(final AdsDTO adsDTO) {
                                    addAdsDialog.dismiss();


                                    // A full reload after a post rebuilds the adapter from the
                                    // list the server returns.
                                    getAds();
                                }
                            });
                            showDialog(addAdsDialog);

                        }

                        @Override
                        public void enableDisable(final AdsDTO adsDTO) {
                            adsDTO.setStatus(!adsDTO.isStatus());
                            App.getAPIHelper().postAds(adsDTO, new BaseAPIHelper.OnRequestComplete() {
                                @Override
                                public void onSuccess(Object object) {
                                    // This call refreshes only the Paper cache. The visible row is
                                    // updated in place by changeStatus below, not by rebuilding
                                    // the adapter.
                                    getLatestAdsList();
                                    if(adsDTO.isStatus())
                                        ToastUtils.showToast(getActivity(),"Ads activated");
                                    else
                                        ToastUtils.showToast(getActivity(),"Ads de-activated");
                                    adsAdapter.changeStatus(adsDTO);
                                }

                                @Override
                                public void onFailure(String errorMessage, int errorCode) {
                                    // The flag goes back, so the next tap asks for the same change.
                                    adsDTO.setStatus(!adsDTO.isStatus());
                                    ToastUtils.showToast(getActivity(),"Unable to change status, try again");

                                }
                            });
                        }
                    });
                    recyclerView.setAdapter(adsAdapter);

                } else {
                    recyclerView.setVisibility(View.GONE);
                    rlEmptyPanel.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                Logger.warn("Error" + errorMessage);
            }
        });


    }

    /**
     * Makes the same request as getAds but touches no views: a non-empty result only overwrites
     * the cached ads, and a failure is ignored.
     */
    private void getLatestAdsList() {
        App.getAPIHelper().getAds(new BaseAPIHelper.OnRequestComplete<Ads>() {
            @Override
            public void onSuccess(Ads ads) {
                if (ads != null && ads.getAds() != null && ads.getAds().size() > 0) {
                    Paper.book().write(PaperKey.ADS,ads);

                }
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
            }
        });
    }

    @OnClick(R.id.fab)
    public void onClickUploadButton() {
        AdsDTO ads = new AdsDTO();
        // FRESHID separates this path from editing, where the ad keeps its own id.
        ads.setId(AppConstants.FRESHID);
        PreferenceUtil.setCurrentAds(ads);
        final AddAdsDialog addAdsDialog = new AddAdsDialog();
        addAdsDialog.setListener(new AddAdsDialog.Listener() {
            @Override
            public void onCancelClick() {
                addAdsDialog.dismiss();
            }

            @Override
            public void onPostClick(AdsDTO adsDTO) {
                addAdsDialog.dismiss();

                getAds();
            }
        });
        showDialog(addAdsDialog);

    }

}
