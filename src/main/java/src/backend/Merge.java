/*
 * Resolves a directory from the given path, falling back to the parent when the path is not a
 * directory, stores the output name, then calls loadFiles, which throws an Error on every call.
 */
package src.backend;

import java.io.File;
import java.util.ArrayList;

public class Merge {

    private File        directory;
    private String      output;
    private String[]    files;
    private ArrayList   maps                 = new ArrayList(0);
    private String      hardcode             = "Merge.sceA";

    public Merge(String dir, String result) {
        try {
            directory = new File(dir);
            output = result;
            // For "a/b.txt" the directory becomes "a"; a bare name has a null parent, so new File
            // throws NullPointerException, which the catch handles.
            if(!directory.isDirectory()) {
                directory = new File(directory.getParent());
                loadFiles();
            } 
            else {
                loadFiles();
            }
	} 
        catch (Exception e) { 
            e.printStackTrace();
        }
    }

    public void loadFiles() {
        throw new Error("\u30b3\u30f3\u30d1\u30a4\u30eb\u554f\u984c\u304c\u672a\u89e3\u6c7a\u3067\u3059\u3002\n\tScriptFilter \u3092\u578b\u306b\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\u3002\n\tScriptFilter \u3092\u578b\u306b\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\u3002\n");
    }
}
