/**
 * Builds level gimmicks from a kind code, and also serves as the plain trigger area for kinds with
 * no class of their own. createGimmick turns tile coordinates into world units, picks a subclass
 * by kind and raises a static flag for the kinds whose shared animation state updateSpecials then
 * steps once per call. resetSpecialFlags lowers those flags, and releaseStaticResources drops the
 * cached images and animations. A plain instance dispatches on kind in interact, interactLate and
 * updateBounds. Some kinds use the triggered latch, so an action fires once until the player
 * leaves the box or clearTriggers resets it.
 */
public class scrollTarget extends LevelObject {
    protected int kind;
    protected int width;
    protected int height;
    /**
     * Latch for the one-shot kinds: kinds 17, 18, 34 and 35 clear it whenever the player is
     * outside the box, while 65 and 70 only get it cleared by clearTriggers.
     */
    protected boolean triggered;
    /**
     * These static caches are shared by every gimmick and are nulled by releaseStaticResources.
     */
    public static AnimationSet animations = null;
    public static GameImage frameImage;
    public static GameImage iconImage = null;
    public static GameImage tileImage;
    /**
     * Each flag is raised in createGimmick when a gimmick of the matching class is built, and
     * lowered only by resetSpecialFlags. updateSpecials steps a class's shared state only while
     * its flag is set.
     */
    private static boolean lightningActive = false;
    private static boolean wheelActive = false;
    private static boolean bombActive = false;
    private static boolean spiralActive = false;
    private static boolean timerActive = false;
    private static boolean turretActive = false;
    private static boolean cannonActive = false;
    private static boolean rotorActive = false;
    private static boolean sparkActive = false;
    /**
     * Vertical launch limits for kind 90, computed from gravity in the static initializer.
     */
    private static int minLaunchY;
    private static int launchBoost;

