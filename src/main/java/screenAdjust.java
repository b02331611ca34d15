/**
 * A springy bar that knocks the player away on contact. A static bar image, loaded once, is drawn
 * offset by a Bounce swing. width == 0 picks the orientation, which sets both the drawing
 * transform and the extra push direction kept in bounceDirection. interact stops the player
 * against the bar and pushes it with 800 along the hit side. Depending on the side, it also pushes
 * along bounceDirection or away from the bar's vertical centre, then starts the bounce at an angle
 * chosen by side and orientation.
 */
class screenAdjust extends scrollTarget {
    public static GameImage barImage;
    private int bounceDirection;
    public Bounce bounce;

    protected screenAdjust(int kind, int x, int y, int width, int height, int widthInBlocks, int heightInBlocks) {
        super(kind, x, y, width, height, widthInBlocks, heightInBlocks);
        if (barImage == null) {
            try {
                barImage = GameImage.create(Resources.loadImage("/gimmick/bar.png"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // bounceDirection is 2 for a non-zero width and 3 for width 0. interact uses it as the
        // second push direction and to choose the bounce start angle.
        this.bounceDirection = 2;
        if (this.width == 0) {
            this.bounceDirection = 3;
        }

        this.bounce = new Bounce();
    }

    public void paint(GraphicsContext g) {
        if (this.width == 0) {
            LevelObject.drawRegion(g, barImage, 0, 0, Utils.alignWidth(barImage.getWidth(), true), Utils.alignWidth(barImage.getHeight(), true), 6, this.x + this.bounce.getX(), this.y + this.bounce.getY(), 3);
        } else {
            LevelObject.drawRegion(g, barImage, 0, 0, Utils.alignWidth(barImage.getWidth(), true), Utils.alignWidth(barImage.getHeight(), true), 5, this.x + this.bounce.getX(), this.y + this.bounce.getY(), 3);
        }

        // The swing advances once per paint, so the wobble keeps the paint rate; nothing in update
        // drives it.
        this.bounce.swing();
    }

    public void updateBounds(int tileX, int tileY) {
        // A 704 × 2560 box around the tile: for tileX 1024 and tileY 2048 it spans x 512 to 1216
        // and y 768 to 3328.
        this.box.set(tileX - 64 * 8, tileY - 64 * 20, 64 * 11, 64 * 40);
    }

    public void interact(PlayerCharacter character, int side) {
        if (character == LevelObject.player) {
            LevelObject.player.stopAt(side, this);
            switch(side) {
                case 0 -> {
                    LevelObject.player.push(800, side);
                    LevelObject.player.push(800, this.bounceDirection);
                    LevelObject.player.l_3();
                    if (this.bounceDirection == 2) {
                        this.bounce.start(225);
                    } else {
                        this.bounce.start(-45);
                    }
                }
                case 1 -> {
                    LevelObject.player.push(800, side);
                    LevelObject.player.push(800, this.bounceDirection);
                    LevelObject.player.l_3();
                    if (this.bounceDirection == 2) {
                        this.bounce.start(135);
                    } else {
                        this.bounce.start(45);
                    }
                }
                case 2, 3 -> {
                    // The condition reduces to side == bounceDirection: a non-zero width reacts
                    // only to side 2 and width 0 only to side 3. Contact from the other of the two
                    // sides does nothing beyond the earlier stopAt.
                    if ((this.width == 0 || side != 3) && (this.width != 0 || side != 2)) {
                        // At or below box.getCenterY() the player is pushed toward side 1; otherwise
                        // toward side 0.
                        if (LevelObject.player.getY() <= this.box.getCenterY()) {
                            LevelObject.player.push(800, 1);
                            if (this.bounceDirection == 2) {
                                this.bounce.start(135);
                            } else {
                                this.bounce.start(45);
                            }
                        } else {
                            LevelObject.player.push(800, 0);
                            if (this.bounceDirection == 2) {
                                this.bounce.start(225);
                            } else {
                                this.bounce.start(-45);
                            }
                        }

                        LevelObject.player.push(800, side);
                        LevelObject.player.l_3();
                    }
                }
            }

        }
    }

    public final int getSide() {
        return 0;
    }
}
