/*
 * Plays one track streamed from a URL, shows its lyrics from the app's assets, and lets the user
 * move through the shared MainActivity.listDendang list, with a banner ad at the bottom. onCreate
 * reads the starting track and index from the Intent, builds the controls in a disabled state, and
 * either starts a BunyiDendangLoad1 task or, with no network, shows the error layout and the
 * lyrics. The task prepares and starts the MediaPlayer on a worker thread and then enables the
 * controls on the main thread. mUpdateTimeTask posts itself through mHandler every 100 ms to move
 * both seek bars and time labels. NextSong and PrevSong change the static pos, reload the lyrics
 * and start a new task. onDestroy either cancels a running task, which then releases the player,
 * or releases it directly.
 */
package com.fendelin.yoskarsarante;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * AsyncTask subclasses and the handler Runnable hold implicit references to this activity, so the
 * lint warning about leaking a Context is suppressed for the whole class.
 */
@SuppressLint("StaticFieldLeak")
public class DendangActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    // Media Player
    private MediaPlayer mediaPlayer;

    /**
     * Holds the lyric text that isiDendangShow loads from assets; it sits inside the scrollView
     * that the lyrics button shows and hides.
     */
    TextView isiTextDendang;
    // Handler to update UII timer, progress bar etc,.
    private Handler mHandler = new Handler();

    /**
     * Two seek bars show the same progress and share this activity as their listener, so dragging
     * either one seeks the player.
     */
    private SeekBar seekBarProgress, seekBarProgress1;
    /**
     * Play/pause toggle; it stays disabled and invisible until a load succeeds in onPostExecute,
     * so it is never pressed before the player is prepared.
     */
    private ImageButton play_dendang;
    private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
    private Button ulang_dendang;
    private Button tampil_dendang;
    private int seekForwardTime = 5000; // 5000 milliseconds
    private int seekBackwardTime = 5000; // 5000 milliseconds
    /**
     * When true, the completion listener restarts the same track; when false it advances with
     * NextSong. Toggled by ulang_dendang.
     */
    private boolean isRepeat = false;
    /**
     * Tracks whether the lyric ScrollView is visible, so the lyrics button knows which way to
     * toggle.
     */
    private boolean isLyrics = false;
    private TextView dendangNamo;
    private TextView dendangYang;
    /**
     * Index of the current track in MainActivity.listDendang. Being static, it is shared by every
     * instance of this activity and outlives any one of them; onCreate overwrites it from the
     * "pos" extra when extras exist.
     */
    public static int pos = 0;
    /**
     * Intent extra key under which the caller passes the starting DendangTrack as a Parcelable.
     */
    public static final String Dendang_Lists="list_online";


    /**
     * Details of the current track; NextSong and PrevSong overwrite them before reloading, and
     * BunyiDendangLoad1 reads dendangUrl from the worker thread.
     */
    public String dendangTitle, dendangArtis, dendangLyrics, dendangUrl, dendangChache;
    private Utilities utils;
    // The latest stream load. While it runs, its worker thread owns mediaPlayer.
    private AsyncTask<Void, Void, Void> bunyiDendangLoad;

    /**
     * rel_2 is the error panel shown when offline or when a load fails; rel_3 is visible while a
     * load runs and is hidden once it finishes.
     */
    RelativeLayout relLayout02, relLayout03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dendang);
        // Keeps the screen on while this activity is in front, so the display does not sleep
        // during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //load ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The request configuration is set globally on MobileAds before the first ad request
        // below, so it applies to that request.
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Extra network parameters passed through AdMobAdapter with the banner request in
        // loadBanner.
        Bundle extras = new Bundle();
        extras.putInt("rdp", 1);
        extras.putString("IABUSPrivacy_String", "1---");

        // Gather the surface view of the ad
        adContainerView = findViewById(R.id.ad_view_container);
        // The AdView is created in code and added to the container; its size is chosen later in
        // loadBanner, before loadAd is called.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.Banner));
        adContainerView.addView(mAdView);
        loadBanner(extras);
        
        // The error panel starts hidden and the loading panel visible, because the usual path
        // starts a load further down.
        relLayout02 = findViewById(R.id.rel_2);
        relLayout02.setVisibility(View.GONE);

        relLayout03 = findViewById(R.id.rel_3);
        relLayout03.setVisibility(View.VISIBLE);

        isiTextDendang = findViewById(R.id.dendang_isi);
        // State button album sekaligus komponen
        play_dendang = findViewById(R.id.play_dendang);
        // Every transport control starts disabled and invisible; onPostExecute turns them on only
        // after a load succeeds or fails.
        play_dendang.setImageResource(R.drawable.ic_baseline_play_arrow_24);
        play_dendang.setEnabled(false);
        play_dendang.setVisibility(View.INVISIBLE);

        // seek bar
        seekBarProgress = findViewById(R.id.seekBar);
        seekBarProgress.setProgress(0);
        seekBarProgress.setMax(100);
        seekBarProgress.setEnabled(false);

        seekBarProgress1 = findViewById(R.id.seekBar1);
        seekBarProgress1.setProgress(0);
        seekBarProgress1.setMax(100);
        seekBarProgress1.setEnabled(false);

        songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);
        // button actioan
        ImageButton btnForward = findViewById(R.id.forward);
        btnForward.setEnabled(false);
        btnForward.setVisibility(View.INVISIBLE);

        ImageButton btnBackward = findViewById(R.id.backward);
        btnBackward.setEnabled(false);
        btnBackward.setVisibility(View.INVISIBLE);

        ImageButton btnPrevius = findViewById(R.id.previus);
        btnPrevius.setEnabled(false);
        btnPrevius.setVisibility(View.INVISIBLE);

        ImageButton btnNext = findViewById(R.id.next);
        btnNext.setEnabled(false);
        btnNext.setVisibility(View.INVISIBLE);


        ulang_dendang = findViewById(R.id.repeat);
        TextView tRepeat = findViewById(R.id.text_repeat);
        tRepeat.setText("Shuffle On");
        ImageView iRepeat = findViewById(R.id.image_repeat);
        iRepeat.setImageResource(R.drawable.ic_baseline_shuffle_24);

        tampil_dendang = findViewById(R.id.lyrics);
        ImageView iLyric = findViewById(R.id.image_lyric);
        iLyric.setImageResource(R.drawable.ic_baseline_queue_music_24);
        ScrollView lyricView = findViewById(R.id.scrollView);
        lyricView.setVisibility(View.GONE);

        // membuat objek baru mediaPlayer untuk player album
        mediaPlayer = new MediaPlayer();
        // objek utilities
        utils = new Utilities();

        // Listener
        seekBarProgress.setOnSeekBarChangeListener(this); // Important
        seekBarProgress1.setOnSeekBarChangeListener(this); // Important

        // mengambil posisi
        final Bundle bundle = getIntent().getExtras();
        // Without extras pos keeps its previous static value.
        if (bundle != null) {
            pos = bundle.getInt("pos");
        }

        // mengambil objek yang dikirimkan dari mainActivity
        Intent kau = getIntent();
        // The starting track comes from the caller as a Parcelable under Dendang_Lists; its fields
        // fill the title, artist, lyric path and URL used below.
        DendangTrack anggita = kau.getParcelableExtra(Dendang_Lists);

        dendangTitle = anggita.getTitle_track();
        dendangLyrics = anggita.getLyrics_track();
        dendangArtis = anggita.getArtis_track();
        dendangUrl = anggita.getUrl_track();

        dendangNamo = findViewById(R.id.namoDendang);
        dendangNamo.setText(dendangTitle);
        dendangYang = findViewById(R.id.yangbaDendang);
        dendangYang.setText(dendangArtis);

        // Lyrics load from assets before the network check, so they show even when the stream
        // cannot be reached.
        isiDendangShow();
        // mengecek koneksi internet player
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connec.getActiveNetworkInfo();

        // Streaming needs a connection, so the load task starts only when an active network is
        // connected or connecting.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            dendangUrl = anggita.getUrl_track();
            // The task is kept in a field so onDestroy can see whether it is still running and
            // cancel it.
            bunyiDendangLoad = new BunyiDendangLoad1().execute();
        } else {

            // Offline path: shows the error panel, opens the lyrics, and enables only
            // previous/next so the user can still browse other tracks' lyrics.
            relLayout02 = findViewById(R.id.rel_2);
            relLayout02.setVisibility(View.VISIBLE);

            relLayout03 = findViewById(R.id.rel_3);
            relLayout03.setVisibility(View.GONE);

            TextView nosign = findViewById(R.id.err);
            nosign.setText("No Connection");

            isLyrics = true;
            ImageView iLyrics = findViewById(R.id.image_lyric);
            iLyrics.setImageResource(R.drawable.ic_baseline_queue_music_24_on);
            ScrollView lyricsView = findViewById(R.id.scrollView);
            lyricsView.setVisibility(View.VISIBLE);

            btnPrevius.setEnabled(true);
            btnPrevius.setVisibility(View.VISIBLE);

            btnNext.setEnabled(true);
            btnNext.setVisibility(View.VISIBLE);

            btnForward.setEnabled(false);
            btnForward.setVisibility(View.INVISIBLE);

            btnBackward.setEnabled(false);
            btnBackward.setVisibility(View.INVISIBLE);
        }

        // At the end of a track, repeat mode restarts the same track from the start; otherwise
        // NextSong loads the next list entry, and at the last entry it only shows a toast.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play_dendang.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                if (isRepeat) {
                    play_dendang.setImageResource(R.drawable.ic_baseline_pause_24);
                    mediaPlayer.start();
                } else {
                    NextSong(pos);
                }
            }
        });

        Button btnRate = findViewById(R.id.rate_us);
        btnRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final String appName = getPackageName();
                // Opens the store app by its market scheme; if no app handles that Intent,
                // ActivityNotFoundException falls through to the web store page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + appName)));
                }
            }
        });

        Button btnShare = findViewById(R.id.share);
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends a plain-text store link for this package through the system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "http://play.google.com/store/apps/details?id="
                                + getPackageName());
                startActivity(Intent.createChooser(shareIntent,
                        "Share App Via"));
            }
        });

        // Listeners
        btnForward.setOnClickListener(new View.OnClickListener() {
            // Example: duration 200000 ms at 197000 ms gives 202000 > 200000, so it seeks to
            // 200000; at 100000 ms it seeks to 105000.
            @Override
            public void onClick(View v) {
                // mendapatkan posisi saat ini
                int currentPosition = mediaPlayer.getCurrentPosition();
                // periksa jika seekForward waktu lebih kecil dari durasi
                if (currentPosition + seekForwardTime <= mediaPlayer.getDuration()) {
                    // maju menuju 5 detik
                    mediaPlayer.seekTo(currentPosition + seekForwardTime);
                } else {
                    // slow maju ke akhir
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                }
            }
        });

        btnBackward.setOnClickListener(new View.OnClickListener() {
            // Example: at 3000 ms, 3000 - 5000 = -2000 < 0, so it seeks to 0; at 12000 ms it seeks
            // to 7000.
            @Override
            public void onClick(View v) {
                // mendapatkan posisi saat ini
                int currentPosition = mediaPlayer.getCurrentPosition();
                // periksa jika seekBackward waktu lebih besar dari 0
                if (currentPosition - seekBackwardTime >= 0) {
                    // rewind song
                    mediaPlayer.seekTo(currentPosition - seekBackwardTime);
                } else {
                    // backward to starting point
                    mediaPlayer.seekTo(0);
                }
            }
        });

        btnPrevius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrevSong(pos);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NextSong(pos);
            }
        });

        ulang_dendang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flag and its label and icon change here; the completion listener reads
                // isRepeat when the track ends.
                if (isRepeat) {
                    isRepeat = false;
                    TextView tRepeat = findViewById(R.id.text_repeat);
                    tRepeat.setText("Shuffle On");
                    ImageView iRepeat = findViewById(R.id.image_repeat);
                    iRepeat.setImageResource(R.drawable.ic_baseline_shuffle_24);
                } else {
                    isRepeat = true;
                    TextView tRepeat = findViewById(R.id.text_repeat);
                    tRepeat.setText("Repeat On");
                    ImageView iRepeat = findViewById(R.id.image_repeat);
                    iRepeat.setImageResource(R.drawable.ic_baseline_repeat_24);
                }
            }
        });

        tampil_dendang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the lyric panel between GONE and VISIBLE and keeps the icon and isLyrics
                // in step with it.
                if (isLyrics) {
                    isLyrics = false;
                    ImageView iLyrics = findViewById(R.id.image_lyric);
                    iLyrics.setImageResource(R.drawable.ic_baseline_queue_music_24);
                    ScrollView lyricsView = findViewById(R.id.scrollView);
                    lyricsView.setVisibility(View.GONE);
                } else {
                    isLyrics = true;
                    ImageView iLyrics = findViewById(R.id.image_lyric);
                    iLyrics.setImageResource(R.drawable.ic_baseline_queue_music_24_on);
                    ScrollView lyricsView = findViewById(R.id.scrollView);
                    lyricsView.setVisibility(View.VISIBLE);
                }
            }
        });

        // tombol play/pause player album
        play_dendang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cek jika albumnya memainkan musik maka pause dan atur backgroud pause
                if (mediaPlayer.isPlaying()) {
                    // Toggles playback from the current isPlaying state and swaps the icon to
                    // match; the button is only enabled after a successful prepare.
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        // mengatur gambar button play
                        play_dendang.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                    }
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        // mengatur gambar button pause
                        play_dendang.setImageResource(R.drawable.ic_baseline_pause_24);
                    }
                }

            }
        });

    }

    /**
     * Background Runnable thread - Perbarui progress bar counter dan interval 100 ms
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        // Runs on the main thread, because mHandler was created on the main thread during
        // construction, even when updateProgressBar is called from the worker.
        public void run() {
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();

            // Displaying Total Duration time
            songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));

            // The progress value goes to both seek bars, whose max is set to 100.
            int progress = utils.getProgressPercentage(currentDuration, totalDuration);
            seekBarProgress.setProgress(progress);
            seekBarProgress1.setProgress(progress);

            // Running this thread after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };

    // menampilkan lirik
    public void isiDendangShow() {
        // The lyric path is relative to the app's assets, as used by getAssets().open.
        try {
            // dendangLyrics is a path inside the app's assets. On IOException the view keeps the
            // previous lyric text.
            InputStream iS = getAssets().open(dendangLyrics);
            // The buffer is sized from available() and filled with one read call; the bytes are
            // decoded with the platform default charset.
            int dendang_size = iS.available();
            byte[] dendang_buffer = new byte[dendang_size];
            iS.read(dendang_buffer);
            iS.close();
            String dendang_teks = new String(dendang_buffer);
            isiTextDendang.setText(dendang_teks);
        } catch (IOException e) {
        }
    }


    // slow next player album
    public void NextSong(int SongIndex) {

        // pos is advanced first and restored if out of range. Example: with 10 tracks and
        // SongIndex 9, pos becomes 10 >= 10, the toast shows and pos returns to 9.
        pos = SongIndex + 1;


        if (pos >= MainActivity.listDendang.size()) {
            Toast.makeText(this, "This is the last songs", Toast.LENGTH_SHORT).show();
            pos = SongIndex;
            return;
        }
        // Reads from MainActivity's static list, so this activity depends on that list already
        // being filled.
        DendangTrack yosNext = MainActivity.listDendang.get(pos);
        dendangTitle = yosNext.getTitle_track();
        dendangLyrics = yosNext.getLyrics_track();
        dendangArtis = yosNext.getArtis_track();
        dendangUrl = yosNext.getUrl_track();

        dendangNamo.setText(dendangTitle);
        dendangYang.setText(dendangArtis);
        // Controls are disabled and progress reset to 0 until the new load finishes and
        // onPostExecute enables them again.
        play_dendang.setImageResource(R.drawable.ic_baseline_play_arrow_24);
        play_dendang.setEnabled(false);
        play_dendang.setVisibility(View.INVISIBLE);

        // seek bar
        seekBarProgress.setProgress(0);
        seekBarProgress.setMax(100);
        seekBarProgress.setEnabled(false);

        seekBarProgress1.setProgress(0);
        seekBarProgress1.setMax(100);
        seekBarProgress1.setEnabled(false);

        // The new track's lyrics are shown right away, whether or not the stream loads.
        isiDendangShow();

        ImageButton btnForward = findViewById(R.id.forward);
        btnForward.setEnabled(false);

        ImageButton btnBackward = findViewById(R.id.backward);
        btnBackward.setEnabled(false);

        ImageButton btnPrevius = findViewById(R.id.previus);
        ImageButton btnNext = findViewById(R.id.next);

        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connec.getActiveNetworkInfo();

        // The same connectivity check as onCreate chooses between streaming the new track and
        // showing the error panel with only navigation enabled.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

            relLayout02.setVisibility(View.GONE);
            relLayout03.setVisibility(View.VISIBLE);

            btnForward.setVisibility(View.INVISIBLE);
            btnBackward.setVisibility(View.INVISIBLE);
            btnPrevius.setEnabled(false);
            btnPrevius.setVisibility(View.INVISIBLE);
            btnNext.setEnabled(false);
            btnNext.setVisibility(View.INVISIBLE);

            // The progress loop stops before the player is stopped and reset, so it does not query
            // the player while it changes state.
            mHandler.removeCallbacks(mUpdateTimeTask);
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping() || mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            dendangUrl = yosNext.getUrl_track();
            // Replaces the stored task, so onDestroy cancels only this latest load.
            bunyiDendangLoad = new BunyiDendangLoad1().execute();
        } else {
            // Offline: rel_2 keeps whatever error text it had, and the lyrics scroll back to the
            // top for the new track.
            relLayout02.setVisibility(View.VISIBLE);
            relLayout03.setVisibility(View.GONE);

            btnForward.setVisibility(View.INVISIBLE);
            btnBackward.setVisibility(View.INVISIBLE);
            btnPrevius.setEnabled(true);
            btnPrevius.setVisibility(View.VISIBLE);
            btnNext.setEnabled(true);
            btnNext.setVisibility(View.VISIBLE);

            ScrollView lyricsView1 = findViewById(R.id.scrollView);
            lyricsView1.smoothScrollTo(0, 0);
        }
    }


    // slow previous player album
    public void PrevSong(int songIndex) {
        // The bound check reads pos while the new index is computed from songIndex; callers pass
        // pos, so both values match.
        if (pos > 0) {
            pos = songIndex - 1;
            DendangTrack yosPrev = MainActivity.listDendang.get(pos);
            dendangTitle = yosPrev.getTitle_track();
            dendangLyrics = yosPrev.getLyrics_track();
            dendangArtis = yosPrev.getArtis_track();
            dendangUrl = yosPrev.getUrl_track();

            dendangNamo.setText(dendangTitle);
            dendangYang.setText(dendangArtis);
            play_dendang.setImageResource(R.drawable.ic_baseline_play_arrow_24);
            play_dendang.setEnabled(false);
            play_dendang.setVisibility(View.INVISIBLE);

            // seek bar
            seekBarProgress.setProgress(0);
            seekBarProgress.setMax(100);
            seekBarProgress.setEnabled(false);

            seekBarProgress1.setProgress(0);
            seekBarProgress1.setMax(100);
            seekBarProgress1.setEnabled(false);

            isiDendangShow();

            ImageButton btnForward = findViewById(R.id.forward);
            btnForward.setEnabled(false);

            ImageButton btnBackward = findViewById(R.id.backward);
            btnBackward.setEnabled(false);

            ImageButton btnPrevius = findViewById(R.id.previus);
            ImageButton btnNext = findViewById(R.id.next);

            ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connec.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

                relLayout02.setVisibility(View.GONE);
                relLayout03.setVisibility(View.VISIBLE);

                btnForward.setVisibility(View.INVISIBLE);
                btnBackward.setVisibility(View.INVISIBLE);
                btnPrevius.setEnabled(false);
                btnPrevius.setVisibility(View.INVISIBLE);
                btnNext.setEnabled(false);
                btnNext.setVisibility(View.INVISIBLE);

                mHandler.removeCallbacks(mUpdateTimeTask);
                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping() || mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                dendangUrl = yosPrev.getUrl_track();
                bunyiDendangLoad = new BunyiDendangLoad1().execute();
            } else {
                relLayout02.setVisibility(View.VISIBLE);
                relLayout03.setVisibility(View.GONE);

                btnForward.setVisibility(View.INVISIBLE);
                btnBackward.setVisibility(View.INVISIBLE);
                btnPrevius.setEnabled(true);
                btnPrevius.setVisibility(View.VISIBLE);
                btnNext.setEnabled(true);
                btnNext.setVisibility(View.VISIBLE);

                ScrollView lyricsView1 = findViewById(R.id.scrollView);
                lyricsView1.smoothScrollTo(0, 0);
            }
        } else {
            // Already at the first track: pos stays at 0 and only a toast is shown.
            pos = 0;
            Toast.makeText(this, "This is the first songs", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Memperbarui progress bar ketika lagu dimainkan
     */
    public void updateProgressBar() {
        // Starts the 100 ms progress loop; the first update runs 100 ms after the call, and each
        // run schedules the next.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Menangani penanganan menarik progress bar sementara pengguna geser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

    }

    /**
     * The progress loop stops while the user drags, so timer updates do not move the thumb under
     * the finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Hapus pesan handler untuk metode progress update
        mHandler.removeCallbacks(mUpdateTimeTask);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Hapus pesan handler untuk metode progress update
        mHandler.removeCallbacks(mUpdateTimeTask);
        // The thumb position (0 to 100) is turned into a time with utils.progressToTimer, the
        // player seeks there, and the progress loop restarts.
        int totalDuration = mediaPlayer.getDuration();
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

        // lanjutkan posisi dari progress yang dipilih
        mediaPlayer.seekTo(currentPosition);

        // perbarui progress bar
        updateProgressBar();
    }

    //--------------------------------------------------------
    public class BunyiDendangLoad1 extends AsyncTask<Void, Void, Void> {
        /**
         * Set to 1 when loading the stream throws. onPostExecute uses it to choose between the
         * error layout and the player layout.
         */
        int err = 0;

        /**
         * Stops the progress loop before the worker resets the player, so the timer never reads it
         * during the reset.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mHandler.removeCallbacks(mUpdateTimeTask);
        }

        @Override
        protected Void doInBackground(Void... args) {
            // reset returns the player to the idle state, which setDataSource needs; prepare
            // blocks while the stream is fetched, which is why this runs off the main thread.
            // Playback starts here, before onPostExecute runs.
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(dendangUrl);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // progress bar
                updateProgressBar();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // Any of the three failures sets err so onPostExecute shows the error panel
                // instead of enabling the player controls.
                err = 1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                err = 1;
            } catch (IOException e) {
                e.printStackTrace();
                err = 1;
            }
            return null;
        }

        // Runs instead of onPostExecute when onDestroy came while loading, once the worker is done.
        @Override
        protected void onCancelled() {
            super.onCancelled();
            // The progress loop started by the worker is stopped before the player is released, so
            // mUpdateTimeTask does not read a released player.
            mHandler.removeCallbacks(mUpdateTimeTask);
            mediaPlayer.release();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground; the lyrics scroll back to the top in
            // both outcomes.
            super.onPostExecute(result);

            ScrollView lyricsView1 = findViewById(R.id.scrollView);
            lyricsView1.smoothScrollTo(0, 0);

            if (err == 1) {

                // Failure: the loading panel is swapped for the error panel, seeking is hidden,
                // and previous/next stay usable so the user can move on.
                relLayout03.setVisibility(View.GONE);
                relLayout02.setVisibility(View.VISIBLE);

                ImageButton btnForward = findViewById(R.id.forward);
                btnForward.setEnabled(false);
                btnForward.setVisibility(View.INVISIBLE);

                ImageButton btnBackward = findViewById(R.id.backward);
                btnBackward.setEnabled(false);
                btnBackward.setVisibility(View.INVISIBLE);

                ImageButton btnPrevius = findViewById(R.id.previus);
                btnPrevius.setEnabled(true);
                btnPrevius.setVisibility(View.VISIBLE);

                ImageButton btnNext = findViewById(R.id.next);
                btnNext.setEnabled(true);
                btnNext.setVisibility(View.VISIBLE);

            } else {
                // Success: only the loading panel is hidden; rel_2 was already hidden before the
                // load. The icon shows pause because doInBackground has already started playback.
                relLayout03.setVisibility(View.GONE);

                play_dendang.setImageResource(R.drawable.ic_baseline_pause_24);
                play_dendang.setEnabled(true);
                play_dendang.setVisibility(View.VISIBLE);

                seekBarProgress.setEnabled(true);

                seekBarProgress1.setEnabled(true);

                ImageButton btnForward = findViewById(R.id.forward);
                btnForward.setEnabled(true);
                btnForward.setVisibility(View.VISIBLE);

                ImageButton btnBackward = findViewById(R.id.backward);
                btnBackward.setEnabled(true);
                btnBackward.setVisibility(View.VISIBLE);

                ImageButton btnPrevius = findViewById(R.id.previus);
                btnPrevius.setEnabled(true);
                btnPrevius.setVisibility(View.VISIBLE);

                ImageButton btnNext = findViewById(R.id.next);
                btnNext.setEnabled(true);
                btnNext.setVisibility(View.VISIBLE);
            }


        }

    }
    //---------------------------------------------------------

    /**
     * load ads
     */
    private FrameLayout adContainerView;
    private AdView mAdView;
    private void loadBanner(Bundle extras) {
        // The extras bundle from onCreate is attached for the AdMob adapter; the size must be set
        // on the AdView before loadAd.
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp for the adaptive banner. Example: 1080 px at
        // density 2.75 gives 392.7, cast down to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onPause() {
        // Forwards the activity lifecycle to the AdView, pausing it before the activity pauses and
        // resuming it after.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress loop is stopped first so no update runs after the player is released.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (bunyiDendangLoad != null && bunyiDendangLoad.getStatus() != AsyncTask.Status.FINISHED) {
            // The worker thread may still be preparing the player, so the task releases it.
            bunyiDendangLoad.cancel(false);
        } else if (mediaPlayer != null) {
            // With no running load, the activity owns the player and stops, resets and releases it
            // here.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        // The AdView is destroyed last, after the player is handled.
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

}
