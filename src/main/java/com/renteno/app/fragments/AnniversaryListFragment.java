/*
 * Lists members with anniversaries, loaded through getAllAnniversary. Tapping a member opens
 * MembersDetailsActivity with that member under the MEMBER_ANNIVERSARY_DETAILS extra. The adapter
 * is bound to membersList itself, so results are appended to that list and the adapter is then
 * told the data changed. The only request is made from onViewCreated, with skip 0 and limit 100.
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
import com.renteno.app.adapter.AnniversaryAdapter;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.ConnectivityUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.model.MembersList;
import com.renteno.app.model.UserDTO;

import java.util.ArrayList;

public class AnniversaryListFragment extends BaseFragment {
    @BindView(R.id.rvAnniversary)
    RecyclerView rvAnniversary;

    /**
     * Shared with the adapter; it is only appended to here and never cleared.
     */
    private ArrayList<UserDTO> membersList;
    private AnniversaryAdapter mAnniversaryAdapter;
    /**
     * Once true, requestMembers returns without sending a request.
     */
    private boolean reachedMaxLimit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_anniversary;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvAnniversary.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAnniversary.setHasFixedSize(true);
        rvAnniversary.setLayoutManager(new LinearLayoutManager(getActivity()));
        membersList = new ArrayList<>();
        mAnniversaryAdapter = new AnniversaryAdapter(membersList, new AnniversaryAdapter.CallBack() {
            @Override
            public void onClickAnniversary(UserDTO member) {
                Intent intent = new Intent(getActivity(), MembersDetailsActivity.class);
                intent.putExtra("MEMBER_ANNIVERSARY_DETAILS", member);
                startActivity(intent);
            }
        });
        rvAnniversary.setAdapter(mAnniversaryAdapter);
        requestMembers(0, 100);
    }

    /**
     * Does nothing when offline or once reachedMaxLimit is set. Otherwise it shows the progress
     * dialog, which both callbacks dismiss. A null or empty result leaves the list and the flag
     * unchanged.
     */
    private void requestMembers(int skip, int limit) {
        if (ConnectivityUtil.isConnected()) {
            if (reachedMaxLimit) {
                return;
            }
            showProgressDialog();
            App.getAPIHelper().getAllAnniversary(skip, limit, new BaseAPIHelper.OnRequestComplete<MembersList>() {
                @Override
                public void onSuccess(MembersList object) {
                    dismissProgressDialog();
                    if (object != null && object.getRecords() != null && object.getRecords().size() > 0) {
                        for (UserDTO memeber : object.getRecords()) {
                            membersList.add(memeber);
                        }
                        // The flag turns on for any page size other than 10. A page of 10 records
                        // leaves it false, while 7 records, or a full 100 under the limit used
                        // here, sets it.
                        reachedMaxLimit = object.getRecords().size() != 10;
                        mAnniversaryAdapter.notifyDataSetChanged();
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
