/*
 * Shows a paged, searchable directory of members in a list and opens a member's detail screen on
 * tap. Pages of 20 are fetched by requestMembers, starting at onCreate and continuing whenever the
 * adapter asks for the next page. A search swaps the displayed list for the search results and
 * keeps the paged list in membersListTemp. Back restores the paged list before it lets the screen
 * close.
 */
package com.renteno.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.adapter.MemberAdapter;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.config.ConnectivityUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.model.MembersList;
import com.renteno.app.model.UserDTO;
import com.renteno.app.views.EditText;
import com.renteno.app.views.TextView;

import java.util.ArrayList;

public class MembersActivity extends BaseActivityTabMenu {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvMembers)
    RecyclerView rvMembers;
    @BindView(R.id.tvCount)
    TextView tvCount;

    /**
     * The list the adapter shows. The adapter holds this same instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<UserDTO> membersList;
    /**
     * A copy of the paged list kept while search results are shown. Non-empty means search mode is
     * active, which blocks paging and makes back restore the list.
     */
    private ArrayList<UserDTO> membersListTemp;
    private MemberAdapter memberAdapter;

    /**
     * Becomes true once a page comes back with fewer than limit records. After that,
     * requestMembers does nothing.
     */
    private boolean reachedMaxLimit;
    private final int limit = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);
        ButterKnife.bind(mActivity);

        setUpToolbar(true);
        setToolbarTitle(R.string.label_memebers_directory);

        rvMembers.setHasFixedSize(true);
        rvMembers.setLayoutManager(new LinearLayoutManager(mActivity));

        membersList = new ArrayList<>();
        membersListTemp = new ArrayList<>();
        memberAdapter = new MemberAdapter(membersList, new MemberAdapter.CallBack() {
            @Override
            public void onClickMember(UserDTO selectedMember) {
                Intent i = new Intent(mActivity, MembersDetailsActivity.class);
                i.putExtra("MEMBER_BASIC_DETAILS", selectedMember);
                startActivity(i);
            }

            @Override
            public void onNextPageRequest(int nextSkip) {
                if (!reachedMaxLimit && membersListTemp.isEmpty()) {
                    requestMembers(nextSkip, limit, true);
                }
            }
        });
        rvMembers.setAdapter(memberAdapter);
        requestMembers(0, limit, true);
    }

    private void requestMembers(int skip, final int limit, final boolean showProgressBar) {
        // Offline or past the last page, the call returns before any progress dialog is shown, so
        // the user gets no message.
        if (!ConnectivityUtil.isConnected() || reachedMaxLimit) {
            return;
        }

        if (showProgressBar) {
            showProgressDialog();
        }

        App.getAPIHelper().getAllMembers(skip, limit, new BaseAPIHelper.OnRequestComplete<MembersList>() {
            @Override
            public void onSuccess(MembersList object) {
                if (showProgressBar) {
                    dismissProgressDialog();
                }
                // A null or empty response leaves the list and reachedMaxLimit unchanged, so an
                // empty page does not mark the end.
                if (object != null && object.getRecords() != null && object.getRecords().size() > 0) {
                    tvCount.setText(String.valueOf(object.getTotalRecordsCount()));
                    membersList.addAll(object.getRecords());
                    // With limit 20, a page of 20 records means more may follow. A page of 7 marks
                    // the last page.
                    if (object.getRecords().size() != limit) {
                        reachedMaxLimit = true;
                    } else {
                        reachedMaxLimit = false;
                    }
                    memberAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                if (showProgressBar) {
                    dismissProgressDialog();
                    // The error is shown only together with the progress dialog. Both callers here
                    // pass true.
                    SnackbarUtils.showSnackBar(mActivity, errorMessage);
                }
            }
        });
    }

    @OnClick(R.id.btnSearch)
    public void onClickSearchButton() {
        String searchInput = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchInput)) {
            SnackbarUtils.showSnackBar(mActivity, "Please enter search keyword");
            return;
        }

        App.getAPIHelper().searchMembers(searchInput, new BaseAPIHelper.OnRequestComplete<MembersList>() {
            @Override
            public void onSuccess(MembersList object) {
                if (object != null && object.getRecords() != null && object.getRecords().size() > 0) {
                    tvCount.setText(String.valueOf(object.getTotalRecordsCount()));
                    CommonUtils.hideKeyboard(etSearch);
                    // Keep the original list only once, so back restores it after repeated searches
                    if (membersListTemp.isEmpty()) {
                        membersListTemp.addAll(membersList);
                    }
                    membersList.clear();
                    membersList.addAll(object.getRecords());
                    memberAdapter.notifyDataSetChanged();
                } else {
                    CommonUtils.hideKeyboard(etSearch);
                    etSearch.setText("");
                    SnackbarUtils.showSnackBar(mActivity, "No records found for this keyword");
                }
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                CommonUtils.hideKeyboard(etSearch);
                SnackbarUtils.showSnackBar(mActivity, "Something went wrong, please try again later");
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (membersListTemp != null) {
            if (membersListTemp.size() > 0) {
                membersList.clear();
                membersList.addAll(membersListTemp);
                membersListTemp.clear();
                // The count becomes the number of loaded rows, not the server total shown earlier.
                // For example, 40 loaded of 130 shows 40.
                tvCount.setText(String.valueOf(membersList.size()));
                if (memberAdapter != null) {
                    memberAdapter.notifyDataSetChanged();
                }
            } else {
                // The screen closes only when no search results are displayed.
                super.onBackPressed();
            }
        }
    }
}
