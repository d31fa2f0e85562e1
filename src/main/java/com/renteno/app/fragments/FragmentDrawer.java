/*
 * Builds the navigation drawer: a header with the stored user's name, id and avatar, and a
 * RecyclerView menu whose clicks go to a host-supplied DrawerMenuClickListener. The user is read
 * from PreferenceUtil in onCreateView; onViewCreated then loads the avatar and calls initDrawer,
 * which builds the menu list and adapter. updateMenuItem and the adapter callback share that list
 * and move the highlight to the chosen group. While the view exists the fragment is on the app
 * event bus, so ProfilePic events swap the avatar. The host must call setDrawerMenuClickListener
 * before any menu item is chosen.
 */
package com.renteno.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.R;
import com.renteno.app.adapter.DrawerAdapter;
import com.renteno.app.config.App;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.StringUtils;
import com.renteno.app.events.ProfilePic;
import com.renteno.app.model.DrawerMenu;
import com.renteno.app.model.UserDTO;
import com.renteno.app.views.TextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentDrawer extends Fragment {

    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.drawer_user_profile_icon)
    CircleImageView circleImageView;
    @BindView(R.id.drawer_name_textview)
    TextView tvDrawerUserName;

    /**
     * Snapshot of the stored user taken in onCreateView; initDrawer reads the name, id and avatar
     * URL from it, so it must be non-null by then.
     */
    private UserDTO userDTO=null;

    /**
     * Rebuilt by each initDrawer call; both selection paths loop over it to move the highlight.
     */
    private ArrayList<DrawerMenu> drawerMenus;
    private DrawerAdapter drawerAdapter;
    /**
     * Receives menu and profile clicks; onClickProfileLayout does nothing while this is null.
     */
    private DrawerMenuClickListener drawerMenuClickListener;

    public void setDrawerMenuClickListener(DrawerMenuClickListener drawerMenuClickListener) {
        this.drawerMenuClickListener = drawerMenuClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This acts on the host activity's window, not just the drawer: with ADJUST_NOTHING the
        // window is neither resized nor panned when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        // Binding must come before the views are used here and in onViewCreated; it fills rvMenu,
        // circleImageView and tvDrawerUserName and wires the profile click.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. While registered, ProfilePic events replace
        // the avatar.
        App.getEventBus().register(this);
        userDTO= PreferenceUtil.getUser();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        App.getEventBus().unregister(this);
    }

    /**
     * Selects an item from code rather than from a tap. Every item whose group name equals
     * selectedItem's is marked selected and all others are cleared, so items that share a group
     * name highlight together. The listener gets position 0 whatever the item's place in the list,
     * then the drawer closes and the adapter redraws. Needs initDrawer to have run.
     */
    public void updateMenuItem(DrawerMenu selectedItem) {
        for (DrawerMenu menuItem : drawerMenus) {
            menuItem.setSelected(menuItem.getGroupName().equals(selectedItem.getGroupName()));
        }
        drawerMenuClickListener.onDrawerMenuClick(0, selectedItem);
        drawerMenuClickListener.closeDrawer();
        drawerAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread, where Picasso's into() must be called; the default avatar
     * shows while loading and replaces the image if the load fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProfilePic(ProfilePic profilePic) {
        if (profilePic != null) {
            Picasso.with(getActivity()).load(profilePic.getUrl())
                    .placeholder(R.mipmap.ic_avatar_default)
                    .error(R.mipmap.ic_avatar_default)
                    .into(circleImageView);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the current stored user's avatar, skipped when there is no user or the URL is
        // empty; with no error image set, a failed load leaves the placeholder showing.
        if(PreferenceUtil.getUser()!=null && !StringUtils.isEmpty(PreferenceUtil.getUser().getProfilePic())) {
            Picasso.with(App.getAppContext()).load(PreferenceUtil.getUser().getProfilePic()).
                    placeholder(R.mipmap.ic_avatar_default).into(circleImageView);
        }
        // Runs after the request above; initDrawer issues its own request for the same image view,
        // and Picasso cancels a pending request when a new one targets that view.
        initDrawer();
    }


    public void initDrawer(){
        // Two-line label: a full name "X" and id 17 give "X", a line break, then "(17)".
        tvDrawerUserName.setText(userDTO.getFullName()+"\n"+"("+userDTO.getUserId()+")");

        if (userDTO.getProfilePic() != null && !userDTO.getProfilePic().isEmpty()) {
            Picasso.with(getActivity()).load(userDTO.getProfilePic())
                    .placeholder(R.mipmap.ic_avatar_default)
                    .error(R.mipmap.ic_avatar_default)
                    .into(circleImageView);
        }

        // A fresh list on each call, so calling initDrawer again resets the selection to Home, the
        // only item created selected.
        drawerMenus = new ArrayList<>();
        drawerMenus.add(new DrawerMenu(getString(R.string.drawer_home), DrawerMenu.Tag.HOME, true));
        drawerMenus.add(new DrawerMenu(getString(R.string.ndw), DrawerMenu.Tag.NDW, false));

        drawerMenus.add(new DrawerMenu(getString(R.string.drawer_committee), DrawerMenu.Tag.COMMITTEE, false));
        drawerMenus.add(new DrawerMenu(getString(R.string.drawer_trustee), DrawerMenu.Tag.TRUSTEE, false));
        drawerMenus.add(new DrawerMenu(getString(R.string.drawer_chairman), DrawerMenu.Tag.CHAIRMAN, false));
        drawerMenus.add(new DrawerMenu(getString(R.string.drawer_change_password), DrawerMenu.Tag.CHANGE_PASSWORD, false));
        drawerMenus.add(new DrawerMenu(getString(R.string.drawer_my_business), DrawerMenu.Tag.MY_BUSINESS, false));

        // The admin check uses the live stored user, not the userDTO snapshot; admins get two
        // extra items, ten entries instead of eight, with Logout last either way.
        if(PreferenceUtil.getUser()!=null && PreferenceUtil.getUser().isAdmin()){
            drawerMenus.add(new DrawerMenu(getString(R.string.drawer_manage_ads), DrawerMenu.Tag.MANAGE_ADS, false));
            drawerMenus.add(new DrawerMenu(getString(R.string.drawer_reports), DrawerMenu.Tag.REQUEST_REPORTS, false));
        }

        drawerMenus.add(new DrawerMenu(getString(R.string.drawer_logout), DrawerMenu.Tag.LOGOUT, false));

        // Tap path: the same group-name rule as updateMenuItem, but the tapped position is passed
        // to the listener.
        drawerAdapter = new DrawerAdapter(drawerMenus, new DrawerAdapter.OnMenuClick() {
            @Override
            public void menuSelected(int position, DrawerMenu menu) {
                for (DrawerMenu menuItem : drawerMenus) {
                    menuItem.setSelected(menuItem.getGroupName().equals(menu.getGroupName()));
                }
                drawerMenuClickListener.onDrawerMenuClick(position, menu);
                drawerMenuClickListener.closeDrawer();
                drawerAdapter.notifyDataSetChanged();
            }
        });
        rvMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMenu.setAdapter(drawerAdapter);
    }

    @OnClick(R.id.ll_profile)
    public void onClickProfileLayout() {
        // With no listener set, taps on the profile header are ignored.
        if (drawerMenuClickListener != null) {
            drawerMenuClickListener.onClickProfile();
            drawerMenuClickListener.closeDrawer();
        }
    }

    /**
     * Host callbacks; each menu selection and the profile tap are followed by closeDrawer.
     */
    public interface DrawerMenuClickListener {
        void onDrawerMenuClick(int position, DrawerMenu menu);

        void onClickProfile();

        void closeDrawer();
    }



}
