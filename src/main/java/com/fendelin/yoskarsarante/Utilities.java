package com.fendelin.yoskarsarante;

import java.util.Locale;

/**
 * Time and progress arithmetic for the player's labels and seek bars, whose scale is 0..100.
 */
public class Utilities {

    /**
     * Time text of a duration: minutes:seconds, with hours in front only when there are any. For
     * example, 65000 gives "1:05" and 3725000 gives "1:02:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / (60 * 60 * 1000);
        long minutes = (milliseconds / (60 * 1000)) % 60;
        long seconds = (milliseconds / 1000) % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Share of the duration played, as a percentage 0..100. A track with no duration yet gives 0.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        return (int) (currentDuration * 100 / totalDuration);
    }

    /**
     * The inverse of getProgressPercentage: the position in milliseconds at a percentage of the
     * duration.
     */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }
}
