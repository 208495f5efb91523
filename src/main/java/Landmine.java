/*
 * A grid game for a MIDP phone in which the player is shown a layout of mines, then steers a tank
 * across a 7-by-8 grid to collect one kind of mine while avoiding the other, which explodes. All
 * game state lives in package fields of the MIDlet, and three full-screen canvases read and write
 * those fields directly. A timer task fires every 80 ms and either repaints the game canvas or
 * advances and repaints the menu canvas, chosen by the screen field, so each repaint is one step
 * of that screen's state machine. Key handlers only set flags or move the tank, and a record store
 * keeps the best score.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The MIDlet doubles as the shared data model. Every canvas keeps a reference to it and changes
 * its fields in place, so a field can be written from paint, from keyPressed or from the timer
 * thread.
 */
public class Landmine extends MIDlet {
    /**
     * Used by End, the soft-key handlers and the screen 10 branch of Intro.paint to switch the
     * visible canvas.
     */
    Display display;
    /**
     * Built once in the constructor and reused for loading, intro, menu, help, top-score and exit
     * screens.
     */
    Intro intro;
    /**
     * Built once and reused across levels and games, so its state lives in the owner's fields
     * rather than in the canvas.
     */
    GameCanvas gameCanvas;
    /**
     * Replaced by a new instance on every End call, so the Gameover constructor runs again for
     * each finished game.
     */
    Gameover gameover;
    /**
     * Scheduled once in startApp. The started flag guards that call because a TimerTask cannot be
     * scheduled twice.
     */
    FieldMover mover = new FieldMover(this);
    /**
     * Cancelled in destroyApp, which ends all ticking and so all animation.
     */
    Timer timer = new Timer();
    /**
     * Set on the first startApp so that a later resume does not reload images or reschedule the
     * task.
     */
    boolean started;
    public Image bullet;
    public Image loading;
    public Image gp;
    public Image ex1, ex2, ex3;
    public Image imgbggr;
    public Image lmine;
    public Image dmine;
    public Image tank;
    public Image imgjoy;
    public Image imggameover;
    public Image imgintro;
    public Image imgbg;
    /**
     * block and blockv are the tank's column (1..7) and row (1..8) as indexes, while wpn and wpnv
     * are its pixel position. level runs 1..8 and set 1..4 picks one of four layouts per level.
     * blast counts explosion frames, and exploded becomes 1 on the first of them.
     */
    int square, squarev, level, set, wpnv, blockv, wpn, block, levelFrame, blast, score, bestScore, exploded;
    /**
     * Pixel positions of the collectible mines, of which level n uses n+2. A collected one is
     * moved to a negative position so no tank position can match it again.
     */
    int lx, ly, lx2, ly2, lx3, ly3, lx4, ly4, lx5, ly5, lx6, ly6, lx7, ly7, lx8, ly8, lx9, ly9, lx10, ly10;
    /**
     * Pixel positions of the explosive mines, in the same count as the collectible ones. These
     * never move during a level.
     */
    int dx, dy, dx2, dy2, dx3, dy3, dx4, dy4, dx5, dy5, dx6, dy6, dx7, dy7, dx8, dy8, dx9, dy9, dx10, dy10;
    /**
     * Left edge of each grid column, 4 + 24*(i-1). For example, column 4 is 4 + 72 = 76 and column
     * 7 is 148.
     */
    int posx1, posx2, posx3, posx4, posx5, posx6, posx7;
    /**
     * Top edge of each grid row, 20 + 24*(j-1), which starts below the 20-pixel header bar. For
     * example, row 8 is 20 + 168 = 188.
     */
    int posy1, posy2, posy3, posy4, posy5, posy6, posy7, posy8;
    /**
     * Tank x for each column. These equal the column edges, so a tank position compares directly
     * with a mine x.
     */
    int tx1, tx2, tx3, tx4, tx5, tx6, tx7;
    /**
     * Tank y for each row, 13 pixels above the row edge, which is why the collision tests compare
     * a mine y with wpnv + 13. For example, row 5 has ty5 = 103 and posy5 = 116 = 103 + 13.
     */
    int ty1, ty2, ty3, ty4, ty5, ty6, ty7, ty8;
    /**
     * Copies of the explosive positions taken at levelFrame 21 so the FIRE preview can redraw the
     * layout later.
     */
    int mdx, mdx2, mdx3, mdx4, mdx5, mdx6, mdx7, mdx8, mdx9, mdx10;
    /**
     * Y half of the explosive-position copies used by the preview.
     */
    int mdy, mdy2, mdy3, mdy4, mdy5, mdy6, mdy7, mdy8, mdy9, mdy10;
    /**
     * Counts frames of the "Got it" animation from 1 to 9, then returns to 0. The next-level
     * banner waits for 0.
     */
    int fade;
    /**
     * 1 while the "Got it" animation is running, set by each collection and cleared when fade
     * reaches 9.
     */
    int gotIt;
    /**
     * 1 once the score reaches the current level's target. It freezes movement and previews and
     * shows the banner until FIRE starts the next level.
     */
    int halt;
    /**
     * Previews used so far in the game, from 0 to 5. It is shown in the header and reset only by
     * PlayAgain.
     */
    int previewCount;
    /**
     * Frame counter of the running preview, from 1 to 20. It is non-zero exactly while a preview
     * is drawing.
     */
    int previewFrame;
    /**
     * Copies of the collectible positions taken at levelFrame 21. A mine collected later still
     * appears in the preview, because these copies are not updated.
     */
    int mlx, mlx2, mlx3, mlx4, mlx5, mlx6, mlx7, mlx8, mlx9, mlx10;
    /**
     * Set by FIRE to request a preview. It is cleared when the preview's 20th frame is drawn.
     */
    int preview;
    /**
     * Y half of the collectible-position copies used by the preview.
     */
    int mly, mly2, mly3, mly4, mly5, mly6, mly7, mly8, mly9, mly10;
    public Image imgmenu;
    /**
     * game is 1 once a game frame has been painted and is cleared by Gameover, which decides
     * whether menu item 1 offers to continue. gameend is 1 after a game over until a new game
     * starts. introcnt drives the blinking joystick on the intro screen.
     */
    int game, gameend, introcnt;
    /**
     * Read from the game canvas in its constructor and used for centring text and filling
     * full-width bars.
     */
    int width, height;
    /**
     * screen codes: 0 loading, 1 intro, 2 menu, 3 and 4 help pages, 5 top score, 6 exit, 10 game.
     * count is bumped on each Intro paint and sizes the loading bar. ready is 5 while the intro is
     * shown, which lets FIRE open the menu.
     */
    int screen, count, ready;
    /**
     * selectno is the highlighted menu item from 1 to 6. selecty tracks it as 64 +
     * 15*(selectno-1), and the bullet image is drawn 20 pixels left of selectx and 3 above
     * selecty.
     */
    int selectx, selecty, selectno;
    /**
     * Key flags are set by Intro.keyPressed and cleared by scroll on the next timer tick, so one
     * press moves the menu by exactly one step.
     */
    int up, down, right, left, fire;
    /**
     * 0 means sound on and 1 means sound off. Each play call is guarded by a test for 0, and the
     * menu toggles between the two.
     */
    int sound = 0;
    /**
     * Replaced by a new Random on the first frame of each level, and used once there to pick the
     * layout set.
     */
    private Random mRandom;
    /**
     * Name of the record store that holds the best score as a single one-byte record.
     */
    static final String DBNAME = "Landmine";
    /**
     * Allows one high-score write per game over. Gameover.paint clears it after writing, and
     * PlayAgain sets it again.
     */
    public boolean highscorecheck = true;
    /**
     * Holds the value returned by the last HighScore call, true when a new best was stored.
     */
    public boolean highscoretext = false;

    /**
     * Each sound is built once, when the MIDlet is constructed, from a hex string decoded by
     * hexToBytes, in the tone format.
     */
    byte[] soundData1 = hexToBytes("024A3A59A5B9D1C9BCC8040023168370492824AC1256092D0497824A41256000");
    /**
     * Field initialisers run top to bottom, so each byte array is filled before the Sound on the
     * next line is built from it. Moving a Sound line above its data would hand it a field that is
     * still null.
     */
    Sound sound1 = new Sound(soundData1, Sound.FORMAT_TONE);

    byte[] soundData2 = hexToBytes("024A3A6191958591B5A5B99404001716B2B051C82CA4164A0B250000");
    /**
     * Played on the first frame of the "Got it" animation after a mine is collected.
     */
    Sound sound2 = new Sound(soundData2, Sound.FORMAT_TONE);

    byte[] soundData3 = hexToBytes("024A3A61B1A5D995B5A5B9940400131CA270512828D414490000");
    /**
     * Restarted on each game frame after the tank has exploded, while sound is on.
     */
    Sound sound3 = new Sound(soundData3, Sound.FORMAT_TONE);

    byte[] soundData4 = hexToBytes("024A3A619D85B595BDD995C80400231C837041B820DC10720839041B620BC1051A00");
    /**
     * Played once by the Gameover constructor when sound is on.
     */
    Sound sound4 = new Sound(soundData4, Sound.FORMAT_TONE);

    /**
     * Creates the two reusable canvases and gets the Display. Building GameCanvas here also
     * records the screen size and fills in the grid and tank coordinates, so they are set before
     * startApp runs.
     */
    public Landmine() {
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
        display = Display.getDisplay(this);
    }

    /**
     * Ends the current game by building a fresh Gameover, whose constructor marks the game as
     * ended and plays the ending sound, and then shows it. The screen field is left at 10.
     */
    public void End() {
        gameover = new Gameover(this);
        display.setCurrent(gameover);
    }

    /**
     * Stores newScore as the best score if it beats the stored one. Returns true only when it
     * was written. A store error returns false.
     */
    public boolean HighScore(final int newScore) {
        RecordStore oRecStoreNew;
        RecordStore oRecStore = null;
        // A one-byte buffer holding 0 stands for "no score yet" when the store has no record.
        byte[] oBest = new byte[1];
        try {
            // Passing true creates the store on first use, so opening only fails on a storage
            // error.
            oRecStore = RecordStore.openRecordStore(DBNAME, true);
            try {
                // The score is the first byte of record 1. A newly created store has no record 1,
                // and that case raises the exception below.
                oBest = oRecStore.getRecord(1);
            } catch (InvalidRecordIDException e) {
                oBest[0] = 0;
            }
            // Both sides are bytes. Game scores stop at 52, which is well inside a byte's range of
            // up to 127, so the cast keeps the value.
            if (oBest[0] < (byte) newScore) {
                // The store is closed before it is deleted, because deleteRecordStore refuses a
                // store that this MIDlet still has open.
                oRecStore.closeRecordStore();
                oRecStore = null;

                // The store holds a single record, so it is recreated with the new best score
                RecordStore.deleteRecordStore(DBNAME);
                // In a freshly created store the first addRecord gets record ID 1, which is the ID
                // both reading methods ask for.
                oRecStoreNew = RecordStore.openRecordStore(DBNAME, true);

                byte[] oNewBest = new byte[1];
                // A score above 127 would wrap when cast to a byte. Scores here peak at 52.
                oNewBest[0] = (byte) newScore;
                oRecStoreNew.addRecord(oNewBest, 0, oNewBest.length);
                oRecStoreNew.closeRecordStore();
                oRecStoreNew = null;
                return true;
            } else {
                // The new score does not beat the stored one, so nothing is written.
                return false;
            }
        } catch (RecordStoreException e) {
        }
        // Reached only after a RecordStoreException, which is swallowed, so a storage failure
        // reads as "not a new best".
        return false;
    }

    /**
     * Returns the stored best score, or 0 when the store has no record yet or cannot be opened.
     * Because it opens with create set to true, a first call also creates the empty store, and
     * every caller reopens it on each call.
     */
    public byte HighScoreDisplayDB() {
        byte[] oBest = new byte[1];
        RecordStore oRecStore = null;
        try {
            oRecStore = RecordStore.openRecordStore(DBNAME, true);
            try {
                // getRecord returns a fresh copy of the record, and its first byte is the score.
                oBest = oRecStore.getRecord(1);
                // The store is closed on both inner paths so each call leaves it as it found it.
                oRecStore.closeRecordStore();
                oRecStore = null;
                return oBest[0];
            } catch (InvalidRecordIDException e) {
                oBest[0] = 0;
                oRecStore.closeRecordStore();
                oRecStore = null;
                // No record yet means no score has been saved, so 0 is reported.
                return 0;
            }
        } catch (RecordStoreException e) {
            // Any other storage error also reads as a best of 0.
            return 0;
        }
    }

    /**
     * Decodes a string of hex digit pairs into bytes.
     */
    public static byte[] hexToBytes(String s) {
        // Upper-casing first lets lower-case hex letters take the letter branch below.
        s = s.toUpperCase();
        // Each byte needs two characters. With an odd length, integer division drops the last
        // character.
        int nbytes = s.length() / 2;
        byte[] result = new byte[nbytes];
        // charidx always equals 2*i and points at the high digit of byte i.
        for (int i = 0, charidx = 0; i < nbytes; i++, charidx += 2) {
            int nibble0;
            int nibble1;
            // Only 0-9 is tested here. Any other character takes the letter formula and is not
            // rejected.
            if (s.charAt(charidx) >= '0' && s.charAt(charidx) <= '9')
                nibble0 = s.charAt(charidx) - '0';
            else
                nibble0 = (s.charAt(charidx) - 'A') + 0x0A;
            // Multiplying by 16 moves the first digit into the high nibble.
            nibble0 *= 0x10;

            if (s.charAt(charidx + 1) >= '0' && s.charAt(charidx + 1) <= '9')
                nibble1 = s.charAt(charidx + 1) - '0';
            else
                nibble1 = (s.charAt(charidx + 1) - 'A') + 0x0A;
            // For example, "C3" gives 12*16 + 3 = 195, which the cast stores as the signed byte
            // -61.
            result[i] = (byte) (nibble0 + nibble1);
        }
        return result;
    }

    /**
     * Resets a finished game to level 1. Intro.paint calls it on entering screen 10, but only when
     * gameend is 1, so continuing a game from the menu keeps its state. It restores the grid, tank
     * position, score, counters and menu selection that the constructors and startApp set for the
     * first game.
     */
    public void PlayAgain() {
        // Re-arms the one-time high-score write for the next game over.
        highscorecheck = true;
        highscoretext = false;
        level = 1;
        score = 0;
        // Same column edges as the GameCanvas constructor, 24 pixels apart starting at 4.
        posx1 = 4;
        posx2 = 28;
        posx3 = 52;
        posx4 = 76;
        posx5 = 100;
        posx6 = 124;
        posx7 = 148;
        // Same row edges as the GameCanvas constructor, 24 pixels apart starting at 20.
        posy1 = 20;
        posy2 = 44;
        posy3 = 68;
        posy4 = 92;
        posy5 = 116;
        posy6 = 140;
        posy7 = 164;
        posy8 = 188;
        tx1 = 4;
        tx2 = 28;
        tx3 = 52;
        tx4 = 76;
        tx5 = 100;
        tx6 = 124;
        tx7 = 148;
        // Tank rows sit 13 pixels above the row edges, matching the +13 in every collision test.
        ty1 = 7;
        ty2 = 31;
        ty3 = 55;
        ty4 = 79;
        ty5 = 103;
        ty6 = 127;
        ty7 = 151;
        ty8 = 175;
        // Column 1, row 1 as a placeholder. The first frame of the level overwrites wpn, wpnv,
        // block and blockv with the chosen layout's start cell.
        wpn = 4;
        block = 1;
        blockv = 1;
        wpnv = 7;
        lx = 0;
        ly = 0;
        dx = 0;
        dy = 0;
        // square and squarev start at the top-left cell edge and move by 24 together with wpn and
        // wpnv.
        square = 4;
        squarev = 20;
        // With levelFrame at 0 the next paint increments it to 1, which picks a fresh random
        // layout and starts the 20-frame display.
        levelFrame = 0;
        set = 0;
        // Clearing exploded and blast makes the tank visible again and unblocks the movement keys,
        // which refuse input while blast is non-zero.
        exploded = 0;
        blast = 0;
        // Restores all five previews for the new game.
        previewCount = 0;
        previewFrame = 0;
        preview = 0;
        halt = 0;
        // Puts the menu bullet back on item 1 for when the player next returns to the menu.
        selectx = 56;
        selecty = 64;
        selectno = 1;
        // Clears any pending key flags so a press left over from the menu does not act in the new
        // game.
        up = 0;
        down = 0;
        right = 0;
        left = 0;
        fire = 0;
    }

