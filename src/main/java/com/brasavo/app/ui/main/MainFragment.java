/*
 * Runs the game screen: a home panel (mainView) over gameView, and a continue offer
 * (rewardVideoLayout) after a failed shot. The level number comes from PrefsStore and selects an
 * entry in LevelTable. Passing a level advances it, submits the score and shows an interstitial.
 * Failing either restarts the level or offers a rewarded ad under a five-second countdown. The
 * countdown, the "no thanks" button and the ad callbacks all end in hideContinueOffer, followed by
 * loadLevel when the level must restart. gameView is paused whenever the panel, the offer or a
 * paused fragment covers it.
 */
package com.brasavo.app.ui.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brasavo.aa.R;
import com.brasavo.aa.dialog.RateDialogFragment;
import com.brasavo.app.databinding.FragmentMainBinding;
import com.brasavo.app.util.BackgroundMusic;
import com.brasavo.app.util.SoundId;
import com.brasavo.app.util.SoundManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.vellaria.ad.manager.RewardAdManager;

import app.prefs.PrefsStore;
import v1.OnGameFinishedListener;

/**
 * The game screen: the home panel over the game view, and the continue offer after a failed shot.
 */
public class MainFragment extends Fragment {
    /** The leaderboard that GamesHelper.submitCurrentScore submits to. */
    private static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
    private static final String BACKGROUND_MUSIC = "music/background.wav";
    /**
     * Length of the continue offer in seconds; it is also the progress bar's maximum, one step per
     * second.
     */
    private static final int CONTINUE_SECONDS = 5;

    /**
     * Set in onCreateView; every handler below reads it.
     */
    private FragmentMainBinding binding;
    /**
     * The running continue countdown, or null when no offer is open.
     */
    private CountDownTimer countdown;

    /**
     * Click handlers that the layout calls through its bound listener (BR.listener); menuListener
     * implements them.
     */
    public interface MainMenuListener {
        void onActionClick();

        void onMenuClick();

        void onSettingsClick();

        void onLeftLayoutClick();

        void onLeftButtonClick();

        void onRightLayoutClick();

        void onRightButtonClick();

        void onBottomLayoutClick();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMainBinding.inflate(inflater, container, false);
        // Bound first, so that clicks in the layout reach menuListener.
        binding.setListener(menuListener);
        // The BIU sound plays for each point; the index is not used.
        binding.gameView.setOnPointBiuFinishedListener(index -> SoundManager.playSound(SoundId.BIU));
        binding.gameView.setOnGameFinishedListener(new OnGameFinishedListener() {
            @Override
            public void onSuccess() {
                onLevelPassed();
            }

            @Override
            public void onFailure() {
                onLevelFailed();
            }
        });
        binding.rewardsLayout.setOnClickListener(v -> showRewardedVideo());
        binding.noThanksButton.setOnClickListener(v -> closeContinueOffer());
        // Loads the level after the listeners are in place; loadLevel also pauses the game while
        // the home panel shows.
        loadLevel();
        updateMusicIcon();
        if (PrefsStore.MusicPrefs.isMusicOn()) {
            // The background track loops, and starts only when the music preference is on.
            music().play(BACKGROUND_MUSIC, true);
        }
        return binding.getRoot();
    }

    private BackgroundMusic music() {
        // Uses the application context, which outlives this fragment.
        return BackgroundMusic.getInstance(requireContext().getApplicationContext());
    }

    private GamesHelper gamesHelper() {
        // Assumes the host is MainActivity; any other host fails the cast.
        return ((MainActivity) requireActivity()).getGamesHelper();
    }

    /**
     * Loads the saved level; past the table's end the last entry repeats. The game waits while the
     * home panel covers it.
     */
    private void loadLevel() {
        int level = PrefsStore.LevelPrefs.getGameLevel();
        // Index is min(level, length) - 1, so level must be at least 1: level 3 picks LEVELS[2],
        // and with 10 entries level 12 picks LEVELS[9].
        binding.gameView.loadLevel(LevelTable.LEVELS[Math.min(level, LevelTable.LEVELS.length) - 1], level);
        String label = getString(R.string.level_format, level);
        binding.levelLabel.setText(label);
        binding.levelText.setText(label);
        if (binding.mainView.getVisibility() == View.VISIBLE) {
            binding.gameView.pause();
        }
    }

    private void onLevelPassed() {
        SoundManager.playSound(SoundId.WIN);
        // The level is advanced before loadLevel at the end, so the next level is the one loaded.
        PrefsStore.LevelPrefs.advanceGameLevel();
        binding.gameView.spinView();
        gamesHelper().submitCurrentScore();
        // An interstitial is requested on every pass, under the placement "level_passed".
        InterstitialAdManager2.getInstance().showAd(getActivity(), "level_passed");
        loadLevel();
    }

