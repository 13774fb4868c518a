/*
 * Tests remote thresholds read by AdRemoteConfig from the JSON file named in the
 * "remoteconfig.file" system property. They also cover revenue threshold events raised by
 * interstitial paid events, the analytics line format and AdReportHelper's parameter string. setUp
 * saves AdRevenueTracker's static thresholds and lists, puts known values in their place and
 * clears the log. tearDown restores them so other test classes see the original state. Analytics
 * output is checked by counting ShadowLog lines tagged FirebaseAnalytics.
 */
package com.vellaria.ad.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.brasavo.app.util.AnalyticsTracker;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.google.gson.Gson;
import com.vellaria.ad.model.AdrConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Remote-config thresholds, revenue threshold events, analytics logging and ad params. */
@RunWith(RobolectricTestRunner.class)
public class AdRevenueTest {
    private float[] savedTop;
    private ArrayList<AdrConfigBean> savedAc30, saved24h, saved48h;

    @Before
    public void setUp() {
        shadowOf(Looper.getMainLooper()).idle(); // let App's start-up (SDK init, loads) settle
        // The array is cloned because a test might write into it in place. The lists are kept by
        // reference, since setUp swaps in new lists instead of changing them.
        savedTop = AdRevenueTracker.topPercentThresholds.clone();
        savedAc30 = AdRevenueTracker.ac30Configs;
        saved24h = AdRevenueTracker.adr24hConfigs;
        saved48h = AdRevenueTracker.adr48hConfigs;
        AdRevenueTracker.topPercentThresholds = new float[]{0.05f, 0.1f, 0.2f, 0.3f, 0.5f};
        AdRevenueTracker.ac30Configs = new ArrayList<>();
        AdRevenueTracker.adr24hConfigs = new ArrayList<>();
        AdRevenueTracker.adr48hConfigs = new ArrayList<>();
        // Clears start-up logging so each count starts from zero.
        ShadowLog.reset();
    }

    @After
    public void tearDown() {
        // Without this, a later fetch in another test would still read this class's temp file.
        System.clearProperty("remoteconfig.file");
        AdRevenueTracker.topPercentThresholds = savedTop;
        AdRevenueTracker.ac30Configs = savedAc30;
        AdRevenueTracker.adr24hConfigs = saved24h;
        AdRevenueTracker.adr48hConfigs = saved48h;
    }

    private static AdrConfigBean bean(double threshold, String event) {
        // Built through Gson so the bean's fields come from the same "threshold" and "event" names
        // as the remote JSON. For example, bean(0.3, "Kept") parses
        // {"threshold":0.3,"event":"Kept"}.
        return new Gson().fromJson("{\"threshold\":" + threshold + ",\"event\":\"" + event + "\"}", AdrConfigBean.class);
    }

    private static void fetch(String json) throws Exception {
        File file = File.createTempFile("remoteconfig", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.file", file.getPath());
        AdRemoteConfig.getInstance().fetchConfig();
        // Idling lets a fetch result delivered on the main thread take effect before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String list(ArrayList<AdrConfigBean> beans) {
        StringBuilder sb = new StringBuilder();
        for (AdrConfigBean b : beans) {
            sb.append(b.getEventName()).append('=').append(b.getValueThreshold()).append(' ');
        }
        // Gives "name=threshold" pairs in list order, for example "A2=0.2 A4=0.4"; an empty list
        // gives "".
        return sb.toString().trim();
    }

    /** Lines logged to Firebase Analytics whose event name is event. */
    private static long count(String event) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(l -> l.msg.startsWith(event + " {")).count();
    }

    @Test
    public void fetchConfigAppliesThresholdsAndSortedLists() throws Exception {
        fetch("{\"ad_threshold_config\":\"0.01,0.02,0.03,0.04,0.05,0.06\",\"my_adr_threshold_config\":{"
                + "\"ac30\":[{\"threshold\":0.5,\"event\":\"A5\"},{\"threshold\":0.2,\"event\":\"A2\"},{\"threshold\":0.4,\"event\":\"A4\"}],"
                + "\"adr24h\":[{\"threshold\":1.3,\"event\":\"D13\"},{\"threshold\":1.1,\"event\":\"D11\"}],"
                + "\"adr48h\":[{\"threshold\":0.9,\"event\":\"F9\"}]}}");
        // Six thresholds arrive but only the first five are kept. The lists are stored sorted by
        // rising threshold: A5, A2, A4 becomes A2, A4, A5.
        assertArrayEquals(new float[]{0.01f, 0.02f, 0.03f, 0.04f, 0.05f}, AdRevenueTracker.topPercentThresholds, 0f);
        assertEquals("A2=0.2 A4=0.4 A5=0.5", list(AdRevenueTracker.ac30Configs));
        assertEquals("D11=1.1 D13=1.3", list(AdRevenueTracker.adr24hConfigs));
        assertEquals("F9=0.9", list(AdRevenueTracker.adr48hConfigs));
    }

