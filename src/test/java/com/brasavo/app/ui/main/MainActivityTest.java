/*
 * Plays the game screen through MainActivity under Robolectric. start builds the activity and
 * keeps the first fragment's binding and a canvas sized to the laid-out game view. frames draws
 * that view, then advances the main looper 16 ms, so animation only moves as far as a test asks,
 * and shoot taps the view before letting frames pass. Level, music and sign-in state live in
 * PrefsStore, BackgroundMusic and the Google sign-in package and carry across steps within a test,
 * so signIn and the level advances must come before start when the start-up path should see them.
 * Ads are reached through dialogs found by text.
 */
package com.brasavo.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brasavo.app.databinding.FragmentMainBinding;
import com.brasavo.app.util.BackgroundMusic;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.google.android.gms.games.LeaderboardStandInActivity;
import com.vellaria.ad.manager.RewardAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

import app.prefs.PrefsStore;

/**
 * The game screen as MainActivity joins it: levels, shots, the continue offer, music and the
 * leaderboard. Robolectric draws no frames, so the tests draw the game view themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FragmentMainBinding binding;
    private Canvas canvas;

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer needs media info for each source; every source gets 2000 ms
        // duration and no preparation delay, so background music can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(0);
        // The first fragment is the game screen; its binding is looked up from its root view.
        binding = DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().get(0).getView());
        // createBitmap rejects a zero size, so this relies on setup() and idle(0) having laid out
        // the game view.
        canvas = new Canvas(Bitmap.createBitmap(binding.gameView.getWidth(), binding.gameView.getHeight(), Bitmap.Config.ARGB_8888));
    }

    private void idle(long millis) {
        // idleFor moves the looper clock forward and runs every task due by then, which is what
        // drives countdowns and delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws and runs the given number of 16 ms frames, as the screen would. */
    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Nothing draws on its own here, so each frame is drawn explicitly before its 16 ms
            // step.
            binding.gameView.draw(canvas);
            idle(16);
        }
    }

    /** Taps the game view, then lets the given number of frames pass. */
    private void shoot(int framesAfter) {
        binding.gameView.performClick();
        frames(framesAfter);
    }

    private String level() {
        // Joins both level labels, e.g. "LEVEL 3/LEVEL 3".
        return binding.levelLabel.getText() + "/" + binding.levelText.getText();
    }

    private void signIn() {
        Activity signIn = Robolectric.buildActivity(SignInStandInActivity.class).setup().get();
        ViewGroup content = signIn.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
    }

    /** The view showing the given text in the stand-in ad on screen. */
    private View adView(String text) {
        ArrayList<View> views = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.get(0);
    }

    @Test
    public void startsOnTheSavedLevelBehindTheHomePanel() {
        signIn();
        // Two advances from level 1 save level 3 before the activity reads it.
        PrefsStore.LevelPrefs.advanceGameLevel();
        PrefsStore.LevelPrefs.advanceGameLevel();
        start();
        assertEquals("LEVEL 3/LEVEL 3", level());
        // The silent sign-in at start hands the saved level to the leaderboard.
        activity.getGamesHelper().showLeaderboard("YOUR_LEADERBOARD_ID");
        idle(0);
        // A best score of 3 shows the saved level was submitted during start-up sign-in.
        assertEquals(3L, shadowOf(activity).getNextStartedActivity().getLongExtra(LeaderboardStandInActivity.EXTRA_BEST_SCORE, 0));
        assertEquals(View.VISIBLE, binding.mainView.getVisibility());
        // The home panel covers the game, which is not running until the action layout is clicked.
        assertFalse(binding.gameView.isRunning());

        binding.actionLayout.performClick();
        assertEquals(View.GONE, binding.mainView.getVisibility());
        assertTrue(binding.gameView.isRunning());
        // The game layout's second child returns to the home panel and stops the game.
        binding.gameLayout.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, binding.mainView.getVisibility());
        assertFalse(binding.gameView.isRunning());
    }

    @Test
    public void passingLevelOneSavesLevelTwoAndSubmitsIt() {
        signIn();
        start();
        binding.actionLayout.performClick();
        // Ten frames let the first ball arrive; forty frames after the first shot give it time to
        // land before the second, and the two shots pass level one.
        frames(10);
        shoot(40);
        shoot(10);
        assertEquals(2, PrefsStore.LevelPrefs.getGameLevel());
        assertEquals("LEVEL 2/LEVEL 2", level());
        // The game keeps running straight into level 2.
        assertTrue(binding.gameView.isRunning());

        activity.getGamesHelper().showLeaderboard("YOUR_LEADERBOARD_ID");
        idle(0);
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderboardStandInActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(2L, board.getLongExtra(LeaderboardStandInActivity.EXTRA_BEST_SCORE, 0));
    }

    /** Two shots with no turn between them collide: the failure path. */
    private void fail() {
        binding.actionLayout.performClick();
        frames(10);
        // Only three frames pass between shots, too few for the first ball to move away, so the
        // second hits it.
        shoot(3);
        shoot(10);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rewardedVideoReturnsTheBallAndPlayGoesOn() {
        start();
        fail();
        assertFalse(binding.gameView.isRunning());
        assertEquals(View.VISIBLE, binding.rewardVideoLayout.getVisibility());
        // The continue offer starts at 5 and reads 3 after 2100 ms.
        assertEquals(5, binding.circleProgressBar.getProgress());
        idle(2100);
        assertEquals(3, binding.circleProgressBar.getProgress());
        // Menu, then play: the failed ball turns on the track.
        binding.gameLayout.getChildAt(1).performClick();
        binding.actionLayout.performClick();
        frames(20);

        binding.rewardsLayout.performClick();
        // Closing the rewarded ad grants the ball back: the offer hides and play resumes, but the
        // level can't pass until that ball is shot.
        adView("Close").performClick();
        idle(0);
        assertEquals(View.GONE, binding.rewardVideoLayout.getVisibility());
        assertTrue(binding.gameView.isRunning());
        assertFalse(binding.gameView.canPassLevel());
        // The returned ball waits in the first slot below the circle (radius 48 dp, ball 14 dp, mdpi).
        int width = binding.gameView.getWidth();
        Bitmap picture = Bitmap.createBitmap(width, binding.gameView.getHeight(), Bitmap.Config.ARGB_8888);
        binding.gameView.draw(new Canvas(picture));
        // At mdpi one dp is one pixel, so a 320 px wide view is sampled at x 160, y 320 + 48 + 14
        // - 10 = 372, which must be the black ball.
        assertEquals(Color.BLACK, picture.getPixel(width / 2, width + 48 + 14 - 10));
        // The countdown is off and the returned ball is the last one: one more shot passes the level.
        idle(6000);
        // Six seconds outlast the countdown, showing it no longer reloads the level after the
        // reward.
        frames(20);
        shoot(10);
        assertEquals("LEVEL 2/LEVEL 2", level());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aShotDuringTheSlideInStopsWhilePaused() {
        start();
        // Each frame now takes 16 ms of the clock, so ball 1 still slides in when it is shot.
        ShadowChoreographer.setPaused(true);
        binding.actionLayout.performClick();
        frames(10);
        shoot(10);
        // The second shot leaves one frame after the first.
        shoot(1);
        binding.gameLayout.getChildAt(1).performClick();
        frames(10);
        // Going to the menu mid-flight shows no continue offer.
        assertEquals(View.GONE, binding.rewardVideoLayout.getVisibility());
        // Played on, it flies on and hits ball 2, which has turned too little.
        binding.actionLayout.performClick();
        frames(10);
        // The collision happens only once play resumes, and then the offer appears.
        assertEquals(View.VISIBLE, binding.rewardVideoLayout.getVisibility());
    }

    @Test
    public void noThanksCountdownAndNoAdReloadTheLevel() {
        start();
        fail();
        binding.noThanksButton.performClick();
        // No thanks hides the offer and restarts the level: running, not passable.
        assertEquals(View.GONE, binding.rewardVideoLayout.getVisibility());
        assertTrue(binding.gameView.isRunning());
        assertFalse(binding.gameView.canPassLevel());

        fail();
        // 5100 ms outlasts the countdown, which ends the same way as no thanks.
        idle(5100);
        assertEquals(View.GONE, binding.rewardVideoLayout.getVisibility());
        assertTrue(binding.gameView.isRunning());

        // No ad and no network: the failure loads one, and that load fails.
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        // A null active network makes the device offline; clearRewardedAd drops the loaded ad, so
        // this failure has nothing to offer.
        network.setActiveNetworkInfo(null);
        RewardAdManager.getInstance().clearRewardedAd();
        fail();
        idle(0);
        assertEquals(View.GONE, binding.rewardVideoLayout.getVisibility());
        assertTrue(binding.gameView.isRunning());
        assertFalse(binding.gameView.canPassLevel());

        // Network back: the next failure loads an ad, and the one after offers it.
        network.setActiveNetworkInfo(connected);
        fail();
        // Lets the new ad load complete before the next failure.
        idle(0);
        assertEquals(View.GONE, binding.rewardVideoLayout.getVisibility());
        fail();
        assertEquals(View.VISIBLE, binding.rewardVideoLayout.getVisibility());
    }

    @Test
    public void resumingShowsTheReadyAppOpenAd() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        // Pausing and resuming shows the app-open ad in a dialog; adView then throws unless that
        // dialog shows the ad unit id text.
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        adView("ca-app-pub-3940256099942544/9257395921");
    }

    @Test
    public void musicSwitchFlipsThePreferenceAndThePlayer() {
        start();
        BackgroundMusic music = BackgroundMusic.getInstance(activity);
        // Music plays at start; the switch flips both the preference and the player, and
        // pause/resume keeps whichever state was chosen.
        assertTrue(music.isPlaying());
        View musicSwitch = (View) binding.musicIcon.getParent();
        musicSwitch.performClick();
        assertFalse(PrefsStore.MusicPrefs.isMusicOn());
        assertFalse(music.isPlaying());
        controller.pause().resume();
        assertFalse(music.isPlaying());
        musicSwitch.performClick();
        assertTrue(PrefsStore.MusicPrefs.isMusicOn());
        assertTrue(music.isPlaying());
        controller.pause().resume();
        assertTrue(music.isPlaying());
    }

    @Test
    public void leaderboardAsksForSignInThenOpens() {
        start();
        binding.leftButtonLayout.performClick();
        // Not signed in, the left button shows the progress bar and starts the sign-in activity.
        assertEquals(View.VISIBLE, activity.findViewById(com.brasavo.aa.R.id.progress_bar).getVisibility());
        Intent signInIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInStandInActivity.class.getName(), signInIntent.getComponent().getClassName());

        // Sign-in given up: the progress bar hides and nothing opens.
        shadowOf(activity).receiveResult(signInIntent, Activity.RESULT_CANCELED, null);
        idle(0);
        assertEquals(View.GONE, activity.findViewById(com.brasavo.aa.R.id.progress_bar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        binding.leftButtonLayout.performClick();
        signInIntent = shadowOf(activity).getNextStartedActivity();
        signIn();
        // Signing in, then delivering RESULT_OK to the waiting activity, opens the leaderboard
        // with "YOUR_LEADERBOARD_ID" and leaves an account recorded.
        shadowOf(activity).receiveResult(signInIntent, Activity.RESULT_OK, null);
        idle(0);
        assertEquals(View.GONE, activity.findViewById(com.brasavo.aa.R.id.progress_bar).getVisibility());
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals("YOUR_LEADERBOARD_ID", board.getStringExtra(LeaderboardStandInActivity.EXTRA_LEADERBOARD_ID));
        assertNotNull(GoogleSignIn.getLastSignedInAccount(activity));

        // Signed in, the leaderboard opens at once.
        binding.leftButtonLayout.getChildAt(0).performClick();
        idle(0);
        assertEquals(LeaderboardStandInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Closed before the leaderboard's intent arrives: nothing opens, nothing fails.
        binding.leftButtonLayout.getChildAt(0).performClick();
        // The activity is destroyed before the looper runs, so the pending leaderboard request
        // must start nothing.
        controller.pause().stop().destroy();
        idle(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
