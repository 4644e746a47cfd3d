/*
 * Subclass of Node that declares no fields or methods.
 */
package com.kwai.FaceMagic.AE2;

public class Transform2 extends Node {
}
