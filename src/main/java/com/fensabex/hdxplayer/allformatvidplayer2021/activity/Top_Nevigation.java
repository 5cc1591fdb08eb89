/*
 * Main screen that hosts a fragment container, a toolbar, two banner ad slots and a drawer menu of
 * six options. onCreate starts Player_Service, loads the banners and shows SortSpinnerFragment. It
 * then moves the single child of android.R.id.content into a new slidingRoot container along with
 * the inflated main_drawer_menu, and binds a toggle to the toolbar. Last, it fills the menu list
 * from the icon and title arrays and selects item 0. onItemSelected maps a menu position to a
 * fragment and a toolbar title, keeping currentFragment as the fragment that showFragment commits
 * into listcontainer_frame.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.other.Setting_Screen;
import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Service;

import j.b.b.a.a.e;
import app.search.BannerAdListener2;
import app.search.SearchFragment;
import app.navigation.actions.CategorySpinnerFragment;
import app.navigation.actions.SortSpinnerFragment;
import app.playlist.browse.PlaylistFragment;
import app.playlist.browse.VideoGridFragment;
import app.ads.AdsClient;
import app.video.AdsManager;
import app.ui.options.DrawableOptionItem;
import app.ui.options.OptionAdapter;
import app.ui.options.OptionItem;
import j.f.a.d;

import java.util.Arrays;

public class Top_Nevigation extends AppCompatActivity implements OptionAdapter.OptionSelectListener {
    public String[] screenTitles;
    public j.f.a.b slidingRootNav;
    public Toolbar toolbar;
    public Drawable[] screenIcons;
    /**
     * The last fragment set by replaceFragment or onCreate, which onItemSelected commits again
     * after each choice.
     */
    public Fragment currentFragment=null;
    @Override
    public void onItemSelected(int position) {
        // Position 3, for example, makes a PlaylistFragment current and titles the toolbar
        // "Favorite". Position 5 opens Setting_Screen without changing currentFragment, and any
        // position above 5 changes neither.
        if (position == 0) {
            replaceFragment(new SortSpinnerFragment());
            toolbar.setTitle("All Video");
        } else if (position == 1) {
            replaceFragment(new CategorySpinnerFragment());
            toolbar.setTitle("Folder");
        } else if (position == 2) {
            toolbar.setTitle("Last Watched");
            replaceFragment(new VideoGridFragment());
        } else if (position == 3) {
            replaceFragment(new PlaylistFragment());
            toolbar.setTitle("Favorite");
        }else if (position == 4) {
            replaceFragment(new SearchFragment());
            toolbar.setTitle("Search");
        } else if (position == 5){
            startActivity(new Intent(this, Setting_Screen.class));
            toolbar.setTitle("Settings");
        }
        // Stores 0 whatever position was chosen, and writes it synchronously through commit.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("PREF_LAST_OPSEN_PAGE", 0).commit();
        // For positions 0 to 4 this commits a second replace with the fragment just set. For
        // position 5 the previous fragment is shown again.
        showFragment(currentFragment);
        ((d) slidingRootNav).c();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_navigation);
        toolbar = findViewById(R.id.toolbar_nevagation);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("All Video");
        startService(new Intent(this, Player_Service.class));
        String fbBannerId = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("FBADSBANNER", "");
        RelativeLayout top_ads_container = findViewById(R.id.top_ads_container);
        // The top banner is loaded whether or not the connection check below passes. A missing
        // "FBADSBANNER" preference gives an empty id.
        AdView adView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_50);
        top_ads_container.addView(adView);
        adView.loadAd();
        if (AdsManager.checkInterNet(this)) {
            String googlebannerid = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("BANNER", "");
            final RelativeLayout adsview = findViewById(R.id.bottom_adsview);
            // AdsClient.instance is created here on first use and reused on later calls.
            if (AdsClient.instance == null) {
                AdsClient.instance = new AdsClient();
            }
            e adRequest = AdsClient.instance.getAdConfig();
            j.b.b.a.a.h_2 googleAdView = new j.b.b.a.a.h_2(this);
            googleAdView.setAdSize(j.b.b.a.a.f.f);
            googleAdView.setAdUnitId(googlebannerid);
            googleAdView.a(adRequest);
            adsview.addView(googleAdView);
            BannerAdListener2 bannerAdListener = new BannerAdListener2(this,adsview);
            googleAdView.setAdListener(bannerAdListener);
        }
        currentFragment=new SortSpinnerFragment();
        showFragment(currentFragment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // getActionBar returns the framework action bar, not the support one set above, and it is
        // hidden only when present.
        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.hide();
        }
