/*
 * Hosts the app's preference screen and copies each changed preference into static fields on
 * BaseVideoActivity. Changes that alter layout, sleep mode or orientation set the static
 * settingsChanged flag. When the activity is destroyed with that flag set, it relaunches the app's
 * launch intent with FLAG_ACTIVITY_CLEAR_TOP. SettingsFragment loads the preference XML, asks
 * FbAdsManager to show an interstitial, and wires the change and click listeners. Share, rate and
 * privacy entries open outside activities through intents.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.other;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

import app.video.FbAdsManager;
import app.playlist.browse.BaseVideoActivity;
import app.playlist.browse.SettingsAdLoadedCallback;

public class Setting_Screen extends PreferenceActivity {

    /**
     * Static, so it stays set across activity instances until something resets it, and onDestroy
     * reads it to decide on a relaunch.
     */
    public static boolean settingsChanged = false;

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (settingsChanged) {
            // Builds the package's own launcher intent, so the app restarts at its entry screen
            // and the new settings apply there.
            Intent launch = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext()
                            .getPackageName());
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launch);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Styles the action bar with a white background, black title and an up arrow. Any
        // exception is swallowed, so the screen keeps the default look if styling fails.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                // Looks up the platform's own action_bar_title view by name. If the view is not
                // found, the null result makes setTextColor throw, and the catch below handles it.
                TextView actionBarTitle = (TextView) findViewById(getResources().getIdentifier("action_bar_title", "id", "android"));
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                actionBarTitle.setTextColor(Color.BLACK);
            } catch (Exception e) {
            }
        }
        super.onCreate(savedInstanceState);

        // Puts the settings fragment in the window's content area, replacing whatever is there.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action bar's up arrow is treated as a back press.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static class SettingsFragment extends PreferenceFragment {
        public static final int NO_FLAGS = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);

            // The ad request is made each time the fragment is created, with
            // SettingsAdLoadedCallback.INSTANCE as its callback.
            FbAdsManager.getInstance().showFbInterstial(getContext(),SettingsAdLoadedCallback.INSTANCE);

            final String[] entries = getResources().getStringArray(R.array.entries_layout);
            ListPreference layoutPreference = (ListPreference) findPreference("layout");
            // The stored value is a numeric string used as an index into entries_layout. For
            // example, "2" shows entries[2] as the summary.
            layoutPreference.setSummary(entries[Integer.valueOf(layoutPreference.getValue())]);

            layoutPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The new value is parsed as an integer. It becomes both the grid column count
                    // and the summary index, so a value of 3 sets gridColumns to 3 and shows
                    // entries[3].
                    Integer value = Integer.valueOf(newValue.toString());
                    settingsChanged = true;
                    BaseVideoActivity.gridColumns =(value);
                    layoutPreference.setSummary(entries[value]);
                    // Returning true lets the preference save the new value.
                    return true;
                }
            });

            CheckBoxPreference sleepModeOff = (CheckBoxPreference) findPreference("sleep_mode_off");
            sleepModeOff.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    boolean value = (Boolean) newValue;

                    // The flag is raised only on a real change, so re-saving the current sleep
                    // setting does not force a relaunch.
                    if (BaseVideoActivity.keepScreenOn != value) {
                        settingsChanged = true;
                    }
                    BaseVideoActivity.keepScreenOn = value;
                    return true;
                }
            });
            CheckBoxPreference continousPlay = (CheckBoxPreference) findPreference("switch_to_next_video");
            continousPlay.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    Boolean value = (Boolean) newValue;

                    // This change does not set settingsChanged, so no relaunch follows from it
                    // alone.
                    BaseVideoActivity.continuousPlay = value;
                    return true;
                }
            });

            CheckBoxPreference portraitModeOff = (CheckBoxPreference) findPreference("portrait_mode_off");
            portraitModeOff.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    boolean value = (Boolean) newValue;

                    // The portrait lock raises settingsChanged only when it differs from the
                    // current static value.
                    if (BaseVideoActivity.lockPortrait != value) {
                        settingsChanged = true;
                    }
                    BaseVideoActivity.lockPortrait = value;
                    return true;
                }
            });
            CheckBoxPreference appPlayer = (CheckBoxPreference) findPreference("main_video_viewer");
            appPlayer.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    Boolean value = (Boolean) newValue;
                    // Like continuous play, this setting is copied straight into BaseVideoActivity
                    // without marking the settings as changed.
                    BaseVideoActivity.useAppPlayer = value;
                    return true;
                }
            });
            SpannableString spanString = new SpannableString(getString(R.string.settings_video_viewer_summary));
            // Colours the whole summary text white, from index 0 to its full length.
            spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanString.length(), NO_FLAGS);
            appPlayer.setSummary(spanString);

            Preference shareApp = findPreference("share_app");
            shareApp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.settings_share_app_summary));
                    // The shared text is a store details link built from this app's package name.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://market.android.com/details?id=" + getContext().getPackageName());
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.settings_share_app)));
                    // Returning false reports the click as unhandled, after the share chooser has
                    // already been started.
                    return false;
                }
            });

            Preference rateApp = findPreference("rate_app");
            rateApp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    String url = "https://market.android.com/details?id=" + getContext().getPackageName();
                    // Opens the store page for this package in whatever app handles the view
                    // intent.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    return false;
                }
            });
            // Privacy Help
            Preference privacyPolicy =  findPreference("Privacy_police");
            // Opens the privacy policy page through a view intent and returns false, like the
            // other link entries.
            privacyPolicy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    String url = "https://privacy.example/home";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    return false;
                }
            });
        }
    }
}