    @Test
    public void badRemoteValuesKeepCodedThresholds() throws Exception {
        float[] coded = AdRevenueTracker.topPercentThresholds.clone();
        ArrayList<AdrConfigBean> ac30 = AdRevenueTracker.ac30Configs;
        ac30.add(bean(0.3, "Kept"));
        // Fewer than five thresholds and malformed list JSON: nothing changes.
        fetch("{\"ad_threshold_config\":\"0.01,0.02,0.03\",\"my_adr_threshold_config\":\"{\\\"ac30\\\":[{\"}");
        assertArrayEquals(coded, AdRevenueTracker.topPercentThresholds, 0f);
        // assertSame shows a list that fails to parse leaves the old list object in place, not an
        // empty one.
        assertSame(ac30, AdRevenueTracker.ac30Configs);
        assertEquals("Kept=0.3", list(AdRevenueTracker.ac30Configs));
        assertTrue(AdRevenueTracker.adr24hConfigs.isEmpty() && AdRevenueTracker.adr48hConfigs.isEmpty());
        // Malformed list JSON does not stop five good thresholds.
        fetch("{\"ad_threshold_config\":\"1,2,3,4,5\",\"my_adr_threshold_config\":\"not json [\"}");
        assertArrayEquals(new float[]{1f, 2f, 3f, 4f, 5f}, AdRevenueTracker.topPercentThresholds, 0f);
        assertEquals("Kept=0.3", list(AdRevenueTracker.ac30Configs));
    }

    @Test
    public void paidEventsLogRevenueAndEachThresholdOnce() throws Exception {
        // The first paid value is 0.001, checked below. The first show reaches the 0.001
        // threshold, so AdLTV_Top50Percent is logged once and never again. Ac30_0015 is expected
        // only on the second show, when the total reaches 0.002. Neither 0.0025 nor 1 is ever
        // reached.
        AdRevenueTracker.topPercentThresholds = new float[]{0.001f, 1f, 2f, 3f, 4f};
        AdRevenueTracker.ac30Configs.add(bean(0.0015, "Ac30_0015"));
        AdRevenueTracker.ac30Configs.add(bean(0.0025, "Ac30_0025"));
        InterstitialAdManager2 manager = InterstitialAdManager2.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int shows = 1; shows <= 2; shows++) {
            if (shows == 1) { // a fresh load, whatever earlier tests left in the singleton
                // The field names must match the manager's private fields, or getDeclaredField
                // throws NoSuchFieldException.
                for (String name : new String[]{"requesting", "adLoaded"}) {
                    Field f = InterstitialAdManager2.class.getDeclaredField(name);
                    f.setAccessible(true);
                    f.setBoolean(manager, false);
                }
                Field ad = InterstitialAdManager2.class.getDeclaredField("interstitialAd");
                ad.setAccessible(true);
                ad.set(manager, null);
                manager.requestAd();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(manager.showAd(activity, "level_end"));
            assertEquals(shows, count("ad_impression_revenue"));
            assertEquals(1, count("AdLTV_Top50Percent"));
            assertEquals(shows - 1, count("Ac30_0015"));
            // Close the ad; the manager reloads 200 ms later.
            ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            ViewGroup layout = (ViewGroup) root.getChildAt(0);
            ((Button) layout.getChildAt(1)).performClick();
            // 300 ms covers the 200 ms reload, so the second pass can show without a new request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        String line = ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(l -> l.msg.startsWith("ad_impression_revenue {")).findFirst().get().msg;
        assertTrue(line, line.contains("currency=USD") && line.contains("value=0.001"));
        assertEquals(0, count("Ac30_0025") + count("AdLTV_Top40Percent"));
    }

    @Test
    public void analyticsTrackerLogsToFirebase() {
        AnalyticsTracker.logEvent("LevelStart");
        AnalyticsTracker.logEvent("LevelEnd", "level", 7);
        // A name alone is logged with SingleEvent=single; a key and value are logged as that one
        // pair.
        assertEquals(Arrays.asList("LevelStart {SingleEvent=single}", "LevelEnd {level=7}"),
                Arrays.asList(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(l -> l.msg).toArray()));
    }

    @Test
    public void buildAdParamsFormat() {
        // The arguments go in as entrance, platform, id and precision, but the output puts the
        // platform first. An empty precision leaves out Currency and PrecisionType.
        assertEquals("AdPlatform:p,Entrance:e,AdUnitId:id", AdReportHelper.buildAdParams("e", "p", "id", ""));
        assertEquals("AdPlatform:p,Entrance:e,AdUnitId:id,Currency:USD,PrecisionType:1",
                AdReportHelper.buildAdParams("e", "p", "id", "1"));
    }

    @Test
    public void networkNameAndRevenueWindows() {
        assertEquals("unknown", AdRevenueTracker.getAdNetworkName(null));
        assertEquals("StandIn", AdRevenueTracker.getAdNetworkName(new ResponseInfo()));
        // Installed 25 h ago: revenue counts for 48 h and 30 d, not for 24 h.
        AdConfigManager.appContext.getSharedPreferences("ad_revenue_tracker", Context.MODE_PRIVATE).edit()
                .putLong("install_time", System.currentTimeMillis() - 25 * 3600_000L).commit();
        AdRevenueTracker.adr24hConfigs.add(bean(0.001, "Adr24h"));
        AdRevenueTracker.adr48hConfigs.add(bean(0.001, "Adr48h"));
        AdRevenueTracker.trackPurchaseRevenue(new AdValue(1, "USD", 1000), 0);
        assertEquals(0, count("Adr24h"));
        assertEquals(1, count("Adr48h"));
    }
}