    /**
     * Starts the MIDlet.
     */
    public void startApp() {
        // A resume after pauseApp keeps the game's state and its running timer.
        if (started) {
            // Images are already loaded and the timer is already running, so nothing more is
            // needed on a resume.
            return;
        }
        started = true;
        try {
            // All images load in one try block. If one fails, the rest after it are not loaded and
            // stay null.
            imgintro = Image.createImage("/intro.gif");
            imgbg = Image.createImage("/bg.gif");
            imgbggr = Image.createImage("/bggreen.gif");
            loading = Image.createImage("/loading1.gif");
            imggameover = Image.createImage("/gameover.gif");
            // These two fields take the image file whose name matches the other field. paint uses
            // lmine for mines that score and dmine for mines that explode.
            lmine = Image.createImage("/dmine.gif");
            dmine = Image.createImage("/lmine.gif");
            tank = Image.createImage("/tank.gif");
            imgjoy = Image.createImage("/joystick.png");
            imgmenu = Image.createImage("/bgmenu.gif");
            bullet = Image.createImage("/bullet.gif");
            gp = Image.createImage("/gp.png");
            ex1 = Image.createImage("/ex1.gif");
            ex2 = Image.createImage("/ex2.gif");
            ex3 = Image.createImage("/ex3.gif");
        } catch (Exception e) {
        }

        // Screen 0 is the loading bar. count starts at 0 so the bar begins empty.
        screen = 0;
        count = 0;
        up = 0;
        down = 0;
        right = 0;
        left = 0;
        fire = 0;
        // Sound starts on. The menu's Sound item toggles this between 0 and 1.
        sound = 0;
        selectx = 56;
        selecty = 64;
        selectno = 1;
        // Same placeholder start cell as PlayAgain. The first level frame replaces it with the
        // layout's start cell.
        wpn = 4;
        block = 1;
        blockv = 1;
        wpnv = 7;
        lx = 0;
        ly = 0;
        dx = 0;
        dy = 0;
        square = 4;
        squarev = 20;
        // The first game starts at level 1. levelFrame keeps its default 0, so the first game
        // frame picks a layout.
        level = 1;
        halt = 0;
        // The task runs on the field timer, which destroyApp cancels.
        // One tick every 80 ms drives all animation. For example, the 20-frame mine display lasts
        // about 1.6 seconds.
        timer.schedule(mover, 0, 80);
        // screen is 0, not 10, so each tick calls Intro.scroll, which repaints the loading screen.
        display.setCurrent(intro);
    }

    /**
     * Nothing is stopped here, so the timer keeps ticking while the MIDlet is paused.
     */
    public void pauseApp() {
    }

    /**
     * Also called from the exit screen before notifyDestroyed. Cancelling the Timer stops
     * FieldMover so no further repaints are requested.
     */
    public void destroyApp(boolean unconditional) {
        timer.cancel();
    }

    /**
     * Plays one game. Each repaint either shows the level's layout or runs collision, scoring,
     * explosion, preview and banner logic, and keyPressed moves the tank one cell per press. Level
     * changes happen only through FIRE while halt is set.
     */
    public static class GameCanvas extends FullCanvas {
        private final Landmine owner;

        /**
         * Fills in the pixel grid used by every layout. The FullCanvas size read here covers the
         * whole screen and is stored as the game's width and height.
         */
        public GameCanvas(Landmine owner) {
            this.owner = owner;
            // The high-score flags start ready for the first game over.
            owner.highscorecheck = true;
            owner.highscoretext = false;
            owner.width = getWidth();
            owner.height = getHeight();
            owner.posx1 = 4;
            owner.posx2 = 28;
            owner.posx3 = 52;
            owner.posx4 = 76;
            owner.posx5 = 100;
            owner.posx6 = 124;
            owner.posx7 = 148;
            // Rows begin at y = 20, directly below the header bar that paint draws from 0 to 20.
            owner.posy1 = 20;
            owner.posy2 = 44;
            owner.posy3 = 68;
            owner.posy4 = 92;
            owner.posy5 = 116;
            owner.posy6 = 140;
            owner.posy7 = 164;
            owner.posy8 = 188;
            owner.tx1 = 4;
            owner.tx2 = 28;
            owner.tx3 = 52;
            owner.tx4 = 76;
            owner.tx5 = 100;
            owner.tx6 = 124;
            owner.tx7 = 148;
            // Each tank row is its grid row minus 13. For example, ty1 = 20 - 13 = 7.
            owner.ty1 = 7;
            owner.ty2 = 31;
            owner.ty3 = 55;
            owner.ty4 = 79;
            owner.ty5 = 103;
            owner.ty6 = 127;
            owner.ty7 = 151;
            owner.ty8 = 175;
        }

        /**
         * Called by FieldMover on the timer thread every 80 ms while screen is 10. repaint only
         * queues a paint, so all game logic in paint runs on the UI thread.
         */
        public void scroll() {
            repaint();
        }

