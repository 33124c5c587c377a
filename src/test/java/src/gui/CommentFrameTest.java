/*
 * Uses the GUI to write comments into both levels of the merged test map: Arrival has no JUCE
 * chunk yet, while Duel already holds one. The test then saves, reopens the file and checks both
 * comments. It also checks that Duel's name and object count survive, showing that adding a chunk
 * did not disturb the data around it.
 */
package src.gui;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import src.backend.MapData;
import src.backend.TestMaps;

public class CommentFrameTest {
	@After
	public void close() {
		// Closes every window OpenMap opened, so later tests start clean.
		OpenMap.closeAll();
	}

	@Test
	public void storesCommentsInNewAndOldJuceChunks() throws Exception {
		String path = TestMaps.copy("merged.sceA");
		FlagsFrame frame = OpenMap.open(path);
		// Arrival has no JUCE chunk.
		frame.mnuComment.doClick();
		CommentFrame comment = OpenMap.window(CommentFrame.class);
		assertEquals("", comment.txtComment.getText());
		comment.txtComment.setText("a new comment");
		comment.btnOK.doClick();
		frame.levelSelector.setSelectedIndex(1);
		frame.mnuComment.doClick();
		comment = OpenMap.window(CommentFrame.class);
		assertEquals("an old comment", comment.txtComment.getText());
		comment.txtComment.setText("changed");
		comment.btnOK.doClick();

		OpenMap.model(frame).writeData();
		MapData reopened = new MapData(path);
		assertEquals("a new comment", reopened.getLevel(0).getJuceChunk().getComment());
		assertEquals("changed", reopened.getLevel(1).getJuceChunk().getComment());
		assertEquals("Duel", reopened.getLevel(1).getLevelSelectName());
		assertEquals(7, reopened.getLevel(1).getObjsChunk().getNumEntries());
	}
}
