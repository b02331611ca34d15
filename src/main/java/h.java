// Stand-in: this class's own code is not in this project; only the shared resources that
// releaseStaticResources clears are here.
final class h {
    /**
     * Releases this kind's shared resources; the stand-in loads none.
     */
    public static void release() {
    }
}
