/*
 * Sound set for the taser screen, built on SoundsPlurar. It registers seven raw clips, plays them
 * on the alarm stream with up to 4 streams at once, and picks clips from the stored sound type and
 * auto-fire setting. Clips are played and stopped by their raw resource id, so every clip used
 * must be registered in putSounds.
 */
package pt.LanreTra.Tazer.views.tazer;

import android.content.Context;
import android.media.AudioManager;

import pt.LanreTra.Tazer.App;
import pt.LanreTra.Tazer.R;
import pt.lanretra.droidcomps.manager.sound.SoundsPlurar;
import pt.lanretra.droidcomps.manager.sound.entity.ListSounds;

public class Sounds extends SoundsPlurar {

    public Sounds(Context context) {
        super(context);
    }

    @Override
    protected int getMaxStreams() {
        return 4;
    }

    @Override
    protected int getStreamType() {
        // On the alarm stream, the sounds follow the alarm volume rather than the media volume.
        return AudioManager.STREAM_ALARM;
    }

    @Override
    protected ListSounds putSounds(ListSounds sounds) {
        sounds.add(R.raw.fundo1);
        sounds.add(R.raw.tazer1);
        sounds.add(R.raw.tazer2);
        sounds.add(R.raw.tazer3);
        sounds.add(R.raw.eletrico);
        sounds.add(R.raw.switch1);
        sounds.add(R.raw.start);
        return sounds;
    }


    public void playSound_FUNDO() {
        super.playSound(R.raw.fundo1, 0.5f, true);
    }

    public void playSound_TAZER() {
        // Types other than 1, 2 or 3 fall back to tazer1.
        int res = R.raw.tazer1;

        switch (App.prefManager().tipoSom()) {
            case 1:
                res = R.raw.tazer1;
                break;
            case 2:
                res = R.raw.tazer2;
                break;
            case 3:
                res = R.raw.tazer3;
                break;
        }

        super.playSound(res, true);
    }

    public void playSound_ELETRO() {
        super.playSound(R.raw.eletrico, 0.6f, true);
    }

    public void playSound_SWITCH_Start() {
        // Type 2 plays the start clip. Other types play the switch click only when auto-fire is
        // off, and nothing when it is on.
        if (App.prefManager().tipoSom() == 2) {
            super.playSound(R.raw.start);
        } else {
            if (!App.prefManager().disparoAutomatico()) {
                playSound_SWITCH_Finish();
            }
        }
    }

    public void playSound_SWITCH_Finish() {
        super.playSound(R.raw.switch1);
    }

    public void stopSound_FUNDO() {
        super.stopSound(
                R.raw.fundo1
        );

    }

    /**
     * Stops all three variants, since tipoSom may have changed after the current one started.
     */
    public void stopSound_TAZER() {
        super.stopSound(
                R.raw.tazer1
        );
        super.stopSound(
                R.raw.tazer2
        );
        super.stopSound(
                R.raw.tazer3
        );

    }

    public void stopSound_ELETRO() {
        super.stopSound(
                R.raw.eletrico
        );
    }

    public void stopSound_SWITCH() {
        super.stopSound(
                R.raw.switch1
        );
    }
}
