/*
 * Builds its children in code: icon, title, play button and seek bar stacked vertically. It plays
 * a URL through a MediaPlayer that startPlayMusic creates. The button toggles pause and start
 * along with its label, and dragging the bar seeks; both do nothing until startPlayMusic has set a
 * player. The player is released when the view leaves its window.
 */
package com.norberen.financeteam.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 通话录音播放条：图标、标题、播放/暂停按钮和进度条（可拖动定位）。
 */
public class MusicPlayerView extends LinearLayout {

    private ImageView icon;
    private TextView title;
    private Button playBtn;
    private SeekBar seekBar;
    private MediaPlayer player;

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        icon = new ImageView(context);
        title = new TextView(context);
        playBtn = new Button(context);
        playBtn.setText("播放");
        seekBar = new SeekBar(context);
        addView(icon);
        addView(title);
        addView(playBtn);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        playBtn.setOnClickListener(v -> {
            // Clicks before startPlayMusic are ignored, since player is still null.
            if (player == null) return;
            if (player.isPlaying()) {
                player.pause();
                playBtn.setText("播放");
            } else {
                player.start();
                playBtn.setText("暂停");
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek. The progress unit is milliseconds, because the bar's max
                // is set to the duration.
                if (fromUser && player != null) player.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setIconDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void startPlayMusic(String url) {
        // A new player is created on each call, and the field then points only at the newest one.
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                // The duration is in milliseconds, so progress maps straight onto seekTo. A
                // 90-second recording gives a max of 90000, and dragging to the middle calls
                // seekTo(45000).
                seekBar.setMax(mp.getDuration());
                mp.start();
                playBtn.setText("暂停");
            });
            // On completion only the label is reset. The bar keeps its last position.
            player.setOnCompletionListener(mp -> playBtn.setText("播放"));
            // Preparation runs asynchronously, and playback starts in the prepared listener above.
            player.prepareAsync();
        } catch (Exception e) {
            // Catches failures from setDataSource and prepareAsync by marking the title. Errors
            // that arise later, during asynchronous preparation, do not reach this catch.
            title.setText(title.getText() + "（无法播放）");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player's resources when the view is detached.
        if (player != null) player.release();
    }
}
