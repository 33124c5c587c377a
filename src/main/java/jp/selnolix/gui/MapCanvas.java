/*
 * Draws a loaded level as a 2D map in a Swing panel and lets the user pan and zoom it.
 * paintComponent draws the world outline, then polygons, lines, endpoints and objects from the
 * level's chunks, then the camera marker and a text readout. Every world coordinate goes through
 * getViewPointFromWorldPoint, which applies the Scroller's offset and zoom. Ctrl-drag changes the
 * offset and the mouse wheel changes the zoom, and each is followed by a repaint. Until setLevel
 * is called, only the outline and the readout are drawn; setLevel also places the camera at the
 * player object.
 */
package jp.selnolix.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.MouseInputListener;

import jp.selnolix.data.EpntEntry;
import jp.selnolix.data.StaticData;
import jp.selnolix.exception.NoPlayerException;

import src.backend.Level;
import src.backend.LinsEntry;
import src.backend.ObjsEntry;
import src.backend.PolyEntry;

public class MapCanvas extends JPanel implements MouseInputListener, KeyListener, MouseWheelListener{

    private static final long serialVersionUID = 1L;
    private Scroller scroller;
    /**
     * Vertical pixel positions for the readout: the level name sits at MENUBAR_HEIGHT, and each
     * later line is FONT_HEIGHT lower.
     */
    private static int MENUBAR_HEIGHT = 20;
    private static int FONT_HEIGHT = 12;
    private Level levelForDraw = null;
    /**
     * Last pointer position in a drag; mousePressed sets it, and mouseDragged moves it along so
     * each event pans by the newest step only.
     */
    private Point dragStartPoint;
    /**
     * Set by a Ctrl press and cleared when any key is released; panning happens only while it is
     * true.
     */
    private boolean isCtrlPressed = false;
    /**
     * Icon images keyed by their zero-based line in the icon list file, with blank lines not
     * counted; drawObjects picks icons by these keys.
     */
    Map mapIconList;
    private JFrame parent;

    private static String MAP_ICON_IMAGE_LIST_FILE_PATH = "resources/MapIconImageList.txt";
    private static String MAP_ICONS_DIR_PATH = "resources/Map Icons/";
    private static String MAP_ICONS_HIGHLIGHTED_DIR_PATH = MAP_ICONS_DIR_PATH + "Highlighted/";
    private static String MAP_ICONS_CAMERA_POSITION_IMAGE_FILE_NAME = "center X.png";

    private Image mapIconCameraPositionImage;
    /**
     * Camera x, y and z in world units, taken from the player with the same ×1024 scale used for
     * object positions.
     */
    int[] cameraPosition = new int[3];
    double cameraDirectionRadian = 0.0D;


    public MapCanvas(JFrame frame)
    {
    	mapIconList = new HashMap();

        setDoubleBuffered(true);
        setBackground(Color.white);
        scroller = new Scroller();

        dragStartPoint = new Point();
        parent = frame;

        // Each non-blank line of the list file names an image in the icons directory. On a read
        // error, the icons loaded so far stay and the camera image is left unset.
        try
        {
            BufferedReader br = new BufferedReader(new FileReader(MapCanvas.MAP_ICON_IMAGE_LIST_FILE_PATH));
            String line = "";
            int type = 0;
            while((line = br.readLine()) != null)
            {
                if(line.equals(""))
                    continue;
                String path = MapCanvas.MAP_ICONS_DIR_PATH + line;
                StaticData.logln(path);
                // Toolkit.getImage does not throw for a missing file; the image is loaded when it
                // is first drawn.
                Image img = Toolkit.getDefaultToolkit().getImage(path);
                mapIconList.put(Integer.valueOf(type), img);
                type++;
            }
            br.close();
            String path = MapCanvas.MAP_ICONS_DIR_PATH + MapCanvas.MAP_ICONS_CAMERA_POSITION_IMAGE_FILE_NAME;
            mapIconCameraPositionImage = Toolkit.getDefaultToolkit().getImage(path);
        }
        catch(FileNotFoundException e)
        {
            System.err.println("cannot find map icon image list");
            e.printStackTrace();
        }
        catch(IOException e)
        {
            System.err.println("cannot load map icon image list");
            e.printStackTrace();
        }
        addKeyListener(this);
        addMouseListener(this);
        addMouseMotionListener(this);
        addMouseWheelListener(this);
        setEnabled(true);
        // The panel must be focusable to receive the key events that track the Ctrl key.
        setFocusable(true);
    }

