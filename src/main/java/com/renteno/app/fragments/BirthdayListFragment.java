/*
 * Lists members with birthdays, loaded through getAllBirthday. Tapping a member opens
 * MembersDetailsActivity with that member under the MEMBER_BIRTHDAY_DETAILS extra. The adapter
 * works on membersList itself, so each result is appended there before notifyDataSetChanged. The
 * only request comes from onViewCreated, with skip 0 and limit 100.
 */
package com.renteno.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renteno.app.MembersDetailsActivity;
import com.renteno.app.R;
import com.renteno.app.adapter.BirthdayAdapter;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.ConnectivityUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.model.MembersList;
import com.renteno.app.model.UserDTO;

import java.util.ArrayList;

public class BirthdayListFragment extends BaseFragment {

    @BindView(R.id.rvBirthday)
    RecyclerView rvBday;
    /**
     * The same list object the adapter reads; it is only appended to here and never cleared.
     */
    private ArrayList<UserDTO> membersList;
    private BirthdayAdapter mBirthdayAdapter;
    /**
     * Once set, every later requestMembers call returns without a network request.
     */
    private boolean reachedMaxLimit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_birthday;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvBday.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBday.setHasFixedSize(true);
        rvBday.setLayoutManager(new LinearLayoutManager(getActivity()));
        membersList = new ArrayList<>();
        mBirthdayAdapter = new BirthdayAdapter(membersList, new BirthdayAdapter.CallBack() {
            @Override
            public void onClickBirthday(UserDTO member) {
                Intent intent = new Intent(getActivity(), MembersDetailsActivity.class);
                intent.putExtra("MEMBER_BIRTHDAY_DETAILS", member);
                startActivity(intent);
            }
        });
        rvBday.setAdapter(mBirthdayAdapter);
        requestMembers(0, 100);
    }

    /**
     * Skips the request when offline or when reachedMaxLimit is true. The progress dialog shown
     * here is dismissed in both callbacks. A null or empty result changes neither the list nor the
     * flag.
     */
    private void requestMembers(int skip, int limit) {
        if (ConnectivityUtil.isConnected()) {
            if (reachedMaxLimit) {
                return;
            }
            showProgressDialog();
            App.getAPIHelper().getAllBirthday(skip, limit, new BaseAPIHelper.OnRequestComplete<MembersList>() {
                @Override
                public void onSuccess(MembersList object) {
                    dismissProgressDialog();
                    if (object != null && object.getRecords() != null && object.getRecords().size() > 0) {
                        membersList.addAll(object.getRecords());
                        // True for any page size except exactly 10. For example, 10 records keeps
                        // paging allowed, while 4 records, or 100 under this limit, stops it.
                        reachedMaxLimit = object.getRecords().size() != 10;
                        mBirthdayAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onFailure(String errorMessage, int errorCode) {
                    dismissProgressDialog();
                    SnackbarUtils.showSnackBar(getActivity(), errorMessage);
                }
            });
        }

    }

}
