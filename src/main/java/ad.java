// Stand-in: this class's own code is not in this project; only the shared resources that
// releaseStaticResources clears are here.
final class ad {
    /**
     * Releases this kind's shared resources; the stand-in loads none.
     */
    public static void release() {
    }
}