    public static LevelObject createGimmick(int kind, int tx, int ty, int width, int height, int widthInBlocks, int heightInBlocks) {
        LevelObject gimmick = null;
        // Tile coordinates are multiplied by 64 to get world units, so tile 3 becomes 192.
        int x = tx << 6;
        int y = ty << 6;
        switch(kind) {
            case 0 -> gimmick = new dx(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 1, 2, 3, 4, 5, 6 -> gimmick = new cq(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 7 -> gimmick = new ea(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 8, 9, 10, 11, 12, 13, 14, 15 -> gimmick = new fg(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 16 -> gimmick = new cn(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 21 -> gimmick = new cx(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 22 -> gimmick = new f(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 23 -> gimmick = new fq(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 24 -> gimmick = new bx(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 25 -> gimmick = new fe(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 27 -> {
                gimmick = new Turret(kind, x, y, width, height, widthInBlocks, heightInBlocks);
                // Only kinds whose class keeps shared static animation state raise a flag here.
                // Every instance of such a kind uses the one state that updateSpecials advances.
                turretActive = true;
            }
            case 28, 29 -> gimmick = new cg(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 31, 32, 33, 100 -> gimmick = new d(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 40 -> gimmick = new fl(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 42, 44, 45 -> gimmick = new dq(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 43 -> gimmick = new ba(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 46 -> {
                gimmick = new Cannon(kind, x, y, width, height, widthInBlocks, heightInBlocks);
                cannonActive = true;
            }
            case 48 -> gimmick = new en(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 49 -> gimmick = new dv(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 50 -> {
                gimmick = new Rotor(kind, x, y, width, height, widthInBlocks, heightInBlocks);
                rotorActive = true;
            }
            case 51 -> gimmick = new aj(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 52 -> gimmick = new screenAdjust(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 53 -> gimmick = new fp(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 54 -> gimmick = new eh(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 55 -> gimmick = new da(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 56 -> gimmick = new es(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 57 -> gimmick = new cz(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 58 -> gimmick = new ed(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 59 -> gimmick = new br(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 60 -> gimmick = new o(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 61 -> gimmick = new bc(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 62 -> gimmick = new dj(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 63, 64 -> gimmick = new cu(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 67 -> gimmick = new dw(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 68 -> gimmick = new ck(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 69 -> gimmick = new bs(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 72 -> gimmick = new aq(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 73 -> gimmick = new ej(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 74 -> gimmick = new bw(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 75 -> gimmick = new u(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 76 -> {
                gimmick = new Lightning(kind, x, y, width, height, widthInBlocks, heightInBlocks);
                lightningActive = true;
            }
            case 77 -> gimmick = new menuAnimation(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 78 -> gimmick = new j(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 79 -> {
                gimmick = new Timer(kind, x, y, width, height, widthInBlocks, heightInBlocks);
                timerActive = true;
            }
            case 80 -> gimmick = new bu(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 81 -> gimmick = new at(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 82 -> {
                gimmick = new Wheel(kind, x, y, width, height, widthInBlocks, heightInBlocks);
                wheelActive = true;
            }
            case 83 -> gimmick = new q(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 84 -> gimmick = new c(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 85 -> gimmick = new fd(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 86 -> gimmick = new el(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 87 -> {
                gimmick = new Bomb(kind, x, y, width, height, widthInBlocks, heightInBlocks);
                bombActive = true;
            }
            case 88 -> gimmick = new fi(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 91 -> {
                gimmick = new Spiral(kind, x, y, width, height, widthInBlocks, heightInBlocks);
                spiralActive = true;
            }
            case 92 -> gimmick = new ds(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 97 -> gimmick = new af(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 102 -> {
                // Kind 102 converts back to tiles and spawns an enemy 8 tiles higher: for tile (5,
                // 20) it calls Enemy.create(0, 5, 12).
                int wx = x >> 6;
                int wy = (y >> 6) - 8;
                gimmick = Enemy.create(0, wx, wy);
            }
            case 105 -> {
                gimmick = new Spark(kind, x, y, width, height, widthInBlocks, heightInBlocks);
                sparkActive = true;
            }
            case 106 -> gimmick = new dy(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 107 -> gimmick = new ey(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 108 -> gimmick = new cb(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 110 -> gimmick = new eg(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 111 -> gimmick = new ao(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 114 -> gimmick = new ec(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 116 -> gimmick = new cm(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 117 -> gimmick = new i(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 118 -> gimmick = new ep(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            case 120 -> gimmick = new as(kind, x, y, width, height, widthInBlocks, heightInBlocks);
            // Kinds without their own class become plain trigger areas.
            default -> gimmick = new scrollTarget(kind, x, y, width, height, widthInBlocks, heightInBlocks);
        }

        if (gimmick != null) {
            // Every non-null gimmick gets initBounds() after construction, before it is returned.
            gimmick.initBounds();
        }

        return gimmick;
    }

    /**
     * Lowers every flag that createGimmick raises, so updateSpecials stops stepping those classes
     * until gimmicks of those kinds are created again.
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
     * Advances the clocks that all gimmicks of a kind share, once per call however many instances
     * exist. The swing counter runs unconditionally; the rest run only while their flag is set.
     */
    public static void updateSpecials() {
        if (lightningActive) {
            Lightning.advanceFrame();
        }

        if (sparkActive && Spark.animation != null) {
            Spark.animation.advanceFrame();
        }

        // Swing Swing.swingStep back and forth between 0 and 34.
        if (Swing.swingRising) {
            ++Swing.swingStep;
            if (Swing.swingStep > 34) {
                Swing.swingStep = 34;
                Swing.swingRising = false;
            }
        } else {
            --Swing.swingStep;
            if (Swing.swingStep < 0) {
                Swing.swingStep = 0;
                Swing.swingRising = true;
            }
        }

        // Gives Swing.swing a range of -17 to 17 around zero.
        Swing.swing = Swing.swingStep - 17;
        // Each of the four Turret and Cannon animation slots may be null and is then skipped.
        if (turretActive) {
            if (Turret.a != null) {
                Turret.a.advanceFrame();
            }

            if (Turret.b != null) {
                Turret.b.advanceFrame();
            }

            if (Turret.c != null) {
                Turret.c.advanceFrame();
            }

            if (Turret.d != null) {
                Turret.d.advanceFrame();
            }
        }

        if (cannonActive) {
            if (Cannon.a != null) {
                Cannon.a.advanceFrame();
            }

            if (Cannon.b != null) {
                Cannon.b.advanceFrame();
            }

            if (Cannon.c != null) {
                Cannon.c.advanceFrame();
            }

            if (Cannon.d != null) {
                Cannon.d.advanceFrame();
            }
        }

        if (bombActive) {
            // Unlike the other branches there is no null check here, so fh.animation must be set
            // whenever bombActive is true.
            Bomb.animation.advanceFrame();
        }

        if (timerActive) {
            // Counts down dd.framesToFire and fires when it hits 0, then reloads it to 50, so it
            // fires once every 50 calls. If it starts at 0, it fires on the first call.
            if (Timer.framesToFire > 0) {
                --Timer.framesToFire;
            }

            if (Timer.framesToFire == 0) {
                // Each firing restarts TimerHop with speed -1400 and hopsLeft 3. TimerHop.update
                // runs on every call while timerActive is set, whether or not the timer fired.
                TimerHop.hopping = true;
                TimerHop.speed = -1400;
                TimerHop.hopsLeft = 3;
                Timer.framesToFire = 50;
            }

            TimerHop.update();
        }

        if (wheelActive) {
            Wheel.advanceFrame();
        }

        if (rotorActive) {
            Rotor.angle -= 4;
            // Adding 360 before the modulo keeps the angle in 0 to 359 after the decrement: angle
            // 2 becomes -2 and then 358.
            Rotor.angle = (Rotor.angle + 360) % 360;
        }

        if (spiralActive) {
            Spiral.phase += 320;
            // At 320 per call, a 23040 period gives 72 calls per full cycle.
            Spiral.phase %= 23040;
        }

    }

    /**
     * Drops the static images and animations cached by gimmick classes so they can be collected.
     * Constructors such as menuAnimation's and screenAdjust's reload their image when the field is
     * null, so gimmicks built later load them again. The active flags are not touched here.
     */
    public static void releaseStaticResources() {
        animations = null;
        frameImage = null;
        iconImage = null;
        tileImage = null;
        cq.image = null;
        fg.release();
        cn.image = null;
        ea.image = null;
        bx.release();
        fq.image = null;
        fe.image = null;
        d.a = null;
        d.b = null;
        dq.release();
        Lightning.release();
        menuAnimation.shatterImage = null;
        eg.release();
        dx.image = null;
        bs.image = null;
        Spark.animation = null;
        cm.release();
        as.image = null;
        Turret.a = null;
        Turret.b = null;
        Turret.c = null;
        Turret.d = null;
        aq.animation = null;
        ad.release();
        ba.animation = null;
        Cannon.a = null;
        Cannon.b = null;
        Cannon.c = null;
        Cannon.d = null;
        Bomb.animation = null;
        Timer.image = null;
        TimerHop.animation = null;
        ah.release();
        Wheel.release();
        ej.release();
        if (ed.images != null) {
            // Each slot is cleared before the array itself is dropped, so any other holder of the
            // same array no longer reaches the images.
            for(int i = 0; i < ed.images.length; ++i) {
                ed.images[i] = null;
            }

            ed.images = null;
        }

        en.release();
        dv.release();
        fp.image = null;
        screenAdjust.barImage = null;
        br.image = null;
        am.image = null;
        do_.image = null;
        eh.image = null;
        es.image = null;
        dj.animation = null;
        cw.animation = null;
        h.release();
        ec.animation = null;
        cz.image = null;
        da.animation = null;
        c.image = null;
        bc.a = null;
        bc.e = null;
        at.release();
        af.image = null;
        ds.image = null;
        fd.animation = null;
        el.release();
    }

    /**
     * The box size comes in blocks of 512 units, so widthInBlocks 2 gives a boxWidth of 1024. The
     * initial box is set directly here, not through updateBounds.
     */
    protected scrollTarget(int kind, int x, int y, int width, int height, int widthInBlocks, int heightInBlocks) {
        // width and height are stored as given. Kinds read them as parameters, such as a direction
        // code, a flag or a hold size, while the box size comes from the block counts.
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.boxWidth = widthInBlocks << 9;
        this.boxHeight = heightInBlocks << 9;
        this.box.set(this.x, this.y, this.boxWidth, this.boxHeight);
    }

    /**
     * A plain trigger area paints nothing but its box.
     */
    public void paint(GraphicsContext g) {
        this.drawBox(g);
    }

    /**
     * Plain trigger areas have no motion of their own.
     */
    public void update() {
    }

    /**
     * Runs the kind's effect on contact. Kinds 17, 18, 34 and 35 act once when the player's
     * position is inside the box and re-arm when it leaves, so standing inside fires only once.
     * Kinds 65 and 70 stay latched until clearTriggers. The rest act on every call that meets
     * their condition.
     */
    public void interact(PlayerCharacter character, int side) {
        // Only the player object LevelObject.player triggers anything; other characters are ignored.
        if (character == LevelObject.player) {
            switch(this.kind) {
                case 17 -> {
                    if (this.box.contains(LevelObject.player.getX(), LevelObject.player.getY())) {
                        if (!this.triggered) {
                            // Kinds 17 and 18 differ only in the path layer they select, 0 or 1.
                            LevelObject.player.setPathLayer(0);
                            this.triggered = true;
                        }
                    } else {
                        this.triggered = false;
                    }
                }
                case 18 -> {
                    if (this.box.contains(LevelObject.player.getX(), LevelObject.player.getY())) {
                        if (!this.triggered) {
                            LevelObject.player.setPathLayer(1);
                            this.triggered = true;
                        }
                    } else {
                        this.triggered = false;
                    }
                }
                case 19 -> {
                    // All four must hold: getSpeedX() and getSpeedY() both above 128, airState equal
                    // to 1, and getFeetY() above the line 1536 below y.
                    if (LevelObject.player.getSpeedX() > 128 && LevelObject.player.getSpeedY() > 128 && LevelObject.player.airState == 1 && LevelObject.player.getFeetY() < this.y + 24 * 64) {
                        LevelObject.player.f_2();
                    }
                }
                // Kind 20 calls g_2 on every contact; its wide box comes from updateBounds.
                case 20 -> LevelObject.player.g_2();
                case 26 -> {
                    if (this.inView) {
                        LevelObject.player.u();
                    }
                }
                case 34 -> {
                    if (this.box.contains(LevelObject.player.getX(), LevelObject.player.getY())) {
                        if (!this.triggered) {
                            LevelObject.player.B();
                            SoundManager.getInstance().playSound(0);
                            this.triggered = true;
                        }
                    } else {
                        this.triggered = false;
                    }
                }
                case 35 -> {
                    if (this.box.contains(LevelObject.player.getX(), LevelObject.player.getY())) {
                        if (!this.triggered) {
                            LevelObject.player.C();
                            this.triggered = true;
                        }
                    } else {
                        this.triggered = false;
                    }
                }
                case 36 -> {
                    // Kind 36 needs the player on the ground and inside the box. Kind 37 below
                    // needs only the ground check and sets the opposite speed.
                    if (LevelObject.player.isOnGround() && this.box.contains(LevelObject.player.getX(), LevelObject.player.getY())) {
                        LevelObject.player.setSpeedX(2000);
                    }
                }
                case 37 -> {
                    if (LevelObject.player.isOnGround()) {
                        LevelObject.player.setSpeedX(-2000);
                    }
                }
                case 65 -> {
                    // When already triggered, this case does nothing and control just leaves the
                    // switch.
                    if (!this.triggered) {
                        // Once hold() accepts, the latch stays set until clearTriggers, because this
                        // branch never clears it.
                        if (LevelObject.player.hold(new Box(this.x, this.y, this.x + this.width, this.y + this.height), this.width, this.height, this)) {
                            this.triggered = true;
                            return;
                        }

                        return;
                    }
                }
                case 66 -> {
                    if (this.inView) {
                        // Passes a position 256 units left of x, and only while this area is in
                        // view.
                        LevelObject.player.l(this.x - 4 * 64);
                    }
                }
                case 70 -> {
                    if (!this.triggered) {
                        // Unlike kinds 17 and 18, leaving the box does not re-arm kind 70, so b_8
                        // runs once until clearTriggers.
                        if (this.box.contains(LevelObject.player.getX(), LevelObject.player.getY())) {
                            LevelObject.player.b_8(this.width == 0);
                            this.triggered = true;
                        }

                        return;
                    }
                }
                case 71 -> {
                    // width selects the push direction
                    LevelObject.player.airState = 1;
                    // Kind 71 treats width as a direction code. Width 1 gives speeds (800, -1400),
                    // 2 gives (-800, -1400), 3 gives (800, 1400) and 4 gives (-800, 1400); any
                    // other width gives (800, 1400).
                    LevelObject.player.setSpeedX(this.width != 2 && this.width != 4 ? 800 : -800);
                    LevelObject.player.setSpeedY(this.width != 1 && this.width != 2 ? 1400 : -1400);
                    // A negative product means groundSpeed opposes the new value, so it is zeroed.
                    if (LevelObject.player.groundSpeed * LevelObject.player.getSpeedX() < 0) {
                        LevelObject.player.groundSpeed = 0;
                    }

                    // If holdY opposes the new vertical speed, it is cleared and replaced by the
                    // vertical centre of the box: with box.top 1000 and height 512 that is 1256.
                    if (LevelObject.player.holdY * LevelObject.player.getSpeedY() < 0) {
                        LevelObject.player.holdY = 0;
                        // Sets holdY to box.top plus half of box.getHeight().
                        LevelObject.player.setHoldY(this.box.top + (this.box.getHeight() >> 1));
                    }
                }
                case 90 -> {
                    // Applies only while airState is 1 and the player's position is inside the
                    // box. The case then returns after switching the player to state 29.
                    if (this.box.contains(LevelObject.player.getX(), LevelObject.player.getY()) && LevelObject.player.airState == 1) {
                        LevelObject.player.airState = 1;
                        // Above minLaunchY the value is raised by launchBoost; otherwise it is set
                        // to minLaunchY. For gravity = 50, minLaunchY is -350 and launchBoost is -100.
                        if (LevelObject.player.getSpeedY() > minLaunchY) {
                            // With gravity 50, a speed of -200 becomes -300, while -400 is not
                            // above the limit and is set to -350.
                            LevelObject.player.setSpeedY(LevelObject.player.getSpeedY() + launchBoost);
                        } else {
                            LevelObject.player.setSpeedY(minLaunchY);
                        }

                        LevelObject.player.setState(29);
                        return;
                    }
                }
                case 96 -> {
                    // Kind 96 sets player state 4 on every contact, without a box check.
                    LevelObject.player.setState(4);
                    return;
                }
                default -> {
                    return;
                }
            }
        }

    }

    /**
     * Only kinds 20, 66, 70 and 73 reposition their box here. For any other kind the box keeps
     * what the constructor set.
     */
    public void updateBounds(int tileX, int tileY) {
        switch(this.kind) {
            // A 1280-wide box centered on the middle of boxWidth. For 1024, it starts at tileX - 128.
            case 20 -> this.box.set(tileX + (this.boxWidth >> 1) - 640, tileY, 1280, this.boxHeight);
            // Kind 66 uses a thin 1536 × 64 strip that starts 1024 left of tileX, so it ends 512
            // right of it.
            case 66 -> this.box.set(tileX - 16 * 64, tileY, 24 * 64, 64);
            // Kind 70 moves its block-sized box to the given position without resizing it.
            case 70 -> this.box.set(tileX, tileY, this.boxWidth, this.boxHeight);
            // Uses the stored position rather than the arguments: a 512 × 512 box sitting just
            // above y.
            case 73 -> this.box.set(this.x, this.y - 512, 512, 512);
        }

    }

    /**
     * A second contact pass in which kinds 65, 66 and 70 repeat their interact logic, and kind 73
     * acts only here. Unlike interact, it does not compare the character argument and acts on
     * LevelObject.player directly.
     */
    public void interactLate(PlayerCharacter character, int side) {
        switch(this.kind) {
            case 65 -> {
                if (!this.triggered) {
                    // Here a height within -1 to 1 is treated as 0 for the hold box, whereas
                    // interact uses the height as given.
                    if (LevelObject.player.hold(new Box(this.x, this.y, this.x + this.width, this.y + (Math.abs(this.height) <= 1 ? 0 : this.height)), this.width, this.height, this)) {
                        this.triggered = true;
                        return;
                    }

                    return;
                }
            }
            case 66 -> {
                if (this.inView) {
                    LevelObject.player.l(this.x - 4 * 64);
                }
            }
            case 70 -> {
                if (!this.triggered) {
                    if (this.box.contains(LevelObject.player.getX(), LevelObject.player.getY())) {
                        LevelObject.player.b_8(this.width == 0);
                        this.triggered = true;
                    }

                    return;
                }
            }
            case 73 -> {
                if (this.inView) {
                    // Kind 73 calls o_2 only while this area is in view.
                    LevelObject.player.o_2();
                }
            }
        }

    }

    /**
     * Re-arms the latched kinds. For 65 and 70 this is the only place their latch clears; other
     * kinds are left untouched.
     */
    public void clearTriggers() {
        switch(this.kind) {
            case 17, 18, 34, 35, 65, 70 -> this.triggered = false;
        }

    }

    public void onRemove() {
    }

    static {
        // Derived from the inherited gravity once, at class load. Later changes to gravity do not
        // update these values.
        launchBoost = -gravity << 1;
        // In the line above the minus binds before the shift, so launchBoost is twice gravity,
        // negated. minLaunchY grows more negative as gravity grows.
        minLaunchY = -300 - gravity;
    }
}
