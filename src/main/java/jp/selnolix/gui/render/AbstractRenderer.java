package jp.selnolix.gui.render;

import java.awt.Graphics;

import javax.swing.JComponent;

import src.backend.Level;

/**
 * Draws a level onto a component through the transformer's camera and view port.
 */
public abstract class AbstractRenderer {

	protected Transformer transformer;
	protected Level levelForDraw;

	public AbstractRenderer(Transformer transformer, Level level) {
		this.transformer = transformer;
		this.levelForDraw = level;
	}

	public abstract void draw(JComponent canvas, Graphics g);
}