    protected void paintComponent(Graphics g)
    {
        // Fills the panel with the white background before anything is drawn over it.
        super.paintComponent(g);
        drawMainFrame(g);
        // Layers are drawn in this order, so polygons lie under lines, endpoints and objects.
        if(levelForDraw != null)
        {
            drawPolygons(g);
            drawLines(g);
            drawEndpoints(g);
            drawObjects(g);
            // The camera is marked by a blue triangle and the center image at its x and y. The
            // triangle angle is the negated heading plus π/2, so a heading of 0 points straight
            // down on screen.
            Point p = getViewPointFromWorldPoint((short)cameraPosition[0], (short)cameraPosition[1]);
            drawTriangle(-cameraDirectionRadian + Math.PI / 2, p.x, p.y, Color.blue, g);
            g.drawImage(mapIconCameraPositionImage, p.x, p.y, this);

            g.setColor(Color.black);
            g.drawString(levelForDraw.getLevelSelectName(), 0, MapCanvas.MENUBAR_HEIGHT);
        }
        // The readout is drawn even with no level, showing the offset, zoom and camera values.
        Point offset = scroller.getOffset();
        g.drawString("Offset:" + offset.x + "," + offset.y, 0, MapCanvas.MENUBAR_HEIGHT + MapCanvas.FONT_HEIGHT);
        g.drawString("Zoom:" + scroller.getZoom(), 0, MapCanvas.MENUBAR_HEIGHT + MapCanvas.FONT_HEIGHT * 2);
        g.drawString("Camera:"
                + cameraPosition[0] + ","
                + cameraPosition[1] + ","
                + cameraPosition[2], 0, MapCanvas.MENUBAR_HEIGHT + MapCanvas.FONT_HEIGHT * 3);
    }

    /**
     * Marks each endpoint with a 2×2 blue square at its view point and skips points outside
     * getBounds().
     */
    private void drawEndpoints(Graphics g)
    {
        for(int i = 0; i < levelForDraw.getEpntChunk().getNumEntries(); i++)
        {
            EpntEntry endpoint = levelForDraw.getEpntChunk().getEntry(i);
            short vertex[] = endpoint.getVertex();
            Point point = getViewPointFromWorldPoint(vertex[0], vertex[1]);
            if(getBounds().contains(point))
            {
                g.setColor(Color.blue);
                g.fillRect(point.x - 1, point.y - 1, 2, 2);
            }
        }
    }

    /**
     * Fills a polygon in gray when at least one of its endpoints lands inside getBounds(). The
     * do-while loops with break act as plain counted loops over the polygons and their
     * vertex_count endpoints.
     */
    private void drawPolygons(Graphics g)
    {
        int i = 0;
        do
        {
            if(i >= levelForDraw.getPolyChunk().getNumEntries())
                break;
            PolyEntry poly = levelForDraw.getPolyChunk().getEntry(i);
            short endpoints[] = poly.getEndpoint_indexes();
            int vertexCount = poly.getVertex_count();
            int x[] = new int[vertexCount];
            int y[] = new int[vertexCount];
            boolean isInRegion = false;
            int endpointEntryIndex = 0;
            do
            {
                if(endpointEntryIndex >= vertexCount)
                    break;
                // Endpoint indexes from the polygon pick entries in the endpoint chunk; an index
                // past the end gets the last entry from getEntry.
                EpntEntry endpoint = levelForDraw.getEpntChunk().getEntry(endpoints[endpointEntryIndex]);
                short vertex[] = endpoint.getVertex();
                Point vp = getViewPointFromWorldPoint(vertex[0], vertex[1]);
                if(getBounds().contains(vp))
                    isInRegion = true;
                x[endpointEntryIndex] = vp.x;
                y[endpointEntryIndex] = vp.y;
                endpointEntryIndex++;
            } while(true);
            if(isInRegion)
            {
                g.setColor(Color.gray);
                // All vertices are passed, including off-screen ones, so the polygon keeps its
                // full shape.
                g.fillPolygon(x, y, x.length);
            }
            i++;
        } while(true);
    }

