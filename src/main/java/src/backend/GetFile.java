/*
 * Wraps one text file for reading lines or characters and for overwriting the whole file. The
 * constructor opens a reader if the file exists; otherwise it creates the file empty and keeps a
 * writer. Read methods fail quietly, returning null, an empty list or true for end of file. Every
 * write reopens the file from scratch, so each setLine replaces the file's whole content.
 */
package src.backend;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class GetFile {

    private BufferedReader Ext_File;
    private BufferedWriter Ext_FileW;

    String fileName;

    public GetFile(String ext_file) {
        fileName = ext_file;
        try {
            try {
                Ext_File = new BufferedReader(new InputStreamReader(new FileInputStream(ext_file)));
            } catch(FileNotFoundException ex) {
                Ext_FileW = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(ext_file)));
            }
        } catch(Exception e) {
            System.out.println(e);
        }
    }

    public String getLine() {
        try {
            return Ext_File.readLine();
        } catch(Exception e) {
            return null;
        }
    }

    public String getNumChars(int num) {
        String comment = "";
        try {
            for(int i = 0; i < num; i++) {
                int next = Ext_File.read();
                // read returns -1 at end of file, so fewer than num characters can come back
                // without error.
                if(next == -1) {
                    return comment;
                }

                comment += (char) next;
            }
            return comment;
        } catch(Exception e) {
            return null;
        }
    }

    public ArrayList getAllLinesOfFile() {
        String nextLine = "";
        ArrayList linesOfFile = new ArrayList();
        try {
            // getLine turns any read error into null, so an error ends the list just as end of
            // file does.
            while((nextLine = getLine()) != null) {
                linesOfFile.add(nextLine);
            }
        } catch(Exception e) {
            System.out.println(e);
        }

        return linesOfFile;
    }

    public void setLine(String line) {
        try {
            if(Ext_FileW != null) Ext_FileW.close();
            // Opening a FileOutputStream truncates the file, and the text may stay in the buffer
            // until close or the next write call closes this writer.
            Ext_FileW = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName)));
            Ext_FileW.write(line);
        } catch(Exception e) {
            // do nothing
        }
    }

    public void clearFile() {
        try {
            if(Ext_FileW != null) Ext_FileW.close();
            Ext_FileW = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName)));
            Ext_FileW.write("");
        } catch(Exception e) {
            // do nothing
        }
    }

    public boolean havehitEOF() {
        try {
            // A reader that is not ready, or absent, counts as end of file.
            return !Ext_File.ready();
        } catch(Exception e) {
            return true;
        }
    }

    public void close() {
        try {
            if(Ext_File != null) {
                Ext_File.close();
            }
            if(Ext_FileW != null) {
                Ext_FileW.close();
            }
        } catch(Exception e) {
            // do nothing here
        }
    }
}
