/*
 * Hosts a three-step sign-up flow in a ViewPager with a step indicator above it. Each step is a
 * fragment, and the steps share the user record held in DataCache.userDTO. The page changes when a
 * step in the indicator is tapped or when a Pager event arrives on the event bus, so fragments can
 * move the flow without holding a reference to this activity. The bus registration made in
 * onCreate is removed in onDestroy.
 */
package com.renteno.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoualy.stepperindicator.StepperIndicator;
import com.renteno.app.config.App;
import com.renteno.app.events.Pager;
import com.renteno.app.fragments.SignUp1Fragment;
import com.renteno.app.fragments.SignUp2Fragment;
import com.renteno.app.fragments.SignUp3Fragment;
import com.renteno.app.model.UserDTO;
import com.renteno.app.pagerAdapter.SignUpPagerAdapter;
import com.renteno.app.utils.DataCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sign Up Screen
 */

public class SignUpActivity extends BaseActivityTabMenu {

	@BindView(R.id.mViewPager)
	ViewPager mViewPager;

	@BindView(R.id.stepIndicator)	StepperIndicator stepperIndicator;

	private AppCompatActivity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_signup);
		mActivity = this;
		ButterKnife.bind(mActivity);
		// Registered before the pages are created, so a Pager event sent by a fragment is
		// delivered to this activity.
		App.getEventBus().register(this);
		setUpToolbar(true);
		// Each sign-up starts from an empty record, not one left by an earlier sign-up.
		if (savedInstanceState == null) {
			DataCache.userDTO = new UserDTO();
		}
		loadData();


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getEventBus().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void changePage(Pager page) {
		if(mViewPager == null || page == null) return;
		mViewPager.setCurrentItem(page.getPosition());
	}

	/**
	 * The fragments are created in list order, which sets the page index that Pager positions and
	 * step numbers refer to.
	 */
	private void loadData() {
		List<Fragment> list = new ArrayList<>();
		list.add(new SignUp1Fragment());
		list.add(new SignUp2Fragment());
		list.add(new SignUp3Fragment());

		SignUpPagerAdapter signUpPagerAdapter = new SignUpPagerAdapter(list, getSupportFragmentManager());
		mViewPager.setAdapter(signUpPagerAdapter);

		// Tying the indicator to the pager keeps the highlighted step in step with the page shown.
		stepperIndicator.setViewPager(mViewPager);
		stepperIndicator.addOnStepClickListener(new StepperIndicator.OnStepClickListener() {
			@Override
			public void onStepClicked(int step) {
				mViewPager.setCurrentItem(step);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
}
