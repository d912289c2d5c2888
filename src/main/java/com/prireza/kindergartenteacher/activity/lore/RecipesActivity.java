/*
 * Shows the school's recipes as five weekday tabs. Setup configures a toolbar whose navigation
 * returns to MainActivity, registers this activity with LoreModel, and posts a first load with the
 * spinner shown; pulling reloads. A successful response builds one RecipesFragment per day,
 * selects and highlights a tab chosen by TimeHelper.getWeek, and then disables refresh.
 */
package com.prireza.kindergartenteacher.activity.lore;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.adapter.CoursePagerAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.bean.RecipesData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.helper.TimeHelper;
import com.prireza.kindergartenteacher.model.LoreModel;

import java.util.ArrayList;
import java.util.List;

public class RecipesActivity extends BaseActivity implements ResultCallback<BaseData<RecipesData>> {

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.tab_recipes_tl)
    protected TabLayout mTabLayout;
    @Bind(R.id.tab_recipes_vp)
    protected ViewPager mTabViewPager;
    @Bind(R.id.recipes_ll)
    protected LinearLayout mLinearLayout;
    @Bind(R.id.recipes_refresh)
    protected SwipeRefreshLayout mRefresh;

    private LoreModel mLore;

    /**
     * initTabLayout reads indices 0 to 4, so this must hold at least five entries before it runs.
     */
    private RecipesData[] mRecipesData;

    @Override
    public int setLayout() {
        return R.layout.activity_recipes;
    }

    @Override
    protected void initialized() {
        super.initialized();

        initToolbar();

        mLore = new LoreModel(getActivity());
        mLore.setResultCallbackListener(this);

        // Posting defers the spinner and first request until the current setup returns, so the
        // spinner is set on the laid-out view.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
                getData();
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    /**
     * Sends the open id and token from BaseApplication; the result arrives in onSuccess or onFail.
     */
    private void getData() {
        mLore.getSchoolRecipes(BaseApplication.getOpenId(), BaseApplication.getTokenId());
    }

    /**
     * Entries 0 to 4 go to Monday through Friday, each under the argument key "DATA" as a
     * Serializable.
     */
    private void initTabLayout() {
        mLinearLayout.setVisibility(View.VISIBLE);
        List<Fragment> fragments = new ArrayList<>();
        RecipesFragment Monday = new RecipesFragment();
        Bundle mondayBundle = new Bundle();
        mondayBundle.putSerializable("DATA", mRecipesData[0]);
        Monday.setArguments(mondayBundle);
        RecipesFragment Tuesday = new RecipesFragment();
        Bundle tuesdayBundle = new Bundle();
        tuesdayBundle.putSerializable("DATA", mRecipesData[1]);
        Tuesday.setArguments(tuesdayBundle);
        RecipesFragment Wednesday = new RecipesFragment();
        Bundle wednesdayBundle = new Bundle();
        wednesdayBundle.putSerializable("DATA", mRecipesData[2]);
        Wednesday.setArguments(wednesdayBundle);
        RecipesFragment Thursday = new RecipesFragment();
        Bundle thursdayBundle = new Bundle();
        thursdayBundle.putSerializable("DATA", mRecipesData[3]);
        Thursday.setArguments(thursdayBundle);
        RecipesFragment Friday = new RecipesFragment();
        Bundle fridayBundle = new Bundle();
        fridayBundle.putSerializable("DATA", mRecipesData[4]);
        Friday.setArguments(fridayBundle);

        fragments.add(Monday);
        fragments.add(Tuesday);
        fragments.add(Wednesday);
        fragments.add(Thursday);
        fragments.add(Friday);

        CoursePagerAdapter tabAdapater = new CoursePagerAdapter(getSupportFragmentManager(), fragments);
        mTabViewPager.setAdapter(tabAdapater);
        mTabLayout.setupWithViewPager(mTabViewPager);

        // A single red 15-size label becomes the custom view of whichever tab is selected below.
        TextView tabText = new TextView(getActivity());
        tabText.setTextSize(15.0F);
        tabText.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_red));

        // The value 2 selects tab 0 and the values 3 to 5 select tabs 1 to 3; the values 1, 6 and
        // 7 select tab 4. Example: 4 selects tab 2 labelled wednesday_1. Any other value leaves
        // the pager's default tab with no custom label.
        int week = TimeHelper.getWeek();
        switch (week) {
            case 1:
                mTabLayout.getTabAt(4).select();
                tabText.setText(getString(R.string.friday_1));
                mTabLayout.getTabAt(4).setCustomView(tabText);
                break;
            case 2:
                mTabLayout.getTabAt(0).select();
                tabText.setText(getString(R.string.monday_1));
                mTabLayout.getTabAt(0).setCustomView(tabText);
                break;
            case 3:
                mTabLayout.getTabAt(1).select();
                tabText.setText(getString(R.string.tuesday_1));
                mTabLayout.getTabAt(1).setCustomView(tabText);
                break;
            case 4:
                mTabLayout.getTabAt(2).select();
                tabText.setText(getString(R.string.wednesday_1));
                mTabLayout.getTabAt(2).setCustomView(tabText);
                break;
            case 5:
                mTabLayout.getTabAt(3).select();
                tabText.setText(getString(R.string.thursday_1));
                mTabLayout.getTabAt(3).setCustomView(tabText);
                break;
            case 6:
                mTabLayout.getTabAt(4).select();
                tabText.setText(getString(R.string.friday_1));
                mTabLayout.getTabAt(4).setCustomView(tabText);
                break;
            case 7:
                mTabLayout.getTabAt(4).select();
                tabText.setText(getString(R.string.friday_1));
                mTabLayout.getTabAt(4).setCustomView(tabText);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event returns to MainActivity; repeats from a held key skip the
        // restart but still reach super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                Intent inetnt = new Intent(this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.recipe));
        setSupportActionBar(mToolbar);
        // The up arrow leads to the click listener below, which replaces this screen with
        // MainActivity the same way the back key does.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt = new Intent(RecipesActivity.this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        });
    }

    /**
     * An empty response is replaced by seven references to one blank RecipesData, so all five tabs
     * show the same empty data. Refresh is disabled after the first successful load.
     */
    @Override
    public void onSuccess(BaseData<RecipesData> data) {
        if (data.getData().length > 0) {
            mRecipesData = data.getData();
        } else {
            RecipesData recipesData = new RecipesData();
            RecipesData[] recipesDatas = {recipesData, recipesData, recipesData, recipesData, recipesData, recipesData, recipesData};
            mRecipesData = recipesDatas;
        }
        initTabLayout();
        mRefresh.setRefreshing(false);
        mRefresh.setEnabled(false);
    }

    /**
     * Refresh stays enabled here, so after a failure the user can pull to try again.
     */
    @Override
    public void onFail(BaseData<RecipesData> data) {
        mRefresh.setRefreshing(false);
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }
}
