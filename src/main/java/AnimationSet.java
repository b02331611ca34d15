import java.util.Hashtable;

/**
 * A set of animations read from a text file: each line holds an animation id and its frame
 * count, and the frames of animation id lie side by side in the image path + "_" + id + ".png".
 */
public final class AnimationSet {

  private Hashtable strips = new Hashtable();
  private Hashtable frameCounts = new Hashtable();

  public AnimationSet(String path)
  {
    String[] lines = Utils.loadStrings(path);
    for (int i = 0; i < lines.length; i++) {
      String[] words = Utils.splitWords(lines[i]);
      // Lines without exactly two words are skipped; a word that is not a number throws
      // NumberFormatException.
      if (words.length == 2) {
        Integer id = Integer.valueOf(words[0]);
        frameCounts.put(id, Integer.valueOf(words[1]));
        // Path "/animation/gimmick" and id 3 give "/animation/gimmick_3.png".
        strips.put(id, GameImage.create(Resources.loadImage(path + "_" + id + ".png")));
      }
    }
  }

  /**
   * A player of animation id; each frame shows for frameDelay + 1 steps.
   */
  public AnimationPlayer createPlayer(int id, boolean looping, int frameDelay)
  {
    AnimationPlayer player = new AnimationPlayer(this, frameDelay);
    player.setAnimation(id);
    player.setLooping(looping);
    return player;
  }

  GameImage getStrip(int id)
  {
    return (GameImage) strips.get(Integer.valueOf(id));
  }

  int getFrameCount(int id)
  {
    Integer count = (Integer) frameCounts.get(Integer.valueOf(id));
    // An id not in the file counts as one frame.
    return count == null ? 1 : count.intValue();
  }
}
