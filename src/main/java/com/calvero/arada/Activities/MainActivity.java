/*
 * Switches the fragment in the drawer container between Home and Jokes from two tab buttons, and
 * starts FavoriteActivity from the third; on a fresh start it shows Home.
 */
package com.calvero.arada.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvero.arada.Fragments.HomeFragment;
import com.calvero.arada.Fragments.Jokesfragment;
import com.calvero.arada.R;

/**
 * Holds the tabs in the drawer container, with a bar of Home, Jokes and Favourites below it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.tabHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callTab(0);
            }
        });
        findViewById(R.id.tabJokes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callTab(1);
            }
        });
        findViewById(R.id.tabFavorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, FavoriteActivity.class));
            }
        });

        // After recreation the fragment manager restores the shown fragment, so a fragment is
        // placed here only on a fresh start.
        if (savedInstanceState == null) {
            callTab(0);
        }
    }

    /**
     * 0 shows the Home tab, 1 the Jokes tab.
     */
    public void callTab(int tab) {
        // Any value other than 0, such as 2, also gives the Jokes tab.
        Fragment fragment = tab == 0 ? new HomeFragment() : new Jokesfragment();
        // replace drops the current fragment without a back stack entry, and commit runs later on
        // the main thread, which is why the tests idle the looper after callTab.
        getSupportFragmentManager().beginTransaction().replace(R.id.drawer, fragment).commit();
    }
}
