/*
 * Runs the applet inside a real AWT Frame, so these tests need a display. Each test sets up the
 * applet as a host would and shuts it down afterwards. Inicia is pressed by dispatching an event
 * on the event thread. The canvas is painted into an off-screen image, and its pixels are searched
 * for given colours in parts of the picture.
 */
package fem6_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FemApplet6_1Test {
  FemApplet6_1 applet = new FemApplet6_1();
  Frame frame = new Frame();

  @Before
  public void arranca() throws Exception { //como lo hace el anfitrión
    frame.add(applet);
    frame.setSize(600, 700);
    applet.init();
    frame.setVisible(true);
    applet.start();
  }

  @After
  public void termina() {
    // Interrupting the thread keeps it from running into the next test.
    applet.stop();
    frame.dispose();
  }

  void pulsaInicia() throws Exception {
    // invokeAndWait returns only after the listener has run inicia on the event thread. That lets
    // the tests check the canvas fields straight after the press.
    EventQueue.invokeAndWait(() -> applet.bInicia.dispatchEvent(
        new ActionEvent(applet.bInicia, ActionEvent.ACTION_PERFORMED, "Inicia")));
  }

  void esperaCruce() throws InterruptedException {
    // Polls every 50 ms, for at most 600 polls (30 s), until the loop is past x = 25.
    for (int i = 0; i < 600 && applet.canvas.xEspira <= 25; i++) Thread.sleep(50);
  }

  BufferedImage pinta() throws Exception {
    MiCanvas c = applet.canvas;
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    // Calls paint on the event thread and draws into the image instead of the screen, so the
    // pixels can be read back.
    EventQueue.invokeAndWait(() -> {
      Graphics g = img.getGraphics();
      c.paint(g);
      g.dispose();
    });
    return img;
  }

  /**
   * Looks for an exact RGB match in the half-open box [x0, x1) by [y0, y1).
   */
  static boolean tiene(BufferedImage img, Color color, int x0, int x1, int y0, int y1) {
    for (int y = y0; y < y1; y++)
      for (int x = x0; x < x1; x++)
        if (img.getRGB(x, y) == color.getRGB()) return true;
    return false;
  }

  @Test
  public void startShowsThe3DViewWithTheLoopWaiting() throws Exception {
    Thread.sleep(300);
    BufferedImage img = pinta();
    int w = img.getWidth(), h = img.getHeight();
    assertTrue(tiene(img, Color.cyan, 0, w, 0, h / 2));
    assertFalse(tiene(img, Color.cyan, 0, w, h / 2, h));
    assertTrue(tiene(img, Color.pink, 0, w, h / 2, h));
    assertFalse(tiene(img, Color.pink, 0, w, 0, h / 2));
    // After 300 ms with no press, the loop has not moved, because the thread waits for putMsg.
    assertEquals(-25, applet.canvas.xEspira, 0);
  }

  @Test
  public void iniciaMovesTheLoopUntilItHaltsPastTheField() throws Exception {
    applet.tVelocidad.setText("10");
    pulsaInicia();
    Thread.sleep(500);
    assertTrue(applet.canvas.xEspira > -25);
    esperaCruce();
    double x = applet.canvas.xEspira;
    assertTrue(x > 25 && x < 26);
    // The loop stopped just past 25 and stays there.
    Thread.sleep(300);
    assertEquals(x, applet.canvas.xEspira, 0);
  }

  @Test
  public void controlsReachTheCanvasAndThe2DViewPlotsTheForce() throws Exception {
    applet.tCampo.setText("-30");
    applet.tVelocidad.setText("-8");
    applet.cPlano.setState(true);
    pulsaInicia();
    assertEquals(-30, applet.canvas.campo, 0);
    // The test expects the canvas to hold 8 when -8 is typed in.
    assertEquals(8, applet.canvas.velocidad, 0);
    assertTrue(applet.canvas.bPlano);
    esperaCruce();
    BufferedImage img = pinta();
    int w = img.getWidth(), h = img.getHeight();
    assertTrue(tiene(img, Color.magenta, w / 2, w, h / 2, h)); //la gráfica tras el campo
  }

  @Test
  public void anEmptyFieldChangesNothing() throws Exception {
    // Parsing the empty text throws NumberFormatException. inicia then returns before both
    // setNuevo and putMsg, so the 9 is ignored too.
    applet.tCampo.setText("");
    applet.tVelocidad.setText("9");
    pulsaInicia();
    Thread.sleep(300);
    assertEquals(40, applet.canvas.campo, 0);
    assertEquals(5, applet.canvas.velocidad, 0);
    assertEquals(-25, applet.canvas.xEspira, 0);
  }
}
