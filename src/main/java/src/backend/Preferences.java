/*
 * Holds the editor's global settings in static fields and persists them as key=value lines in a
 * file named "JUICE Preferences" through GetFile. Until loadPrefs runs, the fields hold the
 * built-in defaults shown here. setPrefs overwrites all five fields and then rewrites the whole
 * file via writePrefs, using the same keys loadPrefs looks for.
 */
package src.backend;

import java.util.StringTokenizer;

public class Preferences {
    public static String MAPS_PATH = "";
    public static String SCRIPTS_PATH = "";
    public static double MIN_MULT = 1;
    public static double MAX_MULT = 2;
    public static int APPEAR_PERCENT = 100;
    
    public static void loadPrefs() {
        GetFile g = new GetFile("JUICE Preferences");
        String key = "";
        
        while(!g.havehitEOF()) {
            // Splitting on '=' makes the key the first token and the value the second, so a value
            // containing '=' is cut at it; a blank line yields no token and is skipped by the
            // catch below.
            StringTokenizer st = new StringTokenizer(g.getLine(), "=");
            
            //get first value, try the rest
           try {
               key = st.nextToken();
            } catch(Exception e) {
                continue;
            }
            
            // Each block parses only when its key matches, so an exception means that key had no
            // value or an unparsable number; that field alone goes back to its default and the
            // remaining checks are skipped for the line.
            try {
                if(key.equals("MAPS_PATH"))
                    MAPS_PATH = st.nextToken();
            } catch(Exception e) { MAPS_PATH = ""; continue; }
            
            try {
                if(key.equals("SCRIPTS_PATH"))
                    SCRIPTS_PATH = st.nextToken();
            } catch(Exception e) { SCRIPTS_PATH = ""; continue; }
            
            try {
                if(key.equals("MIN"))
                    MIN_MULT = Double.parseDouble(st.nextToken());
            } catch(Exception e) { MIN_MULT = 1; continue; }
            
            try {
                if(key.equals("MAX"))
                    MAX_MULT = Double.parseDouble(st.nextToken());
            } catch(Exception e) { MAX_MULT = 2; continue; }
            
            try {
                if(key.equals("APPEAR_PERCENT"))
                    APPEAR_PERCENT = Integer.parseInt(st.nextToken());
            } catch(Exception e) { APPEAR_PERCENT = 100; }
        }
        
        g.getLine();
        g.close();
    }
    
    public static void setPrefs(String mapsPath, String scriptsPath, double minMult, double maxMult, int appearPercent) {
        MAPS_PATH = mapsPath;
        SCRIPTS_PATH = scriptsPath;
        MIN_MULT = minMult;
        MAX_MULT = maxMult;
        APPEAR_PERCENT = appearPercent;
        
        writePrefs();
    }
    
    private static void writePrefs() {
        GetFile g= new GetFile("JUICE Preferences");
        g.clearFile();
        
        // The keys written are MIN and MAX rather than the field names, matching what loadPrefs
        // compares; doubles print as, e.g., 1.0, which parseDouble reads back.
        g.setLine("MAPS_PATH=" + MAPS_PATH + "\n" +
                  "SCRIPTS_PATH=" + SCRIPTS_PATH + "\n" +
                  "MIN=" + MIN_MULT + "\n" +
                  "MAX=" + MAX_MULT + "\n" + 
                  "APPEAR_PERCENT=" + APPEAR_PERCENT);
        
        g.close();
    }
}
