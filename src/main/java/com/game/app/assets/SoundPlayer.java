package com.game.app.assets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Singleton that checks Settings.INSTANCE before every sound and music call.
 */
public class SoundPlayer {

	// create the instance for this class
	public static final SoundPlayer INSTANCE = new SoundPlayer();

	// the current music track, kept so it can follow the preferences
	private Music music;

	private SoundPlayer() {
	};

	/** Stop any music that is currently playing. */
	public void stopMusic() {

		if (music != null) {
			music.stop();
		}
	}

	/**
	 * we need to store the local pointer to the music so that the volume can be
	 * updated when the preferences are changed
	 */
	public void playMusic(Music track) {
		
		// The track is stored even when music is off, so resumeMusic can start it once the
		// preference is switched on.
		music = track;

		// play the music only when the user wants it
		if (Settings.INSTANCE.musicOn) {
			track.setLooping(true);
			track.setVolume(Settings.INSTANCE.musicVolume);
			// make sure the music isn't already playing
			if (!track.isPlaying()) {
				track.play();
			}
		}
	}

	/** Play any simple and short sound effects. */
	public void playSound(Sound sound) {
		// The defaults are volume 1, pitch 1 and pan 0.
		playSound(sound, 1);
	}

	/** Play any simple and short sound effects. */
	public void playSound(Sound sound, float volume) {
		playSound(sound, volume, 1);
	}

	/** Play any simple and short sound effects. */
	public void playSound(Sound sound, float volume, float pitch) {
		playSound(sound, volume, pitch, 0);
	}

	/** Play any simple and short sound effects. */
	public void playSound(Sound sound, float volume, float pitch, float pan) {
		if (Settings.INSTANCE.soundOn) {
			// The volume passed on is the preference times the per-call factor. For example,
			// soundVolume 0.5 and volume 0.8 give 0.4.
			sound.play(Settings.INSTANCE.soundVolume * volume, pitch, pan);
		}
	}

	/**
	 * Applies the current music preferences to the stored track, playing or
	 * pausing it.
	 */
	public void resumeMusic() {

		// Does nothing until playMusic has stored a track.
		if (music != null) {
			// set the volume as it may have changed
			music.setVolume(Settings.INSTANCE.musicVolume);
			if (Settings.INSTANCE.musicOn) {
				if (!music.isPlaying()) {
					music.play();
				}
			} else {
				music.pause();
			}// end if-music

		}// end if-null
	}

};
