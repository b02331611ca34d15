/**
 * Base gimmick: holds kind, size and a one-shot latch, and handles plain trigger kinds inside
 * interact.
 */
public class scrollTarget extends ef {
    protected int kind;
    protected int width;
    protected int height;
    protected boolean triggered;
    public static AnimationSet animations = null;
    public static GameImage frameImage;
    public static GameImage iconImage = null;
    public static GameImage tileImage;
    private static boolean lightningActive = false;
    private static boolean wheelActive = false;
    private static boolean bombActive = false;
    private static boolean spiralActive = false;
    private static boolean timerActive = false;
    private static boolean turretActive = false;
    private static boolean cannonActive = false;
    private static boolean rotorActive = false;
    private static boolean sparkActive = false;
    private static int minLaunchY;
    private static int launchBoost;

    /**
     * Tile coordinates are scaled by 64, so tx = 3 gives x = 192. Some kinds also raise a static
     * flag, which stays set until resetSpecialFlags is called.
     */
    public static ef createGimmick(int kind, int tx, int ty, int width, int height, int imageIndex, int unused) {
        ef gimmick = null;
        int x = tx << 6;
        int y = ty << 6;
        switch(kind) {
            case 0 -> gimmick = new dx(kind, x, y, width, height, imageIndex, unused);
            case 1, 2, 3, 4, 5, 6 -> gimmick = new cq(kind, x, y, width, height, imageIndex, unused);
            case 7 -> gimmick = new ea(kind, x, y, width, height, imageIndex, unused);
            case 8, 9, 10, 11, 12, 13, 14, 15 -> gimmick = new fg(kind, x, y, width, height, imageIndex, unused);
            case 16 -> gimmick = new cn(kind, x, y, width, height, imageIndex, unused);
            case 21 -> gimmick = new cx(kind, x, y, width, height, imageIndex, unused);
            case 22 -> gimmick = new f(kind, x, y, width, height, imageIndex, unused);
            case 23 -> gimmick = new fq(kind, x, y, width, height, imageIndex, unused);
            case 24 -> gimmick = new bx(kind, x, y, width, height, imageIndex, unused);
            case 25 -> gimmick = new fe(kind, x, y, width, height, imageIndex, unused);
            case 27 -> {
                gimmick = new ff(kind, x, y, width, height, imageIndex, unused);
                turretActive = true;
            }
            case 28, 29 -> gimmick = new cg(kind, x, y, width, height, imageIndex, unused);
            case 31, 32, 33, 100 -> gimmick = new d(kind, x, y, width, height, imageIndex, unused);
            case 40 -> gimmick = new fl(kind, x, y, width, height, imageIndex, unused);
            case 42, 44, 45 -> gimmick = new dq(kind, x, y, width, height, imageIndex, unused);
            case 43 -> gimmick = new ba(kind, x, y, width, height, imageIndex, unused);
            case 46 -> {
                gimmick = new df(kind, x, y, width, height, imageIndex, unused);
                cannonActive = true;
            }
            case 48 -> gimmick = new en(kind, x, y, width, height, imageIndex, unused);
            case 49 -> gimmick = new dv(kind, x, y, width, height, imageIndex, unused);
            case 50 -> {
                gimmick = new p(kind, x, y, width, height, imageIndex, unused);
                rotorActive = true;
            }
            case 51 -> gimmick = new aj(kind, x, y, width, height, imageIndex, unused);
            case 52 -> gimmick = new screenAdjust(kind, x, y, width, height, imageIndex, unused);
            case 53 -> gimmick = new fp(kind, x, y, width, height, imageIndex, unused);
            case 54 -> gimmick = new eh(kind, x, y, width, height, imageIndex, unused);
            case 55 -> gimmick = new da(kind, x, y, width, height, imageIndex, unused);
            case 56 -> gimmick = new es(kind, x, y, width, height, imageIndex, unused);
            case 57 -> gimmick = new cz(kind, x, y, width, height, imageIndex, unused);
            case 58 -> gimmick = new ed(kind, x, y, width, height, imageIndex, unused);
            case 59 -> gimmick = new br(kind, x, y, width, height, imageIndex, unused);
            case 60 -> gimmick = new o(kind, x, y, width, height, imageIndex, unused);
            case 61 -> gimmick = new bc(kind, x, y, width, height, imageIndex, unused);
            case 62 -> gimmick = new dj(kind, x, y, width, height, imageIndex, unused);
            case 63, 64 -> gimmick = new cu(kind, x, y, width, height, imageIndex, unused);
            case 67 -> gimmick = new dw(kind, x, y, width, height, imageIndex, unused);
            case 68 -> gimmick = new ck(kind, x, y, width, height, imageIndex, unused);
            case 69 -> gimmick = new bs(kind, x, y, width, height, imageIndex, unused);
            case 72 -> gimmick = new aq(kind, x, y, width, height, imageIndex, unused);
            case 73 -> gimmick = new ej(kind, x, y, width, height, imageIndex, unused);
            case 74 -> gimmick = new bw(kind, x, y, width, height, imageIndex, unused);
            case 75 -> gimmick = new u(kind, x, y, width, height, imageIndex, unused);
            case 76 -> {
                gimmick = new bi(kind, x, y, width, height, imageIndex, unused);
                lightningActive = true;
            }
            case 77 -> gimmick = new menuAnimation(kind, x, y, width, height, imageIndex, unused);
            case 78 -> gimmick = new j(kind, x, y, width, height, imageIndex, unused);
            case 79 -> {
                gimmick = new dd(kind, x, y, width, height, imageIndex, unused);
                timerActive = true;
            }
            case 80 -> gimmick = new bu(kind, x, y, width, height, imageIndex, unused);
            case 81 -> gimmick = new at(kind, x, y, width, height, imageIndex, unused);
            case 82 -> {
                gimmick = new t(kind, x, y, width, height, imageIndex, unused);
                wheelActive = true;
            }
            case 83 -> gimmick = new q(kind, x, y, width, height, imageIndex, unused);
            case 84 -> gimmick = new c(kind, x, y, width, height, imageIndex, unused);
            case 85 -> gimmick = new fd(kind, x, y, width, height, imageIndex, unused);
            case 86 -> gimmick = new el(kind, x, y, width, height, imageIndex, unused);
            case 87 -> {
                gimmick = new fh(kind, x, y, width, height, imageIndex, unused);
                bombActive = true;
            }
            case 88 -> gimmick = new fi(kind, x, y, width, height, imageIndex, unused);
            case 91 -> {
                gimmick = new ez(kind, x, y, width, height, imageIndex, unused);
                spiralActive = true;
            }
            case 92 -> gimmick = new ds(kind, x, y, width, height, imageIndex, unused);
            case 97 -> gimmick = new af(kind, x, y, width, height, imageIndex, unused);
            case 102 -> {
                // Converts back to tiles and moves up 8 rows, so ty = 10 gives wy = 2. This is the
                // one branch built through a call rather than new, so only it can leave gimmick
                // null.
                int wx = x >> 6;
                int wy = (y >> 6) - 8;
                gimmick = bg.a(0, wx, wy);
            }
            case 105 -> {
                gimmick = new w(kind, x, y, width, height, imageIndex, unused);
                sparkActive = true;
            }
            case 106 -> gimmick = new dy(kind, x, y, width, height, imageIndex, unused);
            case 107 -> gimmick = new ey(kind, x, y, width, height, imageIndex, unused);
            case 108 -> gimmick = new cb(kind, x, y, width, height, imageIndex, unused);
            case 110 -> gimmick = new eg(kind, x, y, width, height, imageIndex, unused);
            case 111 -> gimmick = new ao(kind, x, y, width, height, imageIndex, unused);
            case 114 -> gimmick = new ec(kind, x, y, width, height, imageIndex, unused);
            case 116 -> gimmick = new cm(kind, x, y, width, height, imageIndex, unused);
            case 117 -> gimmick = new i(kind, x, y, width, height, imageIndex, unused);
            case 118 -> gimmick = new ep(kind, x, y, width, height, imageIndex, unused);
            case 120 -> gimmick = new as(kind, x, y, width, height, imageIndex, unused);
            // Kinds without their own class become plain trigger areas.
            default -> gimmick = new scrollTarget(kind, x, y, width, height, imageIndex, unused);
        }

        if (gimmick != null) {
            // Every non-null gimmick gets m_2() after construction, before it is returned.
            gimmick.m_2();
        }

        return gimmick;
    }

