/*
 * Home screen: BaseFragment gets the layout through getLayoutId. Once the view exists, the
 * fragment shows one advertisement from the Paper store and shows it again whenever a LoadAds
 * event arrives, until onDestroyView unregisters it. Each panel tap opens an activity, except the
 * business directory, which only shows a toast.
 */
package com.renteno.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renteno.app.BirthdayAndAnniversaryActivity;
import com.renteno.app.FeedListActivity;
import com.renteno.app.FeedbackActivity;
import com.renteno.app.HelpDeskActivity;
import com.renteno.app.MembersActivity;
import com.renteno.app.R;
import com.renteno.app.config.App;
import com.renteno.app.config.PaperKey;
import com.renteno.app.config.StringUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.events.LoadAds;
import com.renteno.app.model.Ads;
import com.renteno.app.model.AdsDTO;
import com.renteno.app.views.TextView;
import com.squareup.picasso.Picasso;

import io.paperdb.Paper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment{

    @BindView(R.id.ivAd)
    ImageView ivAd;

    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    @BindView(R.id.tvAd)
    TextView tvAds;


    /**
     * Empty public constructor, which Android needs to recreate the fragment.
     */
    public HomeFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after the views exist, so LoadAds events can safely refresh the ad slot.
        // Unregistered in onDestroyView, before the views go.
        App.getEventBus().register(this);
        tvAds.setSelected(true);

        // Called directly so the ad shows at once; the event argument is never read, so a fresh
        // LoadAds serves.
        loadAds(new LoadAds());
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        App.getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadAds(LoadAds loadAds){
        // Hidden up front, so a missing key, a null or empty list, or no matching ad leaves the
        // slot hidden.
        adLayout.setVisibility(View.GONE);
        AdsDTO homeAd=null;
        if(Paper.book().contains(PaperKey.ADS)){
            Ads ads = Paper.book().read(PaperKey.ADS);
            if(ads!=null && ads.getAds()!=null && ads.getAds().size()>0){
                for(AdsDTO item:ads.getAds()){
                        if(item.getScreenNumber()==1 && item.isStatus()){
                            homeAd=item;
                            break;
                        }
                    }

                if(homeAd!=null){
                    adLayout.setVisibility(View.VISIBLE);
                    if(homeAd.getType().equals("text")){
                        tvAds.setText(homeAd.getContent());
                        tvAds.setVisibility(View.VISIBLE);
                        ivAd.setVisibility(View.GONE);
                        // Returns early so the image branch below is skipped for text ads.
                        return;
                    }

                    // Empty content means there is no image to load, so the slot is hidden
                    // instead.
                    if(!StringUtils.isEmpty(homeAd.getContent())){
                        adLayout.setVisibility(View.VISIBLE);
                        tvAds.setVisibility(View.GONE);
                        ivAd.setVisibility(View.VISIBLE);
                        Picasso.with(getActivity()).load(homeAd.getContent()).into(ivAd);
                    }else {
                        adLayout.setVisibility(View.GONE);
                    }

                }else {
                    adLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    @OnClick(R.id.panelFeed)
    public void onClickFeed(){
        startActivity(new Intent(getActivity(), FeedListActivity.class));
    }

    @OnClick(R.id.btnMembers)
    public void onClickMembers(){
        startActivity(new Intent(getActivity(), MembersActivity.class));
    }

    @OnClick(R.id.panelBday)
    public void onClickBday(){
        startActivity(new Intent(getActivity(), BirthdayAndAnniversaryActivity.class));
    }

    @OnClick(R.id.panelBusinessDirectory)
    public void onClickBusinessDirectory(){
        ToastUtils.showToast(getActivity(),"Coming soon");
    }

    @OnClick(R.id.panelFeedback)
    public void onClickFeedBack(){
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    @OnClick(R.id.panelHelp)
    public void onClickHelpDesk(){
        startActivity(new Intent(getActivity(), HelpDeskActivity.class));
    }


}
