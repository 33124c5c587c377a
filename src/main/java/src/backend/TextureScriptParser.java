package src.backend;

import java.util.StringTokenizer;

import src.gui.Model;

/* Script syntax:
 * -Empty lines are ignored.
 * -Lines beginning with "#" are ignored.
 * 
 * -"A,B" means "Collection A, Shape B"
 * 
 * -Texture reference (with optional transfer mode and control panel specifications):
 *
 *  A,B[,TRANSFER[,PANEL]]-A',B'[,TRANSFER[,PANEL]]
 *
 * The reverse of every parsed line is written to the output file.
 */

public class TextureScriptParser {
	
	/**
	 * Parses the given script and applies it to the model.
	 * @param levelIndex	The index of the level affected by the texture script.
	 * @param md			The model affected by this change.
	 * @param infile		The path and name of the input file (script).
	 * @param outfile		The path and name of the output file.
	 */
	public TextureScriptParser(int levelIndex,Model md,String infile,String outfile) {

		// All the work happens in the constructor. Creating the object runs the whole script
		// against the model and writes the reverse file.
		parse(levelIndex, md, infile, outfile);
	}
	
	/**
	 * Does all the parsing, which is very simply logic.
	 * @param levelIndex	The index of the level affected by the texture script.
	 * @param md			The model affected by this change.
	 * @param infile		The path and name of the input file (script).
	 * @param outfile		The path and name of the output file (to save the old textures under).
	 */
	private void parse(int levelIndex, Model md, String infile, String outfile){

		GetFile file=new GetFile(infile);
		GetFile ofile=new GetFile(outfile);
		ofile=new GetFile(outfile);
		
		String currentToken="";
		String partLine="";
		int line=0;
		
		int trans1;			// First transfer mode
		int trans2;			// Second transfer mode
		int cp1;			// First control panel specification
		int cp2;			// Second control panel specification
		String writeLine="";
		
		while (!file.havehitEOF()) {
			line++;
			// Resetting variables
			trans1=-1;
			trans2=-1;
			cp1=-1;
			cp2=-1;
			StringTokenizer st1,st2;
			
			// An empty line has no token, so nextToken throws and the line is skipped here without
			// a syntax error. The counter has already advanced, so reported line numbers still
			// match the file.
			try {
				// First, this line is divided into 2 half lines.
				st1=new StringTokenizer(file.getLine(),"-");
				partLine=st1.nextToken();
				// Comments and empty lines are get ignored.
				if (partLine.substring(0,1).equals("#"))
					continue;
				
				// Now, the first part of this line is taken to be parsed:
				st2=new StringTokenizer(partLine,",");
			} catch (Exception e) {
				continue;
			}

			// Since "-" splits the two halves, no field can be negative. The second half must
			// carry at least as many fields as the first, and any extra ones are ignored. For
			// example, "3,5,0-7,2,1" adds "7,2,1-3,5,0" to the output.
			try {
				// Collection and shape of the first part are mandatory.
				int col1=Integer.parseInt(st2.nextToken());
				int bit1=Integer.parseInt(st2.nextToken());
				int col2,bit2;
				
				// Checking if there is a transfer mode:
				if (st2.hasMoreTokens()) {
					trans1=Integer.parseInt(st2.nextToken());
					// Checking if there is a control panel specification:
					if (st2.hasMoreTokens()) {
						cp1=Integer.parseInt(st2.nextToken());
						// Now, the second part of this line is taken to be parsed:
						st2=new StringTokenizer(st1.nextToken(),",");
						col2=Integer.parseInt(st2.nextToken());
						bit2=Integer.parseInt(st2.nextToken());
						trans2=Integer.parseInt(st2.nextToken());
						cp2=Integer.parseInt(st2.nextToken());
						// All parts are parsed. Can add this line to a string for writing it to the file later.
						writeLine=writeLine+col2+","+bit2+","+trans2+","+cp2+"-"+col1+","+bit1+","+trans1+","+cp1+"\n";
					} else {
						// Now, the second part of this line is taken to be parsed:
						st2=new StringTokenizer(st1.nextToken(),",");
						col2=Integer.parseInt(st2.nextToken());
						bit2=Integer.parseInt(st2.nextToken());
						trans2=Integer.parseInt(st2.nextToken());
						// All parts are parsed. Can add this line to a string for writing it to the file later.
						writeLine=writeLine+col2+","+bit2+","+trans2+"-"+col1+","+bit1+","+trans1+"\n";
					}
				} else {			// trans1 is not found.
					// Now, the second part of this line is taken to be parsed:
					st2=new StringTokenizer(st1.nextToken(),",");
					col2=Integer.parseInt(st2.nextToken());
					bit2=Integer.parseInt(st2.nextToken());
					// All parts are parsed. Can add this line to a string for writing it to the file later.
					writeLine=writeLine+col2+","+bit2+"-"+col1+","+bit1+"\n";
				}
				
				// The model's action to this parsing:
				if (trans1==-1) {
					// No transfer modes
					md.convertTextures(levelIndex, col1, bit1, col2, bit2);
				} else if (cp1==-1) {
					// No control panel specification follows
					md.convertTextures(levelIndex, col1, bit1, trans1, col2, bit2, trans2);
				} else {
					// All data (including control panel specifications)
					md.convertTextures(levelIndex, col1, bit1, trans1, cp1, col2, bit2, trans2, cp2);
				}
			} catch (Exception e) {
				// Malformed lines are reported and skipped.
				System.out.println("Syntax error in script: Line "+line);
			}
		}
		
		// Write the entire string into the file to be saved, and close both files.
		ofile.setLine(writeLine);
		file.close();
		ofile.close();
	}
}