    /**
     * Call this before a level's gimmicks are created, so updateSpecials only drives the kinds
     * that level actually creates.
     */
    public static void resetSpecialFlags() {
        lightningActive = false;
        wheelActive = false;
        bombActive = false;
        spiralActive = false;
        timerActive = false;
        turretActive = false;
        cannonActive = false;
        rotorActive = false;
        sparkActive = false;
    }

    /**
     * Advances shared state that all instances of a flagged kind read, once per call rather than
     * once per instance.
     */
    public static void updateSpecials() {
        if (lightningActive) {
            bi.e();
        }

        if (sparkActive && w.a != null) {
            w.a.advanceFrame();
        }

        // Swing aw.b back and forth between 0 and 34.
        if (aw.a_3) {
            ++aw.b;
            if (aw.b > 34) {
                aw.b = 34;
                aw.a_3 = false;
            }
        } else {
            --aw.b;
            if (aw.b < 0) {
                aw.b = 0;
                aw.a_3 = true;
            }
        }

        // Gives aw.a a range of -17 to 17 around zero.
        aw.a = aw.b - 17;
        if (turretActive) {
            if (ff.a != null) {
                ff.a.advanceFrame();
            }

            if (ff.b != null) {
                ff.b.advanceFrame();
            }

            if (ff.c != null) {
                ff.c.advanceFrame();
            }

            if (ff.d != null) {
                ff.d.advanceFrame();
            }
        }

        if (cannonActive) {
            if (df.a != null) {
                df.a.advanceFrame();
            }

            if (df.b != null) {
                df.b.advanceFrame();
            }

            if (df.c != null) {
                df.c.advanceFrame();
            }

            if (df.d != null) {
                df.d.advanceFrame();
            }
        }

        if (bombActive) {
            // Unlike the other branches there is no null check here, so fh.a must be set whenever
            // bombActive is true.
            fh.a.advanceFrame();
        }

        if (timerActive) {
            // Counts down dd.a_17 and fires when it hits 0, then reloads it to 50, so it fires
            // once every 50 calls. If it starts at 0, it fires on the first call.
            if (dd.a_17 > 0) {
                --dd.a_17;
            }

            if (dd.a_17 == 0) {
                dt.b = true;
                dt.a = -1400;
                dt.f = 3;
                dd.a_17 = 50;
            }

            dt.e();
        }

        if (wheelActive) {
            t.e();
        }

        if (rotorActive) {
            p.a -= 4;
            // Adding 360 before % keeps the result in 0 to 359, because Java's % keeps the sign of
            // the dividend. For example, 2 - 4 = -2 becomes 358.
            p.a = (p.a + 360) % 360;
        }

        if (spiralActive) {
            ez.a += 320;
            // Steps by 320 and wraps after 72 calls (23040 / 320).
            ez.a %= 23040;
        }

    }

