import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Music and sound effects through MMAPI: sound id n plays the MIDI file "/sound/n.mid". Music
 * loops at the music volume (0 is off); an effect plays once while effects are on, and ends the
 * one before it.
 */
public final class SoundManager {

  private static SoundManager instance;
  private Player music;
  private Player effect;
  private int musicVolume;
  private int soundEffects;

  public static SoundManager getInstance()
  {
    if (instance == null) {
      instance = new SoundManager();
    }
    return instance;
  }

  private Player play(int id, int loopCount, int volume)
  {
    try {
      // The id picks the file: 5 plays "/sound/5.mid".
      Player player = Manager.createPlayer(getClass().getResourceAsStream("/sound/" + id + ".mid"), "audio/midi");
      player.realize();
      // -1 loops forever; 1 plays once.
      player.setLoopCount(loopCount);
      VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
      if (control != null) {
        // Without a VolumeControl the player keeps its own level.
        control.setLevel(volume);
      }
      player.start();
      return player;
    } catch (Exception e) {
      System.out.println("can't play sound " + id + ": " + e);
      return null;
    }
  }

  public void playMusic(int id)
  {
    stopMusic();
    if (musicVolume > 0) {
      // Volume 0..10 maps to the 0..100 level: 7 gives 70.
      music = play(id, -1, musicVolume * 10);
    }
  }

  public void stopMusic()
  {
    if (music != null) {
      // A closed player can't be started again, so the next playMusic makes a new one.
      music.close();
      music = null;
    }
  }

  public void playSound(int id)
  {
    if (soundEffects != 0) {
      if (effect != null) {
        // Only one effect plays at a time.
        effect.close();
      }
      effect = play(id, 1, 100);
    }
  }

  public void setMusicVolume(int volume)
  {
    // A change reaches a playing track at once; 0 silences it but does not stop it.
    musicVolume = volume;
    if (music != null) {
      VolumeControl control = (VolumeControl) music.getControl("VolumeControl");
      if (control != null) {
        control.setLevel(volume * 10);
      }
    }
  }

  public void setSoundEffects(int on)
  {
    soundEffects = on;
  }
}
