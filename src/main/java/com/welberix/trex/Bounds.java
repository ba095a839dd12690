/*
 * Plain mutable holder for four float edges, each defaulting to zero.
 */
package com.welberix.trex;

public class Bounds {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
