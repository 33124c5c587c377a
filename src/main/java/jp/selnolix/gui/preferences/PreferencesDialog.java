/*
 * An empty dialog that only holds default width and height constants, both 300.
 */
package jp.selnolix.gui.preferences;

import javax.swing.JDialog;

public class PreferencesDialog extends JDialog{

private static final long serialVersionUID = 1L;
private static int DEFAULT_WIDTH = 300;

private static int DEFAULT_HEIGHT = 300;



}
