package listeners;

import android.media.MediaPlayer;

import com.vallalor.counterproapp.MainActivity;

/**
 * Releases the tap sound's player once it has played.
 */
public class TapSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public TapSoundCompletionListener(MainActivity activity) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