    /**
     * The image loaders only load when their static is null, so nulling these forces a fresh load
     * the next time each kind is constructed.
     */
    public static void releaseStaticResources() {
        animations = null;
        frameImage = null;
        iconImage = null;
        tileImage = null;
        cq.a = null;
        fg.e();
        cn.a = null;
        ea.a = null;
        bx.e();
        fq.a = null;
        fe.a = null;
        d.a = null;
        d.b = null;
        dq.e();
        bi.f_2();
        menuAnimation.shatterImage = null;
        eg.e();
        dx.a = null;
        bs.a = null;
        w.a = null;
        cm.e();
        as.a = null;
        ff.a = null;
        ff.b = null;
        ff.c = null;
        ff.d = null;
        aq.a_16 = null;
        ad.e();
        ba.a_16 = null;
        df.a = null;
        df.b = null;
        df.c = null;
        df.d = null;
        fh.a = null;
        dd.a = null;
        dt.a_16 = null;
        ah.e();
        t.f_2();
        ej.e();
        if (ed.a != null) {
            // Clears each slot before dropping the array, so any other holder of the same array
            // sees empty slots too.
            for(int i = 0; i < ed.a.length; ++i) {
                ed.a[i] = null;
            }

            ed.a = null;
        }

        en.e();
        dv.e();
        fp.a = null;
        screenAdjust.barImage = null;
        screenAdjust.barImage = null;
        br.a = null;
        am.a = null;
        do_.a = null;
        eh.a = null;
        es.a = null;
        dj.a_16 = null;
        cw.a_16 = null;
        h.f_2();
        ec.a_17 = null;
        cz.a = null;
        da.a_16 = null;
        c.a = null;
        bc.a = null;
        bc.e = null;
        at.e();
        af.a = null;
        ds.a = null;
        fd.a_16 = null;
        el.e();
    }

