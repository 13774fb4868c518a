/*
 * Robolectric tests that drive the app-open, both interstitial and reward ad managers and the
 * native ad loader through request, load, show, close and reload, with the main looper run by
 * hand. setUp nulls each manager's static self-typed field and clears the loader map and
 * AdConfigManager.adConfigs, so every test starts from fresh singletons. Ops wraps four method
 * references so cycle and the loops can treat managers whose methods have different names alike.
 * Calls turns callbacks into strings, so each expected sequence is a plain list comparison. idle
 * runs only the tasks that are due, while idleFor also moves the clock, which is how the 100 ms
 * and 200 ms delays are checked.
 */
package com.vellaria.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.model.AdInfo;
import com.vellaria.ad.model.AdItemConfig;

import a2.AdClickEvent;
import a2.BusEvent;
import a2.NativeAdEvent;
import bus.RxBus;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BiPredicate;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    private static final String UNIT = "ca-app-pub-1/1";
    /**
     * Built with setup(), so it is resumed by the time ads are shown over it; each test gets a new
     * one.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        idle(); // App.onCreate's SDK init answers here, before the managers are rebuilt
        // Each static field whose type is its own class is set to null, so the next getInstance
        // builds a manager with no listeners and no loaded ad. A singleton kept in a field of any
        // other type would survive between tests.
        for (Class<?> k : Arrays.asList(AppOpenAdManager.class, InterstitialAdManager.class,
                InterstitialAdManager2.class, RewardAdManager.class)) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getType() == k && Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // The cast assumes "instances" holds a Map; clearing it makes NativeAdLoader.getInstance
        // build new loaders instead of returning ones from earlier tests.
        Field loaders = NativeAdLoader.class.getDeclaredField("instances");
        loaders.setAccessible(true);
        ((Map<?, ?>) loaders.get(null)).clear();
        // Config applied by an earlier test (as in the native loader test) would otherwise still
        // remap placement keys to other unit ids.
        AdConfigManager.adConfigs.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Both settings are static and would leak into later tests: test mode is left on by the
        // test-mode test, and the reward test swaps the computation scheduler.
        AdConfigManager.setTestMode(false);
        RxJavaPlugins.reset();
    }

    @Test
    public void initPostsAdmobInitAndReplaysDeferredRequestOnce() {
        // With the SDK marked uninitialised, requestAd is expected to wait instead of loading, so
        // no callback arrives before the AdmobInit event.
        AdConfigManager.admobInitialized = false;
        TestObserver<BusEvent> bus = RxBus.getInstance().toObservable(BusEvent.class).test();
        Calls c = new Calls();
        AppOpenAdManager.getInstance().addListener(c);
        AppOpenAdManager.getInstance().requestAd();
        idle();
        assertTrue(c.isEmpty());
        AdConfigManager.initMobileAds();
        idle();
        assertEquals("AdmobInit", bus.values().get(0).getName());
        // The event is posted a second time by hand, after initMobileAds posted it first. The
        // single "loaded" expected below shows the waiting request runs once, not once per event.
        RxBus.getInstance().post(BusEvent.of("AdmobInit"));
        idle();
        assertEquals(Arrays.asList("loaded"), c);
        assertTrue(AppOpenAdManager.getInstance().isAdReady());
    }

    @Test
    public void appOpenAdLoadsShowsClosesAndReloads() {
        cycle(appOpen(), () -> { });
    }

    @Test
    public void interstitialsCycleAndThrottle() {
        InterstitialAdManager2 m2 = InterstitialAdManager2.getInstance();
        cycle(ops(m2::addListener, m2::requestAd, m2::isAdReady, m2::showAd),
                () -> assertTrue(m2.canShowAd() && m2.isThrottleClear())); // no show yet
        InterstitialAdManager m = InterstitialAdManager.getInstance();
        cycle(ops(m::addListener, m::requestAd, m::isAdAvailable, m::showAd), () -> { });
        assertFalse(m2.canShowAd() || m2.isThrottleClear()); // m2's showAd put the key
        // The manager is still throttled by its own earlier show, so showAdAndResetThrottle must
        // not open a new dialog; comparing the latest dialog by identity checks that.
        Dialog last = ShadowDialog.getLatestDialog();
        m2.showAdAndResetThrottle(activity, "s");
        assertSame(last, ShadowDialog.getLatestDialog());
        // The test expects a new interval to clear the throttle at once, resetShowThrottle to
        // start it again, and exactly 1000 ms of looper time to clear it.
        m2.setThrottleInterval(1000);
        assertTrue(m2.canShowAd() && m2.isThrottleClear());
        m2.resetShowThrottle();
        assertFalse(m2.canShowAd() || m2.isThrottleClear());
        idleFor(1000);
        assertTrue(m2.canShowAd() && m2.isThrottleClear());
        m2.showAdAndResetThrottle(activity, "s");
        assertNotSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedShowDropsTheAdAndReloads() {
        Activity gone = Robolectric.buildActivity(Activity.class).setup().get();
        gone.finish(); // the stand-in fails to show over a finishing activity
        InterstitialAdManager m = InterstitialAdManager.getInstance();
        InterstitialAdManager2 m2 = InterstitialAdManager2.getInstance();
        for (Ops o : Arrays.asList(appOpen(), ops(m2::addListener, m2::requestAd, m2::isAdReady, m2::showAd),
                ops(m::addListener, m::requestAd, m::isAdAvailable, m::showAd))) {
            Calls c = new Calls();
            o.add.accept(c);
            o.request.run();
            idle();
            o.show.test(gone, "s");
            // A failed show must drop the ad straight away; the second "loaded" expected below is
            // the reload 200 ms later, with no shown or closed between the two loads.
            assertFalse(o.ready.getAsBoolean());
            idleFor(200);
            assertTrue(o.ready.getAsBoolean());
            assertEquals(Arrays.asList("loaded", "loaded"), c);
        }
    }

    @Test
    public void nativeAdLoaderPostsResultsAndFollowsConfig() {
        List<String> events = new ArrayList<>();
        // Subscribing to Object puts native and click events into one list in arrival order, so
        // the final assertion also checks how they interleave.
        RxBus.getInstance().toObservable(Object.class).subscribe(e -> {
            if (e instanceof NativeAdEvent) {
                NativeAdEvent n = (NativeAdEvent) e;
                events.add(n.getCode() + " " + n.getPlacementKey() + " " + n.getAdUnitId());
            } else if (e instanceof AdClickEvent) {
                events.add("click " + ((AdClickEvent) e).getAdUnitId());
            }
        });
        NativeAdLoader l = NativeAdLoader.getInstance("k", UNIT, "rk");
        l.refresh();
        idle();
        assertTrue(events.isEmpty()); // held back for 100 ms
        // After 100 ms the first refresh gives "2 k"; the refresh that follows, with the ad
        // cached, gives "1 k".
        idleFor(100);
        l.refresh();
        idleFor(100);
        // A click on the live ad posts one click event with its unit id and logs one ClickAd line.
        l.getNativeAd().performClick(null);
        idleFor(100);
        assertEquals(1, logged("ClickAd"));
        NativeAd replaced = l.getNativeAd();
        l.resume(); // a forced load replaces the cached ad and destroys it: its click is dead
        idleFor(100);
        // Between the click and the "bad" loader the list expects two more "2 k" entries and no
        // second click, so this click on the replaced ad posts nothing.
        replaced.performClick(null);
        idleFor(100);
        // An unknown unit id gives code 4, reported with that loader's own key and id.
        NativeAdLoader.getInstance("bad", "bad-id", "r").refresh();
        idleFor(100);
        // release clears the cache, so the next refresh loads again and gives another "2 k".
        l.release(l.getNativeAd());
        assertNull(l.getNativeAd());
        l.refresh();
        idleFor(100);
        AdInfo info = new AdInfo();
        info.adConfigs = Arrays.asList(config("k", "ca-app-pub-1/2"), config("k2", "ca-app-pub-1/3"));
        // After applyConfig the cached ad is gone, and a loader for an existing key is returned
        // unchanged whatever ids are passed. The new key k2 loads with its configured unit
        // ca-app-pub-1/3, not with "x".
        AdConfigManager.applyConfig(info);
        assertNull(l.getNativeAd());
        assertSame(l, NativeAdLoader.getInstance("k", "x", "y"));
        NativeAdLoader.getInstance("k2", "x", "y").refresh();
        idleFor(100);
        assertEquals(Arrays.asList("2 k " + UNIT, "1 k " + UNIT, "click " + UNIT, "2 k " + UNIT,
                "2 k " + UNIT, "4 bad bad-id", "2 k " + UNIT, "2 k2 ca-app-pub-1/3"), events);
        // destroy removes the loader from the map, so getInstance then builds another one.
        l.destroy();
        assertNotSame(l, NativeAdLoader.getInstance("k", UNIT, "rk"));
    }

    @Test
    public void rewardAdFailsLateWithoutIdThenRewardsBeforeClose() {
        TestScheduler time = new TestScheduler();
        // With computation work on a TestScheduler, the no-id failure fires only when that clock
        // reaches 500 ms: nothing happens at 499, and "failed" arrives at 500.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        RewardAdManager r = RewardAdManager.getInstance();
        Calls c = new Calls();
        r.load(c);
        time.advanceTimeBy(499, TimeUnit.MILLISECONDS);
        idle();
        assertTrue(c.isEmpty());
        time.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        idle();
        r.setAdUnitId(UNIT);
        r.load(c);
        idle();
        assertTrue(r.isReady());
        r.show(activity, "p", c);
        click("Close");
        // The reward is expected before "closed", and the ad must not be ready again at once.
        assertEquals(Arrays.asList("failed", "loaded", "shown", "reward", "closed"), c);
        assertFalse(r.isReady());
        assertEquals(1, logged("ShowAdEnd"));
    }

    @Test
    public void testModeStopsRequestsAndShows() {
        InterstitialAdManager m = InterstitialAdManager.getInstance();
        InterstitialAdManager2 m2 = InterstitialAdManager2.getInstance();
        for (Ops o : Arrays.asList(appOpen(), ops(m::addListener, m::requestAd, m::isAdAvailable, m::showAd),
                ops(m2::addListener, m2::requestAd, m2::isAdReady, m2::showAd))) {
            Calls c = new Calls();
            o.add.accept(c);
            AdConfigManager.setTestMode(true);
            o.request.run();
            idle();
            assertTrue(c.isEmpty());
            AdConfigManager.setTestMode(false);
            o.request.run();
            idle();
            // Test mode goes back on after a real load: the ad must then count as not ready, the
            // show must be refused, and no callback may follow.
            AdConfigManager.setTestMode(true);
            assertFalse(o.ready.getAsBoolean());
            assertFalse(o.show.test(activity, "s"));
            idle();
            assertEquals(Arrays.asList("loaded"), c);
        }
        // Test mode is still on here, so a native refresh must post no event at all.
        TestObserver<NativeAdEvent> bus = RxBus.getInstance().toObservable(NativeAdEvent.class).test();
        NativeAdLoader.getInstance("t", UNIT, "r").refresh();
        idleFor(100);
        bus.assertNoValues();
    }

    /** Request → loaded → show → shown (a request does nothing) → Close → closed (not ready) → reload 200 ms after onAdClosed. */
    private void cycle(Ops m, Runnable beforeShow) {
        Calls c = new Calls();
        m.add.accept(c);
        m.request.run();
        idle();
        assertTrue(m.ready.getAsBoolean());
        beforeShow.run();
        assertTrue(m.show.test(activity, "scene"));
        m.request.run(); // while on screen: no load may replace the shown ad
        idle();
        click("Close");
        assertFalse(m.ready.getAsBoolean());
        // The looper runs up to 199 ms after onAdClosed was recorded, so the 200 ms reload is
        // checked at its exact edge. For example, closed at 5000 and now 5000: idleFor(199)
        // reaches 5199 (not ready), then idleFor(1) reaches 5200 (ready).
        idleFor(c.closedAt + 199 - SystemClock.uptimeMillis());
        assertFalse(m.ready.getAsBoolean());
        idleFor(1);
        assertTrue(m.ready.getAsBoolean());
        assertEquals(Arrays.asList("loaded", "shown", "closed", "loaded"), c);
    }

    private static Ops appOpen() {
        AppOpenAdManager a = AppOpenAdManager.getInstance();
        return ops(a::addListener, a::requestAd, a::isAdReady, a::showAd);
    }

    private static Ops ops(Consumer<AdCallback> add, Runnable request, BooleanSupplier ready,
                           BiPredicate<Activity, String> show) {
        Ops o = new Ops();
        o.add = add;
        o.request = request;
        o.ready = ready;
        o.show = show;
        return o;
    }

    private static final class Ops {
        Consumer<AdCallback> add;
        Runnable request;
        BooleanSupplier ready;
        BiPredicate<Activity, String> show;
    }

    private static AdItemConfig config(String key, String unit) {
        AdItemConfig c = new AdItemConfig();
        c.key = key;
        c.ids = new AdItemConfig.Ids();
        c.ids.adUnitId = unit;
        c.ids.remoteKey = "rk";
        return c;
    }

    /** Records every callback it gets, in order. */
    private static final class Calls extends ArrayList<String> implements AdCallback,
            RewardAdManager.RewardListener, RewardAdManager.RewardLoadListener {
        public void onAdLoaded() { add("loaded"); }
        public void onAdFailed() { add("failed"); }
        public void onAdShown() { add("shown"); }
        /**
         * Set only by onAdClosed, not by the reward listener's onClosed, so cycle works only with
         * AdCallback managers.
         */
        long closedAt;
        public void onAdClosed() { add("closed"); closedAt = SystemClock.uptimeMillis(); }
        public void onUserEarnedReward(RewardItem rewardItem) { add("reward"); }
        /**
         * The reward and AdCallback methods record the same words, so one expected list reads the
         * same for every manager.
         */
        public void onClosed() { add("closed"); }
        public void onShown() { add("shown"); }
        public void onShowFailed(AdError error) { add("showFailed"); }
        public void onLoaded() { add("loaded"); }
        public void onLoadFailed(LoadAdError e) { add("failed"); }
    }

    /** Lines logged to Firebase Analytics for event. */
    private static long logged(String event) {
        // The " {" suffix keeps an event name from also matching longer names that begin with it.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(l -> l.msg.startsWith(event + " {")).count();
    }

    /** Clicks the view showing text in the stand-in's latest ad dialog. */
    private static void click(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // This is a depth-first search that returns the first TextView whose text matches. With no
        // match it returns null, and click then throws a NullPointerException.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs only the tasks already due, without moving the clock; idleFor also advances time,
        // so delayed tasks can fall due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
