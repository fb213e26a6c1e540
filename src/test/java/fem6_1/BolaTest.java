/*
 * Tests Bola's wrap-round and its four-sided path directly, and checks that the balls an applet
 * builds stay on the loop and run backwards as it enters the field. Tramos and velocidad are
 * static and shared by all tests, so each test that depends on them sets them itself.
 */
package fem6_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BolaTest {
  static final double LADO = 10, ALTO = 8.66, TOL = 1e-6;

  static void assertEnLaEspira(Bola b) { //sobre uno de los cuatro lados del paralelogramo dibujado
    // Undoes the slant by subtracting y times SENO/COSENO. For s = 24 with tramos {10, 20, 30,
    // 40}, x = 11 and y = 8.66, so u = 11 - 5 = 6.
    double u = b.x - b.y * 0.5 / 0.866; //coordenada a lo largo del lado cercano
    assertTrue(u > -TOL && u < LADO + TOL && b.y > -TOL && b.y < ALTO + TOL);
    assertTrue(Math.abs(b.y) < TOL || Math.abs(b.y - ALTO) < TOL
        || Math.abs(u) < TOL || Math.abs(u - LADO) < TOL);
  }

  @Test
  public void chargesRunBackRoundTheLoopWhileItEntersTheField() {
    FemApplet6_1 applet = new FemApplet6_1();
    applet.init();
    MiCanvas canvas = applet.canvas;
    double[] antes = new double[canvas.vector.size()];
    // Takes each ball's s before the loop moves, to measure how far back it went.
    for (int i = 0; i < antes.length; i++) antes[i] = ((Bola) canvas.vector.elementAt(i)).s;
    while (canvas.xEspira < -12) canvas.mover(); //dentro de la zona de entrada (-15, -5)
    assertEquals(15, antes.length);
    for (int i = 0; i < antes.length; i++) {
      Bola b = (Bola) canvas.vector.elementAt(i);
      b.posicionXY();
      assertEnLaEspira(b);
      // Adding 40 keeps the difference positive before %, since Java's % keeps the sign of the
      // left side. For example, 1 then 29 gives (1 - 29 + 40) % 40 = 12.
      double atras = (antes[i] - b.s + 40) % 40; //3 unidades de x, a -0.2 de s por paso de 0.05
      assertEquals(12, atras, 0.5);
    }
  }

  @Test
  public void moverWrapsRoundBothWays() {
    Bola.setTramos(new double[] {10, 20, 30, 40});
    Bola.setVelocidad(-20);
    Bola b = new Bola(0.1, .01);
    // One step is -20 * 0.01 = -0.2, so 0.1 becomes -0.1 and wraps to 39.9. The next two steps go
    // to 40.1, wrap to 0.1, then reach 0.3.
    b.mover();
    assertEquals(39.9, b.s, TOL);
    Bola.setVelocidad(20);
    b.mover();
    b.mover();
    assertEquals(0.3, b.s, TOL);
  }

  @Test
  public void posicionXYFollowsTheFourSides() {
    Bola.setTramos(new double[] {10, 20, 30, 40});
    // s = 14 is 4 along the right side: x = 10 + 4 * 0.5 and y = 4 * 0.866. s = 34 is 4 along the
    // left side: x = 5 - 2 and y = 8.66 - 4 * 0.866.
    double[][] esperado = { //s, x, y
      {4, 4, 0}, {14, 12, 4 * 0.866}, {24, 11, ALTO}, {34, 3, 6 * 0.866}};
    for (double[] e : esperado) {
      Bola b = new Bola(e[0], .01);
      b.posicionXY();
      assertEquals(e[1], b.x, TOL);
      assertEquals(e[2], b.y, TOL);
    }
  }
}