    /**
     * v and w_2 are the box size in units of 512, so imageIndex 2 gives a width of 1024. The
     * initial box is set directly here, not through updateBounds.
     */
    protected scrollTarget(int kind, int x, int y, int width, int height, int imageIndex, int unused) {
        this.kind = kind;
        this.t_2 = x;
        this.u = y;
        this.width = width;
        this.height = height;
        this.v = imageIndex << 9;
        this.w_2 = unused << 9;
        this.c_2.b(this.t_2, this.u, this.v, this.w_2);
    }

    public void paint(GraphicsContext g) {
        this.k(g);
    }

    public void update() {
    }

    public void interact(ee character, int side) {
        // Only the player object ef.a_3 triggers anything; other characters are ignored.
        if (character == ef.a_3) {
            switch(this.kind) {
                case 17 -> {
                    // Edge trigger: it fires once on entering the box and rearms only when the
                    // point leaves it. Kinds 18, 34 and 35 use the same latch.
                    if (this.c_2.a(ef.a_3.f(), ef.a_3.g())) {
                        if (!this.triggered) {
                            ef.a_3.d_4(0);
                            this.triggered = true;
                        }
                    } else {
                        this.triggered = false;
                    }
                }
                case 18 -> {
                    if (this.c_2.a(ef.a_3.f(), ef.a_3.g())) {
                        if (!this.triggered) {
                            ef.a_3.d_4(1);
                            this.triggered = true;
                        }
                    } else {
                        this.triggered = false;
                    }
                }
                case 19 -> {
                    // All four must hold: b() and c() both above 128, a_14 equal to 1, and i()
                    // above the line 1536 below u.
                    if (ef.a_3.b() > 128 && ef.a_3.c() > 128 && ef.a_3.a_14 == 1 && ef.a_3.i() < this.u + 24 * 64) {
                        ef.a_3.f_2();
                    }
                }
                case 20 -> ef.a_3.g_2();
                case 26 -> {
                    if (this.q) {
                        ef.a_3.u();
                    }
                }
                case 34 -> {
                    if (this.c_2.a(ef.a_3.f(), ef.a_3.g())) {
                        if (!this.triggered) {
                            ef.a_3.B();
                            SoundManager.getInstance().playSound(0);
                            this.triggered = true;
                        }
                    } else {
                        this.triggered = false;
                    }
                }
                case 35 -> {
                    if (this.c_2.a(ef.a_3.f(), ef.a_3.g())) {
                        if (!this.triggered) {
                            ef.a_3.C();
                            this.triggered = true;
                        }
                    } else {
                        this.triggered = false;
                    }
                }
                case 36 -> {
                    if (ef.a_3.f_3() && this.c_2.a(ef.a_3.f(), ef.a_3.g())) {
                        ef.a_3.a(2000);
                    }
                }
                case 37 -> {
                    if (ef.a_3.f_3()) {
                        ef.a_3.a(-2000);
                    }
                }
                case 65 -> {
                    if (!this.triggered) {
                        // Once a() accepts, the latch stays set until clearTriggers, because this
                        // branch never clears it.
                        if (ef.a_3.a(new v(this.t_2, this.u, this.t_2 + this.width, this.u + this.height), this.width, this.height, this)) {
                            this.triggered = true;
                            return;
                        }

                        return;
                    }
                }
                case 66 -> {
                    if (this.q) {
                        // Passes an x position 256 left of the gimmick.
                        ef.a_3.l(this.t_2 - 4 * 64);
                    }
                }
                case 70 -> {
                    if (!this.triggered) {
                        if (this.c_2.a(ef.a_3.f(), ef.a_3.g())) {
                            // Width 0 passes true; any other width passes false. The latch is
                            // cleared only by clearTriggers.
                            ef.a_3.b_8(this.width == 0);
                            this.triggered = true;
                        }

                        return;
                    }
                }
                case 71 -> {
                    // width selects the push direction
                    ef.a_3.a_14 = 1;
                    // Width 2 or 4 gives -800, otherwise 800. Width 1 or 2 gives -1400, otherwise
                    // 1400, so width 2 is negative on both axes.
                    ef.a_3.a(this.width != 2 && this.width != 4 ? 800 : -800);
                    ef.a_3.b_4(this.width != 1 && this.width != 2 ? 1400 : -1400);
                    // A negative product means g opposes the new value, so g is zeroed.
                    if (ef.a_3.g * ef.a_3.b() < 0) {
                        ef.a_3.g = 0;
                    }

                    if (ef.a_3.h * ef.a_3.c() < 0) {
                        ef.a_3.h = 0;
                        // Sets h to c_2.b plus half of c_2.b().
                        ef.a_3.h(this.c_2.b + (this.c_2.b() >> 1));
                    }
                }
                case 90 -> {
                    if (this.c_2.a(ef.a_3.f(), ef.a_3.g()) && ef.a_3.a_14 == 1) {
                        ef.a_3.a_14 = 1;
                        // Above minLaunchY the value is raised by launchBoost; otherwise it is set
                        // to minLaunchY. For y_2 = 50, minLaunchY is -350 and launchBoost is -100.
                        if (ef.a_3.c() > minLaunchY) {
                            ef.a_3.b_4(ef.a_3.c() + launchBoost);
                        } else {
                            ef.a_3.b_4(minLaunchY);
                        }

                        ef.a_3.j(29);
                        return;
                    }
                }
                case 96 -> {
                    ef.a_3.j(4);
                    return;
                }
                default -> {
                    return;
                }
            }
        }

    }

