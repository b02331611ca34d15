// Stand-in: this class's own code is not in this project; only the shared resources that
// releaseStaticResources clears are here.
final class am {
    /**
     * Static and shared; nothing in this class sets or clears it.
     */
    public static GameImage image;
}