    private void drawObjects(Graphics g)
    {
        for(int i = 0; i < levelForDraw.getObjsChunk().getNumEntries(); i++)
        {
            ObjsEntry obj = levelForDraw.getObjsChunk().getEntry(i);
            // Object x and y are multiplied by 1024 to reach world units and cast to short for
            // getViewPointFromWorldPoint; for example, 2.5 gives 2560.
            short worldX = (short)(obj.getX() * 1024D);
            short worldY = (short)(obj.getY() * 1024D);
            int subtype = obj.getSubtype();
            int type = obj.getType();
            Point v = getViewPointFromWorldPoint(worldX, worldY);
            // Types 0 and 3 get a direction triangle, red or yellow. Type 2 uses its subtype as
            // the icon key, types 1, 4 and 5 use the fixed keys 38, 37 and 39, and any other type
            // draws nothing.
            if(getBounds().contains(v))
                switch(type)
                {
                    case 0:
                    case 3:
                        int facing = obj.getFacing();
                        // getFacing gives degrees, so 90 gives π/2.
                        double rad = (facing / 360D) * 2D * Math.PI;
                        Color col = Color.red;
                        if(type == 3)
                        {
                            col = Color.yellow;
                        }
                        drawTriangle(rad, v.x, v.y, col, g);
                        break;

                    case 1:
                        g.drawImage((Image)mapIconList.get(Integer.valueOf(38)), v.x, v.y, this);
                        break;

                    case 2:
                        g.drawImage((Image)mapIconList.get(Integer.valueOf(subtype)), v.x, v.y, this);
                        break;

                    case 4:
                        g.drawImage((Image)mapIconList.get(Integer.valueOf(37)), v.x, v.y, this);
                        break;

                    case 5:
                        g.drawImage((Image)mapIconList.get(Integer.valueOf(39)), v.x, v.y, this);
                        break;
                }
        }
    }

    /**
     * Fills a triangle whose tip lies 10 px from (pointX, pointY) at angle rad and whose back
     * corners lie 5 px away at rad ±120°. With rad 0 the corners are (10,0), (-2,-4) and (-2,4)
     * before the shift, because the int casts truncate -2.5 and ±4.33. Screen y grows downward, so
     * larger angles turn clockwise on screen.
     */
    private void drawTriangle(double rad, int pointX, int pointY, Color col, Graphics g)
    {
        int LENGTH = 10;
        int WING_LENGTH = 5;
        double WING_RAD = Math.PI*(2D / 3D);
        int nums = 3;
        int x[] = new int[nums];
        int y[] = new int[nums];
        x[0] = (int)(Math.cos(rad) * LENGTH);
        y[0] = (int)(Math.sin(rad) * LENGTH);
        int count = 1;
        for(int w = -1; w < 2; w += 2)
        {
            x[count] = (int)(Math.cos(rad + w * WING_RAD) * WING_LENGTH);
            y[count] = (int)(Math.sin(rad + w * WING_RAD) * WING_LENGTH);
            count++;
        }

        for(int j = 0; j < x.length; j++)
        {
            x[j] += pointX;
            y[j] += pointY;
        }

        g.setColor(col);
        g.fillPolygon(x, y, nums);
    }

    /**
     * Draws each line in black between its two endpoints when either end is inside getBounds().
     */
    private void drawLines(Graphics g)
    {
        for(int i = 0; i < levelForDraw.getLinsChunk().getNumEntries(); i++)
        {
            LinsEntry line = levelForDraw.getLinsChunk().getEntry(i);
            short endpoints[] = line.getEndpoints();
            EpntEntry startPoint = levelForDraw.getEpntChunk().getEntry(endpoints[0]);
            short vertex[] = startPoint.getVertex();
            Point start = getViewPointFromWorldPoint(vertex[0], vertex[1]);
            EpntEntry endPoint = levelForDraw.getEpntChunk().getEntry(endpoints[1]);
            vertex = endPoint.getVertex();
            Point end = getViewPointFromWorldPoint(vertex[0], vertex[1]);
            if(getBounds().contains(start) || getBounds().contains(end))
            {
                g.setColor(Color.black);
                g.drawLine(start.x, start.y, end.x, end.y);
            }
        }
    }

    /**
     * Adds 32768, the absolute value of Short.MIN_VALUE, so world coordinates -32768..32767 map to
     * 0..65535, then scales by zoom and subtracts the pixel offset. At zoom 0.01 with offset x
     * 100, world x 0 gives 327.68-100 = 227.68, truncated to 227.
     */
    public Point getViewPointFromWorldPoint(short worldPointX, short worldPointY)
    {
        Point offset = scroller.getOffset();
        double zoom = scroller.getZoom();
        Point point = new Point();
        point.x = (int)((Math.abs(Short.MIN_VALUE) + worldPointX) * zoom - offset.x);
        point.y = (int)((Math.abs(Short.MIN_VALUE) + worldPointY) * zoom - offset.y);
        return point;
    }