// drawer navigation...
        Toolbar toolbar1 = findViewById(R.id.toolbar_nevagation);
        setSupportActionBar(toolbar1);
        j.f.a.c builder = new j.f.a.c(this);
        // With k false, the initial slidingRoot.b(false, 1.0F) call near the end never runs. l is
        // the value passed to setContentClickableWhenMenuOpened.
        builder.k = false;
        builder.l = false;
        builder.d = R.layout.main_drawer_menu; // This view will be inflated and used as a menu view
        builder.i = toolbar1;
        // Later code checks only whether the saved state is null, together with k.
        builder.m = savedInstanceState;
        if (builder.b == null) {
            builder.b = findViewById(android.R.id.content);
        }
        // Exactly one child is required because that child becomes the content of the new
        // container. Any other count throws with the srn_ex_bad_content_view text.
        if (builder.b.getChildCount() != 1) {
            throw new IllegalStateException(builder.a_4.getString(R.string.srn_ex_bad_content_view));
        }
        // Get root view and detach it from parent
        ViewGroup container = builder.b;
        View contentView = container.getChildAt(0);
        // The child must leave its parent before it can be added to slidingRoot, since addView
        // throws for a view that still has one.
        container.removeAllViews();
        // Create new sliding root and add content view to it
        final d slidingRoot = new d(builder.a_4);
        slidingRoot.setId(R.id.srn_root_layout);
        // An empty builder.e list selects the default pair built from 0.65F and builder.a(8).
        // Otherwise builder.e is used as given.
        slidingRoot.setRootTransformation(builder.e.isEmpty()
                ? new j.f.a.f.a(Arrays.<j.f.a.f.c>asList(
                new j.f.a.f.d(0.65F),
                new j.f.a.f.b(builder.a(8))))
                : new j.f.a.f.a(builder.e));
        slidingRoot.setMaxDragDistance(builder.h);
        slidingRoot.setGravity(builder.j_3);
        slidingRoot.setRootView(contentView);
        slidingRoot.setContentClickableWhenMenuOpened(builder.l);
        // Listeners collected on the builder are copied into slidingRoot's m and n lists.
        for (j.f.a.e.a lifecycleListener: builder.f) {
            slidingRoot.m.add(lifecycleListener);
        }
        for (j.f.a.e.b positionListener: builder.g) {
            slidingRoot.n.add(positionListener);
        }
        // Here c is unset and d holds main_drawer_menu, so the menu is inflated with slidingRoot
        // supplying its layout params but is not attached. It is added explicitly further down.
        if (builder.c == null) {
            // View for menu was not specified
            // But resource ID is defined, so just inflate it without adding to parent
            if (builder.d != 0) {
                builder.c = LayoutInflater.from(builder.a_4)
                        .inflate(builder.d, slidingRoot, false);
            }
            // Resource ID is not defined too
            else {
                // It means that we do not know what to add
                throw new IllegalStateException(builder.a_4.getString(R.string.srn_ex_no_menu_view));
            }
        }
        View menuView = builder.c;
        // builder.i is the toolbar, so this branch always runs in this activity.
        if (builder.i != null) {
            // Create DrawerToggle and bind it to slidingRoot
            j.f.a.g.a drawerAdapter = new j.f.a.g.a(builder.a_4);
            drawerAdapter.setAdaptee(slidingRoot);
            i.b.c.c drawerToggle = new i.b.c.c(builder.a_4,
                    drawerAdapter, builder.i, R.string.srn_drawer_open, R.string.srn_drawer_close);
            View startDrawer = drawerToggle.b.e(Gravity.START);
            boolean drawerOpened = startDrawer != null ? drawerToggle.b.n(startDrawer) : false;
            if (drawerOpened) {
                drawerToggle.e(1.0F);
            } else {
                drawerToggle.e(0.0F);
            }

            final DrawerArrowDrawable drawerArrowDrawable = drawerToggle.c;
            View startDrawerNow = drawerToggle.b.e(Gravity.START);
            final int res = (startDrawerNow != null ? drawerToggle.b.n(startDrawerNow) : false) ? drawerToggle.e : drawerToggle.d_3;
            // f is set after logging, so this toggle logs the warning at most once.
            if (!drawerToggle.f && !drawerToggle.a.b()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon"
                        + " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                drawerToggle.f = true;
            }
            drawerToggle.a.a(drawerArrowDrawable, res);
            // The same listener object is registered in both the m and n lists of slidingRoot.
            j.f.a.g.b listener = new j.f.a.g.b(drawerToggle, menuView);
            slidingRoot.m.add(listener);
            slidingRoot.n.add(listener);
        }
        j.f.a.g.c menuHolder = new j.f.a.g.c(builder.a_4);
        menuHolder.setMenuHost(slidingRoot);
        // Menu view is added to sliding root first
        slidingRoot.addView(builder.c);
        slidingRoot.addView(menuHolder);
        // Add content view to sliding root
        slidingRoot.addView(contentView);
        // slidingRoot now takes the place the content view had in the container.
        container.addView(slidingRoot);
        if (builder.m == null && builder.k) {
            slidingRoot.b(false, 1.0F);
        }
        slidingRoot.setMenuLocked(false);
        // Kept as j.f.a.b, and onItemSelected casts it back to d.
        slidingRootNav=slidingRoot;
        TypedArray types = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] resIcons = new Drawable[types.length()];
        for (int index = 0; index < types.length(); index++) {
            int id = types.getResourceId(index, 0);
            // getResourceId returns 0 for entries that are not resources, and those icons stay
            // null.
            if (id != 0) {
                resIcons[index] = ContextCompat.getDrawable(this, id);
            }
        }
        types.recycle();
        this.screenIcons = resIcons;
        this.screenTitles = getResources().getStringArray(R.array.ld_activityScreenTitles);

        // Both arrays need at least six entries, or createDrawerItem throws
        // ArrayIndexOutOfBoundsException for the missing position.
        OptionAdapter adapter = new OptionAdapter(Arrays.<OptionItem>asList(
                createDrawerItem(0),
                createDrawerItem(1),
                createDrawerItem(2),
                createDrawerItem(3),
                createDrawerItem(4),
                createDrawerItem(5)
          ));
        // Selections in the list reach onItemSelected through this activity.
        adapter.listener = this;

        RecyclerView list = findViewById(R.id.drawer_item_list);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);

        adapter.selectItem(0);
    }

    /**
     * Requires screenIcons and screenTitles to be loaded first. The icon can be null when its
     * array entry was not a resource.
     */
    public final OptionItem createDrawerItem(int position) {
        DrawableOptionItem item = new DrawableOptionItem(screenIcons[position], screenTitles[position]);
        item.normalTextColor = ContextCompat.getColor(this, R.color.textColorPrimary);
        item.selectedTint=ContextCompat.getColor(this, R.color.colorPrimary);
        item.selectedTextColor=ContextCompat.getColor(this, R.color.colorPrimary);
        return item;
    }

    public void showFragment(Fragment fragment){
        // A null fragment does nothing. replace removes whatever fragment is in
        // listcontainer_frame and adds this one, and commit schedules the change rather than
        // running it at once.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.listcontainer_frame, fragment);
            transaction.commit();
        }
    }
    /**
     * Same transaction as showFragment, but with no null check; the fragment becomes the current one.
     */
    public final void replaceFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.listcontainer_frame, fragment);
        transaction.commit();
    }
}
