/*
 * A plain data holder for row and column counts, an index range and a 2D float array.
 */
package app.geometry;

public class Grid {

    public int rowCount;
    public int columnCount;

    public int startIndex;
    public int endIndex;

    public float[][] values;

}
