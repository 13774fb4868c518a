/*
 * Inflates the bound activity_main layout and creates a GamesHelper tied to its progress bar. On a
 * fresh start it also places a MainFragment in the container, and that fragment reaches the helper
 * through getGamesHelper. The lifecycle callbacks forward to the helper: every activity result, a
 * silent sign-in on each start, onResume, and release on destroy.
 */
package com.brasavo.app.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brasavo.aa.R;
import com.brasavo.app.databinding.ActivityMainBinding;
import com.vellaria.ad.manager.AppOpenAdManager;

/**
 * Hosts the game screen and the Play Games helper, and shows the app-open ad on resume.
 */
public class MainActivity extends AppCompatActivity {
    private GamesHelper gamesHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        gamesHelper = new GamesHelper(this, binding.progressBar);
        // On recreation the fragment manager restores the existing MainFragment, so adding one
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new MainFragment())
                    .commit();
        }
    }

    public GamesHelper getGamesHelper() {
        return gamesHelper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on with its request code, and the helper decides what to do with
        // it.
        gamesHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        gamesHelper.trySilentSignIn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gamesHelper.onResume();
        // The app-open ad is shown on each resume while one is ready, under the placement
        // "app_open"; App.onCreate requested the first one.
        if (AppOpenAdManager.getInstance().isAdReady()) {
            AppOpenAdManager.getInstance().showAd(this, "app_open");
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is released before super.onDestroy, while the activity is still in place.
        gamesHelper.release();
        super.onDestroy();
    }
}
