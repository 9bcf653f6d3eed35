/*
 * Rebuilds the radio from the JSON string open() put in the intent, shows its name and
 * description, and saves it as the last radio. The stream is prepared asynchronously; onPrepared
 * starts it, and only after that does the play button pause or resume it. Pausing the screen
 * pauses playback unless the playback settings keep it going, and onDestroy releases the player.
 */
package com.calmetra.voatingli.tools;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calmetra.voatingli.R;
import com.tormevex.base.ETActivity;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.ebase.data.Radio;
import com.tormevex.ebase.data.RadioDataMan;

import org.json.JSONObject;

/**
 * The radio player: plays the radio's stream, keeps it as the last radio, in the history and as
 * the recent entry, and adds it to or removes it from the favourites.
 */
public class VoaRadioBrowserActivity extends ETActivity implements MediaPlayer.OnPreparedListener {
    private Radio radio;
    private MediaPlayer player;
    private boolean prepared;
    private Button playBtn;
    private Button favorBtn;

    /**
     * Only the radio's non-static, non-transient fields make the trip, and fillObject restores
     * just the int, long, boolean, double and String ones.
     */
    public static void open(Radio radio, Activity activity) {
        activity.startActivity(new Intent(activity, VoaRadioBrowserActivity.class)
                .putExtra("radio", ReflectionUtil.toJSONObject(radio).toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tradio_player);
        try {
            // Any failure to rebuild the radio, including a missing extra, ends onCreate with an
            // IllegalArgumentException instead of going on without one.
            radio = ReflectionUtil.fillObject(Radio.class, new JSONObject(getIntent().getStringExtra("radio")));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        ((TextView) findViewById(R.id.titleText)).setText(radio.getName());
        ((TextView) findViewById(R.id.desc)).setText(radio.getDesc());
        playBtn = findViewById(R.id.playBtn);
        favorBtn = findViewById(R.id.favorBtn);
        RadioDataMan.getDataMan().saveLastRadio(radio);
        showFavor(RadioDataMan.getDataMan().isFavor(radio));
        player = new MediaPlayer();
        // The listener is set before prepareAsync so the prepared callback cannot be missed.
        player.setOnPreparedListener(this);
        try {
            player.setDataSource(SuperDataMan.toUrl(radio.getUrl()));
            player.prepareAsync();
        } catch (Exception e) {
            // A source that cannot be set leaves prepared false, so the play button then does
            // nothing.
            ToastUtils.show("无法播放该电台");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        showPlaying();
    }

    /** The play button: pauses or resumes once the stream is ready. */
    public void play(View v) {
        if (prepared) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            showPlaying();
        }
    }

    public void favor(View v) {
        showFavor(RadioDataMan.getDataMan().toggleFavor(radio));
    }

    private void showPlaying() {
        playBtn.setText(player.isPlaying() ? "暂停" : "播放");
    }

    private void showFavor(boolean favor) {
        favorBtn.setText(favor ? "取消收藏" : "收藏");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a player that is playing is paused, and the button label is then brought back in
        // line.
        if (player.isPlaying() && !playsOnWhenPaused()) {
            player.pause();
            showPlaying();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player must not be touched again.
        player.release();
    }
}
