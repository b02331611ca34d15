// Stand-in: this gimmick's own code is not in this project; it is a plain trigger area here.
final class Rotor extends scrollTarget {
    /** The rotor angle that updateSpecials turns. */
    public static int angle;

    protected Rotor(int kind, int x, int y, int width, int height, int widthInBlocks, int heightInBlocks) {
        // angle is shared by all rotors, not kept per object.
        super(kind, x, y, width, height, widthInBlocks, heightInBlocks);
    }
}
