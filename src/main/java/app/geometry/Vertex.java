/*
 * A mutable holder for a point's x, y and z floats, plus two int fields.
 */
package app.geometry;

public class Vertex {
    public float x;
    public float y;
    public float z;
    public int type;
    public int count;
}
