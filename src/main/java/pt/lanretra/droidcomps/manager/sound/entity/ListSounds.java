package pt.lanretra.droidcomps.manager.sound.entity;

import java.util.ArrayList;

/**
 * Raw resource ids of the sounds to load.
 */
public class ListSounds extends ArrayList<Integer> {
}