    /**
     * Only these kinds rebuild the box. All others keep the one set in the constructor.
     */
    public void updateBounds(int tileX, int tileY) {
        switch(this.kind) {
            // A 1280-wide box centered on the middle of v. For v = 1024, it starts at tileX - 128.
            case 20 -> this.c_2.b(tileX + (this.v >> 1) - 640, tileY, 1280, this.w_2);
            case 66 -> this.c_2.b(tileX - 16 * 64, tileY, 24 * 64, 64);
            case 70 -> this.c_2.b(tileX, tileY, this.v, this.w_2);
            // Uses the stored position rather than the arguments: a 512 × 512 box sitting just
            // above u.
            case 73 -> this.c_2.b(this.t_2, this.u - 512, 512, 512);
        }

    }

    public void interactLate(ee character, int side) {
        switch(this.kind) {
            case 65 -> {
                if (!this.triggered) {
                    // Differs from interact in one way: a height of -1, 0 or 1 gives a box with no
                    // height.
                    if (ef.a_3.a(new v(this.t_2, this.u, this.t_2 + this.width, this.u + (Math.abs(this.height) <= 1 ? 0 : this.height)), this.width, this.height, this)) {
                        this.triggered = true;
                        return;
                    }

                    return;
                }
            }
            case 66 -> {
                if (this.q) {
                    ef.a_3.l(this.t_2 - 4 * 64);
                }
            }
            case 70 -> {
                if (!this.triggered) {
                    if (this.c_2.a(ef.a_3.f(), ef.a_3.g())) {
                        ef.a_3.b_8(this.width == 0);
                        this.triggered = true;
                    }

                    return;
                }
            }
            case 73 -> {
                if (this.q) {
                    ef.a_3.o_2();
                }
            }
        }

    }

    public void clearTriggers() {
        switch(this.kind) {
            // These are the latched kinds. Kinds 65 and 70 rearm only here, because interact never
            // clears their latch.
            case 17, 18, 34, 35, 65, 70 -> this.triggered = false;
        }

    }

    public void onRemove() {
    }

    static {
        // Derived from the inherited y_2 once, at class load. Later changes to y_2 do not update
        // these values.
        launchBoost = -y_2 << 1;
        minLaunchY = -300 - y_2;
    }
}