        /**
         * Each repaint is one game frame. levelFrame counts frames since the level started: frames
         * 1..20 show the layout, and play begins at frame 21.
         */
        public void paint(Graphics g) {
            // Marks a game as in progress, which makes menu item 1 read "Continue2play" if the
            // player leaves with the soft key.
            owner.game = 1;
            DirectUtils.getDirectGraphics(g);
            // Incremented before any test, so the first paint of a level sees 1 and the first play
            // frame sees 21.
            owner.levelFrame++;
            // For the first 20 frames the mine layout is shown so the player can memorise it
            if (owner.levelFrame <= 20) {
                // Green background at y 20, below the header, on which the mines are drawn while
                // the layout is shown.
                g.drawImage(owner.imgbggr, 0, 20, 20);
                if (owner.levelFrame == 1) {
                    // A new Random on the first frame only, so set stays fixed for the whole
                    // level.
                    owner.mRandom = new Random();
                    // Java's remainder keeps the dividend's sign, so this gives -3..3. For
                    // example, nextInt = -7 gives -7 % 4 = -3.
                    owner.set = owner.mRandom.nextInt() % 4;
                    if (owner.set < 0) {
                        // Negating folds the range to 0..3. In the example, -3 becomes 3.
                        owner.set = -owner.set;
                    }
                    // Shifts to 1..4, so the example -7 ends as set 4.
                    owner.set++;
                }
                // The layout assignments below run on each of the 20 display frames. A tank move
                // made during the display is therefore overwritten on the next frame, except one
                // made after the 20th. Level 1 uses three collectible and three explosive mines.
                if (owner.level == 1) {
                    // Level 1, set 1. The tank starts at column 4, row 5 (pixels 76, 103). block
                    // and blockv hold the same cell as indexes, and keyPressed uses them for its
                    // edge limits, so they must agree with wpn and wpnv.
                    if (owner.set == 1) {
                        owner.dx = owner.posx1;
                        owner.dy = owner.posy2;
                        owner.dx2 = owner.posx6;
                        owner.dy2 = owner.posy2;
                        owner.dx3 = owner.posx6;
                        owner.dy3 = owner.posy7;
                        owner.lx = owner.posx4;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx1;
                        owner.ly2 = owner.posy6;
                        owner.lx3 = owner.posx7;
                        owner.ly3 = owner.posy4;
                        owner.wpn = owner.tx4;
                        owner.wpnv = owner.ty5;
                        owner.block = 4;
                        owner.blockv = 5;
                    } else if (owner.set == 2) {
                        // Level 1, set 2. The tank starts at column 3, row 7, with block and
                        // blockv set to match.
                        owner.dx = owner.posx2;
                        owner.dy = owner.posy2;
                        owner.dx2 = owner.posx2;
                        owner.dy2 = owner.posy5;
                        owner.dx3 = owner.posx6;
                        owner.dy3 = owner.posy3;
                        owner.lx = owner.posx4;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx3;
                        owner.ly2 = owner.posy4;
                        owner.lx3 = owner.posx5;
                        owner.ly3 = owner.posy4;
                        owner.wpn = owner.tx3;
                        owner.wpnv = owner.ty7;
                        owner.block = 3;
                        owner.blockv = 7;
                    } else if (owner.set == 3) {
                        // Level 1, set 3. The tank starts at column 6, row 6.
                        owner.dx = owner.posx2;
                        owner.dy = owner.posy3;
                        owner.dx2 = owner.posx5;
                        owner.dy2 = owner.posy4;
                        owner.dx3 = owner.posx3;
                        owner.dy3 = owner.posy6;
                        owner.lx = owner.posx3;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx2;
                        owner.ly2 = owner.posy7;
                        owner.lx3 = owner.posx4;
                        owner.ly3 = owner.posy7;
                        owner.wpn = owner.tx6;
                        owner.wpnv = owner.ty6;
                        owner.block = 6;
                        owner.blockv = 6;
                    } else if (owner.set == 4) {
                        // Level 1, set 4. The tank starts at column 2, row 6.
                        owner.dx = owner.posx5;
                        owner.dy = owner.posy1;
                        owner.dx2 = owner.posx3;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx7;
                        owner.dy3 = owner.posy4;
                        owner.lx = owner.posx7;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx5;
                        owner.ly2 = owner.posy4;
                        owner.lx3 = owner.posx5;
                        owner.ly3 = owner.posy6;
                        owner.wpn = owner.tx2;
                        owner.wpnv = owner.ty6;
                        owner.block = 2;
                        owner.blockv = 6;
                    }
                    // Drawn with top-left anchoring (TOP|LEFT = 16 + 4 = 20) at the cell edge.
                    // lmine marks the positions that score and dmine the positions that explode.
                    g.drawImage(owner.lmine, owner.lx, owner.ly, 20);
                    g.drawImage(owner.dmine, owner.dx, owner.dy, 20);
                    g.drawImage(owner.lmine, owner.lx2, owner.ly2, 20);
                    g.drawImage(owner.dmine, owner.dx2, owner.dy2, 20);
                    g.drawImage(owner.lmine, owner.lx3, owner.ly3, 20);
                    g.drawImage(owner.dmine, owner.dx3, owner.dy3, 20);
                } else if (owner.level == 2) {
                    // Level 2 uses four of each kind. Set 1 starts the tank at column 6, row 4.
                    if (owner.set == 1) {
                        owner.dx = owner.posx4;
                        owner.dy = owner.posy2;
                        owner.dx2 = owner.posx2;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx1;
                        owner.dy3 = owner.posy5;
                        owner.dx4 = owner.posx1;
                        owner.dy4 = owner.posy8;
                        owner.lx = owner.posx1;
                        owner.ly = owner.posy1;
                        owner.lx2 = owner.posx3;
                        owner.ly2 = owner.posy5;
                        owner.lx3 = owner.posx2;
                        owner.ly3 = owner.posy7;
                        owner.lx4 = owner.posx5;
                        owner.ly4 = owner.posy6;
                        owner.wpn = owner.tx6;
                        owner.wpnv = owner.ty4;
                        owner.block = 6;
                        owner.blockv = 4;
                    } else if (owner.set == 2) {
                        // Level 2, set 2. The tank starts at column 6, row 7.
                        owner.dx = owner.posx2;
                        owner.dy = owner.posy2;
                        owner.dx2 = owner.posx6;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx6;
                        owner.dy3 = owner.posy5;
                        owner.dx4 = owner.posx2;
                        owner.dy4 = owner.posy7;
                        owner.lx = owner.posx3;
                        owner.ly = owner.posy3;
                        owner.lx2 = owner.posx6;
                        owner.ly2 = owner.posy4;
                        owner.lx3 = owner.posx2;
                        owner.ly3 = owner.posy6;
                        owner.lx4 = owner.posx3;
                        owner.ly4 = owner.posy7;
                        owner.wpn = owner.tx6;
                        owner.wpnv = owner.ty7;
                        owner.block = 6;
                        owner.blockv = 7;
                    } else if (owner.set == 3) {
                        // Level 2, set 3. The tank starts at column 6, row 7.
                        owner.dx = owner.posx3;
                        owner.dy = owner.posy2;
                        owner.dx2 = owner.posx6;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx4;
                        owner.dy3 = owner.posy5;
                        owner.dx4 = owner.posx2;
                        owner.dy4 = owner.posy7;
                        owner.lx = owner.posx4;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx3;
                        owner.ly2 = owner.posy4;
                        owner.lx3 = owner.posx5;
                        owner.ly3 = owner.posy5;
                        owner.lx4 = owner.posx3;
                        owner.ly4 = owner.posy6;
                        owner.wpn = owner.tx6;
                        owner.wpnv = owner.ty7;
                        owner.block = 6;
                        owner.blockv = 7;
                    } else if (owner.set == 4) {
                        // Level 2, set 4. The tank starts at column 6, row 2.
                        owner.dx = owner.posx3;
                        owner.dy = owner.posy2;
                        owner.dx2 = owner.posx3;
                        owner.dy2 = owner.posy4;
                        owner.dx3 = owner.posx5;
                        owner.dy3 = owner.posy5;
                        owner.dx4 = owner.posx2;
                        owner.dy4 = owner.posy7;
                        owner.lx = owner.posx2;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx6;
                        owner.ly2 = owner.posy5;
                        owner.lx3 = owner.posx4;
                        owner.ly3 = owner.posy6;
                        owner.lx4 = owner.posx1;
                        owner.ly4 = owner.posy8;
                        owner.wpn = owner.tx6;
                        owner.wpnv = owner.ty2;
                        owner.block = 6;
                        owner.blockv = 2;
                    }
                    // Eight images, one per mine. Index 4 is drawn only from level 2 on, since
                    // level 1 never sets it.
                    g.drawImage(owner.lmine, owner.lx, owner.ly, 20);
                    g.drawImage(owner.dmine, owner.dx, owner.dy, 20);
                    g.drawImage(owner.lmine, owner.lx2, owner.ly2, 20);
                    g.drawImage(owner.dmine, owner.dx2, owner.dy2, 20);
                    g.drawImage(owner.lmine, owner.lx3, owner.ly3, 20);
                    g.drawImage(owner.dmine, owner.dx3, owner.dy3, 20);
                    g.drawImage(owner.lmine, owner.lx4, owner.ly4, 20);
                    g.drawImage(owner.dmine, owner.dx4, owner.dy4, 20);
                } else if (owner.level == 3) {
                    // Level 3 uses five of each kind. Set 1 starts the tank at column 5, row 4.
                    if (owner.set == 1) {
                        owner.dx = owner.posx4;
                        owner.dy = owner.posy1;
                        owner.dx2 = owner.posx3;
                        owner.dy2 = owner.posy5;
                        owner.dx3 = owner.posx4;
                        owner.dy3 = owner.posy7;
                        owner.dx4 = owner.posx6;
                        owner.dy4 = owner.posy7;
                        owner.dx5 = owner.posx4;
                        owner.dy5 = owner.posy8;
                        owner.lx = owner.posx4;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx2;
                        owner.ly2 = owner.posy5;
                        owner.lx3 = owner.posx3;
                        owner.ly3 = owner.posy6;
                        owner.lx4 = owner.posx3;
                        owner.ly4 = owner.posy8;
                        owner.lx5 = owner.posx5;
                        owner.ly5 = owner.posy8;
                        owner.wpn = owner.tx5;
                        owner.wpnv = owner.ty4;
                        owner.block = 5;
                        owner.blockv = 4;
                    } else if (owner.set == 2) {
                        // Level 3, set 2. The tank starts at column 1, row 7.
                        owner.dx = owner.posx3;
                        owner.dy = owner.posy3;
                        owner.dx2 = owner.posx4;
                        owner.dy2 = owner.posy4;
                        owner.dx3 = owner.posx4;
                        owner.dy3 = owner.posy5;
                        owner.dx4 = owner.posx3;
                        owner.dy4 = owner.posy6;
                        owner.dx5 = owner.posx6;
                        owner.dy5 = owner.posy5;
                        owner.lx = owner.posx4;
                        owner.ly = owner.posy3;
                        owner.lx2 = owner.posx3;
                        owner.ly2 = owner.posy4;
                        owner.lx3 = owner.posx3;
                        owner.ly3 = owner.posy5;
                        owner.lx4 = owner.posx4;
                        owner.ly4 = owner.posy6;
                        owner.lx5 = owner.posx7;
                        owner.ly5 = owner.posy5;
                        owner.wpn = owner.tx1;
                        owner.wpnv = owner.ty7;
                        owner.block = 1;
                        owner.blockv = 7;
                    } else if (owner.set == 3) {
                        // Level 3, set 3. The tank starts at column 6, row 7.
                        owner.dx = owner.posx2;
                        owner.dy = owner.posy3;
                        owner.dx2 = owner.posx5;
                        owner.dy2 = owner.posy2;
                        owner.dx3 = owner.posx6;
                        owner.dy3 = owner.posy4;
                        owner.dx4 = owner.posx2;
                        owner.dy4 = owner.posy6;
                        owner.dx5 = owner.posx4;
                        owner.dy5 = owner.posy6;
                        owner.lx = owner.posx3;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx3;
                        owner.ly2 = owner.posy3;
                        owner.lx3 = owner.posx6;
                        owner.ly3 = owner.posy3;
                        owner.lx4 = owner.posx3;
                        owner.ly4 = owner.posy6;
                        owner.lx5 = owner.posx3;
                        owner.ly5 = owner.posy7;
                        owner.wpn = owner.tx6;
                        owner.wpnv = owner.ty7;
                        owner.block = 6;
                        owner.blockv = 7;
                    } else if (owner.set == 4) {
                        // Level 3, set 4. The tank starts at column 3, row 6.
                        owner.dx = owner.posx1;
                        owner.dy = owner.posy1;
                        owner.dx2 = owner.posx2;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx1;
                        owner.dy3 = owner.posy5;
                        owner.dx4 = owner.posx6;
                        owner.dy4 = owner.posy2;
                        owner.dx5 = owner.posx6;
                        owner.dy5 = owner.posy4;
                        owner.lx = owner.posx1;
                        owner.ly = owner.posy3;
                        owner.lx2 = owner.posx7;
                        owner.ly2 = owner.posy1;
                        owner.lx3 = owner.posx7;
                        owner.ly3 = owner.posy3;
                        owner.lx4 = owner.posx5;
                        owner.ly4 = owner.posy4;
                        owner.lx5 = owner.posx6;
                        owner.ly5 = owner.posy5;
                        owner.wpn = owner.tx3;
                        owner.wpnv = owner.ty6;
                        owner.block = 3;
                        owner.blockv = 6;
                    }
                    // Ten images, for the five mines of each kind in this level.
                    g.drawImage(owner.lmine, owner.lx, owner.ly, 20);
                    g.drawImage(owner.dmine, owner.dx, owner.dy, 20);
                    g.drawImage(owner.lmine, owner.lx2, owner.ly2, 20);
                    g.drawImage(owner.dmine, owner.dx2, owner.dy2, 20);
                    g.drawImage(owner.lmine, owner.lx3, owner.ly3, 20);
                    g.drawImage(owner.dmine, owner.dx3, owner.dy3, 20);
                    g.drawImage(owner.lmine, owner.lx4, owner.ly4, 20);
                    g.drawImage(owner.dmine, owner.dx4, owner.dy4, 20);
                    g.drawImage(owner.lmine, owner.lx5, owner.ly5, 20);
                    g.drawImage(owner.dmine, owner.dx5, owner.dy5, 20);
                } else if (owner.level == 4) {
                    // Level 4 uses six of each kind. Set 1 starts the tank at column 5, row 5.
                    if (owner.set == 1) {
                        owner.dx = owner.posx2;
                        owner.dy = owner.posy2;
                        owner.dx2 = owner.posx1;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx3;
                        owner.dy3 = owner.posy3;
                        owner.dx4 = owner.posx5;
                        owner.dy4 = owner.posy2;
                        owner.dx5 = owner.posx2;
                        owner.dy5 = owner.posy7;
                        owner.dx6 = owner.posx5;
                        owner.dy6 = owner.posy7;
                        owner.lx = owner.posx3;
                        owner.ly = owner.posy1;
                        owner.lx2 = owner.posx2;
                        owner.ly2 = owner.posy3;
                        owner.lx3 = owner.posx2;
                        owner.ly3 = owner.posy4;
                        owner.lx4 = owner.posx6;
                        owner.ly4 = owner.posy7;
                        owner.lx5 = owner.posx2;
                        owner.ly5 = owner.posy8;
                        owner.lx6 = owner.posx6;
                        owner.ly6 = owner.posy8;
                        owner.wpn = owner.tx5;
                        owner.wpnv = owner.ty5;
                        owner.block = 5;
                        owner.blockv = 5;
                    } else if (owner.set == 2) {
                        // Level 4, set 2. The tank starts at column 5, row 4.
                        owner.dx = owner.posx2;
                        owner.dy = owner.posy3;
                        owner.dx2 = owner.posx4;
                        owner.dy2 = owner.posy2;
                        owner.dx3 = owner.posx2;
                        owner.dy3 = owner.posy5;
                        owner.dx4 = owner.posx7;
                        owner.dy4 = owner.posy5;
                        owner.dx5 = owner.posx4;
                        owner.dy5 = owner.posy6;
                        owner.dx6 = owner.posx4;
                        owner.dy6 = owner.posy8;
                        owner.lx = owner.posx4;
                        owner.ly = owner.posy1;
                        owner.lx2 = owner.posx4;
                        owner.ly2 = owner.posy3;
                        owner.lx3 = owner.posx2;
                        owner.ly3 = owner.posy4;
                        owner.lx4 = owner.posx7;
                        owner.ly4 = owner.posy4;
                        owner.lx5 = owner.posx7;
                        owner.ly5 = owner.posy6;
                        owner.lx6 = owner.posx4;
                        owner.ly6 = owner.posy7;
                        owner.wpn = owner.tx5;
                        owner.wpnv = owner.ty4;
                        owner.block = 5;
                        owner.blockv = 4;
                    } else if (owner.set == 3) {
                        // Level 4, set 3. The tank starts at column 3, row 6.
                        owner.dx = owner.posx1;
                        owner.dy = owner.posy3;
                        owner.dx2 = owner.posx2;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx6;
                        owner.dy3 = owner.posy1;
                        owner.dx4 = owner.posx6;
                        owner.dy4 = owner.posy3;
                        owner.dx5 = owner.posx7;
                        owner.dy5 = owner.posy6;
                        owner.dx6 = owner.posx6;
                        owner.dy6 = owner.posy7;
                        owner.lx = owner.posx2;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx1;
                        owner.ly2 = owner.posy4;
                        owner.lx3 = owner.posx6;
                        owner.ly3 = owner.posy2;
                        owner.lx4 = owner.posx7;
                        owner.ly4 = owner.posy3;
                        owner.lx5 = owner.posx6;
                        owner.ly5 = owner.posy6;
                        owner.lx6 = owner.posx7;
                        owner.ly6 = owner.posy7;
                        owner.wpn = owner.tx3;
                        owner.wpnv = owner.ty6;
                        owner.block = 3;
                        owner.blockv = 6;
                    } else if (owner.set == 4) {
                        // Level 4, set 4. The tank starts at column 5, row 7.
                        owner.dx = owner.posx3;
                        owner.dy = owner.posy3;
                        owner.dx2 = owner.posx1;
                        owner.dy2 = owner.posy5;
                        owner.dx3 = owner.posx5;
                        owner.dy3 = owner.posy4;
                        owner.dx4 = owner.posx4;
                        owner.dy4 = owner.posy5;
                        owner.dx5 = owner.posx3;
                        owner.dy5 = owner.posy6;
                        owner.dx6 = owner.posx6;
                        owner.dy6 = owner.posy6;
                        owner.lx = owner.posx4;
                        owner.ly = owner.posy3;
                        owner.lx2 = owner.posx4;
                        owner.ly2 = owner.posy4;
                        owner.lx3 = owner.posx2;
                        owner.ly3 = owner.posy5;
                        owner.lx4 = owner.posx3;
                        owner.ly4 = owner.posy5;
                        owner.lx5 = owner.posx5;
                        owner.ly5 = owner.posy5;
                        owner.lx6 = owner.posx4;
                        owner.ly6 = owner.posy6;
                        owner.wpn = owner.tx5;
                        owner.wpnv = owner.ty7;
                        owner.block = 5;
                        owner.blockv = 7;
                    }
                    // Twelve images, for the six mines of each kind in this level.
                    g.drawImage(owner.lmine, owner.lx, owner.ly, 20);
                    g.drawImage(owner.dmine, owner.dx, owner.dy, 20);
                    g.drawImage(owner.lmine, owner.lx2, owner.ly2, 20);
                    g.drawImage(owner.dmine, owner.dx2, owner.dy2, 20);
                    g.drawImage(owner.lmine, owner.lx3, owner.ly3, 20);
                    g.drawImage(owner.dmine, owner.dx3, owner.dy3, 20);
                    g.drawImage(owner.lmine, owner.lx4, owner.ly4, 20);
                    g.drawImage(owner.dmine, owner.dx4, owner.dy4, 20);
                    g.drawImage(owner.lmine, owner.lx5, owner.ly5, 20);
                    g.drawImage(owner.dmine, owner.dx5, owner.dy5, 20);
                    g.drawImage(owner.lmine, owner.lx6, owner.ly6, 20);
                    g.drawImage(owner.dmine, owner.dx6, owner.dy6, 20);
                } else if (owner.level == 5) {
                    // Level 5 uses seven of each kind. Set 1 starts the tank at column 4, row 4.
                    if (owner.set == 1) {
                        owner.dx = owner.posx1;
                        owner.dy = owner.posy1;
                        owner.dx2 = owner.posx7;
                        owner.dy2 = owner.posy1;
                        owner.dx3 = owner.posx6;
                        owner.dy3 = owner.posy2;
                        owner.dx4 = owner.posx2;
                        owner.dy4 = owner.posy6;
                        owner.dx5 = owner.posx2;
                        owner.dy5 = owner.posy7;
                        owner.dx6 = owner.posx6;
                        owner.dy6 = owner.posy8;
                        owner.dx7 = owner.posx7;
                        owner.dy7 = owner.posy8;
                        owner.lx = owner.posx2;
                        owner.ly = owner.posy1;
                        owner.lx2 = owner.posx2;
                        owner.ly2 = owner.posy2;
                        owner.lx3 = owner.posx6;
                        owner.ly3 = owner.posy1;
                        owner.lx4 = owner.posx1;
                        owner.ly4 = owner.posy7;
                        owner.lx5 = owner.posx2;
                        owner.ly5 = owner.posy8;
                        owner.lx6 = owner.posx6;
                        owner.ly6 = owner.posy7;
                        owner.lx7 = owner.posx7;
                        owner.ly7 = owner.posy7;
                        owner.wpn = owner.tx4;
                        owner.wpnv = owner.ty4;
                        owner.block = 4;
                        owner.blockv = 4;
                    } else if (owner.set == 2) {
                        // Level 5, set 2. The tank starts at column 1, row 6.
                        owner.dx = owner.posx4;
                        owner.dy = owner.posy2;
                        owner.dx2 = owner.posx4;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx7;
                        owner.dy3 = owner.posy3;
                        owner.dx4 = owner.posx6;
                        owner.dy4 = owner.posy5;
                        owner.dx5 = owner.posx5;
                        owner.dy5 = owner.posy6;
                        owner.dx6 = owner.posx7;
                        owner.dy6 = owner.posy6;
                        owner.dx7 = owner.posx4;
                        owner.dy7 = owner.posy7;
                        owner.lx = owner.posx5;
                        owner.ly = owner.posy1;
                        owner.lx2 = owner.posx6;
                        owner.ly2 = owner.posy3;
                        owner.lx3 = owner.posx3;
                        owner.ly3 = owner.posy4;
                        owner.lx4 = owner.posx7;
                        owner.ly4 = owner.posy4;
                        owner.lx5 = owner.posx4;
                        owner.ly5 = owner.posy7;
                        owner.lx6 = owner.posx6;
                        owner.ly6 = owner.posy7;
                        owner.lx7 = owner.posx7;
                        owner.ly7 = owner.posy8;
                        owner.wpn = owner.tx1;
                        owner.wpnv = owner.ty6;
                        owner.block = 1;
                        owner.blockv = 6;
                    } else if (owner.set == 3) {
                        // Level 5, set 3. The tank starts at column 4, row 2.
                        owner.dx = owner.posx2;
                        owner.dy = owner.posy3;
                        owner.dx2 = owner.posx6;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx7;
                        owner.dy3 = owner.posy4;
                        owner.dx4 = owner.posx6;
                        owner.dy4 = owner.posy5;
                        owner.dx5 = owner.posx1;
                        owner.dy5 = owner.posy6;
                        owner.dx6 = owner.posx4;
                        owner.dy6 = owner.posy7;
                        owner.dx7 = owner.posx5;
                        owner.dy7 = owner.posy7;
                        owner.lx = owner.posx1;
                        owner.ly = owner.posy5;
                        owner.lx2 = owner.posx2;
                        owner.ly2 = owner.posy6;
                        owner.lx3 = owner.posx5;
                        owner.ly3 = owner.posy4;
                        owner.lx4 = owner.posx6;
                        owner.ly4 = owner.posy4;
                        owner.lx5 = owner.posx6;
                        owner.ly5 = owner.posy6;
                        owner.lx6 = owner.posx3;
                        owner.ly6 = owner.posy7;
                        owner.lx7 = owner.posx4;
                        owner.ly7 = owner.posy8;
                        owner.wpn = owner.tx4;
                        owner.wpnv = owner.ty2;
                        owner.block = 4;
                        owner.blockv = 2;
                    } else if (owner.set == 4) {
                        // Level 5, set 4. The tank starts at column 6, row 7.
                        owner.dx = owner.posx1;
                        owner.dy = owner.posy3;
                        owner.dx2 = owner.posx3;
                        owner.dy2 = owner.posy1;
                        owner.dx3 = owner.posx3;
                        owner.dy3 = owner.posy4;
                        owner.dx4 = owner.posx5;
                        owner.dy4 = owner.posy2;
                        owner.dx5 = owner.posx5;
                        owner.dy5 = owner.posy4;
                        owner.dx6 = owner.posx6;
                        owner.dy6 = owner.posy3;
                        owner.dx7 = owner.posx2;
                        owner.dy7 = owner.posy7;
                        owner.lx = owner.posx2;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx5;
                        owner.ly2 = owner.posy1;
                        owner.lx3 = owner.posx7;
                        owner.ly3 = owner.posy1;
                        owner.lx4 = owner.posx4;
                        owner.ly4 = owner.posy3;
                        owner.lx5 = owner.posx1;
                        owner.ly5 = owner.posy5;
                        owner.lx6 = owner.posx4;
                        owner.ly6 = owner.posy5;
                        owner.lx7 = owner.posx1;
                        owner.ly7 = owner.posy8;
                        owner.wpn = owner.tx6;
                        owner.wpnv = owner.ty7;
                        owner.block = 6;
                        owner.blockv = 7;
                    }
                    // Fourteen images, for the seven mines of each kind in this level.
                    g.drawImage(owner.lmine, owner.lx, owner.ly, 20);
                    g.drawImage(owner.dmine, owner.dx, owner.dy, 20);
                    g.drawImage(owner.lmine, owner.lx2, owner.ly2, 20);
                    g.drawImage(owner.dmine, owner.dx2, owner.dy2, 20);
                    g.drawImage(owner.lmine, owner.lx3, owner.ly3, 20);
                    g.drawImage(owner.dmine, owner.dx3, owner.dy3, 20);
                    g.drawImage(owner.lmine, owner.lx4, owner.ly4, 20);
                    g.drawImage(owner.dmine, owner.dx4, owner.dy4, 20);
                    g.drawImage(owner.lmine, owner.lx5, owner.ly5, 20);
                    g.drawImage(owner.dmine, owner.dx5, owner.dy5, 20);
                    g.drawImage(owner.lmine, owner.lx6, owner.ly6, 20);
                    g.drawImage(owner.dmine, owner.dx6, owner.dy6, 20);
                    g.drawImage(owner.lmine, owner.lx7, owner.ly7, 20);
                    g.drawImage(owner.dmine, owner.dx7, owner.dy7, 20);
                } else if (owner.level == 6) {
                    // Level 6 uses eight of each kind. Set 1 starts the tank at column 5, row 7.
                    if (owner.set == 1) {
                        owner.dx = owner.posx2;
                        owner.dy = owner.posy3;
                        owner.dx2 = owner.posx5;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx3;
                        owner.dy3 = owner.posy4;
                        owner.dx4 = owner.posx5;
                        owner.dy4 = owner.posy4;
                        owner.dx5 = owner.posx6;
                        owner.dy5 = owner.posy4;
                        owner.dx6 = owner.posx1;
                        owner.dy6 = owner.posy6;
                        owner.dx7 = owner.posx3;
                        owner.dy7 = owner.posy6;
                        owner.dx8 = owner.posx2;
                        owner.dy8 = owner.posy7;
                        owner.lx = owner.posx3;
                        owner.ly = owner.posy3;
                        owner.lx2 = owner.posx4;
                        owner.ly2 = owner.posy3;
                        owner.lx3 = owner.posx6;
                        owner.ly3 = owner.posy3;
                        owner.lx4 = owner.posx7;
                        owner.ly4 = owner.posy3;
                        owner.lx5 = owner.posx2;
                        owner.ly5 = owner.posy4;
                        owner.lx6 = owner.posx6;
                        owner.ly6 = owner.posy5;
                        owner.lx7 = owner.posx7;
                        owner.ly7 = owner.posy5;
                        owner.lx8 = owner.posx2;
                        owner.ly8 = owner.posy6;
                        owner.wpn = owner.tx5;
                        owner.wpnv = owner.ty7;
                        owner.block = 5;
                        owner.blockv = 7;
                    } else if (owner.set == 2) {
                        // Level 6, set 2. The tank starts at column 5, row 4.
                        owner.dx = owner.posx1;
                        owner.dy = owner.posy1;
                        owner.dx2 = owner.posx1;
                        owner.dy2 = owner.posy2;
                        owner.dx3 = owner.posx4;
                        owner.dy3 = owner.posy1;
                        owner.dx4 = owner.posx2;
                        owner.dy4 = owner.posy3;
                        owner.dx5 = owner.posx1;
                        owner.dy5 = owner.posy6;
                        owner.dx6 = owner.posx2;
                        owner.dy6 = owner.posy7;
                        owner.dx7 = owner.posx6;
                        owner.dy7 = owner.posy7;
                        owner.dx8 = owner.posx7;
                        owner.dy8 = owner.posy8;
                        owner.lx = owner.posx2;
                        owner.ly = owner.posy1;
                        owner.lx2 = owner.posx2;
                        owner.ly2 = owner.posy2;
                        owner.lx3 = owner.posx3;
                        owner.ly3 = owner.posy2;
                        owner.lx4 = owner.posx2;
                        owner.ly4 = owner.posy6;
                        owner.lx5 = owner.posx1;
                        owner.ly5 = owner.posy7;
                        owner.lx6 = owner.posx1;
                        owner.ly6 = owner.posy8;
                        owner.lx7 = owner.posx7;
                        owner.ly7 = owner.posy7;
                        owner.lx8 = owner.posx6;
                        owner.ly8 = owner.posy8;
                        owner.wpn = owner.tx5;
                        owner.wpnv = owner.ty4;
                        owner.block = 5;
                        owner.blockv = 4;
                    } else if (owner.set == 3) {
                        // Level 6, set 3. The tank starts at column 2, row 8, the bottom row, so
                        // DOWN is refused at once.
                        owner.dx = owner.posx2;
                        owner.dy = owner.posy3;
                        owner.dx2 = owner.posx4;
                        owner.dy2 = owner.posy4;
                        owner.dx3 = owner.posx5;
                        owner.dy3 = owner.posy5;
                        owner.dx4 = owner.posx2;
                        owner.dy4 = owner.posy6;
                        owner.dx5 = owner.posx3;
                        owner.dy5 = owner.posy6;
                        owner.dx6 = owner.posx4;
                        owner.dy6 = owner.posy6;
                        owner.dx7 = owner.posx5;
                        owner.dy7 = owner.posy7;
                        owner.dx8 = owner.posx7;
                        owner.dy8 = owner.posy8;
                        owner.lx = owner.posx3;
                        owner.ly = owner.posy3;
                        owner.lx2 = owner.posx4;
                        owner.ly2 = owner.posy3;
                        owner.lx3 = owner.posx5;
                        owner.ly3 = owner.posy4;
                        owner.lx4 = owner.posx3;
                        owner.ly4 = owner.posy5;
                        owner.lx5 = owner.posx4;
                        owner.ly5 = owner.posy5;
                        owner.lx6 = owner.posx6;
                        owner.ly6 = owner.posy6;
                        owner.lx7 = owner.posx6;
                        owner.ly7 = owner.posy7;
                        owner.lx8 = owner.posx7;
                        owner.ly8 = owner.posy7;
                        owner.wpn = owner.tx2;
                        owner.wpnv = owner.ty8;
                        owner.block = 2;
                        owner.blockv = 8;
                    } else if (owner.set == 4) {
                        // Level 6, set 4. The tank starts at column 6, row 7.
                        owner.dx = owner.posx1;
                        owner.dy = owner.posy2;
                        owner.dx2 = owner.posx3;
                        owner.dy2 = owner.posy2;
                        owner.dx3 = owner.posx5;
                        owner.dy3 = owner.posy3;
                        owner.dx4 = owner.posx2;
                        owner.dy4 = owner.posy4;
                        owner.dx5 = owner.posx4;
                        owner.dy5 = owner.posy4;
                        owner.dx6 = owner.posx4;
                        owner.dy6 = owner.posy5;
                        owner.dx7 = owner.posx3;
                        owner.dy7 = owner.posy6;
                        owner.dx8 = owner.posx2;
                        owner.dy8 = owner.posy7;
                        owner.lx = owner.posx2;
                        owner.ly = owner.posy3;
                        owner.lx2 = owner.posx4;
                        owner.ly2 = owner.posy3;
                        owner.lx3 = owner.posx5;
                        owner.ly3 = owner.posy2;
                        owner.lx4 = owner.posx5;
                        owner.ly4 = owner.posy4;
                        owner.lx5 = owner.posx3;
                        owner.ly5 = owner.posy5;
                        owner.lx6 = owner.posx1;
                        owner.ly6 = owner.posy6;
                        owner.lx7 = owner.posx2;
                        owner.ly7 = owner.posy6;
                        owner.lx8 = owner.posx4;
                        owner.ly8 = owner.posy6;
                        owner.wpn = owner.tx6;
                        owner.wpnv = owner.ty7;
                        owner.block = 6;
                        owner.blockv = 7;
                    }
                    // Sixteen images, for the eight mines of each kind in this level.
                    g.drawImage(owner.lmine, owner.lx, owner.ly, 20);
                    g.drawImage(owner.dmine, owner.dx, owner.dy, 20);
                    g.drawImage(owner.lmine, owner.lx2, owner.ly2, 20);
                    g.drawImage(owner.dmine, owner.dx2, owner.dy2, 20);
                    g.drawImage(owner.lmine, owner.lx3, owner.ly3, 20);
                    g.drawImage(owner.dmine, owner.dx3, owner.dy3, 20);
                    g.drawImage(owner.lmine, owner.lx4, owner.ly4, 20);
                    g.drawImage(owner.dmine, owner.dx4, owner.dy4, 20);
                    g.drawImage(owner.lmine, owner.lx5, owner.ly5, 20);
                    g.drawImage(owner.dmine, owner.dx5, owner.dy5, 20);
                    g.drawImage(owner.lmine, owner.lx6, owner.ly6, 20);
                    g.drawImage(owner.dmine, owner.dx6, owner.dy6, 20);
                    g.drawImage(owner.lmine, owner.lx7, owner.ly7, 20);
                    g.drawImage(owner.dmine, owner.dx7, owner.dy7, 20);
                    g.drawImage(owner.lmine, owner.lx8, owner.ly8, 20);
                    g.drawImage(owner.dmine, owner.dx8, owner.dy8, 20);
                } else if (owner.level == 7) {
                    // Level 7 uses nine of each kind. Set 1 starts the tank at column 6, row 1,
                    // the top row, so UP is refused at once.
                    if (owner.set == 1) {
                        owner.dx = owner.posx1;
                        owner.dy = owner.posy1;
                        owner.dx2 = owner.posx1;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx4;
                        owner.dy3 = owner.posy4;
                        owner.dx4 = owner.posx2;
                        owner.dy4 = owner.posy5;
                        owner.dx5 = owner.posx4;
                        owner.dy5 = owner.posy5;
                        owner.dx6 = owner.posx4;
                        owner.dy6 = owner.posy4;
                        owner.dx7 = owner.posx6;
                        owner.dy7 = owner.posy6;
                        owner.dx8 = owner.posx7;
                        owner.dy8 = owner.posy6;
                        owner.dx9 = owner.posx4;
                        owner.dy9 = owner.posy7;
                        owner.lx = owner.posx2;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx7;
                        owner.ly2 = owner.posy2;
                        owner.lx3 = owner.posx5;
                        owner.ly3 = owner.posy4;
                        owner.lx4 = owner.posx1;
                        owner.ly4 = owner.posy5;
                        owner.lx5 = owner.posx3;
                        owner.ly5 = owner.posy6;
                        owner.lx6 = owner.posx6;
                        owner.ly6 = owner.posy7;
                        owner.lx7 = owner.posx1;
                        owner.ly7 = owner.posy8;
                        owner.lx8 = owner.posx3;
                        owner.ly8 = owner.posy8;
                        owner.lx9 = owner.posx5;
                        owner.ly9 = owner.posy8;
                        owner.wpn = owner.tx6;
                        owner.wpnv = owner.ty1;
                        owner.block = 6;
                        owner.blockv = 1;
                    } else if (owner.set == 2) {
                        // Level 7, set 2. The tank starts at column 1, row 8, the bottom-left
                        // corner.
                        owner.dx = owner.posx2;
                        owner.dy = owner.posy2;
                        owner.dx2 = owner.posx4;
                        owner.dy2 = owner.posy1;
                        owner.dx3 = owner.posx6;
                        owner.dy3 = owner.posy2;
                        owner.dx4 = owner.posx3;
                        owner.dy4 = owner.posy3;
                        owner.dx5 = owner.posx6;
                        owner.dy5 = owner.posy3;
                        owner.dx6 = owner.posx3;
                        owner.dy6 = owner.posy5;
                        owner.dx7 = owner.posx1;
                        owner.dy7 = owner.posy6;
                        owner.dx8 = owner.posx7;
                        owner.dy8 = owner.posy6;
                        owner.dx9 = owner.posx5;
                        owner.dy9 = owner.posy7;
                        owner.lx = owner.posx1;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx5;
                        owner.ly2 = owner.posy1;
                        owner.lx3 = owner.posx7;
                        owner.ly3 = owner.posy2;
                        owner.lx4 = owner.posx2;
                        owner.ly4 = owner.posy4;
                        owner.lx5 = owner.posx4;
                        owner.ly5 = owner.posy4;
                        owner.lx6 = owner.posx5;
                        owner.ly6 = owner.posy4;
                        owner.lx7 = owner.posx7;
                        owner.ly7 = owner.posy4;
                        owner.lx8 = owner.posx7;
                        owner.ly8 = owner.posy5;
                        owner.lx9 = owner.posx4;
                        owner.ly9 = owner.posy7;
                        owner.wpn = owner.tx1;
                        owner.wpnv = owner.ty8;
                        owner.block = 1;
                        owner.blockv = 8;
                    } else if (owner.set == 3) {
                        // Level 7, set 3. The tank starts at column 3, row 5.
                        owner.dx = owner.posx2;
                        owner.dy = owner.posy2;
                        owner.dx2 = owner.posx6;
                        owner.dy2 = owner.posy2;
                        owner.dx3 = owner.posx5;
                        owner.dy3 = owner.posy3;
                        owner.dx4 = owner.posx2;
                        owner.dy4 = owner.posy4;
                        owner.dx5 = owner.posx6;
                        owner.dy5 = owner.posy6;
                        owner.dx6 = owner.posx2;
                        owner.dy6 = owner.posy7;
                        owner.dx7 = owner.posx3;
                        owner.dy7 = owner.posy7;
                        owner.dx8 = owner.posx2;
                        owner.dy8 = owner.posy8;
                        owner.dx9 = owner.posx6;
                        owner.dy9 = owner.posy8;
                        owner.lx = owner.posx7;
                        owner.ly = owner.posy1;
                        owner.lx2 = owner.posx3;
                        owner.ly2 = owner.posy3;
                        owner.lx3 = owner.posx4;
                        owner.ly3 = owner.posy4;
                        owner.lx4 = owner.posx1;
                        owner.ly4 = owner.posy5;
                        owner.lx5 = owner.posx6;
                        owner.ly5 = owner.posy5;
                        owner.lx6 = owner.posx2;
                        owner.ly6 = owner.posy6;
                        owner.lx7 = owner.posx7;
                        owner.ly7 = owner.posy7;
                        owner.lx8 = owner.posx4;
                        owner.ly8 = owner.posy8;
                        owner.lx9 = owner.posx7;
                        owner.ly9 = owner.posy8;
                        owner.wpn = owner.tx3;
                        owner.wpnv = owner.ty5;
                        owner.block = 3;
                        owner.blockv = 5;
                    } else if (owner.set == 4) {
                        // Level 7, set 4. The tank starts at column 4, row 1.
                        owner.dx = owner.posx1;
                        owner.dy = owner.posy1;
                        owner.dx2 = owner.posx3;
                        owner.dy2 = owner.posy1;
                        owner.dx3 = owner.posx2;
                        owner.dy3 = owner.posy3;
                        owner.dx4 = owner.posx5;
                        owner.dy4 = owner.posy3;
                        owner.dx5 = owner.posx5;
                        owner.dy5 = owner.posy4;
                        owner.dx6 = owner.posx4;
                        owner.dy6 = owner.posy5;
                        owner.dx7 = owner.posx6;
                        owner.dy7 = owner.posy6;
                        owner.dx8 = owner.posx5;
                        owner.dy8 = owner.posy7;
                        owner.dx9 = owner.posx1;
                        owner.dy9 = owner.posy8;
                        owner.lx = owner.posx5;
                        owner.ly = owner.posy1;
                        owner.lx2 = owner.posx6;
                        owner.ly2 = owner.posy1;
                        owner.lx3 = owner.posx3;
                        owner.ly3 = owner.posy2;
                        owner.lx4 = owner.posx4;
                        owner.ly4 = owner.posy3;
                        owner.lx5 = owner.posx1;
                        owner.ly5 = owner.posy4;
                        owner.lx6 = owner.posx3;
                        owner.ly6 = owner.posy6;
                        owner.lx7 = owner.posx2;
                        owner.ly7 = owner.posy7;
                        owner.lx8 = owner.posx3;
                        owner.ly8 = owner.posy8;
                        owner.lx9 = owner.posx5;
                        owner.ly9 = owner.posy8;
                        owner.wpn = owner.tx4;
                        owner.wpnv = owner.ty1;
                        owner.block = 4;
                        owner.blockv = 1;
                    }
                    // Eighteen images, for the nine mines of each kind in this level.
                    g.drawImage(owner.lmine, owner.lx, owner.ly, 20);
                    g.drawImage(owner.dmine, owner.dx, owner.dy, 20);
                    g.drawImage(owner.lmine, owner.lx2, owner.ly2, 20);
                    g.drawImage(owner.dmine, owner.dx2, owner.dy2, 20);
                    g.drawImage(owner.lmine, owner.lx3, owner.ly3, 20);
                    g.drawImage(owner.dmine, owner.dx3, owner.dy3, 20);
                    g.drawImage(owner.lmine, owner.lx4, owner.ly4, 20);
                    g.drawImage(owner.dmine, owner.dx4, owner.dy4, 20);
                    g.drawImage(owner.lmine, owner.lx5, owner.ly5, 20);
                    g.drawImage(owner.dmine, owner.dx5, owner.dy5, 20);
                    g.drawImage(owner.lmine, owner.lx6, owner.ly6, 20);
                    g.drawImage(owner.dmine, owner.dx6, owner.dy6, 20);
                    g.drawImage(owner.lmine, owner.lx7, owner.ly7, 20);
                    g.drawImage(owner.dmine, owner.dx7, owner.dy7, 20);
                    g.drawImage(owner.lmine, owner.lx8, owner.ly8, 20);
                    g.drawImage(owner.dmine, owner.dx8, owner.dy8, 20);
                    g.drawImage(owner.lmine, owner.lx9, owner.ly9, 20);
                    g.drawImage(owner.dmine, owner.dx9, owner.dy9, 20);
                } else if (owner.level == 8) {
                    // Level 8, the last, uses ten of each kind, filling every index field. Set 1
                    // starts the tank at column 1, row 3.
                    if (owner.set == 1) {
                        owner.dx = owner.posx4;
                        owner.dy = owner.posy1;
                        owner.dx2 = owner.posx6;
                        owner.dy2 = owner.posy1;
                        owner.dx3 = owner.posx6;
                        owner.dy3 = owner.posy3;
                        owner.dx4 = owner.posx7;
                        owner.dy4 = owner.posy4;
                        owner.dx5 = owner.posx3;
                        owner.dy5 = owner.posy5;
                        owner.dx6 = owner.posx5;
                        owner.dy6 = owner.posy5;
                        owner.dx7 = owner.posx7;
                        owner.dy7 = owner.posy6;
                        owner.dx8 = owner.posx2;
                        owner.dy8 = owner.posy7;
                        owner.dx9 = owner.posx6;
                        owner.dy9 = owner.posy7;
                        owner.dx10 = owner.posx3;
                        owner.dy10 = owner.posy8;
                        owner.lx = owner.posx3;
                        owner.ly = owner.posy1;
                        owner.lx2 = owner.posx5;
                        owner.ly2 = owner.posy2;
                        owner.lx3 = owner.posx7;
                        owner.ly3 = owner.posy2;
                        owner.lx4 = owner.posx7;
                        owner.ly4 = owner.posy3;
                        owner.lx5 = owner.posx2;
                        owner.ly5 = owner.posy4;
                        owner.lx6 = owner.posx4;
                        owner.ly6 = owner.posy4;
                        owner.lx7 = owner.posx4;
                        owner.ly7 = owner.posy5;
                        owner.lx8 = owner.posx7;
                        owner.ly8 = owner.posy5;
                        owner.lx9 = owner.posx1;
                        owner.ly9 = owner.posy7;
                        owner.lx10 = owner.posx5;
                        owner.ly10 = owner.posy7;
                        owner.wpn = owner.tx1;
                        owner.wpnv = owner.ty3;
                        owner.block = 1;
                        owner.blockv = 3;
                    } else if (owner.set == 2) {
                        // Level 8, set 2. The tank starts at column 7, row 8, the bottom-right
                        // corner.
                        owner.dx = owner.posx3;
                        owner.dy = owner.posy1;
                        owner.dx2 = owner.posx3;
                        owner.dy2 = owner.posy2;
                        owner.dx3 = owner.posx7;
                        owner.dy3 = owner.posy1;
                        owner.dx4 = owner.posx6;
                        owner.dy4 = owner.posy2;
                        owner.dx5 = owner.posx2;
                        owner.dy5 = owner.posy4;
                        owner.dx6 = owner.posx7;
                        owner.dy6 = owner.posy4;
                        owner.dx7 = owner.posx1;
                        owner.dy7 = owner.posy5;
                        owner.dx8 = owner.posx4;
                        owner.dy8 = owner.posy5;
                        owner.dx9 = owner.posx7;
                        owner.dy9 = owner.posy5;
                        owner.dx10 = owner.posx1;
                        owner.dy10 = owner.posy7;
                        owner.lx = owner.posx4;
                        owner.ly = owner.posy2;
                        owner.lx2 = owner.posx7;
                        owner.ly2 = owner.posy2;
                        owner.lx3 = owner.posx1;
                        owner.ly3 = owner.posy3;
                        owner.lx4 = owner.posx3;
                        owner.ly4 = owner.posy3;
                        owner.lx5 = owner.posx4;
                        owner.ly5 = owner.posy4;
                        owner.lx6 = owner.posx2;
                        owner.ly6 = owner.posy5;
                        owner.lx7 = owner.posx4;
                        owner.ly7 = owner.posy6;
                        owner.lx8 = owner.posx7;
                        owner.ly8 = owner.posy6;
                        owner.lx9 = owner.posx1;
                        owner.ly9 = owner.posy8;
                        owner.lx10 = owner.posx6;
                        owner.ly10 = owner.posy8;
                        owner.wpn = owner.tx7;
                        owner.wpnv = owner.ty8;
                        owner.block = 7;
                        owner.blockv = 8;
                    } else if (owner.set == 3) {
                        // Level 8, set 3. The tank starts at column 4, row 2.
                        owner.dx = owner.posx1;
                        owner.dy = owner.posy1;
                        owner.dx2 = owner.posx3;
                        owner.dy2 = owner.posy3;
                        owner.dx3 = owner.posx4;
                        owner.dy3 = owner.posy4;
                        owner.dx4 = owner.posx7;
                        owner.dy4 = owner.posy4;
                        owner.dx5 = owner.posx1;
                        owner.dy5 = owner.posy6;
                        owner.dx6 = owner.posx6;
                        owner.dy6 = owner.posy6;
                        owner.dx7 = owner.posx6;
                        owner.dy7 = owner.posy7;
                        owner.dx8 = owner.posx7;
                        owner.dy8 = owner.posy7;
                        owner.dx9 = owner.posx1;
                        owner.dy9 = owner.posy8;
                        owner.dx10 = owner.posx4;
                        owner.dy10 = owner.posy8;
                        owner.lx = owner.posx4;
                        owner.ly = owner.posy1;
                        owner.lx2 = owner.posx7;
                        owner.ly2 = owner.posy1;
                        owner.lx3 = owner.posx1;
                        owner.ly3 = owner.posy2;
                        owner.lx4 = owner.posx4;
                        owner.ly4 = owner.posy3;
                        owner.lx5 = owner.posx6;
                        owner.ly5 = owner.posy3;
                        owner.lx6 = owner.posx7;
                        owner.ly6 = owner.posy3;
                        owner.lx7 = owner.posx3;
                        owner.ly7 = owner.posy6;
                        owner.lx8 = owner.posx5;
                        owner.ly8 = owner.posy6;
                        owner.lx9 = owner.posx2;
                        owner.ly9 = owner.posy8;
                        owner.lx10 = owner.posx5;
                        owner.ly10 = owner.posy8;
                        owner.wpn = owner.tx4;
                        owner.wpnv = owner.ty2;
                        owner.block = 4;
                        owner.blockv = 2;
                    } else if (owner.set == 4) {
                        // Level 8, set 4. The tank starts at column 1, row 3.
                        owner.dx = owner.posx4;
                        owner.dy = owner.posy1;
                        owner.dx2 = owner.posx6;
                        owner.dy2 = owner.posy1;
                        owner.dx3 = owner.posx6;
                        owner.dy3 = owner.posy3;
                        owner.dx4 = owner.posx7;
                        owner.dy4 = owner.posy4;
                        owner.dx5 = owner.posx3;
                        owner.dy5 = owner.posy5;
                        owner.dx6 = owner.posx5;
                        owner.dy6 = owner.posy5;
                        owner.dx7 = owner.posx7;
                        owner.dy7 = owner.posy6;
                        owner.dx8 = owner.posx2;
                        owner.dy8 = owner.posy7;
                        owner.dx9 = owner.posx6;
                        owner.dy9 = owner.posy7;
                        owner.dx10 = owner.posx3;
                        owner.dy10 = owner.posy8;
                        owner.lx = owner.posx3;
                        owner.ly = owner.posy1;
                        owner.lx2 = owner.posx5;
                        owner.ly2 = owner.posy2;
                        owner.lx3 = owner.posx7;
                        owner.ly3 = owner.posy2;
                        owner.lx4 = owner.posx7;
                        owner.ly4 = owner.posy3;
                        owner.lx5 = owner.posx2;
                        owner.ly5 = owner.posy4;
                        owner.lx6 = owner.posx4;
                        owner.ly6 = owner.posy4;
                        owner.lx7 = owner.posx4;
                        owner.ly7 = owner.posy5;
                        owner.lx8 = owner.posx7;
                        owner.ly8 = owner.posy5;
                        owner.lx9 = owner.posx1;
                        owner.ly9 = owner.posy7;
                        owner.lx10 = owner.posx5;
                        owner.ly10 = owner.posy7;
                        owner.wpn = owner.tx1;
                        owner.wpnv = owner.ty3;
                        owner.block = 1;
                        owner.blockv = 3;
                    }
                    // Twenty images, using all ten position pairs of each kind.
                    g.drawImage(owner.lmine, owner.lx, owner.ly, 20);
                    g.drawImage(owner.dmine, owner.dx, owner.dy, 20);
                    g.drawImage(owner.lmine, owner.lx2, owner.ly2, 20);
                    g.drawImage(owner.dmine, owner.dx2, owner.dy2, 20);
                    g.drawImage(owner.lmine, owner.lx3, owner.ly3, 20);
                    g.drawImage(owner.dmine, owner.dx3, owner.dy3, 20);
                    g.drawImage(owner.lmine, owner.lx4, owner.ly4, 20);
                    g.drawImage(owner.dmine, owner.dx4, owner.dy4, 20);
                    g.drawImage(owner.lmine, owner.lx5, owner.ly5, 20);
                    g.drawImage(owner.dmine, owner.dx5, owner.dy5, 20);
                    g.drawImage(owner.lmine, owner.lx6, owner.ly6, 20);
                    g.drawImage(owner.dmine, owner.dx6, owner.dy6, 20);
                    g.drawImage(owner.lmine, owner.lx7, owner.ly7, 20);
                    g.drawImage(owner.dmine, owner.dx7, owner.dy7, 20);
                    g.drawImage(owner.lmine, owner.lx8, owner.ly8, 20);
                    g.drawImage(owner.dmine, owner.dx8, owner.dy8, 20);
                    g.drawImage(owner.lmine, owner.lx9, owner.ly9, 20);
                    g.drawImage(owner.dmine, owner.dx9, owner.dy9, 20);
                    g.drawImage(owner.lmine, owner.lx10, owner.ly10, 20);
                    g.drawImage(owner.dmine, owner.dx10, owner.dy10, 20);
                }
            } else {
                // The plain play background hides the mines, so from here on only the preview
                // shows them again.
                g.drawImage(owner.imgbg, 0, 20, 20);
                // exploded is set on the first explosion frame. After that the tank is no longer
                // drawn, and with sound on, sound3 restarts on every frame.
                if (owner.exploded != 1) {
                    // The tank is drawn at its own row, 13 pixels above the grid row it stands on.
                    g.drawImage(owner.tank, owner.wpn, owner.wpnv, 20);
                } else {
                    if (owner.sound == 0) {
                        owner.sound1.stop();
                        owner.sound2.stop();
                        owner.sound3.stop();
                        // Stopping all three sounds first keeps them from overlapping when sound3
                        // is started again.
                        owner.sound3.play(1);
                    }
                }
                // Remember the layout so it can be shown again with the FIRE key
                if (owner.levelFrame == 21) {
                    // Taken once, on the first play frame, after frames 1..20 have set the
                    // positions. Index fields beyond this level's count keep whatever they held
                    // before and are copied as well.
                    owner.mdx = owner.dx;
                    owner.mdx2 = owner.dx2;
                    owner.mdx3 = owner.dx3;
                    owner.mdx4 = owner.dx4;
                    owner.mdx5 = owner.dx5;
                    owner.mdx6 = owner.dx6;
                    owner.mdx7 = owner.dx7;
                    owner.mdx8 = owner.dx8;
                    owner.mdx9 = owner.dx9;
                    owner.mdx10 = owner.dx10;
                    owner.mdy = owner.dy;
                    owner.mdy2 = owner.dy2;
                    owner.mdy3 = owner.dy3;
                    owner.mdy4 = owner.dy4;
                    owner.mdy5 = owner.dy5;
                    owner.mdy6 = owner.dy6;
                    owner.mdy7 = owner.dy7;
                    owner.mdy8 = owner.dy8;
                    owner.mdy9 = owner.dy9;
                    owner.mdy10 = owner.dy10;
                    owner.mlx = owner.lx;
                    owner.mlx2 = owner.lx2;
                    owner.mlx3 = owner.lx3;
                    owner.mlx4 = owner.lx4;
                    owner.mlx5 = owner.lx5;
                    owner.mlx6 = owner.lx6;
                    owner.mlx7 = owner.lx7;
                    owner.mlx8 = owner.lx8;
                    owner.mlx9 = owner.lx9;
                    owner.mlx10 = owner.lx10;
                    owner.mly = owner.ly;
                    owner.mly2 = owner.ly2;
                    owner.mly3 = owner.ly3;
                    owner.mly4 = owner.ly4;
                    owner.mly5 = owner.ly5;
                    owner.mly6 = owner.ly6;
                    owner.mly7 = owner.ly7;
                    owner.mly8 = owner.ly8;
                    owner.mly9 = owner.ly9;
                    owner.mly10 = owner.ly10;
                }
                // Level 1 collision check. A mine is hit when its x equals wpn and its y equals
                // wpnv + 13. In set 1 the tank starts at (76, 103), and three UP presses bring
                // wpnv to 31, where 31 + 13 = 44 matches the collectible at (76, 44). The else-if
                // chain handles at most one mine per frame.
                if (owner.level == 1) {
                    if (owner.lx == owner.wpn && owner.ly == owner.wpnv + 13) {
                        // -50 lies off the grid, and the tank's x is never below 4, so this mine
                        // can never match again.
                        owner.lx = -50;
                        owner.ly = -50;
                        // Each collection raises the running score, which carries across levels.
                        owner.score++;
                        // Starts the "Got it" animation and its sound further down in paint.
                        owner.gotIt = 1;
                    } else if (owner.lx2 == owner.wpn && owner.ly2 == owner.wpnv + 13) {
                        owner.lx2 = -50;
                        owner.ly2 = -50;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx3 == owner.wpn && owner.ly3 == owner.wpnv + 13) {
                        owner.lx3 = -50;
                        owner.ly3 = -50;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if ((owner.dx == owner.wpn && owner.dy == owner.wpnv + 13) ||
                            (owner.dx2 == owner.wpn && owner.dy2 == owner.wpnv + 13) ||
                            (owner.dx3 == owner.wpn && owner.dy3 == owner.wpnv + 13)) {
                        // blast counts the frames spent on a live mine: 1, 2 and 3 draw the three
                        // explosion images, and 3 ends the game. Because keyPressed refuses to
                        // move while blast != 0, the tank stays put until the game ends.
                        owner.blast++;
                        // blast rises once per frame while the tank stays on the explosive cell,
                        // because keys are blocked. Three frames, about 240 ms, pass before End.
                        if (owner.blast == 1) {
                            g.drawImage(owner.ex1, owner.wpn, owner.wpnv, 20);
                            // Set on the first explosion frame, so from the next frame the tank is
                            // no longer drawn and sound3 repeats.
                            owner.exploded = 1;
                        } else if (owner.blast == 2) {
                            g.drawImage(owner.ex2, owner.wpn, owner.wpnv, 20);
                        } else if (owner.blast == 3) {
                            g.drawImage(owner.ex3, owner.wpn, owner.wpnv, 20);
                            owner.End();
                        }
                    }
                    // All three collectibles of level 1 are taken. Keys are now blocked and the
                    // banner appears once the animation ends.
                    if (owner.score == 3)
                        owner.halt = 1;
                } else if (owner.level == 2) {
                    // Level 2 collision check. It uses the same test as level 1 over four
                    // collectibles and four explosive mines, and collected ones go to -10.
                    if (owner.lx == owner.wpn && owner.ly == owner.wpnv + 13) {
                        // -10 is also off the grid and can never equal a tank position.
                        owner.lx = -10;
                        owner.ly = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx2 == owner.wpn && owner.ly2 == owner.wpnv + 13) {
                        owner.lx2 = -10;
                        owner.ly2 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx3 == owner.wpn && owner.ly3 == owner.wpnv + 13) {
                        owner.lx3 = -10;
                        owner.ly3 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx4 == owner.wpn && owner.ly4 == owner.wpnv + 13) {
                        owner.lx4 = -10;
                        owner.ly4 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if ((owner.dx == owner.wpn && owner.dy == owner.wpnv + 13) ||
                            (owner.dx2 == owner.wpn && owner.dy2 == owner.wpnv + 13) ||
                            (owner.dx3 == owner.wpn && owner.dy3 == owner.wpnv + 13) ||
                            (owner.dx4 == owner.wpn && owner.dy4 == owner.wpnv + 13)) {
                        // Same three-frame explosion as level 1, ending in End on the third frame.
                        owner.blast++;
                        if (owner.blast == 1) {
                            g.drawImage(owner.ex1, owner.wpn, owner.wpnv, 20);
                            owner.exploded = 1;
                        } else if (owner.blast == 2) {
                            g.drawImage(owner.ex2, owner.wpn, owner.wpnv, 20);
                        } else if (owner.blast == 3) {
                            g.drawImage(owner.ex3, owner.wpn, owner.wpnv, 20);
                            owner.End();
                        }
                    }
                    // The target is cumulative because score is never reset between levels: 3 from
                    // level 1 plus 4 from level 2 = 7.
                    if (owner.score == 7) {
                        owner.halt = 1;
                    }
                } else if (owner.level == 3) {
                    // Level 3 collision check over five collectibles and five explosive mines.
                    if (owner.lx == owner.wpn && owner.ly == owner.wpnv + 13) {
                        owner.lx = -10;
                        owner.ly = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx2 == owner.wpn && owner.ly2 == owner.wpnv + 13) {
                        owner.lx2 = -10;
                        owner.ly2 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx3 == owner.wpn && owner.ly3 == owner.wpnv + 13) {
                        owner.lx3 = -10;
                        owner.ly3 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx4 == owner.wpn && owner.ly4 == owner.wpnv + 13) {
                        owner.lx4 = -10;
                        owner.ly4 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx5 == owner.wpn && owner.ly5 == owner.wpnv + 13) {
                        owner.lx5 = -10;
                        owner.ly5 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if ((owner.dx == owner.wpn && owner.dy == owner.wpnv + 13) ||
                            (owner.dx2 == owner.wpn && owner.dy2 == owner.wpnv + 13) ||
                            (owner.dx3 == owner.wpn && owner.dy3 == owner.wpnv + 13) ||
                            (owner.dx4 == owner.wpn && owner.dy4 == owner.wpnv + 13) ||
                            (owner.dx5 == owner.wpn && owner.dy5 == owner.wpnv + 13)) {
                        // Same three-frame explosion sequence.
                        owner.blast++;
                        if (owner.blast == 1) {
                            g.drawImage(owner.ex1, owner.wpn, owner.wpnv, 20);
                            owner.exploded = 1;
                        } else if (owner.blast == 2) {
                            g.drawImage(owner.ex2, owner.wpn, owner.wpnv, 20);
                        } else if (owner.blast == 3) {
                            g.drawImage(owner.ex3, owner.wpn, owner.wpnv, 20);
                            owner.End();
                        }
                    }
                    // The level 3 target is 7 + 5 = 12.
                    if (owner.score == 12)
                        owner.halt = 1;
                } else if (owner.level == 4) {
                    // Level 4 collision check over six collectibles and six explosive mines.
                    if (owner.lx == owner.wpn && owner.ly == owner.wpnv + 13) {
                        owner.lx = -10;
                        owner.ly = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx2 == owner.wpn && owner.ly2 == owner.wpnv + 13) {
                        owner.lx2 = -10;
                        owner.ly2 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx3 == owner.wpn && owner.ly3 == owner.wpnv + 13) {
                        owner.lx3 = -10;
                        owner.ly3 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx4 == owner.wpn && owner.ly4 == owner.wpnv + 13) {
                        owner.lx4 = -10;
                        owner.ly4 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx5 == owner.wpn && owner.ly5 == owner.wpnv + 13) {
                        owner.lx5 = -10;
                        owner.ly5 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx6 == owner.wpn && owner.ly6 == owner.wpnv + 13) {
                        owner.lx6 = -10;
                        owner.ly6 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if ((owner.dx == owner.wpn && owner.dy == owner.wpnv + 13) ||
                            (owner.dx2 == owner.wpn && owner.dy2 == owner.wpnv + 13) ||
                            (owner.dx3 == owner.wpn && owner.dy3 == owner.wpnv + 13) ||
                            (owner.dx4 == owner.wpn && owner.dy4 == owner.wpnv + 13) ||
                            (owner.dx5 == owner.wpn && owner.dy5 == owner.wpnv + 13) ||
                            (owner.dx6 == owner.wpn && owner.dy6 == owner.wpnv + 13)) {
                        // Same three-frame explosion sequence.
                        owner.blast++;
                        if (owner.blast == 1) {
                            g.drawImage(owner.ex1, owner.wpn, owner.wpnv, 20);
                            owner.exploded = 1;
                        } else if (owner.blast == 2) {
                            g.drawImage(owner.ex2, owner.wpn, owner.wpnv, 20);
                        } else if (owner.blast == 3) {
                            g.drawImage(owner.ex3, owner.wpn, owner.wpnv, 20);
                            owner.End();
                        }
                    }
                    // The level 4 target is 12 + 6 = 18.
                    if (owner.score == 18)
                        owner.halt = 1;
                } else if (owner.level == 5) {
                    // Level 5 collision check over seven collectibles and seven explosive mines.
                    if (owner.lx == owner.wpn && owner.ly == owner.wpnv + 13) {
                        owner.lx = -10;
                        owner.ly = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx2 == owner.wpn && owner.ly2 == owner.wpnv + 13) {
                        owner.lx2 = -10;
                        owner.ly2 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx3 == owner.wpn && owner.ly3 == owner.wpnv + 13) {
                        owner.lx3 = -10;
                        owner.ly3 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx4 == owner.wpn && owner.ly4 == owner.wpnv + 13) {
                        owner.lx4 = -10;
                        owner.ly4 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx5 == owner.wpn && owner.ly5 == owner.wpnv + 13) {
                        owner.lx5 = -10;
                        owner.ly5 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx6 == owner.wpn && owner.ly6 == owner.wpnv + 13) {
                        owner.lx6 = -10;
                        owner.ly6 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx7 == owner.wpn && owner.ly7 == owner.wpnv + 13) {
                        owner.lx7 = -10;
                        owner.ly7 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if ((owner.dx == owner.wpn && owner.dy == owner.wpnv + 13) ||
                            (owner.dx2 == owner.wpn && owner.dy2 == owner.wpnv + 13) ||
                            (owner.dx3 == owner.wpn && owner.dy3 == owner.wpnv + 13) ||
                            (owner.dx4 == owner.wpn && owner.dy4 == owner.wpnv + 13) ||
                            (owner.dx5 == owner.wpn && owner.dy5 == owner.wpnv + 13) ||
                            (owner.dx6 == owner.wpn && owner.dy6 == owner.wpnv + 13) ||
                            (owner.dx7 == owner.wpn && owner.dy7 == owner.wpnv + 13)) {
                        // Same three-frame explosion sequence.
                        owner.blast++;
                        if (owner.blast == 1) {
                            g.drawImage(owner.ex1, owner.wpn, owner.wpnv, 20);
                            owner.exploded = 1;
                        } else if (owner.blast == 2) {
                            g.drawImage(owner.ex2, owner.wpn, owner.wpnv, 20);
                        } else if (owner.blast == 3) {
                            g.drawImage(owner.ex3, owner.wpn, owner.wpnv, 20);
                            owner.End();
                        }
                    }
                    // The level 5 target is 18 + 7 = 25.
                    if (owner.score == 25)
                        owner.halt = 1;
                } else if (owner.level == 6) {
                    // Level 6 collision check over eight collectibles and eight explosive mines.
                    if (owner.lx == owner.wpn && owner.ly == owner.wpnv + 13) {
                        owner.lx = -10;
                        owner.ly = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx2 == owner.wpn && owner.ly2 == owner.wpnv + 13) {
                        owner.lx2 = -10;
                        owner.ly2 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx3 == owner.wpn && owner.ly3 == owner.wpnv + 13) {
                        owner.lx3 = -10;
                        owner.ly3 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx4 == owner.wpn && owner.ly4 == owner.wpnv + 13) {
                        owner.lx4 = -10;
                        owner.ly4 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx5 == owner.wpn && owner.ly5 == owner.wpnv + 13) {
                        owner.lx5 = -10;
                        owner.ly5 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx6 == owner.wpn && owner.ly6 == owner.wpnv + 13) {
                        owner.lx6 = -10;
                        owner.ly6 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx7 == owner.wpn && owner.ly7 == owner.wpnv + 13) {
                        owner.lx7 = -10;
                        owner.ly7 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx8 == owner.wpn && owner.ly8 == owner.wpnv + 13) {
                        owner.lx8 = -10;
                        owner.ly8 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if ((owner.dx == owner.wpn && owner.dy == owner.wpnv + 13) ||
                            (owner.dx2 == owner.wpn && owner.dy2 == owner.wpnv + 13) ||
                            (owner.dx3 == owner.wpn && owner.dy3 == owner.wpnv + 13) ||
                            (owner.dx4 == owner.wpn && owner.dy4 == owner.wpnv + 13) ||
                            (owner.dx5 == owner.wpn && owner.dy5 == owner.wpnv + 13) ||
                            (owner.dx6 == owner.wpn && owner.dy6 == owner.wpnv + 13) ||
                            (owner.dx7 == owner.wpn && owner.dy7 == owner.wpnv + 13) ||
                            (owner.dx8 == owner.wpn && owner.dy8 == owner.wpnv + 13)) {
                        // Same three-frame explosion sequence.
                        owner.blast++;
                        if (owner.blast == 1) {
                            g.drawImage(owner.ex1, owner.wpn, owner.wpnv, 20);
                            owner.exploded = 1;
                        } else if (owner.blast == 2) {
                            g.drawImage(owner.ex2, owner.wpn, owner.wpnv, 20);
                        } else if (owner.blast == 3) {
                            g.drawImage(owner.ex3, owner.wpn, owner.wpnv, 20);
                            owner.End();
                        }
                    }
                    // The level 6 target is 25 + 8 = 33.
                    if (owner.score == 33)
                        owner.halt = 1;
                } else if (owner.level == 7) {
                    // Level 7 collision check over nine collectibles and nine explosive mines.
                    if (owner.lx == owner.wpn && owner.ly == owner.wpnv + 13) {
                        owner.lx = -10;
                        owner.ly = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx2 == owner.wpn && owner.ly2 == owner.wpnv + 13) {
                        owner.lx2 = -10;
                        owner.ly2 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx3 == owner.wpn && owner.ly3 == owner.wpnv + 13) {
                        owner.lx3 = -10;
                        owner.ly3 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx4 == owner.wpn && owner.ly4 == owner.wpnv + 13) {
                        owner.lx4 = -10;
                        owner.ly4 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx5 == owner.wpn && owner.ly5 == owner.wpnv + 13) {
                        owner.lx5 = -10;
                        owner.ly5 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx6 == owner.wpn && owner.ly6 == owner.wpnv + 13) {
                        owner.lx6 = -10;
                        owner.ly6 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx7 == owner.wpn && owner.ly7 == owner.wpnv + 13) {
                        owner.lx7 = -10;
                        owner.ly7 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx8 == owner.wpn && owner.ly8 == owner.wpnv + 13) {
                        owner.lx8 = -10;
                        owner.ly8 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx9 == owner.wpn && owner.ly9 == owner.wpnv + 13) {
                        owner.lx9 = -10;
                        owner.ly9 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if ((owner.dx == owner.wpn && owner.dy == owner.wpnv + 13) ||
                            (owner.dx2 == owner.wpn && owner.dy2 == owner.wpnv + 13) ||
                            (owner.dx3 == owner.wpn && owner.dy3 == owner.wpnv + 13) ||
                            (owner.dx4 == owner.wpn && owner.dy4 == owner.wpnv + 13) ||
                            (owner.dx5 == owner.wpn && owner.dy5 == owner.wpnv + 13) ||
                            (owner.dx6 == owner.wpn && owner.dy6 == owner.wpnv + 13) ||
                            (owner.dx7 == owner.wpn && owner.dy7 == owner.wpnv + 13) ||
                            (owner.dx8 == owner.wpn && owner.dy8 == owner.wpnv + 13) ||
                            (owner.dx9 == owner.wpn && owner.dy9 == owner.wpnv + 13)) {
                        // Same three-frame explosion sequence.
                        owner.blast++;
                        if (owner.blast == 1) {
                            g.drawImage(owner.ex1, owner.wpn, owner.wpnv, 20);
                            owner.exploded = 1;
                        } else if (owner.blast == 2) {
                            g.drawImage(owner.ex2, owner.wpn, owner.wpnv, 20);

                        } else if (owner.blast == 3) {
                            g.drawImage(owner.ex3, owner.wpn, owner.wpnv, 20);
                            owner.End();
                        }
                    }
                    // The level 7 target is 33 + 9 = 42.
                    if (owner.score == 42)
                        owner.halt = 1;
                } else if (owner.level == 8) {
                    // Level 8 collision check over all ten collectibles and ten explosive mines.
                    if (owner.lx == owner.wpn && owner.ly == owner.wpnv + 13) {
                        owner.lx = -10;
                        owner.ly = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx2 == owner.wpn && owner.ly2 == owner.wpnv + 13) {
                        owner.lx2 = -10;
                        owner.ly2 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx3 == owner.wpn && owner.ly3 == owner.wpnv + 13) {
                        owner.lx3 = -10;
                        owner.ly3 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx4 == owner.wpn && owner.ly4 == owner.wpnv + 13) {
                        owner.lx4 = -10;
                        owner.ly4 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx5 == owner.wpn && owner.ly5 == owner.wpnv + 13) {
                        owner.lx5 = -10;
                        owner.ly5 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx6 == owner.wpn && owner.ly6 == owner.wpnv + 13) {
                        owner.lx6 = -10;
                        owner.ly6 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx7 == owner.wpn && owner.ly7 == owner.wpnv + 13) {
                        owner.lx7 = -10;
                        owner.ly7 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx8 == owner.wpn && owner.ly8 == owner.wpnv + 13) {
                        owner.lx8 = -10;
                        owner.ly8 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx9 == owner.wpn && owner.ly9 == owner.wpnv + 13) {
                        owner.lx9 = -10;
                        owner.ly9 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if (owner.lx10 == owner.wpn && owner.ly10 == owner.wpnv + 13) {
                        owner.lx10 = -10;
                        owner.ly10 = -10;
                        owner.score++;
                        owner.gotIt = 1;
                    } else if ((owner.dx == owner.wpn && owner.dy == owner.wpnv + 13) ||
                            (owner.dx2 == owner.wpn && owner.dy2 == owner.wpnv + 13) ||
                            (owner.dx3 == owner.wpn && owner.dy3 == owner.wpnv + 13) ||
                            (owner.dx4 == owner.wpn && owner.dy4 == owner.wpnv + 13) ||
                            (owner.dx5 == owner.wpn && owner.dy5 == owner.wpnv + 13) ||
                            (owner.dx6 == owner.wpn && owner.dy6 == owner.wpnv + 13) ||
                            (owner.dx7 == owner.wpn && owner.dy7 == owner.wpnv + 13) ||
                            (owner.dx8 == owner.wpn && owner.dy8 == owner.wpnv + 13) ||
                            (owner.dx9 == owner.wpn && owner.dy9 == owner.wpnv + 13) ||
                            (owner.dx10 == owner.wpn && owner.dy10 == owner.wpnv + 13)) {
                        // Same three-frame explosion sequence.
                        owner.blast++;
                        if (owner.blast == 1) {
                            g.drawImage(owner.ex1, owner.wpn, owner.wpnv, 20);
                            owner.exploded = 1;
                        } else if (owner.blast == 2) {
                            g.drawImage(owner.ex2, owner.wpn, owner.wpnv, 20);
                        } else if (owner.blast == 3) {
                            g.drawImage(owner.ex3, owner.wpn, owner.wpnv, 20);
                            owner.End();
                        }
                    }
                    // 42 + 10 = 52 clears the last level. There is no level 9, so the game ends
                    // through End instead of setting halt.
                    if (owner.score == 52) {
                        owner.End();
                    }
                }
            }
            // Runs in both the display and play phases, so an animation in progress continues
            // across frames. A further collection within the 9 frames keeps the same count
            // running.
            if (owner.gotIt == 1) {
                // fade advances one step per 80 ms frame, so the whole animation lasts 9 frames,
                // about 720 ms.
                owner.fade++;
                g.setColor(255, 255, 255);
                // Frames 1 to 3 use the small font.
                if (owner.fade >= 1 && owner.fade <= 3) {
                    if (owner.sound == 0) {
                        if (owner.fade == 1) {
                            owner.sound1.stop();
                            owner.sound2.stop();
                            owner.sound3.stop();
                            // Sound is started only on frame 1, so it plays once per collection,
                            // not three times.
                            owner.sound2.play(1);
                        }
                    }
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    // Anchor 17 is HCENTER|TOP (1 + 16), which centres the text 5 pixels right of
                    // the tank's left edge.
                    g.drawString("Got it", owner.wpn + 5, owner.wpnv + 8, 17);
                } else if (owner.fade >= 4 && owner.fade <= 6) {
                    // Frames 4 to 6 grow the text to the medium font at the same place.
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Got it", owner.wpn + 5, owner.wpnv + 8, 17);
                } else if (owner.fade >= 7 && owner.fade <= 9) {
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    // Frames 7 to 9 lift the text 5 pixels, from wpnv + 8 to wpnv + 3.
                    g.drawString("Got it", owner.wpn + 5, owner.wpnv + 3, 17);
                    if (owner.fade == 9) {
                        // Returning fade to 0 lets the next-level banner below be drawn, since it
                        // waits for fade == 0.
                        owner.fade = 0;
                        owner.gotIt = 0;
                    }
                }
            }

            // FIRE-key preview: shows the remembered layout for 20 frames, at most 5 times
            if (owner.preview == 1) {
                // At most 5 previews per game. previewCount is never reset within the run, and the
                // header shows it next to the gp icon.
                if (owner.previewCount < 5) {
                    // After five uses this block is skipped, so preview stays 1 but nothing is
                    // drawn and previewFrame stays 0, which leaves the movement keys free.
                    owner.previewFrame++;
                    // previewFrame stays non-zero for the 20 preview frames, and keyPressed blocks
                    // movement until it is cleared.
                    if (owner.previewFrame <= 20) {
                        // The first three pairs are drawn at every level, since level 1 has three
                        // of each kind.
                        g.drawImage(owner.lmine, owner.mlx, owner.mly, 20);
                        g.drawImage(owner.dmine, owner.mdx, owner.mdy, 20);
                        g.drawImage(owner.lmine, owner.mlx2, owner.mly2, 20);
                        g.drawImage(owner.dmine, owner.mdx2, owner.mdy2, 20);
                        g.drawImage(owner.lmine, owner.mlx3, owner.mly3, 20);
                        g.drawImage(owner.dmine, owner.mdx3, owner.mdy3, 20);
                        // Each guard adds one pair per level, giving level + 2 pairs. It keeps the
                        // higher index fields, which hold values from an earlier game or are still
                        // 0, off the screen at lower levels.
                        if (owner.level >= 2) {
                            g.drawImage(owner.lmine, owner.mlx4, owner.mly4, 20);
                            g.drawImage(owner.dmine, owner.mdx4, owner.mdy4, 20);
                        }
                        if (owner.level >= 3) {
                            g.drawImage(owner.lmine, owner.mlx5, owner.mly5, 20);
                            g.drawImage(owner.dmine, owner.mdx5, owner.mdy5, 20);
                        }
                        if (owner.level >= 4) {
                            g.drawImage(owner.lmine, owner.mlx6, owner.mly6, 20);
                            g.drawImage(owner.dmine, owner.mdx6, owner.mdy6, 20);
                        }
                        if (owner.level >= 5) {
                            g.drawImage(owner.lmine, owner.mlx7, owner.mly7, 20);
                            g.drawImage(owner.dmine, owner.mdx7, owner.mdy7, 20);
                        }
                        if (owner.level >= 6) {
                            g.drawImage(owner.lmine, owner.mlx8, owner.mly8, 20);
                            g.drawImage(owner.dmine, owner.mdx8, owner.mdy8, 20);
                        }
                        if (owner.level >= 7) {
                            g.drawImage(owner.lmine, owner.mlx9, owner.mly9, 20);
                            g.drawImage(owner.dmine, owner.mdx9, owner.mdy9, 20);
                        }
                        if (owner.level >= 8) {
                            g.drawImage(owner.lmine, owner.mlx10, owner.mly10, 20);
                            g.drawImage(owner.dmine, owner.mdx10, owner.mdy10, 20);
                        }
                        // On the 20th frame, about 1.6 s after the press, the preview ends and
                        // counts as used.
                        if (owner.previewFrame == 20) {
                            owner.preview = 0;
                            owner.previewFrame = 0;
                            owner.previewCount++;
                        }
                    }
                }
            }


            // With halt set the banner is drawn on every frame, over the play area, until FIRE
            // starts the next level.
            if (owner.halt == 1) {
                // Waiting for fade == 0 keeps the banner from covering the "Got it" text. For
                // example, collecting the last mine holds the banner back about 9 frames.
                if (owner.fade == 0) {
                    g.setColor(0, 0, 0);
                    // A black band 47 pixels high from y = 100 to 147 holds the three centred
                    // lines.
                    g.fillRect(0, 100, owner.width, 47);
                    g.setColor(255, 255, 255);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Get ready for the", owner.width / 2, 102, 17);
                    g.drawString("next level", owner.width / 2, 115, 17);
                    g.drawString("Press 5 or FIRE key", owner.width / 2, 130, 17);
                }
            }
            // The header is drawn last so it sits on top of anything drawn near the top edge.
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, owner.width, 20);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            // The running total of collected mines across all levels.
            g.drawString("Cltd : " + owner.score, 5, 5, 20);
            // Icon beside the number of previews used.
            g.drawImage(owner.gp, 70, 3, 20);
            // Previews used so far, out of the five allowed.
            g.drawString(" : " + owner.previewCount, 85, 5, 20);
            // The current level, from 1 to 8.
            g.drawString("Lvl : " + owner.level, 120, 5, 20);
        }

        /**
         * Moves the tank one 24-pixel cell per press, within columns 1 to 7 and rows 1 to 8
         * tracked by block and blockv. Movement is refused during an explosion, while a level is
         * cleared and while a preview is drawing. FIRE either requests a preview or starts the
         * next level, and the left soft key returns to the menu.
         */
        public void keyPressed(int keyCode) {
            switch (getGameAction(keyCode)) {
                case Canvas.UP: {
                    // blockv > 1 stops at the top row. blast == 0 freezes the tank from the first
                    // explosion frame on, halt == 0 from the moment a level is cleared, and
                    // previewFrame == 0 while the layout is previewed.
                    if (owner.blockv > 1 && owner.blast == 0 && owner.halt == 0 && owner.previewFrame == 0) {
                        owner.blockv--;
                        // One row is 24 pixels, the same spacing as the posy and ty tables, so
                        // wpnv always stays on a tank row and the +13 collision test keeps lining
                        // up.
                        owner.wpnv = owner.wpnv - 24;
                        owner.squarev = owner.squarev - 24;
                    }
                    break;
                }
                case Canvas.LEFT: {
                    // block > 1 stops at the left column under the same freeze conditions.
                    if (owner.block > 1 && owner.blast == 0 && owner.halt == 0 && owner.previewFrame == 0) {
                        owner.block--;
                        // One column is 24 pixels, the same spacing as the posx and tx tables.
                        owner.wpn = owner.wpn - 24;
                        owner.square = owner.square - 24;
                    }
                    break;
                }
                case Canvas.RIGHT: {
                    // block < 7 stops at the rightmost column, at x = 148.
                    if (owner.block < 7 && owner.blast == 0 && owner.halt == 0 && owner.previewFrame == 0) {
                        owner.block++;
                        owner.wpn = owner.wpn + 24;
                        owner.square = owner.square + 24;
                    }
                    break;
                }

                case Canvas.DOWN: {
                    // blockv < 8 stops at the bottom row, at tank y = 175.
                    if (owner.blockv < 8 && owner.blast == 0 && owner.halt == 0 && owner.previewFrame == 0) {
                        owner.blockv++;
                        owner.wpnv = owner.wpnv + 24;
                        owner.squarev = owner.squarev + 24;
                    }
                    break;
                }
                case Canvas.FIRE:
                    // levelFrame > 20 keeps a preview from starting before the layout copies are
                    // taken on frame 21. This test runs before the halt branch, so the same FIRE
                    // that starts a level cannot also request a preview.
                    if (owner.blast == 0 && owner.halt != 1 && owner.levelFrame > 20) {
                        owner.preview = 1;
                    }
                    // Starting the next level sets levelFrame back to 0, so the next paint picks a
                    // new layout and shows it for 20 frames. set is re-drawn when levelFrame is 1.
                    if (owner.halt == 1) {
                        // Advances to the next layout table. The 20-frame display of the new
                        // layout begins on the next paint.
                        owner.level++;
                        owner.halt = 0;
                        owner.levelFrame = 0;
                        // Clearing set is not what selects the new layout, since frame 1 always
                        // draws a fresh one. It keeps the old value from being used before then.
                        owner.set = 0;
                    }
                    break;
                default:
                    // Left soft key returns to the menu
                    if (keyCode == KEY_SOFTKEY1) {
                        // Any screen value other than 10 makes FieldMover drive the menu canvas.
                        // The game state is kept and game stays 1, so menu item 1 offers to
                        // continue.
                        owner.screen = 2;
                        owner.display.setCurrent(owner.intro);
                    }
                    break;
            }
        }
    }

    /**
     * Game-over screen. It records the end of the game, saves a new best score once and shows the
     * score until FIRE or the left soft key returns to the menu.
     */
    public static class Gameover extends FullCanvas {
        private final Landmine owner;

        /**
         * Runs on each End because End builds a new instance.
         */
        public Gameover(Landmine owner) {
            this.owner = owner;
            // gameend = 1 makes the next start from the menu call PlayAgain. game = 0 switches
            // menu item 1 to "Play Again".
            owner.gameend = 1;
            owner.game = 0;
            if (owner.sound == 0) {
                owner.sound4.play(1);
            }
        }

        public void paint(Graphics g) {
            // The best score is read from the store on each paint and compared with this game's
            // score.
            owner.bestScore = owner.HighScoreDisplayDB();
            // paint can run many times. highscorecheck limits the save to once per game over, and
            // bestScore is read again on every paint.
            if (owner.bestScore < owner.score && owner.highscorecheck) {
                // A write happens only when the score beats the stored best. For example, with a
                // stored 7 and a score of 12, 12 is written and true is kept in highscoretext.
                owner.highscoretext = owner.HighScore(owner.score);
                // Cleared even when the write fails, so a failing store is not retried on every
                // paint.
                owner.highscorecheck = false;
            }
            g.setColor(0, 0, 0);
            // The whole screen is cleared first so nothing of the game field shows around the
            // image.
            g.fillRect(0, 0, owner.width, owner.height);
            g.drawImage(owner.imggameover, 0, 0, 20);
            g.setColor(255, 255, 255);
            // HCENTER|TOP anchoring centres the text on the screen width.
            g.drawString("You Collected " + owner.score, getWidth() / 2, 175, 17);
            // A score of 0 or 1 takes the singular wording.
            if (owner.score < 2)
                g.drawString("dead mine", getWidth() / 2, 190, 17);
            else
                g.drawString("dead mines", getWidth() / 2, 190, 17);
        }

        /**
         * Either FIRE or the left soft key returns to the menu. gameend stays 1, so the next start
         * resets the game.
         */
        public void keyPressed(int keyCode) {
            switch (getGameAction(keyCode)) {
                case Canvas.FIRE:
                    // Moving screen away from 10 makes the timer drive the menu canvas again.
                    owner.screen = 2;
                    owner.display.setCurrent(owner.intro);
                    break;
                default:
                    if (keyCode == KEY_SOFTKEY1) {
                        owner.screen = 2;
                        owner.display.setCurrent(owner.intro);
                    }
                    break;
            }
        }
    }


    /**
     * Timer task run every 80 ms on the Timer's thread. For the game it only requests a repaint,
     * while Intro.scroll also changes the menu state on this thread before repainting.
     */
    static class FieldMover extends TimerTask {
        private final Landmine owner;

        FieldMover(Landmine owner) {
            this.owner = owner;
        }

        public void run() {
            // Screen 10 is the game, and it stays 10 after End while the game-over canvas is
            // shown.
            if (owner.screen == 10) {
                owner.gameCanvas.scroll();
            } else {
                // Every other screen value drives the menu canvas, including 2 after the in-game
                // soft key.
                owner.intro.scroll();
            }
        }
    }

    /**
     * Loading, intro, menu, help, top-score and exit screens. Navigation state changes in scroll
     * on timer ticks, and keys only set flags.
     */
    public static class Intro extends FullCanvas {
        private final Landmine owner;

        /**
         * Holds only the owner reference. All menu state lives in the owner's fields.
         */
        public Intro(Landmine owner) {
            this.owner = owner;
        }

        /**
         * Draws one of the screen codes 0 to 6 or 10. Screens 0 and 1 animate from counters bumped
         * on each paint.
         */
        public void paint(Graphics g) {
            DirectUtils.getDirectGraphics(g);
            // count rises on every Intro paint but is only read by the loading screen.
            owner.count++;
            if (owner.screen == 0) {
                g.drawImage(owner.loading, 0, 0, 20);
                g.setColor(255, 0, 0);
                // A red track 105 pixels wide at (39, 194) under the growing black bar.
                g.fillRect(39, 194, 105, 8);
                g.setColor(0, 0, 0);
                // The black bar grows 5 pixels per tick. At count 21 it reaches 21*5 = 105, the
                // full width of the track.
                g.fillRect(39, 194, owner.count * 5, 8);
                // After 21 ticks, about 1.7 s, the loading screen gives way to the intro.
                if (owner.count > 20) {
                    owner.screen = 1;
                    owner.count = 0;
                    owner.ready = 0;
                    if (owner.sound == 0) {
                        owner.sound1.stop();
                        owner.sound2.stop();
                        owner.sound3.stop();
                        owner.sound4.stop();
                        // Stopping all four sounds before starting sound1 keeps them from
                        // overlapping.
                        owner.sound1.play(1);
                    }
                }
            } else if (owner.screen == 1) {
                // A black strip at (39, 162) is painted under the blinking joystick icon so the
                // hidden frames show nothing there.
                g.drawImage(owner.imgintro, 0, 0, 20);
                g.setColor(0, 0, 0);
                g.fillRect(39, 162, 105, 8);
                g.setColor(255, 255, 255);
                // introcnt cycles 1 to 11 and then is set to 0.
                owner.introcnt++;
                // The icon is hidden when introcnt is 5 or 10, so it blinks twice per 11-frame
                // cycle.
                if (owner.introcnt % 5 != 0) {
                    g.drawImage(owner.imgjoy, 40, 162, 20);
                }
                if (owner.introcnt > 10) {
                    owner.introcnt = 0;
                }
                // ready is set on every intro paint, so FIRE in scroll moves to the menu.
                owner.ready = 5;
            } else if (owner.screen == 2) {
                // The menu is redrawn in full each tick from selectno, so no menu drawing state is
                // kept.
                g.drawImage(owner.imgmenu, 0, 0, 20);
                // The bullet sits 20 pixels left of selectx and 3 above selecty, and it moves with
                // selecty.
                g.drawImage(owner.bullet, owner.selectx - 20, owner.selecty - 3, 20);
                g.setColor(0xffff00);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // Item 1 wording depends on two flags. With game == 1 it is "Continue2play". With
                // game == 0 it is "Play Again" after a game over (gameend == 1) and "Start2play"
                // otherwise.
                if (owner.gameend == 1) {
                    // A game has been painted and not ended, so FIRE on item 1 resumes it without
                    // a reset.
                    if (owner.game == 1) {
                        if (owner.selectno == 1) {
                            g.setColor(0xffff00);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Continue2play", 65, 70, 20);
                            g.setColor(0xff0000);
                            g.fillArc(170, 75, 5, 5, 0, 360);
                        } else {
                            g.setColor(0xffffff);
                            g.fillArc(55, 75, 5, 5, 0, 360);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                            g.drawString("Continue2play", 65, 70, 20);
                        }
                    } else {
                        if (owner.selectno == 1) {
                            g.setColor(0xffff00);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Play Again", 65, 70, 20);
                            g.setColor(0xff0000);
                            g.fillArc(145, 75, 5, 5, 0, 360);
                        } else {
                            g.setColor(0xffffff);
                            g.fillArc(55, 75, 5, 5, 0, 360);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                            g.drawString("Play Again", 65, 70, 20);
                        }
                    }
                }
                // The same wording rules for the case where no game has ended since the last
                // start.
                if (owner.gameend != 1) {
                    if (owner.game == 1) {
                        if (owner.selectno == 1) {
                            g.setColor(0xffff00);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Continue2play", 65, 70, 20);
                            g.setColor(0xff0000);
                            g.fillArc(170, 75, 5, 5, 0, 360);
                        } else {
                            g.setColor(0xffffff);
                            g.fillArc(55, 75, 5, 5, 0, 360);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                            g.drawString("Continue2play", 65, 70, 20);
                        }
                    } else {
                        if (owner.selectno == 1) {
                            g.setColor(0xffff00);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Start2play", 65, 70, 20);
                            g.setColor(0xff0000);
                            g.fillArc(150, 75, 5, 5, 0, 360);
                        } else {
                            g.setColor(0xffffff);
                            g.fillArc(55, 75, 5, 5, 0, 360);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                            g.drawString("Start2play", 65, 70, 20);
                        }
                    }
                }
                // Item 2 opens the "Game2play" description on screen 3. The selected item is drawn
                // larger in yellow with a red dot, the others smaller in white.
                if (owner.selectno == 2) {
                    g.setColor(0xffff00);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Game2play", 65, 85, 20);
                    g.setColor(0xff0000);
                    g.fillArc(150, 90, 5, 5, 0, 360);
                } else {
                    g.setColor(0xffffff);
                    g.fillArc(55, 90, 5, 5, 0, 360);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Game2play", 65, 85, 20);
                }
                if (owner.selectno == 3) {
                    g.setColor(0xffff00);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("How2play", 65, 100, 20);
                    g.setColor(0xff0000);
                    g.fillArc(140, 105, 5, 5, 0, 360);
                } else {
                    g.setColor(0xffffff);
                    g.fillArc(55, 105, 5, 5, 0, 360);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("How2play", 65, 100, 20);
                }
                // The label follows the sound field, where 0 means on, so it always names the
                // current state.
                if (owner.sound == 0) {
                    if (owner.selectno == 4) {
                        g.setColor(0xffff00);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.drawString("Sound(on)", 65, 115, 20);
                        g.setColor(0xff0000);
                        g.fillArc(150, 120, 5, 5, 0, 360);
                    } else {
                        g.setColor(0xffffff);
                        g.fillArc(55, 120, 5, 5, 0, 360);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        g.drawString("Sound(on)", 65, 115, 20);
                    }
                } else {
                    if (owner.selectno == 4) {
                        g.setColor(0xffff00);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.drawString("Sound(off)", 65, 115, 20);
                        g.setColor(0xff0000);
                        g.fillArc(150, 120, 5, 5, 0, 360);
                    } else {
                        g.setColor(0xffffff);
                        g.fillArc(55, 120, 5, 5, 0, 360);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        g.drawString("Sound(off)", 65, 115, 20);
                    }
                }
                // Item 5 opens the stored best score on screen 5.
                if (owner.selectno == 5) {
                    g.setColor(0xffff00);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Top score", 65, 130, 20);
                    g.setColor(0xff0000);
                    g.fillArc(140, 135, 5, 5, 0, 360);
                } else {
                    g.setColor(0xffffff);
                    g.fillArc(55, 135, 5, 5, 0, 360);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Top score", 65, 130, 20);
                }
                // Item 6 leads to screen 6, which ends the MIDlet.
                if (owner.selectno == 6) {
                    g.setColor(0xffff00);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Exit", 65, 145, 20);
                    g.setColor(0xff0000);
                    g.fillArc(100, 150, 5, 5, 0, 360);
                } else {
                    g.setColor(0xffffff);
                    g.fillArc(55, 150, 5, 5, 0, 360);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Exit", 65, 145, 20);
                }
            } else if (owner.screen == 3) {
                // Game description page. FIRE returns to the menu because selectno is still 2.
                g.drawImage(owner.imgmenu, 0, 0, 20);
                g.setColor(0xffff00);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("Game2play ", owner.width / 2, 70, 17);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("Collect dead mines(black)", owner.width / 2, 95, 17);
                g.drawString("and avoid live(red) ones as", owner.width / 2, 110, 17);
                g.drawString("you explore the minefield.", owner.width / 2, 125, 17);
                g.drawString("REMEMBER location of mines", owner.width / 2, 140, 17);
                g.drawString("shown initially.", owner.width / 2, 155, 17);
            } else if (owner.screen == 4) {
                // Controls page. FIRE returns to the menu because selectno is still 3.
                g.drawImage(owner.imgmenu, 0, 0, 20);
                g.setColor(0xffff00);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("How2play", owner.width / 2, 65, 17);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("Move right: RIGHT key.", owner.width / 2, 85, 17);
                g.drawString("Move left: LEFT key.", owner.width / 2, 100, 17);
                g.drawString("Move up: UP key.", owner.width / 2, 115, 17);
                g.drawString("Move down: DOWN key.", owner.width / 2, 130, 17);
                g.drawString("View mines: FIRE key.", owner.width / 2, 145, 17);
                g.drawString("5 views allowed, shown by", owner.width / 2, 160, 17);
                g.drawString("green marker.", owner.width / 2, 175, 17);
            } else if (owner.screen == 5) {
                // Top-score page. FIRE returns to the menu because selectno is still 5.
                g.drawImage(owner.imgmenu, 0, 0, 20);
                g.setColor(0xffff00);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("Top Score:", getWidth() / 2, 80, 17);
                g.drawString("you collected", getWidth() / 2, 100, 17);
                // Opens the record store on each paint, every 80 ms while this page is shown.
                g.drawString(owner.HighScoreDisplayDB() + " dead mines", getWidth() / 2, 120, 17);
            } else if (owner.screen == 6) {
                // Cancels the timer first so no further ticks call into the MIDlet while it shuts
                // down.
                owner.destroyApp(false);
                owner.notifyDestroyed();
            } else if (owner.screen == 10) {
                // Only a finished game is reset. A game left with the soft key keeps its level,
                // score and layout.
                if (owner.gameend == 1) {
                    owner.PlayAgain();
                    owner.gameend = 0;
                }
                // The next tick sees screen 10 and drives the game canvas instead of this one.
                owner.display.setCurrent(owner.gameCanvas);
            }
        }

        /**
         * Runs on each timer tick while screen is not 10. Each flag is acted on at most once and
         * then cleared, so one key press causes one step.
         */
        public void scroll() {
            // UP and DOWN move the selection only on the menu. A press on another screen stays
            // pending until the menu is shown again.
            if ((owner.up == 1) && (owner.screen == 2)) {
                if (owner.selectno > 1) {
                    owner.selectno--;
                    owner.up = 0;
                    owner.selecty = owner.selecty - 15;
                } else if (owner.selectno == 1) {
                    // UP on the first item wraps to Exit.
                    owner.selectno = 6;
                    owner.up = 0;
                    // 139 is item 6's position, 64 + 5*15.
                    owner.selecty = 139;
                }
            }
            // Each step moves the bullet 15 pixels, the spacing of the menu lines.
            if ((owner.down == 1) && (owner.screen == 2)) {
                if (owner.selectno < 6) {
                    owner.selectno++;
                    owner.down = 0;
                    owner.selecty = owner.selecty + 15;
                } else if (owner.selectno == 6) {
                    // DOWN on Exit wraps to the first item.
                    owner.selectno = 1;
                    owner.down = 0;
                    // 64 is item 1's position.
                    owner.selecty = 64;
                }
            }
            // The intro case is tested first. ready is 5 only while the intro shows, and it is
            // cleared here so the menu's own FIRE branches apply from the next tick.
            if ((owner.fire == 1) && (owner.ready == 5)) {
                owner.screen = 2;
                owner.ready = 0;
                owner.fire = 0;
            } else if ((owner.fire == 1) && (owner.screen == 2) && (owner.selectno == 1)) {
                // Screen 10 is acted on by the next Intro.paint, which calls PlayAgain if needed
                // and shows the game canvas.
                owner.screen = 10;
                owner.fire = 0;
            } else if ((owner.fire == 1) && (owner.screen == 2) && (owner.selectno == 2)) {
                // The help pages are reached from, and left by, the same item number, so the same
                // FIRE key both opens and closes them.
                owner.screen = 3;
                owner.fire = 0;
            } else if ((owner.fire == 1) && (owner.screen == 3) && (owner.selectno == 2)) {
                owner.screen = 2;
                owner.fire = 0;
            } else if ((owner.fire == 1) && (owner.screen == 2) && (owner.selectno == 3)) {
                owner.fire = 0;
                owner.screen = 4;
            } else if ((owner.fire == 1) && (owner.screen == 4) && (owner.selectno == 3)) {
                owner.fire = 0;
                owner.screen = 2;
            } else if ((owner.fire == 1) && (owner.screen == 2) && (owner.selectno == 4) && (owner.sound == 0)) {
                // Toggles sound off. The else-if keeps the second branch from turning it straight
                // back on in the same tick.
                owner.sound = 1;
                owner.fire = 0;
            } else if ((owner.fire == 1) && (owner.screen == 2) && (owner.selectno == 4) && (owner.sound == 1)) {
                owner.sound = 0;
                owner.fire = 0;
            } else if ((owner.fire == 1) && (owner.screen == 2) && (owner.selectno == 5)) {
                // Entering screen 5 makes each paint read the stored best score.
                owner.screen = 5;
                owner.fire = 0;
            } else if ((owner.fire == 1) && (owner.screen == 5) && (owner.selectno == 5)) {
                owner.screen = 2;
                owner.fire = 0;
            } else if ((owner.fire == 1) && (owner.screen == 2) && (owner.selectno == 6)) {
                // The next paint of screen 6 cancels the timer and destroys the MIDlet.
                owner.screen = 6;
            }

            // The repaint comes after the flag handling, so the screen drawn always reflects this
            // tick's changes.
            repaint();
        }

        /**
         * Only sets flags for scroll to act on. A flag already set is left alone, so repeated
         * presses within one tick count once. LEFT and RIGHT have no menu action.
         */
        public void keyPressed(int keyCode) {
            switch (getGameAction(keyCode)) {
                case Canvas.UP: {
                    // A second UP before the next tick has no extra effect.
                    if (owner.up == 0)
                        owner.up = 1;
                    break;
                }

                case Canvas.LEFT: {
                    break;
                }
                case Canvas.RIGHT: {
                    break;
                }

                case Canvas.DOWN: {
                    // Like UP, this is consumed on the next tick while the menu is shown.
                    if (owner.down == 0)
                        owner.down = 1;
                    break;
                }
                case Canvas.FIRE: {
                    // FIRE is consumed only by a scroll branch that matches the current screen and
                    // item.
                    if (owner.fire == 0) {
                        owner.fire = 1;
                    }
                    break;
                }
                default:
                    // The left soft key behaves exactly like FIRE on these screens.
                    if (keyCode == KEY_SOFTKEY1) {
                        if (owner.fire == 0)
                            owner.fire = 1;
                    }
                    break;
            }
        }
    }
}
