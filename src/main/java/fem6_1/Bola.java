package fem6_1;

/**
 * One charged ball that runs round the loop. s is its arc length along the perimeter, and x, y its
 * place in the frame of the tilted loop, where (0, 0) is the near-left corner.
 */
public class Bola {
  static final double COSENO = 0.866; //inclinación del plano de la espira, como en MiCanvas
  static final double SENO = 0.5;
  static double velocidad = 0.; //la misma para todas las bolas, en unidades de s por t
  static double[] tramo = new double[4]; //longitud acumulada al final de cada lado de la espira
  double s; //en unidades, posición a lo largo de la espira
  double dt; //paso temporal
  double x, y; //posición en el plano de la espira

  public Bola(double s, double dt) {
    this.s = s;
    this.dt = dt;
  }

  static void setVelocidad(double v) {
    velocidad = v;
  }

  static void setTramos(double[] t) {
    tramo = t;
  }

  void mover() { //avanza y da la vuelta en ambos sentidos
    s += velocidad * dt;
    // Wraps into [0, tramo[3]) only while one step is shorter than the perimeter, since one
    // subtraction or addition is all there is.
    if (s >= tramo[3]) s -= tramo[3];
    if (s < 0) s += tramo[3];
  }

  void posicionXY() { //lado cercano, derecho, lejano e izquierdo
    // Every side is taken as tramo[0] long, so tramo must grow in equal steps. With {10, 20, 30,
    // 40}, s = 24 gives x = 10 + 5 - 4 = 11 and y = 8.66.
    double lado = tramo[0];
    if (s < tramo[0]) {
      x = s;
      y = 0.;
    }
    else if (s < tramo[1]) {
      x = lado + (s - tramo[0]) * SENO;
      y = (s - tramo[0]) * COSENO;
    }
    else if (s < tramo[2]) {
      x = lado + lado * SENO - (s - tramo[1]);
      y = lado * COSENO;
    }
    else {
      x = lado * SENO - (s - tramo[2]) * SENO;
      y = lado * COSENO - (s - tramo[2]) * COSENO;
    }
  }
}
