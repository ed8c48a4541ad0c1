package com.fendelin.yoskarsarante;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The launcher: lists the app's songs and opens DendangActivity on the one tapped.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The app's song list. DendangActivity steps through it with previous and next, by index.
     */
    public static ArrayList<DendangTrack> listDendang = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // mengisi daftar lagu dari res/values/songs.xml, satu indeks per lagu
        String[] judul = getResources().getStringArray(R.array.dendang_title);
        String[] artis = getResources().getStringArray(R.array.dendang_artis);
        String[] lirik = getResources().getStringArray(R.array.dendang_lirik);
        String[] url = getResources().getStringArray(R.array.dendang_url);
        listDendang.clear();
        for (int i = 0; i < judul.length; i++) {
            listDendang.add(new DendangTrack(judul[i], artis[i], lirik[i], url[i]));
        }

        // Each row shows the title, with the artist under it.
        ListView daftarDendang = findViewById(R.id.list_dendang);
        daftarDendang.setAdapter(new ArrayAdapter<DendangTrack>(this,
                android.R.layout.simple_list_item_2, android.R.id.text1, listDendang) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View baris = super.getView(position, convertView, parent);
                DendangTrack dendang = getItem(position);
                ((TextView) baris.findViewById(android.R.id.text1)).setText(dendang.getTitle_track());
                ((TextView) baris.findViewById(android.R.id.text2)).setText(dendang.getArtis_track());
                return baris;
            }
        });

        // membuka player dengan posisi dan lagu yang dipilih
        daftarDendang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, DendangActivity.class);
                intent.putExtra("pos", position);
                intent.putExtra(DendangActivity.Dendang_Lists, listDendang.get(position));
                startActivity(intent);
            }
        });
    }
}
