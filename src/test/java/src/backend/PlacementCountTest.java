package src.backend;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Only objects in the level count in its placement entries: items at their subtype, monsters at 36 + subtype + 1. */
public class PlacementCountTest {
    @Test
    public void onlyObjectsInTheChunkAreCounted() throws Exception {
        Level l = new MapData(TestMaps.copy("merged.sceA")).getLevel(0);
        ObjsChunk objs = l.getObjsChunk();
        PlacChunk plac = l.getPlacChunk();
        plac.getEntry(37).setInitial((short) 5); // monster subtype 0, the type a new entry starts with

        objs.addEntry(); // a new scenery object
        ObjsEntry loose = new ObjsEntry(objs);
        loose.setType((short) 2);
        loose.setSubtype((short) 1); // not in the level yet
        assertEquals(5, plac.getEntry(37).getInitial());
        assertEquals(2, plac.getEntry(1).getInitial());

        objs.addEntry(loose);
        assertEquals(3, plac.getEntry(1).getInitial());
        loose.setType((short) 0); // item 1 becomes monster 1
        assertEquals(2, plac.getEntry(1).getInitial());
        assertEquals(1, plac.getEntry(38).getInitial());
        objs.removeEntry(loose);
        assertEquals(0, plac.getEntry(38).getInitial());
    }
}