    /**
     * Outlines the whole world range: world -32768 lands at pixel -offset, and 65535*zoom is the
     * span's width, for example 655 px at zoom 0.01.
     */
    private void drawMainFrame(Graphics g)
    {
        Point offset = scroller.getOffset();
        double zoom = scroller.getZoom();
        int left = -offset.x;
        int top = -offset.y;
        int width = (int)(65535D * zoom);
        int height = width;
        g.drawRect(left, top, width, height);
    }

    /**
     * Stores the level and moves the camera to the player from StaticData.getPlayer, scaling
     * position by 1024 and converting facing from degrees to radians as drawObjects does, then
     * repaints.
     */
    public void setLevel(Level lvl)
    {
        levelForDraw = lvl;
        try
        {
            ObjsEntry player = StaticData.getPlayer(levelForDraw);
            cameraPosition[0] = (int)(player.getX() * 1024D);
            cameraPosition[1] = (int)(player.getY() * 1024D);
            cameraPosition[2] = (int)(player.getZ() * 1024D);
            int facing = player.getFacing();
            cameraDirectionRadian = (facing / 360D) * 2D * Math.PI;
        }
        catch(NoPlayerException expt)
        {
            // without a player the camera starts where a new canvas has it
            cameraPosition = new int[3];
            cameraDirectionRadian = 0.0D;
        }
        repaint();
    }

    /**
     * Only drops the level and requests no repaint, so the old map stays until the next paint.
     */
    public void clearLevel()
    {
        levelForDraw = null;
    }

    public void mouseClicked(MouseEvent event)
    {
    }

    public void mouseEntered(MouseEvent event)
    {
    }

    public void mouseExited(MouseEvent event)
    {
    }

    /**
     * Records where a possible Ctrl-drag begins; it is set on every press, with or without Ctrl.
     */
    public void mousePressed(MouseEvent event)
    {
        dragStartPoint = event.getPoint();
    }

    public void mouseReleased(MouseEvent event)
    {
    }

    public void mouseDragged(MouseEvent event)
    {
        // Subtracts the pointer's movement from the offset so the map follows the pointer:
        // dragging 10 px right lowers offset.x by 10 and draws every point 10 px further right.
        if(isCtrlPressed)
        {
            Point newPoint = event.getPoint();
            // getOffset returns a copy, so the changed offset must be stored back with setOffset.
            Point offset = scroller.getOffset();
            offset.x -= newPoint.x - dragStartPoint.x;
            offset.y -= newPoint.y - dragStartPoint.y;
            scroller.setOffset(offset);
            dragStartPoint = newPoint;
            repaint();
        }
    }

    public void mouseMoved(MouseEvent event)
    {
    }

    public void keyPressed(KeyEvent event)
    {
        if(event.getKeyCode() == KeyEvent.VK_CONTROL)
            isCtrlPressed = true;
    }

    /**
     * Releasing any key, not only Ctrl, clears the flag.
     */
    public void keyReleased(KeyEvent event)
    {
        isCtrlPressed = false;
    }

    public void keyTyped(KeyEvent event)
    {
    }

    /**
     * Each wheel notch changes zoom by ZOOM_STEP, so one notch from 0.01 gives 0.011 or 0.009; the
     * width and height let Scroller keep the view centre in place.
     */
    public void mouseWheelMoved(MouseWheelEvent event)
    {
        int rotation = event.getWheelRotation();
        double zoom = scroller.getZoom();
        double newZoom = zoom + rotation * Scroller.ZOOM_STEP;
        scroller.setZoom(newZoom, getWidth(), getHeight());
        repaint();
    }

    /**
     * Returns the stored array itself, not a copy; setCameraPosition likewise keeps the caller's
     * array and then repaints.
     */
    public int[] getCameraPosition()
    {
        return cameraPosition;
    }

    public void setCameraPosition(int cameraPosition[])
    {
        this.cameraPosition = cameraPosition;
        repaint();
    }

    public double getCameraDirectionRadian()
    {
        return cameraDirectionRadian;
    }

    /**
     * Unlike setCameraPosition, this does not repaint.
     */
    public void setCameraDirectionRadian(double cameraDirectionRadian)
    {
        this.cameraDirectionRadian = cameraDirectionRadian;
    }
}
