import javax.microedition.lcdui.Graphics;

/**
 * Plays one animation of an AnimationSet: draw() shows the current frame centred on a point and
 * steps on; a player that does not loop stops on its last frame and is then finished.
 */
public final class AnimationPlayer {

  private AnimationSet set;
  private int animation = -1;
  private GameImage strip;
  private int frameCount;
  private int frame;
  private int frameDelay;
  private int ticks;
  private boolean looping;
  private boolean finished;

  AnimationPlayer(AnimationSet set, int frameDelay)
  {
    this.set = set;
    this.frameDelay = frameDelay;
  }

  /**
   * Starts animation id, unless it is the one playing.
   */
  public void setAnimation(int id)
  {
    // Re-setting the playing id keeps frame and ticks, so calling this every step does not restart
    // the animation.
    if (id == animation) {
      return;
    }
    animation = id;
    strip = set.getStrip(id);
    frameCount = set.getFrameCount(id);
    restart();
  }

  public void restart()
  {
    frame = 0;
    ticks = 0;
    finished = false;
  }

  public void setLooping(boolean looping)
  {
    this.looping = looping;
  }

  public boolean isFinished()
  {
    return finished;
  }

  public void advanceFrame()
  {
    // A frame shows for frameDelay + 1 calls: delay 0 steps on every call, delay 2 on every third.
    if (++ticks <= frameDelay) {
      return;
    }
    ticks = 0;
    if (frame + 1 < frameCount) {
      frame++;
    } else if (looping) {
      frame = 0;
    } else {
      finished = true;
    }
  }

  public int getWidth()
  {
    // One frame's width: a 96-pixel strip of 4 frames gives 24.
    return strip == null ? 0 : strip.getWidth() / frameCount;
  }

  public int getHeight()
  {
    return strip == null ? 0 : strip.getHeight();
  }

  public void draw(GraphicsContext graphics, int x, int y)
  {
    drawFrame(graphics, x, y);
    advanceFrame();
  }

  /**
   * Draws the current frame without stepping on, for a player that is advanced elsewhere.
   */
  public void drawFrame(GraphicsContext graphics, int x, int y)
  {
    int width = getWidth();
    Utils.drawRegion(graphics, strip, frame * width, 0, width, getHeight(), 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
  }
}
