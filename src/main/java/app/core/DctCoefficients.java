package app.core;

/**
 * The 2-D discrete cosine transform the perceptual photo hash is made from: the cosine table for an
 * n x n block, and the transform of a block of grey levels.
 */
public class DctCoefficients {
    public final int size;
    public final double[][] cosines;

    public DctCoefficients(int size) {
        this.size = size;
        this.cosines = new double[size][size];
        for (int u = 0; u < size; u++) {
            for (int x = 0; x < size; x++) {
                cosines[u][x] = Math.cos((2 * x + 1) * u * Math.PI / (2.0 * size));
            }
        }
    }

    public double[][] transform(double[][] block) {
        double[][] out = new double[size][size];
        for (int u = 0; u < size; u++) {
            for (int v = 0; v < size; v++) {
                double sum = 0;
                for (int x = 0; x < size; x++) {
                    for (int y = 0; y < size; y++) {
                        sum += cosines[u][x] * cosines[v][y] * block[x][y];
                    }
                }
                double cu = u == 0 ? Math.sqrt(0.5) : 1;
                double cv = v == 0 ? Math.sqrt(0.5) : 1;
                out[u][v] = 2.0 / size * cu * cv * sum;
            }
        }
        return out;
    }
}
