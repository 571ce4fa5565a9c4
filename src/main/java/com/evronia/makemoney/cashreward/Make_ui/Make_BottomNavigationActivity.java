/*
 * Hosts three fragments in one container and switches them from the bottom bar. Each tap builds a
 * fresh fragment and replaces whatever the container held, so no fragment state survives a switch.
 * The dashboard is loaded once when the activity is created.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evronia.makemoney.cashreward.Make_fragment.Make_DashboardFragment;
import com.evronia.makemoney.cashreward.Make_fragment.Make_DownloadFragment;
import com.evronia.makemoney.cashreward.Make_fragment.Make_TrendingFragment;
import com.evronia.makemoney.cashreward.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the video dashboard, the trending list and the downloads, switched by the bottom bar. The
 * dashboard shows first.
 */
public class Make_BottomNavigationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_bottom_navigation);

        BottomNavigationView navigation = findViewById(R.id.make_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.make_navDashboard) {
                    loadFragment(new Make_DashboardFragment());
                } else if (item.getItemId() == R.id.make_navTrending) {
                    loadFragment(new Make_TrendingFragment());
                } else {
                    // Any item other than dashboard and trending falls through to downloads, so a
                    // new menu item needs its own branch or it opens downloads.
                    loadFragment(new Make_DownloadFragment());
                }
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });

        // Runs on every onCreate, including recreation, so the dashboard replaces whatever
        // fragment was showing before.
        loadFragment(new Make_DashboardFragment());
    }

    private void loadFragment(Fragment fragment) {
        // replace removes the fragment in make_container before adding the new one; commit
        // schedules the change on the main thread rather than applying it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.make_container, fragment).commit();
    }
}
