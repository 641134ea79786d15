/*
 * The tests start the real NewFrame through Gproblems3.main, find the new frame among the AWT
 * frames, and press its buttons and labels on the event thread. Each start sets a fresh usr system
 * property, and the frames list is shared with the AfterEach step, which disposes every frame and
 * deletes its history file. Because the frame plays sounds before enabling controls, the tests
 * poll its fields with waitFor rather than sleeping fixed times. The rule tests set fields such as
 * theproblem and thenum directly and call package-level methods like findifitiswrong and
 * definenumbers. The exit test runs the frame in a child JVM with a compiled EnLoader stub.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the real NewFrame as Gproblems3 starts it, through its own handlers and components,
 * under a display (Xvfb). Each frame gets a -Dusr value of its own, whose history file is
 * removed afterwards.
 */
class NewFrameTest {
	/**
	 * Static, so usr values keep rising across the test instances of one run; the exit test uses
	 * 969999, just below this range.
	 */
	static int nextUsr = 970000;
	/**
	 * Frames started by this test instance, closed and cleaned up after each test.
	 */
	final List<NewFrame> frames = new ArrayList<>();

	/**
	 * usr must be set before main because, per Gproblems3, the frame reads its -D values itself.
	 * isDisplayable skips frames disposed by earlier tests, which Frame.getFrames still returns,
	 * and contains skips frames this test already started (one test starts five).
	 */
	NewFrame start() throws Exception {
		int usr = nextUsr++;
		System.setProperty("usr", Integer.toString(usr));
		// A file left from an earlier run would carry old counts into the new frame.
		Files.deleteIfExists(history(usr));
		Gproblems3.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof NewFrame && f.isDisplayable() && !frames.contains(f)) { frames.add((NewFrame) f); return (NewFrame) f; }
		}
		throw new AssertionError("no frame");
	}

	static Path history(int usr) { return Paths.get("Files/GData3/history" + usr + ".txt"); }
	/**
	 * Built from the frame's own filenameSt, whereas history(int) builds the path from usr; the
	 * first test checks both agree.
	 */
	static Path history(NewFrame f) { return Paths.get("Files/" + f.filenameSt); }

	/**
	 * With no lines this writes an empty file, which readRecordsRules relies on.
	 */
	static void writeHistory(NewFrame f, String... lines) throws Exception {
		Files.createDirectories(history(f).getParent());
		Files.write(history(f), List.of(lines));
	}

	@AfterEach
	void close() throws Exception {
		// Disposal runs on the event thread and waits, so the file is deleted after the frame is
		// closed.
		for (NewFrame f : frames) { SwingUtilities.invokeAndWait(f::dispose); Files.deleteIfExists(history(f)); }
	}

	static void click(JButton b) throws Exception {
		// Fails here if the frame has not yet enabled the button the test is about to press.
		assertTrue(b.isEnabled(), "button is enabled");
		SwingUtilities.invokeAndWait(b::doClick);
	}

	static void mouse(JLabel l) throws Exception {
		// One MOUSE_CLICKED with button 1 at (0,0), sent straight to the label so its mouse
		// listeners run on the event thread.
		SwingUtilities.invokeAndWait(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls every 50 ms for up to 25 seconds; the condition runs off the event thread and
		// reads frame fields directly.
		long end = System.currentTimeMillis() + 25000;
		while (!done.call()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(50);
		}
	}

	/** The type's record, or "" while the file is being rewritten. */
	static String line(NewFrame f, int type) throws Exception {
		List<String> lines = Files.readAllLines(history(f));
		// type is 1-based, so record 3 is lines.get(2).
		return lines.size() < type ? "" : lines.get(type - 1);
	}

	/** A new problem is ready once its first instruction has played. */
	static void ready(NewFrame f) throws Exception { waitFor(() -> !f.wait && f.helpb.isEnabled()); }

	static void play(NewFrame f) throws Exception { click(f.playb); ready(f); }

	static void answerRight(NewFrame f) throws Exception {
		// Answer buttons are indexed by value, so button[theRezult] is the right one.
		click(f.button[f.theRezult]);
		waitFor(() -> f.playb.isEnabled() && f.homeb.isEnabled() && !f.helpb.isEnabled());
	}

	/** Home when on the play screen, then history, then the type's circle. */
	static void choose(NewFrame f, int type) throws Exception {
		// fromwhere is 2 on the play screen and 1 on the choices screen, as later tests assert.
		if (f.fromwhere == 2) { click(f.homeb); }
		click(f.historyb);
		mouse(f.circle2Label[type]);
		ready(f);
	}

	/**
	 * Recomputes the expected result from thenum[1..3]; for type 4 with 7, 4, 6 it gives 4 + 6 - 7
	 * = 3. Types 5 and 6 use thenum[1] twice and ignore thenum[3].
	 */
	static int formula(NewFrame f) {
		int[] n = f.thenum;
		switch (f.theproblem) {
		case 1: return n[1] + n[2] + n[3];
		case 2: case 3: return n[1] - n[2] - n[3];
		case 4: return n[2] + n[3] - n[1];
		case 5: return n[1] + n[1] + n[2];
		default: return n[1] + n[1] - n[2];
		}
	}

	//------------------------------------- one test a job -------------------------------------

	@Test
	void startShowsTheChoicesScreenAndUsrChoosesTheHistoryFile() throws Exception {
		NewFrame f = start();
		assertEquals("BYING THINGS PART B", f.infoLabel.getText());
		assertEquals("HISTORY", f.historyb.getText());
		assertEquals("CLEAR HISTORY", f.newhistoryb.getText());
		assertTrue(f.playb.getWidth() > 0 && f.exitb.getWidth() > 0 && f.historyb.getX() > 0);
		click(f.historyb);
		// Clicking history creates the file with six empty records, found here through usr alone.
		assertEquals(List.of("0,0", "0,0", "0,0", "0,0", "0,0", "0,0"), Files.readAllLines(history(Integer.parseInt(System.getProperty("usr")))));
	}

	@Test
	void playShowsAProblemWithItsPricesAndResult() throws Exception {
		NewFrame f = start();
		play(f);
		int p = f.theproblem;
		assertTrue(p >= 1 && p <= 6);
		assertEquals(formula(f), f.theRezult);
		assertFalse(f.linetextLabel[1].getText().isEmpty());
		assertFalse(f.linetextLabel[2].getText().isEmpty());
		// Types 1, 5 and 6 show thenum[1] as the first toy's price, types 2 to 4 thenum[2].
		int shown = p == 1 || p > 4 ? f.thenum[1] : f.thenum[2];
		assertTrue(f.texttimiLabel[f.toynum1].getText().endsWith(shown + " £"));
		if (p > 4) { assertFalse(f.texttimiLabel[f.toynum2].getText().contains("£")); }
		else { assertTrue(f.texttimiLabel[f.toynum2].getText().endsWith((p == 1 ? f.thenum[2] : f.thenum[3]) + " £")); }
		// The number not shown as a price must appear in the text lines.
		if (p > 1) { assertTrue((f.linetextLabel[1].getText() + f.linetextLabel[2].getText()).contains(f.thenum[p > 4 ? 2 : 1] + " ")); }
	}

	@Test
	void aWrongAnswerSavesATryAndTheRightOneASuccess() throws Exception {
		NewFrame f = start();
		play(f);
		int p = f.theproblem;
		// 19 when the result is 20, since results stay in 1..20 and 21 would be outside that
		// range.
		click(f.button[f.theRezult == 20 ? 19 : f.theRezult + 1]);
		waitFor(() -> f.answerbaseLabel.getIcon() == f.numberRIcon);
		// A record is "tries,successes": the wrong answer counts a try, the right one then adds a
		// try and a success.
		waitFor(() -> line(f, p).equals("1,0"));
		answerRight(f);
		waitFor(() -> line(f, p).equals("2,1"));
	}

	@Test
	void teacherHelpStepsToTheLastBoxAndThenAnswerCountsNoSuccess() throws Exception {
		NewFrame f = start();
		// Expected Go presses per type; index 0 is unused.
		int[] steps = {0, 6, 9, 9, 9, 8, 8};
		for (int type = 1; type < 7; type++) {
			choose(f, type);
			click(f.helpb);
			waitFor(() -> f.gob.isEnabled() && !f.wait);
			int n = 0;
			// The cap of 12 ends the loop if Go never disables.
			while (f.gob.isEnabled() && n < 12) { click(f.gob); n++; Thread.sleep(200); }
			assertEquals(steps[type], n, "steps of type " + type);
			int[] t = f.thenum;
			// The value the last help step must show, per type; for type 2 with thenum[2]=4 and
			// thenum[3]=6 box 5 shows "10".
			int[] last = {0, t[3], t[2] + t[3], t[2] + t[3], t[1], t[1] + t[2], t[1] - t[2]};
			assertEquals(Integer.toString(last[type]), f.textnumberLabel[type == 1 ? 3 : 5].getText());
			// After help, a right answer counts a try but no success.
			int tries = f.tries[type], successes = f.successes[type];
			answerRight(f);
			assertEquals(tries + 1, f.tries[type]);
			assertEquals(successes, f.successes[type]);
		}
	}

	@Test
	void sketchBoxesAndOperatorsAreMarkedRightOrWrong() throws Exception {
		NewFrame f = start();
		choose(f, 2);
		click(f.writeb);
		// Sketch mode is ready once the first-time instruction is over and Write is enabled again.
		waitFor(() -> f.tosketch && !f.sketchfirsttime && !f.wait && f.writeb.isEnabled());
		mouse(f.numberLabel[1]);
		click(f.button[f.thenum[3]]);
		assertEquals(Integer.toString(f.thenum[3]), f.textnumberLabel[1].getText());
		assertSame(f.numberGIcon, f.numberLabel[1].getIcon());
		mouse(f.numberLabel[3]);
		// One more than thenum[2] + thenum[3], so box 3 must be marked wrong.
		click(f.button[f.thenum[2] + f.thenum[3] + 1]);
		assertSame(f.numberRIcon, f.numberLabel[3].getIcon());
		mouse(f.circleLabel[1]);
		assertSame(f.circleGIcon, f.circleLabel[1].getIcon());
		mouse(f.operationLabel[1]);
		assertSame(f.helpplusIcon, f.circleLabel[1].getIcon());
		// Plus in the second circle is expected to be wrong for type 2.
		mouse(f.circleLabel[2]);
		mouse(f.operationLabel[1]);
		assertSame(f.circleRIcon, f.circleLabel[2].getIcon());
	}

	@Test
	void againGivesANewProblemOfTheSameType() throws Exception {
		NewFrame f = start();
		play(f);
		answerRight(f);
		int p = f.theproblem, n1 = f.thenum[1], n2 = f.thenum[2];
		click(f.againb);
		ready(f);
		assertEquals(p, f.theproblem);
		// At least one of the first two numbers must change.
		assertFalse(n1 == f.thenum[1] && n2 == f.thenum[2]);
		assertEquals(formula(f), f.theRezult);
		assertTrue(f.linetextLabel[1].getX() > 0 && f.textanswerbaseLabel.getText().isEmpty());
	}

	@Test
	void homeGoesBackToTheChoicesScreen() throws Exception {
		NewFrame f = start();
		play(f);
		answerRight(f);
		click(f.homeb);
		assertEquals(1, f.fromwhere);
		assertTrue(f.historyb.getX() > 0 && f.infoLabel.getX() > 0 && f.playb.isEnabled());
		// Play-screen components are hidden by zero width or an off-screen position.
		assertTrue(f.homeb.getWidth() == 0 && f.textLabel.getX() < 0);
	}

	@Test
	void historyShowsTriesAndSuccessesPerType() throws Exception {
		NewFrame f = start();
		writeHistory(f, "3,1", "0,0", "4,4", "0,0", "0,0", "2,0");
		click(f.historyb);
		// The text reads successes / tries.
		assertEquals("1 / 3 ", f.numsuccessLabel[1].getText());
		assertEquals("0 / 0 ", f.numsuccessLabel[2].getText());
		assertEquals("4 / 4 ", f.numsuccessLabel[3].getText());
		assertEquals(Color.red, f.triesPanel[1].getBackground());
		assertEquals(Color.yellow, f.triesPanel[3].getBackground());
		// The success bar is the tries bar scaled by successes/tries and cut to int: a 300-wide
		// bar gives 100 for 1 of 3.
		assertEquals((int) (f.triesPanel[1].getWidth() / 3f), f.successPanel[1].getWidth());
		assertEquals(f.triesPanel[3].getWidth(), f.successPanel[3].getWidth());
		// A type with no tries has its bar off-screen; one with no successes has a zero-width
		// success bar.
		assertTrue(f.successPanel[2].getX() < 0 && f.successPanel[6].getWidth() == 0);
	}

	@Test
	void aTypesCircleStartsAProblemOfThatType() throws Exception {
		NewFrame f = start();
		choose(f, 4);
		assertEquals(2, f.fromwhere);
		assertEquals(4, f.theproblem);
		assertEquals(formula(f), f.theRezult);
		assertFalse(f.linetextLabel[1].getText().isEmpty());
		// after a right answer, play goes back to the weighted pick, which skips the last type
		answerRight(f);
		play(f);
		assertNotEquals(4, f.theproblem);
	}

	@Test
	void clearHistorySetsCountersAndFileToZero() throws Exception {
		NewFrame f = start();
		writeHistory(f, "3,1", "5,2", "4,4", "1,0", "2,1", "2,0");
		click(f.historyb);
		click(f.newhistoryb);
		for (int i = 1; i < 7; i++) { assertEquals(0, f.tries[i] + f.successes[i]); }
		assertEquals(List.of("0,0", "0,0", "0,0", "0,0", "0,0", "0,0"), Files.readAllLines(history(f)));
		click(f.historyb);
		assertEquals("0 / 0 ", f.numsuccessLabel[1].getText());
	}

	@Test
	void instructionButtonsAreEnabledAgainAfterTheirSound() throws Exception {
		// Five frames with their own usr values run at once, so their sounds overlap; each checks
		// that an instruction button sets wait and that its controls come back afterwards.
		NewFrame choices = start(), play = start(), write = start(), help = start(), again = start();
		click(choices.instructions5b);
		assertTrue(choices.wait);
		for (NewFrame f : List.of(play, write, help, again)) { click(f.playb); }
		for (NewFrame f : List.of(play, write, help, again)) { ready(f); }
		click(play.instructions1b);
		assertTrue(play.wait);
		click(write.writeb);
		click(help.helpb);
		click(again.button[again.theRezult]);
		waitFor(() -> help.instructions3b.isEnabled() && !help.wait);
		click(help.instructions3b);
		assertTrue(help.wait);
		// The right answer saved "1,1"; only then is instructions4b checked.
		waitFor(() -> line(again, again.theproblem).equals("1,1"));
		click(again.instructions4b);
		assertTrue(again.wait);
		waitFor(() -> write.tosketch && !write.sketchfirsttime && write.instructions2b.isEnabled() && write.writeb.isEnabled());
		click(write.instructions2b);
		assertTrue(write.wait);
		waitFor(() -> !choices.wait && choices.instructions5b.isEnabled() && choices.historyb.isEnabled() && choices.playb.isEnabled());
		waitFor(() -> !play.wait && play.instructions1b.isEnabled() && play.helpb.isEnabled() && play.writeb.isEnabled());
		waitFor(() -> !help.wait && help.instructions3b.isEnabled() && help.gob.isEnabled());
		waitFor(() -> !again.wait && again.instructions4b.isEnabled() && again.againb.isEnabled() && again.homeb.isEnabled());
		waitFor(() -> !write.wait && write.instructions2b.isEnabled() && write.helpb.isEnabled());
	}

	/** Started in a child Java process by the exit test: exit button or window close. */
	static class Child {
		public static void main(String[] args) throws Exception {
			Gproblems3.main(args);
			// In the fresh child JVM this frame is the only one.
			NewFrame f = (NewFrame) Frame.getFrames()[0];
			if (args[0].equals("exit")) { SwingUtilities.invokeAndWait(f.exitb::doClick); }
			else { SwingUtilities.invokeAndWait(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING))); }
		}
	}

	@Test
	void exitAndCloseStartTheLoaderWithTheSixValuesAndEnd() throws Exception {
		Path stubs = Files.createTempDirectory("stubs");
		// Compiles the stub with the JDK's compiler into a temporary folder; 0 means success.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", stubs.toString(), "stubs/EnLoader.java"));
		// Appending the stub folder lets the launched loader find EnLoader.
		String cp = System.getProperty("java.class.path") + java.io.File.pathSeparator + stubs;
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		for (String how : List.of("exit", "close")) {
			Process p = new ProcessBuilder(java, "-cp", cp, "-Dlvl=2", "-Dcase=3", "-Dpage=4", "-Dchoice=5",
					"-DfromwhereLoader=6", "-Dusr=969999", "NewFrameTest$Child", how).redirectErrorStream(true).start();
			// Reading to end of stream also waits for the loader, which inherits the child's
			// output through inheritIO.
			String out = assertTimeoutPreemptively(Duration.ofSeconds(60), () -> new String(p.getInputStream().readAllBytes()));
			// The child ends through System.exit(0) after starting the loader.
			assertEquals(0, p.waitFor(), out);
			assertTrue(out.contains("EnLoader lvl=2 case=3 page=4 choice=5 fromwhereLoader=6 usr=969999"), out);
		}
	}
	//------------------------------------- the rules -------------------------------------

	/** Returns which of the five sketch boxes are marked wrong. */
	static String wrongBoxes(NewFrame f, int problem, int n1, int n2, int n3, int... boxes) {
		f.theproblem = problem; f.thenum[1] = n1; f.thenum[2] = n2; f.thenum[3] = n3;
		// Boxes beyond those given are 0, meaning empty.
		for (int i = 1; i < 6; i++) { f.numberofLabel[i] = i <= boxes.length ? boxes[i - 1] : 0; }
		f.findifitiswrong();
		String s = "";
		// iswrong[2..6] belong to boxes 1..5, so the string lists box numbers, e.g. "45".
		for (int i = 2; i < 7; i++) { if (f.iswrong[i]) { s += i - 1; } }
		return s;
	}

	@Test
	void findifitiswrongRules() throws Exception {
		NewFrame f = start();
		// problem 1: any order, a value only as often as expected, an empty box never wrong
		assertEquals("", wrongBoxes(f, 1, 3, 3, 5, 5, 3, 3));
		assertEquals("3", wrongBoxes(f, 1, 3, 3, 5, 3, 3, 3));
		assertEquals("", wrongBoxes(f, 1, 3, 3, 5, 0, 5, 0));
		// Values 3, 3, 5 against boxes 3, 3, 5, 1, 2: the first three match, so boxes 4 and 5 are
		// wrong.
		assertEquals("45", wrongBoxes(f, 1, 3, 3, 5, 3, 3, 5, 1, 2));
		// problems 2..5: the addends swapped, box 3 their sum
		assertEquals("", wrongBoxes(f, 2, 15, 4, 6, 6, 4, 10, 15, 10));
		assertEquals("3", wrongBoxes(f, 3, 20, 4, 6, 6, 4, 11, 20, 10));
		assertEquals("", wrongBoxes(f, 4, 7, 4, 6, 6, 4, 10, 10, 7));
		assertEquals("45", wrongBoxes(f, 4, 7, 4, 6, 6, 4, 10, 7, 10));
		// problem 6 exact
		assertEquals("", wrongBoxes(f, 6, 10, 6, 0, 10, 6, 4));
		// For problem 6 the order counts: 6 then 10 marks boxes 1 and 2.
		assertEquals("12", wrongBoxes(f, 6, 10, 6, 0, 6, 10, 4));
		// the second row of 5 and 6 swapped
		assertEquals("", wrongBoxes(f, 5, 5, 7, 0, 7, 5, 12, 12, 5));
		assertEquals("", wrongBoxes(f, 6, 10, 6, 0, 10, 6, 4, 4, 10));
		assertEquals("4", wrongBoxes(f, 5, 5, 7, 0, 5, 7, 12, 12, 12));
	}

	@Test
	void everyDrawEndsWithAResultIn1To20() throws Exception {
		NewFrame f = start();
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
			for (int type = 1; type < 7; type++) {
				// 3000 draws per type, all within the 20 second limit.
				for (int k = 0; k < 3000; k++) {
					f.theproblem = type;
					// The same order of calls that leads to theRezult.
					f.definename(); f.definetoysnum(); f.definenumbers();
					assertEquals(formula(f), f.theRezult);
					assertTrue(f.theRezult >= 1 && f.theRezult <= 20, "type " + type + " gives " + f.theRezult);
				}
			}
		});
	}

	@Test
	void definetheproblemnumSkipsTheLastTwoAndBringsUntriedTypes() throws Exception {
		NewFrame f = start();
		// Types 1 to 5 have ten tries each and type 6 none; types 2 and 5 were the last two and
		// must never come.
		writeHistory(f, "10,10", "10,10", "10,10", "10,10", "10,10", "0,0");
		f.previousproblem1 = 2; f.previousproblem2 = 5;
		int untried = 0;
		for (int k = 0; k < 300; k++) {
			f.definetheproblemnum();
			assertTrue(f.theproblem >= 1 && f.theproblem <= 6 && f.theproblem != 2 && f.theproblem != 5);
			if (f.theproblem == 6) { untried++; }
		}
		// The untried type must come in more than half of the draws.
		assertTrue(untried > 150, "untried type 6 came " + untried + " times of 300");
	}

	@Test
	void readRecordsRules() throws Exception {
		NewFrame f = start();
		List<String> zeros = List.of("0,0", "0,0", "0,0", "0,0", "0,0", "0,0");
		// a missing file, then an empty one: six 0,0 records
		f.tries[1] = 9;
		f.history.readhistoryfile();
		assertEquals(zeros, Files.readAllLines(history(f)));
		assertEquals(0, f.tries[1]);
		writeHistory(f);
		f.tries[1] = 9;
		f.history.readhistoryfile();
		assertEquals(zeros, Files.readAllLines(history(f)));
		assertEquals(0, f.tries[1]);
		// a line without a comma keeps its slot
		writeHistory(f, "3,1", "abc", "5,2");
		f.tries[2] = 7;
		f.history.readhistoryfile();
		assertEquals(3, f.tries[1]);
		assertEquals(7, f.tries[2]);
		assertEquals(5, f.tries[3]);
		assertEquals(2, f.successes[3]);
	}
}
