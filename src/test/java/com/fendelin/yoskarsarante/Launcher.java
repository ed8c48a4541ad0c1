package com.fendelin.yoskarsarante;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The app's start on its host, Robolectric, which stands in for the device: it does the launcher's
 * and the user's part and prints what the screens show. Not a test; run it with
 * mvn -q test -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.fendelin.yoskarsarante", MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ListView list = main.findViewById(R.id.list_dendang);
        shadowOf(list).populateItems();
        System.out.println("Songs:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + text(list.getChildAt(i), android.R.id.text1)
                    + " / " + text(list.getChildAt(i), android.R.id.text2));
        }

        shadowOf(list).performItemClick(0);
        Intent tapped = shadowOf(main).getNextStartedActivity();
        DendangTrack track = tapped.getParcelableExtra(DendangActivity.Dendang_Lists);
        // The device's player: media of three minutes at the song's URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getUrl_track()),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        DendangActivity player = Robolectric.buildActivity(DendangActivity.class, tapped).setup().get();
        // The stream loads on AsyncTask's pool thread; its result comes back through the main looper.
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        for (int i = 0; i < 100 && !seekBar.isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        View screen = player.findViewById(android.R.id.content);
        System.out.println("Playing: " + text(screen, R.id.namoDendang) + " / " + text(screen, R.id.yangbaDendang));
        System.out.println("Lyrics: " + text(screen, R.id.dendang_isi).split("\n")[0]);
        System.out.println("Time: " + text(screen, R.id.songCurrentDurationLabel) + " of "
                + text(screen, R.id.songTotalDurationLabel) + ", seek bar at " + seekBar.getProgress() + "%");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
