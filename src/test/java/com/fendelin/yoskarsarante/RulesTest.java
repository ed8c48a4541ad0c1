/*
 * Checks Utilities on edge and worked values, and that a DendangTrack keeps all four strings
 * through an Intent's parcel round trip.
 */
package com.fendelin.yoskarsarante;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the player's jobs rest on: the time text, the seek bars' percentage and its inverse,
 * and a track handed from the list to the player.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Utilities utils = new Utilities();

    @Test
    public void timeTextHasTwoDigitSecondsAndHoursOnlyWhenAny() {
        assertEquals("0:00", utils.milliSecondsToTimer(0));
        // 65999 truncates to 65 seconds: one minute and five seconds, with no rounding up.
        assertEquals("1:05", utils.milliSecondsToTimer(65999));
        // 3599000 is one second short of an hour, the largest value shown without an hours part.
        assertEquals("59:59", utils.milliSecondsToTimer(3599000));
        assertEquals("1:02:05", utils.milliSecondsToTimer(3725000));
    }

    @Test
    public void percentageAndItsInverse() {
        assertEquals(25, utils.getProgressPercentage(15000, 60000));
        assertEquals(100, utils.getProgressPercentage(60000, 60000));
        // A zero duration gives 0 rather than dividing by zero.
        assertEquals(0, utils.getProgressPercentage(0, 0));
        assertEquals(15000, utils.progressToTimer(25, 60000));
        // Ten hours: progress times duration passes the range of an int.
        assertEquals(18000000, utils.progressToTimer(50, 36000000));
    }

    @Test
    public void trackSurvivesIntentParcel() {
        Intent intent = new Intent().putExtra(DendangActivity.Dendang_Lists,
                new DendangTrack("Judul", "Artis", "lirik/x.txt", "http://localhost:8080/x.mp3"));
        Parcel parcel = Parcel.obtain();
        // Writing and rereading the whole Intent makes its extras come back unparceled, which
        // needs DendangTrack's class loader to find CREATOR.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent back = Intent.CREATOR.createFromParcel(parcel);
        back.setExtrasClassLoader(DendangTrack.class.getClassLoader());
        DendangTrack track = back.getParcelableExtra(DendangActivity.Dendang_Lists);
        assertEquals("Judul", track.getTitle_track());
        assertEquals("Artis", track.getArtis_track());
        assertEquals("lirik/x.txt", track.getLyrics_track());
        assertEquals("http://localhost:8080/x.mp3", track.getUrl_track());
    }
}
