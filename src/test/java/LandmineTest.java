/*
 * Plays the Landmine MIDlet end to end inside a windowless MicroEmulator and checks its screens,
 * menu, movement, mines, preview, levels, top score and pause by reading its fields. Each test
 * launches a fresh MIDlet, then drives it only through keys delivered on the emulator's event
 * thread, so input is interleaved with paints and with the game's timer as on a phone. The await
 * and poll helpers wait on conditions over game fields. The mines, taken and driveTo helpers
 * rebuild the grid from pixel fields and steer the tank by breadth-first search. Most tests start
 * with toMenu or startGame, because the game must first reach the menu or the play phase.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDletStateChangeException;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Plays the real MIDlet in MicroEmulator with no window. Keys reach the current canvas on the
 * emulator's event thread, as the phone delivers them, and the game's own 80 ms timer turns them
 * into frames.
 */
public class LandmineTest {
    /**
     * Key code of the left soft key, the same value as FullCanvas.KEY_SOFTKEY1.
     */
    private static final int SOFT_LEFT = -6;
    /** Column step, row step and key of each move. */
    private static final int[][] STEPS = {
        {0, -1, Canvas.UP}, {0, 1, Canvas.DOWN}, {-1, 0, Canvas.LEFT}, {1, 0, Canvas.RIGHT}};
    /**
     * The MIDlet under test; launch replaces it before each test, and the first test replaces it
     * again for a second run.
     */
    private Landmine m;

    @Before
    public void start() {
        m = launch();
    }

    /**
     * Starts the emulator headless on the Landmine class and takes the MIDlet it created from the
     * bridge.
     */
    private static Landmine launch() {
        Headless.main(new String[] {"--usesystemclassloader", "Landmine"});
        return (Landmine) MIDletBridge.getCurrentMIDlet();
    }

    // ---- helpers ----

    /** Polls for the condition, then lets the event it was seen in (a paint, say) run to its end. */
    private void await(String what, BooleanSupplier condition) {
        // The empty serial call returns only after the event that was running when the condition
        // turned true has finished.
        poll(what, condition);
        serially(() -> { });
    }

    private static void poll(String what, BooleanSupplier condition) {
        // Gives up after 20 s by failing the assertion, and checks the condition every 2 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Displayable current() {
        return Display.getDisplay(m).getCurrent();
    }

