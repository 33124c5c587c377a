package jp.selnolix.data;

import jp.selnolix.exception.NoPlayerException;

import src.backend.Level;
import src.backend.ObjsChunk;
import src.backend.ObjsEntry;

/**
 * Shared helpers of the map viewer.
 */
public class StaticData {

	private static final int PLAYER_TYPE = 3;

	public static void logln(String line) {
		System.out.println(line);
	}

	/**
	 * The first object of the player type; a level without one throws NoPlayerException.
	 */
	public static ObjsEntry getPlayer(Level level) throws NoPlayerException {
		ObjsChunk objs = level.getObjsChunk();
		for (int i = 0; i < objs.getNumEntries(); i++) {
			if (objs.getEntry(i).getType() == PLAYER_TYPE)
				return objs.getEntry(i);
		}
		throw new NoPlayerException();
	}
}
