package com.fendelin.yoskarsarante;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song of the list: its title, artist, lyrics path inside the app's assets and stream URL.
 * Parcelable, so that MainActivity can hand it to DendangActivity under Dendang_Lists.
 */
public class DendangTrack implements Parcelable {
    private final String title_track;
    private final String artis_track;
    private final String lyrics_track;
    private final String url_track;

    public DendangTrack(String title_track, String artis_track, String lyrics_track, String url_track) {
        this.title_track = title_track;
        this.artis_track = artis_track;
        this.lyrics_track = lyrics_track;
        this.url_track = url_track;
    }

    // Reads the fields back in the order writeToParcel wrote them.
    protected DendangTrack(Parcel in) {
        title_track = in.readString();
        artis_track = in.readString();
        lyrics_track = in.readString();
        url_track = in.readString();
    }

    public static final Creator<DendangTrack> CREATOR = new Creator<DendangTrack>() {
        @Override
        public DendangTrack createFromParcel(Parcel in) {
            return new DendangTrack(in);
        }

        @Override
        public DendangTrack[] newArray(int size) {
            return new DendangTrack[size];
        }
    };

    public String getTitle_track() {
        return title_track;
    }

    public String getArtis_track() {
        return artis_track;
    }

    public String getLyrics_track() {
        return lyrics_track;
    }

    public String getUrl_track() {
        return url_track;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title_track);
        dest.writeString(artis_track);
        dest.writeString(lyrics_track);
        dest.writeString(url_track);
    }
}