    /** Runs r on the event thread, between two paints, waits for it and passes on its failure. */
    private void serially(Runnable r) {
        // The latch and the one-slot array carry completion and any thrown failure from the event
        // thread back to the test thread; the array is needed because a lambda can only capture
        // effectively final locals.
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        Display.getDisplay(m).callSerially(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                failure[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            // A 20 s cap makes a blocked event thread fail the test instead of hanging it.
            assertTrue("event thread stalled", done.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    private void keyNow(int code) {
        Displayable d = current();
        try {
            // getMethod finds only public methods, so this reaches a keyPressed that the current
            // screen's class makes public.
            d.getClass().getMethod("keyPressed", int.class).invoke(d, code);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void keyCode(int code) {
        // Running the key inside serially waits until the handler has returned, so any effect it
        // has directly is visible right after keyCode.
        serially(() -> keyNow(code));
    }

    private void press(int gameAction) {
        // Translates the game action through the current Canvas, so the current screen must be a
        // Canvas when press is called.
        keyCode(((Canvas) current()).getKeyCode(gameAction));
    }

    /** Presses a key on the intro/menu screens and waits for the timer to take its flag. */
    private void menuKey(int gameAction) {
        press(gameAction);
        // All three flags back at 0 means the timer tick has consumed the key, so the next key
        // cannot merge with this one.
        await("the menu to take the key", () -> m.up == 0 && m.down == 0 && m.fire == 0);
    }

    private void toMenu() {
        // A ready value of 5 is the point at which the intro accepts FIRE.
        await("the intro", () -> m.ready == 5);
        press(Canvas.FIRE);
        await("the menu", () -> m.screen == 2);
    }

    private void selectAndFire(int entry) {
        // The entry must lie between 1 and 6; DOWN wraps from 6 to 1, so any such entry is
        // reached.
        while (m.selectno != entry) {
            menuKey(Canvas.DOWN);
        }
        press(Canvas.FIRE);
    }

    private void startGame() {
        toMenu();
        selectAndFire(1);
        // Frames 1 to 20 only show the layout, so play begins once levelFrame is past 20.
        await("play to begin", () -> current() == m.gameCanvas && m.levelFrame > 20);
    }

    private void nextFrame() {
        // Reads the frame number before waiting, so a tick that lands during the wait still
        // counts.
        int levelFrame = m.levelFrame;
        await("a frame", () -> m.levelFrame > levelFrame);
    }

    private int field(String name) {
        try {
            // Reads an int field by its runtime name, which lets mines build the name of each
            // numbered slot.
            return Landmine.class.getDeclaredField(name).getInt(m);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Field cells {column, row} of the mines of one kind ("l" dead, "d" live) still on the field. */
    private List<int[]> mines(String kind) {
        List<int[]> cells = new ArrayList<>();
        // Level n has n + 2 slots of each kind, named with no suffix for slot 1 and 2, 3 and so on
        // after that. A negative x marks a removed mine.
        for (int slot = 1; slot <= m.level + 2; slot++) {
            String suffix = slot == 1 ? "" : String.valueOf(slot);
            int x = field(kind + "x" + suffix);
            if (x >= 0) {
                // Pixels map to cells as x = 4 + (column - 1) * 24 and y = 20 + (row - 1) * 24;
                // for example x = 52 and y = 92 give cell {3, 4}.
                cells.add(new int[] {(x - 4) / 24 + 1, (field(kind + "y" + suffix) - 20) / 24 + 1});
            }
        }
        return cells;
    }

    private static int key(int[] cell) {
        // Column * 100 + row, so {3, 5} becomes 305. Rows stay below 100, so no two cells share a
        // key.
        return cell[0] * 100 + cell[1];
    }

    private Set<Integer> taken() {
        Set<Integer> cells = new HashSet<>();
        for (int[] c : mines("l")) {
            cells.add(key(c));
        }
        for (int[] c : mines("d")) {
            cells.add(key(c));
        }
        return cells;
    }

    private static boolean inside(int[] c) {
        // The field is 7 columns by 8 rows, both counted from 1.
        return c[0] >= 1 && c[0] <= 7 && c[1] >= 1 && c[1] <= 8;
    }

    /**
     * Drives the tank to the target cell along a shortest path that touches no mine but the target,
     * one cell a frame.
     */
    private void driveTo(int[] target) {
        Set<Integer> blocked = taken();
        // The target is taken out of the blocked set so the path may end on a mine.
        blocked.remove(key(target));
        // Maps each reached cell to the cell it was reached from and the key for that step. The
        // origin maps to null, and that null ends the walk back.
        Map<Integer, int[]> from = new HashMap<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        int[] origin = {m.block, m.blockv};
        from.put(key(origin), null);
        queue.add(origin);
        // The search stops as soon as the target is reached or every reachable cell has been
        // visited; visiting in breadth-first order keeps the path shortest.
        while (!queue.isEmpty() && !from.containsKey(key(target))) {
            int[] c = queue.poll();
            for (int[] s : STEPS) {
                int[] n = {c[0] + s[0], c[1] + s[1]};
                if (inside(n) && !blocked.contains(key(n)) && !from.containsKey(key(n))) {
                    from.put(key(n), new int[] {c[0], c[1], s[2]});
                    queue.add(n);
                }
            }
        }
        assertTrue("no safe path to the target", from.containsKey(key(target)));
        ArrayDeque<Integer> keys = new ArrayDeque<>();
        // Walks back from the target to the origin and pushes each step's key; pushing reverses
        // the order, so the keys iterate from the tank outward.
        for (int[] c = target, p; (p = from.get(key(c))) != null; c = p) {
            keys.push(p[2]);
        }
        for (int action : keys) {
            press(action);
            // Waits one frame after each key so the game takes exactly one step per press.
            nextFrame();
        }
        assertEquals(target[0], m.block);
        assertEquals(target[1], m.blockv);
    }

    /** A free cell next to the given one, with the key that steps from it onto the given cell. */
    private int[] besides(int[] cell) {
        Set<Integer> blocked = taken();
        for (int[] s : STEPS) {
            // Subtracting the step gives the neighbour from which that step's key lands on the
            // cell; for UP {0, -1} and cell {3, 4}, the neighbour is {3, 5}. The third element
            // carries the key.
            int[] n = {cell[0] - s[0], cell[1] - s[1], s[2]};
            if (inside(n) && !blocked.contains(key(n))) {
                return n;
            }
        }
        throw new AssertionError("no free cell next to " + key(cell));
    }

    /** A step from the tank onto a free cell. */
    private int[] freeStep() {
        Set<Integer> blocked = taken();
        for (int[] s : STEPS) {
            // Returns the STEPS row itself, so callers get both the offsets and the key.
            int[] n = {m.block + s[0], m.blockv + s[1]};
            if (inside(n) && !blocked.contains(key(n))) {
                return s;
            }
        }
        throw new AssertionError("the tank is walled in");
    }

    private void loseGame() {
        // Steers beside the first live mine, then presses the key that moves onto it.
        int[] side = besides(mines("d").get(0));
        driveTo(side);
        press(side[2]);
        await("the game-over screen", () -> current() == m.gameover);
        // Once the screen is shown its first paint is scheduled; wait until it has run.
        m.gameover.serviceRepaints();
    }

    // ---- one test a job ----

    @Test
    public void loadingMovesToIntroAndFireOrSoftKeyOpensMenu() {
        await("the intro", () -> m.screen == 1 && m.ready == 5);
        assertSame(m.intro, current());
        press(Canvas.FIRE);
        await("the menu", () -> m.screen == 2);

        // A fresh MIDlet checks the soft-key route from the intro independently of the FIRE route.
        m = launch();
        await("the intro", () -> m.ready == 5);
        keyCode(SOFT_LEFT);
        await("the menu", () -> m.screen == 2);
    }

    @Test
    public void menuMovesThroughSixEntriesAndWrapsBothWays() {
        toMenu();
        for (int entry = 2; entry <= 6; entry++) {
            menuKey(Canvas.DOWN);
            assertEquals(entry, m.selectno);
            // Each entry sits 15 pixels below the last, starting at 64, so entry 6 is at 139 and
            // entry 5 at 124.
            assertEquals(64 + (entry - 1) * 15, m.selecty);
        }
        menuKey(Canvas.DOWN);
        assertEquals(1, m.selectno);
        assertEquals(64, m.selecty);
        menuKey(Canvas.UP);
        assertEquals(6, m.selectno);
        assertEquals(139, m.selecty);
        menuKey(Canvas.UP);
        assertEquals(5, m.selectno);
        assertEquals(124, m.selecty);
    }

    @Test
    public void start2playShowsLevelOneLayoutThenPlays() {
        startGame();
        assertEquals(1, m.level);
        assertTrue(m.set >= 1 && m.set <= 4);
        Set<Integer> cells = taken();
        cells.add(key(new int[] {m.block, m.blockv}));
        assertEquals(3, mines("l").size());
        assertEquals(3, mines("d").size());
        // Three dead mines, three live mines and the tank on seven different cells.
        assertEquals("mines and tank on distinct cells", 7, cells.size());
        // The tank's pixel position follows its cell: block 3 gives 4 + 2 * 24 = 52.
        assertEquals(4 + (m.block - 1) * 24, m.wpn);
        assertEquals(7 + (m.blockv - 1) * 24, m.wpnv);
        // Frame 21 remembers the layout for the preview.
        assertArrayEquals(new int[] {m.lx, m.ly, m.dx3, m.dy3}, new int[] {m.mlx, m.mly, m.mdx3, m.mdy3});
    }

    @Test
    public void arrowsMoveOneCellAndStayInsideTheField() {
        startGame();
        int[] step = freeStep();
        int block = m.block;
        int blockv = m.blockv;
        int wpn = m.wpn;
        int wpnv = m.wpnv;
        // The position is checked straight after the key with no frame in between, so a move is
        // applied in the key handler itself.
        press(step[2]);
        assertEquals(block + step[0], m.block);
        assertEquals(blockv + step[1], m.blockv);
        assertEquals(wpn + 24 * step[0], m.wpn);
        assertEquals(wpnv + 24 * step[1], m.wpnv);

        // One edge cell free of mines on each side, and the key that would leave the field there.
        int[][] edges = {{1, 0, Canvas.LEFT}, {7, 0, Canvas.RIGHT}, {0, 1, Canvas.UP}, {0, 8, Canvas.DOWN}};
        for (int[] edge : edges) {
            Set<Integer> blocked = taken();
            int[] target = null;
            // Scans along the edge from cell 1 and keeps the first cell that no mine occupies.
            for (int i = 1; target == null; i++) {
                int[] c = edge[0] != 0 ? new int[] {edge[0], i} : new int[] {i, edge[1]};
                target = blocked.contains(key(c)) ? null : c;
            }
            driveTo(target);
            // Pushing against the edge and waiting a frame must leave both the cell and the pixels
            // unchanged.
            press(edge[2]);
            nextFrame();
            assertEquals(4 + (target[0] - 1) * 24, m.wpn);
            assertEquals(7 + (target[1] - 1) * 24, m.wpnv);
            assertEquals(target[0], m.block);
            assertEquals(target[1], m.blockv);
        }
    }

    @Test
    public void drivingOntoDeadMineCollectsIt() {
        startGame();
        driveTo(mines("l").get(0));
        assertEquals(1, m.score);
        // A collected dead mine is moved to x = -50, which drops it from mines.
        assertEquals(-50, m.lx);
        assertEquals(2, mines("l").size());
        // One more frame proves the mine is scored once, not again on each tick.
        nextFrame();
        assertEquals(1, m.score);
    }

    @Test
    public void liveMineExplodesKeepsTheTankStillAndEndsTheGame() {
        startGame();
        int[] side = besides(mines("d").get(0));
        driveTo(side);
        press(side[2]);
        int wpn = m.wpn;
        int wpnv = m.wpnv;
        await("the explosion", () -> m.blast >= 1);
        // All four arrows go in within one event, so no frame can pass between them while the
        // explosion runs.
        serially(() -> {
            for (int[] s : STEPS) {
                m.gameCanvas.keyPressed(m.gameCanvas.getKeyCode(s[2]));
            }
        });
        assertEquals(wpn, m.wpn);
        assertEquals(wpnv, m.wpnv);
        await("the game-over screen", () -> current() == m.gameover);
        // Game over comes with blast at 3, and the score stays 0 since nothing was collected.
        assertEquals(3, m.blast);
        assertEquals(0, m.score);
    }

    @Test
    public void fireShowsTheLayoutAtMostFiveTimesAndHoldsTheTank() {
        startGame();
        for (int view = 1; view <= 5; view++) {
            press(Canvas.FIRE);
            await("the preview", () -> m.previewFrame > 0);
            int block = m.block;
            int blockv = m.blockv;
            int action = freeStep()[2];
            // Checks in the same event as the key that the preview is still running, so the
            // ignored move is tested during the preview itself.
            serially(() -> {
                assertTrue("still previewing", m.previewFrame > 0);
                keyNow(m.gameCanvas.getKeyCode(action));
            });
            assertEquals(block, m.block);
            assertEquals(blockv, m.blockv);
            // A copy is needed because the lambda cannot capture the changing loop variable.
            int done = view;
            await("the preview to end", () -> m.previewCount == done && m.preview == 0);
        }
        // A sixth FIRE after five previews must start nothing, even two frames later.
        press(Canvas.FIRE);
        nextFrame();
        nextFrame();
        assertEquals(0, m.previewFrame);
        assertEquals(5, m.previewCount);
        int blockv = m.blockv;
        int[] step = freeStep();
        press(step[2]);
        assertEquals(blockv + step[1], m.blockv);
    }

    @Test
    public void collectingEveryDeadMineHaltsUntilFireStartsTheNextLevel() {
        startGame();
        while (!mines("l").isEmpty()) {
            driveTo(mines("l").get(0));
        }
        assertEquals(3, m.score);
        // Halt 1 freezes the tank once every dead mine is gone, so the arrow below moves nothing.
        assertEquals(1, m.halt);
        int blockv = m.blockv;
        int block = m.block;
        press(freeStep()[2]);
        assertEquals(block, m.block);
        assertEquals(blockv, m.blockv);

        // FIRE while halted moves to level 2 within the key handler. Level 2 has four mines of
        // each kind, and the score carries over from 3 to 4.
        press(Canvas.FIRE);
        assertEquals(2, m.level);
        await("level 2 to begin", () -> m.levelFrame > 20);
        assertEquals(0, m.halt);
        assertEquals(0, m.previewCount);
        assertEquals(4, mines("l").size());
        assertEquals(4, mines("d").size());
        driveTo(mines("l").get(0));
        assertEquals(4, m.score);
    }

    @Test
    public void topScoreIsStoredWhenBeatenAndShownFromTheMenu() {
        startGame();
        driveTo(mines("l").get(0));
        loseGame();
        // A score of 1 beats the stored top score, so the flag is set.
        assertTrue(m.highscoretext);
        press(Canvas.FIRE);
        await("the menu", () -> current() == m.intro && m.screen == 2);
        selectAndFire(5);
        await("the top score screen", () -> m.screen == 5);
        // The stored top score is read back through the game's record method and is 1.
        assertEquals(1, m.HighScoreDisplayDB());

        menuKey(Canvas.FIRE);
        assertEquals(2, m.screen);
        selectAndFire(1);
        await("the next game", () -> current() == m.gameCanvas && m.score == 0 && m.levelFrame > 20);
        loseGame();
        // A score of 0 beats nothing: the flag stays clear and the stored value is still 1.
        assertFalse(m.highscoretext);
        assertEquals(1, m.HighScoreDisplayDB());
    }

    @Test
    public void playAgainStartsAFreshGame() {
        startGame();
        driveTo(mines("l").get(0));
        press(Canvas.FIRE);
        // Uses one preview so the new game can be checked to reset previewCount to 0.
        await("the preview to end", () -> m.previewCount == 1);
        loseGame();
        int levelFrame = m.levelFrame;
        keyCode(SOFT_LEFT);
        await("the menu", () -> current() == m.intro);
        assertEquals(1, m.selectno);
        menuKey(Canvas.FIRE);
        // A lower frame number than at game over shows that the level was restarted, not resumed.
        await("the new game", () -> current() == m.gameCanvas && m.levelFrame < levelFrame);
        assertEquals(1, m.level);
        assertEquals(0, m.score);
        assertEquals(0, m.previewCount);
        assertEquals(0, m.blast);
        await("play to begin", () -> m.levelFrame > 20);
        assertEquals(3, mines("l").size());
    }

    @Test
    public void softKeyPausesTheGameAndContinue2playResumesIt() {
        startGame();
        press(freeStep()[2]);
        nextFrame();
        int block = m.block;
        int blockv = m.blockv;
        int set = m.set;
        keyCode(SOFT_LEFT);
        await("the menu", () -> current() == m.intro && m.screen == 2);
        // count keeps rising on the menu while levelFrame stays frozen, which shows the game is
        // paused, not ended.
        int levelFrame = m.levelFrame;
        int count = m.count;
        await("a few menu frames", () -> m.count > count + 3);
        assertEquals(levelFrame, m.levelFrame);
        assertEquals(1, m.game);

        // FIRE on the menu resumes the paused game with the same tank cell, layout set and mines.
        press(Canvas.FIRE);
        await("the game", () -> current() == m.gameCanvas && m.levelFrame > levelFrame);
        assertEquals(block, m.block);
        assertEquals(blockv, m.blockv);
        assertEquals(set, m.set);
        assertEquals(3, mines("l").size());

        // The phone pausing and resuming the MIDlet, for a call say, keeps the game as it was.
        MIDletAccess phone = MIDletBridge.getMIDletAccess(m);
        // Pause and resume run in one event, so no tick falls between them.
        serially(() -> {
            phone.pauseApp();
            try {
                phone.startApp();
            } catch (MIDletStateChangeException e) {
                throw new AssertionError(e);
            }
        });
        // After the resume the game is on screen 10 with the game canvas current.
        assertEquals(10, m.screen);
        assertSame(m.gameCanvas, current());
        nextFrame();
        assertEquals(block, m.block);
        assertEquals(blockv, m.blockv);
    }

    @Test
    public void game2playAndHow2playOpenFromTheMenuAndFireReturns() {
        toMenu();
        selectAndFire(2);
        await("the rules", () -> m.screen == 3);
        menuKey(Canvas.FIRE);
        assertEquals(2, m.screen);
        selectAndFire(3);
        await("the keys", () -> m.screen == 4);
        menuKey(Canvas.FIRE);
        assertEquals(2, m.screen);
    }

    @Test
    public void soundEntrySwitchesOffAndOn() {
        toMenu();
        selectAndFire(4);
        // The sound entry flips sound from 0 to 1 and opens its screen, where FIRE flips it back
        // to 0 and returns to the menu.
        await("sound off", () -> m.sound == 1);
        menuKey(Canvas.FIRE);
        assertEquals(0, m.sound);
        assertEquals(2, m.screen);
    }

    @Test
    public void exitEndsTheMidlet() {
        toMenu();
        selectAndFire(6);
        // poll without serially, because the ended MIDlet's display may no longer run callbacks.
        poll("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != m);
        // Its timer is cancelled, so no tick runs after the end.
        assertThrows(IllegalStateException.class, () -> m.timer.schedule(new Landmine.FieldMover(m), 0));
    }

    @Test
    public void hexToBytesReadsPairsInEitherCase() {
        // Each pair of hex digits becomes one byte, and upper and lower case read alike.
        assertArrayEquals(new byte[] {0x02, 0x4A, (byte) 0xFF, 0x00}, Landmine.hexToBytes("024aFf00"));
        assertArrayEquals(new byte[] {(byte) 0xB9, (byte) 0xD1}, Landmine.hexToBytes("b9D1"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void fireDuringTheShownLayoutStartsNoPreview() {
        toMenu();
        selectAndFire(1);
        // levelFrame of at least 1 puts the test inside the first 20 frames, while the layout is
        // still shown.
        await("the game", () -> current() == m.gameCanvas && m.levelFrame >= 1);
        serially(() -> {
            assertTrue(m.levelFrame <= 20);
            keyNow(m.gameCanvas.getKeyCode(Canvas.FIRE));
        });
        assertEquals(0, m.preview);
        // Waits two frames past the layout phase to show that the early FIRE did not start a
        // preview later.
        await("play to begin", () -> m.levelFrame > 22);
        assertEquals(0, m.previewFrame);
        assertEquals(0, m.previewCount);
    }
}
