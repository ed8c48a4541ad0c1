/*
 * Drives the app through Robolectric as a user would: startApp sets MainActivity up, open clicks a
 * row and builds DendangActivity from the intent that click started, and tests then click the
 * player's views and read them back. The stream's preparation runs as an AsyncTask whose work
 * startApp queues in loads instead of running it, so each test decides with load when the stream
 * becomes ready. idle runs what the paused main looper has due, so posted results and clicks land
 * before assertions. startApp makes each media source report DURATION, unless a test adds an
 * exception or its own provider.
 */
package com.fendelin.yoskarsarante;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The jobs of the app, each run as its users run it: MainActivity started as the launcher, a song
 * tapped, and DendangActivity driven through its own views.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Length every stream reports, in milliseconds: sixty seconds, so a five-second step, the 25
     * percent seek (15000) and the halfway label "0:30" all come out whole.
     */
    private static final int DURATION = 60000;
    /**
     * Store page that rate falls back to when nothing handles the market link, and that share
     * sends as plain text.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.fendelin.yoskarsarante";

    private MainActivity main;
    /**
     * Kept so tests can walk the player through pause, stop and destroy themselves.
     */
    private ActivityController<DendangActivity> controller;
    private DendangActivity player;
    /**
     * Work that the player's AsyncTasks submit; load or a test's own thread runs it.
     */
    private final List<Runnable> loads = new ArrayList<>();

    @Before
    public void startApp() {
        // The stream loads when load() says, instead of on the pool thread; its result still comes
        // through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        // setup runs create, start and resume, so onCreate has filled listDendang from the
        // resource arrays before any test reads it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MediaInfo takes the duration and a preparation delay; zero delay lets preparation finish
        // as soon as the queued work runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    /**
     * The player built after this finds no active network; the offline tests expect it to show the
     * error layout and queue no stream.
     */
    private void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /**
     * Builds the player from the exact intent MainActivity started, so pos and the parceled track
     * are what the player really receives; after setup the stream is still queued in loads, not
     * prepared.
     */
    private void open(int song) {
        ListView list = main.findViewById(R.id.list_dendang);
        shadowOf(list).performItemClick(song);
        controller = Robolectric.buildActivity(DendangActivity.class, shadowOf(main).getNextStartedActivity());
        player = controller.setup().get();
    }

    /**
     * Runs queued work in order, including any that a run queues in turn, then idles the main
     * looper so each task's result reaches the player on the main thread.
     */
    private void load() {
        while (!loads.isEmpty()) {
            loads.remove(0).run();
        }
        idle();
    }

    /**
     * Runs only what is due now; it does not advance the clock, so progress ticks posted with a
     * delay wait for idleFor.
     */
    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idling after the click lets any work the click posts run before the next assertion reads the
     * views.
     */
    private void click(int id) {
        player.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric records the resource id each drawable was created from; tests compare that id
     * instead of the drawable itself.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int visibility(int id) {
        return player.findViewById(id).getVisibility();
    }

    /**
     * A control counts as usable only when it is both enabled and visible, since the two can
     * differ.
     */
    private boolean usable(int id) {
        return player.findViewById(id).isEnabled() && visibility(id) == View.VISIBLE;
    }

    /**
     * Reads the player's field named mediaPlayer by reflection, so that field name is part of what
     * these tests depend on.
     */
    private MediaPlayer media() {
        return ReflectionHelpers.getField(player, "mediaPlayer");
    }

    private DataSource streamed() {
        return shadowOf(media()).getDataSource();
    }

    /**
     * Built in the same DataSource form as streamed, from the song's URL in listDendang, so the
     * two compare equal.
     */
    private DataSource url(int song) {
        return DataSource.toDataSource(MainActivity.listDendang.get(song).getUrl_track());
    }

    /**
     * Reads the asset named by the song's lyrics path with the default charset, for comparing with
     * the lyrics view.
     */
    private String lyrics(int song) throws IOException {
        java.io.InputStream in = main.getAssets().open(MainActivity.listDendang.get(song).getLyrics_track());
        return new String(in.readAllBytes());
    }

    /**
     * Three rows because the resource arrays hold three songs; the click on row 1 must start the
     * player with pos 1 and the second song's track.
     */
    @Test
    public void songListOpensTappedSong() {
        ListView list = main.findViewById(R.id.list_dendang);
        shadowOf(list).populateItems();
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Dendang Kedua", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Penyanyi Dua", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DendangActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("pos", -1));
        DendangTrack track = started.getParcelableExtra(DendangActivity.Dendang_Lists);
        assertEquals(MainActivity.listDendang.get(1).getUrl_track(), track.getUrl_track());
    }

    /**
     * Texts and lyrics are shown before the stream is ready, while rel_3 is visible; only after
     * load does playback start, rel_3 go and every control become usable.
     */
    @Test
    public void openOnlineStreamsAndPlays() throws IOException {
        open(1);
        assertEquals("Dendang Kedua", text(R.id.namoDendang));
        assertEquals("Penyanyi Dua", text(R.id.yangbaDendang));
        assertEquals(lyrics(1), text(R.id.dendang_isi));
        assertEquals(View.VISIBLE, visibility(R.id.rel_3));

        load();
        assertEquals(url(1), streamed());
        assertTrue(media().isPlaying());
        assertEquals(View.GONE, visibility(R.id.rel_3));
        assertEquals(R.drawable.ic_baseline_pause_24, icon(R.id.play_dendang));
        for (int id : new int[] {R.id.play_dendang, R.id.seekBar, R.id.seekBar1, R.id.forward, R.id.backward,
                R.id.previus, R.id.next}) {
            assertTrue(usable(id));
        }
    }

    /**
     * Offline the lyrics open at once and only browsing stays usable; forward and backward are
     * INVISIBLE rather than GONE, so they still take up their space.
     */
    @Test
    public void openOfflineShowsLyricsAndBrowsing() throws IOException {
        offline();
        open(0);
        assertEquals("No Connection", text(R.id.err));
        assertEquals(View.VISIBLE, visibility(R.id.rel_2));
        assertEquals(View.GONE, visibility(R.id.rel_3));
        assertEquals(View.VISIBLE, visibility(R.id.scrollView));
        assertEquals(lyrics(0), text(R.id.dendang_isi));
        assertEquals(R.drawable.ic_baseline_queue_music_24_on, icon(R.id.image_lyric));
        assertTrue(usable(R.id.previus) && usable(R.id.next));
        assertEquals(View.INVISIBLE, visibility(R.id.forward));
        assertEquals(View.INVISIBLE, visibility(R.id.backward));
    }

    @Test
    public void streamThatFailsShowsErrorLayout() {
        // Robolectric throws this when the player sets this URL as its source, so the failure
        // happens inside the queued load rather than at open.
        ShadowMediaPlayer.addException(url(2), new IOException("no stream"));
        open(2);
        load();
        assertEquals(View.VISIBLE, visibility(R.id.rel_2));
        assertEquals(View.GONE, visibility(R.id.rel_3));
        assertEquals(View.INVISIBLE, visibility(R.id.forward));
        assertEquals(View.INVISIBLE, visibility(R.id.backward));
        assertTrue(usable(R.id.previus) && usable(R.id.next));
    }

    @Test
    public void playButtonPausesAndStarts() {
        open(0);
        load();
        // The first click pauses, because load left the track playing.
        click(R.id.play_dendang);
        assertFalse(media().isPlaying());
        assertEquals(R.drawable.ic_baseline_play_arrow_24, icon(R.id.play_dendang));
        click(R.id.play_dendang);
        assertTrue(media().isPlaying());
        assertEquals(R.drawable.ic_baseline_pause_24, icon(R.id.play_dendang));
    }

    @Test
    public void forwardAndBackwardStepFiveSecondsWithinTrack() {
        open(0);
        load();
        // Pausing first keeps the position from moving, so each step's result is exact: 0 stays 0
        // on backward, forward gives 5000, backward gives 0 again.
        click(R.id.play_dendang);
        click(R.id.backward);
        assertEquals(0, media().getCurrentPosition());
        click(R.id.forward);
        assertEquals(5000, media().getCurrentPosition());
        click(R.id.backward);
        assertEquals(0, media().getCurrentPosition());
        media().seekTo(DURATION - 2000);
        idle();
        // From 58000 a five-second step would reach 63000; the position must stop at DURATION
        // instead.
        click(R.id.forward);
        assertEquals(DURATION, media().getCurrentPosition());
    }

    /**
     * Seeking at 25 percent of 60000 must land on 15000, the value progressToTimer gives for that
     * share.
     */
    @Test
    public void droppingSeekBarThumbSeeksToShare() {
        open(0);
        load();
        click(R.id.play_dendang);
        SeekBar bar = player.findViewById(R.id.seekBar1);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // setProgress alone calls no touch callbacks, so the test calls start and stop around it
        // the way a drag would.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(25);
        listener.onStopTrackingTouch(bar);
        idle();
        assertEquals(DURATION / 4, media().getCurrentPosition());
    }

    @Test
    public void progressLabelsAndBarsFollowPlayback() {
        open(0);
        load();
        // idleFor advances the looper clock thirty seconds and runs each progress tick due in
        // between; at 30000 of 60000 both bars read 50.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("0:30", text(R.id.songCurrentDurationLabel));
        assertEquals("1:00", text(R.id.songTotalDurationLabel));
        assertEquals(50, ((SeekBar) player.findViewById(R.id.seekBar)).getProgress());
        assertEquals(50, ((SeekBar) player.findViewById(R.id.seekBar1)).getProgress());
    }

    @Test
    public void nextAndPreviousStepThroughListAndStopAtEnds() throws IOException {
        open(0);
        load();
        // Previous on the first song only toasts; the track and its source stay, so no load is
        // needed.
        click(R.id.previus);
        assertEquals("This is the first songs", ShadowToast.getTextOfLatestToast());
        assertEquals("Dendang Pertama", text(R.id.namoDendang));
        assertEquals(url(0), streamed());

        // Each inner step loads the neighbour's title, artist, lyrics and URL and plays it once
        // its preparation runs.
        click(R.id.next);
        load();
        assertEquals("Dendang Kedua", text(R.id.namoDendang));
        assertEquals("Penyanyi Dua", text(R.id.yangbaDendang));
        assertEquals(lyrics(1), text(R.id.dendang_isi));
        assertEquals(url(1), streamed());
        assertTrue(media().isPlaying());

        click(R.id.next);
        load();
        click(R.id.next);
        assertEquals("This is the last songs", ShadowToast.getTextOfLatestToast());
        assertEquals("Dendang Ketiga", text(R.id.namoDendang));
        assertEquals(url(2), streamed());

        click(R.id.previus);
        load();
        assertEquals("Dendang Kedua", text(R.id.namoDendang));
        assertEquals(url(1), streamed());
    }

    @Test
    public void nextOfflineChangesOnlyTexts() throws IOException {
        offline();
        open(1);
        click(R.id.next);
        assertEquals("Dendang Ketiga", text(R.id.namoDendang));
        assertEquals(lyrics(2), text(R.id.dendang_isi));
        assertTrue(loads.isEmpty());
        click(R.id.previus);
        click(R.id.previus);
        assertEquals("Penyanyi Satu", text(R.id.yangbaDendang));
        assertTrue(usable(R.id.previus) && usable(R.id.next));
    }

    @Test
    public void repeatRestartsTrackElseNextSongLoads() {
        open(0);
        load();
        click(R.id.repeat);
        assertEquals("Repeat On", text(R.id.text_repeat));
        assertEquals(R.drawable.ic_baseline_repeat_24, icon(R.id.image_repeat));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(DURATION + 1000));
        assertEquals("Dendang Pertama", text(R.id.namoDendang));
        assertTrue(media().isPlaying());
        assertTrue(media().getCurrentPosition() < DURATION);

        click(R.id.repeat);
        assertEquals("Shuffle On", text(R.id.text_repeat));
        assertEquals(R.drawable.ic_baseline_shuffle_24, icon(R.id.image_repeat));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(DURATION));
        load();
        assertEquals("Dendang Kedua", text(R.id.namoDendang));
        assertEquals(url(1), streamed());
    }

    @Test
    public void lyricsButtonTogglesLyrics() {
        open(0);
        load();
        assertEquals(View.GONE, visibility(R.id.scrollView));
        click(R.id.lyrics);
        assertEquals(View.VISIBLE, visibility(R.id.scrollView));
        assertEquals(R.drawable.ic_baseline_queue_music_24_on, icon(R.id.image_lyric));
        click(R.id.lyrics);
        assertEquals(View.GONE, visibility(R.id.scrollView));
        assertEquals(R.drawable.ic_baseline_queue_music_24, icon(R.id.image_lyric));
    }

    @Test
    public void rateOpensMarketElseStorePage() {
        // Robolectric starts any intent without checking for a handler until checkActivities is
        // on, so the first click's market intent counts as started.
        open(0);
        click(R.id.rate_us);
        Intent market = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.fendelin.yoskarsarante"), market.getData());

        // With no store app, only a browser takes the link.
        shadowOf(main.getApplication()).checkActivities(true);
        // Registered for the exact store intent only, so the market intent still finds no handler
        // and the player must fall back.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        click(R.id.rate_us);
        assertEquals(Uri.parse(STORE), shadowOf(player).getNextStartedActivity().getData());
    }

    @Test
    public void shareOffersStoreLinkThroughChooser() {
        open(0);
        // The plain-text send comes wrapped in a chooser, so the test unwraps it from
        // EXTRA_INTENT.
        click(R.id.share);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannerLivesWithScreen() {
        open(0);
        ViewGroup container = player.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        // The banner keeps the request of its last loadAd; its extras for AdMobAdapter must hold
        // the values the player sets.
        AdRequest request = ReflectionHelpers.getField(container.getChildAt(0), "request");
        Bundle privacy = request.getNetworkExtrasBundle(AdMobAdapter.class);
        assertEquals(1, privacy.getInt("rdp"));
        assertEquals("1---", privacy.getString("IABUSPrivacy_String"));
        // Runs the banner through the screen's lifecycle; the test passes when none of these calls
        // throws.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void leavingReleasesPlayerAndStopsTicks() {
        open(0);
        load();
        MediaPlayer media = media();
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
        ((TextView) player.findViewById(R.id.songCurrentDurationLabel)).setText("left");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("left", text(R.id.songCurrentDurationLabel));
    }

    @Test
    public void leavingWhileStreamPreparesReleasesPlayerAfterWorker() throws InterruptedException {
        CountDownLatch preparing = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            preparing.countDown();
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return new ShadowMediaPlayer.MediaInfo(DURATION, 0);
        });
        open(0);
        // Runs the queued task on a real thread so the test thread can destroy the activity while
        // preparation waits.
        Thread worker = new Thread(loads.remove(0));
        worker.start();
        // Waits until preparation has begun, so leaving happens during it rather than before.
        preparing.await();
        MediaPlayer media = media();
        controller.pause().stop().destroy();
        left.countDown();
        worker.join();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }
}