    private void onLevelFailed() {
        SoundManager.playSound(SoundId.LOSE);
        if (!RewardAdManager.getInstance().isReady()) {
            // No ad to offer now: load one for the next failure.
            RewardAdManager.getInstance().preload();
        }
        // Continue is offered only when gameView says the level can still be passed and an ad is
        // ready now; otherwise the level restarts at once.
        if (!binding.gameView.canPassLevel() || !RewardAdManager.getInstance().isReady()) {
            loadLevel();
            return;
        }
        binding.rewardVideoLayout.setVisibility(View.VISIBLE);
        binding.circleProgressBar.setMax(CONTINUE_SECONDS);
        // The bar starts full at 5.
        binding.circleProgressBar.setProgress(CONTINUE_SECONDS);
        countdown = new CountDownTimer(CONTINUE_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the seconds left, rounded up: with 3400 ms remaining it shows 4, and it
                // falls to 1 in the last second.
                binding.circleProgressBar.setProgress((int) Math.ceil(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                // Running out of time counts the same as pressing "no thanks".
                closeContinueOffer();
            }
        }.start();
    }

    /**
     * Cancels and clears the timer and hides the offer without reloading; onClosed and
     * onDestroyView use it directly.
     */
    private void hideContinueOffer() {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        binding.rewardVideoLayout.setVisibility(View.GONE);
    }

    /**
     * Closes the offer and restarts the failed level.
     */
    private void closeContinueOffer() {
        hideContinueOffer();
        loadLevel();
    }

    private void showRewardedVideo() {
        if (countdown != null) {
            // Cancelled so the offer cannot close itself while the ad plays; the field stays set
            // until hideContinueOffer clears it.
            countdown.cancel();
        }
        RewardAdManager.getInstance().show(getActivity(), "continue", new RewardAdManager.RewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // The reward gives the ball back, so the failed level continues instead of
                // restarting.
                binding.gameView.returnCurrentBall();
            }

            @Override
            public void onClosed() {
                hideContinueOffer();
                // Closed before the reward: the failed level starts again.
                if (!binding.gameView.isRunning()) {
                    loadLevel();
                }
                // The manager holds one ad at a time and does not reload by itself.
                RewardAdManager.getInstance().preload();
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onShowFailed(AdError error) {
                // A failed show is handled like declining the offer.
                closeContinueOffer();
            }
        });
    }

    private void updateMusicIcon() {
        binding.musicIcon.setImageResource(PrefsStore.MusicPrefs.isMusicOn() ? R.drawable.music_on : R.drawable.music_off);
    }

    private final MainMenuListener menuListener = new MainMenuListener() {
        @Override
        public void onActionClick() {
            SoundManager.playSound(SoundId.BUTTON);
            binding.mainView.setVisibility(View.GONE);
            binding.gameView.resume();
        }

        @Override
        public void onMenuClick() {
            SoundManager.playSound(SoundId.BUTTON);
            binding.gameView.pause();
            binding.mainView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSettingsClick() {
            // Toggled first, so the music and icon below follow the new state.
            PrefsStore.MusicPrefs.toggleMusic();
            if (PrefsStore.MusicPrefs.isMusicOn()) {
                music().play(BACKGROUND_MUSIC, true);
            } else {
                // Paused rather than stopped, so onResume can continue the track.
                music().pause();
            }
            updateMusicIcon();
        }

        @Override
        public void onLeftLayoutClick() {
            // The left layout and left button both open the leaderboard.
            gamesHelper().showLeaderboard(LEADERBOARD_ID);
        }

        @Override
        public void onLeftButtonClick() {
            onLeftLayoutClick();
        }

        @Override
        public void onRightLayoutClick() {
            // Opens the rate dialog with an empty callback; the right button does the same.
            RateDialogFragment.showRateDialog(getParentFragmentManager(), () -> { });
        }

        @Override
        public void onRightButtonClick() {
            onRightLayoutClick();
        }

        @Override
        public void onBottomLayoutClick() {
            // The bottom layout opens the promote dialog.
            PromoteDialogFragment.show(getParentFragmentManager());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The game resumes only when neither the home panel nor the continue offer covers it;
        // otherwise it stays paused from onPause.
        if (binding.mainView.getVisibility() != View.VISIBLE
                && binding.rewardVideoLayout.getVisibility() != View.VISIBLE) {
            binding.gameView.resume();
        }
        if (PrefsStore.MusicPrefs.isMusicOn()) {
            // Music resumes only while the preference is on.
            music().resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Game and music pause every time, whatever is showing.
        binding.gameView.pause();
        music().pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown, whose onFinish would otherwise call loadLevel on the views of a
        // destroyed layout.
        hideContinueOffer();
    }
}
