/**
 * The player's settings, kept in the "settings" RecordStore: music volume 0..10, sound effects
 * 0 or 1, and two on/off options.
 */
public final class Settings {

  public static int musicVolume = 0;
  public static int soundEffects = 1;
  public static int primaryToggle = 0;
  public static int secondaryToggle = 0;

  public static void load()
  {
    byte[] data = GameData.readRecord("settings");
    // A missing record or one of another length leaves the defaults.
    if (data != null && data.length == 4) {
      musicVolume = data[0];
      soundEffects = data[1];
      primaryToggle = data[2];
      secondaryToggle = data[3];
    }
  }

  public static void save()
  {
    // Each value is kept as one byte, in the order load reads them.
    GameData.writeRecord("settings", new byte[]{(byte) musicVolume, (byte) soundEffects, (byte) primaryToggle, (byte) secondaryToggle});
  }
}
