import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.rms.RecordStore;

/**
 * Saved progress and records, kept in the "gamedata" RecordStore: whether a game is in progress,
 * the highest unlocked level, the level to play, the continue flag and the best time of each level
 * in milliseconds (0 for none).
 */
public final class GameData {

  /**
   * bestTimes is sized from this at class load. The record holds four ints and then one per level:
   * 48 bytes for 8 levels.
   */
  public static int levelCount = 8;
  public static int continueFlag;
  private static int savedProgress;
  private static int unlockedLevel;
  private static int selectedLevel;
  private static int levelBeforeSelect;
  private static int[] bestTimes = new int[levelCount];
  /**
   * The level whose best time was just set, shown highlighted in the records; -1 for none.
   */
  public static int newRecordLevel = -1;
  private static boolean loaded;

  static byte[] readRecord(String name)
  {
    try {
      RecordStore store = RecordStore.openRecordStore(name, true);
      // Only record 1, the first one added, is used.
      byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
      store.closeRecordStore();
      return data;
    } catch (Exception e) {
      // Any failure reads as no save.
      return null;
    }
  }

  static void writeRecord(String name, byte[] data)
  {
    try {
      RecordStore store = RecordStore.openRecordStore(name, true);
      if (store.getNumRecords() > 0) {
        store.setRecord(1, data, 0, data.length);
      } else {
        store.addRecord(data, 0, data.length);
      }
      store.closeRecordStore();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void load()
  {
    if (loaded) {
      return;
    }
    // Set before reading, so a bad record is tried only once; fields read before a failure keep
    // their values.
    loaded = true;
    byte[] data = readRecord("gamedata");
    if (data == null) {
      // With no record everything stays 0: nothing unlocked and no times.
      return;
    }
    try {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
      savedProgress = in.readInt();
      unlockedLevel = in.readInt();
      selectedLevel = in.readInt();
      continueFlag = in.readInt();
      for (int i = 0; i < levelCount; i++) {
        bestTimes[i] = in.readInt();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void save()
  {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(savedProgress);
      out.writeInt(unlockedLevel);
      out.writeInt(selectedLevel);
      out.writeInt(continueFlag);
      // Must match the order load reads them in.
      for (int i = 0; i < levelCount; i++) {
        out.writeInt(bestTimes[i]);
      }
      writeRecord("gamedata", bytes.toByteArray());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 0 when no game has been started, else 1.
   */
  public static int getSavedProgress()
  {
    load();
    return savedProgress;
  }

  public static int getUnlockedLevel()
  {
    load();
    return unlockedLevel;
  }

  public static int getSelectedLevel()
  {
    load();
    return selectedLevel;
  }

  public static int getBestTime(int level)
  {
    load();
    return bestTimes[level];
  }

  public static void selectLevel(int level)
  {
    load();
    selectedLevel = level;
    save();
  }

  /**
   * Time attack keeps the level of the saved game, so that backing out puts it back.
   */
  public static void prepareLevelSelect()
  {
    levelBeforeSelect = getSelectedLevel();
  }

  public static void cancelLevelSelect()
  {
    selectLevel(levelBeforeSelect);
  }

  public static void startNewGame()
  {
    load();
    savedProgress = 1;
    continueFlag = 1;
    save();
  }

  /**
   * Keeps the time of a finished level when it beats the best, and unlocks the next level.
   */
  public static void finishLevel(int level, int time)
  {
    load();
    // 0 means no time, so any time beats it; an equal time does not replace the record.
    if (bestTimes[level] == 0 || time < bestTimes[level]) {
      bestTimes[level] = time;
      newRecordLevel = level;
    }
    // The last level unlocks nothing, and unlockedLevel is never lowered here.
    if (level + 1 < levelCount && unlockedLevel < level + 1) {
      unlockedLevel = level + 1;
    }
    if (level + 1 < levelCount) {
      // The next level becomes selected even on a replay; after the last level the selection stays
      // where it is.
      selectedLevel = level + 1;
    }
    save();
  }

  public static void resetScores()
  {
    load();
    bestTimes = new int[levelCount];
    save();
  }

  public static void resetProgress()
  {
    load();
    // continueFlag and the best times are kept.
    savedProgress = 0;
    unlockedLevel = 0;
    selectedLevel = 0;
    save();
  }

  public static void openRecords()
  {
    load();
  }

  public static void closeRecords()
  {
    // Clearing it means the highlight shows only once.
    newRecordLevel = -1;
  }

  /**
   * One row a level: its name and its best time, the new record highlighted.
   */
  public static void drawRecords(GraphicsContext graphics)
  {
    int top = BaseScreen.headerHeight + 16;
    for (int level = 0; level < levelCount; level++) {
      int y = top + level * ScreenInfo.listRowHeight;
      if (BaseScreen.showRecordHighlight && level == newRecordLevel) {
        BaseScreen.drawHighlight(graphics, 1, 0, y);
      }
      // Two levels share a name: levels 0 and 1 use 105, levels 2 and 3 use 106. Element 15 or 16
      // follows from odd or even.
      BaseScreen.drawElement(graphics, 105 + (level >> 1), 20, y);
      BaseScreen.drawElement(graphics, 14, 84, y);
      BaseScreen.drawElement(graphics, 15 + (level & 1), 114, y);
      GameWorld.drawTime(graphics, bestTimes[level], 150, y + (FontInfo.fontHeight >> 1));
    }
  }
}
