package pt.lanretra.droidcomps.manager.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import pt.lanretra.droidcomps.manager.sound.entity.ListSounds;

/**
 * Several sounds played at once from one SoundPool. The subclass gives the pool's size, its
 * stream and the sounds, which are all loaded at construction.
 */
public abstract class SoundsPlurar {

    private final AudioManager audioManager;
    private final SoundPool soundPool;
    // recurso -> som carregado
    private final HashMap<Integer, Integer> sons = new HashMap<>();
    // recurso -> stream a tocar
    private final HashMap<Integer, Integer> streams = new HashMap<>();
    private int volumeAnterior;

    public SoundsPlurar(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        soundPool = new SoundPool.Builder()
                .setMaxStreams(getMaxStreams())
                .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(getStreamType()).build())
                .build();
        for (int res : putSounds(new ListSounds())) {
            sons.put(res, soundPool.load(context, res, 1));
        }
    }

    protected abstract int getMaxStreams();

    protected abstract int getStreamType();

    protected abstract ListSounds putSounds(ListSounds sounds);

    public void playSound(int res) {
        playSound(res, 1f, false);
    }

    public void playSound(int res, boolean loop) {
        playSound(res, 1f, loop);
    }

    public void playSound(int res, float volume, boolean loop) {
        streams.put(res, soundPool.play(sons.get(res), volume, volume, 1, loop ? -1 : 0, 1f));
    }

    public void stopSound(int res) {
        Integer stream = streams.remove(res);
        if (stream != null) {
            soundPool.stop(stream);
        }
    }

    public void stopAllSounds() {
        for (int stream : streams.values()) {
            soundPool.stop(stream);
        }
        streams.clear();
    }

    /**
     * Raises the stream to its maximum, remembering the volume it had.
     */
    public void setMaxSystemVolume() {
        volumeAnterior = audioManager.getStreamVolume(getStreamType());
        audioManager.setStreamVolume(getStreamType(), audioManager.getStreamMaxVolume(getStreamType()), 0);
    }

    /**
     * Puts back the volume that setMaxSystemVolume found.
     */
    public void setDefaultSystemVolume() {
        audioManager.setStreamVolume(getStreamType(), volumeAnterior, 0);
    }
}
